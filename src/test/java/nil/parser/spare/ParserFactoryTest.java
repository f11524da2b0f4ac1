/*
 * Checks the default parser's tree count per sentence, including text with an exclamation mark and
 * quoted words, where each sentence must still get exactly one tree.
 */
package nil.parser.spare;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ParserFactoryTest {

	@Test
	public void defaultParserParsesTheSentences() {
		assertEquals(Arrays.asList(1, 2), ParserTrees.perSentence(ParserFactory.getParser(), ParserTrees.SENTENCES));
	}

	@Test
	public void quotesAndExclamationMarksAreTaggedSoTheSentencesParse() {
		assertEquals(Arrays.asList(1, 1), ParserTrees.perSentence(ParserFactory.getParser(), "The dog barks! The \"old\" man walks slowly."));
	}
}
