/*
 * Contract for tagging drafts or a token list, giving each token a set of tag options, with a
 * settable language.
 */
package nil.parser;

import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.types.SentenceDraft;
import nil.types.TextDraft;

public interface Tagger {

	public void setLanguage(String language);
	
	public TextDraft tag(TextDraft text);
	public SentenceDraft tag(SentenceDraft sentence);
	public List<TokenOptionSet> tag(List<String> tokens);
	
}
