package nil.parser.spare.rewriters.impl;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.parser.spare.rewriters.TreeRewriter;
import nil.types.syntactic.AtomicSyntacticNodeImpl;
import nil.types.syntactic.ComplexSyntacticNodeImpl;
import nil.types.syntactic.SyntacticNode;
import nil.types.syntactic.SyntaxNodeFactory;
import nil.types.syntactic.SyntaxTreeParser;
import nil.utils.FileToStringReader;

/**
 * Rewrites syntax trees with rules of the form "PATTERN => RESULT", read from a file. Bindings
 * made while matching stay in the three maps and are never cleared, so a later rule can see stale
 * values under the same name.
 */
public class TreeRewriterImpl implements TreeRewriter {

	boolean trace = false;
	
	List<String> rules = new LinkedList<String>();

	//Stores subtrees currently being matched
	HashMap<String, String> namedLabels; 
	HashMap<String, SyntacticNode> namedSubtrees;
	HashMap<String, SyntacticNode[]> namedSubtreeArrays;

	SyntaxTreeParser parser = new SyntaxTreeParser();
	
	public TreeRewriterImpl() {
		this.namedLabels = new HashMap<String, String>();
		this.namedSubtrees = new HashMap<String, SyntacticNode>();
		this.namedSubtreeArrays = new HashMap<String, SyntacticNode[]>();
	}
	
	@Override
	public void enableTrace() {this.trace = true;}

	@Override
	public void disableTrace() {this.trace = false;}
	
	@Override
	public void loadRuleSet(String fileAdress) {this.rules = this.readRulesFromFile(fileAdress);}

	/**
	 * Return the part of a Paramodulation-style rule which
	 * shows the pattern to be matched.
	 * <code>(PATTERN => RESULT)</code>
	 */
	public String getLeftHandSide(String rule) {
		String leftHandSide = "";
		// Splits at the first "=>". For example, "(A) => (B)" gives "(A) " here and " (B)" on the
		// right. Without "=>", both sides are empty.
		if (rule.contains("=>")) {leftHandSide = rule.substring(0,rule.indexOf("=>"));}
		return leftHandSide;
	}

	/**
	 * Return the part of a Paramodulation-style rule which
	 * shows the result to be generated.
	 * <code>(PATTERN => RESULT)</code>
	 */
	public String getRightHandSide(String rule) {
		String rightHandSide = "";
		// The +2 skips the arrow itself.
		if (rule.contains("=>")) {rightHandSide = rule.substring(rule.indexOf("=>")+2, rule.length());}
		return rightHandSide;
	}
	
	/**
	 * Read-in a series of paramodulation-style rules to rewrite
	 * a syntactic tree.
	 * <br> - Lines starting with ; are comments, not read. 
	 *  
	 * @param fileAddress - Local address of the file where
	 * * the rules to read are stored.
	 * @return
	 * 		  A list of rules
	 */
	public List<String> readRulesFromFile(String fileAddress) {
		List<String> trees = new LinkedList<String>();
		String  record = null;

		String tree = ""; 
		//Buffer holding the incoming tree to be analyzed

		String grammarString = FileToStringReader.readTextFromFile(fileAddress);
		//Returns a string with all words from the file
		

		StringTokenizer tokenizer4lines = new StringTokenizer(grammarString,"\n");
		//Breaks the string into individual lines.
		//Line level
		while (tokenizer4lines.hasMoreTokens())
		{  record = tokenizer4lines.nextToken();
			// A ";" line is skipped anywhere, including inside a rule.
			if (! record.startsWith(";")) //Lines starting with ; are comments
			{

			// Markers are compared ignoring case but not trimmed. Lines between markers are joined
			// by single spaces, so "(S" and "(NP x))" become "(S (NP x))".
			if (record.equalsIgnoreCase("BEGIN-RULE"))
			//Reset the buffer for every new rule
			{ 
				tree = "";} 

			else 
				if (record.equalsIgnoreCase("END-RULE"))
				trees.add(tree);
			else {tree = tree.isEmpty() ? record : tree + " " + record;}
			//Add syntactic tree to the data
			}
		}
		
		return trees;
	}

	
	/**
	 * Retrieves a rule element from a paramodulation-style
	 * syntactic transformation rule. Returns the syntactic tree
	 * specified by the rule's left-hand or right-hand side,
	 * <code>null</code> if the element is <code>KILL</code>.
	 * 
	 * @param ruleElement
	 *        Left-hand or right-hand side of a paramodulation-style rule
	 * @return
	 *        either left-hand or right-hand syntactic tree
	 */
	public SyntacticNode parseRuleElement(String ruleElement) {
		SyntacticNode rulePatternTree = null;
		// KILL, in any case and with surrounding spaces, gives null. As a right side, this makes
		// apply return null, so rewriteTree skips later rules and drops the node from its parent.
		if (! ruleElement.trim().equalsIgnoreCase("KILL")) //Match-as-is & return-nothing mini-languages
			rulePatternTree = this.parser.parseStringForSyntaxTree(ruleElement);
		return rulePatternTree;
	}

