/*
 * Builds and queries a tag n-gram model. ngramModels keeps one map per order, at index n-1 for
 * order n, from the space-joined name to its NGram. trainNGram calls initialiseNGramModel before
 * setOrder, because setOrder reads listOfTags. It then slides a window over every sentence, padded
 * with "OUT" markers, for each order, and computeFrequencies turns the counts into natural-log
 * scores. Queries score sequences with a recursive back-off, pick the best or a random n-gram by
 * prefix or suffix, and walk forward or backward from a tag to build sequences that end at a goal
 * tag or "OUT".
 */
package nil.parser.spare.ngrams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

import nil.utils.FileToStringReader;
import nil.utils.NGramModelReader;
import nil.utils.StringToFileWriter;

public class NGramModel {

	
	// Main structure of the n-gram model. It's a list of maps, each at a different order. 
	List<Map<String, NGram>> ngramModels;

	
	/**
	 * Per-order denominators: setOrder seeds them with tags^n, each inserted training window adds
	 * one, and computeFrequencies divides by them.
	 */
	double[] ngramCountsByOrder;

	Map<String, NGram>[] ngramModels2;
		
	// Order of the n-gram model
	int order;
	
	// Counter of n-grams in the model
	double totalCount=0;
	
	/**
	 * Tag vocabulary; initialiseNGramModel appends "OUT" to this very list.
	 */
	List<String> listOfTags;
	
	List<String> tagsToConsider;

    Random generator;
	
	public NGramModel() {

		// ngramModels is not created here; setOrder must run before any lookup.
		this.order=2;
		generator = new Random();
		
	}
	

	
	/**
	 * Method for setting up the order of the n-gram model
	 * @param ord 
	 */
	public void setOrder(int ord) {
		
		// Replaces all maps, discarding any stored n-grams; listOfTags must already be set, or its
		// size() call below throws NullPointerException.
		this.order=ord;
		
		ngramModels = new LinkedList<Map<String, NGram>>();
		
		for (int n=0; n < ord;n++) {

			ngramModels.add(new HashMap<String,NGram>());
			
		}
		
		this.ngramCountsByOrder = new double[this.order];
				
		int numberOfItems=listOfTags.size();
		
		for (int n=1;n<=this.order;n++) {
			
			// E.g. 4 tags (OUT included) at order 2 seeds the denominators [4, 16].
			ngramCountsByOrder[n-1]=Math.pow(numberOfItems, n);

		}
						
	}

	public int getOrder() {
		return this.order;
	}
	
	public List<String> getListOfTags() {
		return listOfTags;
	}

	public void setListOfTags(List<String> list) {
		this.listOfTags = list;
	}
	



	/**
	 * Method for adding an n-gram to the model. The n-gram has already been created.
	 * The index of the n-gram's order in the model is passed as a parameter.
	 * There's no verification of whether the order is actually valid.
	 * 
	 * @param n
	 * @param ng
	 */
	public void addNGram(int n, NGram ng) {

		// Unlike getNGram, n here is already the zero-based index (insertNGram passes n-1), and an
		// entry with the same name is replaced.
		this.ngramModels.get(n).put(ng.getName(), ng);

	}
	
	
	/**
	 * Method for retrieving the n-gram of order n with the given name. 
	 * 
	 * @param n
	 * @param ngramName
	 * @return
	 */
	public NGram getNGram(int n, String ngramName) {

		return this.ngramModels.get(n-1).get(ngramName);

	}


