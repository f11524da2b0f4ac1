/*
 * Tags each token by looking it up in a lexicon loaded from a file. If nothing is found it tries
 * the lowercased token, then the text after the first hyphen, and finally falls back to a single
 * "UNKN" category. buildLexicon must run before tag, because tag reads the lexicon and updates the
 * counter and list that buildLexicon creates; the counter keeps growing across tag calls until the
 * lexicon is rebuilt.
 */
package nil.parser.spare.taggers;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.chart.lexicon.Lexicon;
import nil.parser.spare.chart.lexicon.builder.LexiconBuilderFactory;
import nil.parser.spare.taggers.types.TokenOptionSet;

public class SpareLookUpTagger extends DefaultTagger {


    protected Lexicon lexicon;

    protected int unknownWords;
    protected List<String> listOfUnknownWords;

    public void buildLexicon(String resourcesFolderAddress,String lexiconAddress)
    {
        //Counter of unknown tokens, reported by getStatistics:
    unknownWords = 0;
    listOfUnknownWords = new LinkedList<String>();

        String fullLexiconAddress = resourcesFolderAddress+lexiconAddress;
        System.out.println("Building lexicon. ");
        System.out.println("Using MoreTalk resources at address: " + resourcesFolderAddress);
        try {
            lexicon = LexiconBuilderFactory.newLexiconBuilder().newLexicon(fullLexiconAddress);
        }
        catch (IOException e) {
            System.out.println("Uh oh, got an IOException error!");
        e.printStackTrace();
        }
    }

    public int getStatistics() {
    return unknownWords;
    }

    public List<TokenOptionSet> tag(List<String> input) {
    List<TokenOptionSet> result = new LinkedList<TokenOptionSet>();
    TokenOptionSet taggedToken = null;
    LexicalCategory[] categories = null;
    for (String token : input)
    {
        categories = lexicon.getCategories(token);

        //If there are no tags for this token, check it in lowercase...
        if (categories.length == 0) {
        // From here on the lowercased form is what gets stored in the result and in the
        // unknown-word list, so "Dog" becomes "dog" even when the lowercase lookup succeeds.
        token = token.toLowerCase();
        categories = lexicon.getCategories(token);
        //...if it is still missing, check if it is a hyphenated word like re-create
        if (categories.length == 0) {
            if(token.indexOf("-") > -1) {
            int hyphenPosition = token.indexOf("-");
            // Only the part after the first hyphen is looked up: "re-create" becomes "create" and
            // "a-b-c" becomes "b-c". The stored token keeps its hyphen.
            String mainPartOfToken = token.substring(hyphenPosition+1,token.length());
            categories = lexicon.getCategories(mainPartOfToken);
            }
        }
        //If nothing has been found yet end in Unknown!
        if (categories.length == 0) {
            categories = new LexicalCategory[1];
            categories[0] = new LexicalCategory("UNKN");
            // This counts every occurrence, repeats included, while listOfUnknownWords keeps each
            // distinct word once.
            unknownWords++;
            //Add each unknown word only once.
            if (!listOfUnknownWords.contains(token))
            listOfUnknownWords.add(token);
        }
        }
        taggedToken = new TokenOptionSet(token, categories);
        result.add(taggedToken);
    }
    return result;
    }

}
