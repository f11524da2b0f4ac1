/*
 * Checks RuleImpl.equals on rules built from a left symbol and a list of right-side symbols,
 * asserting every comparison in both directions so equality stays symmetric.
 */
package nil.parser.spare.chart.rule.impl;

import java.util.LinkedList;

import junit.framework.TestCase;

import nil.parser.spare.chart.rule.Rule;

public class RuleImplTest extends TestCase {

	Rule rule1, rule2;
	
	/**
	 * Runs before each test, giving two separate rules with identical content N→noun.
	 */
	public void setUp() {
		String leftSide1 = "N";
		LinkedList<String> rightSide1 = new LinkedList<String>();
		rightSide1.add("noun");
		rule1 = new RuleImpl(leftSide1, rightSide1);
		
		String leftSide2 = "N";
		LinkedList<String> rightSide2 = new LinkedList<String>();
		rightSide2.add("noun");
		rule2 = new RuleImpl(leftSide2, rightSide2);
	}

	/**
	 * Test method for 'RuleImpl.equals(Object)'
	 */
	public void testEqualsObject() {
		// Valid Rules
		assertTrue(rule1.equals(rule2));
		assertTrue(rule2.equals(rule1));
		
		// Both the left side and the right side differ.
		String leftSide2 = "ADV";
		LinkedList<String> rightSide2 = new LinkedList<String>();
		rightSide2.add("adverb");
		rule2 = new RuleImpl(leftSide2, rightSide2);

		// Invalid Rules
		assertFalse(rule1.equals(rule2));
		assertFalse(rule2.equals(rule1));
		
		// Same left side and length, but the right-side symbol differs.
		leftSide2 = "N";
		rightSide2 = new LinkedList<String>();
		rightSide2.add("adverb");
		rule2 = new RuleImpl(leftSide2, rightSide2);
		
		// Invalid Rules
		assertFalse(rule1.equals(rule2));
		assertFalse(rule2.equals(rule1));
		
		// The right side extends rule1's, so only the length differs.
		leftSide2 = "N";
		rightSide2 = new LinkedList<String>();
		rightSide2.add("noun");
		rightSide2.add("PP");
		rule2 = new RuleImpl(leftSide2, rightSide2);
		
		// Invalid Rules
		assertFalse(rule1.equals(rule2));
		assertFalse(rule2.equals(rule1));
		
		// noun appears, but in second place, and the length also differs.
		leftSide2 = "N";
		rightSide2 = new LinkedList<String>();
		rightSide2.add("determiner");
		rightSide2.add("noun");
		rule2 = new RuleImpl(leftSide2, rightSide2);
		
		// Invalid Rules
		assertFalse(rule1.equals(rule2));
		assertFalse(rule2.equals(rule1));
	}

}
