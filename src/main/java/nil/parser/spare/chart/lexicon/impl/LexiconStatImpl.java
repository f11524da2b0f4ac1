package nil.parser.spare.chart.lexicon.impl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import nil.parser.spare.chart.lexicon.LexicalCategory;

/**
 * Stores LexicalCategory objects so that each word-category pair can carry a count.
 */
public class LexiconStatImpl extends LexiconImpl {
	
	public LexiconStatImpl() { super(); }
	
	public void associateCategory(String word, String category) {
		// Find out if the word is already in the lexicon
		LinkedList<LexicalCategory> tokenCategories = (LinkedList<LexicalCategory>)
			categories.get(word);
		
		// Create the category's frame
		LexicalCategory lexCat = new LexicalCategory(category);
		
		// The word is not in the lexicon yet
		if ( tokenCategories == null ) {
			tokenCategories = new LinkedList<LexicalCategory>();
			tokenCategories.add(lexCat);
			categories.put(word, tokenCategories);
		}
		// The category is not associated with this word yet
		else if ( !tokenCategories.contains(lexCat) ) {
			tokenCategories.add(lexCat);
		}
		// The word and category are both known
		else {
			// A repeated pair increments the stored object's count, and the new lexCat is dropped.
			tokenCategories.get(tokenCategories.indexOf(lexCat)).incrementCount();
		}
	}
	
	public void associateCategory(String word, LexicalCategory category) {
		// Find out if the word is already in the lexicon
		LinkedList<LexicalCategory> tokenCategories = (LinkedList<LexicalCategory>)
			categories.get(word);
			
		// The word is not in the lexicon yet (just add the category)
		if ( tokenCategories == null ) {
			tokenCategories = new LinkedList<LexicalCategory>();
			tokenCategories.add(category);
			categories.put(word, tokenCategories);
		}
		// The category is not associated with this word yet
		else if ( !tokenCategories.contains(category) ) {
			// Unlike the String overload, an already known category is not counted again here.
			tokenCategories.add(category);
		}
	}
	
	public void resetStatistics() {
		// Reset the statistics for every category
		for ( Map.Entry<String, LinkedList> entry : categories.entrySet() ) {
			LinkedList cats = entry.getValue();
			Iterator i = cats.iterator();
			while ( i.hasNext() ) {
				// The cast holds because both overloads here store only LexicalCategory objects.
				LexicalCategory cat = (LexicalCategory) i.next();
				cat.resetStatistics();
			}
		}
	}

}
