/*
 * Declares a whole text as a raw Collection of sentence drafts, adding the text itself and
 * per-sentence views: sentence texts, token lists, and tagged token lists with and without line
 * breaks. Single tokens are addressed by a sentence index and a position within that sentence, for
 * reading, checking, inserting, deleting and replacing. toText is declared alongside toString as a
 * second way to turn the whole text into a string.
 */
package nil.types;

import java.util.Collection;
import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;

public interface TextDraft extends Collection {
    
    public boolean add(SentenceDraft newSentence);
    
    public void setText(String text);
    
    public String getText();
    
    public List<String> getTextOfSentences();
    
    public List<List<String>> getListOfTokenLists();
    
    public List<List<TokenOptionSet>> getListOfTaggedSentences();
    
    public List<List<TokenOptionSet>> getListOfTaggedSentencesWithLineBreaks();
    
    public TokenOptionSet returnTaggedToken(int sentence, int position);
    
    public void replace(TokenOptionSet oldToken, TokenOptionSet newToken, int sentence, int postion);
    
    public String returnToken(int sentence, int position);
    
    public boolean check(String token, int sentence, int position);
    
    public boolean insertToken(String token, int sentence, int position);
    
    public boolean deleteToken(String token, int sentence, int position);
    
    public String toText();
    
    public String toString();
}