	/**
	 * Returns the stored score for a known name; for an unknown one with n>1 it adds the scores of
	 * its leading and trailing (n-1)-grams, e.g. unknown "A B C" gives score("A B") + score("B
	 * C"). An unknown unigram gets the -1000000 floor.
	 */
	public double estimateProbabilityForNGram(int n, String ngramName) {
		
		double probability = -1000000;
		
		if (this.ngramModels.get(n-1).containsKey(ngramName)) {
			
			probability= this.ngramModels.get(n-1).get(ngramName).getProbability();
			
		}
		
		
		
		else {
		
			// An n-gram needs to be created from lower level statistics			
			if (n>1) {

				// Leading part is the text before the last space, so a name of order n>1 must
				// contain a space.
				double firstProb = estimateProbabilityForNGram(n-1, ngramName.substring(0, ngramName.lastIndexOf(" ")).trim());
				
				// The substring keeps the first space, and trim removes it: "A B C" gives "B C".
				double secondProb = estimateProbabilityForNGram(n-1,ngramName.substring(ngramName.indexOf(" "),ngramName.length()).trim());
				
				
				probability=firstProb+secondProb;
				
				
			}
			
		}
		
		
		return probability;
		
	}
	
	
	
	
	/**
	 * Uses a case-sensitive raw prefix test over the keys of order n, in the HashMap's iteration
	 * order.
	 */
	public List<String> getNGramNamesStartingWith(int n, String item) {
		
		
		List<String> list = new LinkedList<String>();
		
		Set<String> availableNGrams = this.ngramModels.get(n-1).keySet();
		
		for (Iterator<String> i= availableNGrams.iterator(); i.hasNext();) {
			
			String key = i.next();
			
			if (key.startsWith(item)) {
				list.add(key);
			}
			
			
		}
		
		
		return list;

		
	}
	
	
	
	
	/**
	 * Uses a case-sensitive raw suffix test, the mirror of the prefix search.
	 */
	public List<String> getNGramNamesEndingWith(int n, String item) {
		
		
		List<String> list = new LinkedList<String>();
		
		Set<String> availableNGrams = this.ngramModels.get(n-1).keySet();
		
		for (Iterator<String> i= availableNGrams.iterator(); i.hasNext();) {
			
			String key = i.next();
			
			if (key.endsWith(item)) {
				list.add(key);
			}
			
		}
		
		return list;
		
	}
	
	
	
	
	/**
	 * Method for retrieving a list of n-grams of size n, that begin with a certain tag. 
	 * 
	 * @param n
	 * @param item
	 * @return
	 */
	public List<NGram> getNGramsStartingWith(int n, String item) {

		// The trailing space restricts matches to whole tokens: "NN " matches "NN VB" but not "NNS
		// VB".
		List<String> ngramNames = getNGramNamesStartingWith(n, item + " ");

		List<NGram> ngrams = getNGrams4NGramNames(n, ngramNames);

		return ngrams;
		

	}

	
	
	
	/**
	 * Method for retrieving a list of n-grams of size n, that end with a certain tag. 
	 * 
	 * @param n
	 * @param item
	 * @return
	 */
	public List<NGram> getNGramsEndingWith(int n, String item) {

		// The leading space likewise matches only a whole final token.
		List<String> ngramNames = getNGramNamesEndingWith(n, " " + item);

		List<NGram> ngrams = getNGrams4NGramNames(n, ngramNames);

		return ngrams;
		

	}

	
	
	/**
	 * Each name is looked up in order n; a name missing from the map adds null to the result.
	 */
	public List<NGram> getNGrams4NGramNames(int n, List<String> ngramNames) {
		
		List<NGram> ngrams = new LinkedList<NGram>();
		NGram ngram;
		
		for (Iterator<String> i=ngramNames.iterator(); i.hasNext();) {
			
			String name = i.next();
			ngram = this.ngramModels.get(n-1).get(name);
			
			ngrams.add(ngram);
			
		}
		
		return ngrams;
	}


	
	/**
	 * Sorts all n-grams of this order by descending score, keeps the top range, and picks one
	 * uniformly; e.g. range 3 over 10 n-grams returns one of the three best. An empty map or range
	 * 0 makes nextInt(0) throw IllegalArgumentException.
	 */
	public NGram getRandomLikelyNGram(int order, int range) {
		
		Set<String> availableNGramNames = this.ngramModels.get(order-1).keySet();
		
		List<NGram> availableNGrams = new LinkedList<NGram>();
		
		for (Iterator<String> i= availableNGramNames.iterator(); i.hasNext();) {
			
			String name = i.next();
			
			availableNGrams.add(this.ngramModels.get(order-1).get(name));
						
		}
		
		Collections.sort(availableNGrams);
		
		List<NGram> likelyNGrams = availableNGrams.subList(0, Math.min(range, availableNGrams.size()));
		
		int choice = generator.nextInt(likelyNGrams.size());

		
		return likelyNGrams.get(choice);
		
	}
	
	
	
