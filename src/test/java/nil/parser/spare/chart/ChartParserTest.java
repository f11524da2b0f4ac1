/*
 * Drives the chart parsers directly with hand-tagged tokens and a small counted grammar in which a
 * prepositional phrase attaches either to the verb phrase or to a noun phrase. The helpers turn
 * "LEFT RIGHT..." strings into counted RuleStatImpl rules and "word/cat" pairs into
 * TokenOptionSets. Each parser must find both attachments, and the statistical one must rank them.
 * An input the grammar can't cover must give no tree, yet leave a chart that still holds what was
 * found.
 */
package nil.parser.spare.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

import nil.parser.spare.chart.constituent.impl.ConstituentImpl;
import nil.parser.spare.chart.grammar.impl.GrammarImpl;
import nil.parser.spare.chart.lexicon.impl.LexiconStatImpl;
import nil.parser.spare.chart.rule.impl.RuleStatImpl;
import nil.parser.spare.taggers.types.TokenOptionSet;

public class ChartParserTest {

	static final String AMBIGUOUS = "the/det man/noun saw/verb the/det dog/noun with/prep a/det telescope/noun";

	/** A grammar in which the prepositional phrase attaches to the verb or to the noun. */
	static GrammarImpl grammar(boolean withTop) {
		GrammarImpl grammar = new GrammarImpl();
		if (withTop) {
			// PS over S is added only for the top-down parsers, whose results must carry the
			// starting symbol; the bottom-up test leaves it out and gets S trees.
			add(grammar, "PS S", 1);
		}
		add(grammar, "S NP VP", 1);
		// Counts set the statistical probabilities as a rule's count over the total for its left
		// side, so NP det noun and NP NP PP each get 3/6.
		add(grammar, "NP det noun", 3);
		add(grammar, "NP NP PP", 3);
		add(grammar, "VP verb NP", 3);
		add(grammar, "VP verb NP PP", 1);
		add(grammar, "PP prep NP", 1);
		return grammar;
	}

	static void add(GrammarImpl grammar, String rule, int count) {
		LinkedList<String> symbols = new LinkedList<String>(Arrays.asList(rule.split(" ")));
		// The first symbol becomes the left side and the rest the right side in order, so "NP det
		// noun" gives NP over det noun.
		grammar.addRule(new RuleStatImpl(symbols.removeFirst(), symbols, count));
	}

	static List<TokenOptionSet> tagged(String sentence) {
		List<TokenOptionSet> input = new LinkedList<TokenOptionSet>();
		for (String pair : sentence.split(" ")) {
			// Each token gets exactly one category, the text after the slash.
			input.add(new TokenOptionSet(pair.split("/")[0], pair.split("/")[1]));
		}
		return input;
	}

	static int verbPhraseChildren(ConstituentImpl tree) {
		// Skips a PS root to reach S, then counts the children of S's second child, the VP: 2 for
		// VP verb NP, where the PP sits inside the NP, or 3 for VP verb NP PP.
		ConstituentImpl sentence = "PS".equals(tree.getGrammarSymbol()) ? (ConstituentImpl) tree.getChildren()[0] : tree;
		return sentence.getChildren()[1].getChildren().length;
	}

	@Test
	public void upBottomFindsBothAttachments() {
		ConstituentImpl[] trees = new ChartParserUpBottom(new LexiconStatImpl(), grammar(true), "PS").parse(tagged(AMBIGUOUS));
		assertEquals(2, trees.length);
		assertEquals("PS", trees[0].getGrammarSymbol());
		// One tree has a VP with 2 children and the other one with 3, so the sum is 5 whichever
		// order the trees come in.
		assertEquals(5, verbPhraseChildren(trees[0]) + verbPhraseChildren(trees[1]));
	}

	@Test
	public void uncoveredSentenceGivesNoTreeAndTheChartOfWhatWasFound() {
		ChartParser parser = new ChartParserUpBottom(new LexiconStatImpl(), grammar(true), "PS");
		// Three tokens can't make an S, since the VP needs a verb followed by an NP, but the NP
		// over positions 0 to 2 is still kept in the chart.
		assertEquals(0, parser.parse(tagged("the/det dog/noun saw/verb")).length);
		assertTrue(parser.getChartState().getConstituents().contains(new ConstituentImpl(0, 2, "NP", (ConstituentImpl[]) null)));
		// Chart.toString lists every arc, so the VP arc predicted where the NP ends must appear
		// even though it never completes.
		assertTrue(parser.getChartState().toString().contains("VP -> "));
		// The log holds every item taken from the agenda: constituents, and also arcs that
		// duplicated chart arcs. It therefore outgrows the arc list.
		assertTrue(parser.getChartState().getAgendaLog().size() > parser.getChartState().getArcs().size());
	}

	@Test
	public void statTreesComeMostProbableFirst() {
		ConstituentImpl[] trees = new ChartParserUpBottomStat(new LexiconStatImpl(), grammar(true), "PS").parse(tagged(AMBIGUOUS));
		assertEquals(2, trees.length);
		// the noun attachment: log(3/4) for VP = verb NP and log(1/2) for each of its four NP rules
		assertEquals(Math.log(3.0 / 4) + 4 * Math.log(1.0 / 2), trees[0].getProbability(), 1e-9);
		assertEquals(2, verbPhraseChildren(trees[0]));
		// The verb attachment gets log(1/4) for VP verb NP PP plus log(1/2) for each of its three
		// NP det noun, that is log(2/64), which is below the noun attachment's log(3/64).
		assertTrue(trees[0].getProbability() > trees[1].getProbability());
	}

	@Test
	public void bottomUpFindsBothAttachmentsWithoutStartingSymbol() {
		// With no starting symbol, every non-lexical constituent over the whole input is a result.
		// Here only the two S trees qualify, since no NP or VP spans from the first token to the
		// last.
		ConstituentImpl[] trees = new ChartParserBottomUp(new LexiconStatImpl(), grammar(false)).parse(tagged(AMBIGUOUS));
		assertEquals(2, trees.length);
		assertEquals("S", trees[0].getGrammarSymbol());
		assertEquals(5, verbPhraseChildren(trees[0]) + verbPhraseChildren(trees[1]));
	}
}
