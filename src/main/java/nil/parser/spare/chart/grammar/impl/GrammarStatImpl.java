package nil.parser.spare.chart.grammar.impl;

import java.util.Iterator;

import nil.parser.spare.chart.rule.Rule;

/**
   A statistical CFG that considers repeated introductions of rules by counting them.
*/

public class GrammarStatImpl extends GrammarImpl
{
//********************************************************************************

    public int totalNumberOfRuleApplications = 0;

//********************************************************************************

    public GrammarStatImpl()
    {}

//********************************************************************************

    @Override
    public void addRule(Rule rule)
    {
        // Counts every call, duplicates included. It adds one per call, not the count carried by
        // the rule.
        ++totalNumberOfRuleApplications;

        // Equality is decided by Rule.equals. The first stored rule equal to the new one gets the
        // increment.
        if (rules.contains(rule))
        {
            /* Access the existing instance: */
            Iterator i = rules.iterator();

            boolean found = false;

            while (i.hasNext() && !found)
            {
                Rule nextRule = (Rule)i.next();

                if (nextRule.equals(rule))
                {
                    found = true;
                    // Adds exactly one, whatever count the incoming duplicate carries. For
                    // example, S = NP VP # 12 read twice ends at 13.
                    nextRule.incrementCount();
                }
            }
        }
        else
        {
            /* A new rule occurrence is to be noted: */
            super.addRule(rule);
        }
    }

}
