/*
 * Picks a candidate uniformly at random; Random.nextInt throws IllegalArgumentException when the
 * array is empty.
 */
package nil.parser.spare.generator.impl;

import java.util.Random;

import nil.parser.spare.chart.rule.Rule;
import nil.parser.spare.generator.RuleSelector;

public class RandomRuleSelectorImpl implements RuleSelector{
	
	Random r = new Random();
	
	public Rule select(Rule[] rulesAvailable){
		
		System.out.println(rulesAvailable.length);
		int choice = r.nextInt(rulesAvailable.length);
		return rulesAvailable[choice];
		
	}
}
