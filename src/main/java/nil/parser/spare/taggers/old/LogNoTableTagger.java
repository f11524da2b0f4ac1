package nil.parser.spare.taggers.old;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.ngrams.NGram;
import nil.parser.spare.taggers.types.TaggedToken;

/**
 * A variation on the NoTable version that accumulates the probabilities
 * through exponentials.
 * 
 */
public class LogNoTableTagger extends NoTableProbTagger
	{
	//——————————————————————————————————————————————————————————————————————————
	
	
	public LogNoTableTagger()
		{
		}
	//——————————————————————————————————————————————————————————————————————————
	
	
	/**
	 * This is the heart of the whole system! Computes the probability of one
	 * sequence of Part of Speech tags happening at the same time and in this
	 * order.
	 * 
	 * <p>Bear in mind this version in NoTable, that is, does not use a table
	 * to store all possible sequences and their probability. Once the main
	 * method has tried one, it only rembers if it is most likely so far.
	 *
	 * @param tagging	an array of TaggedTokens to calculate probability for
	 * @return			the probability of the whole tagging occurring
	 *					back to back
	 */
	public double computeProbabilityOfGivenTagging( TaggedToken[] tagging )
		{
		// Terms are summed and exponentiated once at the end, so the result equals the product of
		// exp(term). This is a probability product only when the token probabilities and n-gram
		// estimates are logarithms.
		double prob = 0;

		// sequence special initial tokens till the beginning of the tagging...
		List<TaggedToken> operatingListOfTaggedTokens = new LinkedList();
		// The same border token wraps both ends, so n tokens give n+1 bigrams. Three tokens make a
		// list of 5, loop positions 1..4, and four windows: OUT-t0, t0-t1, t1-t2, t2-OUT.
		TaggedToken borderToken = new TaggedToken( "OUT", "OUT", 1 );
		operatingListOfTaggedTokens.add( borderToken );
		
		for( int n = 0; n < tagging.length; n++ )
			operatingListOfTaggedTokens.add( tagging[ n ] );
			
		operatingListOfTaggedTokens.add( borderToken );

		List<TaggedToken> nextNTokensToConsider = new LinkedList();

		// sliding window of two tokens, starting with border tokens
		nextNTokensToConsider.add( borderToken );
		// The window starts as [OUT, OUT] and the loop starts at 1, so the leading border is never
		// scored on its own.
		nextNTokensToConsider.add( borderToken );
		
		// go through the tokens comprising nGrams...
		// ... and over the tokens and the trailing border token
		for( int position = 1; position < operatingListOfTaggedTokens.size(); position++ )
			{
			
			// add prob of tagtoken to prob of tag to prob of n gram
			TaggedToken nextToken = operatingListOfTaggedTokens.get( position );
			// The trailing border contributes its probability 1 to the sum. Every tagging gets it,
			// so rankings between taggings do not change.
			double probOfTag = nextToken.getProbability();
			nextNTokensToConsider.remove( 0 );
			nextNTokensToConsider.add( nextToken );
			String ngramName
					= super.buildNGramName( nextNTokensToConsider );
			// ng is used only for the console message; the score comes from the estimate either
			// way.
			NGram ng = ngramModel.getNGram( 2, ngramName );
			
			if( ng == null )
				System.out.println( "No entry found for ngramName "
							+ ngramName );
			
			// a missing n-gram is estimated from its parts
			double probOfNgram = ngramModel.estimateProbabilityForNGram( 2, ngramName );
			
			prob += probOfTag + probOfNgram;
			}// end for
		prob = Math.exp( prob );

		return prob;
		}
	//——————————————————————————————————————————————————————————————————————————


	//——————————————————————————————————————————————————————————————————————————
	}// end class
