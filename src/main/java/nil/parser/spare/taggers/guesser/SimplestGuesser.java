package nil.parser.spare.taggers.guesser;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * The simplest possible tag guesser: every word for which the lexicon does
 * not have an assigned option gets the same fixed list of lexical categories
 * (or tags). It does not disambiguate.
 *
 */
public class SimplestGuesser implements TagGuesser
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
		// Every word gets these same four tags in this order, whatever the word, context or
		// position, so the result always has length 4.
		List<String> examplePagQuechuanList = new LinkedList();
		examplePagQuechuanList.add( "noun" );
		examplePagQuechuanList.add( "verb" );
		examplePagQuechuanList.add( "adverb" );
		examplePagQuechuanList.add( "adjective" );

		String[] result = new String[ examplePagQuechuanList.size() ];
		System.arraycopy( examplePagQuechuanList.toArray(), 0, result
				, 0, result.length );

		System.out.println( "      ********" );
		System.out.println( "      ********" );
		System.out.println( "      ********" );
		System.out.println( "      For word " + word
				+ " guessed list of tags " + examplePagQuechuanList );
		// The string is built only for the console trace and does not affect the returned array.
		String arrayString = "";
		for( int n = 0; n < examplePagQuechuanList.size(); n++ )
			arrayString += " " + result[ n ];
		System.out.println( "      and array " + arrayString );

		return result;
		}
	//——————————————————————————————————————————————————————————————————————————



	/**
	 * Does not disambiguate.
	 *
	 * @param word	the word to disambiguate
	 * @param tags		a String array of possible labels (tags)
	 * @return		always null
	 */
	public String disambiguate( String word, List<String> tags, List<TokenOptionSet> context, int position )
		{
		// Callers receive null rather than a tag, so they must handle null.
		return null;
		}
	//——————————————————————————————————————————————————————————————————————————



	public List checkWordPreffixes( String word )
		{
		// Every word gets null rather than a list, so callers must null-check before iterating.
		return null;
		}
	//——————————————————————————————————————————————————————————————————————————



	public List checkWordSuffixes( String word )
		{
		return null;
		}
	//——————————————————————————————————————————————————————————————————————————



	//——————————————————————————————————————————————————————————————————————————
	}// end class
