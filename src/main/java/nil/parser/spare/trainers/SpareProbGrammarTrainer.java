/*
 * Same tree walk as SpareGrammarTrainer, but each inner node adds a RuleStatImpl instead of a
 * RuleImpl; leaves still go into the lexicon unchanged. main trains on the English treebank
 * through the inherited run.
 */
package nil.parser.spare.trainers;

import java.util.LinkedList;
import java.util.StringTokenizer;

import nil.parser.spare.chart.rule.impl.RuleStatImpl;
import nil.types.syntactic.AtomicSyntacticNodeImpl;
import nil.types.syntactic.ComplexSyntacticNodeImpl;
import nil.types.syntactic.SyntacticNode;

public class SpareProbGrammarTrainer extends SpareGrammarTrainer {
	
	static String disk = "J";
			
	
	
	/**
	 * Every rule added to the inherited grammar is a RuleStatImpl. Control flow, splitting on
	 * single spaces and child order match the parent's walk.
	 */
	@Override
	public void expand(SyntacticNode tree) {
		
		
		if(tree instanceof AtomicSyntacticNodeImpl) {
			
			String word = ((AtomicSyntacticNodeImpl)tree).getLex();
			String category = tree.getCat();
			
			lexicon.associateCategory(word, category);
			
		}
		
		if(tree instanceof ComplexSyntacticNodeImpl) {
			
			ComplexSyntacticNodeImpl complex = (ComplexSyntacticNodeImpl)tree;
			
			String leftSide = tree.getCat();
			String body = complex.getBodyOfRuleUsed();
			
			StringTokenizer st = new StringTokenizer(body, " ");
			
			LinkedList<String> rightSide = new LinkedList<String>();
			
			while(st.hasMoreTokens()) {
				String next = st.nextToken();
				rightSide.add(next);
			}
			
			RuleStatImpl rule = new RuleStatImpl(leftSide, rightSide);
			grammar.addRule(rule);
			
			for(int n = 0; n < complex.howManyChildren(); n++) {
				expand(complex.getChild(n));				
			}
			
			return;
		}
		
	}
	
	
	
	
	
	
	public static void main(String[] args) {
		
		SpareProbGrammarTrainer trainer = new SpareProbGrammarTrainer();
		
		trainer.run("English");
		
	}
	
	
	
	
	
	
	
}
