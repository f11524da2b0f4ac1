package nil.parser.spare.taggers.guesser;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * This class implements the functionality of a small utility to try and guess
 * sensible lexical categories (or tags) for all those words for which the
 * lexicon does not have an assigned option. It also implements a very simple
 * disambiguation algorithm.
 *
 */
public class EnglishTagGuesser extends DefaultTagGuesser implements TagGuesser
	{
	//——————————————————————————————————————————————————————————————————————————


	/**
	 * This method makes a most sensible guess of the lexical category
	 * associated to a word. Of course, this information can be wrong! Implement
	 * any algorithm you think will make something reasonable. This may be
	 * particularly important when analysing archaeological datasets, i.e.
	 * languages in which you are not an expert linguist...
	 * 
	 * @param word	the word to guess for
	 * @return		a String array, with all possible labels made as a guess
	 */
	public String[] makeGuessForWord( String word, List<TokenOptionSet> context, int position )
		{
		System.out.println( "Trying to guess tag for: " + word );

		// check word suffixes
		List<String> options = checkWordSuffixes( word );

		// A capitalised word at any position but the first becomes a proper noun, and its suffix
		// guesses are discarded. At position 0 the capital is ignored, so suffix guesses stand. An
		// empty word throws StringIndexOutOfBoundsException here, but only when position is not 0.
		if( position != 0 && Character.isUpperCase( word.charAt( 0 ) ) )
			{
			options = new LinkedList();
			options.add( "proper-noun" );
			}
		else
			{
			// Lowercasing comes after the suffix check, so suffix matching is case-sensitive:
			// "WALKED" at position 0 matches no suffix and ends up as "noun".
			word = word.toLowerCase();
			// All suffix guesses are kept. A word with no recognised suffix falls back to the
			// single guess "noun".
			if( ! options.isEmpty() )
				disambiguate( word, options, context, position );
			else
				{
				options = new LinkedList();
				options.add( "noun" );
				}// end if/else
			}// end if/else

		System.out.println( "The list of guessed tags is " + options );

		// The array keeps list order and any repeats, e.g. "walked" at position 2 gives
		// [past-participle, verb].
		String[] result = new String[ options.size() ];
		System.arraycopy( options.toArray(), 0, result, 0, result.length );
		return result;
		}
	//——————————————————————————————————————————————————————————————————————————



	/**
	 * Disambiguates, that is, it chooses the best tag for a particular word out
	 * of an array of tags. The algorithm employed is not very good and is
	 * likely to be wrong quite often.
	 * It is best to override it with a better disambiguation algorithm!
	 *
	 * @param word	the word to disambiguate
	 * @param tags		a String array of possible labels (tags)
	 * @return		the most sensible tag after disambiguation
	 */
	public String disambiguate( String word, List<String> tags, List<TokenOptionSet> context, int position )
		{
		// "UNKWN" is returned only when tags is null. An empty list reaches tags.get(0) and throws
		// IndexOutOfBoundsException.
		String cat = "UNKWN";

		if( tags != null )
			{
			// "noun" wins only when it is an option and the previous token carries "determiner".
			// Otherwise the first tag in list order is chosen, so the order in checkWordSuffixes
			// sets the default.
			if( position > 0
					&& tags.contains( "noun" )
					&& hasTag( context, position - 1, "determiner" ) )
				cat = "noun";

			if( cat.equalsIgnoreCase( "UNKWN" ) )
				{
				cat = tags.get( 0 );
				}// end if
			}// end if

		return cat;
		}
	//——————————————————————————————————————————————————————————————————————————



	/**
	 * Checks proposed preffixes for word, and for each preffix that is found,
	 * returns a list of possible lexical categories.
	 *
	 * @param word	the word to check for preffixes
	 * @return		all legal lexical categories if a preffix is found,
	 *				and an empty list if no preffix is found.
	 */
	public List<String> checkWordPreffixes( String word )
		{
		List<String> listaCategoríasPosibles = new LinkedList();

		// An empty word throws StringIndexOutOfBoundsException here.
		if( Character.isUpperCase( word.charAt( 0 ) ) )
			listaCategoríasPosibles.add( "proper-noun" );

		return listaCategoríasPosibles;
		}
	//——————————————————————————————————————————————————————————————————————————



	/**
	 * Checks proposed suffixes for word, and for each suffix that is found,
	 * returns a list of possible lexical categories.
	 *
	 * @param word	the word to check for suffixes
	 * @return		all legal lexical categories if a suffix is found,
	 *				and an empty list if no suffix is found.
	 */
	public List<String> checkWordSuffixes( String word )
		{
		List<String> listaCategoríasPosibles = new LinkedList();

		// Each test is independent, so one word can collect several categories, e.g. "kisses"
		// gives [verb, noun] and "kissed" gives [past-participle, verb]. This order matters
		// because disambiguate falls back to the first entry.
		if( word.endsWith( "ing" ) )
			listaCategoríasPosibles.add( "gerund" );
		if( word.endsWith( "ed" ) )
			listaCategoríasPosibles.add( "past-participle" );
		if( word.endsWith( "en" ) )
			listaCategoríasPosibles.add( "past-participle" );
		if( word.endsWith( "s" ) )
			listaCategoríasPosibles.add( "verb" );
		if( word.endsWith( "ed" ) )
			listaCategoríasPosibles.add( "verb" );
		if( word.endsWith( "ly" ) )
			listaCategoríasPosibles.add( "adverb" );
		if( word.endsWith( "est" ) )
			listaCategoríasPosibles.add( "superlative-adjective" );
		if( word.endsWith( "er" ) )
			listaCategoríasPosibles.add( "comparative-adjective" );
		if( word.endsWith( "s" ) )
			listaCategoríasPosibles.add( "noun" );

		return listaCategoríasPosibles;
		}
	//——————————————————————————————————————————————————————————————————————————



	//——————————————————————————————————————————————————————————————————————————
	}// end class
