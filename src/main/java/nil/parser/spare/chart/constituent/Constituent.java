package nil.parser.spare.chart.constituent;

/** The central representational unit in the SPAR chart parser.
 *  For a definition and explanation of the concept see {@link nil.parser.spare.chart.dataStructures.Chart Chart}.
 *
 *  Constituents can be created by instantiating a class that implements this interface.
 *  
 *  @see nil.parser.spare.chart.constituent.impl.ConstituentImpl ConstituentImpl
 *  @see nil.parser.spare.chart.constituent.impl.ConstituentStatImpl  ConstituentStatImpl
 */
public interface Constituent extends Comparable {
		
	/** This method returns the grammar symbol as a {@link java.lang.String String} that this constituent represents.
	 * For an explanation of the concept of a grammar symbol see the documentation in {@link nil.parser.spare.chart.grammar.Grammar Grammar}.
	 * 
	 * @return the grammar symbol that the constituent represents
	 * @see nil.parser.spare.chart.grammar.Grammar
	 */
	public String getGrammarSymbol();
	
	/** This method returns the word token as a {@link java.lang.String String} this constituent encodes.
	 * If this method returns <code>null</code> the constituent is a non-terminal (hence not a lexical rule result).
	 * 
	 * @return the word token the constituent encodes or <code>null</code>
	 */	
	public String getToken();
	
	/** This method returns an array of the child constituents this constituent was built from. 
	 * If the member returns null, this constituent can be seen as lexical.
	 * Having a empty array is also possible, though this is only viable for empty rules like "A -> e" (e for empty).
	 * 
	 * @return the children that were built into the parent constituent
	 */
	public Constituent[] getChildren();	
		
	/**
	 * Get the probability if the {@link Constituent Constituent} encodes a stochastic grammar symbol or <code>0.0</code>.
	 * Note: A return value of <code>0.0</code> means either that the constituent is a lexical rule or a non-terminal without any or with null probabilities.
	 * 
	 * @return the probability of the stochastic grammar symbol the constituent encodes or 0.0 if the constituent is of a completely non-stochastic type.  
	 */
	public double getProbability();
}
