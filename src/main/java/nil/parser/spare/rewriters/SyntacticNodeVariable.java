package nil.parser.spare.rewriters;

import nil.types.syntactic.SyntacticNode;

/**
 * A variable to include in a syntactic structure
 * for the declaration of a rewrite rule.
 * 
 * Variables are distinguished by a name.
 * By default, variables are free.
 */
public interface SyntacticNodeVariable 
	extends SyntacticNode
{
	/**
	 * This method returns the name for the variable
	 */
	public String getVariableName ();
	
	/**
	 * This method returns true whenever a
	 * variable is considered to be free (not assigned
	 * with a syntactic value). 
	 */
	public boolean isFree ();
	
	/**
	 * This method returns the node that is currently
	 * assigned to the variable. Checking first if the
	 * variable is free is the responsibility of the
	 * developer.
	 */
	public SyntacticNode getAssignedNodeValue ();
	
	/**
	 * This method assigns the given node to this variable.
	 * Once a variable is assigned, it can no longer hold
	 * any other value.
	 */
	public void assignNodeValue (SyntacticNode node);
}
