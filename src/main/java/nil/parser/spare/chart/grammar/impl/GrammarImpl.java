/*
 * Keeps a grammar's rules in one insertion-ordered list and answers lookups by scanning all of it.
 * Both lookups collect matches in a temporary list and copy them into a fresh array, so no match
 * yields an empty array rather than null. Subclasses reach the list directly through the protected
 * field. toString sorts that same list in place, so the order later lookups return can change
 * after printing.
 */
package nil.parser.spare.chart.grammar.impl;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.rule.Rule;

/**
   A generic implementation of a CFG.
   This implementation does not store statistics for the rules added to this grammar.
*/

public class GrammarImpl implements Grammar
{
//********************************************************************************

    protected LinkedList<Rule> rules = new LinkedList<Rule>();

//********************************************************************************

    public Rule[] getRulesByLeftSide(String leftSide)
    {
        LinkedList<Rule> resultList = new LinkedList<Rule>();
        Iterator iterator = rules.iterator();

        while (iterator.hasNext())
        {
            Rule rule = (Rule)iterator.next();

            // Exact, case-sensitive match on the left-side symbol.
            if (rule.getLeftSide().equals(leftSide))
                resultList.add(rule);
        }

        Rule[] result = new Rule[resultList.size()];
        // The copy is needed because toArray() with no argument yields Object[], which cannot be
        // cast to Rule[].
        System.arraycopy(resultList.toArray(), 0, result, 0, result.length);

        return result;
    }

//********************************************************************************

    public Rule[] getRulesStartingBy(String firstRightSymbol)
    {
        LinkedList<Rule> resultList = new LinkedList<Rule>();
        Iterator iterator = rules.iterator();

        while (iterator.hasNext())
        {
            Rule rule = (Rule)iterator.next();

            // Only the first right-side symbol is compared, so every stored rule must have at
            // least one right-side symbol.
            if (rule.getRightSide()[0].equals(firstRightSymbol))
                resultList.add(rule);
        }

        Rule[] result = new Rule[resultList.size()];
        System.arraycopy(resultList.toArray(), 0, result, 0, result.length);

        return result;
    }

//********************************************************************************

    public void addRule(Rule rule)
    {
        rules.add(rule);
    }

//********************************************************************************

    public void removeRule(Rule rule)
    {
        // Drops only the first element equal to the argument by Rule's equals; nothing happens if
        // none matches.
        rules.remove(rule);
    }

//********************************************************************************

    public String toString()
    {
        String rulesPrintOut = "";
        // Sorting relies on Rule's natural ordering and reorders the shared list itself, not a
        // copy.
        Collections.sort(rules);

        for (Rule r : rules)
        {
            rulesPrintOut += r + "\n";
        }

        // Example: three rules print as three lines, a blank line, then "% Number of rules: 3".
        rulesPrintOut += "\n" + "% Number of rules: " + rules.size() + "\n";

        return rulesPrintOut;
    }

}
