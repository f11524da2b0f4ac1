package nil.parser.spare.taggers.old;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.taggers.types.TaggedToken;
import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.utils.StringToFileWriter;

/**
 * This implementation is like the previous but saves memory by not building
 * and storing all possible combinations of options in a list.
 * 
 * It goes through them all, without storing them, saving just the best so far,
 * choosing that one in the end and showing it to the parser.
 * 
 * This is not optimal but it is practical, and should be improved.
 *
 */
public class NoTableProbTagger
		extends ProbFlyweightTagger
	{
	//——————————————————————————————————————————————————————————————————————————
	
	
	TaggedToken[] resultSoFar;
	/**
	 * These fields carry the search state for one tag call and are reset by initialiseValues, so
	 * overlapping calls on one instance would interfere.
	 */
	TaggedToken[] currentBranch;
	double bestProbSoFar;
	double probThisBranch;
	int branchesTriedSoFar;
	/**
	 * Numbers the dump files, starting at 1 and counting across calls. It is never reset.
	 */
	int sentenceNumber = 1;
	TokenOptionSet[] inputArray;
	
	
	public NoTableProbTagger() {
	}
	//——————————————————————————————————————————————————————————————————————————
	
	
	/**
	 *   
	 * @param n The length of the array to process.
	 */
	public void initialiseValues( int n )
		{
		resultSoFar = new TaggedToken[ n ];
		currentBranch = new TaggedToken[ n ];
		// Negative infinity lets the first complete branch with a finite score become the best.
		bestProbSoFar = Double.NEGATIVE_INFINITY;
		probThisBranch = 0;
		branchesTriedSoFar = 0;
		}
	//——————————————————————————————————————————————————————————————————————————
	
	
	/**
	 * Pick out the first TokenOptionSet in inputArray and for every
	 * LexicalCategory in it, crate a TaggedToken and follow it.
	 * 
	 */
	public void startOffTaggingRecursion()
		{
		// get all options for pos 0
		// for all possible cats
		// create point 0 TaggedToken
		// and follow branch
		TokenOptionSet nextTokenOptions = inputArray[ 0 ];
		// An empty sentence throws ArrayIndexOutOfBoundsException here, so tag needs at least one
		// token.
		String token = nextTokenOptions.getToken();
		LexicalCategory[] cats = nextTokenOptions.getCategories();
		
		for( int nc = 0; nc < cats.length; nc++ )
			{
			TaggedToken tagTok
					= buildSingleOption( token, cats[ nc ].getCat()
							, cats[ nc ].getProbability() );
			
			followThisBranch( tagTok, 0 );
			}// end for next category for this token
		}
	//——————————————————————————————————————————————————————————————————————————
	
	
	/**
	 * When the branch is being followed, register what the most sensible
	 * tagging so far has found.
	 * 
	 * @param tt		the tagged token to place at this position
	 * @param position 
	 */
	public void followThisBranch( TaggedToken tt, int position )
		{
		// add this taggedTok to currentBranch
		currentBranch[ position ] = tt;
		
		// Depth-first enumeration scores every combination, so option counts 2, 3 and 1 give 6
		// full taggings. Work grows with the product of option counts, i.e. exponentially in
		// sentence length.
		position ++;
		if( position < currentBranch.length )
			{
			// for each possible LexicalCategory in this TokenOptionSet
			// create a Tagged token and follow branch
			TokenOptionSet nextTokenOptions = inputArray[ position ];
			String token = nextTokenOptions.getToken();
			LexicalCategory[] cats = nextTokenOptions.getCategories();

			for( int nc = 0; nc < cats.length; nc++ )
				{
				TaggedToken tagTok
						= buildSingleOption( token, cats[ nc ].getCat()
								, cats[ nc ].getProbability() );

				followThisBranch( tagTok, position );
				}// end for next category for this token
			}// end if
		else	// is out of range! previous was last option
			{
			// compute probability of tagging
			// register wether most sensible so far
			probThisBranch
					= computeProbabilityOfGivenTagging( currentBranch );
			
			// The strict comparison keeps the first of equally scored branches in enumeration
			// order.
			if( probThisBranch > bestProbSoFar )
				{
				// copy, since currentBranch is overwritten by later branches
				resultSoFar = currentBranch.clone();
				bestProbSoFar = probThisBranch;
				}// end if a new best has been found
			
			branchesTriedSoFar ++;
			// Progress is reported every 100000 branches, in millions, e.g. 300000 prints "0.3
			// million".
			if( branchesTriedSoFar % 100000 == 0 )
				System.out.println( "Tested "
					+ ( branchesTriedSoFar / 1E06 )
					+ " million branches so far." );
			}// end if/else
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
		List<String> cleanInput = eliminateLineBreaks( input );
		
		List<TokenOptionSet> listWithAllOptions
				= buildSetOfAlternativeOptions( cleanInput );

		computeProbabilityOfEachTokenTagPair( listWithAllOptions );

		int branchesToTry
				= calculateNumberOfAlternatives( listWithAllOptions );
		System.out.println( "Number of branches to try: " + branchesToTry );
		
		inputArray = listWithAllOptions.toArray(
				new TokenOptionSet[ listWithAllOptions.size() ] );
		// inputArray must be set first, and the arrays are sized to the sentence length, which is
		// what ends the recursion.
		initialiseValues( listWithAllOptions.size() );
		startOffTaggingRecursion();
		
		// resultSoFar is the copy of the best branch, whereas currentBranch holds whichever branch
		// was tried last.
		TaggedToken[] arrayResult = resultSoFar;

		List<TokenOptionSet> finalResult = new LinkedList();

		for( int r = 0; r < arrayResult.length; r++ )
			{
			TaggedToken tt = arrayResult[ r ];
			// Probabilities are dropped here, and each token leaves with only its chosen category.
			LexicalCategory cat = new LexicalCategory( tt.getCat() );
			TokenOptionSet tok = buildSingleOption( tt.getToken(), cat );

			finalResult.add( tok );
			}// end for
		
		/*
		 * Write output to the console and to a dump file...
		 */
		String tagSentString = printOut( finalResult );
		System.out.println( tagSentString );
		
		String taggedTalesFolder = "F:/Codigo/SpareCode/Spare/data/taggedTales/taggerDump/";
		String fileName = "sentence" + sentenceNumber + ".txt";
		// The counter advances after the name is built, so the first dump is sentence1.txt.
		sentenceNumber ++;
		StringToFileWriter.writeStringToFile(
				tagSentString, taggedTalesFolder + fileName );
		
		return finalResult;
		}
	// ————————————————————————————————————————————————————————————————————————



	//——————————————————————————————————————————————————————————————————————————
	}// end class
