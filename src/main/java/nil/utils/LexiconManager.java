/*
 * Reads lexicon files of "token=tag" lines into lists of TokenOptionSet, each entry holding one
 * LexicalCategory, and writes such lists back as "token=tag" lines. The static helpers chain
 * readLexiconFile, then either sort or a tag-by-tag rewrite through a second "token=tag" table,
 * then saveToFile. The instance methods query the static lexico list. Every constructor call
 * replaces that list with a new empty one, and all instances share it.
 */
package nil.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * Reads, sorts, converts and writes lexicon files made of "token=tag" lines.
 **/


public class LexiconManager {
	
	/**
	 * Shared by all instances; getTagsForToken and getTokensForTag read it.
	 */
	protected static List<TokenOptionSet> lexico;
	
	public LexiconManager(){
		LexiconManager.lexico = new LinkedList<TokenOptionSet>();
	}
	
	public static void convertCraterTagsFileToMiniparTagsFile(String addressCrater, String addressMinipar){
		
		List<TokenOptionSet> craterLexicon = readLexiconFile(addressCrater);
		
		// The conversion table uses the same line format: each token is a source tag and each tag
		// is its replacement.
		List<TokenOptionSet> crater2miniparConversion = readLexiconFile("F:/Caliope/Workspace/Spare/resources/Spanish/conversionCraterMinipar.txt");
		
		Iterator lex = craterLexicon.iterator();
	
		String newTag;
		
		while(lex.hasNext()){
			TokenOptionSet nextOne = (TokenOptionSet) lex.next();
			LexicalCategory[] categories = nextOne.getCategories();
			// Only the first category is converted; entries built by readLexiconFile hold exactly
			// one.
			String craterTag = categories[0].getCat();
			newTag = lookUpTag(craterTag,crater2miniparConversion);
			// lookUpTag returns "" when no row matches, and the entry is still rewritten, with an
			// empty tag.
			if(newTag.equalsIgnoreCase("")) {
				System.out.println("No match found for: "+nextOne);
			}
			categories[0]= new LexicalCategory(newTag);
		}	
		
		saveToFile(craterLexicon,addressMinipar);
	}
	
	public static void sortGivenLexiconIntoNewFile(String addressOld, String addressSorted){
				
		// This local list shadows the static field, which this method leaves untouched.
		List<TokenOptionSet> lexico = readLexiconFile(addressOld);
		
		sort(lexico);
		
		saveToFile(lexico,addressSorted);
	}
	
	private static List<TokenOptionSet> readLexiconFile(String fileAddress) {
		List<TokenOptionSet> palabras = new LinkedList<TokenOptionSet> ();
		String record = null;
		
			try (FileReader fr = new FileReader (fileAddress);
		 	BufferedReader br = new BufferedReader (fr)) {
			while ((record = br.readLine()) != null) {
			// lines starting with ";" are comments, and those without a "token=tag" pair are skipped
			if (!record.startsWith(";") && new StringTokenizer(record, "=").countTokens() > 1) 
				{ 
					// "a=b=c" has three pieces and passes the check, but parseLexiconEntry keeps
					// only "a" and "b". Both "a=" and "=b" have one piece and are skipped.
					palabras.add(parseLexiconEntry(record));
				}
			}
			
			return palabras;
			} catch(IOException e) { 
				System.out.println("Uh oh, got an IOException error!");
				e.printStackTrace(); 
				throw new UncheckedIOException(e);
			} 
	}
	
	public static void saveToFile(List<TokenOptionSet> lexico,String fileAddress){
		
		try {			
			// An existing file is overwritten. Write errors are printed and swallowed here, so
			// callers get no exception, unlike with the readers.
			FileWriter fr = new FileWriter (fileAddress);
		 	BufferedWriter br = new BufferedWriter (fr);
		 	
		 	Iterator r = lexico.iterator();
		 	TokenOptionSet lookedUpEntry;
		 	
		 	while(r.hasNext()){
		 		lookedUpEntry = (TokenOptionSet) r.next();
		 		String token = lookedUpEntry.getToken();
				LexicalCategory[] categories = lookedUpEntry.getCategories();		
				// Only the first category is written, through its toString.
				br.write(token+"="+categories[0]);
				br.newLine();
		 	}
			
			
			br.close();
			
			} catch(IOException e) { 
				System.out.println("Uh oh, got an IOException error!");
				e.printStackTrace(); 
			} 
			
	}
	
