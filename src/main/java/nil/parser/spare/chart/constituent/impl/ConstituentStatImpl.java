/*
 * Adds a probability to a constituent and ranks constituents by it, with higher values sorting
 * first. Constructors without a prob argument leave it at 0.0, and the inner-node constructor that
 * takes a prob adds the children's values to it.
 */
package nil.parser.spare.chart.constituent.impl;

public class ConstituentStatImpl extends ConstituentImpl {
	protected double probability;

	public ConstituentStatImpl(int startPos, int endPos, String symbol, ConstituentImpl[] children) {
		super(startPos, endPos, symbol, children);
	}
	
	public ConstituentStatImpl(int startPos, int endPos, String symbol, String token){
		super(startPos, endPos, symbol, token);
	}
	
	/**
	 * Probability is prob plus the sum of the children's probabilities: 0.5 with children at 0.2
	 * and 0.1 gives 0.8. Children must be non-null here.
	 */
	public ConstituentStatImpl(int startPos, int endPos, String symbol, ConstituentImpl[] children, double prob) {
		super(startPos, endPos, symbol, children);
		this.probability = prob;
		for (int i = 0; i < children.length; i++){
			this.probability += children[i].getProbability();
		}
	}
	
	public ConstituentStatImpl(int startPos, int endPos, String symbol, String token, double prob){
		super(startPos, endPos, symbol, token);
		this.probability = prob;
	}
	
	public double getProbability(){
		return probability;
	}
	
	/**
	 * The arguments are swapped so the order is descending: this at 0.2 against a given 0.5
	 * returns 1, placing this after. Comparing against any other type returns 0.
	 */
	public int compareTo(Object obj) {
		int result = 0;
		if (obj instanceof ConstituentStatImpl){
			ConstituentStatImpl givenConst = (ConstituentStatImpl) obj;
			result = Double.compare(givenConst.getProbability(),this.getProbability());
		}
		return result;
	}
	
	public String toString(){
		StringBuffer out = new StringBuffer();
		out.append("Probability: ");
		out.append(probability);
		out.append("\n");
		out.append(" ");
		out.append(super.toString());
		return out.toString();
	}
}
