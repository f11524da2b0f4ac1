/*
 * Writes small grammar and lexicon files into a JUnit temporary folder, which is removed after
 * each test, and checks what the builders read from them.
 */
package nil.parser.spare.chart.grammar.builder;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.chart.lexicon.builder.impl.LexiconBuilderImpl;
import nil.parser.spare.chart.rule.impl.RuleStatImpl;

public class BuildersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the text as UTF-8 to a new file in the temporary folder and returns its path for the
	 * builders.
	 */
	String write(String text) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file.getPath();
	}

	@Test
	public void statisticalBuilderCountsRepeatedRules() throws Exception {
		// Two identical S=NP VP lines must merge into one rule counted twice, not two separate
		// rules.
		Grammar grammar = GrammarBuilderFactory.newStatGrammarBuilder().newGrammar(write("S=NP VP\nS=NP VP\nNP=noun\n"));
		assertEquals(1, grammar.getRulesByLeftSide("S").length);
		assertEquals(2, ((RuleStatImpl) grammar.getRulesByLeftSide("S")[0]).getNumberOfOccurrences());
	}

	@Test
	public void plainLexiconGivesTheCategoriesOfAWord() throws Exception {
		// A lexicon line gives a word, then '=', then its categories, and they come back in the
		// order written.
		LexicalCategory[] categories = new LexiconBuilderImpl().newLexicon(write("barks = verb noun\n")).getCategories("barks");
		assertEquals(2, categories.length);
		assertEquals("noun", categories[1].getCat());
	}
}
