/*
 * Contract for parse-tree nodes that carry a category, probability and local pointer, find
 * children by index, category or category path, and render as indented text, brackets or plain
 * words.
 */
package nil.types.syntactic;

import java.util.List;

public interface SyntacticNode {
	String getCat();
	void setCat(String category);
	int getLocalPointer();
	void setLocalPointer(int pointer);
	void add(SyntacticNode thisOne);
	void remove(SyntacticNode thisOne);
	int howManyChildren();
	SyntacticNode getChild(int index);
	boolean hasChild(String cat);
	SyntacticNode getChild(String cat);
	List<SyntacticNode> getChildrenWhichAre(String cat); 
	/**
	 * A path such as "NP N" names one category per level and descends one child per
	 * space-separated token.
	 */
	boolean hasChildAt(String path);
	SyntacticNode getChildAt(String path);
	double getProbability();
	void setProbability(double prob);
	String prettyPrint(int where);
	String outBracket();
	String readableBrackettedOutput();
	String outBracketPretty(int where);
	String getText();
	String getPrettyfiedText();
	SyntacticNode getClone();
	
}
