package nil.parser.spare.chart.constituent.impl;

import junit.framework.TestCase;

/**
 * Each case is checked in both directions, because equals looks at fields of both objects.
 */
public class ConstituentImplTest extends TestCase {

	protected void setUp() throws Exception {
		super.setUp();
	}

	public void testEqualsObject() {
		ConstituentImpl constituent0 = new ConstituentImpl(0,1, "noun", "boy");
		ConstituentImpl constituent1 = new ConstituentImpl(0,1, "noun", "boy"); // constituent1 is equal to constituent0 since symbol, token, startPos, endPos are identical 
		ConstituentImpl constituent2 = new ConstituentImpl(0,1, "noun", "girl"); // constituent2 differs from 0 and 1 since the token differs: "girl" vs. "boy"
		ConstituentImpl constituent3 = new ConstituentImpl(0,1, "name", "boy"); // constituent3 differs from 0 and 1 since the symbol differs: "name" vs. "noun"
		ConstituentImpl constituent4 = new ConstituentImpl(0,1, "determiner", "the");
		
		assertTrue(constituent0.equals(constituent1));
		assertTrue(constituent1.equals(constituent0));
		
		assertFalse(constituent0.equals(constituent2));
		assertFalse(constituent2.equals(constituent0));
		
		assertFalse(constituent0.equals(constituent3));
		assertFalse(constituent3.equals(constituent0));
		
		
		// constituent5 and the first constituent6 share this array, so they differ only in their
		// symbol.
		ConstituentImpl constituents1[] = new ConstituentImpl[2];
		constituents1[0] = constituent4;
		constituents1[1] = constituent0;
		ConstituentImpl constituent5 = new ConstituentImpl(0,2,"NP",constituents1);		
		assertFalse(constituent0.equals(constituent5)); // the symbols are not identical
		assertFalse(constituent5.equals(constituent0));
		
		// This has the same span and children as constituent5, with only "XP" in place of "NP".
		ConstituentImpl constituent6 = new ConstituentImpl(0,2,"XP",constituents1);		
		assertFalse(constituent6.equals(constituent5)); // the symbols are not identical
		assertFalse(constituent5.equals(constituent6));
		
		// The second child becomes constituent2, which differs from constituent0 only in its
		// token.
		ConstituentImpl constituents2[] = new ConstituentImpl[2];
		constituents2[0] = constituent4;		
		constituents2[1] = constituent2;
		constituent6 = new ConstituentImpl(0,2,"NP", constituents2);		
		assertFalse(constituent6.equals(constituent5)); // the children arrays differ (the second elements)
		assertFalse(constituent5.equals(constituent6));
	}
}
