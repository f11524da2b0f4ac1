/*
 * Declares one sentence's contract: its raw text, its token strings, its tagged tokens and lists
 * of syntactic and semantic analyses, each with a setter and getter. Positional methods read or
 * replace one tagged token. A separate view returns the tagged tokens with line breaks put back.
 * toString is redeclared so each sentence has a readable form.
 */
package nil.types;

import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.types.semantic.SemanticNode;
import nil.types.syntactic.SyntacticNode;

public interface SentenceDraft {
    
    public void setText(String text);
    
    public String getText();
    
    public void setTokenList(List<String> tokens);
    
    public List<String> getTokenList();
    
    public String getTaggedTokenListAsString();
    
    public void setTaggedTokenList(List<TokenOptionSet> taggedTokens);
    
    public List<TokenOptionSet> getTaggedTokenList();
    
    public TokenOptionSet returnTaggedToken(int position);
    
    public void replace(TokenOptionSet oldToken, TokenOptionSet newToken, int position);
    
    public List<TokenOptionSet> getTaggedTokenListWithLineBreaks();
    
    public void setSyntaxList(List<SyntacticNode> stree);
    
    public List<SyntacticNode> getSyntaxList();
    
    public List<SemanticNode> getSemanticsList();
    
    public void setSemanticsList(List<SemanticNode> sem);
    
    public String toString();
}
