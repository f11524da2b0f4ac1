package nil.parser.spare.chart.dataStructures;

import java.util.LinkedList;

import nil.parser.spare.chart.constituent.impl.ConstituentImpl;
import nil.parser.spare.chart.rule.Rule;

/** This class represents an {@link nil.parser.spare.chart.dataStructures.Arc Arc} like in <i>dotted</i> rules, used in the so called chart parsers.
 * For an explanation of <i>chart parsing</i>, see the documentation in {@link nil.parser.spare.chart.dataStructures.Chart Chart}.
 * <p>
 * Number of constituents:
 * <ul>
 * 	<li> 0: points before first constituent </li>
 * 	<li> i: constituent i is marked now [i,...]</li>
 *  </ul>
 * 	For an <code>Arc</code> <i>arc</i> the following holds:
 * <ul>
 * 	<li> <code>arc.getRule().getRightSide().length == arc.getRuleIndex()</code> iff <i>arc.isCompleted() == true</i></li>
 *  </ul>
 *  
 * @see nil.parser.spare.chart.dataStructures.Chart Chart
 * 
 * TODO: Constructor and isCompleted() could check rule indices for correctness: 1 <= ruleIndex <= rule.getRightSide() == completedConstituents.length.
 */
public class Arc{
	/** 
	 * The <code>Rule</code> this arc is based on.
	 */
	private Rule rule;
	/** 
	 * the number of constituents 
	 * found for the rule 
	 */
	private int ruleIndex;
	/**
	 * The starting position of the first of the 
	 * adjacency constituents found in the completed constituents list, linked 
	 * to the ruleIndex. (The ruleIndex points after the last constituent found in the list). 
	 * NOT THE STARTING POSITION OF THE RULE!!! 
	 */
	private int startPos;
	/** Denotes the end of the span that is covered by this <code>Arc</code>. */
	private int endPos;
	/**  
	 * The constituents already found for the RightSide of this <code>Arc</code>
	 * till the current ruleIndex was reached. This is actually a 
	 * <code>LinkedList</code> storing the adjacency starting at the startPos
	 * (updated,when some constituent is extending the arc) and ending with the
	 * last found constituent
	 */
	private LinkedList<ConstituentImpl> completedConstituents;
	
	/** 
	 * This is the basic <code>Arc</code> constructor 
	 * for empty <code>Arc</code>.
	 * 
	 * @param rule the rule to base the arc on.
	 * @param startPos the start index in the rule.
	 * @param endPos up to where the rule covers the sentence.
	 */
	public Arc(Rule rule, int startPos, int endPos){
		// The dot stands before the first right side symbol, and nothing has been found yet.
		this.rule = rule;
		this.startPos = startPos;
		this.endPos = endPos;
		this.ruleIndex = 0;
		this.completedConstituents = new LinkedList<ConstituentImpl>();		
	}
	
	/** This constructor creates an Arc preconfigured with found constituents: 
	 * it derives the ruleIndex from the given list of constituents.
	 * 
	 * @param rule
	 * @param startPos
	 * @param endPos
	 * @param completedConstituents
	 */
	public Arc(Rule rule, int startPos, int endPos, LinkedList<ConstituentImpl> completedConstituents){
		this.rule = rule;
		// The index comes from the list size. The list is copied, so later changes to the caller's
		// list don't reach this arc, but the constituents themselves are shared.
		this.ruleIndex = completedConstituents.size();
		this.startPos = startPos;
		this.endPos = endPos;
		this.completedConstituents = new LinkedList<ConstituentImpl>();
		this.completedConstituents.addAll(completedConstituents);		
	}
	
	/**Returns true, iff the ruleIndex equals to the Arc right hand side size*/
	public boolean isCompleted() {
		// Only exact equality counts as completed. An index past the right side length is reported
		// as not completed.
		if(this.ruleIndex == this.rule.getRightSide().length) {
			return true;
		}
		return false;
	}
	
	/**
	 * @return int
	 */
	public int getEndPos() {
		return endPos;
	}

	/**
	 * @param endPos The endPos to set.
	 */
	public void setEndPos(int endPos) {
		this.endPos = endPos;
	}

	/**
	 * @return Returns the rule.
	 */
	public Rule getRule() {
		return rule;
	}

	/**
	 * @param rule The rule to set.
	 */
	public void setRule(Rule rule) {
		this.rule = rule;
	}

