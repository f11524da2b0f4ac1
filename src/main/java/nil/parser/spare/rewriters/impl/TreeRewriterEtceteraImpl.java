package nil.parser.spare.rewriters.impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.types.syntactic.AtomicSyntacticNodeImpl;
import nil.types.syntactic.ComplexSyntacticNodeImpl;
import nil.types.syntactic.SyntacticNode;
import nil.types.syntactic.SyntaxNodeFactory;

/**
 * Extends positional matching with order-free child matching and a "+" cetera child that captures
 * the input children left unmatched.
 */
public class TreeRewriterEtceteraImpl extends TreeRewriterImpl {

	/**
	 * Maps a cetera label to the input children captured for it during match; build reads them
	 * back. Entries persist across calls and are only overwritten by the same label.
	 */
	HashMap<String, SyntacticNode []> namedCeteraArrays = new HashMap<String, SyntacticNode []>();


	/**
	 * 
	 * Modified version of treerewriterimpl which recognizes three types
	 * of node label substitution.
	 * 1) Atomics, having labels starting with "?"
	 *    match subtrees
	 * 2) atomics, having lexical items starting with "¿"
	 *    represent dominating nodes which dominate the entire rest
	 *    of the tree which matched the pattern.
	 * 3) Cetera, expressed as a *child* of the complex dominating node,
	 *    label, denoted "+" in the rule.
	 *    represent all the remaining children which haven't been explicitly
	 *    checked for in the pattern & can be accessed from the same level as the pattern item. 
	 */

	@Override
	public boolean match(SyntacticNode ruleLeftHandSide, SyntacticNode inputTree) {
		boolean match = false;
		
		boolean considerCetera = false;
		String ceteraLabel = "";
		
		//Atomic node
		if (ruleLeftHandSide instanceof AtomicSyntacticNodeImpl) {
			// Atomic patterns match exactly as in the base class.
			match = this.matchAtomicNode(ruleLeftHandSide, inputTree);
		}
		
		List<SyntacticNode> remainingNodes = new LinkedList<SyntacticNode>();
		
		
		//Neither atomic, necessarily complex
		//I.e. an Expression which is not a variable
		//Checks label match + children which haven't been consumed
		//by +.

		if ((ruleLeftHandSide instanceof ComplexSyntacticNodeImpl)
				&& (inputTree instanceof ComplexSyntacticNodeImpl)) 
		{
			ComplexSyntacticNodeImpl inputComplex = (ComplexSyntacticNodeImpl) inputTree;
			ComplexSyntacticNodeImpl pattern = (ComplexSyntacticNodeImpl) ruleLeftHandSide;
			String rootLabel = pattern.getCat(); //e.g. +Sentence
			String rootOfInput = inputComplex.getCat(); //e.g. S

			//Expression too can be either 1) labelled noun phrase NP
			//2) labelled variable !Subject
			
			if (rootLabel.startsWith("!")){
				// A "!" root matches any label and records the matched one for build.
				this.namedLabels.put(rootLabel,rootOfInput);
				match = true;}
			else {match = rootLabel.equalsIgnoreCase(rootOfInput);}
				
			
			if (trace && match) {
						System.out.println("Root label match found:");
						System.out.print(rootLabel); System.out.print(" matches "); System.out.println(rootOfInput);
			}
					


			//Checks to see if remaining children match pattern.
			//Store remaining children which are unmatched.

			if (match) {
				// Working copy of the input children. Each matched pattern child removes one, so
				// whatever is left over is what cetera captures.
				for (int n=0; n<inputComplex.howManyChildren(); n++) {
					remainingNodes.add(inputComplex.getChild(n));
				}
				//For all children in the actual syntactic rule pattern (or cetera, if that),
				//the current input child has to match one of the children of the input complex node
		

				boolean childrenMatchSoFar = true;
				
				//Subtree variables take what the other children leave: they are matched in a second pass
				for (int pass=0; pass<2; pass++)
				for (int n=0; childrenMatchSoFar && (n<pattern.howManyChildren()); n++) {
					SyntacticNode nextInLeftHandRule = pattern.getChild(n);
					// Pass 0 handles only non-"?" children and pass 1 only "?" children, so a
					// subtree variable cannot take a child that a constant needs. For example,
					// pattern (S ?X NP) against input (S NP VP): in pass 0, NP takes NP; in pass
					// 1, ?X takes VP.
					if ((pass == 1) != nextInLeftHandRule.getCat().startsWith("?")) continue;
					
					//First case: this child is CETERA
					if (nextInLeftHandRule.getCat().equalsIgnoreCase("+")){

						//Remember: cetera need to be processed after all other children...
						considerCetera = true;
						// The cetera child's text is its key. The capture is only stored after
						// both passes, once all explicit children have taken theirs.
						ceteraLabel = nextInLeftHandRule.getText();
						if (trace){
						System.out.println("Cetera to be considered for this subtree, with label: ");
						System.out.println(ceteraLabel);			
					}
					}
					else { //no CETERA: child needs to match some remaining child !

						boolean localMatch = false;

						Iterator<SyntacticNode> iterChildren = remainingNodes.iterator();
						

						while (! localMatch && iterChildren.hasNext()) {
							SyntacticNode nextChildToCheck = iterChildren.next();
							// The first remaining child that matches is taken, with no
							// backtracking. A failed attempt can still leave bindings in the named
							// maps.
							localMatch = this.match(nextInLeftHandRule, nextChildToCheck);
							if (trace){
							System.out.println("Checking children for match");
							System.out.println(nextInLeftHandRule); System.out.print(" against "); System.out.println(nextChildToCheck);
							System.out.print("Match equals: "); System.out.println(localMatch);
						}
						}
						if (localMatch) {
							match = match && childrenMatchSoFar && localMatch;
							
							// Removal through the iterator keeps the same input child from
							// matching two pattern children.
							iterChildren.remove(); 
							//Removes the matchign child from the list of remaining children,
							//so other subsequent matching children needs to match other items.
							if (trace){
							System.out.println("Found matching child for:");
							System.out.println(nextInLeftHandRule);
                              }
						}
						else {
							// Ends both passes, since the inner loop condition checks this flag.
							childrenMatchSoFar = false; 
							match = false;
							if (trace){
							System.out.println("No matching child found!");
						    }
						}
					}
			}
				//Without cetera, every child of the input has to be matched
				if (!considerCetera && !remainingNodes.isEmpty()) match = false;

        }

        }
		
		
		if (trace & match){
			System.out.println("MATCHED!");
			System.out.println(ruleLeftHandSide);
			System.out.println("TO");
			System.out.println(inputTree);
			System.out.println("Remaining nodes are:\n");
			System.out.println(remainingNodes);
		    	   }
		
		//Register the unmatched children under the cetera label
		
		if (considerCetera) {
		
			// Stored even when the match failed, which overwrites any earlier capture under the
			// same label.
			SyntacticNode [] childrenOfInput = new SyntacticNode[remainingNodes.size()];
			int n = 0;
			for (SyntacticNode nextNode: remainingNodes) 
			{
				childrenOfInput[n] = nextNode;
				n++;
			}
			this.namedCeteraArrays.put(ceteraLabel, childrenOfInput);
		}

		
		return match;
	}

