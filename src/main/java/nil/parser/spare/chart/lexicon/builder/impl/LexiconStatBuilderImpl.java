/*
 * Reads lexicon lines into a statistical lexicon. Each category after the word becomes a
 * LexicalCategory carrying a count and log probability. The inherited newLexicon creates the
 * lexicon through buildLexicon and feeds it each line via processLine.
 */
package nil.parser.spare.chart.lexicon.builder.impl;

import java.util.StringTokenizer;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.chart.lexicon.impl.LexiconImpl;
import nil.parser.spare.chart.lexicon.impl.LexiconStatImpl;

/**
   Builds a statistical lexicon. Assumes input in the format:

      Term = SynCat # Occurrences # LogProb

      Term = Adj # 4 #
      Term = Noun # 10 # -1.2
      Adv = Adj Adv # 2
      Adv = Adv Adv # 1

   leftSide = Term
   Lexicon: Map<String, LexicalCategory[]>

   Probability is stored logarithmically: Math.log(probability)
*/

public class LexiconStatBuilderImpl extends LexiconBuilderImpl
{
//********************************************************************************

    @Override
    public LexiconImpl buildLexicon()
    {
        return new LexiconStatImpl();
    }

//********************************************************************************

    @Override
    public void processLine(String line, LexiconImpl lexicon)
    {
        if (line == null || line.trim().isEmpty())
            return;

        // With "=", space and "#" all as delimiters, "Term = Noun # 10 # -1.2" yields Term, Noun,
        // 10, -1.2, and empty tokens between adjacent delimiters are dropped.
        StringTokenizer tokenizer = new StringTokenizer(line, "= #");
        String word = tokenizer.nextToken();

        while (tokenizer.hasMoreTokens())
        {
            String category = tokenizer.nextToken();
            // A missing count or probability stays 0.
            int occurrences = 0;
            double probability = 0;

            // Tokens are read by position, so each category must be followed by a numeric count;
            // otherwise the next category name reaches Integer.parseInt and throws
            // NumberFormatException.
            if (tokenizer.hasMoreTokens())
            {
                String occurrenceInfo = tokenizer.nextToken();
                occurrences = Integer.parseInt(occurrenceInfo);
            }

            if (tokenizer.hasMoreTokens())
            {
                String probabilityInfo = tokenizer.nextToken();
                probability = Double.parseDouble(probabilityInfo);
            }

            LexicalCategory lexCat = new LexicalCategory(category, occurrences, probability);
            lexicon.associateCategory(word, lexCat);
        }
    }

}
