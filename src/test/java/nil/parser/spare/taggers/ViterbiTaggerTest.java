package nil.parser.spare.taggers;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import nil.parser.spare.SpareFactory;
import nil.parser.spare.taggers.types.TokenOptionSet;

public class ViterbiTaggerTest {

	@Test
	public void unknownWordsAreGuessedAndTheContextChoosesAmongTheGuesses() {
		// "zebras" and "jumps" are unknown and their ending gives verb or noun: the tag model
		// prefers noun after a determiner and verb after a noun
		List<TokenOptionSet> tagged = SpareFactory.buildTagger().tag(Arrays.asList("The", "zebras", "LINE-BREAK", "jumps", "."));

		// LINE-BREAK gets no entry in the tagged result.
		assertEquals("[The/determiner, zebras/noun, jumps/verb, ./punctuation]", tagged.toString());
	}
}
