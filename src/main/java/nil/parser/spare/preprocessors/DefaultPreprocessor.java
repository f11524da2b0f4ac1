package nil.parser.spare.preprocessors;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.parser.Preprocessor;
import nil.types.SentenceDraft;
import nil.types.TextDraft;

/**
 * Pass-through preprocessor: drafts come back unchanged and only the plain string form is trimmed.
 */
public class DefaultPreprocessor 
	implements Preprocessor
{
	/**
	 * Static, so a subclass field with the same name hides this one instead of replacing it; the
	 * methods of this class always read " ".
	 */
	protected static String lineBreakString = " ";
	
	/**
	 * Returns the cleaned input, eliminating unwanted format and
	 * discarding possible parts of text that are not valid for correct
	 * parsing.
	 */
	public String preproces (String input) {
		// Removes leading and trailing whitespace only; inner line breaks stay.
		return input.trim ();
	}
	
	/**
	 * Performs no preprocessing
	 */
	public SentenceDraft preprocess (SentenceDraft input) {
		return input;
	}
	
	/**
	 * Performs no preprocessing
	 */
	public TextDraft preprocess (TextDraft input) {
		return input;
	}
	
	/**
	 * Utility method to eliminate certain characters from
	 * an input string
	 */
	public String cleanString (String input) {
		// Each listed mark becomes a space, so the length is unchanged, e.g. "¿Qué?" gives " Qué
		// ".
		String cleanInput = input;
		cleanInput = cleanInput.replace ('.', ' ');
		cleanInput = cleanInput.replace (',', ' ');
		cleanInput = cleanInput.replace ('¿', ' ');
		cleanInput = cleanInput.replace ('?', ' ');
		cleanInput = cleanInput.replace ('¡', ' ');
		cleanInput = cleanInput.replace ('!', ' ');
		cleanInput = cleanInput.replace ('"', ' ');
		cleanInput = cleanInput.replace ('-', ' ');
		cleanInput = cleanInput.replace (':', ' ');
		cleanInput = cleanInput.replace (';', ' ');
		cleanInput = cleanInput.replace ('(', ' ');
		cleanInput = cleanInput.replace (')', ' ');
		return cleanInput;
	}
	
	/**
	 * This method performs the elimination of the
	 * break-lines and separates lines of text by a single
	 * blank space.
	 */
    public static String eliminateLineBreaks (String inputs)
    {
    	/* Put the sentence on a single line. */
        StringTokenizer bringLinesTogether = new StringTokenizer (inputs, "\n");
        // The separator goes before every line, so the result starts with it: "a\nb" gives " a b".
        // Blank lines vanish because the tokenizer merges consecutive delimiters, and empty input
        // gives "".
        String oneLineInput = "";
        while (bringLinesTogether.hasMoreTokens ())
        	oneLineInput = oneLineInput + lineBreakString + bringLinesTogether.nextToken ();
        return oneLineInput;
    }
    
	/**
	 * This method takes a String corresponding to all the
	 * text in a file and generates a list of strings that
	 * just contain a line of text.
	 *
	 * This simplifies the process of grammatical
	 * analysis tremendously, since in general
	 * every line generates  independent file,
	 * with its own lexical and syntactic parsing, and thus
	 * a  own parse tree that stands on its own as
	 * a valid sentence.
	 */
    public List<String> segmentTextIntoLines (String stringText)
    {
    	List<String> listOfLines = new LinkedList<String> ();
    	// Consecutive "\n" count as one delimiter, so blank lines add no entry. A "\r" from CRLF
    	// endings stays at the end of each line.
    	StringTokenizer st = new StringTokenizer (stringText, "\n");
    	while (st.hasMoreTokens ())
        {
            String linea = st.nextToken ();
            listOfLines.add (linea);
        }
    	return listOfLines;
    }
	
	/**
	 * This method is similar to the preceding one
	 * but takes care of segmentating a text into
	 * its possible composing sentences.
	 */
    public List<String> segmentTextIntoSentences (String stringText)
    {
    	List<String> listOfLines = new LinkedList<String> ();
    	// The marks are delimiters and are dropped, so "Hi. Yes?" gives "Hi" and " Yes", leading
    	// space kept.
    	StringTokenizer st = new StringTokenizer (stringText, ".?!");
    	while (st.hasMoreTokens ())
        {
            String linea = st.nextToken ();
            listOfLines.add (linea);
        }
    	return listOfLines;
    }
}
