/*
 * Contract for preprocessing a text draft, a sentence draft, or a plain string.
 */
package nil.parser;

import nil.types.SentenceDraft;
import nil.types.TextDraft;

public interface Preprocessor {
	
	
	public TextDraft preprocess(TextDraft text);
	public SentenceDraft preprocess(SentenceDraft sentence);
	
	public String preproces(String text);
	
}