	/**
	 * Uses a linear scan; with >= a tie goes to the later entry in map order. Scores below -1000
	 * are never taken, so null comes back when all scores are lower or the map is empty.
	 */
	public NGram getMostProbableNGram(int order) {
	
		NGram candidate=null;
		
		double prob=-1000;
		
		Set<String> availableNGramNames = this.ngramModels.get(order-1).keySet();
		
		for (Iterator<String> i= availableNGramNames.iterator(); i.hasNext();) {
			
			String key = i.next();

			NGram next = this.ngramModels.get(order-1).get(key);
			
			if (next.probability>=prob) {
				candidate=next;
				prob=next.probability;
			}
			
		}
				
		return candidate;
		
	}
	
	
	
	
	/**
	 * Runs the same scan, limited to n-grams whose first whole token is item.
	 */
	public NGram getMostProbableNGram(int order, String item) {
	
		NGram candidate=null;
		
		double prob=-1000;
		
		List<NGram> list = getNGramsStartingWith(order, item);
		
		for (Iterator<NGram> i= list.iterator(); i.hasNext();) {
			
			NGram n= i.next();
			
			if (n.probability>=prob) {
				candidate=n;
				prob=n.probability;
			}
		}
		
		
		return candidate;
		
	}
	
	
	
	

	/**
	 * Returns the first candidate starting with item whose last token equals goal, ignoring case.
	 * Failing that, it returns a random candidate, or defers to getOneNGram when there are none.
	 */
	public NGram getOneNGramAimingFor(int n, String item, String goal) {
		
		List<NGram> list = getNGramsStartingWith(n, item);
		
		System.out.println("N-grams found from " + item + ":\n" + list);
		
		boolean found= false;

		Iterator<NGram> it = list.iterator();

		NGram nextNGram = null;

		while (!found && it.hasNext()) {

			nextNGram = it.next();

			// The loop stops on a match, leaving nextNGram on it.
			if (nextNGram.getLastItem().equalsIgnoreCase(goal)) {
				found=true;
			}
			
		}
		
		if (!found) {
			
			if (list.isEmpty()) return getOneNGram(n, item);
			
			int choice=generator.nextInt(list.size());
			
			nextNGram=list.get(choice);
			
		}
		
		
		return nextNGram;
		
		
		
	}
	
	
	
	
	/**
	 * Picks a random n-gram starting with item. If there is none, it builds candidates on the fly
	 * by putting item in front of every stored (n-1)-gram and copying that n-gram's count and
	 * score. These are not added to the model. This needs n>=2, and nextInt(0) throws if the lower
	 * order is empty too.
	 */
	public NGram getOneNGram(int n, String item) {
		
		List<NGram> list = getNGramsStartingWith(n, item);
		
		if(list.isEmpty()) {
			System.out.println("**** Found no n-grams starting with " + item);
			System.out.println("**** Building default version:");
			Set<String> availableSuffixes = this.ngramModels.get(n-2).keySet();
			for (Iterator<String> i= availableSuffixes.iterator(); i.hasNext();) {
				String suffix=i.next();
				NGram ngram = this.ngramModels.get(n-2).get(suffix);
				// E.g. n=2, item "DT" and unigram "NN" give "DT NN".
				NGram newNgram = new NGram(item + " " + suffix, ngram.getNumberOfOccurrences(), ngram.getProbability());
				list.add(newNgram);
			}
		}
		
		int choice=generator.nextInt(list.size());
		
		return list.get(choice);
		
		
	}
	
	
	
	
	/**
	 * Mirror of getOneNGram: matches on the last token, and fallback candidates put item after
	 * each stored (n-1)-gram.
	 */
	public NGram getOneNGramBack(int n, String item) {
		
		List<NGram> list = getNGramsEndingWith(n, item);
		
		if(list.isEmpty()) {
			System.out.println("**** Found no n-grams ending with " + item);
			System.out.println("**** Building default version:");
			Set<String> availablePreffixes = this.ngramModels.get(n-2).keySet();
			for (Iterator<String> i= availablePreffixes.iterator(); i.hasNext();) {
				String preffix=i.next();
				NGram ngram = this.ngramModels.get(n-2).get(preffix);
				NGram newNgram = new NGram(preffix+ " " + item, ngram.getNumberOfOccurrences(), ngram.getProbability());
				list.add(newNgram);
			}
		}
		
		int choice=generator.nextInt(list.size());
		
		return list.get(choice);
		
		
	}
	
	
	
	
	/**
	 * Grows a window from tagA, appending the last token of each chosen n-gram, and stops at tagB
	 * (ignoring case) or after maxLength added tags. The result starts with tagA, and equals just
	 * tagA if tagA is tagB.
	 */
	public String getSequenceFromAToB(int order, String tagA, String tagB, int maxLength) {
		
		String nextTag = tagA;
		
		String sequence=tagA;
		
		List<String> operationalWindow = new LinkedList<String>();
		
		operationalWindow.add(tagA);
		
		int n=0;
		
		int sizeOfWindow = 1;
		
		// Warm-up loop: while the window is shorter than order-1, lower orders are queried. For
		// order 3 it runs once, with bigrams, and for order 2 it does not run.
		while ((!nextTag.equalsIgnoreCase(tagB)) && (n < maxLength) && sizeOfWindow < order - 1) {
			
			sizeOfWindow = sizeOfWindow + 1;
			
			String prefixOfNGram2Find = NGram.collapseList2String(operationalWindow);
			
			NGram ngram = getOneNGramAimingFor(sizeOfWindow, prefixOfNGram2Find, tagB);
			
			nextTag=ngram.getLastItem();
						
			sequence = sequence + " " + nextTag;
			
			operationalWindow.add(nextTag);
			
			n++;
			
		}
		
		
		while((!nextTag.equalsIgnoreCase(tagB)) && (n < maxLength)) {
			
			NGram ngram = getOneNGramAimingFor(order, NGram.collapseList2String(operationalWindow), tagB);
			
			nextTag=ngram.getLastItem();
			
			sequence = sequence + " " + nextTag;
			
			// The window is full, so the oldest tag is dropped to keep order-1 tags for the next
			// prefix.
			operationalWindow.remove(0);
			
			operationalWindow.add(nextTag);
			
			n++;
			
		}
		
		return sequence;
		
	}
	
	
	
	
	/**
	 * Copies into a new list, so a recursive branch can extend its window without touching its
	 * sibling branches.
	 */
	public List<String> cloneList(List<String> list) {
		
		List<String> clone = new LinkedList<String>();
		
		for (String st : list) {
			clone.add(st);
		}
		
		return clone;
				
	}
	
	
	
