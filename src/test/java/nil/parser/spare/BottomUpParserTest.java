/*
 * Checks that the bottom-up parser from ParserFactory finds one tree for the first sample sentence
 * and two for the ambiguous second. It also checks that building it leaves the default parser with
 * a SpareProbChartSyntaxParser.
 */
package nil.parser.spare;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import nil.parser.spare.syntaxParsers.SpareProbChartSyntaxParser;

public class BottomUpParserTest {

	@Test
	public void bottomUpParserParsesTheSentencesWithoutTopRules() {
		assertEquals(Arrays.asList(1, 2), ParserTrees.perSentence(ParserFactory.getBottomUpParser("English"), ParserTrees.SENTENCES));
	}

	@Test
	public void defaultParserKeepsItsOwnSyntaxParser() {
		ParserFactory.getBottomUpParser("English");
		assertEquals(SpareProbChartSyntaxParser.class, ParserFactory.getParser().getSyntaxParser().getClass());
	}
}
