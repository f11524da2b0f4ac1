package nil.parser.spare.chart;

import nil.parser.spare.chart.constituent.impl.ConstituentImpl;
import nil.parser.spare.chart.dataStructures.Arc;
import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.lexicon.Lexicon;
import nil.parser.spare.chart.rule.Rule;

/** Top-down (Earley style) chart parser: arcs are predicted from the starting
 * symbol at the beginning of the input, and from the next symbol of every arc
 * where that arc ends. Its results are the starting symbol constituents that
 * span the whole input.
 */
public class ChartParserUpBottom extends ChartParser {

	protected String startingSymbol;

	public ChartParserUpBottom(Lexicon lexicon, Grammar grammar, String startingSymbol) {
		super(lexicon, grammar);
		this.startingSymbol = startingSymbol;
	}

	protected void start() {
		predict(startingSymbol, 0);
	}

	protected void predict(Arc arc) {
		predict(arc.getNextSymbol(), arc.getEndPos());
	}

	protected void predict(String symbol, int position) {
		for (Rule rule : grammar.getRulesByLeftSide(symbol)) {
			agenda.add(newArc(rule, position));
		}
	}

	protected boolean isResult(ConstituentImpl constituent) {
		return constituent.getGrammarSymbol().equals(startingSymbol);
	}
}