	/**
	 * Enumerates paths depth-first: for each n-gram starting with the window, a final token equal
	 * to goal records goal and stops scanning later candidates at this level. Any other token is
	 * pushed onto a shifted window and prefixed to every tail the recursive call returns. Returned
	 * strings leave out the starting window; at maxLength 0 the result is empty, so branches that
	 * miss goal in time vanish.
	 */
	public List<String> getPossibleSequencesFromAtoB(int order, List<String> operationalWindow, String goal, int maxLength) {
		
		List<String> resultList = new LinkedList<String>();
				
		System.out.println("Looking for " +operationalWindow);
		
		if (maxLength!=0) {
			
			String prefixOfNGram2Find = NGram.collapseList2String(operationalWindow);
			
			List<NGram> list = getNGramsStartingWith(order, prefixOfNGram2Find);
			
			System.out.println("Found n-grams " + list);

			boolean found=false;
			
			for (Iterator<NGram> it = list.iterator(); (!found) && it.hasNext(); ) {
				
				
				NGram ngram = it.next();
				
								
				String endSoFar=ngram.getLastItem();
				
				if (endSoFar.equalsIgnoreCase(goal)) {
					
					found=true;
					resultList.add(goal);
					
				}
				
				else {					
					
					List<String> opWindowClone=cloneList(operationalWindow);
					
					opWindowClone.add(endSoFar);
					
					// Keeps the window at order-1 tokens: for order 3, [A,B] plus C becomes [B,C].
					if (opWindowClone.size()>=order) {
						
						opWindowClone.remove(0);
					}
					
		
					
					List<String> subsequentTails = getPossibleSequencesFromAtoB(order, opWindowClone, goal, maxLength-1);
					
					for (Iterator<String> i=subsequentTails.iterator(); i.hasNext();) {
						
						String tail = i.next();
						
						tail=endSoFar + " " + tail;
						
						resultList.add(tail);
						
					}
					
				}
				
			}
			
		}
		
		System.out.println("Tails at length " + maxLength + "\n" + resultList);

		
		return resultList;
		
		
	}
	
	
	
	
	

