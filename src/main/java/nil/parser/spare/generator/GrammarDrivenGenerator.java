/*
 * Builds a syntactic tree from a grammar symbol, or from terminals and a probability.
 */
package nil.parser.spare.generator;

import nil.types.syntactic.SyntacticNode;

public interface GrammarDrivenGenerator {
	
	public SyntacticNode generate(String leftSide);
	
	public SyntacticNode generate(String searchTerminals, double probability);
	
}
