package nil.parser.spare.taggers.guesser;

import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * Interfaces implementing this one have the functionality of chosing or
 * guessing the most likely tag for a word. If a person is using a new language
 * and is building a dictionary and some grammar for it, it is important
 * for the program if s/he is wrong sometimes about the proper lexical category.
 * It could help if the program would make some guesses independently of the
 * grammar. Then the grammar rules would force the right choice, and the
 * gramamar would be stated more simply since it would not try to account for
 * all exceptions and special cases (as we do with English grammar).
 *
 */
public interface TagGuesser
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
	public String[] makeGuessForWord( String word, List<TokenOptionSet> context, int position );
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
	public String disambiguate( String word, List<String> tags, List<TokenOptionSet> context, int position );
	//——————————————————————————————————————————————————————————————————————————



	/**
	 * Checks proposed preffixes for word, and for each preffix that is found,
	 * returns a list of possible lexical categories.
	 *
	 * @param word	the word to check for preffixes
	 * @return		all legal lexical categories if a preffix is found,
	 *				and an empty list if no preffix is found.
	 */
	public List checkWordPreffixes( String word );


	/**
	 * Checks proposed suffixes for word, and for each suffix that is found,
	 * returns a list of possible lexical categories.
	 *
	 * @param word	the word to check for suffixes
	 * @return		all legal lexical categories if a suffix is found,
	 *				and an empty list if no suffix is found.
	 */
	public List checkWordSuffixes( String word );


	//——————————————————————————————————————————————————————————————————————————
	}// end class
