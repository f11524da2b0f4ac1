package nil.parser.spare.chart.lexicon.builder;

import java.io.FileNotFoundException;
import java.io.IOException;

import nil.parser.spare.chart.lexicon.Lexicon;

/**
   Builder for a lexicon. Can be used as a building block in a parser module.
   @see LexiconBuilderFactory
   */

public interface LexiconBuilder
{
//********************************************************************************

    @SuppressWarnings("exports")
    Lexicon newLexicon(String fileName) throws FileNotFoundException, IOException;
}