	public boolean match(String name, String input) {
		boolean match = false;
		// A later match under the same "!" name overwrites the stored value.
		if (name.startsWith("!")) {
			//Case of a named node, e.g. !LeftConj
			//We store a name for the node, whose value can now be referred to.
			//And by referring to the name, the values must match.
			this.namedLabels.put(name, input); 
			match = true;

			}
		else {
			match = name.equalsIgnoreCase(input);
		}
		return match;
	}
	
	//Matching for atomic nodes

	public boolean matchAtomicNode(SyntacticNode ruleLeftHandSide, SyntacticNode inputTree) {
		boolean match = false;
		AtomicSyntacticNodeImpl atom = (AtomicSyntacticNodeImpl) ruleLeftHandSide;
		String name = atom.getCat();
		String lex = atom.getLex();

		//Variable type 1 : matches subtree
		if (name.startsWith("?")) {
			// A "?" category matches any input, atomic or complex, whatever the lexical item, and
			// binds it.
			this.namedSubtrees.put(name, inputTree);
			match = true;}

		//Atomic variable, lexical constant
		else if (inputTree instanceof AtomicSyntacticNodeImpl) {
			AtomicSyntacticNodeImpl atom2 = (AtomicSyntacticNodeImpl) inputTree;
			String name2 = atom2.getCat();
			String lex2 = atom2.getLex();
                // Category and lexical item both go through the "!" logic, so either one can be a
                // named wildcard.
                match =this.match(name, name2) && this.match(lex,lex2);}

		//Root-swallowing atomic node:
		//can match a non-atomic node.
		//Variable type2 = stores syntactic tree !
		else {
			ComplexSyntacticNodeImpl inputComplex = (ComplexSyntacticNodeImpl) inputTree;
			String rootOfInput = inputComplex.getCat();
			// An atomic pattern matches a complex input only if its lexical item starts with "¿".
			// For example, (NP ¿x) against an NP with children D and N stores [D, N] under "¿x".
			match = this.match(name, rootOfInput)
                            && lex.startsWith("¿");
			if (match) {
				//Register this as an array of subtrees !
				SyntacticNode [] childrenOfInput = new SyntacticNode[inputComplex.howManyChildren()];
				for (int n=0; n<inputComplex.howManyChildren(); n++) {
					childrenOfInput[n] = inputComplex.getChild(n);
				}
				this.namedSubtreeArrays.put(lex, childrenOfInput);}
			
		}
		
		return match;
	}
	
	/**
	 * Return <code>true</code> if the syntactic tree
	 * <code>ruleLeftHandSide</code> can be structurally matched
	 * with the parameter tree <code>inputTree</code>.
	 * <br>
     * Given two subtrees rooted by Z and T, we want to check
     * whether subtree Z = T.
<br>
	 * We recognize two possible label substitutions:
<br> - A label starting with the exclamation mark ('!') 
      will match any possible label from the tree
      it is being compared to.
<br> - A label starting with the question mark ('?') 
      will cause the value of this label to be replaced
      with whatever subtree is being matched.<br>
	 * Complex nodes match only if they have the same number of
	 * children and each child matches the child at the same position.
     * @param ruleLeftHandSide - Left hand side of the rule
     * @param inputTree - The input tree to be matched 
	 * @return
	 * <code>true</code> if the comparison is successful and 
	 * <code>false</code> otherwise. 
	 */
	public boolean match(SyntacticNode ruleLeftHandSide, SyntacticNode inputTree) {
		boolean match = false;
		
		//Atomic node
		if (ruleLeftHandSide instanceof AtomicSyntacticNodeImpl) {
			match = this.matchAtomicNode(ruleLeftHandSide, inputTree);

		}
		
		//Neither atomic, necessarily complex
		//I.e. an Expression which is not a variable
		//Checks label match + children if any
		if ((ruleLeftHandSide instanceof ComplexSyntacticNodeImpl)
				&& (inputTree instanceof ComplexSyntacticNodeImpl)) 
		{
			ComplexSyntacticNodeImpl inputComplex = (ComplexSyntacticNodeImpl) inputTree;
			ComplexSyntacticNodeImpl pattern = (ComplexSyntacticNodeImpl) ruleLeftHandSide;
			String rootLabel = pattern.getCat(); //e.g. S
			String rootOfInput = inputComplex.getCat(); //e.g. Sentence

			//A root label starting with ! matches any label
			//and stores the matched one under its name
			
			if (rootLabel.startsWith("!")){
				this.namedLabels.put(rootLabel,rootOfInput);
				match = true;}
			else {match = rootLabel.equalsIgnoreCase(rootOfInput);}

			// Child counts must be equal before any child is compared.
			match = match && pattern.howManyChildren() == inputComplex.howManyChildren();
			if (match) {
				for (int n=0; n<pattern.howManyChildren(); n++) {
					// Short-circuits, so after the first failing child no further children are
					// matched or bound.
					match = match && this.match(pattern.getChild(n), inputComplex.getChild(n));
				}
			}
			
		}
	return match;
	}

