/*
 * Represents a parse tree node over the input span startPos to endPos. It is either a word leaf
 * with a token or an inner node with children, depending on which constructor built it. Equality
 * checks symbol and span, then compares children and tokens only where both sides have them;
 * compareTo treats every instance as equal. The renderers recurse through the tree as plain text,
 * an indented tree or a bracketed tree, casting each child to ConstituentImpl, and toString joins
 * all three.
 */
package nil.parser.spare.chart.constituent.impl;

import nil.parser.spare.chart.constituent.Constituent;

public class ConstituentImpl implements Constituent{
	
	protected int startPos;
	protected int endPos;
	protected String symbol;
	protected String token;
	protected Constituent[] children;
	
	/**
	 * Inner-node constructor: the token stays null, so equality and the renderers take the
	 * children branch.
	 */
	public ConstituentImpl(int startPos, int endPos, String symbol, Constituent[] children){
		this.startPos = startPos;
		this.endPos = endPos;
		this.symbol = symbol;
		this.children = children;
		this.token = null;
	}
	
	/**
	 * Leaf constructor: children is null, which is the test every renderer uses to decide it has
	 * reached a word.
	 */
	public ConstituentImpl(int startPos, int endPos, String symbol, String token){
		this.startPos = startPos;
		this.endPos = endPos;
		this.symbol = symbol;
		this.token = token;
		this.children = null;
	}
	
	public int getEndPos() {
		return endPos;
	}

	public void setEndPos(int endPos) {
		this.endPos = endPos;
	}

	public int getStartPos() {
		return startPos;
	}

	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	public String getGrammarSymbol() {
		return symbol;
	}

	public String getToken() {
		return token;
	}
	
	public void setToken(String tok){
		token = tok;
	}

	public Constituent[] getChildren() {
		return children;
	}

	public double getProbability(){
		return 0.0;
	}
	
	/**
	 * Always returns 0, so sorting plain constituents gives no meaningful order;
	 * ConstituentStatImpl overrides this.
	 */
	public int compareTo(Object obj){
		return 0;
	}
	
	public boolean equals(Object obj){
		boolean yes = false;
		if (obj instanceof ConstituentImpl){
			ConstituentImpl givenConstituent = (ConstituentImpl) obj;
			// The symbol match ignores case, so "NP" equals "np".
			yes = 		this.getGrammarSymbol().equalsIgnoreCase(givenConstituent.getGrammarSymbol()) && 
						this.getStartPos() == givenConstituent.getStartPos() && 
						this.getEndPos() == givenConstituent.getEndPos();
			// Children are compared pairwise only when both sides have arrays; if either side is a
			// leaf, this check is skipped.
			if (yes && this.children != null && givenConstituent.children != null){				
				int numThis  = this.children.length;
				int numGiven = givenConstituent.children.length;
				yes = yes && numThis == numGiven;
				if (yes) {
					for (int i = 0; i < this.children.length; i++){
						yes = yes && this.children[i].equals(givenConstituent.children[i]);
					}
				}					
			}
			// Tokens count only when both are present, so a token on just one side does not make
			// the two unequal.
			if ((this.getToken() != null) && (givenConstituent.getToken() != null)){
				yes = yes && this.getToken().equalsIgnoreCase(givenConstituent.getToken());
			}
		}
		return yes;
	}

	/**
	 * Collects the leaf tokens, each preceded by a space: an NP over "the" and "boy" gives " the
	 * boy".
	 */
	public String toText(){
		StringBuffer prettyFormat = new StringBuffer();
		
		if (children != null){
			for (int i = 0; i < children.length; i++){
				prettyFormat.append(((ConstituentImpl) children[i]).toText());
			}
		} else {
			prettyFormat.append(" ");
			prettyFormat.append(this.token);
		}		
		return prettyFormat.toString();
	}
	
	/**
	 * Indentation grows by two per level; a leaf (0,1,"noun","boy") at level 0 yields "(noun
	 * boy)", with one space after the symbol and one before the token.
	 */
	public String prettyPrintParsable(int where){
		StringBuffer prettyFormat = new StringBuffer();
		prettyFormat.append(offset(where));
		prettyFormat.append("(");
		prettyFormat.append(symbol.toString());
		prettyFormat.append(" ");
		if (children != null){
			int whereNext = where + 2;
			for (int i = 0; i < children.length; i++){
				prettyFormat.append("\n");
				prettyFormat.append(((ConstituentImpl) children[i]).prettyPrintParsable(whereNext));
			}
			prettyFormat.append("\n");
			prettyFormat.append(offset(where));
			prettyFormat.append(")");			
		} else {
			prettyFormat.append(" ");
			prettyFormat.append(this.token);
			prettyFormat.append(")");
		}		
		return prettyFormat.toString();
	}	
	
	public String toParsableSyntaxTreeFormat(){
		return prettyPrintParsable(0);
	}
	
	protected String offset(int num){
		String off = "";
		for (int i = 0; i < num; i++){
			off += " ";
		}
		return off;
	}
	
	public String prettyPrint(int where){
		StringBuffer prettyFormat = new StringBuffer();
		prettyFormat.append(offset(where));
		prettyFormat.append(symbol.toString());
		prettyFormat.append(" ");
		if (children != null){
			int whereNext = where + 2;
			for (int i = 0; i < children.length; i++){
				prettyFormat.append("\n");
				prettyFormat.append(((ConstituentImpl) children[i]).prettyPrint(whereNext));
			}
		} else {
			prettyFormat.append(offset(where));
			prettyFormat.append(token);
		}		
		return prettyFormat.toString();
	}	
	
	/**
	 * Starts the indentation at three spaces, so the first children are indented by five.
	 */
	public String toSyntaxTreeFormat(){
		return prettyPrint(3);
	}
	
	public String toString(){
		StringBuffer prettyFormat = new StringBuffer();
		prettyFormat.append(" ");
		prettyFormat.append(this.toText());
		prettyFormat.append("\n");
		prettyFormat.append(this.toSyntaxTreeFormat());
		prettyFormat.append("\n");
		prettyFormat.append("BEGIN-TREE\n");
		prettyFormat.append(this.toParsableSyntaxTreeFormat());
		prettyFormat.append("\n");
		prettyFormat.append("END-TREE\n");
		return prettyFormat.toString();
	}
}
