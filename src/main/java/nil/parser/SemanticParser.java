/*
 * Contract for semantic parsing of a text draft or a sentence draft, or of one syntactic tree into
 * a list of semantic nodes.
 */
package nil.parser;

import java.util.List;

import nil.types.SentenceDraft;
import nil.types.TextDraft;
import nil.types.semantic.SemanticNode;
import nil.types.syntactic.SyntacticNode;

public interface SemanticParser {
		
	public TextDraft parseSemantics(TextDraft text);
	public SentenceDraft parseSemantics(SentenceDraft sentence);
	
	public List<SemanticNode> parseSemantics(SyntacticNode synTree);
	
}
