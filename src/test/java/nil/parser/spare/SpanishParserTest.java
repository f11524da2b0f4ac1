/*
 * Checks that the Spanish parser gives one tree per sample sentence, and that parsers for two
 * languages built in turn stay independent.
 */
package nil.parser.spare;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SpanishParserTest {

	@Test
	public void spanishParserParsesTheSentences() {
		assertEquals(Arrays.asList(1, 1), ParserTrees.perSentence(ParserFactory.getParser("Spanish"), "El perro ladra. La niña come una manzana."));
	}

	@Test
	public void eachLanguageKeepsItsOwnTaggerAndGrammar() {
		Parser english = ParserFactory.getParser("English");
		Parser spanish = ParserFactory.getParser("Spanish");
		// The Spanish parser is made after the English one, so the English counts below show that
		// making it left the earlier parser unchanged.
		assertEquals(Arrays.asList(1), ParserTrees.perSentence(spanish, "El perro ladra."));
		assertEquals(Arrays.asList(1, 2), ParserTrees.perSentence(english, ParserTrees.SENTENCES));
	}
}
