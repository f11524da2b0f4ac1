package nil.parser.spare.ngrams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import nil.utils.FileToStringReader;
import nil.utils.NGramModelReader;
import nil.utils.StringToFileWriter;

/**
 * An <code>NGramModel</code> is a collection of <code>NGram</code>s and 
 * some general data, such as the list of tags that constitute the vocabulary.
 * 
 */
public class NGramModel2 {
	
	/**
	 * Map with all the <code>NGram</code>s. We have separate data structures.
	 */
	Map<String, NGram> ngramModel = new HashMap<String,NGram>();
	/**
	 * The entry at index n-1 holds the n-grams of order n. It stays null until setOrder runs, so
	 * the per-order methods need setOrder or trainNGram first.
	 */
	List<Map<String, NGram>> ngramModels;
	/**
	 * Per-order denominators used by computeFrequencies, indexed like ngramModels.
	 */
	double[] ngramCountsByOrder;
	
	Map<String, NGram>[] ngramModels2;
	
	
	/**
	 * Maximum order of the <code>NGram</code>s used in the model (e.g. it
	 * counts bigrams, trigrams, etc. until this order)
	 */
	int order;
	
	
	/**
	 * The total number of <code>NGram</code>s considered in the model.
	 */
	double totalCount=0;
	
	/**
	 * List of tags that appear in the model.
	 */
	List<String> listOfTags;
	
	/**
	 * List of tags that are considered for the POS filter.
	 */
	List<String> tagsToConsider;
	
	
	/**
	 * Source of randomness used when choosing <code>NGram</code>s to build
	 * sequences.
	 */
	Random generator;
	
	
	/**
	 * Class that implements a <code>NGramModel</code>
	 */
	public NGramModel2(){
		// Default order only. Per-order maps are created by setOrder.
		order=2;
		generator = new Random();
	}
	
	/**
	 * Set the maximum order of <code>NGram</code>s in the model. For example,
	 * if we set this parameter to 2 then there will be single and bigrams.
	 * @param ord Maximum order of the <code>NGram</code>s in the model.
	 */
	public void setOrder(int ord){
		order=ord;		
		ngramModels = new LinkedList<Map<String,NGram>>();
		for(int n=0;n<ord;n++){
			ngramModels.add(new HashMap<String,NGram>());
		}
		ngramCountsByOrder = new double[order];
		// listOfTags must already be set, as with initialiseNGramModel. Each denominator starts at
		// tags^n, e.g. 6 tags give {6, 36, 216} for order 3. buildNGramsFromSingleSpan then adds
		// one per inserted n-gram.
		int numberOfItems = listOfTags.size();
		for(int n=1;n<=order;n++){
			//We compute the upper bound of the number of different n-grams
			ngramCountsByOrder[n-1] = Math.pow(numberOfItems, n);
		}
	}
	
	public int getOrder(){
		return order;
	}

	public List<String> getListOfTags() {
		return listOfTags;
	}

	public void setListOfTags(List<String> list) {
		listOfTags = list;
	}
	
	
	/**
	 * Adds an n-gram to the model.
	 * @param ng The n-gram to add to the model.
	 */
	public void addNGram(NGram ng){
		ngramModel.put(ng.getName(), ng);
	}
	
	
	/**
	 * Adds an n-gram to the model.
	 * @param n Index of the per-order map the n-gram is added to.
	 * @param ng The n-gram to add.
	 */
	public void addNGram(int n, NGram ng){
		// n is a zero-based index here, while getNGram(int, String) takes the one-based order.
		ngramModels.get(n).put(ng.getName(), ng);
	}
	
	
	/**
	 * Gets an n-gram from the model.
	 * @param ngramName Name (i.e. sequence of tags) of the n-gram.
	 * @return The n-gram with that name.
	 */
	public NGram getNGram(String ngramName){
		return ngramModel.get(ngramName);
	}
	
	
	/**
	 * Gets an n-gram from the model.
	 * @param n Order of the geting n-gram
	 * @param ngramName Name (i.e. sequence of tags) of the n-gram.
	 * @return The n-gram with that name.
	 */
	public NGram getNGram(int n,String ngramName){
		return ngramModels.get(n-1).get(ngramName);
	}
	
	
	
