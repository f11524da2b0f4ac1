/*
 * A pattern variable node that carries a name and, once assigned, a tree value. When it is bound,
 * the child count and indexed child lookups are forwarded to that tree. Other child queries return
 * false or null, and `add` and `remove` do nothing. `getClone` keeps the name, category and
 * binding.
 */
package nil.parser.spare.rewriters.impl;

import java.util.List;

import nil.parser.spare.rewriters.SyntacticNodeVariable;
import nil.types.syntactic.SyntacticNode;
import nil.types.syntactic.SyntacticNodeImpl;

public class SyntacticNodeVariableImpl 	extends SyntacticNodeImpl 
		                                                         	implements SyntacticNodeVariable{

	String name;
	/**
	 * Set to false by `assignNodeValue` even when the value passed is null. It shows only that an
	 * assignment happened, not that a value is present.
	 */
	boolean free = true;
	SyntacticNode assignedNode;

	public SyntacticNodeVariableImpl() {}
	
	public SyntacticNodeVariableImpl(String n) {		this();
		this.name = n;
	}
	
	@Override
	public void add(SyntacticNode thisOne) {}

	@Override
	public SyntacticNode getChild(int thisOne) {return this.isFree() ? null : this.getAssignedNodeValue().getChild(thisOne);}

	@Override
	public boolean hasChild(String path) {return false;}

	@Override
	public SyntacticNode getChild(String cat) {return null;}

	@Override
	public List<SyntacticNode> getChildrenWhichAre(String cat) {return null;}

	@Override
	public boolean hasChildAt(String path) {return false;}

	@Override
	public SyntacticNode getChildAt(String path) {return null;}
	
	@Override
	public void remove(SyntacticNode thisOne) {}

	@Override
	public int howManyChildren() {
		int childrenNumber = 0;
		if (! this.isFree()) {childrenNumber = this.getAssignedNodeValue().howManyChildren();}
		return childrenNumber;}

	@Override
	/**
	 * Assign this node variable a tree as value
	 */
	public void assignNodeValue(SyntacticNode node) {
		this.assignedNode = node;
		this.free = false;
	}

	@Override
	public SyntacticNode getAssignedNodeValue() {return assignedNode;}

	@Override
	public String getVariableName() {return this.name;}

	@Override
	public boolean isFree() {return this.free;}
	
	@Override
	public String outBracket() {
		// Bracket form, for example category NP with name X gives "(*NP X*)".
		return "(*" + this.getCat() + " " + this.getVariableName() + "*)";
	}

	@Override
	public String outBracketPretty(int where) {return "<Method outBracketPretty(int where) not implemented>";}

	@Override
	public String prettyPrint(int where) {return this.offset(where) + "*" + this.getCat() + "/" + this.getVariableName() + "*\n";}
	
	@Override
	public String getText() {return "<Method getText() not implemented>";}

	@Override
	public SyntacticNode getClone() {
		// The clone gets the same assigned tree object rather than a copy, so the original and the
		// clone share it.
		SyntacticNodeVariable clone = new SyntacticNodeVariableImpl(this.name);
		clone.setCat(this.getCat());
		if (! this.isFree()) {clone.assignNodeValue(this.getAssignedNodeValue());}
		return clone;
	}
	
}
