/*
 * Holds one rewrite rule as a left-side pattern tree and a right-side template tree. `match` walks
 * the pattern against an input tree and records, in the shared `variables` list, the input subtree
 * that each variable leaf lined up with. `instantiateRightSide` then copies a template and swaps
 * each variable for its recorded subtree, so it should run after a successful `match`. Bindings
 * stay in the list between calls; a later match replaces only bindings of the same name.
 */
package nil.parser.spare.rewriters.impl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.rewriters.RewriteRule;
import nil.parser.spare.rewriters.SyntacticNodeVariable;
import nil.parser.spare.rewriters.SyntacticNodeVariableFactory;
import nil.types.syntactic.AtomicSyntacticNodeImpl;
import nil.types.syntactic.ComplexSyntacticNodeImpl;
import nil.types.syntactic.SyntacticNode;
import nil.types.syntactic.SyntaxNodeFactory;

public class RewriteRuleImpl implements RewriteRule {

	SyntacticNode leftSide; 
	SyntacticNode rightSide;

	/**
	 * Bindings made by `match`, at most one per name compared without case, since `match` drops an
	 * earlier entry of that name before adding. `instantiateRightSide` reads them through
	 * `getVariableNamed`.
	 */
	List<SyntacticNodeVariable> variables = new LinkedList<SyntacticNodeVariable>();
	
	public RewriteRuleImpl() {}
	
	public RewriteRuleImpl(SyntacticNode left, SyntacticNode right) {		this();
		this.leftSide = left;
		this.rightSide = right;
	}
	
	@Override
	/**
	 * Retrieves the expression to be matched
	 */
	public SyntacticNode getLeftSide() {
		return this.leftSide;
	}

	@Override
	/**
	 * Retrieves the expression to generate from a successful
	 * match
	 */
	public SyntacticNode getRightSide() {
		return this.rightSide;
	}

	/**
	 * Retrieve the bound variable bearing the given name,
	 * <code>null</code> if no such bound variable can be found.
	 */
	private SyntacticNodeVariable getVariableNamed(String name) {

		// Linear scan that stops at the first name equal ignoring case; it returns null when
		// nothing matches, including on an empty list.
		boolean found = false;
		SyntacticNodeVariable node2return = null;
		Iterator<SyntacticNodeVariable> vi = this.variables.iterator();
		while (vi.hasNext() && ! found) {
			SyntacticNodeVariable snv = vi.next();
			if (snv.getVariableName().equalsIgnoreCase(name)) {
				found = true;
				node2return = snv;
			}
		}
		return node2return;
	}
	
	@Override
	/**
	 * Given the right side of the rule and the bindings detected in
	 * the previous match, generates a new tree of nodes instanciating
	 * the bound variables on the right side of the rule.
	 */
	public SyntacticNode instantiateRightSide(SyntacticNode inputNode) {
		SyntacticNode outputNode = null;
		//Bound variable
		if (inputNode instanceof SyntacticNodeVariable) {
			SyntacticNodeVariable variable = (SyntacticNodeVariable) inputNode;
			SyntacticNodeVariable boundVariable = this.getVariableNamed(variable.getVariableName());
			// A variable with no binding stays in the output as a copy of itself. A bound one is
			// replaced by the very subtree it matched, not a copy, so the output shares nodes with
			// the input tree.
			outputNode = boundVariable == null ? variable.getClone() : boundVariable.getAssignedNodeValue();
		}
		//Atomic node
		else if (inputNode instanceof AtomicSyntacticNodeImpl) {
			outputNode = inputNode.getClone();
		}
		//Complex node
		else {
			// Any node that is neither a variable nor an atom is rebuilt as a complex node with
			// the same category. Its children are instantiated recursively in their original
			// order.
			outputNode = SyntaxNodeFactory.buildComplexNode();
			outputNode.setCat(inputNode.getCat());
			for (int n=0; n<inputNode.howManyChildren(); n++) {
				outputNode.add(this.instantiateRightSide(inputNode.getChild(n)));
			}
		}		
		return outputNode;
	}

	@Override
	public boolean match(SyntacticNode left, SyntacticNode right) {
		boolean match = false;
		if ((left instanceof SyntacticNodeVariable)) {
			match = true;
			// A new variable is bound instead of the pattern's own node, so the rule's left side
			// stays unbound and can be matched again. The removal is a no-op when no earlier
			// binding exists; if `?X` matches twice, the later subtree wins.
			SyntacticNodeVariable varNode = SyntacticNodeVariableFactory.buildNodeVariable(((SyntacticNodeVariable)left).getVariableName());
			varNode.assignNodeValue(right);
			this.variables.remove(this.getVariableNamed(varNode.getVariableName()));
			this.variables.add(varNode);
		}
		else if (left instanceof AtomicSyntacticNodeImpl && right instanceof AtomicSyntacticNodeImpl) {
			AtomicSyntacticNodeImpl leftAtom = (AtomicSyntacticNodeImpl) left;
			AtomicSyntacticNodeImpl rightAtom = (AtomicSyntacticNodeImpl) right;
			match = leftAtom.getCat().equalsIgnoreCase(rightAtom.getCat()) 
                 && leftAtom.getLex().equalsIgnoreCase(rightAtom.getLex());
		}
		else if (left instanceof ComplexSyntacticNodeImpl
				&& right instanceof ComplexSyntacticNodeImpl
				&& left.getCat().equalsIgnoreCase(right.getCat())) {
			ComplexSyntacticNodeImpl leftComp = (ComplexSyntacticNodeImpl) left; 
			ComplexSyntacticNodeImpl rightComp = (ComplexSyntacticNodeImpl) right;
			// The && short-circuits, so once one child fails, later children are not visited and
			// bind nothing. Bindings made by earlier children stay recorded even when the whole
			// match fails.
			if (leftComp.howManyChildren() == rightComp.howManyChildren()) {
				match = true;
				for (int i=0; i < leftComp.howManyChildren(); i++) {
					match = match && this.match(leftComp.getChild(i), rightComp.getChild(i));
				}
			}
		}
	return match;
	}
	
	@Override
	public boolean matchLeftSide(SyntacticNode inputNode) {
		boolean match = false;
   //Bound variable		
		if (this.leftSide instanceof SyntacticNodeVariable) {match = true;}
		
		return match;
	}

}
