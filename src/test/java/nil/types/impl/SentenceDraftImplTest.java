/*
 * Tests three things around SentenceDraftImpl. First, its tagged-token string is read back by
 * TaggedSentenceParser unchanged. Second, tagged tokens stay aligned with a raw token list that
 * may hold LINE-BREAK markers or differ in length. Third, TokenRecoverer restores capitals on
 * proper nouns.
 */
package nil.types.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.utils.TaggedSentenceParser;

public class SentenceDraftImplTest {

	@Test
	public void taggedTokenListAsStringIsReadBackWithTheSameTokensAndTags() {
		SentenceDraftImpl sentence = new SentenceDraftImpl();
		// "saw" carries two categories, so the round trip must keep several tags per token and
		// their order.
		sentence.setTaggedTokenList(Arrays.asList(new TokenOptionSet("The", "determiner"),
				new TokenOptionSet("saw", new LexicalCategory[] { new LexicalCategory("verb"), new LexicalCategory("noun") }),
				new TokenOptionSet(".", "punctuation")));

		List<List<TokenOptionSet>> readBack = TaggedSentenceParser.parseTaggedSentenceEntry(sentence.getTaggedTokenListAsString());

		assertEquals(1, readBack.size());
		assertEquals(3, readBack.get(0).size());
		for (int n = 0; n < 3; n++) {
			assertEquals(sentence.returnTaggedToken(n).getToken(), readBack.get(0).get(n).getToken());
			assertArrayEquals(sentence.returnTaggedToken(n).getCategoriesTags(), readBack.get(0).get(n).getCategoriesTags());
		}
	}

	/**
	 * Raw tokens come from the argument, while the tagged tokens are always The, dog, barks. This
	 * lets tests make the two lists disagree.
	 */
	static SentenceDraftImpl sentence(String rawTokens) {
		SentenceDraftImpl sentence = new SentenceDraftImpl();
		sentence.setTokenList(new LinkedList<String>(Arrays.asList(rawTokens.split(" "))));
		sentence.setTaggedTokenList(Arrays.asList(new TokenOptionSet("The", "determiner"), new TokenOptionSet("dog", "noun"),
				new TokenOptionSet("barks", "verb")));
		return sentence;
	}

	@Test
	public void replacingATaggedTokenReplacesItsRawTokenPastTheLineBreaks() {
		SentenceDraftImpl sentence = sentence("The LINE-BREAK dog barks");
		// Tagged index 1, "dog", sits at raw index 2 because the LINE-BREAK at raw index 1 is
		// stepped over.
		sentence.replace(sentence.returnTaggedToken(1), new TokenOptionSet("cat", "noun"), 1);
		assertEquals(Arrays.asList("The", "LINE-BREAK", "cat", "barks"), sentence.getTokenList());
	}

	@Test
	public void taggedTokensFollowTheRawTokensAfterADeletionOrAnInsertion() {
		// In the first case the raw list lacks "dog": the LINE-BREAK gets its own entry and
		// "barks" still gets verb. In the second case the extra raw "loudly" has no tagged token
		// and is dropped.
		assertEquals("[The/determiner, LINE-BREAK/LINE-BREAK, barks/verb]", sentence("The LINE-BREAK barks").getTaggedTokenListWithLineBreaks().toString());
		assertEquals("[The/determiner, dog/noun, barks/verb]", sentence("The dog barks loudly").getTaggedTokenListWithLineBreaks().toString());
	}

	@Test
	public void recoveringATokenKeepsItsTextAndCapitalisesProperNouns() {
		assertEquals("perro", TokenRecoverer.recoverOriginalToken(new TokenOptionSet("perro", "NCMS")));
		// The lowercase "madrid" tagged NPAFS comes back capitalised, while the NCMS "perro" keeps
		// its text.
		assertEquals("Madrid", TokenRecoverer.recoverOriginalToken(new TokenOptionSet("madrid", "NPAFS")));
	}
}
