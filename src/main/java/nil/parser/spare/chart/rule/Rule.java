/*
 * A grammar rule rewriting one left-side symbol into right-side symbols, with count and
 * probability.
 */
package nil.parser.spare.chart.rule;

public interface Rule extends Comparable {
	
	public String getLeftSide();

	public String[] getRightSide();

	public void incrementCount();
	
	public double getProbability();

	public boolean equals(Object obj);
	
	public String toString();
	
}