	/**
	 * Return <code>true</code> if the syntactic tree resulting
	 * from a parsed <code>leftHandSide</code> (a paramodulation-style
	 * rule element) can be structurally matched with the parameter
	 * tree <code>inputTree</code>.
	 * <br>
	 * We recognize two possible label substitutions:
<br> - A label starting with the exclamation mark ('!') 
      will match any possible label from the tree
      it is being compared to.
<br> - A label starting with the question mark ('?') 
      will cause the value of this label to be replaced
      with whatever subtree is being matched.<br><br>
	 * @param leftHandSide
     * @param inputTree - The input tree to be matched
	 * @return
	 * <code>true</code> if <code>leftHandSide</code> matches the
	 * structure of <code>inputTree</code>.
	 */
	public boolean match(String leftHandSide, SyntacticNode inputTree) {
		return this.match(this.parseRuleElement(leftHandSide), inputTree);
	}

	/**
	 * Return the string value for the specified label
	 * if there was any substitution.
	 * @param label - Name of a node in a syntactic tree
	 * @return
	 * The potentially substituted name of the node, 
	 * <code>label</code> if no substitution was performed.
	 */
	public String findMatchingStringValue(String label) {
		if (label.startsWith("!")) {
			// A "!" label that was never bound yields null.
			label = this.namedLabels.get(label);
		}
		return label;
	}
	
	/**
	 * Build the output syntactic tree corresponding to a 
	 * matched <code>rightHandSide</code> (according to perhaps
	 * substituted labels.
	 * @param rightHandSide - Right side of a rule which has
	 * been successfully matched
	 * @return
	 * The output syntactic tree.
	 */	
	public SyntacticNode build(SyntacticNode rightHandSide) {
		
		SyntacticNode output = null;

		//Atomic node
		if (rightHandSide instanceof AtomicSyntacticNodeImpl) {
			AtomicSyntacticNodeImpl atom = (AtomicSyntacticNodeImpl) rightHandSide;
			String name = atom.getCat();
			String lex = atom.getLex();
			//Variable
			if (name.startsWith("?")) {output = this.namedSubtrees.get(name);}
			//Root-swallowing variable
			else if (lex.startsWith("¿")){
				output = SyntaxNodeFactory.buildComplexNode();
				output.setCat(this.findMatchingStringValue(name));
				{SyntacticNode[] childrenToUse = this.namedSubtreeArrays.get(lex);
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
				SyntacticNode nextChild = this.build(pattern.getChild(n));
				output.add(nextChild);
			}

		return output;	  
		}
		return output;
		}

	/**
	 * Build the output syntactic tree corresponding to a 
	 * matched <code>rightHandSide</code> rule element 
	 * for paramodulation-style rules, according to
	 * perhaps substituted labels.
	 * @param rightHandSide - Right side of a rule which has been
	 * successfully matched
	 * @return
	 * The output syntactic tree.
	 */	
	public SyntacticNode build(String rightHandSide) {
		return this.build(this.parseRuleElement(rightHandSide));
	}
	
	/**
	 * Apply the rule to an input tree.
	 * Return the result of a successful entire match or
	 * the original tree if the pattern does not match.
	 * @param inputTree - The input tree to be matched 
	 * @param rule - The rule to be applied
	 * @return
	 * The resulting matched tree or the 
	 * unaltered parameter if there was no match.
	 */
	public SyntacticNode apply(String rule, SyntacticNode inputTree) {

		// Stays the unchanged input when the rule does not match.
		SyntacticNode outputTree = inputTree;

		String leftHandSide = this.getLeftHandSide(rule);
		if (trace){
			System.out.println("Checking input\n" + inputTree);
			System.out.println("  against\n" + leftHandSide);
		}
		if (this.match(leftHandSide,inputTree)) {
			if (trace){
				System.out.println("***************************!!!!!!!!!!!!!!");
				System.out.println("***************************!!!!!!!!!!!!!!");
				System.out.println("***************************!!!!!!!!!!!!!!");
				System.out.println("Appling rule to\n" + inputTree);
				 }
			
			//Build the rule's right side
			outputTree = this.build(this.getRightHandSide(rule));
			} 
		return outputTree;}

	@Override
	public SyntacticNode rewriteTree(SyntacticNode inputTree) {
		SyntacticNode outputTree = inputTree;
		SyntacticNode output = null;
		
		// Rules apply in file order at this node, each to the previous rule's result. Once a
		// result is null, the remaining rules are skipped.
		for (String rule : this.rules) { 
			if (outputTree != null) {
				outputTree = this.apply(rule, outputTree);
		}
		}

	//Recursively rewrite the children of a complex syntactic node 
			if (outputTree instanceof ComplexSyntacticNodeImpl) {
				ComplexSyntacticNodeImpl soFar = (ComplexSyntacticNodeImpl) outputTree;
				// A new node is built, so the input tree is not modified in place. Null children
				// are dropped.
				output = SyntaxNodeFactory.buildComplexNode();
				output.setCat(soFar.getCat());
				for (int n=0; n<soFar.howManyChildren(); n++){
					SyntacticNode nextChild = this.rewriteTree(soFar.getChild(n));
					if (nextChild != null) {output.add(nextChild);}
				}}
	
			else {output = outputTree; 
			}
			return output;
		}

}
