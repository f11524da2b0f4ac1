/*
 * Runs the per-sentence parser over each sentence of a text and returns the same text; the
 * sentence method and the syntax-node method do nothing here, and the syntax-node method returns
 * null.
 */
package nil.parser.spare.semanticParsers;

import java.util.Iterator;
import java.util.List;

import nil.parser.SemanticParser;
import nil.types.SentenceDraft;
import nil.types.TextDraft;
import nil.types.semantic.SemanticNode;
import nil.types.syntactic.SyntacticNode;

public class DefaultSemanticParser implements SemanticParser {

	@Override
	public TextDraft parseSemantics(TextDraft input) {
		Iterator i = input.iterator();
		
		while ( i.hasNext() ) {
			SentenceDraft nextSentence = (SentenceDraft)i.next();
			// Only the local variable takes the result, so any change has to be made on the
			// sentence object itself to reach the text.
			nextSentence = parseSemantics(nextSentence);
		} 
		return input;
	}

	@Override
	public SentenceDraft parseSemantics(SentenceDraft input) {
		return input;
	}

	@Override
	public List<SemanticNode> parseSemantics(SyntacticNode input) {
		return null;
	}

}
