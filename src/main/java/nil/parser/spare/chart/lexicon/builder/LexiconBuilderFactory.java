/*
 * Supplies the lexicon builder; the only one handed out is the statistical builder, which reads
 * per-category counts and log probabilities from each line.
 */
package nil.parser.spare.chart.lexicon.builder;

import java.io.FileNotFoundException;
import java.io.IOException;

import nil.parser.spare.chart.lexicon.builder.impl.LexiconStatBuilderImpl;

public class LexiconBuilderFactory
{
//********************************************************************************

    @SuppressWarnings("exports")
    public static LexiconBuilder newLexiconBuilder()
        throws FileNotFoundException, IOException
    {
        return new LexiconStatBuilderImpl();
    }

}
