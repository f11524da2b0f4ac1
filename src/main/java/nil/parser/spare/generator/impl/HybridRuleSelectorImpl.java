package nil.parser.spare.generator.impl;

import java.util.Random;

import nil.parser.spare.chart.rule.Rule;

public class HybridRuleSelectorImpl extends ProbabilisticRuleSelectorImpl {

	int state, rate;
	Random r;

	public HybridRuleSelectorImpl() {
		rate = 2;
		state = -1;
		r = new Random();
	}

	public Rule select(Rule[] rulesAvailable) {
		state++;

		/**
		 * If the state is not a multiple of the rate, then
		 * choose a random rule
		 *  
		 */
		if (state - (state / rate) * rate > 0) {
			// An empty array makes nextInt throw IllegalArgumentException.
			int choice = r.nextInt(rulesAvailable.length);
			return rulesAvailable[choice];
		}

		return super.select(rulesAvailable);

	}
}
