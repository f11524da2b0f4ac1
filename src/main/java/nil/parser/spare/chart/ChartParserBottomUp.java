package nil.parser.spare.chart;

import nil.parser.spare.chart.constituent.impl.ConstituentImpl;
import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.lexicon.Lexicon;
import nil.parser.spare.chart.rule.Rule;

/** Bottom-up chart parser: every constituent starts an arc, where it begins, for
 * each rule whose right side begins with its symbol. With no starting symbol,
 * its results are the non-lexical constituents that span the whole input.
 */
public class ChartParserBottomUp extends ChartParser {

	public ChartParserBottomUp(Lexicon lexicon, Grammar grammar) {
		super(lexicon, grammar);
	}

	protected void startArcs(ConstituentImpl constituent) {
		for (Rule rule : grammar.getRulesStartingBy(constituent.getGrammarSymbol())) {
			agenda.add(newArc(rule, constituent.getStartPos()));
		}
	}

	protected boolean isResult(ConstituentImpl constituent) {
		return constituent.getChildren() != null;
	}
}
