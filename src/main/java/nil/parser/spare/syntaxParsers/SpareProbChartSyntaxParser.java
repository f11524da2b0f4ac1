/*
 * Replaces its parent's plain grammar and up-bottom parser with statistical ones: the grammar
 * comes from the stat grammar builder, and the parser is a ChartParserUpBottomStat given the
 * starting symbol. Initialisation and parsing are inherited unchanged.
 */
package nil.parser.spare.syntaxParsers;

import java.io.IOException;

import nil.parser.spare.chart.ChartParser;
import nil.parser.spare.chart.ChartParserUpBottomStat;
import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.grammar.builder.GrammarBuilderFactory;
import nil.parser.spare.chart.lexicon.Lexicon;

public class SpareProbChartSyntaxParser extends SpareChartSyntaxParser {

	@Override
	public Grammar buildGrammar(String fullRulesAddress) {
		Grammar grammar = null;
		try {
			// As in the parent, an IOException is printed and leads to a null grammar being
			// returned.
			grammar = GrammarBuilderFactory.newStatGrammarBuilder().newGrammar( fullRulesAddress );
			
		} catch (IOException e) {
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
		
		return grammar;
	}
	
	
	
	@Override
	public ChartParser buildParser
		(Lexicon lexicon, Grammar grammar, String startingSymbol) 
	{
        ChartParser chartParserInstance = new ChartParserUpBottomStat(lexicon, grammar,startingSymbol);
        return chartParserInstance;
	}
	
		
}
