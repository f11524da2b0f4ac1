/*
 * Adds to NGramModel2 a scoring lookup over the inherited ngramModel map. It joins the items into
 * a space-separated name and returns the stored probability when that name is a key. When the name
 * is not a key, it scores the overlapping leading and trailing shorter sequences recursively and
 * adds their values.
 */
package nil.parser.spare.ngrams;

import java.util.Iterator;
import java.util.List;

public class NGramCompositeModel extends NGramModel2 {

	
	public double getNGramProb(List<String> listOfItems) {
		
		if (listOfItems.size()<2) {
			// Single items and empty lists are scored from totalCount alone, without a map lookup,
			// which also ends the recursion.
			return Math.log(1/totalCount);
		}
		
		StringBuffer name = new StringBuffer();
		
		String item;
		
	      for (Iterator<String> i = listOfItems.iterator(); i.hasNext();) {
	    		  item = i.next();
	    		  name.append(" ");
	    		  name.append(item);
	    	  }
	      
	      String ngramName = name.toString();
	      
	      ngramName=ngramName.trim();
	      
	      if (this.ngramModel.containsKey(ngramName)) {
	    	  return this.ngramModel.get(ngramName).getProbability();
	      }
	      
	      else {
	    	  
	    	  // Unknown n-gram: combine its leading and trailing (n-1)-grams
	    	  List<String> firstPart = listOfItems.subList(0, listOfItems.size()-1);
	    	  double firstProb = getNGramProb(firstPart);
	    	  
	    	  List<String> secondPart = listOfItems.subList(1, listOfItems.size());
	    	  double secondProb = getNGramProb(secondPart);
	    	  
	    	  // E.g. an unknown "A B C" scores as score("A B") + score("B C"), and each of those
	    	  // recurses again if it is also unknown.
	    	  return firstProb + secondProb;
	    		  
	      }
		
	}
}
