package nil.types.syntactic;

/** This class provides the static methods for Syntactic Nodes
 * */
public class SyntaxNodeFactory {
	/** This methods creates a syntactic node with no parameters
	 */
	public static SyntacticNode buildAtomicNode(){
		// Category and lexeme start as null and must be set before lookups or printing.
		return new AtomicSyntacticNodeImpl();
	}
	/** This methods creates a syntactic node
	 */
	public static SyntacticNode buildAtomicNode(String categ, String lexeme){
		return new AtomicSyntacticNodeImpl(categ,lexeme);
	}
	/** This method creates a complex syntactic node
	 */
	public static SyntacticNode buildComplexNode(){
		// Category starts as null and there are no children yet.
		return new ComplexSyntacticNodeImpl();
	}

}