	/**
	 * @return Returns the ruleIndex.
	 */
	public int getRuleIndex() {
		return ruleIndex;
	}

	/**
	 * @param ruleIndex The ruleIndex to set.
	 */
	public void setRuleIndex(int ruleIndex) {
		this.ruleIndex = ruleIndex;
	}

	/**
	 * @return int
	 */
	public int getStartPos() {
		return startPos;
	}

	/**
	 * @param startPos The startPos to set.
	 */
	public void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	/**
	 * Returns the completed constituents
	 * @return ConstituentImpl[]
	 */
	public ConstituentImpl[] getCompletedConstituents() {
		ConstituentImpl result[] = new ConstituentImpl[this.completedConstituents.size()];
		// toArray gives an Object array, so it is copied into a typed one. Each call returns a new
		// array, and writing to it leaves the list untouched.
		System.arraycopy(this.completedConstituents.toArray(),0,result,0,result.length);
		return result;
	}
	
	/**
	 * Callers must make sure the constituent matches getNextSymbol and starts at the current
	 * endPos. Neither is checked, and startPos stays as it is.
	 */
	public void extend(ConstituentImpl constituent){
		this.completedConstituents.add(constituent);
		this.endPos = constituent.getEndPos();
		this.ruleIndex++;		
	}
	
	/**Returns the string of the next rule element that has to be
	 * found for this arc.*/
	public String getNextSymbol(){
		// Calling this on a completed arc throws ArrayIndexOutOfBoundsException.
		return this.rule.getRightSide()[ruleIndex];
	}
	
	/**Returns a new arc with the same rule, positions and completed constituents.*/
	public Object clone(){
		// The copy gets its own list, but it shares the rule and the constituent objects.
		Arc newArc = new Arc(rule,startPos,endPos,completedConstituents);
		return newArc;
	}
	
	/**Returns true, iff given arc has the same rule, rule index, startPos, endPos and completed constituents*/
	public boolean equals(Object obj){
		boolean isEqual = false;
		if ((obj instanceof Arc)){
			Arc givenArc = (Arc) obj;
			isEqual = this.getRule().equals(givenArc.getRule()) && 
			this.getStartPos() == givenArc.getStartPos() && 
			this.getEndPos() == givenArc.getEndPos();
			isEqual = isEqual && this.getRuleIndex() == givenArc.getRuleIndex();
			// At index 0 the lists are not compared, so arcs from either constructor with no
			// constituents can be equal.
			if (this.getRuleIndex() > 0){ // if there are completed constituents for this arc
				ConstituentImpl constituentsThisArc[] = this.getCompletedConstituents();
				ConstituentImpl constituentsGivenArc[] = givenArc.getCompletedConstituents();
				isEqual = isEqual && constituentsThisArc.length == constituentsGivenArc.length;
			    if (isEqual){
					for (int i = 0; i < constituentsThisArc.length; i++){
						isEqual = isEqual && constituentsThisArc[i].equals(constituentsGivenArc[i]); 
					}
					return isEqual;
			    }
			}
		}
		return isEqual;		
	}
	
	public String toString(){
		StringBuffer stringForArc = new StringBuffer();
		stringForArc.append("ARC: (");
		stringForArc.append(this.getStartPos());
		stringForArc.append(",");
		stringForArc.append(this.getEndPos());
		stringForArc.append(") ");
		stringForArc.append(" Rule index: ");
		stringForArc.append(this.getRuleIndex());		
		stringForArc.append(" ");
		stringForArc.append(this.getRule().getLeftSide());
		stringForArc.append(" -> ");
		String ruleBody[] = this.getRule().getRightSide();	
		for (int j = 0; j < ruleBody.length; j++){		
			// " o " marks the dot. For det noun with one found it prints " det o  noun", and a
			// completed arc shows no marker.
			if (j == this.getCompletedConstituents().length){
				stringForArc.append(" o ");
			}
			stringForArc.append(" ");
			stringForArc.append(ruleBody[j]);
		}	
		ConstituentImpl alreadyHas[] = this.getCompletedConstituents();
		if (alreadyHas.length >= 1){
			stringForArc.append("\nand I already have found the following constituents:\n ");
			for (int i = 0; i < alreadyHas.length; i++){
				stringForArc.append(" ");
				stringForArc.append(alreadyHas[i]);
				stringForArc.append("\n");
			}
		} else {
			stringForArc.append("\ncurrently empty.\n ");
		}
		return stringForArc.toString();
	}
}
