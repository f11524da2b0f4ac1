/*
 * Maps each word to the categories it has been associated with and hands them back as
 * LexicalCategory arrays; getCategories converts stored String names into LexicalCategory objects
 * on the way out.
 */
package nil.parser.spare.chart.lexicon.impl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.chart.lexicon.Lexicon;

public class LexiconImpl implements Lexicon {

	/**
	 * Keyed by word; list entries may be String names or LexicalCategory objects, since
	 * getCategories accepts both.
	 */
	protected Map<String, LinkedList> categories;
	
	public LexiconImpl() {
		categories = new HashMap<String, LinkedList>();
	}

	public LexicalCategory[] getCategories(String word) { 		
		LinkedList tokenCategories = categories.get(word);
		LexicalCategory[] result;
		// A word that was never associated yields an empty array, not null.
		if ( tokenCategories == null ) {
			result = new LexicalCategory[0];
		}
		else {
			result = new LexicalCategory[tokenCategories.size()];
			int i = 0;
			for (Object category : tokenCategories) {
				// Each call wraps a String in a fresh LexicalCategory, so the returned objects are
				// not the stored entries.
				result[i++] = category instanceof LexicalCategory ? (LexicalCategory) category : new LexicalCategory((String) category);
			}
		}
		return result;
	}

	public void associateCategory(String word, String category) {
		// Find out if the word is already in the lexicon
		LinkedList<String> tokenCategories = (LinkedList<String>) categories.get(word);
		
		// The word is not in the lexicon yet
		if ( tokenCategories == null ) {
			tokenCategories = new LinkedList<String>();
			categories.put(word, tokenCategories);
		}
		
		// A repeated pair is stored once; String equality is case-sensitive, so "Noun" and "noun"
		// are kept apart.
		if ( !tokenCategories.contains(category) ) {
			tokenCategories.add(category);
		}
	}
	
	// Classes that extend this one should implement this method 
	// if necessary
	public void associateCategory(String word, LexicalCategory category) { }
	
	public void resetStatistics() { }

	/**
	 * One "word=category" line per pair, e.g. "run=verb\nrun=noun\n"; word order follows HashMap
	 * iteration and is not fixed.
	 */
	public String toString() {		
		StringBuffer lexiconPrintOut = new StringBuffer(); 
		for ( Map.Entry<String, LinkedList> entry : categories.entrySet() ) {
			String key   = entry.getKey();
			LinkedList list = entry.getValue();    	
			Iterator i   = list.iterator();
			
			while (i.hasNext()) {    			
				lexiconPrintOut.append(key);
				lexiconPrintOut.append("=");
				lexiconPrintOut.append(i.next().toString());
				lexiconPrintOut.append("\n");
			}
		}
		
		return lexiconPrintOut.toString();
	}
	
}
