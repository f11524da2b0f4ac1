/*
 * Holds one syntactic category a word can take, with its occurrence count and a probability.
 * Counts grow through incrementCount. computeProbability turns the count into log(occurrences /
 * total), so the caller must supply the total over the relevant set. Equality compares only the
 * category name, ignoring case, so two entries with different counts or probabilities are equal.
 */
package nil.parser.spare.chart.lexicon;

/**
   Term = SynCat # Occurrences # LogProb.

   leftSide = Term
   Lexicon: Map<String, LexicalCategory[]>
*/

public class LexicalCategory
{
//********************************************************************************

    String category;
    /**
     * Starts at 1 with the one-argument constructor, at the given value with the others, and at 0
     * with the no-argument constructor.
     */
    int occurrences;
    /**
     * Zero until the three-argument constructor or computeProbability sets it; after
     * computeProbability it holds a natural logarithm, at most 0 while occurrences do not exceed
     * the total.
     */
    double probability;

//********************************************************************************

    public LexicalCategory()
    {}

//********************************************************************************

    public LexicalCategory(String cat)
    {
        category = cat;
        occurrences = 1;
    }

//********************************************************************************

    public LexicalCategory(String cat, int occ)
    {
        category = cat;
        occurrences = occ;
    }

//********************************************************************************

    public LexicalCategory(String cat, int occ, double prob)
    {
        category  = cat;
        occurrences   = occ;
        probability   = prob;
    }

//********************************************************************************

    public String getCat()
    {
        return category;
    }

//********************************************************************************

    public int getOccurrences()
    {
        return occurrences;
    }

//********************************************************************************

    public double getProbability()
    {
        return probability;
    }

//********************************************************************************

    public void incrementCount()
    {
        ++occurrences;
    }

//********************************************************************************

    public void computeProbability(int totalNumberOfOccurrences)
    {
        // Zero out of zero is treated as one out of one, giving log(1) = 0 instead of NaN, and
        // leaves the count at 1.
        if (totalNumberOfOccurrences == 0 && occurrences == 0)
        {
            totalNumberOfOccurrences = 1;
            occurrences = 1;
        }

        // Example: 4 occurrences out of 10 gives 0.4, then log(0.4) ≈ -0.916; a zero count with a
        // nonzero total gives -Infinity.
        probability = (double)occurrences / totalNumberOfOccurrences;

        probability = Math.log(probability);
    }

//********************************************************************************

    /**
       Leaves the category intact, but initializes the occurrence count to 1 and the probability to 0.
     */
    public void resetStatistics()
    {
        occurrences = 1;
        probability = 0;
    }

//********************************************************************************
    @Override
    public boolean equals(Object obj)
    {
        boolean isEqual = false;

        if (obj instanceof LexicalCategory)
        {
            LexicalCategory givenCat = (LexicalCategory)obj;
            // Case-insensitive, so "NN" equals "nn".
            isEqual = getCat().equalsIgnoreCase(givenCat.getCat());
        }

        return isEqual;
    }

//********************************************************************************
    @Override
    public String toString()
    {
        // Example: a category built with the one-argument constructor from "NN" prints as
        // "NN#1#0.0".
        String out = category + "#" + occurrences + "#" + probability;

        return out;
    }

}
