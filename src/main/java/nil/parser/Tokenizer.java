/*
 * Contract for splitting drafts, or a plain string, into a list of token strings.
 */
package nil.parser;

import java.util.List;

import nil.types.SentenceDraft;
import nil.types.TextDraft;

public interface Tokenizer {

	
	public TextDraft tokenize(TextDraft text);
	public SentenceDraft tokenize(SentenceDraft sentence);
	public List<String> tokenize(String stringedText);
		
}
