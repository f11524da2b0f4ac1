/*
 * Keeps the statistical grammar loading of its parent but uses a bottom-up chart parser, which is
 * built from the lexicon and grammar alone, so the starting symbol passed in is ignored.
 */
package nil.parser.spare.syntaxParsers;

import nil.parser.spare.chart.ChartParser;
import nil.parser.spare.chart.ChartParserBottomUp;
import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.lexicon.Lexicon;

public class SpareBUChartSyntaxParser extends SpareProbChartSyntaxParser {

	

	@Override
	public ChartParser buildParser
		(Lexicon lexicon, Grammar grammar, String startingSymbol) 
	{
        ChartParser chartParserInstance = new ChartParserBottomUp(lexicon, grammar);
        return chartParserInstance;
	}
	
}
