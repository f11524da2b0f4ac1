/*
 * Checks that the English parser gives one tree for the first sample sentence and two for the
 * ambiguous second one.
 */
package nil.parser.spare;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class EnglishParserTest {

	@Test
	public void englishParserParsesTheSentences() {
		assertEquals(Arrays.asList(1, 2), ParserTrees.perSentence(ParserFactory.getParser("English"), ParserTrees.SENTENCES));
	}
}
