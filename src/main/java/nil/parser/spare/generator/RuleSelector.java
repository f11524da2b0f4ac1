/*
 * Chooses one rule out of an array of candidate rules.
 */
package nil.parser.spare.generator;

import nil.parser.spare.chart.rule.Rule;

public interface RuleSelector {
	
	public Rule select(Rule[] rulesAvailable);
	
}