	public double estimateProbabilityForNGram(int n, String ngramName){
		// Score for an unknown unigram. The back-off sums scores, so each unknown part adds this
		// penalty.
		double probability = -1000000;
		if (ngramModels.get(n-1).containsKey(ngramName)){
			probability = ngramModels.get(n-1).get(ngramName).getProbability();
		}else{
			if(n>1){
				//Unknown n-gram: back off to the sum of its two (n-1)-gram parts
				double firstProb = estimateProbabilityForNGram(n-1,
						ngramName.substring(0, ngramName.lastIndexOf(" ")).trim());
				double secondProb = estimateProbabilityForNGram(n-1,
						ngramName.substring(ngramName.indexOf(" "), ngramName.length()).trim());
				probability = firstProb + secondProb;
			}
		}
		
		return probability;
	}
	
	/**
	 * Get a list of the names of the n-grams that start with a given
	 * string (which contains the sequence of tags forming the head of the 
	 * n-gram).
	 * @param n Order of the searching n-gram
	 * @param item POS tag sequence at the beginning of the n-gram.
	 * @return List with all the names of the n-grams that begin with the
	 *         sequence of tags given as a parameter.
	 */
	public List<String> getNGramNamesStartingWith(int n,String item){
		List<String> list = new LinkedList<String>();
		Set<String> availableNGrams = ngramModels.get(n-1).keySet();
		for(String key : availableNGrams){
			if(key.startsWith(item)){
				list.add(key);
			}
		}
		return list;
	}
	
	
	
	/**
	 * Get a list of the names of the n-grams that end with a given
	 * string (which contains the sequence of tags forming the tail of the 
	 * n-gram).
	 * @param n Order of the searching n-gram
	 * @param item POS tag sequence at the end of the n-gram.
	 * @return List with all the names of the n-grams that end with the
	 *         sequence of tags given as a parameter.
	 */
	public List<String> getNGramNamesEndingWith(int n, String item){
		List<String> list = new LinkedList<String>();
		Set<String> availableNGrams = ngramModels.get(n-1).keySet();
		for(String key : availableNGrams){
			if(key.endsWith(item)){
				list.add(key);
			}
		}
		return list;
	}
	
	public List<NGram> getNGramsStartingWith(int n, String item){
		
		// The trailing space makes "NN" match "NN VB" but not "NNS VB". Names of order 1 hold no
		// space, so for n=1 this returns an empty list.
		List<String> ngramNames = getNGramNamesStartingWith(n,item+" ");
		
		List<NGram> ngrams = getNGrams4NGramNames(n, ngramNames);
		return ngrams;
	}
	
