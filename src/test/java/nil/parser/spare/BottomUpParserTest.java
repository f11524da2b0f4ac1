package nil.parser.spare;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class BottomUpParserTest {

	@Test
	public void bottomUpParserParsesTheSentencesWithoutTopRules() {
		assertEquals(Arrays.asList(1, 2), ParserTrees.perSentence(ParserFactory.getBottomUpParser("English"), ParserTrees.SENTENCES));
	}
}
