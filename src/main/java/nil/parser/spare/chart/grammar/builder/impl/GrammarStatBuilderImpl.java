package nil.parser.spare.chart.grammar.builder.impl;

import java.util.LinkedList;
import java.util.StringTokenizer;

import nil.parser.spare.chart.grammar.impl.GrammarImpl;
import nil.parser.spare.chart.grammar.impl.GrammarStatImpl;
import nil.parser.spare.chart.rule.Rule;
import nil.parser.spare.chart.rule.impl.RuleImpl;
import nil.parser.spare.chart.rule.impl.RuleStatImpl;

/**
   A concrete builder for a statistical CFG. Uses Chomsky classes input grammar format,
   where each rule appears in an individual line, in the format:

   S = NP VP # 12
   VP = VP VBZ NP # 5
   VP = Vi # 2

   Or, equivalently (in case no specific rule info is stored):

   S = NP VP
   S = NP VP
   VP = VP VBZ NP
   VP = Vi
   VP = Vi

   Here, VBZ is a terminal (lexical syntactic category).
 */

public class GrammarStatBuilderImpl extends GrammarBuilderImpl
{
//********************************************************************************

    @Override
    public GrammarImpl buildGrammar()
    {
        // Makes newGrammar feed rules into a grammar that counts duplicates instead of storing
        // them twice.
        return new GrammarStatImpl();
    }

//********************************************************************************

    /**
       Accepts rules with omitted info as well.
     */
    @Override
    protected Rule buildRule(String line)
    {
        RuleImpl rule = null;

        try
        {
            StringTokenizer tokenizer1 = new StringTokenizer(line);
            // Both "=" and "#" become delimiters. S = NP VP # 12 splits into the left side, the
            // right-side text and the count text 12.
            String leftSide = tokenizer1.nextToken("=#");

            StringTokenizer tokenizer2 = new StringTokenizer(tokenizer1.nextToken());
            // Defaults to 1, so a line without "#" counts as one occurrence. Repeated lines then
            // add up in GrammarStatImpl.
            int occurrences = 1;

            if (tokenizer1.hasMoreTokens())
            {
                /* Occurrence info (if any) is separated from the right side by '#': */
                String occurrenceInfo = tokenizer1.nextToken();
                // Tokens keep their surrounding spaces, so the count must be trimmed. A
                // non-numeric count throws NumberFormatException, and the line yields null.
                occurrences = Integer.parseInt(occurrenceInfo.trim());
            }

            LinkedList<String> rightSide = new LinkedList<String>();

            while (tokenizer2.hasMoreTokens())
            {
                String symbol = tokenizer2.nextToken();
                rightSide.add(symbol);
            }

            // The right side is split on whitespace only.
            rule = new RuleStatImpl(leftSide, rightSide, occurrences);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }

        return rule;
    }

}
