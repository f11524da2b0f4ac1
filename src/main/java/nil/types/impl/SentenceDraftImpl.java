/*
 * Holds one sentence in two parallel forms: raw token strings, where line breaks appear as
 * LINE-BREAK entries, and tagged tokens, which the code expects to carry no line breaks; optional
 * syntactic and semantic analyses sit beside them. Replacing a tagged token rewrites both lists,
 * mapping the tagged position to a raw one by stepping over line breaks. The line-break view
 * merges the two lists again by matching token text. Setters keep the given lists by reference,
 * but both replace methods swap in new LinkedLists.
 */
package nil.types.impl;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.types.SentenceDraft;
import nil.types.semantic.SemanticNode;
import nil.types.syntactic.SyntacticNode;

public class SentenceDraftImpl implements SentenceDraft {
    
    String texto;
    /**
     * Raw tokens including LINE-BREAK entries; its non-break tokens must match the tagged list one
     * for one and in order, or the position mapping in replace lands on the wrong token.
     */
    List<String> listOfTokens;
    List<TokenOptionSet> listOfTaggedTokens;
    List<SyntacticNode> listSyntax;
    List<SemanticNode> listSemantics;
    
    public void setText(String text) {
        this.texto = text;
    }
    
    public String getText() {
        return this.texto;
    }
    
    public void setTokenList(List<String> tokens) {
        this.listOfTokens = tokens;
    }
    
    public List<String> getTokenList() {
        return this.listOfTokens;
    }
    
    public void setTaggedTokenList(List<TokenOptionSet> tokens) {
        this.listOfTaggedTokens = tokens;
    }
    
    public List<TokenOptionSet> getTaggedTokenList() {
        return this.listOfTaggedTokens;
    }
    
    public void replace(String newToken, int position) {
        
        // Builds a new list instead of editing in place, so a list fetched earlier from
        // getTokenList keeps the old token; position must be in 0..size-1 or subList throws.
        // Example: [a, b, c] with position 1 and x gives [a, x, c].
        List<String> newListOfTokens = new LinkedList<>(listOfTokens.subList(0, position));
        newListOfTokens.add(newToken);
        newListOfTokens.addAll(listOfTokens.subList(position+1, listOfTokens.size()));
        
        this.listOfTokens = newListOfTokens;
    }
    
    public TokenOptionSet returnTaggedToken(int position) {
        return this.listOfTaggedTokens.get(position);
    }
    
    public void replace(TokenOptionSet oldToken, TokenOptionSet newToken, int position) {
        
        // oldToken is only printed, never compared; position must be a valid index into the tagged
        // list, and that list must be non-empty, because these lines read it before anything
        // changes.
        System.out.println("Sentence size: "+listOfTaggedTokens.size());
        System.out.println("Sentence: "+listOfTaggedTokens);
        System.out.println("Position to replace: "+position);
        System.out.println("Intending to replace: "+oldToken);
        System.out.println("Token in the position sought: "+returnTaggedToken(position));
        System.out.println("Final token of sentence: "+listOfTaggedTokens.get(listOfTaggedTokens.size()-1));
        
        List<TokenOptionSet> prefixListOfTaggedTokens = new LinkedList();
        for(int n=0;n<position;n++) {
            prefixListOfTaggedTokens.add(this.listOfTaggedTokens.get(n));
        }
        
        System.out.println("Prefix list: "+prefixListOfTaggedTokens);
        
        List<TokenOptionSet> suffixListOfTaggedTokens = new LinkedList();
        // At the last position the suffix stays empty; the guard only skips a loop that would run
        // zero times.
        if(position < listOfTaggedTokens.size()-1) {            
            for(int n=position+1;n < listOfTaggedTokens.size();n++) {
                suffixListOfTaggedTokens.add(this.listOfTaggedTokens.get(n));
            }
        }
        
        System.out.println("Suffix list: "+suffixListOfTaggedTokens);
        
        
        List<TokenOptionSet> newListOfTaggedTokens = new LinkedList();
        newListOfTaggedTokens.addAll(prefixListOfTaggedTokens);
        newListOfTaggedTokens.add(newToken);
        newListOfTaggedTokens.addAll(suffixListOfTaggedTokens);
        
        this.listOfTaggedTokens = newListOfTaggedTokens;
        
        //Update the list of "raw" uncategorised tokens accordingly, where line breaks have a place of their own
        int rawPosition = position;
        // Each LINE-BREAK met at or before the current raw index pushes the target one place
        // right, and the loop bound grows with it, so later tokens are still scanned. Example: raw
        // [LINE-BREAK, The, cat] and tagged position 1: rawPosition goes from 1 to 2 at n=0, so
        // raw index 2, cat, is replaced.
        for(int n=0;n<=rawPosition;n++) {
            if(listOfTokens.get(n).equalsIgnoreCase("LINE-BREAK")) rawPosition++;
        }
        this.replace(newToken.getToken(), rawPosition);
        System.out.println("Final token of sentence: "+listOfTaggedTokens.get(listOfTaggedTokens.size()-1));
    }
    
