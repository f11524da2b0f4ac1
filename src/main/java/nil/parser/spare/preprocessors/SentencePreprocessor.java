package nil.parser.spare.preprocessors;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.parser.Preprocessor;
import nil.types.SentenceDraft;
import nil.types.TextDraft;
import nil.types.impl.SentenceDraftImpl;

/**
 * This preprocessor joins the lines of a text, replaces
 * ellipses by a sentence end marker and segments the text
 * into sentences, keeping quoted passages together.
 */
public class SentencePreprocessor
	extends DefaultPreprocessor
	implements Preprocessor
{
	/**
	 * A break string
	 */
	protected static String lineBreakString = " LINE-BREAK ";
	
	/**
	 * Trims the text, joins its lines, substitutes the ellipses
	 * and adds a sentence draft for each sentence found.
	 */
	public TextDraft preprocess (TextDraft input)
	{
		// The order matters: ellipses must become "+" after lines are joined and before
		// segmenting, or each dot of "..." would end its own sentence.
		String stringInput = input.getText ();
		// first
		stringInput = stringInput.trim ();
		// second
		stringInput = eliminateLineBreaks (stringInput);
    	// third
    	stringInput = SentencePreprocessor.substituteMacros (stringInput);
		// The draft is changed in place: it gets the joined text and one sentence draft per
		// segment, and is then returned.
		input.setText (stringInput);
    	
    	// segment the text into sentences
    	List<String> listOfSentences = segmentTextIntoSentences (stringInput);
    	Iterator<String> sentencesIterator = listOfSentences.iterator ();
    	while (sentencesIterator.hasNext ())
    	{
    		String textForSentence = sentencesIterator.next ();
			SentenceDraft nextSentence = new SentenceDraftImpl ();
			nextSentence.setText (textForSentence);
			input.add (nextSentence);
    	}
		return input;
	}
    
	/**
	 * Method reimplemented to take into considerations
	 * the treatment of quotes in the input text.
	 */
    public List<String> segmentTextIntoSentences (String stringText)
    {
    	List<String> listOfLines = new LinkedList<String> ();
    	List<String> listOfQuotedLines = null;
    	int fromHere = 0;
    	// Unlike the parent, each segment keeps its end mark. The loop runs while another mark
    	// exists at or after fromHere.
    	int toHere = findNextEndOfSentence (stringText, fromHere);
    	boolean quoting = false;
    	boolean quotingStarts = false;
    	boolean quotingEnds = false;
    	while (toHere > -1)
        {
			/*
			 * When we are not already quoting lines of text, this
			 * conditions verify if we need to start doing it. 
			 */
        	if (! quoting)
        	{
        		// A quote is only seen when '"' is exactly the first character of the segment,
        		// that is, right after the single character skipped past the last end.
        		quotingStarts = new Character (stringText.charAt (fromHere)).equals (new Character ('"'));
            	/* 
            	 * In doubt, we're not going to create this structure
            	 * unless we will need it!
            	 */
            	if (quotingStarts)
            		listOfQuotedLines = new LinkedList<String> ();
        	}
        	/*
        	 * If we were quoting or we are starting now one,
        	 * we need to mark it officially.
        	 */
        	if (quoting || quotingStarts)
            	quoting = true;
        	
            /*
        	 * In languages such as English, where typographically we
        	 * write the point inside the quotes, this condition tries to
        	 * identify this and include the right quote in the sentence.
        	 */
			if (++ toHere < stringText.length ())
			{
				// toHere now points past the end mark, so the substring includes it. The bound
				// check covers a mark as the last character.
				if (new Character (stringText.charAt (toHere)).equals (new Character ('"')))
				{
					toHere ++;
					quotingEnds = true;
				}
			}
			
        	String linea = stringText.substring (fromHere, toHere);
            // Skips one character past the mark or closing quote, the space expected after
            // punctuation. For `Hi. "Go!" x.` the segments are `Hi.` and `"Go!"`.
            fromHere = toHere + 1;
            
            if (quoting)
            {
            	// Quoted segments are held back until a closing quote follows an end mark, then
            	// added in their original order.
            	listOfQuotedLines.add (linea);
	        	if (quotingEnds)
	        	{
	            	/*
	            	 * Once we know that the last sentence hast ended, we
	            	 * flush all the buffered sentences of quoted text
	            	 * to the final sentence list.
	            	 */
	            	listOfLines.addAll (listOfQuotedLines);
	            	/* 
	            	 * Once we have finished all the optimization above,
	            	 * we must now reset the variables used for this purpose.
	            	 */
	            	quoting = false;
		        	quotingEnds = false;
	        	}
            }
            else
            	listOfLines.add (linea);
            
            toHere = findNextEndOfSentence (stringText, fromHere);
        }
    	/* Quoted sentences whose quote is not closed, and the text after the last sentence end marker: */
    	if (quoting)
    		listOfLines.addAll (listOfQuotedLines);
    	// eliminateLineBreaks appends the marker after every line, so the tail usually holds only
    	// "LINE-BREAK" and spaces. It is kept only when other text remains, and then it is added
    	// untrimmed.
    	if (fromHere < stringText.length () && ! stringText.substring (fromHere).replace (lineBreakString.trim (), "").trim ().isEmpty ())
    		listOfLines.add (stringText.substring (fromHere));
    	return listOfLines;
    }	
    
	/**
	 * This method performs the elimination of the
	 * break-lines and separates lines of text by a single
	 * blank space.
	 */
    public static String eliminateLineBreaks (String inputs)
    {
    	/* Put each paragraph on one single line */
    	inputs = inputs.replace ("\n\n", " " + lineBreakString + "\n");

    	/* Put each sentence on a single lin */
        StringTokenizer bringLinesTogether = new StringTokenizer (inputs, "\n");
        String oneLineInput = "";
        while (bringLinesTogether.hasMoreTokens ())
        	oneLineInput = oneLineInput + bringLinesTogether.nextToken () + lineBreakString;
        return oneLineInput;
    }

    /**
     * This method serves as an utility to minimize the
     * substitution diversity of some Spanish and English macros
     * that appear in many written texts.
     */
    public static String substituteMacros (String inputs)
    {
    	// "..." must be replaced before the single-character U+2026 ellipsis. Both become "+",
    	// e.g. "Wait... no" gives "Wait+ no". The search resumes after each match, so "...." gives
    	// "+.".
    	int fromHere = 0;
    	StringBuffer modifiedInput = new StringBuffer ();
    	int nextDots = inputs.indexOf ("...", fromHere);
    	while (nextDots != -1)
    	{
    		modifiedInput.append (inputs.substring (fromHere, nextDots));
    		modifiedInput.append ("+");
    		fromHere = nextDots + 3;
    	    nextDots = inputs.indexOf ("...", fromHere);
    	}
    	modifiedInput.append (inputs.substring (fromHere));
    	
    	StringBuffer modifiedInput2 = new StringBuffer ();
    	fromHere = 0;
    	nextDots = modifiedInput.indexOf ("\u2026", fromHere);
    	while (nextDots != -1)
    	{
    		modifiedInput2.append (modifiedInput.substring (fromHere, nextDots));
    		modifiedInput2.append ("+");
    		fromHere = nextDots + 1;
    	    nextDots = modifiedInput.indexOf ("\u2026", fromHere);
    	}
    	modifiedInput2.append (modifiedInput.substring (fromHere));

    	return modifiedInput2.toString ();
    }
	
	/**
	 * This internal method performs the match of the next
	 * place where a final punctuation mark can be placed
	 * and so ends a sentence.
	 */
	private int findNextEndOfSentence (String stringText, int fromHere)
	{
		// Returns the lowest index at or after fromHere of '.', '?', '!' or '+', or -1 if none.
		// Any literal '+' in the input also ends a sentence, while '¿' and '¡' never do.
		int nextPeriod = stringText.indexOf ('.', fromHere);
		int nextCloseQuestion = stringText.indexOf ('?', fromHere);
		int nextCloseExclamation = stringText.indexOf ('!', fromHere);
		int nextDots = stringText.indexOf ('+', fromHere);
		int chosenOne = -1;

		List<Integer> nextMarkers = new LinkedList<Integer> ();
		if (nextPeriod != -1)
			nextMarkers.add (new Integer (nextPeriod));
		if (nextCloseQuestion != -1)
			nextMarkers.add (new Integer (nextCloseQuestion));
		if (nextCloseExclamation != -1)
			nextMarkers.add (new Integer (nextCloseExclamation));
		if (nextDots != -1)
			nextMarkers.add (new Integer (nextDots));
		if (nextMarkers.size () > 0)
		{
			Collections.sort (nextMarkers);
			chosenOne = nextMarkers.get (0).intValue ();
		}
		
		return chosenOne;
	}
    
}
