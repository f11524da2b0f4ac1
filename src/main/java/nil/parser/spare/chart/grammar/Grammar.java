/*
 * Declares the two rule lookups a context-free grammar offers: by left-side symbol, or by first
 * right-side symbol.
 */
package nil.parser.spare.chart.grammar;

import nil.parser.spare.chart.rule.Rule;

/**
   Interface for a context-free grammar (CFG).
*/

public interface Grammar
{
//********************************************************************************

    Rule[] getRulesByLeftSide(String leftSide);

    Rule[] getRulesStartingBy(String firstRightSymbol);

}