	private static TokenOptionSet parseLexiconEntry(String entry){
		StringTokenizer st = new StringTokenizer(entry,"=");
		String token = st.nextToken();
		String tag = st.nextToken();
		LexicalCategory[] categories = new LexicalCategory[1];
		categories[0]= new LexicalCategory(tag);
		TokenOptionSet wordEntry = new TokenOptionSet(token, categories);
		return wordEntry;
	}
	
	/**
	 * A linear, case-insensitive scan that returns the first matching entry, or null when none
	 * match.
	 */
	public TokenOptionSet lookUp(String token,List lexicon){
		TokenOptionSet lookedUpEntry = null;
		
		Iterator l = lexicon.iterator();
		boolean matchFound = false;
		
		while (!matchFound & l.hasNext()){
			lookedUpEntry = (TokenOptionSet) l.next();
			matchFound = lookedUpEntry.getToken().equalsIgnoreCase(token);
		}
		
		if (matchFound) return lookedUpEntry; else return null;		
	}
	
	/**
	 * Same scan as lookUp, but returns the first category's name, or "" when nothing matches.
	 */
	public static String lookUpTag(String token,List lexicon){
		TokenOptionSet lookedUpEntry = null;
		String tag = "";
		Iterator l = lexicon.iterator();
		boolean matchFound = false;
		
		while (!matchFound & l.hasNext()){
			lookedUpEntry = (TokenOptionSet) l.next();
			matchFound = lookedUpEntry.getToken().equalsIgnoreCase(token);
		}
		
		if (matchFound){
			LexicalCategory[] categories = lookedUpEntry.getCategories();
			tag = categories[0].getCat();
		}		
		return tag;
		
	}
	
	/**
	 * Unlike lookUp, this collects tags from every matching entry, so repeated tokens contribute
	 * all their categories in list order.
	 */
	public List<String> getTagsForToken(String token){
		List<String> foundTags = new LinkedList<String>();	
		TokenOptionSet lookedUpEntry = null;
		Iterator i = lexico.iterator();
		while(i.hasNext()){
			lookedUpEntry = (TokenOptionSet) i.next();
			if (lookedUpEntry.getToken().equalsIgnoreCase(token)){
				LexicalCategory[] categories = lookedUpEntry.getCategories();
				for(int j=0; j<categories.length;j++){
					String tag = categories[j].getCat();
					foundTags.add(tag);
				}
			}
		}
		return foundTags;
	}		
	
	public List<String> getTokensForTag(String tag){
		List<String> foundTokens = new LinkedList<String>();	
		TokenOptionSet lookedUpEntry = null;
		Iterator i = lexico.iterator();
		while(i.hasNext()){
			lookedUpEntry = (TokenOptionSet) i.next();
			// An entry is added once however many of its categories match, but two entries with
			// the same token each add it.
			if (lookedUpEntry.includesTag(tag)){
				foundTokens.add(lookedUpEntry.getToken());
			}
		}
		return foundTokens;
	}
	
	/**
	 * Sorts in place by the elements' natural ordering. Collections.sort throws ClassCastException
	 * if the elements are not Comparable.
	 */
	public static void sort(List lexico){
	    Collections.sort(lexico);
	}
	
	public static void main(String[] args) {
		
		// The sort writes a second file and leaves its source as it is, so the conversion that
		// follows reads the unsorted source.
		sortGivenLexiconIntoNewFile("F:/Caliope/Workspace/Spare/resources/Spanish/lexicon/CraterTagsLexicon.txt","F:/Caliope/Workspace/Spare/resources/Spanish/lexicon/CraterTagsLexicon2.txt");
		convertCraterTagsFileToMiniparTagsFile("F:/Caliope/Workspace/Spare/resources/Spanish/lexicon/CraterTagsLexicon.txt","F:/Caliope/Workspace/Spare/resources/Spanish/lexicon/MiniparTagsLexicon.txt");
		
	}

}