	/**
	 * Same warm-up and sliding pattern as getSequenceFromAToB, but with uniformly random choices
	 * and "OUT" as the stop tag; when reached, "OUT" is the last token of the result.
	 */
	public String getSequenceFromElementToEnd(int order, String tag, int maxLength) {
		
		String nextTag = tag;
		
		String sequence=tag;
		
		List<String> operationalWindow = new LinkedList<String>();
		operationalWindow.add(tag);
		
		int n=0;
		int sizeOfWindow = 1;
		
		while ((!nextTag.equalsIgnoreCase("OUT")) && (n < maxLength) && sizeOfWindow < order - 1) {
			
			sizeOfWindow = sizeOfWindow + 1;
			
			String prefixOfNGram2Find = NGram.collapseList2String(operationalWindow);
			
			NGram ngram = getOneNGram(sizeOfWindow, prefixOfNGram2Find);
			
			nextTag=ngram.getLastItem();
						
			sequence = sequence + " " + nextTag;
			
			operationalWindow.add(nextTag);
			
			n++;
			
		}
		
		
		while((!nextTag.equalsIgnoreCase("OUT")) && (n < maxLength)) {
			
			NGram ngram = getOneNGram(order, NGram.collapseList2String(operationalWindow));
			
			nextTag=ngram.getLastItem();
			
			sequence = sequence + " " + nextTag;
			
			operationalWindow.remove(0);
			
			operationalWindow.add(nextTag);
			
			n++;
			
		}
		
		return sequence;
		
	}
	
	
	
	
  /**
   * Walks backward: each chosen n-gram ends with the window, and its first token is prepended to
   * both sequence and window.
   */
  public String getSequenceFromStartToElement(int order, String tag, int maxLength) {
		
		String nextTag = tag;
		
		String sequence=tag;
		
		List<String> operationalWindow = new LinkedList<String>();
		operationalWindow.add(tag);
		
		int n=0;
		int sizeOfWindow = 1;
		
		while ((!nextTag.equalsIgnoreCase("OUT")) && (n < maxLength) && sizeOfWindow < order - 1) {
			
			sizeOfWindow = sizeOfWindow + 1;
			
			String sufixOfNGram2Find = NGram.collapseList2String(operationalWindow);
			
			NGram ngram = getOneNGramBack(sizeOfWindow, sufixOfNGram2Find);
			
			nextTag=ngram.getFirstItem();
						
			sequence = nextTag + " " + sequence;
			
			// Inserting at the front keeps the window in text order, so it serves as the suffix
			// for the next lookup.
			operationalWindow.add(0, nextTag);
			
			n++;
			
		}
		
		
		while((!nextTag.equalsIgnoreCase("OUT")) && (n < maxLength)) {
			
			NGram ngram = getOneNGramBack(order, NGram.collapseList2String(operationalWindow));
			
			nextTag=ngram.getFirstItem();
			
			sequence = nextTag + " " + sequence;
			
			// Drops the newest (rightmost) tag to keep order-1 tags.
			operationalWindow.remove(operationalWindow.size()-1);
			
			operationalWindow.add(0,nextTag);
			
			n++;
			
		}
		
		return sequence;
		
	}
	
	
  
  
  
  
  public String getFullSequenceAroundElement(int order, String tag, int maxLength) {
		
	  String initialSequence = getSequenceFromStartToElement(order, tag, maxLength);
	  
	  // Removing the last element, since it will be repeated in the second part.
	  initialSequence=initialSequence.substring(0, initialSequence.lastIndexOf(" "));
	  // E.g. a backward result "OUT DT" is cut to "OUT", and with "DT NN OUT" it gives "OUT DT NN
	  // OUT". If the backward walk adds no tag, lastIndexOf returns -1 and substring throws.
	  String finalSequence=getSequenceFromElementToEnd(order, tag, maxLength);
	  String fullSequence = initialSequence+ " " +finalSequence;
	  
	return fullSequence;
	
  }
  
	
	
	

	/**
	 * Method for initialising the n-gram model. Stores the list of tags, adds the "OUT"
	 * marker to it and sets the initial total count.
	 * 
	 * 
	 * @param lOfTags
	 */
	public void initialiseNGramModel(List<String> lOfTags) {
		
		System.out.println("Initialising n-gram model...");
		
		listOfTags=lOfTags;
		
		// The caller's list gains "OUT", and calling this twice adds it twice.
		listOfTags.add("OUT");
		
		int numberOfItems=listOfTags.size();
		
		// order must be set first; e.g. 3 tags plus OUT at order 2 seeds 16, and insertNGram then
		// adds one per window of every order.
		this.totalCount=Math.pow(numberOfItems, this.order);
		
		System.out.println("N-gram model initialised.");

	}
	
	
	
