package nil.parser.spare.rewriters.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import nil.types.syntactic.SyntaxTreeParser;

public class TreeRewriterImplTest {

	String rewrite(String rule, String tree) throws Exception {
		File rules = File.createTempFile("rules", ".txt");
		Files.write(rules.toPath(), ("; a comment\nBEGIN-RULE\n" + rule + "\nEND-RULE\n").getBytes());
		TreeRewriterImpl rewriter = new TreeRewriterImpl();
		rewriter.loadRuleSet(rules.getPath());
		return rewriter.rewriteTree(new SyntaxTreeParser().parseStringForSyntaxTree(tree)).outBracket();
	}

	@Test
	public void rewritesTheSubtreesThatMatchARule() throws Exception {
		assertEquals("(S (NP (noun dog)(determiner the))(VP (verb barks)))",
				rewrite("(NP (?first x) (?second y)) => (NP (?second y) (?first x))", "(S (NP (determiner the) (noun dog)) (VP (verb barks)))"));
	}

	@Test
	public void aKillRuleRemovesTheMatchedNode() throws Exception {
		assertEquals("(S (NP (noun dog))(VP (verb barks)))",
				rewrite("(punctuation .) => KILL", "(S (NP (noun dog)) (VP (verb barks)) (punctuation .))"));
	}
}
