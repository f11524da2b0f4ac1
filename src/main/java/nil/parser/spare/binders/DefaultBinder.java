/*
 * Passes text through unchanged: each sentence of the text is handed to the sentence binder, and
 * the same text object comes back.
 */
package nil.parser.spare.binders;

import java.util.Iterator;

import nil.parser.Binder;
import nil.types.SentenceDraft;
import nil.types.TextDraft;

public class DefaultBinder implements Binder {

	@Override
	public TextDraft bind(TextDraft input) {
		Iterator i = input.iterator();

		while ( i.hasNext() ) {
			SentenceDraft nextSentence = (SentenceDraft)i.next();
			nextSentence = bind(nextSentence);
		}
		return input;
	}

	/**
	 * Identity binding: the sentence is returned as given.
	 */
	@Override
	public SentenceDraft bind(SentenceDraft input) {
		return input;
	}

}
