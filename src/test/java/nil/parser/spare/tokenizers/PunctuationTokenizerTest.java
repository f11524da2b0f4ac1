/*
 * Checks that PunctuationTokenizer splits marks off words and gives some of them internal names.
 */
package nil.parser.spare.tokenizers;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PunctuationTokenizerTest {

	@Test
	public void punctuationMarksBecomeTokensUnderTheirInternalNames() {
		// The same '"' becomes open-quote or close-quote by position, while ",", "!", ":", "." and
		// "¿" keep their own text.
		assertEquals(Arrays.asList("open-quote", "Wait", "SEMI-COLON", "OPEN-BRACKET", "he", "said", "CLOSE-BRACKET",
				"*DOTS*", "¿", "Yes", ",", "no", "!", "close-quote", "LINE-BREAK", "ok", ":", "."),
				new PunctuationTokenizer().tokenize("\"Wait; (he said)+ ¿Yes, no!\" LINE-BREAK ok: ."));
	}
}
