/*
 * Contract for binding a whole text draft or a single sentence draft.
 */
package nil.parser;

import nil.types.SentenceDraft;
import nil.types.TextDraft;

public interface Binder {
	
	public TextDraft bind(TextDraft text);
	public SentenceDraft bind(SentenceDraft sentence);
	
}
