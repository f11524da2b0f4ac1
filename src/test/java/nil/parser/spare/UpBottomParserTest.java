/*
 * Checks that the top-down parser from ParserFactory gives one tree for the first sample sentence
 * and two for the second.
 */
package nil.parser.spare;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class UpBottomParserTest {

	@Test
	public void upBottomParserParsesTheSentences() {
		assertEquals(Arrays.asList(1, 2), ParserTrees.perSentence(ParserFactory.getUpBottomParser("English"), ParserTrees.SENTENCES));
	}
}
