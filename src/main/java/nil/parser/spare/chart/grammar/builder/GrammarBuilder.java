package nil.parser.spare.chart.grammar.builder;

import java.io.FileNotFoundException;
import java.io.IOException;

import nil.parser.spare.chart.grammar.Grammar;

/**
   Builder for a CFG grammar. Defines and implements the template method pattern.
   @see GrammarBuilderFactory
*/

public interface GrammarBuilder
{
//********************************************************************************

    @SuppressWarnings("exports")
    Grammar newGrammar(String fileName) throws FileNotFoundException, IOException;
}
