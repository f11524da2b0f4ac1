/*
 * Holds one n-gram as a space-joined token string with an occurrence count and a probability
 * value, which NGramModel.computeFrequencies fills with a natural logarithm. Equality and hashing
 * go by the name and ignore letter case, while compareTo looks only at the probability, so two
 * n-grams can compare as equal without being equal. The first and last items are read back by
 * splitting the name at its first and last space.
 */
package nil.parser.spare.ngrams;

import java.util.Iterator;
import java.util.List;

public class NGram implements Comparable<NGram>{

    String name;

    int numberOfOccurrences;

    /**
     * Stays 0 for the constructors that take only a count, until setFrequency is called.
     */
    double probability=0;

    public NGram() {
    }

    public NGram(List<String> it) {
        // Joins the tokens with single spaces, e.g. ["DT","NN"] becomes "DT NN"; the count starts
        // at 1 for a first sighting.
        this.name = collapseList2String(it);
        this.numberOfOccurrences=1;
    }

    public NGram(String ngram) {
        this.name = ngram;
        this.numberOfOccurrences=1;
    }

    public NGram(String ngram, int n) {
        this.name = ngram;
        this.numberOfOccurrences=n;
    }

    public NGram(String ngram, double prob) {
        this.name = ngram;
        this.probability=prob;
    }

    public NGram(String ngram, int n, double prob) {
        this.name = ngram;
        this.numberOfOccurrences=n;
        this.probability=prob;
    }

    /**
     * Each token is prefixed with a space and trim removes the leading one at the end, so
     * ["a","b"] gives "a b" and an empty list gives an empty string.
     */
    public static String collapseList2String(List<String> it) {

        String nGramName = "";

        String tokenName;

        for (Iterator<String> i = it.iterator(); i.hasNext();) {
            tokenName = i.next();
            nGramName = nGramName + " " + tokenName;
        }

        nGramName = nGramName.trim();

        return nGramName;
    }

    public String getName() {
        return name;
    }


    public String getFirstItem() {
        // With no space the whole name is the single item; otherwise the text before the first
        // space, e.g. "DT JJ NN" gives "DT".
        return (name.indexOf(" ") < 0 ? name : name.substring(0, name.indexOf(" "))).trim();
    }



    public String getLastItem() {
        // lastIndexOf returns -1 when there is no space, so +1 starts at 0 and the whole name is
        // returned; "DT JJ NN" gives "NN".
        return name.substring(name.lastIndexOf(" ") + 1,name.length()).trim();
    }

    public int getNumberOfOccurrences() {
        return numberOfOccurrences;
    }

    public void increaseNumberOfOccurrences() {
        numberOfOccurrences++;
    }

    public double getProbability(){
        return probability;
    }

    public void setFrequency(double feq){
        this.probability=feq;
    }

    /**
     * 	Implementation of Comparable.
     *
     *For instance, an array of NGrams will be sorted from big to small probability.
     *
     *
     */
    public int compareTo(NGram givenNGram) {
        // The order is reversed: a smaller probability returns 1, so Collections.sort puts -2.0
        // before -5.0.
        int result = 0;


        if (this.probability < givenNGram.probability) {
            result = 1;
        }
        else if (this.probability > givenNGram.probability) {
            result = -1;
        }

        else {
            result = 0;
        }


        return result;
    }

    @Override
    public boolean equals(Object thisOne) {

        boolean theyAreEqual = false;

        if (thisOne instanceof NGram) {
            NGram fromOutside = (NGram) thisOne;

            // Case is ignored here, which is why hashCode lowercases the name.
            if (this.getName().equalsIgnoreCase(fromOutside.getName())) {
                theyAreEqual = true;
            }

        }

        return theyAreEqual;
    }

    @Override
    public int hashCode() {
        // Lowercasing keeps equal objects under equalsIgnoreCase on the same hash.
        return getName().toLowerCase().hashCode();
    }


    public String toString() {

        String out="";

        // Produces "name count probability", e.g. "DT NN 3 -4.2".
        out = out + this.getName() +" " + this.numberOfOccurrences + " " + this.getProbability();

        return out;
    }

}
