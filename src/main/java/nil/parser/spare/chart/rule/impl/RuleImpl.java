/*
 * Holds a rule's left symbol and right-side list with no statistics: incrementCount does nothing
 * and getProbability returns 0.0, and RuleStatImpl overrides both.
 */
package nil.parser.spare.chart.rule.impl;

import java.util.Iterator;
import java.util.LinkedList;

import nil.parser.spare.chart.rule.Rule;

public class RuleImpl implements Rule {
	
	private String leftSide;
	private LinkedList rightSide;
	
	public RuleImpl(String leftSide, LinkedList rightSide) {
		this.leftSide = leftSide;
		this.rightSide = rightSide;		
	}

	public RuleImpl(String leftSide, LinkedList rightSide, int occ) {
		this.leftSide = leftSide;
		this.rightSide = rightSide;		
	}

	public void incrementCount() { }
	
	public double getProbability() { return 0.0; }
	
	public String getLeftSide() {
		return leftSide;
	}
	
	/**
	 * Copies the list into a new String array, so callers can change the array without touching
	 * the rule.
	 */
	public String[] getRightSide() {
		String[] result = new String[rightSide.size()];
		System.arraycopy(rightSide.toArray(), 0, result, 0, result.length);
		return result;
	}
	
	/**
	 * Orders by left side only, case-sensitively; an argument that is not a RuleImpl compares as
	 * 0.
	 */
	public int compareTo(Object obj) {
		int result = 0;
		if ( obj instanceof RuleImpl ) {
			RuleImpl given = (RuleImpl) obj;
			result = this.leftSide.compareTo(given.leftSide); 
		}
		return result;
	}
	
	/**
	 * Equal when left sides match ignoring case and right sides have the same length and match
	 * element by element ignoring case, e.g. np→det noun equals NP→DET NOUN.
	 */
	public boolean equals(Object obj) {
		boolean isEqual = false;
		
		if ( obj instanceof RuleImpl ) {
			RuleImpl givenRule = (RuleImpl) obj;
			
			isEqual = this.leftSide.toString().equalsIgnoreCase
				(givenRule.leftSide.toString());
			
			if ( isEqual ) {
				isEqual = isEqual && (this.rightSide.size() == givenRule.rightSide.size());
				
				if ( isEqual ) {
					for ( int i = 0; i < this.rightSide.size(); i++ ) {
						isEqual = isEqual
						&& ((String) this.rightSide.get(i)).equalsIgnoreCase
						((String) givenRule.rightSide.get(i));
					}
				}
			}
		}
		
		return isEqual;		
	}
	
	/**
	 * Gives e.g. "NP=det noun ", with a space after every right-side symbol.
	 */
	public String toString () {
		String rulePrintOut = "";
		rulePrintOut = leftSide + "=";
		for ( Iterator i = this.rightSide.iterator();i.hasNext(); )
			rulePrintOut += (String) i.next() + " ";
		return rulePrintOut;
	}
}
