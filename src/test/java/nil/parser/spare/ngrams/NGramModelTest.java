/*
 * Trains small n-gram models over the items a b c d from two sentences, a b d and a c d. The tests
 * check NGram, NGramModel, NGramModel2, NGramCompositeModel and NGramModel1. They cover that
 * training and scoring leave the input lists unchanged, how sequences are built from one item
 * toward another, occurrence counts and log probabilities, and what dumpToDisk writes. N-gram
 * names are their items joined by spaces, and OUT appears among them at sentence edges.
 */
package nil.parser.spare.ngrams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NGramModelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static List<String> list(String items) {
		// Copied into a LinkedList so the result can be changed, unlike the fixed-size list
		// Arrays.asList returns.
		return new LinkedList<String>(Arrays.asList(items.split(" ")));
	}

	/** The tags a b c d, and sentences in which a is followed by b or c, and both by d. */
	static List<List<String>> sentences() {
		List<List<String>> sentences = new LinkedList<List<String>>();
		sentences.add(list("a b d"));
		sentences.add(list("a c d"));
		return sentences;
	}

	static NGramModel model(int order, List<List<String>> sentences) {
		NGramModel model = new NGramModel();
		model.trainNGram(order, list("a b c d"), sentences);
		return model;
	}

	static NGramModel2 model2(int order, List<List<String>> sentences) {
		NGramModel2 model = new NGramModel2();
		model.trainNGram(order, list("a b c d"), sentences);
		return model;
	}

	@Test
	public void aSingleItemIsBothFirstAndLast() {
		assertEquals("OUT", new NGram("OUT").getFirstItem());
		assertEquals("OUT", new NGram("OUT").getLastItem());
	}

	@Test
	public void trainingLeavesTheSentencesAsTheyWere() {
		List<List<String>> sentences = sentences();
		NGramModel model = model(3, sentences);
		// Training must not change the caller's sentences, which must still equal a fresh copy.
		assertEquals(sentences(), sentences);
		// Under order 3 the model must hold no n-gram with the four-item name b d OUT OUT.
		assertNull(model.getNGram(3, "b d OUT OUT"));
		assertEquals(list("a b d"), sentences.get(0));
		// Scoring a sentence must leave it unchanged as well.
		model.valueSequence(sentences.get(0), 3);
		assertEquals(list("a b d"), sentences.get(0));

		sentences = sentences();
		model2(3, sentences);
		assertEquals(sentences(), sentences);
	}

	@Test
	public void sequencesFollowEverySiblingFromTheSameWindow() {
		// Training saw a followed by b and by c, each then by d, so both routes from OUT a to d
		// must come back: two sequences, from either model.
		assertEquals(2, model(3, sentences()).getPossibleSequencesFromAtoB(3, list("OUT a"), "d", 3).size());
		assertEquals(2, model2(3, sentences()).getPossibleSequencesFromAtoB(3, list("OUT a"), "d", 3).size());
	}

	@Test
	public void anItemWithoutContinuationsStillGivesASequence() {
		List<List<String>> sentences = new LinkedList<List<String>>();
		sentences.add(list("a b"));
		// The training sentence a b never shows c followed by anything, yet a sequence started
		// from c must still begin with c rather than fail.
		assertTrue(model(2, sentences).getSequenceFromAToB(2, "c", "b", 3).startsWith("c "));
		assertTrue(model2(2, sentences).getSequenceFromAToB(2, "c", "b", 3).startsWith("c "));
		assertTrue(model2(2, sentences).getSequenceFromElementToEnd(2, "c", 3).startsWith("c "));
	}

	@Test
	public void aSmallModelGivesARandomLikelyNGram() {
		// An order-2 model must return a two-item n-gram, which the test counts by splitting its
		// name on spaces.
		assertEquals(2, model(2, sentences()).getRandomLikelyNGram(2, 20).getName().split(" ").length);
	}

	@Test
	public void model2CountsEachOccurrenceOnceAndScoresEveryOrder() {
		NGramModel2 model = model2(2, sentences());
		// a occurs once in each of the two sentences, so its unigram count is 2.
		assertEquals(2, model.getNGram(1, "a").getNumberOfOccurrences());
		// The value is a log probability: a is followed by b in only one of the two sentences, so
		// it falls below zero.
		assertTrue(model.getNGram(2, "a b").getProbability() < 0);
	}

	/**
	 * The timeout stops the test if the search aiming for d keeps going when its only candidate, b
	 * OUT, ends the sentence.
	 */
	@Test(timeout = 5000)
	public void aimingForAGoalEndsWhenEveryCandidateEndsTheSentence() {
		NGramModel2 model = new NGramModel2();
		model.addNGram(new NGram("b OUT"));
		assertEquals("b OUT", model.getOneNGramAimingFor("b", "d").getName());
	}

	@Test
	public void anUnseenNGramIsLessProbableThanASeenOne() {
		NGramCompositeModel model = new NGramCompositeModel();
		model.trainNGram(2, list("a b c d"), sentences());
		// d a never occurs in training and a b does, so the composite model must score the unseen
		// pair lower.
		assertTrue(model.getNGramProb(list("d a")) < model.getNGramProb(list("a b")));
	}

	@Test
	public void bigramModelHasNoNGramsFromAnUnseenItem() {
		NGramModel1 model = new NGramModel1();
		// The bigram model is built over just a and b, so z has no most probable n-gram and null
		// comes back.
		model.initialiseBiGramModel(list("a b"));
		assertNull(model.getMostProbableNGram("z"));
	}

	@Test
	public void modelsAreDumpedToTheGivenFile() throws Exception {
		File file = new File(folder.getRoot(), "model.txt");
		// All three models write to the same file, each overwriting it in turn. NGramModel writes
		// lines such as "a b 1 ", NGramModel2 an "***Order: 2" header, and NGramModel1 its item
		// list with OUT at the end.
		model(2, sentences()).dumpToDisk(file.getPath());
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains("\na b 1 "));
		model2(2, sentences()).dumpToDisk(file.getPath());
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains("***Order: 2"));
		NGramModel1 model1 = new NGramModel1();
		model1.initialiseBiGramModel(list("a b"));
		model1.dumpToDisk(file.getPath());
		assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("[a, b, OUT]"));
	}
}