	@Override
	public SyntacticNode build(SyntacticNode rightHandSide) {
		//Unlike regular old treerewriter, the builder has to take care of
		//finding additional children
		
		SyntacticNode output = null;

		//Atomic node
		if (rightHandSide instanceof AtomicSyntacticNodeImpl) {
			AtomicSyntacticNodeImpl atom = (AtomicSyntacticNodeImpl) rightHandSide;
			String name = atom.getCat();
			String lex = atom.getLex();
			//Variable
			if (name.startsWith("?")) {
				output = this.namedSubtrees.get(name);
				if (trace){
					System.out.println("Retrieving named subtree:");
				    System.out.println(output);
				}
			}
			//Root-swallowing variable
			else if (lex.startsWith("¿")){
				output = SyntaxNodeFactory.buildComplexNode();
				output.setCat(this.findMatchingStringValue(name));
				{SyntacticNode [] childrenToUse = this.namedSubtreeArrays.get(lex);
				for (int n=0;n<childrenToUse.length;n++)
				output.add(childrenToUse[n]);
			}
			}				
			//Atomic constant here
			else {output = SyntaxNodeFactory.buildAtomicNode(this.findMatchingStringValue(name), this.findMatchingStringValue(atom.getLex()));}
		}
		
		//Complex node C
		if (rightHandSide instanceof ComplexSyntacticNodeImpl) {
			output = SyntaxNodeFactory.buildComplexNode();
			ComplexSyntacticNodeImpl pattern = (ComplexSyntacticNodeImpl) rightHandSide;
			String rootLabel= pattern.getCat();
			output.setCat(this.findMatchingStringValue(rootLabel));

			for (int n=0; n<pattern.howManyChildren(); n++) {
				
				SyntacticNode nextChildInPattern = pattern.getChild(n);
				
				//CETERA OCCUR: Add all remaining children
				if (nextChildInPattern.getCat().equalsIgnoreCase("+")){
					
					// A "+" child splices the captured children in at its own position among the
					// built children.
					String ceteraLabel = nextChildInPattern.getText();

					SyntacticNode [] childrenToUse = this.namedCeteraArrays.get(ceteraLabel);
				
					if (trace){
						System.out.println("Found cetera for this subtree:");
						System.out.println(ceteraLabel);
						System.out.println(childrenToUse);
						for (int m=0; m<childrenToUse.length; m++){
							System.out.println(childrenToUse[m]);
						}
					}
					
					for (int m=0; m<childrenToUse.length; m++){
						output.add(childrenToUse[m]);
					if (trace){
						System.out.println("Adding remaining child:");
						System.out.println(childrenToUse[m]);
					}
					}
					
				}
				else{
				
				
				SyntacticNode nextChild = this.build(nextChildInPattern);
				output.add(nextChild);
				if (trace){
					System.out.println("Adding child:");
					System.out.println(nextChild);
   	                }
				}
			}

		return output;	  
		}
		return output;
		}


}
