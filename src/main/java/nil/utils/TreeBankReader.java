/*
 * Reads bracketed syntax trees from a file, or from each file named in an index, and parses each
 * tree through the shared static SyntaxTreeParser. initialiseSyntaxTreeParser must run before any
 * read method, since they all call parser directly.
 */
package nil.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.types.syntactic.SyntacticNode;
import nil.types.syntactic.SyntaxTreeParser;

/**
 * This class takes a LISP-like treebank and parses it
 * using a SyntaxTreeParser.
 * It returns a list of nodes
 */

public class TreeBankReader {
	
	/**
	 * null until initialiseSyntaxTreeParser is called.
	 */
	public static SyntaxTreeParser parser;
	
	public static void initialiseSyntaxTreeParser(){
		parser = new SyntaxTreeParser();
	}
		
	public static List<SyntacticNode> readTreeBankFromSetOfFiles(String locationFolder,String indexFile){
		List<SyntacticNode> trees= new LinkedList<SyntacticNode>();		
		// Index lines starting with ";" are skipped. The rest are appended to locationFolder as
		// they are, so the folder must end with a separator.
		String index = FileToStringReader.readTextFromFile(locationFolder+indexFile);	
	  	StringTokenizer st = new StringTokenizer(index,"\n");	    
		while (st.hasMoreTokens()) {							
			String nextFile = st.nextToken();
			if(!nextFile.startsWith(";")) {
				List<SyntacticNode> nextListOfTrees=readTreeBankFile(locationFolder+nextFile);
				trees.addAll(nextListOfTrees);
			}
		}	
		
		return trees;
	}
	
	public static List<SyntacticNode> readTreeBankFile(String fileAddress) {
		List<SyntacticNode> trees = new LinkedList<SyntacticNode> ();
		String record = null;
		
			try (FileReader fr = new FileReader (fileAddress);
		 	BufferedReader br = new BufferedReader (fr)) {
			String tree = "";
			while ((record = br.readLine()) != null) {
				if (!record.startsWith(";")) {
					if(record.equalsIgnoreCase("BEGIN-TREE")){
						// Lines after BEGIN-TREE are joined with no separator, so a tree split
						// across lines must carry its own spaces or brackets at the breaks.
						tree = "";
					}
					else if(record.equalsIgnoreCase("END-TREE")){
						// tree is cleared only by BEGIN-TREE, so text after END-TREE keeps
						// accumulating into it until the next BEGIN-TREE.
						SyntacticNode parsedTree = parser.parseStringForSyntaxTree(tree);
						trees.add(parsedTree);
						System.out.println(tree);
					}
					else
					 tree = tree+record;
				}
			}
			
			return trees;
			} catch(IOException e) { 
				System.out.println("Uh oh, got an IOException error!");
				e.printStackTrace(); 
				throw new UncheckedIOException(e);
			} 
	}
	
	public static List<SyntacticNode> readExtendedTreeBankFile(String fileAddress) {
		List<SyntacticNode> trees = new LinkedList<SyntacticNode> ();
		String record = null;
		
			try (FileReader fr = new FileReader (fileAddress);
		 	BufferedReader br = new BufferedReader (fr)) {
			while ((record = br.readLine()) != null) {
				// Each line starting with "(" is parsed on its own as a whole tree; all other
				// lines are ignored.
				if(record.startsWith("(")){
					trees.add(parser.parseStringForSyntaxTree(record));
				}
			}
			
			return trees;
			} catch(IOException e) { 
				System.out.println("Uh oh, got an IOException error!");
				e.printStackTrace(); 
				throw new UncheckedIOException(e);
			} 
	}
}