	public List<NGram> getNGramsEndingWith(int n, String item){
		// The leading space serves the same whole-tag purpose as in getNGramsStartingWith.
		List<String> ngramNames = getNGramNamesEndingWith(n," "+item);
		
		List<NGram> ngrams = getNGrams4NGramNames(n, ngramNames);
		return ngrams;
	}
	
	
	public List<NGram> getNGrams4NGramNames(int n, List<String> ngramNames){
		List<NGram> ngrams = new LinkedList<NGram>();
		for(String ngramName : ngramNames){
			// Names come from this map's own key set, so the lookup always finds an entry.
			NGram ngram = ngramModels.get(n-1).get(ngramName);
			ngrams.add(ngram);
		}
		return ngrams;
	}
	
	
	public NGram getRandomLikelyNGram(int order, int range){
		Set<String> availableNGramNames = ngramModels.get(order-1).keySet();
		List<NGram> availableNGrams = new LinkedList<NGram>();
		for(String name : availableNGramNames){
			availableNGrams.add(ngramModels.get(order-1).get(name));
		}
		// Ordered by NGram's natural ordering, and only the first range entries are drawn from.
		// nextInt throws if the map is empty or range is not positive.
		Collections.sort(availableNGrams);
		List<NGram> likelyNGrams = availableNGrams.subList(0, Math.min(range, availableNGrams.size()));
		
		int choice = generator.nextInt(likelyNGrams.size());
		
		return likelyNGrams.get(choice);
	}
	
	
	/**
	 * Gets the <code>NGram</code> with the highest probability within the model.
	 * @param order The order of the <code>NGram</code> that we're looking for.
	 * @return The <code>NGram</code> with the highest probability.
	 */
	public NGram getMostProbableNGram(int order){
		NGram candidate=null;
		double prob=-1000;
		Set<String> availableNGramNames = ngramModels.get(order-1).keySet();
		for(String key : availableNGramNames){
			NGram next = ngramModels.get(order-1).get(key);
			// The starting value of -1000 means an n-gram scored below it is never chosen. With
			// >=, ties go to the last one iterated, and an empty map returns null.
			if (next.probability >= prob){
				candidate=next;
				prob=next.probability;
			}
		}
		return candidate;		
	}
	
	
	/**
	 * Gets the <code>NGram</code> with the highest probability that starts
	 * with a given sequence of POS tags.
	 * @param order Order of the <code>NGram</code> we are looking for.
	 * @param item Sequence of POS tags at the beginning of the searching
	 *        <code>NGram</code>.
	 * @return The <code>NGram</code> with the highest frequency.
	 */
	public NGram getMostProbableNGram(int order,String item){
		NGram candidate=null;
		double prob=-1000;
		List<NGram> list = getNGramsStartingWith(order,item);
		for(NGram n : list){
			if (n.probability >= prob){
				candidate=n;
				prob=n.probability;
			}
		}
		return candidate;		
	}
	
	
	/**
	 * Gets an <code>NGram</code> from a list filtering by the tag
	 * at the beginning of the searching <code>NGram</code> and the
	 * goal tag we want to arrive to.
	 * <br>This method introduces some randomness in the choice when the
	 * aiming tag is not found. 
	 * @param n Order of the <code>NGram</code> we are looking for.
	 * @param item POS tag at the beginning of the <code>NGram</code> 
	 *        we are looking for.
	 * @param goal POS tag at the end of the <code>NGram</code> we are
	 *        looking for.
	 * @return The new <code>NGram</code> starting with <code>item</code> and 
	 * ending with <code>goal</code>. If this <code>NGram</code> cannot be 
	 * found, then the <code>NGram</code> is selected by chance.
	 */
	public NGram getOneNGramAimingFor(int n, String item, String goal){
		List<NGram> list = getNGramsStartingWith(n,item);
		System.out.println("N-grams found from "+item+":\n"+list);
		boolean found=false;
		Iterator it = list.iterator();
		NGram nextNGram = null;
		while(!found && it.hasNext()){
			nextNGram=(NGram) it.next();
			// The first match in HashMap iteration order wins.
			if (nextNGram.getLastItem().equalsIgnoreCase(goal)){
				found=true;
			}
		}
		if(!found){
			// With no n-gram for this prefix, the choice falls back to getOneNGram, which builds
			// candidates from the order n-1 map.
			if (list.isEmpty()) return getOneNGram(n, item);
			int choice = generator.nextInt(list.size());
			nextNGram=	list.get(choice);
		}
		return nextNGram;
	}
	
	
	/**
	 * Gets an <code>NGram</code> from a list that is filtered by the tag at
	 * the beginning of the searching <code>NGram</code>.
	 * @param n Order of the <code>NGram</code> we are looking for.
	 * @param item POS tag at the beginning of the <code>NGram</code> 
	 *        we are looking for.
	 * @return The new <code>NGram</code> starting with <code>item</code>.
	 * <br>This method is useful to introduce some randomness in the choice.
	 */
	public NGram getOneNGram(int n, String item){
		List<NGram> list = getNGramsStartingWith(n,item);
		if (list.isEmpty()){
			System.out.println("Found no n-grams starting with "+item);
			// These combined n-grams are built only for this choice and never stored in the model.
			// Their last item comes from the (n-1)-gram. This needs n of at least 2, and nextInt
			// throws if the n-1 map is empty as well.
			for(NGram ngram : ngramModels.get(n-2).values()){
				list.add(new NGram(item+" "+ngram.getName(), ngram.getNumberOfOccurrences(), ngram.getProbability()));
			}
		}
		int choice = generator.nextInt(list.size());
		return list.get(choice);
	}
	
	
	/**
	 * Gets an <code>NGram</code> from a list that is filtered by the tag at
	 * the end of the searching <code>NGram</code>.
	 * @param n Order of the <code>NGram</code> we are looking for.
	 * @param item POS tag at the end of the <code>NGram</code> 
	 *        we are looking for.
	 * @return The new <code>NGram</code> ending with <code>item</code>.
	 * <br>This method is useful to introduce some randomness in the choice.
	 */
	public NGram getOneNGramBack(int n, String item){
		List<NGram> list = getNGramsEndingWith(n,item);
		// nextInt throws IllegalArgumentException when no n-gram ends with item.
		int choice = generator.nextInt(list.size());
		return list.get(choice);
	}
	
	
	/**
	 * Get a list of the names of the n-grams that start with a given
	 * string (which contains the sequence of tags forming the head of the 
	 * n-gram).
	 * @param item POS tag sequence at the beginning of the n-gram.
	 * @return List with all the names of the n-grams that begin with the
	 *         sequence of tags given as a parameter.
	 */
	public List<String> getNGramNamesStartingWith(String item){
		List<String> list = new LinkedList<String>();
		Set<String> availableNGrams = ngramModel.keySet();
		for(String key : availableNGrams){
			if(key.startsWith(item)){
				list.add(key);
			}
		}
		return list;
	}
	
	
	
