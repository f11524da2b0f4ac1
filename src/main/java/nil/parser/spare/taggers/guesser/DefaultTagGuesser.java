package nil.parser.spare.taggers.guesser;

import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * This class implements the functionality of a small utility to try and guess
 * sensible lexical categories (or tags) for all those words for which the
 * lexicon does not have an assigned option. It also implements a very simple
 * disambiguation algorithm.
 *
 * Subclasses of this class should preferably make a better implementation of
 * the 3 methods.
 *
 */
public abstract class DefaultTagGuesser implements TagGuesser
	{
	//——————————————————————————————————————————————————————————————————————————


	/**
	 * Tells whether the token at the given position of the context includes
	 * the given tag among its options.
	 * 
	 * @param context	the list of TokenOptionSets of the sentence
	 * @param position	the position of the token to check
	 * @param tag		the tag to look for
	 * @return			true if the token includes the tag
	 */
	public boolean hasTag( List context, int position, String tag )
		{
		// Callers such as EnglishTagGuesser pass position - 1 to inspect the preceding token, so
		// position must lie within 0..size-1 or List.get throws IndexOutOfBoundsException. The
		// list is unparameterised and cast on read, so every element must be a TokenOptionSet; a
		// wrong element type surfaces here as a ClassCastException.
		boolean hasTag = ((TokenOptionSet) context.get( position )).includesTag( tag );
		return hasTag;
		}
	//——————————————————————————————————————————————————————————————————————————



	public abstract String[] makeGuessForWord( String word, List<TokenOptionSet> context, int position );



	/**
	 * Disambiguates, that is, it chooses the best tag for a particular word out
	 * of an array of tags. The algorithm employed is not very good and is
	 * likely to be wrong quite often.
	 * It is best to override it with a better disambiguation algorithm!
	 *
	 * @param word		the word to disambiguate
	 * @param tags		a String array of possible labels (tags)
	 * @param context	the preceding words in the sentence
	 * @return			the most sensible tag after disambiguation
	 */
	public abstract String disambiguate( String word, List<String> tags, List<TokenOptionSet> context
			, int position );


	//——————————————————————————————————————————————————————————————————————————
	}// end class
