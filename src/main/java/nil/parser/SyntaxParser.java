/*
 * Contract for syntax parsing of text and sentence drafts, and for turning per-token tag option
 * sets into a list of possible syntactic trees.
 */
package nil.parser;

import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.types.SentenceDraft;
import nil.types.TextDraft;
import nil.types.syntactic.SyntacticNode;

public interface SyntaxParser {
	
	public void setTerminals(String resourcesAddress);
	
	public TextDraft parseSyntax(TextDraft text);
	public SentenceDraft parseSyntax(SentenceDraft sentence);
	
	public List<SyntacticNode> parseSyntaxOptions(List<TokenOptionSet> tagList);
	
}
