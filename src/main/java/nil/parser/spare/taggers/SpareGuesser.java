package nil.parser.spare.taggers;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.taggers.guesser.TagGuesser;
import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * Replaces UNKN options with tags from the TagGuesser; every other option passes through
 * unchanged.
 */
public class SpareGuesser {

    TagGuesser guesser;

    /** Creates a new instance of SpareGuesser */
    public SpareGuesser()
    {
    }

    public void setGuesser(TagGuesser guess)
    {
        guesser = guess;
    }

    public List<TokenOptionSet> tag(List<TokenOptionSet> input)
    {
        List<TokenOptionSet> result = new LinkedList<TokenOptionSet>();
        TokenOptionSet newVersion = null;
        int position = 0;
        for (TokenOptionSet option : input) {
            if (option.includesTag("UNKN"))
            {
                //Unknown empty tokens are dropped.
                if (! option.getToken().equalsIgnoreCase(""))
                {
                    LexicalCategory[] categories = null;
                    // The guesser gets the full input and the token's index in it, so position
                    // counts every input element, including skipped ones.
                    String[] tags = guesser.makeGuessForWord(option.getToken(), input,position);
                    categories = new LexicalCategory[tags.length];
                    for (int n = 0; n < tags.length; n++)
                    {
                        // Guessed categories are created with the second argument 0.
                        categories[n] = new LexicalCategory(tags[n],0);
                    }
                    newVersion = new TokenOptionSet(option.getToken(), categories);
                    result.add(newVersion);
                }
            }
            else
            {
                result.add(option);
            }
            position++;
        }


        return result;
    }

    /**
     * Builds a default set of options for those tokens which could not be assigned with any correct
     * tagging option. It uses a static set of options, the very common ones.
     *
     * This set is fixed and is the same for all unknown words, it does not depend on the original word.
     * @param given String
     * @return TokenOptionSet
     */
    public TokenOptionSet buildDefaultSetOfOptions(String given)
    {
        TokenOptionSet taggedToken = null;

        List<String> tags = new LinkedList<String>();
        //Added Noun, Verb, Adverb and Adjective as common open categories.

        tags.add("noun");
        tags.add("verb");
        tags.add("adverb");
        tags.add("adjective");

        LexicalCategory[] categories = new LexicalCategory[tags.size()];
        int n = 0;
        for (String tag : tags)
        {
            categories[n] = new LexicalCategory(tag);
            n++;
        }
        taggedToken = new TokenOptionSet(given, categories);
        return taggedToken;
    }
}
