package nil.types.syntactic;

import java.util.StringTokenizer;

public class SyntaxTreeParser {
	SyntacticNode syntaxTree;
	/**
	 * These fields hold per-call state; nested brackets are parsed by a fresh parser so this state
	 * is not overwritten.
	 */
	int parsingFrom = 0;
	int nextClose = 0;
	int nextOpen = 0;
	String entrada = null;
	protected String stringForSyntaxTree;
public SyntacticNode parseStringForSyntaxTree(String thisString){
	// Trimming matters because the end checks compare closing brackets with the last character.
	stringForSyntaxTree = thisString.trim();
	SyntacticNode result = parseStringForSyntaxTree();
	return result;
} 	
public SyntacticNode parseStringForSyntaxTree(){
		// The method returns a syntactic node which is the result of parsing
		// the "stringForSyntaxTree" string, written in bracketed notation,
		// e.g. "(S (NP (N book)) (V is))".
		//
		// USE CASE - CASE A
		// The string contains an OPEN parenthesis
		//
		// SUB-CASES
		// A.1 - The string starts with a category followed by bracketed subtrees,
		//       e.g. "S (NP ...) (V is)". The result is a complex node with that
		//       category and one child per bracketed subtree.
		// A.2 - The string starts with the open parenthesis, e.g. "(S ...)".
		//       If the bracket closes at the end, its content is parsed.
		//
		// USE CASE - CASE C
		// The string has no brackets, e.g. "V is": an atomic node.
		
		SyntacticNode fdValue     = null;
		SyntaxTreeParser auxiliaryParser = null;
		int endBracket = 0;
	
	      parsingFrom          = 0; 
		  nextOpen = stringForSyntaxTree.indexOf("(",parsingFrom);
          int longitud         = stringForSyntaxTree.length()-1;
          
     // USE CASE - CASE C
     // The string contains no "("			
		if (nextOpen == -1) {
			// Expects exactly "category lexeme". More tokens leave the result null, and fewer make
			// nextToken throw NoSuchElementException.
			StringTokenizer st = new StringTokenizer(stringForSyntaxTree," ");
			String first = st.nextToken();
			String second = st.nextToken();
			if (!st.hasMoreTokens()) {
					  fdValue   = 
						new AtomicSyntacticNodeImpl(first,second);	                   
			}
		}            	
    // USE CASE - CASE A
    // The string contains "(" 
		else { 
			endBracket
		= findPositionOfMatchingClosingBracket(nextOpen);
			// Errors are printed to standard output and signalled by returning null.
			if ((endBracket == -1)){
				System.out.println("Syntax Error in Input String: bracket at the beginning of the string not closed before the end of it");
				return null;
			}
		//
		// String inside the newly opened bracket
		//
    	String innerSubString
    	= stringForSyntaxTree.substring(nextOpen+1,endBracket);
    	
    // USE CASE A - SUBCASE 1
    // 
    // 	    Category followed by several subtrees   
    ///
    if (nextOpen > 0){

		// Only the first token is the category; the loop then parses each top-level bracket in
		// turn.
		StringTokenizer st = new StringTokenizer(stringForSyntaxTree," \n");
			String attribute = st.nextToken();
			ComplexSyntacticNodeImpl listFD = 
			  new ComplexSyntacticNodeImpl();
			  listFD.setCat(attribute);
			  SyntacticNode nextEntry = null;
		do {
				// Each pass starts after the previous closing bracket. For "S (NP (N book)) (V
				// is)" the passes parse "NP (N book)" and then "V is".
				nextOpen = stringForSyntaxTree.indexOf("(",parsingFrom);
				endBracket =
					findPositionOfMatchingClosingBracket(nextOpen);
				if (endBracket == -1){
					System.out.println("Syntax Error in Input String: bracket not closed before the end of the string");
					return null;
				}
				innerSubString
					= stringForSyntaxTree.substring(nextOpen+1, endBracket);
				auxiliaryParser	=	new SyntaxTreeParser();
				nextEntry 
					= auxiliaryParser.parseStringForSyntaxTree(innerSubString);
				listFD.add(nextEntry);
    		// The loop stops once a subtree closes at the last character.
    		parsingFrom = endBracket+1;
    		}
		while (endBracket < longitud);
				fdValue = listFD;	   
    	}
	// USE CASE A - SUBCASE 2
    // 	    One single tree to be returned   
    ///
    	if (nextOpen == 0){
    		// A leading bracket must close at the very end, and its inner text is parsed again.
    		// Otherwise only the message is printed and null is returned.
    		if(endBracket==longitud){
    			auxiliaryParser	=	new SyntaxTreeParser();
    			fdValue = auxiliaryParser.parseStringForSyntaxTree(innerSubString);
    		}
    		if(endBracket < longitud){
    			System.out.println("This possibility corresponds to a bracket at the beginning of the string being closed before the end of it");
    		}
    	}
		}
		return fdValue;
    	
	}
	public int findPositionOfMatchingClosingBracket(
	int openedHere) {
		// The purpose of this method is finding the position of the
		// closing bracket matching the "(" at position openedHere.
		// Returns -1 if there is none.
		//
        int nextLookAt = 0;
		int matchingCloseHere = 0;
        int lastOpened = openedHere;
        matchingCloseHere = lastOpened;
       // Skips one ")" for each "(" found before it. In "(A (B c))" the first ")" is at 7, but the
       // "(" at 3 precedes it, so the search moves on to the ")" at 8.
       boolean remain = true; 
       while (remain) {
        // At any cycle, matchingCloseHere advances to the next ")"
        // and lastOpened advances to the next "(".
        // There is no more looping when (1) the next ( was not found, that is, lastOpened is -1 , or when (2) matchingCloseHere is before
        // lastOpened  
       	matchingCloseHere = 
       		    stringForSyntaxTree.indexOf(")",matchingCloseHere+1);
       	nextLookAt = lastOpened+1;
       	lastOpened = stringForSyntaxTree.indexOf("(",nextLookAt);
       	remain = ((lastOpened != -1) & (lastOpened < matchingCloseHere));
       }//while 
       return matchingCloseHere;
         
	}

}
