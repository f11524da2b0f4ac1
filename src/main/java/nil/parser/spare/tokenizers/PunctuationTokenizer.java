/*
 * Tokenizing a text walks its sentences and replaces each sentence's token list, in place, with
 * the list made from its text. The quoting flag is local to each string call, so quotes pair only
 * within one sentence.
 */
package nil.parser.spare.tokenizers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.parser.Tokenizer;
import nil.types.SentenceDraft;
import nil.types.TextDraft;

/**
 * Splits a text at white space and makes each punctuation mark a token of its
 * own, under the internal names that TokenRecoverer maps back.
 */
public class PunctuationTokenizer implements Tokenizer {

	protected static String punctuationMarks = ";()\"+.,?!:¿¡";

	@Override
	public TextDraft tokenize(TextDraft text) {
		Iterator i = text.iterator();
		while (i.hasNext()) {
			tokenize((SentenceDraft) i.next());
		}
		return text;
	}

	@Override
	public SentenceDraft tokenize(SentenceDraft sentence) {
		sentence.setTokenList(tokenize(sentence.getText()));
		return sentence;
	}

	@Override
	public List<String> tokenize(String stringedText) {
		List<String> tokens = new LinkedList<String>();
		boolean quoting = false;
		// Delimiters come back as tokens (third argument true), so marks survive: "Hi, you" gives
		// "Hi", ",", " ", "you", and the blank ones are dropped below.
		StringTokenizer st = new StringTokenizer(stringedText, " \t\n\r" + punctuationMarks, true);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.trim().isEmpty()) {
				continue;
			}
			if (token.equals("\"")) {
				// The first quote in a string becomes open-quote, the next close-quote, and so on
				// alternately.
				token = quoting ? "close-quote" : "open-quote";
				quoting = !quoting;
			}
			if (token.equals(";")) token = "SEMI-COLON";
			if (token.equals("(")) token = "OPEN-BRACKET";
			if (token.equals(")")) token = "CLOSE-BRACKET";
			if (token.equals("+")) token = "*DOTS*";
			tokens.add(token);
		}
		return tokens;
	}
}
