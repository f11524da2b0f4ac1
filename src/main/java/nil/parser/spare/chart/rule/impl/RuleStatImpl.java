/*
 * Adds an occurrence count and a log probability to RuleImpl; getProbability stays 0.0 until
 * computeProbability is called.
 */
package nil.parser.spare.chart.rule.impl;

import java.util.LinkedList;

public class RuleStatImpl extends RuleImpl {

	int numberOfOccurrences;
	protected double probability;
	
	public RuleStatImpl(String leftSide, LinkedList rightSide) {
		super(leftSide, rightSide);
		// A rule built without a count starts at one occurrence.
		numberOfOccurrences = 1;
	}
	
	public RuleStatImpl(String leftSide, LinkedList rightSide, int occ) {
		super(leftSide, rightSide, occ);
		numberOfOccurrences = occ;
	}

	public int getNumberOfOccurrences() { return numberOfOccurrences; }
	
	public void incrementCount() { numberOfOccurrences++; }
		
	public double getProbability() { return probability; }
	
	public void computeProbability(int totalNumberOfOccurrences) {
		// Stores the natural log of the relative frequency, e.g. 3 of 4 occurrences gives
		// log(0.75) ≈ -0.288.
		probability = ((double) numberOfOccurrences)/totalNumberOfOccurrences;
		probability = Math.log(probability);
	}
	
	public String toString () {
		String rulePrintOut = super.toString();
		rulePrintOut = rulePrintOut + "#" + numberOfOccurrences;
		rulePrintOut = rulePrintOut + "#" + probability;
		return rulePrintOut;
	}
}
