/*
 * Tests rewrite rules whose patterns hold node variables. A match binds variable X to a subtree of
 * the input, and instantiating the right side puts that subtree where X stands. The tests also
 * check that a later match rebinds X, and how a bound variable shows its children and clones.
 */
package nil.parser.spare.rewriters.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nil.parser.spare.rewriters.SyntacticNodeVariable;
import nil.parser.spare.rewriters.SyntacticNodeVariableFactory;
import nil.types.syntactic.SyntacticNode;
import nil.types.syntactic.SyntaxNodeFactory;
import nil.types.syntactic.SyntaxTreeParser;

public class RewriteRuleImplTest {

	static SyntacticNode tree(String bracketed) {
		return new SyntaxTreeParser().parseStringForSyntaxTree(bracketed);
	}

	/**
	 * Builds an NP with the two children in the given order, so a pattern can hold a variable node
	 * made by the factory.
	 */
	static SyntacticNode nounPhrase(SyntacticNode first, SyntacticNode second) {
		SyntacticNode phrase = SyntaxNodeFactory.buildComplexNode();
		phrase.setCat("NP");
		phrase.add(first);
		phrase.add(second);
		return phrase;
	}

	@Test
	public void theRightSideGetsTheSubtreesOfTheLatestMatch() {
		// The rule swaps the children of an NP whose second child is noun dog, with X taking
		// whatever comes first.
		SyntacticNode left = nounPhrase(SyntacticNodeVariableFactory.buildNodeVariable("X"), tree("(noun dog)"));
		SyntacticNode right = nounPhrase(tree("(noun dog)"), SyntacticNodeVariableFactory.buildNodeVariable("X"));
		RewriteRuleImpl rule = new RewriteRuleImpl(left, right);

		assertTrue(rule.match(left, tree("(NP (determiner the) (noun dog))")));
		assertEquals("(NP (noun dog)(determiner the))", rule.instantiateRightSide(right).outBracket());
		// A second match must rebind X, so the right side now shows determiner a rather than the
		// the from the first match.
		assertTrue(rule.match(left, tree("(NP (determiner a) (noun dog))")));
		assertEquals("(NP (noun dog)(determiner a))", rule.instantiateRightSide(right).outBracket());
	}

	@Test
	public void aBoundVariableShowsTheChildrenOfItsValueAndItsCloneKeepsItsName() {
		SyntacticNodeVariable variable = SyntacticNodeVariableFactory.buildNodeVariable("X");
		variable.assignNodeValue(tree("(NP (determiner the) (noun dog))"));
		// A bound variable answers child queries with its value's children, so its last child is
		// noun dog.
		assertEquals("(noun dog)", variable.getChild(variable.howManyChildren() - 1).outBracket());
		assertEquals("X", ((SyntacticNodeVariable) variable.getClone()).getVariableName());
	}
}