	/**
	 * Get a list of the names of the n-grams that end with a given
	 * string (which contains the sequence of tags forming the tail of the 
	 * n-gram).
	 * @param item POS tag sequence at the end of the n-gram.
	 * @return List with all the names of the n-grams that end with the
	 *         sequence of tags given as a parameter.
	 */
	public List<String> getNGramNamesEndingWith(String item){
		List<String> list = new LinkedList<String>();
		Set<String> availableNGrams = ngramModel.keySet();
		for(String key : availableNGrams){
			if(key.endsWith(item)){
				list.add(key);
			}
		}
		return list;
	}
	
	public List<NGram> getNGramsStartingWith(String item){
		
		List<String> ngramNames = getNGramNamesStartingWith(item+" ");
		List<NGram> ngrams = getNGrams4NGramNames(ngramNames);
		return ngrams;
	}
	
	public List<NGram> getNGramsEndingWith(String item){
		List<String> ngramNames = getNGramNamesEndingWith(" "+item);
		List<NGram> ngrams = getNGrams4NGramNames(ngramNames);
		return ngrams;
	}
	
	
	public List<NGram> getNGrams4NGramNames(List<String> ngramNames){
		List<NGram> ngrams = new LinkedList<NGram>();
		for(String ngramName : ngramNames){
			NGram ngram = ngramModel.get(ngramName);
			ngrams.add(ngram);
		}
		return ngrams;
	}
	
	
	/**
	 * Gets the <code>NGram</code> with the highest probability that starts
	 * with a given sequence of POS tags.
	 * @param item Sequence of POS tags at the beginning of the searching
	 *        <code>NGram</code>.
	 * @return The <code>NGram</code> with the highest frequency.
	 */
	public NGram getMostProbableNGram(String item){
		NGram candidate=null;
		double prob=-1000;
		List<NGram> list = getNGramsStartingWith(item);
		for(NGram n : list){
			if (n.probability >= prob){
				candidate=n;
				prob=n.probability;
			}
		}
		return candidate;		
	}
	
	
	/**
	 * Gets an <code>NGram</code> from a list filtering by the tag
	 * at the beginning of the searching <code>NGram</code> and the
	 * goal tag we want to arrive to.
	 * <br>This method introduces some randomness in the choice when the
	 * aiming tag is not found. 
	 * @param item POS tag at the beginning of the <code>NGram</code> 
	 *        we are looking for.
	 * @param goal POS tag at the end of the <code>NGram</code> we are
	 *        looking for.
	 * @return The new <code>NGram</code> starting with <code>item</code> and 
	 * ending with <code>goal</code>. If this <code>NGram</code> cannot be 
	 * found, the last candidate examined is kept unless it ends with OUT, in
	 * which case another one is selected by chance.
	 */
	public NGram getOneNGramAimingFor(String item, String goal){
		List<NGram> list = getNGramsStartingWith(item);
		boolean found=false;
		Iterator it = list.iterator();
		NGram nextNGram = null;
		while(!found && it.hasNext()){
			nextNGram=(NGram) it.next();
			if (nextNGram.getLastItem().equalsIgnoreCase(goal)){
				found=true;
			}
		}
		if(!found){
			int choice;
			// When no candidate ends with goal, nextNGram is the last one examined. It is re-drawn
			// while it ends with OUT, as long as some candidate does not. An empty list returns
			// null, and if all candidates end with OUT one of them is returned.
			while((nextNGram==null || nextNGram.getLastItem().equalsIgnoreCase("OUT"))
					&& list.stream().anyMatch(ngram -> !ngram.getLastItem().equalsIgnoreCase("OUT"))){
				choice = generator.nextInt(list.size());
				nextNGram=list.get(choice);
			}
			return nextNGram;
		}else{
			return nextNGram;
		}
		
	}
	
	
	/**
	 * Gets an <code>NGram</code> from a list that is filtered by the tag at
	 * the beginning of the searching <code>NGram</code>.
	 * @param item POS tag at the beginning of the <code>NGram</code> 
	 *        we are looking for.
	 * @return The new <code>NGram</code> starting with <code>item</code>.
	 * <br>This method is useful to introduce some randomness in the choice.
	 */
	public NGram getOneNGram(String item){
		List<NGram> list = getNGramsStartingWith(item);
		// nextInt throws IllegalArgumentException when no n-gram starts with item.
		int choice = generator.nextInt(list.size());
		return list.get(choice);
	}
	
	
	/**
	 * Gets an <code>NGram</code> from a list that is filtered by the tag at
	 * the end of the searching <code>NGram</code>.
	 * @param item POS tag at the end of the <code>NGram</code> 
	 *        we are looking for.
	 * @return The new <code>NGram</code> ending with <code>item</code>.
	 * <br>This method is useful to introduce some randomness in the choice.
	 */
	public NGram getOneNGramBack(String item){
		List<NGram> list = getNGramsEndingWith(item);
		int choice = generator.nextInt(list.size());
		return list.get(choice);
	}
	
	
	
	
	/**
	 * Build POS tag sequence starting at the sequence representing tag <code>tagA</code>
	 * and building until reaching the tag <code>tagB</code>. That is, the goal of the
	 * search is to obtain an n-gram with <code>item</code> at the 
	 * beginning of the n-gram, and <code>goal</code> at the end of it.
	 * @param order The maximum order (n) of the <code>NGram</code>s used 
	 *        in the search process.
	 * @param tagA  Sequence of POS tags characterising the first token of the 
	 *        sequence.
	 * @param tagB POS tag characterising the last token of the sequence.
	 * @param maxLength Maximum length of the sequence.
	 * @return The sequence of tags obtained.
	 */
	public String getSequenceFromAToB(int order, String tagA, String tagB, int maxLength){		
		String nextTag = tagA;
		String sequence = tagA;
		List<String> operationalWindow = new LinkedList<String>();
		operationalWindow.add(tagA);
		int n=0;
		int sizeOfWindow = 1;
		NGram ngram = null;
		String prefixOfNGram2Find=null;
		
		// In the warm-up, sizeOfWindow is the order asked for and the window holds sizeOfWindow-1
		// tags. With order 3, one bigram step grows the window to two tags before trigrams are
		// used. With order 2, this loop is skipped.
		while(!nextTag.equalsIgnoreCase(tagB) 
				&& n<maxLength && sizeOfWindow<(order-1)){
			sizeOfWindow++;//Add one item to the next n-gram
			prefixOfNGram2Find = NGram.collapseList2String(operationalWindow);
			ngram = getOneNGramAimingFor(sizeOfWindow,prefixOfNGram2Find,tagB);
			nextTag = ngram.getLastItem();
			sequence = sequence + " " + nextTag;
			operationalWindow.add(nextTag);
			n++;
		}
		
		while(!nextTag.equalsIgnoreCase(tagB) && n<maxLength){
			ngram = getOneNGramAimingFor(order,NGram.collapseList2String(operationalWindow),tagB);
			nextTag = ngram.getLastItem();
			sequence = sequence + " " + nextTag;
			
			// Dropping the oldest tag before adding the new one keeps the window at order-1 tags,
			// the prefix length of an order-n n-gram.
			operationalWindow.remove(0);
			operationalWindow.add(nextTag);
			n++;
		}
		return sequence;
	}
	
	
	public List<String> cloneList(List<String> list){
		List<String> clone = new LinkedList<String>();
		for(String st:list){
			clone.add(st);
		}
		return clone;
	}
	
