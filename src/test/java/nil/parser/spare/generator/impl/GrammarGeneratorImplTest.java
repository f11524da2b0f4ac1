package nil.parser.spare.generator.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nil.types.syntactic.SyntacticNode;

public class GrammarGeneratorImplTest {

	@Test
	public void generatesATreeFromTheStartingSymbol() {
		// The tree must come from the default grammar, with PS at the root, S below it and a
		// punctuation leaf as the third child of S.
		SyntacticNode tree = new GrammarGeneratorImpl().generate("PS");

		assertEquals("PS", tree.getCat());
		assertEquals("S", tree.getChild(0).getCat());
		assertEquals("punctuation/***", tree.getChild(0).getChild(2).toString());
		assertTrue(tree.getText().startsWith("***"));
	}
}
