package nil.types.syntactic;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

@SuppressWarnings("serial")
public class ComplexSyntacticNodeImpl extends SyntacticNodeImpl {
	List<SyntacticNode> children = new LinkedList<SyntacticNode>();
	
	public int howManyChildren() {
		return children.size();
	}
	/**
	 * @see SyntacticNode#add(SyntacticNode)
	 */

	public void add(SyntacticNode thisOne) {
		children.add(thisOne);
	}
	/**
	 * @see SyntacticNode#remove(SyntacticNode)
	 */

	public void remove(SyntacticNode thisOne) {
		children.remove(thisOne);
	}

	public SyntacticNode getChild(int thisOne) {
		return children.get(thisOne);
	}
    // Checks whether an immediate child has the given category.
    // getChild(String) returns the last child when none matches,
    // so callers check with this method first.
    public boolean hasChild(String cat) {
    	boolean doesHave = false;
		Iterator<SyntacticNode> it = children.iterator();
		SyntacticNode nextChild;
    	while (!doesHave && it.hasNext()) {
    		nextChild = it.next();
    		doesHave = (cat.equalsIgnoreCase(nextChild.getCat()));
    	}
    	return doesHave;
    }
    /**
     * Returns the first child whose category matches ignoring case. With no match it returns the
     * last child, or null when there are no children.
     */
    public SyntacticNode getChild(String cat) {
    	boolean doesHave = false;
    	SyntacticNode nextChild = null;
		Iterator<SyntacticNode> it = children.iterator();
    	while (!doesHave && it.hasNext()) {
    		nextChild = it.next();
    		doesHave = (cat.equalsIgnoreCase(nextChild.getCat()));
    	}
    	return nextChild;
    }
    /** 
     * There might be more than one child of the required category 
     * at the same level.
     * This method returns a list with all of them
     * @see SyntacticNode#getChildrenWhichAre(String)
     */ 
     public List<SyntacticNode> getChildrenWhichAre(String cat) {
    	List<SyntacticNode> list = new LinkedList<SyntacticNode>();
    	for(SyntacticNode child : children){
    		// Every child needs a non-null category here, or the comparison throws.
    		if(child.getCat().equalsIgnoreCase(cat))
    			list.add(child);
    	}
    	return list;
    }

    /*
     * The difference between this method and hasChild is 
     * that this method allows a path to be specified. That is,
     * a space-separated, ordered list of categories. 
     * 
     * The method first checks if an immediate child has the
     * first category of the path.
     * 
     * If that is true, it takes that child and calls this
     * method recursively with the rest of the path.
     * 
     */
    
	public boolean hasChildAt(String path) {
		boolean doesHave = false;
		if (!path.contains(" ")) {
			doesHave = hasChild(path);
		}
		else {
			StringTokenizer st = new StringTokenizer(path," ");
			String nextCatToConsider = st.nextToken();
			String restOfPath = path.substring(path.indexOf(" ")+1,path.length());
			// hasChild runs first because getChild would otherwise hand back the last child for a
			// missing category.
			doesHave = (hasChild(nextCatToConsider) && getChild(nextCatToConsider).hasChildAt(restOfPath));
		}
		return doesHave;
	}
	
	public SyntacticNode getChildAt(String path){
		SyntacticNode desiredChild = null;
		// Returns null unless the whole path exists, which keeps getChild's last-child fallback
		// from being followed.
		if (hasChildAt(path)) {
			if (!path.contains(" ")) {
				desiredChild = getChild(path);
			}
			else {
				// Splits at the first space: "VP NP N" gives "VP" and then the rest "NP N".
				String nextCatToConsider = path.substring(0,path.indexOf(" "));
				String restOfPath = path.substring(path.indexOf(" ")+1,path.length());
				desiredChild = getChild(nextCatToConsider).getChildAt(restOfPath);
			}
		}
		return desiredChild;
	}
	/**
	 * Lists the immediate children's categories separated by spaces, e.g. children NP and VP give
	 * "NP VP"; no children give an empty string.
	 */
	public String getBodyOfRuleUsed() {
		StringBuffer bodyOfRule = new StringBuffer();
		for (int thisOne=0;thisOne<howManyChildren();thisOne++) {
			// The cast requires every child to extend SyntacticNodeImpl.
			SyntacticNodeImpl nextChild = (SyntacticNodeImpl) children.get(thisOne); 
			bodyOfRule.append(nextChild.getCat());
			if (thisOne < howManyChildren()-1) {
				bodyOfRule.append(" ");				
			}
		}
		return bodyOfRule.toString();
	}
	/**
	 * @see SyntacticNode#outBracket()
	 */

	public String outBracket() {
		StringBuffer out = new StringBuffer();
		out.append("(");
		out.append(cat);
		out.append(" ");
		// Subtrees follow each other without a separating space, e.g. "(S (NP (N book))(V is))".
		for (int i=0;i<children.size();i++) {
			SyntacticNode nextChild = getChild(i);
			out.append(nextChild.outBracket());
		}
		out.append(")");
		return out.toString();
	}
	/**
	 * @see SyntacticNode#outBracketPretty(int)
	 */

	public String outBracketPretty(int where) {
		StringBuffer out = new StringBuffer();
		out.append(offset(where));
		out.append("(");
		out.append(cat);
		out.append("\n");
		// Each nesting level is indented two more spaces.
		int whereNext = where+2;
		for (int i=0;i<children.size();i++) {
			SyntacticNode nextChild = getChild(i);
			out.append(nextChild.outBracketPretty(whereNext));
			out.append("\n");
		}
		out.append(offset(where));
		out.append(")");
		return out.toString();
	}
	

	/**
	 * Case-insensitive match against ".", ",", "'s" and "?" only; "!" and anything else count as
	 * words.
	 */
	public boolean isPunctuation(String lex) {
		boolean is = false;
		if (lex.equalsIgnoreCase(".")) {
			is = true;
		}
		if (lex.equalsIgnoreCase(",")) {
			is = true;
		}
		if (lex.equalsIgnoreCase("'s")) {
			is = true;
		}
		if (lex.equalsIgnoreCase("?")) {
			is = true;
		}
		return is;
	}
	/**
	 * @see SyntacticNode#getText()
	 */

	public String getText() {
		StringBuffer out = new StringBuffer();
		for (int i=0;i<children.size();i++) {
			SyntacticNode nextChild = getChild(i);
			String text = nextChild.getText();
			// Punctuation attaches to the previous word without a space: "the", "book", "." gives
			// " the book.", and trim removes the leading space.
			if (!isPunctuation(text)) {
				out.append(" ");			
			}
			out.append(text);
		}
		return out.toString().trim();
	}
	
	public String toString() {
		return prettyPrint(0);
	}
	public String prettyPrint(int where){
		String out = offset(where) + cat + "\n";
		int whereNext = where+2;
		for (int i=0;i<children.size();i++) {
			SyntacticNode nextChild = getChild(i);
			out += nextChild.prettyPrint(whereNext);
		}
		return out;
	}
	/**
	 * Deep copy: every child is cloned recursively, but probability and local pointer keep their
	 * defaults.
	 */
	public SyntacticNode getClone(){
		ComplexSyntacticNodeImpl clonedNode = new ComplexSyntacticNodeImpl();
		clonedNode.setCat(getCat());
		for(SyntacticNode child : children){
			clonedNode.add(child.getClone());
		}
		return clonedNode;
	}
}
