package nil.parser.spare.chart.dataStructures;

import java.util.LinkedList;

import nil.parser.spare.chart.constituent.impl.ConstituentImpl;
import nil.parser.spare.chart.constituent.impl.ConstituentStatImpl;
import nil.parser.spare.chart.rule.Rule;

/**
 * This arc carries a probability that starts at the rule's value and adds the value of each
 * constituent given at construction.
 */
public class ArcStat extends Arc{
	
	protected double probability;
	
	/** 
	 * This is the basic <code>Arc</code> constructor 
	 * for empty <code>Arc</code>.
	 * 
	 * @param rule the rule to base the arc on.
	 * @param startPos the start index in the rule.
	 * @param endPos up to where the rule covers the sentence.
	 */
	public ArcStat(Rule rule, int startPos, int endPos){
		super(rule, startPos, endPos);
		// An empty arc holds just the rule's probability.
		this.probability = rule.getProbability();
	}
	
	/**
	 * This constructor creates an Arc preconfigured with found constituents: 
	 * it derives the ruleIndex and the probability from the given list of constituents.
	 * 
	 * @param rule
	 * @param startPos
	 * @param endPos
	 * @param completedConstituents
	 */
	public ArcStat(Rule rule, int startPos, int endPos, LinkedList<ConstituentImpl> completedConstituents){
		super(rule,startPos,endPos,completedConstituents);
		this.probability = rule.getProbability();
		// Every listed constituent must be a ConstituentStatImpl, or a ClassCastException is
		// thrown. A rule at 0.5 with constituents 0.2 and 0.1 gives 0.8.
		for (ConstituentImpl constituent : completedConstituents){
			ConstituentStatImpl constStat = (ConstituentStatImpl) constituent;
			this.probability += constStat.getProbability();
		}
	}
	
	public double getProbability(){
		return probability;
	}
	
	/**Returns a new arc with the same rule, positions and completed constituents.*/
	public Object clone(){
		// Building through the constructor recomputes the probability from the rule and the copied
		// constituents.
		LinkedList<ConstituentImpl> newCompletedConstituents = new LinkedList<ConstituentImpl>();
		ConstituentImpl constArray[] = this.getCompletedConstituents();
		for (int i = 0; i < constArray.length; i++){
			newCompletedConstituents.add(constArray[i]);
		}
		ArcStat newArc = new ArcStat(this.getRule(),this.getStartPos(),this.getEndPos(),newCompletedConstituents);
		return newArc;
	}
}
