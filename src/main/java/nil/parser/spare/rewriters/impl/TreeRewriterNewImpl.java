package nil.parser.spare.rewriters.impl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.types.syntactic.AtomicSyntacticNodeImpl;
import nil.types.syntactic.ComplexSyntacticNodeImpl;
import nil.types.syntactic.SyntacticNode;

/**
 * Rewriter whose patterns need not list every child of the input: input children that no pattern
 * child matches are carried over into the rewritten tree.
 */
public class TreeRewriterNewImpl extends TreeRewriterImpl {
	
	/**
	 * Returns true when the pattern matches the input root. On return, remainingNodes holds the
	 * input root's children that no pattern child consumed. The list is filled before the children
	 * are matched and is never cleared, so pass an empty list.
	 */
	public boolean match(SyntacticNode ruleLeftHandSide, SyntacticNode inputTree, List<SyntacticNode> remainingNodes ){
		boolean match = false;
		
		// Test root itself for a match
		 if (ruleLeftHandSide instanceof AtomicSyntacticNodeImpl) {
			 match = matchAtomicNode(ruleLeftHandSide, inputTree);
		}
		 
		// A complex pattern never matches an atomic input, so match stays false.
		if ( ruleLeftHandSide instanceof ComplexSyntacticNodeImpl && inputTree instanceof ComplexSyntacticNodeImpl )	  {
			
			ComplexSyntacticNodeImpl inputComplex = (ComplexSyntacticNodeImpl)inputTree;
			ComplexSyntacticNodeImpl pattern = (ComplexSyntacticNodeImpl)ruleLeftHandSide;
			
			String rootLabel = pattern.getCat();	
			String rootOfInput = inputComplex.getCat();
			
			// Check if the root label is actually represents a proxy for any actual root found.
			if (rootLabel.startsWith("!")) {
				// DO NOT rewrite a root label, as root labels should always be found
				// in the right-hand-side.
				// Instead, add it to the list of named parameters so it can be retrieved.
				namedLabels.put(rootLabel, rootOfInput);
				match = true;
			}
			else {
				// Check that the root node of the original and pattern trees are identical 
				match = rootLabel.equalsIgnoreCase( rootOfInput ) ;
			}
			
			if ( trace & match ) {
				System.out.println("Root label match found:");
				System.out.print(rootLabel);
				System.out.print(" matches ");
				System.out.println(rootOfInput);
			} 
			
			if (match) {
				// Now, for each child in the left-hand-side of the rule, find a
				// match among the children of the input node.
				// 
				// First, make sure you put all the original children of the input into a
				// list, so that those that have been matched can be removed later
				for ( int n=0; n<inputComplex.howManyChildren(); n++ ) {
					// Copied in input order, so leftover children keep their original order when
					// build appends them.
					remainingNodes.add(inputComplex.getChild(n));
				}
				
				boolean childrenMatchSoFar = true;
				
				// Subtree variables take what the other children leave: they are matched in a second pass
				for ( int pass=0; pass<2; pass++ )
				for ( int n=0; childrenMatchSoFar && n < pattern.howManyChildren(); n++) {
					SyntacticNode nextInLeftHandRule = pattern.getChild(n); 
					// Pass 0 handles only pattern children not starting with "?", and pass 1 only
					// those that do, so "?" children can only consume input children the fixed
					// ones left.
					if ( (pass == 1) != nextInLeftHandRule.getCat().startsWith("?") ) continue;
					boolean localMatch = false;
					
					// Check all children in the input tree to see if they match
					Iterator <SyntacticNode> iterChildren = remainingNodes.iterator();
					// Each pattern child takes the first remaining input child that matches. A
					// choice made for an earlier pattern child is never revisited.
					while (! localMatch && iterChildren.hasNext() ) {
						SyntacticNode nextChildToCheck = iterChildren.next();
						localMatch = match(nextInLeftHandRule, nextChildToCheck);
						
						if (trace) {
							System.out.println("Checking children for match");
							System.out.println(nextInLeftHandRule);
							System.out.print(" against ");
							System.out.println(nextChildToCheck);
							System.out.print("Match equals: "); System.out.println(localMatch);	
						}
					}
					if (localMatch) {
						match = match && childrenMatchSoFar && localMatch;
						// Removing the consumed child keeps a later pattern child from matching it
						// again.
						iterChildren.remove();
						if (trace) {
							System.out.println("Found matching child for:");
							System.out.println(nextInLeftHandRule);
						}
					}
					else {
						// One unmatched pattern child fails the whole match and ends both passes.
						childrenMatchSoFar = false;
						match = false;	
						if (trace) {
							System.out.println("No matching child found!");
						}
					}
				}
			}
			
		}
		if ( trace & match ) {
			System.out.println("MATCHED!");
			System.out.println(ruleLeftHandSide);
			System.out.println("TO");
			System.out.println(inputTree);
			
			System.out.println("Remaining nodes are:\n");
			System.out.println(remainingNodes);
		}
		
		return match;
	}

	/**
	 * Unmatched children are appended after the built children, in input order. If the built root
	 * is atomic they are dropped.
	 */
	public SyntacticNode build( SyntacticNode rightHandSide, List<SyntacticNode> remainingNodes ) {
		// Build a subtree using the common format, but then add the remaining nodes as extra children.
		SyntacticNode output = super.build(rightHandSide);
		
		if (trace) {
			System.out.println("Output of simple build was:");
			System.out.println(output);
			
			System.out.println("Remaining nodes are:\n");
			System.out.println(remainingNodes);
		}
		
		if ( ! remainingNodes.isEmpty() && output instanceof ComplexSyntacticNodeImpl ) {
			ComplexSyntacticNodeImpl partialRebuild = (ComplexSyntacticNodeImpl)output;
			for ( SyntacticNode remainingNode: remainingNodes ) {
				partialRebuild.add(remainingNode);
			}
			output = partialRebuild;
		}
		
		return output;
	}
	
	@Override
	public SyntacticNode apply( String rule, SyntacticNode inputTree ) {
		// With no match, the same input object is returned unchanged.
		SyntacticNode outputTree = inputTree;
		
		String leftHandSide = getLeftHandSide(rule);
		
		if (trace) {
			System.out.println("Checking input\n"+inputTree);
			System.out.println("  against\n"+leftHandSide);
		}
		
		// A fresh, empty list per call, as match requires.
		List<SyntacticNode> remainingNodes = new LinkedList<SyntacticNode>();
		
		if ( match( parseRuleElement(leftHandSide), inputTree, remainingNodes) ) {
			if (trace) {
				System.out.println("***************************!!!!!!!!!!!!!!");
				System.out.println("***************************!!!!!!!!!!!!!!");
				System.out.println("***************************!!!!!!!!!!!!!!");
				System.out.println("Appling rule to\n"+inputTree);
			}
			
			outputTree = build (parseRuleElement( getRightHandSide(rule) ), remainingNodes );
		}
		
		return outputTree;
	}
	
}
