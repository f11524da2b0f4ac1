package nil.parser.spare.rewriters;

import nil.parser.spare.rewriters.impl.SyntacticNodeVariableImpl;

/**
 * A factory used to create free variables to use in pattern matching,
 * or trees to use in rewriting rules.
 */
public class SyntacticNodeVariableFactory 
{
	/**
	 * Each call creates a new variable. The overload below passes the given name to it.
	 */
	public static SyntacticNodeVariable buildNodeVariable ()
	{
		return new SyntacticNodeVariableImpl ();
	}
	
	public static SyntacticNodeVariable buildNodeVariable (String name)
	{
		return new SyntacticNodeVariableImpl (name);
	}
}
