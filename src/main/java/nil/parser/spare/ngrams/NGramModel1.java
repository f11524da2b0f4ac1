/*
 * Counts n-grams of tag sequences and turns the counts into log relative frequencies. Instances
 * are keyed by NGram name in one map, while two side tables index those names by their first and
 * by their last item. Entries must exist first (via initialiseBiGramModel or addNGram), then spans
 * go through buildNGramsFromSingleSpan or insertNGram, then computeFrequencies runs. The string
 * "OUT" pads span boundaries throughout.
 */
package nil.parser.spare.ngrams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import nil.utils.StringToFileWriter;

public class NGramModel1 {

    /**
     * Entries are keyed by NGram.getName(); insertNGram only raises the counts of entries already
     * present here.
     */
    Map<String, NGram> ngramModel = new HashMap<String, NGram>();
    /**
     * Each maps an item to the names of inserted n-grams whose first (or last) item it is, with no
     * name repeated per list; only insertNGram fills them.
     */
    Map<String, List<String>> firstItemTable, lastItemTable;

    /**
     * Number of insertNGram calls, used as the denominator in computeFrequencies; as a double it
     * keeps the division there from being integer division.
     */
    double totalCount = 0;

    List<String> listOfTags;                    //List of tags found in input
    List<String> tagsToConsider;           //List of tags to consider in building this NGram

    public NGramModel1() {
        firstItemTable = new HashMap<String, List<String>>();
        lastItemTable = new HashMap<String, List<String>>();
    }

    public List<String> getListOfTags() {
        return listOfTags;
    }

    public void setListOfTags(List<String> list) {
        listOfTags = list;
    }

    public void addNGram(NGram ng) {
        ngramModel.put(ng.getName(), ng);
    }

    public NGram getNGram(String ngramName) {
        return ngramModel.get(ngramName);
    }

    /**
     * Returns the live indexed list when the item is known, so changes to it alter the index;
     * otherwise returns a new empty list that is not stored.
     */
    public List<String> getNGramNamesStartingWith(String item) {
        return firstItemTable.getOrDefault(item, new LinkedList<String>());
    }

    public List<String> getNGramNamesEndingWith(String item) {
        return lastItemTable.getOrDefault(item, new LinkedList<String>());
    }

    public List<NGram> getNGramsStartingWith(String item) {       
        List<String> ngramNames = getNGramNamesStartingWith(item);
        List<NGram> ngrams = getNGrams4NGramNames(ngramNames);
        return ngrams;
    }

    public List<NGram> getNGramsEndingWith(String item) {
        List<String> ngramNames = getNGramNamesEndingWith(item);
        List<NGram> ngrams = getNGrams4NGramNames(ngramNames);
        return ngrams;
    }

    /**
     * Names absent from ngramModel yield null entries, keeping the output aligned with the input
     * list.
     */
    public List<NGram> getNGrams4NGramNames(List<String> ngramNames) {
        List<NGram> ngrams = new LinkedList<NGram>();
        NGram ngram;
        for (String ngramName : ngramNames) {
            ngram = ngramModel.get(ngramName);
            ngrams.add(ngram);
        }
        return ngrams;
    }

    /**
     * Returns null if no n-gram starts with the item or none has probability of at least -1000;
     * because the test is >=, the last of equally probable candidates in list order wins.
     */
    public NGram getMostProbableNGram(String item) {
        NGram candidate = null;
        double prob = -1000;
        List<NGram> list = getNGramsStartingWith(item);
        for (NGram n : list) {
            if (n.probability >= prob) {
                candidate = n;
                prob = n.probability;
            }
        }
        return candidate;
    }

    /*Creating the NGram Model of size 2.
     * Pre-terminals are the tags involved.
     * Build an n by n matrix, where n is the number of distinct tags.
     */
    public void initialiseBiGramModel(List<String> lOfTags) {
        // Appends "OUT" to the caller's own list, so the passed list grows by one and toString
        // later shows it.
        listOfTags = lOfTags;
        listOfTags.add("OUT");
        tagsToConsider = new LinkedList<String>();
        System.out.println("Number of tags in use: " + listOfTags.size());
        NGram nextNGram;
        int u = 0;
        // Builds every ordered pair, including repeats and OUT; for 3 tags plus OUT that is 4 x 4
        // = 16 bigrams, the count printed as u.
        for (String firstTag : listOfTags) {
            for (String secondTag : listOfTags) {
                // A fresh list per pair, so no pair list object is reused across NGrams.
                tagsToConsider = new LinkedList<String>();
                tagsToConsider.add(firstTag);
                tagsToConsider.add(secondTag);
                u++;
                nextNGram = buildNGram(tagsToConsider);
                ngramModel.put(nextNGram.getName(), nextNGram);
            }
        }
        System.out.println("Number of built ngrams: " + u);
    }

