/*
 * Tags in two stages: the look-up tagger assigns lexicon categories or "UNKN", and the guesser
 * then replaces each "UNKN" entry with guessed categories, dropping empty unknown tokens.
 * setTagger and setGuesser must both be called before buildLexicon or tag, since those methods
 * pass their work to these fields.
 */
package nil.parser.spare.taggers;

import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;

public class SpareTagger
   extends DefaultTagger {

    SpareLookUpTagger tagger;
    SpareGuesser guesser;

    /** Creates a new instance of SpareTagger */
    public SpareTagger()
    {
    }

    public void setTagger(SpareLookUpTagger tag)
    {
        tagger = tag;
    }

    public void setGuesser(SpareGuesser guess)
    {
        guesser = guess;
    }

   public void buildLexicon(String resourcesFolderAddress,String lexiconAddress) {
    tagger.buildLexicon(resourcesFolderAddress,lexiconAddress);
   }

    public List<TokenOptionSet> tag(List<String> input)
    {
        List<TokenOptionSet> result;
        result = tagger.tag(input);
        result = guesser.tag(result);
        return result;
    }
}