	public List<String> getPossibleSequencesFromAtoB(int order, List<String> operationalWindow,
			String goal, int maxLength){		
		List<String> resultList = new LinkedList<String>();
		System.out.println("Looking for "+operationalWindow);
		// At zero the recursion ends with an empty list, so every returned tail ends with goal.
		if(maxLength!=0){
			String prefixOfNGram2Find = NGram.collapseList2String(operationalWindow);
			List<NGram> list = getNGramsStartingWith(order,prefixOfNGram2Find);
			System.out.println("Found n-grams "+list);
			boolean found=false;
			Iterator it = list.iterator();
			// Iteration follows HashMap order and stops at the first n-gram ending in goal. Tails
			// from branches examined earlier stay in the result. Work grows roughly as the number
			// of candidates raised to maxLength.
			while(!found && it.hasNext()){
				NGram ngram=(NGram) it.next();
				String endSoFar = ngram.getLastItem();
				if (endSoFar.equalsIgnoreCase(goal)){
					resultList.add(goal);
					found=true;
				}else{
					// Each branch extends its own copy, so sibling candidates do not see each
					// other's tags.
					List<String> opWindowClone = cloneList(operationalWindow);
					opWindowClone.add(endSoFar);					
					// Past the first steps the window is trimmed to order-1 items. The first call
					// may pass a shorter window, and then the prefix matches fewer leading tags.
					if (opWindowClone.size()>=order){
						opWindowClone.remove(0);						
					}
					List<String> subsequentTails = getPossibleSequencesFromAtoB(order, opWindowClone, goal, maxLength-1);
					for(String tail : subsequentTails){
						String newTail = endSoFar+" "+tail;
						resultList.add(newTail);
					}						
				}
			}
		}
		System.out.println("Tails at length "+maxLength+"\n"+resultList);
		return resultList;
	}
	
