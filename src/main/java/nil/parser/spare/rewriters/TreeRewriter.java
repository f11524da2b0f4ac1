package nil.parser.spare.rewriters;

import nil.types.syntactic.SyntacticNode;

/**
 * A tree rewriter if a complex structure or
 * object whose role is to simplify syntactic
 * trees from their original representation,
 * that follows closely the contextfree grammar underneath
 * to the syntactic structure that it is needed by
 * clients of the SyntacticNode abstraction.
 */
public interface TreeRewriter 
{
	/**
	 * Enables the tracing of the rewriting of the tree.
	 */
	public void enableTrace ();
	
	/**
	 * Disables eventual tracing of the rewriting of the tree.
	 */
	public void disableTrace ();
	
	/**
	 * This method loads the set of rewrite rules that
	 * will be applied to the syntactic tree when
	 * performing the rewritings.
	 */
	public void loadRuleSet (String ruleSetAddress);
	
	/**
	 * Performs a rewriting of the tree in consecutive iterations
	 * until the high-level structure of the tree is obtained. 
	 */
	public SyntacticNode rewriteTree (SyntacticNode tree);
}
