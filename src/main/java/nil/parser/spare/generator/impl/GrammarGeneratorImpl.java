package nil.parser.spare.generator.impl;

import java.io.IOException;

import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.grammar.builder.GrammarBuilderFactory;
import nil.parser.spare.chart.rule.Rule;
import nil.parser.spare.generator.GrammarDrivenGenerator;
import nil.parser.spare.generator.RuleSelector;
import nil.types.syntactic.SyntacticNode;
import nil.types.syntactic.SyntaxNodeFactory;

/**
 * The Pseudo code for the algorithm: 
 * 
 * load the grammar
 * initialise the nLG engine 
 * 
 * select the Start Symbol 
 * set it as the current symbol
 * 
 * while current Symbol is NON terminal 
 * 	select the rule corresponding to the current symbol that is the left hand side of 
 *  that rule 
 *  
 *  if we can select a rule 
 *  	 if it's a binary structure 
 *  		 traverse it recursively and replace it by the terminal symbols and 
 *  	     build the resulting tree 
 *  	 else 
 *  	 	 select one or more terminal and add them to the resulting tree 
 *  
 * */
public class GrammarGeneratorImpl implements GrammarDrivenGenerator {
	
	protected Grammar grammar;
	
	protected RuleSelector selector;
	
	/*
	 * Empty Constructor
	 * */
	public GrammarGeneratorImpl(){
		
		// Construction reads the grammar file.
		initialise();
		
	}

	@Override
	public SyntacticNode generate(String symbol) {
		// Prints each visited symbol to standard output.
		System.out.println(symbol);
		SyntacticNode tree = null;
		Rule[] rulesAvailable = grammar.getRulesByLeftSide(symbol);
		
		// A symbol that is no rule's left side is treated as terminal.
		if(rulesAvailable.length != 0){
			//call the rule selector to get the best rule
			 Rule selectedRule = selector.select(rulesAvailable);
			 
			 //get the sequence of symbols to construct the tree
			 String[] sequenceOfSymbols = selectedRule.getRightSide();
			 
			 //initiliase the tree node with the left hand side
			 tree = SyntaxNodeFactory.buildComplexNode();
			 tree.setCat(symbol);
			 
			 //build the tree
			 for(int n=0; n < sequenceOfSymbols.length; n++){
				String nextSymbol = sequenceOfSymbols[n];
				SyntacticNode subTree = null;
				subTree = generate(nextSymbol);
				tree.add(subTree);
			 }
			 
			 return tree;
			 
		}
		else{
			/**
			 * If I don't get any rule, then that symbol is terminal 
			 * and I can construct the node
			 */
			tree = SyntaxNodeFactory.buildAtomicNode(symbol,"***");
			return tree;
		}
	}

	@Override
	public SyntacticNode generate(String terminalSymbol, double prob) {
		
		return null;
	}
	
	/**
	 * Creates an instance of a statistical grammar
	 * @param fullRulesAddress The full address of the file holding the rules
	 */
	public Grammar buildGrammar(String fullRulesAddress) {
		Grammar grammar = null;

		try {
			// On IOException the error is printed and null is returned, leaving grammar null for
			// generate.
			grammar = GrammarBuilderFactory
					.newStatGrammarBuilder().newGrammar(fullRulesAddress);
		} catch (IOException e) {
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
		return grammar;
	}
	
	public void initialise(){
		
		// The path is relative to the working directory.
		grammar = this.buildGrammar("resources/English/trainedResources/trainedGrammar28-08-2008.txt");
		
		// Alternates picks of the most frequent rule with random picks.
		selector = new HybridRuleSelectorImpl();
		
	}
}
