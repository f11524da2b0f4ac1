package nil.parser.spare.rewriters;

import nil.types.syntactic.SyntacticNode;

/**
 * A rewrite rule is an instruction to replace
 * a syntactic structure for another one. For the moment,
 * no one obliges the right side of a rewrite rule to
 * hold some kind of relationship with its left counterpart.
 */
public interface RewriteRule 
{
	/**
	 * Returns the left side of the rewrite rule: a pattern
	 * to search in a syntax tree.
	 */
	public SyntacticNode getLeftSide ();
	
	/**
	 * Returns the right side of the rewrite rule: a node that
	 * contains free variables that correspond to nodes
	 * found in the left side (if this relationship is desired).
	 */
	public SyntacticNode getRightSide ();	
	
	/**
	 * This method returns true if the given tree
	 * node follows the structure that is defined
	 * for the left side of the rewrite rule.
	 */
	public boolean matchLeftSide (SyntacticNode node);	
	
	/**
	 * Returns true whenever the two given subtrees follow
	 * a rewrite rule. If no rewrite rule is believed
	 * to exist between the subtrees, this method returns
	 * false.
	 */
	public boolean match (SyntacticNode node, SyntacticNode sideToMatch);	
	
	/**
	 * Returns a new node structure that has the structure defined 
	 * by the pattern side of the right side of this rule, with assigned nodes where variables
	 * where found in the rewrite rule.
	 * 
	 * @param parameters are the values to replace in the pattern.
	 */
	public SyntacticNode instantiateRightSide (SyntacticNode parameters);
}