	/**
	 * Left padding for the sliding window, so the first n-grams of a span begin with "OUT".
	 */
	public List<String> initialisePreList(int n) {
		
		List<String> prelist= new LinkedList<String>();

		for (int x=0;x<n;x++) {

			prelist.add("OUT");
		}
		
		return prelist;
		
	}

	
	
	
	public NGram buildNGram(List<String> listOfTags) {
		
		NGram ngram = new NGram(listOfTags);

		return ngram;
}
	
	
	
	
	/**
	 * Increments the stored count or adds the new n-gram with count 1. The NGram keeps only the
	 * joined name, so the caller may keep mutating its window list.
	 */
	public void insertNGram(int n, List<String> nextNTokensToConsider) {
				
		NGram nextNGram = buildNGram(nextNTokensToConsider);					
		
		this.totalCount++;
		
		String ngramName=nextNGram.getName();
		
		int indexInArray = n-1; 
		
		if (this.ngramModels.get(indexInArray).containsKey(ngramName)) {
			
			NGram nGramToUpdate = this.ngramModels.get(indexInArray).get(ngramName);
			
			nGramToUpdate.increaseNumberOfOccurrences();
			
		}
		
		
		else {
		
			// The n-gram is not contained yet in the model. Let's add it:
			addNGram(indexInArray, nextNGram);
			
		}
		
		
		
		
	}
	
	


   /**
	* After the NGram model is built, use this method to factor the counts into frequencies.
	* 
	* 
	*/
   public void computeFrequencies() {
		
		// Must run after all spans are inserted, because the denominators keep growing during
		// training.
		System.out.println("Computing frequencies for n-gram model...");

		for (int n=1;n<=order;n++) {

		   for (Entry<String,NGram> entry : this.ngramModels.get(n-1).entrySet()) {

			   NGram ngram = entry.getValue();

			   int count = ngram.getNumberOfOccurrences();

			   // E.g. count 2 over a denominator of 20 gives log(0.1), about -2.303; the
			   // denominator is at least 1 because listOfTags includes OUT.
			   double frequency = count/(ngramCountsByOrder[n-1]);
			   
			   		// We make it logarithmic, to circumvent rounding towards 0
			   
			   frequency=Math.log(frequency);
			   
			   ngram.setFrequency(frequency);
			   
			}
		}
		
		
	}

   
   
   
  /**
   * Build and add to this n-gram model all n-grams of order n for the given list of items.
   * 
   * @param n
   * @param operatingListOfItems
   */
  public void buildNGramsFromSingleSpan(int n, List<String> operatingListOfItems) {
    
    // initialising the window with "OUT" markers
    	
    	List<String> prelist=initialisePreList(n);
	    
	    // The copy keeps the appended "OUT" out of the caller's sentence. For n=2, [DT, NN] yields
	    // "OUT DT", "DT NN" and "NN OUT"; for n=1 it yields "DT", "NN" and "OUT".
	    operatingListOfItems = new LinkedList<String>(operatingListOfItems);
	    operatingListOfItems.add("OUT");
	  
	    // Just initialising the list - it will soon be updated
	    List<String> nextNItemsToConsider = prelist;
	  
	    String nextItem;
	  
	    for (Iterator<String> i = operatingListOfItems.iterator(); i.hasNext(); ) {
	    	
	    	nextItem= i.next();
	    	
	    	// Blank or whitespace-only tokens are skipped and do not move the window.
	    	if (!nextItem.trim().isEmpty()) {
	    		
	    		// The same list shifts one step per item, always keeping n tokens.
	    		nextNItemsToConsider.remove(0);        
	    		nextNItemsToConsider.add(nextItem);
	    		
	    		insertNGram(n, nextNItemsToConsider);

	    		this.ngramCountsByOrder[n-1]++;
	    		
	    	}	    	
	    }
	  		    
	}
  

  
  
