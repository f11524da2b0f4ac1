package nil.parser.spare.chart.dataStructures;

import java.util.LinkedList;

import junit.framework.TestCase;

import nil.parser.spare.chart.constituent.impl.ConstituentImpl;
import nil.parser.spare.chart.rule.Rule;
import nil.parser.spare.chart.rule.impl.RuleImpl;

public class ArcTest extends TestCase {
	
	Rule rule1;
	Arc arc1;
	Rule rule2;
	Arc arc2;
	Arc arc3;
	Arc arc4;

	/**
	 * rule1 and rule2 are separate objects with equal sides. arc3 and arc4 share rule1 and start
	 * from empty lists, so their rule index is 0.
	 */
	public void setUp(){
		String leftSide1 = "N";
		LinkedList<String> rightSide1 = new LinkedList<String>();
		rightSide1.add("noun");
		rule1 = new RuleImpl(leftSide1,rightSide1);
		arc1 = new Arc(rule1,0,0);
		
		String leftSide2 = "N";
		LinkedList<String> rightSide2 = new LinkedList<String>();
		rightSide2.add("noun");
		rule2 = new RuleImpl(leftSide2,rightSide2);
		arc2 = new Arc(rule2,0,0);	
		
		// Create more arcs where the underlying rules are the same objects.
		LinkedList<ConstituentImpl> listOfConstituents1 = new LinkedList<ConstituentImpl>();
		arc3 = new Arc(rule1,0,0, listOfConstituents1);
		
		LinkedList<ConstituentImpl> listOfConstituents2 = new LinkedList<ConstituentImpl>();
		arc4 = new Arc(rule1,0,0, listOfConstituents2);
	}

	public void testEqualsObject(){
		assertTrue(arc1.equals(arc2)); // arc1 and arc2 have equal rules and equal rules indices, startPos and endPos (all 0).
		assertTrue(arc2.equals(arc1));
		
		assertTrue(arc3.equals(arc4)); // same arcs (instantiates with equal rules and without any constituents.
		assertTrue(arc4.equals(arc3));
		
		// An arc built from an empty list equals one from the basic constructor, since both have
		// index 0 and no constituents are compared.
		assertTrue(arc3.equals(arc1));
		assertTrue(arc4.equals(arc2));		
		
		// Have each arc only one completed constituent and compare them later:
		ConstituentImpl constituent1 = new ConstituentImpl(0,1,"noun","boy");
		arc1.extend(constituent1);
		// extend raised arc1's index and endPos to 1, while arc2 is still at 0.
		assertFalse(arc1.equals(arc2));
		assertFalse(arc2.equals(arc1));		
		
		// arc2 gets the very same constituent object, so index, span and constituents all match.
		arc2.extend(constituent1);		
		assertTrue(arc1.equals(arc2));
		assertTrue(arc2.equals(arc1));	
		
		// Extend a third arc with a constituent of the same type ("noun") as the one already used but a different token.
		ConstituentImpl constituent2 = new ConstituentImpl(0,1,"noun","girl");
		arc3.extend(constituent2);
		
		assertFalse(arc1.equals(arc3)); // this is a different constituent with the same grammar symbol as constituent1. 
		
		// Extend a fourth arc with the same token but a different symbol: an equal token in a constituent is not enough!		
		ConstituentImpl constituent3 = new ConstituentImpl(0,1,"name","boy");
		// Token "boy" is the same as in arc1's constituent but the symbol is not, which must be
		// enough to make the arcs differ.
		arc4.extend(constituent3);
		
		assertFalse(arc1.equals(arc4));
		
		arc1 = new Arc(rule1,0,0);
		// These two differ only in start and end position.
		arc2 = new Arc(rule1,1,1);
		assertFalse(arc1.equals(arc2));		
	}


}
