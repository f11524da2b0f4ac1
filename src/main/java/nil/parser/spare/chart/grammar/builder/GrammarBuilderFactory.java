/*
 * Hands out grammar builders: a plain one that adds every parsed rule as-is, and a statistical one
 * that also reads a "# count" and merges repeated rules by counting them.
 */
package nil.parser.spare.chart.grammar.builder;

import java.io.FileNotFoundException;
import java.io.IOException;

import nil.parser.spare.chart.grammar.builder.impl.GrammarBuilderImpl;
import nil.parser.spare.chart.grammar.builder.impl.GrammarStatBuilderImpl;

public class GrammarBuilderFactory
{
//********************************************************************************

    @SuppressWarnings("exports")
    public static GrammarBuilder newGrammarBuilder()
        throws FileNotFoundException, IOException
    {
        return new GrammarBuilderImpl();
    }

//********************************************************************************

    @SuppressWarnings("exports")
    public static GrammarBuilder newStatGrammarBuilder()
        throws FileNotFoundException, IOException
    {
        // This builder swaps in a GrammarStatImpl through the buildGrammar template method.
        return new GrammarStatBuilderImpl();
    }

}
