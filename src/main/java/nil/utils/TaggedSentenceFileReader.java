/*
 * Reads a corpus file of tagged sentences through FileToStringReader and TaggedSentenceParser. It
 * can also read every file named in an index file and join their sentences in index order.
 */
package nil.utils;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * Reads tagged sentences from a corpus file or from a list of corpus files.
 **/

public class TaggedSentenceFileReader{
	
	public static List<List<TokenOptionSet>> readTaggedSentencesCorpusFile(String testFile){		
		System.out.println("Loading training file: "+testFile);
		String input = FileToStringReader.readTextFromFile(testFile);		
		List<List<TokenOptionSet>> taggedSentences= TaggedSentenceParser.parseTaggedSentenceEntry(input);
		return taggedSentences;
	}
	

	public static List<List<TokenOptionSet>> readTaggedSentencesCorpus(String fileOfTestFiles){
		List<List<TokenOptionSet>> taggedSentences= new LinkedList<List<TokenOptionSet>>();		
		String index = FileToStringReader.readTextFromFile(fileOfTestFiles);	
	
	  	// Each non-empty line is a file address used as given, not resolved against the index's
	  	// folder. Lines starting with ";" are not skipped.
	  	StringTokenizer st = new StringTokenizer(index,"\n");
	    
		while (st.hasMoreTokens()) {							
			taggedSentences.addAll(readTaggedSentencesCorpusFile(st.nextToken()));
		}				
		return taggedSentences;
	}

	
	}