    public List<TokenOptionSet> getTaggedTokenListWithLineBreaks() {
        
        List<TokenOptionSet> taggedTokensWithLineBreaks = new LinkedList();
        int positionOfNextTaggedToken = 0;
        
        // Output follows the raw list, so order and line breaks come from it; each LINE-BREAK
        // becomes a new tagged token with LINE-BREAK as both text and tag.
        for(String nextToken : listOfTokens) {
            
            //Check if it is a line break token
            if(nextToken.equalsIgnoreCase("LINE-BREAK")) {
                taggedTokensWithLineBreaks.add(new TokenOptionSet("LINE-BREAK", "LINE-BREAK"));
                continue;
            }
            
            //If not, take the next tagged token that matches it (raw tokens may have been inserted or deleted)
            for(int n=positionOfNextTaggedToken;n<listOfTaggedTokens.size();n++) {
                // Scanning starts at the cursor and takes the first tagged token whose text
                // matches ignoring case; a raw token with no match is dropped and the cursor stays
                // put, while tagged tokens skipped over are left out. Example: raw [The,
                // LINE-BREAK, cat] and tagged [the, cat] give [the, LINE-BREAK, cat].
                TokenOptionSet nextTaggedToken = listOfTaggedTokens.get(n);
                if(nextTaggedToken.getToken().equalsIgnoreCase(nextToken)) {
                    
                    taggedTokensWithLineBreaks.add(nextTaggedToken);
                    positionOfNextTaggedToken = n+1;
                    break;
                }
            }
        }
        
        
        return taggedTokensWithLineBreaks;
    }
    
    public String getTaggedTokenListAsString() {
        
        StringBuffer out = new StringBuffer();
        
        // Frames the sentence with begin and end marker lines and writes one token per line via
        // toStringClean; the tagged list must already be set.
        out.append("SENTENCE-BEGINNING\n");
        
        for(TokenOptionSet tos : listOfTaggedTokens) {
            out.append(tos.toStringClean());
            out.append("\n");
        }
        
        out.append("SENTENCE-ENDING\n");
        
        return out.toString();
    }
    
    public void setSyntaxList(List<SyntacticNode> syntaxList) {
        this.listSyntax = syntaxList;
    }
    
    public List<SyntacticNode> getSyntaxList() {
        return listSyntax;
    }
    
    public List<SemanticNode> getSemanticsList() {
        return this.listSemantics;
    }
    
    public void setSemanticsList(List<SemanticNode> sem) {
        this.listSemantics = sem;
    }
   
    public String toString() {
        String out = "";
        if(this.texto!=null)
            out = out + this.texto + "\n";
        if(listOfTokens!=null)
            out = out + this.listOfTokens + "\n";
        if(listOfTaggedTokens!=null)
            out = out + this.listOfTaggedTokens + "\n";
        // A null or empty analysis list prints nothing; one analysis gets a singular header and
        // more get a count.
        if(listSyntax!=null && !listSyntax.isEmpty()) {
            if(listSyntax.size()<2)
                out = out + "Found a single analysis:\n";
            else
                out = out + "Found "+listSyntax.size()+" analyses:\n";
            for(SyntacticNode nextTree: listSyntax) {
                out = out + nextTree.toString() + "\n";
            }
        }
        if(listSemantics!=null && !listSemantics.isEmpty()) {
            if(listSemantics.size()<2)
                out = out + "Found a single analysis:\n";
            else
                out = out + "Found "+listSemantics.size()+" analyses:\n";
            for(SemanticNode nextInterpretation : listSemantics)
                out = out + nextInterpretation.toString() + "\n";
        }
        return out;
    }
}
