/*
 * Picks the candidate with the highest occurrence count and can turn a set of options' counts into
 * log probabilities; both methods cast every rule to RuleStatImpl.
 */
package nil.parser.spare.generator.impl;

import nil.parser.spare.chart.rule.Rule;
import nil.parser.spare.chart.rule.impl.RuleStatImpl;
import nil.parser.spare.generator.RuleSelector;

public class ProbabilisticRuleSelectorImpl implements RuleSelector {

	@Override
	public Rule select(Rule[] rulesAvailable) {

		/*
		 * Pick the rule with the most occurrences
		 */
		Rule selectedRule = null;
		int occurs = 0;
		for ( int n = 0; n < rulesAvailable.length; n++) {
			RuleStatImpl ruleStat = (RuleStatImpl) rulesAvailable[n];
			int occurrences = ruleStat.getNumberOfOccurrences();
			System.out.println(occurrences);
			System.out.println(occurs);
			System.out.println(selectedRule);
			// Strict comparison keeps the first rule on ties; an empty array, or one where no
			// count exceeds zero, returns null.
			if (occurrences > occurs) {
				selectedRule = ruleStat;
				occurs = occurrences;
			}

		}
		return selectedRule;
	}

	/**
	 * Sums the counts, then sets each rule's probability against that sum, e.g. counts 1 and 3
	 * give log(0.25) and log(0.75).
	 */
	public void computeProbabilityOfEachSetOfRuleOptions(Rule[] ruleOptions) {
		int totalNumberOfOccurrences = 0;
		
		// Compute total number of occurrences over all the rule options
		for (Rule rule : ruleOptions) {
			RuleStatImpl ruleStat = (RuleStatImpl) rule;
			totalNumberOfOccurrences += ruleStat.getNumberOfOccurrences();
		}

		

		// Compute each rule's probability from the total
		for (Rule rule : ruleOptions) {
			RuleStatImpl ruleStat = (RuleStatImpl) rule;
			ruleStat.computeProbability(totalNumberOfOccurrences);
		}

		
	}

}
