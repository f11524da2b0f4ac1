/*
 * Builds tagger output for the evaluation corpus from the reference's own words and spoils exactly
 * one tag. It then checks that TaggerEvaluator counts one error and all other tokens as correct.
 */
package nil.spare.parser.evaluators;

import static org.junit.Assert.assertEquals;

import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

import nil.parser.spare.SpareFactory;
import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.utils.TaggedSentenceFileReader;

public class TaggerEvaluatorTest {

	@Test
	public void countsTheTaggerOutputAgainstTheReference() {
		List<List<TokenOptionSet>> reference = TaggedSentenceFileReader.readTaggedSentencesCorpus("resources/English/trainingData/evaluationData.txt");
		List<List<TokenOptionSet>> tagged = new LinkedList<List<TokenOptionSet>>();
		int tokens = 0;
		for (List<TokenOptionSet> sentence : reference) {
			List<String> words = new LinkedList<String>();
			for (TokenOptionSet token : sentence) {
				words.add(token.getToken());
			}
			// A new tagger is built per sentence.
			tagged.add(SpareFactory.buildTagger().tag(words));
			tokens += words.size();
		}
		// The second token of the first sentence becomes verb. The expected counts assume its
		// reference tag differs and that the tagger matches the reference on every other token.
		tagged.get(0).set(1, new TokenOptionSet(tagged.get(0).get(1).getToken(), "verb"));

		TaggerEvaluator evaluator = new TaggerEvaluator();
		evaluator.testTaggingAgainstReference(tagged, reference);

		// Correct plus incorrect must equal the token total counted above.
		assertEquals(tokens - 1, evaluator.correctlyTaggedTokens);
		assertEquals(1, evaluator.incorrectlyTaggedTokens);
	}
}
