/*
 * Static helpers that turn internal token spellings back into printable text. They decide which
 * tokens attach to the previous word without a space and which opening tokens let the next word
 * take the capital. They also map placeholder names to punctuation or a newline. Every token
 * comparison ignores case.
 */
package nil.types.impl;

import nil.parser.spare.taggers.types.TokenOptionSet;

public class TokenRecoverer {
    
    public static boolean tagsOntoPreviousToken(TokenOptionSet tos) {
        
        boolean itDoes = false;
        
        // True when the token is one of these closing marks or placeholders; LINE-BREAK is
        // included so no space is put before a newline.
        if(tos.getToken().equalsIgnoreCase("?")) itDoes = true;
        if(tos.getToken().equalsIgnoreCase("!")) itDoes = true;
        if(tos.getToken().equalsIgnoreCase("...")) itDoes = true;
        if(tos.getToken().equalsIgnoreCase("*dots*")) itDoes = true;
        if(tos.getToken().equalsIgnoreCase(",")) itDoes = true;
        if(tos.getToken().equalsIgnoreCase("SEMI-COLON")) itDoes = true;
        if(tos.getToken().equalsIgnoreCase(".")) itDoes = true;
        if(tos.getToken().equalsIgnoreCase(":")) itDoes = true;
        
        if(tos.getToken().equalsIgnoreCase("CLOSE-BRACKET")) itDoes = true;
        if(tos.getToken().equalsIgnoreCase("CLOSE-quote")) itDoes = true;
        if(tos.getToken().equalsIgnoreCase("LINE-BREAK")) itDoes = true;
        
        return itDoes;
    }
    
    public static boolean isSentenceInitialNotCapitalised(String token) {
        
        boolean itDoes = false;
        
        // Opening marks and line breaks are listed so that the capital falls on the word after
        // them.
        if(token.equalsIgnoreCase("¿")) itDoes = true;
        if(token.equalsIgnoreCase("¡")) itDoes = true;
        if(token.equalsIgnoreCase("open-dash")) itDoes = true;
        if(token.equalsIgnoreCase("open-quote")) itDoes = true;
        
        if(token.equalsIgnoreCase("OPEN-BRACKET")) itDoes = true;
        if(token.equalsIgnoreCase("LINE-BREAK")) itDoes = true;
        
        return itDoes;
    }
    
    public static String recoverOriginalToken(String internalRepresentation) {
        String token = internalRepresentation;
        
        // The keys differ, so at most one mapping applies and any unlisted spelling comes back
        // unchanged. Example: semi-colon gives ; and LINE-BREAK gives a newline.
        if(internalRepresentation.equalsIgnoreCase("open-dash")) token = "-";
        if(internalRepresentation.equalsIgnoreCase("OPEN-BRACKET")) token = "(";
        if(internalRepresentation.equalsIgnoreCase("OPEN-QUOTE")) token = "\"";
        if(internalRepresentation.equalsIgnoreCase("*DOTS*")) token = "...";
        if(internalRepresentation.equalsIgnoreCase("close-quote")) token = "\"";
        
        if(internalRepresentation.equalsIgnoreCase("CLOSE-BRACKET")) token = ")";
        
        if(internalRepresentation.equalsIgnoreCase("SEMI-COLON")) token = ";";
        
        if(internalRepresentation.equalsIgnoreCase("close-dash")) token = "-";
        if(internalRepresentation.equalsIgnoreCase("dash")) token = "-";
        
        if(internalRepresentation.equalsIgnoreCase("LINE-BREAK")) token = "\n";
        
        return token;
    }
    
    public static String upperCaseFirstCharacter(String in) {
        // The input needs at least one character; an empty string makes substring throw.
        return in.substring(0,1).toUpperCase()+in.substring(1);
    }
    
    public static String recoverOriginalToken(TokenOptionSet tos) {
        String token = tos.getToken();
        
        // Capitalises when the token carries either of these two tags; any other token keeps its
        // spelling.
        if(tos.includesTag("NPAMS") || tos.includesTag("NPAFS"))
            token = upperCaseFirstCharacter(tos.getToken());
        
        return token;
    }
}
