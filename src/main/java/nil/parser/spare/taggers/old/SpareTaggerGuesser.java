/*
 * Tags each token by lexicon lookup, retrying in lower case, and marks words still unfound with a
 * placeholder while noting their position. After the whole line is tagged, each unknown word's
 * placeholder is replaced with the tags proposed by the language guesser, which receives the full
 * result list as context. setTagGuesser must run before tag sees an unknown word.
 */
package nil.parser.spare.taggers.old;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.taggers.SpareLookUpTagger;
import nil.parser.spare.taggers.guesser.EnglishTagGuesser;
import nil.parser.spare.taggers.guesser.SpanishTagGuesser;
import nil.parser.spare.taggers.guesser.TagGuesser;
import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.parser.spare.taggers.types.UnknownWord;

/**
 * Lookup tagger that uses a language-specific tag guesser
 * for words not found in the lexicon.
 */
public class SpareTaggerGuesser extends SpareLookUpTagger {

    private TagGuesser tagGuesser;

    public void setTagGuesser (String language)
    {
        // Language names are matched ignoring case; any other name leaves the current guesser
        // unchanged.
        if (language.equalsIgnoreCase("Spanish")) { tagGuesser = new SpanishTagGuesser(); }
        if (language.equalsIgnoreCase("English")) { tagGuesser = new EnglishTagGuesser(); }
        System.out.println("Tag guesser set to " + tagGuesser.getClass().getName());
    }

    /**
     * Overrides the SpareLookUpTagger, behaves similarly, but
     * unknown words get their categories from the tag guesser.
     */
    @Override
    public List<TokenOptionSet> tag ( List<String> input )
    {
        List<TokenOptionSet> result = new LinkedList<TokenOptionSet>();
        List<UnknownWord> unknownWordsInThisLine = new LinkedList<UnknownWord>();

        TokenOptionSet taggedToken = null;
        LexicalCategory[] categories = null;
        int position = 0;

        for(String token : input)
        {
            categories = lexicon.getCategories(token);
            if(categories.length == 0)
            {
                // Try again, but this time down-case characters
                token = token.toLowerCase();
                // From here the lower-cased form is what is stored in the result and passed to the
                // guesser.
                categories = lexicon.getCategories(token);
                if(categories.length == 0 )
                {
                    // A placeholder entry keeps the result list index equal to the token position,
                    // so result.set at 387 replaces the right entry.
                    categories = new LexicalCategory[1];
                    categories[0] = new LexicalCategory("UNKN");
                    UnknownWord uw = new UnknownWord(token, position);
                    unknownWordsInThisLine.add(uw);
                    System.out.println("Warning: unknown word " + token);
                }
            }
            taggedToken = new TokenOptionSet(token, categories);
            result.add(taggedToken);
            position++;
        }
        // Guessing waits until every token is tagged so the guesser sees neighbours on both sides;
        // earlier unknowns are already replaced when later ones are guessed.
        if(!unknownWordsInThisLine.isEmpty())
        {
            String[] tags;
            String nextUnknownWord;
            for (UnknownWord uw: unknownWordsInThisLine)
            {
                nextUnknownWord = uw.getWord();
                tags = tagGuesser.makeGuessForWord(nextUnknownWord, result, uw.getPosition());
                categories = new LexicalCategory[tags.length];
                for(int n=0; n < tags.length; n++)
                {
                    // Each guessed tag becomes a category built with a second argument of 0.
                    categories[n] = new LexicalCategory(tags[n], 0);
                }
                taggedToken = new TokenOptionSet(nextUnknownWord, categories);
                result.set(uw.getPosition(), taggedToken);
            }
            return result;
        }
        else
        {
        return result;
        }
    }
}
