/*
 * Loads one rewrite rule at a time from a temporary rule file and applies it to a bracketed tree
 * with the plain, Etcetera or New rewriter, comparing the printed result. Rules take the form
 * "pattern => replacement" or "pattern => KILL", and a node written as ?name is a variable.
 */
package nil.parser.spare.rewriters.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import nil.types.syntactic.SyntaxTreeParser;

public class TreeRewriterImplTest {

	String rewrite(String rule, String tree) throws Exception {
		return rewrite(new TreeRewriterImpl(), rule, tree);
	}

	String rewrite(TreeRewriterImpl rewriter, String rule, String tree) throws Exception {
		File rules = File.createTempFile("rules", ".txt");
		// Rule files may hold ';' comment lines and wrap each rule in BEGIN-RULE and END-RULE
		// lines.
		Files.write(rules.toPath(), ("; a comment\nBEGIN-RULE\n" + rule + "\nEND-RULE\n").getBytes());
		rewriter.loadRuleSet(rules.getPath());
		return rewriter.rewriteTree(new SyntaxTreeParser().parseStringForSyntaxTree(tree)).outBracket();
	}

	@Test
	public void rewritesTheSubtreesThatMatchARule() throws Exception {
		// ?first and ?second bind the NP's two children, which the right side writes back swapped;
		// the S and VP, which match no rule, stay as they were.
		assertEquals("(S (NP (noun dog)(determiner the))(VP (verb barks)))",
				rewrite("(NP (?first x) (?second y)) => (NP (?second y) (?first x))", "(S (NP (determiner the) (noun dog)) (VP (verb barks)))"));
	}

	@Test
	public void aKillRuleRemovesTheMatchedNode() throws Exception {
		// KILL removes the matched punctuation node from its parent and leaves its siblings.
		assertEquals("(S (NP (noun dog))(VP (verb barks)))",
				rewrite("(punctuation .) => KILL", "(S (NP (noun dog)) (VP (verb barks)) (punctuation .))"));
	}

	@Test
	public void aSubtreeVariableTakesTheChildTheOtherPatternChildrenLeave() throws Exception {
		// The pattern puts ?x before noun dog while the tree has them the other way round. ?x
		// takes the child that is left over, determiner the, and the right side puts it first.
		String rule = "(NP (?x a) (noun dog)) => (NP (?x a) (noun dog))";
		String tree = "(S (NP (noun dog) (determiner the)))";
		assertEquals("(S (NP (determiner the)(noun dog)))", rewrite(new TreeRewriterEtceteraImpl(), rule, tree));
		assertEquals("(S (NP (determiner the)(noun dog)))", rewrite(new TreeRewriterNewImpl(), rule, tree));
	}

	@Test
	public void withoutCeteraEveryChildHasToMatch() throws Exception {
		// The pattern names one child while the NP has two, so with no etcetera marker nothing
		// matches and the tree comes back unchanged.
		assertEquals("(S (NP (determiner the)(noun dog)))",
				rewrite(new TreeRewriterEtceteraImpl(), "(NP (determiner the)) => (NP (determiner a))", "(S (NP (determiner the) (noun dog)))"));
	}

	@Test
	public void anAtomicRightSideReplacesANodeWithUnmatchedChildren() throws Exception {
		// The New rewriter lets an NP with an extra, unmatched child match, and replaces the whole
		// node with the atomic pronoun it.
		assertEquals("(S (pronoun it)(VP (verb barks)))",
				rewrite(new TreeRewriterNewImpl(), "(NP (determiner the)) => (pronoun it)", "(S (NP (determiner the) (noun dog)) (VP (verb barks)))"));
	}
}