	/**
	 * Method for parsing a string version of the n-gram model into a NGramModel object.
	 * 
	 * @param resourcesFolderAddress
	 * @param modelAddress
	 * @return
	 */
	public static NGramModel buildNGramModel(String resourcesFolderAddress, String modelAddress) {
		
		// Plain concatenation, so the folder string must end with its own separator.
		String fullNGramModelAddress=resourcesFolderAddress+modelAddress;
		
		System.out.println("Using n-gram model at address: "+fullNGramModelAddress);
		
		System.out.println("Reading n-gram model file...");
		
		String modelString = FileToStringReader.readTextFromFile(fullNGramModelAddress);
		
		System.out.println("Read n-gram model file.");
		
		NGramModel ng = NGramModelReader.parseStringVersionOfNGramModel(modelString);
		
		return ng;
		
	}
		 
	
	
	/**
	 * Build n-grams of order n for each sentence.
	 * 
	 * @param n
	 * @param sentences
	 */
	public void buildNGramModel(int n, List<List<String>> sentences) {
		
		for (Iterator thisSentence =  sentences.iterator(); thisSentence.hasNext(); ) {
			
			buildNGramsFromSingleSpan(n,(List<String>)thisSentence.next()); 
			
			}
		
	}
	
	
	public void trainNGram(int order, List<String> words, List<List<String>> sentences) {
		
		// Set before initialiseNGramModel because totalCount is computed from this.order.
		this.order=order;
		initialiseNGramModel (words);

		setOrder(order);
		
		// Each order makes its own pass over all sentences; orders are independent, so their
		// sequence does not matter.
		for (int n=1;n<=order;n++) {
			
			buildNGramModel(n,sentences);
			
		}
		
		computeFrequencies();
		
		System.out.println("Finished training the n-gram model.");
		
	}
	
	
	
	/**
	 * Sums the estimated log-probabilities of all n-grams of the given order in the sequence.
	 * 
	 * 
	 * @param words
	 * @param order
	 * @return
	 */
	public double valueSequence(List<String> words, int order) {
		
		// initialising the window with "OUT" markers
	    	
	    	List<String> prelist=initialisePreList(order);
		    
		    // Padding matches training: the copy gains a final "OUT" and the window starts as
		    // order OUT markers. For order 2, [DT, NN] is scored as score("OUT DT") + score("DT
		    // NN") + score("NN OUT"), adding the log scores of the windows.
		    words = new LinkedList<String>(words);
		    words.add("OUT");
		  
		    // Just initialising the list - it will soon be updated
		    List<String> nextNItemsToConsider = prelist;
		  
		    double probForThisState=0;
		    
		    double probOfNgram;
		    
		    String ngramToCheck;
		    
		    String nextItem;
		  
		    for (Iterator<String> i = words.iterator(); i.hasNext(); ) {
		    	
		    	nextItem= i.next();
		    	
		    	// Blank tokens are skipped, as in training, so they do not shift the window.
		    	if (!nextItem.trim().isEmpty()) {
		    		
		    		nextNItemsToConsider.remove(0);        
		    		nextNItemsToConsider.add(nextItem);
		    		
		    		ngramToCheck=NGram.collapseList2String(nextNItemsToConsider);
		    		
		    		probOfNgram = estimateProbabilityForNGram(order, ngramToCheck);
		    		
		    		probForThisState = probForThisState+probOfNgram;
		    		    		
		    	}	    	
		    }
		    
		    return probForThisState;

		
	}
	
	
	
	public void dumpToDisk(String fileAddress) {
		
		// Writes the text produced by toString.
		StringToFileWriter.writeStringToFile(this.toString(), fileAddress);

	}
	

	 public String toString() {
		 
		 StringBuffer out= new StringBuffer();
		 
		 out.append(listOfTags.toString());
		 
		 out.append("\n");
		 
		 // Highest order first; each "***Order: n" header is followed by one "name count
		 // probability" line per n-gram. This needs setOrder to have created the maps.
		 for (int n=order;n>0; n--) {
			 
			 out.append("***Order: ");
		
			 out.append(n);
			 
			 out.append("\n");
			 
			    for (Entry<String,NGram> entry : this.ngramModels.get(n-1).entrySet()) {
			    	
					NGram ngram = entry.getValue();
					
					out.append(ngram);
					
					out.append("\n");
				
				}			 
		 }
		 
		 out.append("\n; Total count of n-grams is: ");
		 out.append(totalCount);
		 
		 return out.toString();
	 }
	
}