    /**
     * The n "OUT" items fill the window before the first real item, marking the start of a span.
     */
    public List<String> initialisePreList(int n) {
        List<String> prelist = new LinkedList<String>();
        for (int x = 0; x < n; x++) {
            prelist.add("OUT");
        }
        return prelist;
    }

    public NGram buildNGram(List<String> listOfTags) {
        NGram ngram = new NGram(listOfTags);
        return ngram;
    }

    /*
     * When from the set of tags to consider, an ngram has been found, it will be inserted.
     */
    public void insertNGram(List<String> nextNTokensToConsider) {
        NGram nextNGram = buildNGram(nextNTokensToConsider);
        // Counted before the model check, so an n-gram missing from ngramModel still adds to the
        // denominator and is still indexed in both side tables.
        totalCount++;
        String firstItem = nextNTokensToConsider.get(0);
        List<String> entriesFirst = new LinkedList<String>();
        String ngramName = nextNGram.getName();
        if (firstItemTable.containsKey(firstItem)) {
            entriesFirst = firstItemTable.get(firstItem);
            if (!entriesFirst.contains(ngramName)) {
                entriesFirst.add(ngramName);
            }
        } else {
            entriesFirst.add(ngramName);
            firstItemTable.put(firstItem, entriesFirst);
        }
        String lastItem = nextNTokensToConsider.get(nextNTokensToConsider.size() - 1);
        List<String> entriesLast = new LinkedList<String>();
        if (lastItemTable.containsKey(lastItem)) {
            entriesLast = lastItemTable.get(lastItem);
            if (!entriesLast.contains(ngramName)) {
                entriesLast.add(ngramName);
            }
        } else {
            entriesLast.add(ngramName);
            lastItemTable.put(lastItem, entriesLast);
        }
        //update the frequency of occurrence:
        if (ngramModel.containsValue(nextNGram)) {
            NGram nGramToUpdate = ngramModel.get(ngramName);
            nGramToUpdate.increaseNumberOfOccurrences();
        } else {
            //probably system error:
            System.out.println("Ngram " + nextNGram + " is missing!");
        }
    }

    public void computeFrequencies() {
        //for every single ngram (they are all counted...)
        for (Map.Entry<String, NGram> entry : ngramModel.entrySet()) {
            NGram ngram = entry.getValue();
            /*here start using the counts in order to determine the frequency of occurrence.*/
            int count = ngram.getNumberOfOccurrences();
            // count is an int but totalCount is a double, so this is a real ratio; 3 occurrences
            // out of 12 gives 0.25, and the log is about -1.386. An n-gram never seen gets log(0),
            // negative infinity.
            double frequency = count / totalCount;
            /*Log of Probabilities are used when frequencies need to be multiplied. */
            frequency = Math.log(frequency);
            ngram.setFrequency(frequency);
        }
    }

    /**
     * Slides a window of size n across the span, inserting one n-gram per item. With n = 2 and
     * items [A, B], the list becomes [A, B, OUT] and the windows are [OUT, A], [A, B], [B, OUT],
     * adding 3 to totalCount.
     */
    public void buildNGramsFromSingleSpan(int n, List<String> operatingListOfItems) {
        List<String> prelist = initialisePreList(n);
        // Mutates the caller's list; the trailing OUT yields the n-gram that closes the span.
        operatingListOfItems.add("OUT");
        List<String> nextNItemsToConsider = prelist;
        for (Iterator<String> i = operatingListOfItems.iterator(); i.hasNext();) {
            String nextItem = i.next();
            // Dropping the oldest item before appending keeps the window at exactly n items; the
            // same list object is passed to insertNGram on every step.
            nextNItemsToConsider.remove(0);
            nextNItemsToConsider.add(nextItem);
            insertNGram(nextNItemsToConsider);
        }
    }

    public void dumpToDisk(String fileAddress) {
        StringToFileWriter.writeStringToFile(toString(), fileAddress);
    }

    @Override
    public String toString() {
        StringBuffer out = new StringBuffer();
        // HashMap iteration gives no fixed order, so n-gram lines may appear in any order between
        // runs.
        out.append(listOfTags.toString());
        out.append("\n");
        for (Map.Entry<String, NGram> entry : ngramModel.entrySet()) {
            NGram ngram = entry.getValue();
            out.append(ngram);
            out.append("\n");
        }
        out.append("\n; Total count of n-grams is: ");
        out.append(totalCount);
        return out.toString();
    }
}
