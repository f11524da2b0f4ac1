package nil.parser.spare.chart;

import java.util.Arrays;
import java.util.List;

import nil.parser.spare.chart.constituent.impl.ConstituentImpl;
import nil.parser.spare.chart.constituent.impl.ConstituentStatImpl;
import nil.parser.spare.chart.dataStructures.Arc;
import nil.parser.spare.chart.dataStructures.ArcStat;
import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.chart.lexicon.Lexicon;
import nil.parser.spare.chart.rule.Rule;
import nil.parser.spare.chart.rule.impl.RuleStatImpl;
import nil.parser.spare.taggers.types.TokenOptionSet;

/** Top-down chart parser over a statistical grammar: a rule's log probability
 * comes from its count among the rules that share its left side, a lexical
 * constituent carries the log probability of its category, and a constituent
 * adds its rule's and its children's. The parse trees come most probable first.
 */
public class ChartParserUpBottomStat extends ChartParserUpBottom {

	public ChartParserUpBottomStat(Lexicon lexicon, Grammar grammar, String startingSymbol) {
		super(lexicon, grammar, startingSymbol);
	}

	protected Arc newArc(Rule rule, int position) {
		int totalNumberOfOccurrences = 0;
		for (Rule sameLeftSide : grammar.getRulesByLeftSide(rule.getLeftSide())) {
			totalNumberOfOccurrences += ((RuleStatImpl) sameLeftSide).getNumberOfOccurrences();
		}
		((RuleStatImpl) rule).computeProbability(totalNumberOfOccurrences);
		return new ArcStat(rule, position, position);
	}

	protected ConstituentImpl newLexicalConstituent(int position, String token, LexicalCategory category) {
		return new ConstituentStatImpl(position, position + 1, category.getCat(), token, category.getProbability());
	}

	protected ConstituentImpl newConstituent(Arc completedArc) {
		return new ConstituentStatImpl(completedArc.getStartPos(), completedArc.getEndPos(),
				completedArc.getRule().getLeftSide(), completedArc.getCompletedConstituents(),
				completedArc.getRule().getProbability());
	}

	public ConstituentImpl[] parse(List<TokenOptionSet> input) {
		ConstituentImpl[] results = super.parse(input);
		Arrays.sort(results);
		return results;
	}
}