	/**
	 * Build POS tag sequence from the sequence representing tag <code>tag</code>
	 * until the end of a sentence up to n tokens, choosing n-grams with
	 * <code>tag</code> at the beginning.
	 * @param order  The maximum order (n) of the <code>NGram</code>s used 
	 *        in the search process.
	 * @param tag   POS tag characterising the first token of the sequence.
	 * @param maxLength Maximum number of tags added to the sequence.
	 * @return The sequence of tags obtained.
	 */
	public String getSequenceFromElementToEnd(int order, String tag, int maxLength){
		String nextTag = tag;
		String sequence = tag;
		List<String> operationalWindow = new LinkedList<String>();
		operationalWindow.add(tag);
		int n=0;
		int sizeOfWindow = 1;
		NGram ngram = null;
		String prefixOfNGram2Find=null;
		
		while(!nextTag.equalsIgnoreCase("OUT") && n<maxLength && sizeOfWindow<(order-1)){
			sizeOfWindow++;//Add one item to the n-gram to find
			prefixOfNGram2Find = NGram.collapseList2String(operationalWindow);
			ngram = getOneNGram(sizeOfWindow, prefixOfNGram2Find);
			nextTag = ngram.getLastItem();
			sequence = sequence + " " + nextTag;
			operationalWindow.add(nextTag);
			n++;
		}
		
		while(!nextTag.equalsIgnoreCase("OUT") && n<maxLength){
			ngram = getOneNGram(order,NGram.collapseList2String(operationalWindow));
			nextTag = ngram.getLastItem();
			sequence = sequence + " " + nextTag;
			
			operationalWindow.remove(0);
			operationalWindow.add(nextTag);
			n++;
		}
		return sequence;
	}
	
	
	/**
	 * Build POS tag sequence from beginning of the sentence to the sequence
	 * representing tag <code>tag</code>, ending with <code>tag</code>, by 
	 * choosing n-grams that end with the tags found so far.
	 * @param order  The maximum order (n) of the <code>NGram</code>s used 
	 *        in the search process.
	 * @param tag   POS tag characterising the last token of the sequence.
	 * @param maxLength Maximum number of tags added to the sequence.
	 * @return The sequence of tags obtained.
	 */
	public String getSequenceFromStartToElement(int order, String tag, int maxLength){		
		String nextTag = tag;
		String sequence = tag;
		List<String> operationalWindow = new LinkedList<String>();
		operationalWindow.add(tag);
		int n=0;
		int sizeOfWindow = 1;
		NGram ngram = null;
		String sufixOfNGram2Find=null;
		
		while(!nextTag.equalsIgnoreCase("OUT") && n<maxLength && sizeOfWindow<(order-1)){
			sizeOfWindow++;//Add one item to the n-gram to find
			sufixOfNGram2Find = NGram.collapseList2String(operationalWindow);
			ngram = getOneNGramBack(sizeOfWindow,sufixOfNGram2Find);
			nextTag = ngram.getFirstItem();
			sequence = nextTag + " " + sequence ;
			operationalWindow.add(0,nextTag);
			n++;
		}
		
		// The walk runs backward, adding tags in front, so the stop at OUT matches the padding put
		// before every training sentence.
		while(!nextTag.equalsIgnoreCase("OUT") && n<maxLength){
			ngram = getOneNGramBack(order,NGram.collapseList2String(operationalWindow));
			nextTag = ngram.getFirstItem();
			sequence = nextTag + " " + sequence;
			
			// Dropping the newest tag keeps the window at order-1 tags while it slides toward the
			// start.
			operationalWindow.remove(operationalWindow.size()-1);
			operationalWindow.add(0,nextTag);
			n++;
		}
		return sequence;
	}
	
	
	/**
	 * Build POS tag sequence from the sequence following the tag <code>tag</code> and 
	 * with the tokens in front of <code>tag</code>.
	 * @param order  The maximum order (n) of the <code>NGram</code>s used 
	 *        in the search process.
	 * @param tag  POS tag characterising the central token of the sequence.
	 * @param maxLength Maximum number of tags added on each side of <code>tag</code>.
	 * @return The sequence of tags obtained.
	 */
	public String getFullSequenceAroundElement(int order, String tag, int maxLength){
		String initialSequence = getSequenceFromStartToElement(order, tag, maxLength);
		initialSequence = initialSequence.substring(0,initialSequence.lastIndexOf(" "));
		// The initial sequence ends with tag, which is cut off before joining so tag appears once.
		// For example, "OUT DT NN" and "NN VB OUT" give "OUT DT NN VB OUT". The backward sequence
		// must have added at least one tag, or lastIndexOf returns -1 and substring throws.
		String finalSequence = getSequenceFromElementToEnd(order, tag, maxLength);
		
		String fullSequence = initialSequence + " " + finalSequence;
		return fullSequence;
	}
	
	
	
