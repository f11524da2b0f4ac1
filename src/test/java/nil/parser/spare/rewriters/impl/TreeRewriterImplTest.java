package nil.parser.spare.rewriters.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import nil.types.syntactic.SyntaxTreeParser;

public class TreeRewriterImplTest {

	@Test
	public void rewritesTheSubtreesThatMatchARule() throws Exception {
		File rules = File.createTempFile("rules", ".txt");
		Files.write(rules.toPath(), ("; swaps the children of a noun phrase\nBEGIN-RULE\n"
				+ "(NP (?first x) (?second y)) => (NP (?second y) (?first x))\nEND-RULE\n").getBytes());
		TreeRewriterImpl rewriter = new TreeRewriterImpl();
		rewriter.loadRuleSet(rules.getPath());

		String rewritten = rewriter.rewriteTree(new SyntaxTreeParser().parseStringForSyntaxTree(
				"(S (NP (determiner the) (noun dog)) (VP (verb barks)))")).outBracket();

		assertEquals("(S (NP (noun dog)(determiner the))(VP (verb barks)))", rewritten);
	}
}
