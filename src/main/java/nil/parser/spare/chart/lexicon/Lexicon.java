package nil.parser.spare.chart.lexicon;

/**
   Interface that represents the definition for a lexicon.
*/

public interface Lexicon
{
//********************************************************************************

    LexicalCategory[] getCategories(String word);

//********************************************************************************

    void resetStatistics();

}
