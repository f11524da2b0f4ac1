package nil.types.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.utils.TaggedSentenceParser;

public class SentenceDraftImplTest {

	@Test
	public void taggedTokenListAsStringIsReadBackWithTheSameTokensAndTags() {
		SentenceDraftImpl sentence = new SentenceDraftImpl();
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
}
