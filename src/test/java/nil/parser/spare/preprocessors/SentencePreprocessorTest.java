/*
 * Checks how text is split into sentences in edge cases: an unclosed quote, text after the last
 * full stop and a trailing LINE-BREAK marker.
 */
package nil.parser.spare.preprocessors;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SentencePreprocessorTest {

	@Test
	public void quotedSentencesWhoseQuoteIsNotClosedAreKept() {
		// The opening quote is never closed, yet the text still splits at the full stop and the
		// quote stays on the first sentence.
		assertEquals(Arrays.asList("\"Hello there.", "Bye now."), new SentencePreprocessor().segmentTextIntoSentences("\"Hello there. Bye now."));
	}

	@Test
	public void textAfterTheLastSentenceEndIsASentenceOfItsOwn() {
		SentencePreprocessor preprocessor = new SentencePreprocessor();
		assertEquals(Arrays.asList("The dog barks.", "The cat sleeps"), preprocessor.segmentTextIntoSentences("The dog barks. The cat sleeps"));
		// A trailing LINE-BREAK marker after the last sentence must not yield an extra sentence.
		assertEquals(Arrays.asList("The dog barks."), preprocessor.segmentTextIntoSentences("The dog barks. LINE-BREAK "));
	}
}
