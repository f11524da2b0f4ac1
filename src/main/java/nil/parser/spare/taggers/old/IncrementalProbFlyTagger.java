package nil.parser.spare.taggers.old;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.taggers.types.TaggedToken;
import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * This implementation is an incremental variation on ProbabilisticTagger.
 * 
 * Instead of computing probabilities for whole sentences, it extends the
 * probability of one tagging over the next position in the input array and
 * tries to disambiguate as fast as possible.
 * 
 * This is not optimal but it is practical, and should be improved.
 *
 */
public class IncrementalProbFlyTagger extends ProbFlyweightTagger
	{
	//——————————————————————————————————————————————————————————————————————————
	
	
	public IncrementalProbFlyTagger() {
	}
	//——————————————————————————————————————————————————————————————————————————
	
	
	/**
	 * Walks the sentence position by position, keeping at each ambiguous
	 * position the option that gives the most probable tagging so far.
	 *
	 * @param listWithAllOptions	the options for every token of the sentence
	 * @return						the chosen tagged token for every position
	 */
	public TaggedToken[] buildListOfAllPossibleTaggedSentences4(
			List<TokenOptionSet> listWithAllOptions )
		{
		System.out.println( "Matrix size: " +
				calculateNumberOfAlternatives( listWithAllOptions ) );

		// Earlier positions are fixed once chosen and later ones are still null, so each choice is
		// greedy and never revisited.
		TaggedToken[] output = new TaggedToken[ listWithAllOptions.size() ];
		TokenOptionSet[] input = listWithAllOptions.toArray(
				new TokenOptionSet[ listWithAllOptions.size() ] );

		System.out.println( "Sentence of length: " + input.length );

		for( int position = 0; position < listWithAllOptions.size(); position++ )
			{
			System.out.println( "Now processing position : " + position );
			// Each token needs at least one category. With none, the single-option branch indexes
			// [0] and throws ArrayIndexOutOfBoundsException.
			LexicalCategory[] allOptionsHere
					= input[ position ].getCategories();

			// ambiguity!
			if( allOptionsHere.length > 1 )
				{
				double probSoFar = Double.NEGATIVE_INFINITY;
				TaggedToken[] partialResult = new TaggedToken[ position + 1 ];
				
				for( int i = 0; i < allOptionsHere.length; i++ )
					{
					// Each candidate is the fixed prefix output[0..position-1] plus option i, and
					// only that prefix is scored, so later tokens never affect the choice. At
					// position 2 with options {noun, verb}, two length-3 candidates are scored.
					TaggedToken[] newCandidate = new TaggedToken[ position + 1 ];
					System.arraycopy( output, 0, newCandidate, 0, position );
					System.out.println( newCandidate.length );
					writeTaggedSentence( newCandidate );
					newCandidate[ position ] = buildSingleOption(
							input[ position ].getToken(),
							allOptionsHere[ i ].getCat(),
							allOptionsHere[ i ].getProbability() );
					System.out.println( newCandidate.length );
					writeTaggedSentence( newCandidate );
					
					double newProb = computeProbabilityOfGivenTagging(
						newCandidate );
				
					// The strict comparison keeps the earlier option when scores tie.
					if( newProb > probSoFar )
						{
						partialResult = newCandidate;
						probSoFar = newProb;
						}// end if
					
					// copiar este resultado
					System.arraycopy( partialResult, 0, output, 0, position + 1 );
					}// end for alternatives
				}// end if found ambiguity!
			else
				output[ position ] = buildSingleOption(
						input[ position ].getToken()
							, allOptionsHere[ 0 ].getCat()
							, allOptionsHere[ 0 ].getProbability() );

			}// end for position within sentence

		return output;
		}
	//——————————————————————————————————————————————————————————————————————————
	
	
	/**
	 * This is the main method of interace between the chart parser, which is
	 * waiting for a list of tagged tokens (a list with every word and its
	 * probabilities and tags) and this tagger, which produces these values!!
	 *
	 * @param input	a list of Strings, representing a tokenised sentence - one
	 *				of which might be null if it is considered unknown
	 * @return		the sentence tokenised and tagged
	 */
	public List<TokenOptionSet> tag( List<String> input )
		{
		List<TokenOptionSet> listWithAllOptions
				= buildSetOfAlternativeOptions( input );

		computeProbabilityOfEachTokenTagPair( listWithAllOptions );

		TaggedToken[] arrayResult = buildListOfAllPossibleTaggedSentences4(
				listWithAllOptions );

		List<TokenOptionSet> finalResult = new LinkedList();

		for( int r = 0; r < arrayResult.length; r++ )
			{
			// Probabilities are dropped here, and each token leaves with only its chosen category.
			LexicalCategory cat = new LexicalCategory( arrayResult[ r ].getCat() );
			TokenOptionSet tok = buildSingleOption( arrayResult[ r ].getToken(), cat );

			finalResult.add( tok );
			}// end for

		return finalResult;
		}
	// ————————————————————————————————————————————————————————————————————————



	//——————————————————————————————————————————————————————————————————————————
	}// end class
