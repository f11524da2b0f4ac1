package nil.parser.spare.chart.lexicon.builder.impl;

import java.io.IOException;
import java.util.StringTokenizer;

import nil.parser.spare.chart.lexicon.Lexicon;
import nil.parser.spare.chart.lexicon.builder.LexiconBuilder;
import nil.parser.spare.chart.lexicon.impl.LexiconImpl;
import nil.utils.FileToStringReader;

/**
   Concrete implementation of a LexiconBuilder. To be extended if needed. Assumes input in chomsky classes
   format:

      brown = NN NNP NNPS JJ NP NNS
*/

public class LexiconBuilderImpl implements LexiconBuilder
{
//********************************************************************************

    /**
       Template method.
     */
    public LexiconImpl buildLexicon()
    {
        // Subclasses override this to choose the lexicon type that processLine fills.
        return new LexiconImpl();
    }

//********************************************************************************

    public Lexicon newLexicon(String fileName) throws IOException
    {
        LexiconImpl lexicon = buildLexicon();

        String lexiconString = FileToStringReader.readTextFromFile(fileName);

        /* Split string per line: */
        StringTokenizer tokenizer4lines = new StringTokenizer(lexiconString, "\n");

        /* For each line, build a lexical rule, until there are no more tokens: */
        while (tokenizer4lines.hasMoreTokens())
        {
            String line = tokenizer4lines.nextToken();
            // Each line is handed to processLine, which subclasses override to read extra
            // per-category fields.
            processLine(line, lexicon);
        }

        return lexicon;
    }

//********************************************************************************

    /**
       Template method.
    */
    public void processLine(String line, LexiconImpl lexicon)
    {
        // Null and blank lines are skipped, so blank lines never create a word.
        if (line == null || line.trim().isEmpty())
            return;

        // Both "=" and space are delimiters. For brown = NN JJ, the first token is the word and
        // every later token is one category.
        StringTokenizer tokenizer = new StringTokenizer(line, "= ");
        String word = tokenizer.nextToken();

        while (tokenizer.hasMoreTokens())
        {
            String category = tokenizer.nextToken();
            // A line holding only a word adds no category for it.
            lexicon.associateCategory(word, category);
        }
    }

}
