/*
 * Builds an NGramModel from text whose first line lists the tags. Each other line not starting
 * with ";" gives an n-gram's tags, its occurrence count and its probability, separated by spaces.
 * The "1" variants read bigram-only text. The others follow "***" header lines that set the order
 * of the lines after them.
 */
package nil.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.parser.spare.ngrams.NGram;
import nil.parser.spare.ngrams.NGramModel;

/** 
 * Parses the string version of an n-gram model into an NGramModel
 **/

public class NGramModelReader {

public static List<String> parseLineOfTags(String line){
	List<String> listOfTags = new LinkedList<String>();
	// Each of '[', ']' and ',' is a delimiter, so "[NC,VM]" gives ["NC","VM"]. Spaces are kept, so
	// "[NC, VM]" gives ["NC"," VM"].
	StringTokenizer st = new StringTokenizer(line,"[],");
	while(st.hasMoreTokens()){
		String tag = st.nextToken();
		listOfTags.add(tag);
	}
	
	return listOfTags;
}

public static NGram parseLineIntoNGram1(String line){
	// "NC VM 12 0.5" gives the n-gram "NC VM" with 12 occurrences and probability 0.5. Fewer than
	// four fields throws NoSuchElementException, and a malformed number throws
	// NumberFormatException.
	StringTokenizer st = new StringTokenizer(line," ");
	String firstTagOfBigram = st.nextToken();
	String secondTagOfBigram = st.nextToken();
	String numberOfOccurrencesString = st.nextToken();
	String probabilityString = st.nextToken();
	int numberOfOccurrences = Integer.parseInt(numberOfOccurrencesString);
	double probability = Double.parseDouble(probabilityString);
	NGram ng = new NGram(firstTagOfBigram+" "+secondTagOfBigram,numberOfOccurrences,probability);
	return ng;
}

public static NGramModel parseStringVersionOfNGramModel1(String modelString){
	NGramModel model = new NGramModel();
	StringTokenizer st = new StringTokenizer(modelString,"\n");
	// The first line is always taken as the tag line, even if it starts with ";".
	String lineOfTags = st.nextToken();
	List<String> list = parseLineOfTags(lineOfTags);
	model.setListOfTags(list);
	while(st.hasMoreTokens()){
		String line = st.nextToken();
		if(!line.startsWith(";")){
			NGram ng = parseLineIntoNGram1(line);
			// Every line goes in slot 2 here, while parseStringVersionOfNGramModel uses slot n-1
			// for order n.
			model.addNGram(2,ng);
		}
	}
	return model;
}

public static NGram parseLineIntoNGram(int n,String line){
	StringTokenizer st = new StringTokenizer(line," ");
	String ngramName = "";
	// With n=3, "DA NC VM 4 0.25" gives the name "DA NC VM"; trim drops the leading space left by
	// the first join.
	for(int order=0; order < n; order++){
		ngramName = ngramName+" "+st.nextToken();
	}
	ngramName = ngramName.trim();
	String numberOfOccurrencesString = st.nextToken();
	String probabilityString = st.nextToken();
	int numberOfOccurrences = Integer.parseInt(numberOfOccurrencesString);
	double probability = Double.parseDouble(probabilityString);
	NGram ng = new NGram(ngramName,numberOfOccurrences,probability);
	return ng;
}

public static NGramModel parseStringVersionOfNGramModel(String modelString){
	NGramModel model = new NGramModel();
	StringTokenizer st = new StringTokenizer(modelString,"\n");
	String lineOfTags = st.nextToken();
	List<String> list = parseLineOfTags(lineOfTags);
	model.setListOfTags(list);
	int order =0;
	int nextOrderFound = 0;
	int indexInArray = 0;
	while(st.hasMoreTokens()){
		String line = st.nextToken();
		if(!line.startsWith(";")){
			// a "***" header line gives the order of the n-grams that follow
			if(line.startsWith("***")){
				StringTokenizer st2 = new StringTokenizer(line);
				st2.nextToken();
				String orderString = st2.nextToken();
				// Headers are split on whitespace, so "*** 3" gives 3, while "***3" has no second
				// token and throws NoSuchElementException.
				nextOrderFound = Integer.parseInt(orderString);
				// Only the first header sets the model's order: headers 3, 2, 1 in that order give
				// order 3.
				if(order == 0){
					order = nextOrderFound;
					model.setOrder(order);
				}
				indexInArray=nextOrderFound-1;
			}
			else{
				// A line before any header is read with n=0, so its first field is taken as the
				// count, and it goes in slot 0.
				NGram ng = parseLineIntoNGram(nextOrderFound,line);
				model.addNGram(indexInArray,ng);
			}
		}
	}
	return model;
}

}