	public void initialiseNGramModel(List<String> lOfTags){
		System.out.println("Initialising n-gram model...");
		listOfTags = lOfTags;
		// This appends "OUT" to the caller's own list, so calling it twice on the same list adds
		// "OUT" twice.
		listOfTags.add("OUT");
		int numberOfItems = listOfTags.size();
		// Starting value, e.g. 6 tags including OUT at order 3 gives 216. insertNGram then adds
		// one for every n-gram of every order.
		totalCount = Math.pow(numberOfItems,order);//We compute the upper bound of the number of different n-grams
		System.out.println("N-gram model initialised.");
	}
	
	
	public List<String> initialisePreList(int n){
		List<String> prelist = new LinkedList<String>();
		for(int x=0;x<n;x++){
			prelist.add("OUT");
		}
		return prelist;
	}
	
	public NGram buildNGram(List<String> listOfTags){		
		NGram ngram = new NGram(listOfTags);
		return ngram;
	}
	
	public void insertNGram(int n, List<String> nextNTokensToConsider){
		NGram nextNGram = buildNGram(nextNTokensToConsider);
		totalCount++;
		
		String ngramName = nextNGram.getName();
		// ngramModel holds n-grams of all orders together, keyed by name. totalCount grows once
		// per call whatever the order.
		if (ngramModel.containsKey(ngramName)){
			NGram nGramToUpdate = ngramModel.get(ngramName);
			nGramToUpdate.increaseNumberOfOccurrences();
		}else{
			addNGram(nextNGram);
		}
		
		int indexInArray = n-1;
		if (ngramModels.get(indexInArray).containsKey(ngramName)){
			NGram nGramToUpdate = ngramModels.get(indexInArray).get(ngramName);
			nGramToUpdate.increaseNumberOfOccurrences();
		}else{
			// A second NGram is built for the per-order map, so the two maps never share an
			// instance and each count is increased only once per insertion.
			addNGram(indexInArray, buildNGram(nextNTokensToConsider));
		}
	}
	
	
	public void computeFrequencies(){
		System.out.println("Computing frequencies for n-gram model...");
		for (Map.Entry<String, NGram> entry : ngramModel.entrySet()) {
		    NGram ngram = entry.getValue();
		    int count = ngram.getNumberOfOccurrences();
		    // Natural log of a count over a double denominator, so the result is at most zero. For
		    // example, 4 out of 100 gives ln 0.04 ≈ -3.22.
		    double frequency = count / totalCount;
		    frequency = Math.log(frequency);
		    ngram.setFrequency(frequency);
		}
		for(int n=1; n<=order;n++){
			for (Map.Entry<String, NGram> entry : ngramModels.get(n-1).entrySet()) {
			    NGram ngram = entry.getValue();
			    int count = ngram.getNumberOfOccurrences();
			    double frequency = count / ngramCountsByOrder[n-1];
			    frequency = Math.log(frequency);
			    ngram.setFrequency(frequency);
			}
		}
		
	}
	
	
	public void buildNGramsFromSingleSpan(int n, List<String> operatingListOfItems){
		List<String> prelist = initialisePreList(n);
		// Copied so that appending OUT never changes the caller's sentence.
		operatingListOfItems = new LinkedList<String>(operatingListOfItems);
		operatingListOfItems.add("OUT");
		List<String> nextNItemsToConsider = prelist;
		// Each sentence is padded in front with n OUT items and has OUT appended. For n=3 and [DT,
		// NN] this yields "OUT OUT DT", "OUT DT NN" and "DT NN OUT". Blank items are skipped
		// without moving the window.
		for (Iterator i = operatingListOfItems.iterator(); i.hasNext();) {
		    String nextItem = (String) i.next();
		    if(!nextItem.trim().isEmpty()){
			    nextNItemsToConsider.remove(0);
			    nextNItemsToConsider.add(nextItem);
			    insertNGram(n, nextNItemsToConsider);
			    ngramCountsByOrder[n-1]++;
		    }
		}
	}
	
	
	
