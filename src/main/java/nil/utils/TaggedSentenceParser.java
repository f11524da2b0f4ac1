/*
 * Turns text into sentences: a SENTENCE-BEGINNING line opens one, each following line adds a
 * token, and a SENTENCE-ENDING line stores it. Both markers are matched ignoring case.
 */
package nil.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * Parses text of tagged sentences delimited by SENTENCE-BEGINNING and
 * SENTENCE-ENDING lines.
 **/

public class TaggedSentenceParser {
	
	public static List<List<TokenOptionSet>> parseTaggedSentenceEntry(String input){
		List<List<TokenOptionSet>> listOfResults = new LinkedList<List<TokenOptionSet>>();
		List<TokenOptionSet> result = new LinkedList<TokenOptionSet>();
		StringTokenizer st = new StringTokenizer(input,"\n");
		while(st.hasMoreTokens()){
			String line = st.nextToken();
			// Tokens gathered since the last SENTENCE-ENDING are dropped here. Tokens after the
			// final SENTENCE-ENDING are never stored.
			if(line.equalsIgnoreCase("SENTENCE-BEGINNING")) {result = new LinkedList<TokenOptionSet>();}
			else if (line.equalsIgnoreCase("SENTENCE-ENDING")) {
				listOfResults.add(result);
				result = new LinkedList<TokenOptionSet>();
			}
			else {  //According to the format "Token / Tag"
				StringTokenizer lt = new StringTokenizer(line, " ");
				if(lt.hasMoreTokens()){
					List<LexicalCategory> listOfTags = new LinkedList<LexicalCategory> ();
					String token = lt.nextToken();
					// The second field is skipped whatever it is, so "casa / NC AQ" gives the
					// token "casa" with tags NC and AQ. A lone token gets an empty tag array.
					if(lt.hasMoreTokens()) lt.nextToken(); else System.out.println("PUM!");
					while(lt.hasMoreTokens()){
						String tag = lt.nextToken();						
						LexicalCategory lc = new LexicalCategory(tag);
						listOfTags.add(lc);
					}
					LexicalCategory[] categories = new LexicalCategory[listOfTags.size()];
					System.arraycopy(listOfTags.toArray(),0,categories,0,categories.length);
					TokenOptionSet taggedToken = new TokenOptionSet(token,categories);				
					result.add(taggedToken);
				}
			}
		}
		return listOfResults;
	}
}
