package nil.types.syntactic;

import java.util.List;

@SuppressWarnings("serial")
public class AtomicSyntacticNodeImpl extends SyntacticNodeImpl {
	String lex;
	public AtomicSyntacticNodeImpl(){
		
	}
	public AtomicSyntacticNodeImpl(String categ,String lexeme){
		cat = categ;
		lex = lexeme;
	}
	public String getLex() {
		return lex;
	}

	public void setLex(String lexeme) {
		this.lex = lexeme;
	}
	
	// A leaf has no children, so adding is ignored
	public void add(SyntacticNode thisOne) {
		
	}

	// A leaf has no children, so removing is ignored
	public void remove(SyntacticNode thisOne) {
		
	}

	public int howManyChildren() {
		return 0;
	}

	public SyntacticNode getChild(int thisOne) {
		return null;
	}
	
    // A leaf "has" the child named by its own lexeme
    public boolean hasChild(String path) {
    	return path.equalsIgnoreCase(lex);
    }
    public SyntacticNode getChild(String what) {
		// A miss returns null, unlike the complex node, which falls back to its last child.
		if (what.equalsIgnoreCase(lex)) {
			return this;
		}
		else {
			return null;
		}
    }
   public List<SyntacticNode> getChildrenWhichAre(String cat) {
    	// Returns null, not an empty list, so callers must check before iterating.
    	return null;
    }

	public boolean hasChildAt(String path) {
		return false;
	}

	public SyntacticNode getChildAt(String path) {
			return null;
	}
	
	public String outBracket() {
		return "(" + cat + " " + lex + ")";
	}
	
	/**
	 * equals in the base class compares toString output, so two leaves are equal when category and
	 * lexeme match ignoring case.
	 */
	public String toString() {
		return cat + "/" + lex;
	}
	public String prettyPrint(int where){
		return offset(where) + cat + "/" + lex + "\n";
	}
	/**
	 * Only category and lexeme are copied; probability and local pointer start at their defaults.
	 */
	public SyntacticNode getClone(){
		return new AtomicSyntacticNodeImpl(getCat(),getLex());
	}
	
	/**
	 * @see SyntacticNode#outBracketPretty(int)
	 */

	public String outBracketPretty(int where) {
		return offset(where) + outBracket();
	}
	/**
	 * @see SyntacticNode#getText()
	 */

	public String getText() {
		return lex;
	}
}
