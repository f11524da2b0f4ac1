/*
 * Collects the semantic interpretations of every syntax tree stored on a sentence into one list
 * and sets that list on the sentence, relying on the syntax-node parser that subclasses supply.
 */
package nil.parser.spare.semanticParsers;

import java.util.LinkedList;
import java.util.List;

import nil.types.SentenceDraft;
import nil.types.semantic.SemanticNode;
import nil.types.syntactic.SyntacticNode;

public class InitialSemanticParser extends DefaultSemanticParser {

	@Override
	public SentenceDraft parseSemantics(SentenceDraft input) {
		List<SyntacticNode> parsesFound = input.getSyntaxList();
		List<SemanticNode> interpretationsFound = new LinkedList<SemanticNode>();
		
		// Get interpretations for each parse tree found and add them all together.
		for ( SyntacticNode candidateSyntaxParse: parsesFound ) {
			List<SemanticNode> interpretationsFoundForThisParse = parseSemantics(candidateSyntaxParse);
			// The inherited syntax-node parser returns null, so null results are skipped rather
			// than passed to addAll.
			if ( interpretationsFoundForThisParse != null ) {
				interpretationsFound.addAll( interpretationsFoundForThisParse );
			}
		}
		
		input.setSemanticsList(interpretationsFound);
		
		return input;
	}

}
