/*
 * Shared base for leaf and inner parse-tree nodes that holds category, local pointer and
 * probability, and builds the readable outputs on top of each subclass's getText and
 * outBracketPretty. Subclasses set the package-private cat field directly, and equality rests on
 * their toString.
 */
package nil.types.syntactic;

@SuppressWarnings("serial")
public abstract class SyntacticNodeImpl implements SyntacticNode {
	String cat;
	int localPointer;
	protected double probability;
	
	public String getCat() {
		return cat;
	}
	public void setCat(String category) {
		cat = category;
	}
	public int getLocalPointer() {
		return localPointer;
	}
	public void setLocalPointer(int pointer) {
		localPointer = pointer;
	}	
	public double getProbability() {
		return probability;
	}

	public void setProbability(double prob) {
		probability = prob;
	}


	public abstract void add(SyntacticNode thisOne);

	public abstract void remove(SyntacticNode thisOne);

	public abstract SyntacticNode getChild(int thisOne);

	public abstract String prettyPrint(int where);
	
	public abstract String outBracketPretty(int where);
	
	/**
	 * @see SyntacticNode#getPrettyfiedText()
	 */

	public String getPrettyfiedText() {
		// Capitalises and terminates the node's words, so getText "the book is" gives "The book
		// is.".
		return prettyfyText(getText());
	}
	
	public String prettyfyText(String text) {
		StringBuffer capitalisedResult = new StringBuffer();
		// Text must be non-empty, because the first character is read unconditionally; only that
		// letter changes case.
		capitalisedResult.append(Character.toUpperCase(text.charAt(0)));
		capitalisedResult.append(text.substring(1));
		String capitalised = capitalisedResult.toString();
		// A period is added only when the text ends in none of . ? !, so "is it?" keeps its
		// question mark.
		if(!capitalised.endsWith(".") && !capitalised.endsWith("?") 
				&& !capitalised.endsWith("!")) {
			capitalised += ".";
		}
		// Removes the space before a comma that has spaces on both sides, so "yes , he" becomes
		// "yes, he".
		capitalised = capitalised.replaceAll(" , ",", ");
		return capitalised;
	}
	/**
	 * @see SyntacticNode#readableBrackettedOutput()
	 */

	public String readableBrackettedOutput() {
		StringBuffer out = new StringBuffer();
		out.append("BEGIN-TREE\n");
		out.append(outBracketPretty(0));
		out.append("\nEND-TREE\n");
		return out.toString();
	}
	/**
	 * Returns num spaces; zero or a negative num gives an empty string.
	 */
	protected String offset(int num) {
		String off = "";
		for (int i=0;i<num;i++) {
			off += " ";
		}
		return off;
	}
    /**
     * Nodes are equal when their toString outputs match ignoring case, so trees with the same
     * shape and labels compare equal regardless of capitalisation.
     */
    public boolean equals(Object thisOne){
    	return toString().equalsIgnoreCase(thisOne.toString());
    }
}
