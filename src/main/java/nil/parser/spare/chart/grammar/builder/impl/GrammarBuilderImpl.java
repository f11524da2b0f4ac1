package nil.parser.spare.chart.grammar.builder.impl;

import java.io.IOException;
import java.util.LinkedList;
import java.util.StringTokenizer;

import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.grammar.builder.GrammarBuilder;
import nil.parser.spare.chart.grammar.impl.GrammarImpl;
import nil.parser.spare.chart.rule.Rule;
import nil.parser.spare.chart.rule.impl.RuleImpl;
import nil.utils.FileToStringReader;

/**
   A concrete builder for a simple CFG. Uses Chomsky classes input grammar format, where
   each rule appears in an individual line, in the format:

   S = NP VP
   VP = VP VBZ NP
   VP = Vi

   in this example, Vi can be a lexical syntactic category.

   TODO: There is no check made (for now), that this grammar is in Chomsky Normal Form.
 */

public class GrammarBuilderImpl implements GrammarBuilder
{
//********************************************************************************

    /**
       Template method.
     */
    public GrammarImpl buildGrammar()
    {
        // Subclasses override this to choose the grammar type. newGrammar adds every parsed rule
        // to whatever this returns.
        return new GrammarImpl();
    }

//********************************************************************************

    public Grammar newGrammar(String fileName) throws IOException
    {
        GrammarImpl grammar = buildGrammar();

        // The whole file is read into memory before any rule is parsed.
        String grammarString = FileToStringReader.readTextFromFile(fileName);

        /* Split string per line: */
        StringTokenizer tokenizer4lines = new StringTokenizer(grammarString, "\n");

        /* For each line, build a rule, until there are no more tokens: */
        while (tokenizer4lines.hasMoreTokens())
        {
            String line = tokenizer4lines.nextToken();
            Rule rule = null;

            // Lines starting with '%' are comments. StringTokenizer never returns an empty token,
            // so consecutive newlines are dropped before this point.
            if (line.startsWith("%") || line.isEmpty())
            {
                /* These lines are considered comments, and hence ignored: */
                rule = null;
            }
            else
            {
                rule = buildRule(line);
            }

            // buildRule returns null for a line it cannot parse. That line is skipped and the
            // remaining lines are still loaded.
            if (rule != null)
            {
                grammar.addRule(rule);
            }
        }

      return grammar;
    }

//********************************************************************************

    /**
       Returns null if the line can't be parsed into a rule:
     */
    protected Rule buildRule(String line)
    {
        StringTokenizer tokenizer1 = new StringTokenizer(line);
        // Passing "=" also switches this tokenizer's delimiters to "=". The next nextToken() call
        // therefore returns the text between the first "=" and the next one, for example NP VP
        // from S = NP VP.
        String leftSide = tokenizer1.nextToken("=");
        RuleImpl rule = null;

        try
        {
            // A line without "=" has no second token. The resulting NoSuchElementException is
            // caught below, and the line yields null.
            StringTokenizer tokenizer2 = new StringTokenizer(tokenizer1.nextToken());
            LinkedList<String> rightSide = new LinkedList<String>();

            while (tokenizer2.hasMoreTokens())
            {
                String symbol = tokenizer2.nextToken();
                rightSide.add(symbol);
            }

            rule = new RuleImpl(leftSide, rightSide);
        }
        catch (Exception e)
        {
            // Any parse failure is printed and turned into null, so one bad line never aborts the
            // whole grammar.
            e.printStackTrace();
            return null;
        }

        return rule;
    }

}