	public static NGramModel buildNGramModel(String resourcesFolderAddress, String modelAddress){
		NGramModel ng=null;
		// Joined with no separator, so resourcesFolderAddress must end with one.
		String fullNGramModelAddress = resourcesFolderAddress+modelAddress; 
		
		System.out.println("Using n-gram model at address: "+fullNGramModelAddress);
		
		System.out.println("Reading n-gram model file...");
		String modelString = FileToStringReader.readTextFromFile(fullNGramModelAddress);
		System.out.println("Read n-gram model file.");
		ng = NGramModelReader.parseStringVersionOfNGramModel(modelString);
		return ng;
	}
	
	
	
	/**
	 * Method that builds the n-grams of order n from the given sentences.
	 * @param n Order of the n-grams.
	 * @param sentences Sentences as lists of items.
	 */
	public void buildNGramModel(int n, List<List<String>> sentences){
		for(List<String> sentence : sentences){
			buildNGramsFromSingleSpan(n, sentence);
		}
	}
	
	
	/**
	 * Order matters here: this.order is set before initialiseNGramModel because that method sizes
	 * totalCount from it, and initialiseNGramModel runs before setOrder because setOrder reads
	 * listOfTags.size(). computeFrequencies runs last, after every order has been counted.
	 */
	public void trainNGram(int order, List<String> words, List<List<String>> sentences){
		this.order=order;
		this.initialiseNGramModel(words);
		this.setOrder(order);
		for(int n=1;n<=order;n++){
			buildNGramModel(n, sentences);
		}
		this.computeFrequencies();
		System.out.println("Finished training the n-gram model.");
	}
	
	
	/**
	 * Value a sentences regarding the probability of their composing words and
	 * their syntactic tags.
	 * @param words List of the words of a sentence as strings.
	 * @param order Maximum order of the n-grams to be considered.
	 * @return The value of the probability for the words of the sentences.
	 */
	public double valueSequence(List<String> words, int order){
		
		// The same OUT padding as in training, so sentence edges are scored against the n-grams
		// seen at training edges. Only n-grams of the given order are looked up, with back-off for
		// unknown ones.
		List<String> prelist = initialisePreList(order);
		words = new LinkedList<String>(words);
		words.add("OUT");
		List<String> nextNItemsToConsider = prelist;
		double probForThisState = 0;
		for (Iterator i = words.iterator(); i.hasNext();) {
		    String nextItem = (String) i.next();
		    if(!nextItem.trim().isEmpty()){
			    nextNItemsToConsider.remove(0);
			    nextNItemsToConsider.add(nextItem);
			    String ngramToCheck = NGram.collapseList2String(nextNItemsToConsider); 
			    double probOfNgram = estimateProbabilityForNGram(order, ngramToCheck); 
			    probForThisState=probForThisState+probOfNgram;
		    }
		}
		return probForThisState;
	}
	
	
	
	public void dumpToDisk(String fileAddress){
		StringToFileWriter.writeStringToFile(toString(), fileAddress);
	}
	
	
	public String toString1(){		
		StringBuffer out = new StringBuffer();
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
	
	@Override
	public String toString(){
		
		StringBuffer out = new StringBuffer();
		out.append(listOfTags.toString());
		out.append("\n");
		// Highest order first. dumpToDisk writes this form.
		for(int n=order; n>0; n--){
			out.append("***Order: ");
			out.append(n);
			out.append("\n");
			for (Map.Entry<String, NGram> entry : ngramModels.get(n-1).entrySet()) {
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
