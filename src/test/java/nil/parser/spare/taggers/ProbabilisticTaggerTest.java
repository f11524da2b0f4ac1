/*
 * Tests how two taggers score a fixed tagging against one n-gram model. ProbabilisticTagger's
 * expected score is a plain sum of bigram estimates. LogNoTableTagger's expected score is exp
 * applied once to the sum. The OUT border tag counts at both ends of the sentence.
 */
package nil.parser.spare.taggers;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import nil.parser.spare.ngrams.NGramModel;
import nil.parser.spare.taggers.old.LogNoTableTagger;
import nil.parser.spare.taggers.types.TaggedToken;
import nil.parser.spare.taggers.types.TokenOptionSet;

public class ProbabilisticTaggerTest {

	/**
	 * Loaded once for the class and handed to each tagger through setNGramModel, so both tests
	 * score against the same estimates.
	 */
	static final NGramModel MODEL = NGramModel.buildNGramModel("resources/", "English/trainedResources/newTrainedNGramModel.txt");

	/**
	 * Asks the model for an order-2 estimate, where name holds two space-separated tags such as
	 * "determiner noun".
	 */
	static double bigram(String name) {
		return MODEL.estimateProbabilityForNGram(2, name);
	}

	@Test
	public void aTaggingIsScoredByItsLogProbabilitiesUpToTheTrailingBorder() {
		ProbabilisticTagger tagger = new ProbabilisticTagger();
		tagger.setNGramModel(MODEL);
		double score = tagger.computeProbabilityOfGivenTagging(Arrays.asList(new TokenOptionSet("The", "determiner")));
		// One token tagged determiner gives two bigrams, OUT→determiner and determiner→OUT. The
		// expected score is their sum, so the tagger must add the border on both sides.
		assertEquals(bigram("OUT determiner") + bigram("determiner OUT"), score, 1e-9);
	}

	@Test
	public void theLogTaggerExponentiatesTheWholeSumOnce() {
		LogNoTableTagger tagger = new LogNoTableTagger();
		tagger.setNGramModel(MODEL);
		double score = tagger.computeProbabilityOfGivenTagging(new TaggedToken[] { new TaggedToken("The", "determiner", 0), new TaggedToken("dog", "noun", 0) });
		// the trailing border token has the probability 1
		assertEquals(Math.exp(bigram("OUT determiner") + bigram("determiner noun") + 1 + bigram("noun OUT")), score, 1e-12);
	}
}
