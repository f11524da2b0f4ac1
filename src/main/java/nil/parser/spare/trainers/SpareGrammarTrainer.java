/*
 * Builds a context-free grammar and a lexicon by walking parse trees read from a treebank. run
 * reads the trees and buildResourcesFromTreeBank passes each one to expand. expand records a
 * word-category pair for every leaf and one rule for every inner node, into the grammar and
 * lexicon fields. dumpResourcesToDisk then writes both as text files. The fields accumulate and
 * are never cleared, so building twice on one instance merges both treebanks into the same
 * resources.
 */
package nil.parser.spare.trainers;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.parser.spare.chart.grammar.impl.GrammarImpl;
import nil.parser.spare.chart.grammar.impl.GrammarStatImpl;
import nil.parser.spare.chart.lexicon.impl.LexiconImpl;
import nil.parser.spare.chart.lexicon.impl.LexiconStatImpl;
import nil.parser.spare.chart.rule.impl.RuleImpl;
import nil.types.syntactic.AtomicSyntacticNodeImpl;
import nil.types.syntactic.ComplexSyntacticNodeImpl;
import nil.types.syntactic.SyntacticNode;
import nil.utils.StringToFileWriter;
import nil.utils.TreeBankReader;

public class SpareGrammarTrainer {
	
	
	/**
	 * Assigned in the constructor and filled only through expand; subclasses change the rule type
	 * added to it, not the grammar itself.
	 */
	GrammarImpl grammar;
	LexiconImpl lexicon = new LexiconStatImpl();
	
	protected static String disk = "F";
	
	
	
	public SpareGrammarTrainer() {
		grammar = new GrammarStatImpl();
	}
	
	
	
	/**
	 * Read the treebank listed in the index file found in the given folder.
	 * 
	 * @param locationFolder
	 * @param indexFile
	 */
	public List<SyntacticNode> readTreeBankFromSetOfFiles(String locationFolder, String indexFile) {
		
		// The reader is initialised on every call, before the read that depends on it.
		TreeBankReader.initialiseSyntaxTreeParser();
		
		return TreeBankReader.readTreeBankFromSetOfFiles(locationFolder, indexFile);

	}
	
	
	
	/**
	 * Build grammar and lexicon from training set. 
	 * @param treeBank
	 */
	public void buildResourcesFromTreeBank(List<SyntacticNode> treeBank) {
		
		// Trees are expanded in list order; an empty treebank leaves grammar and lexicon unchanged
		// before they are printed.
		for(SyntacticNode tree : treeBank) {
			expand(tree);
		}
		
		System.out.println(grammar);
		System.out.println(lexicon);
		
		
	}
	
	/**
	 * Walks depth-first, parent before children. A leaf adds its word and category to the lexicon.
	 * An inner node adds one rule from its category to the categories in its rule body, then
	 * recurses into each child by index. Nodes of neither class add nothing.
	 */
	public void expand(SyntacticNode tree) {
		
		
		if(tree instanceof AtomicSyntacticNodeImpl) {
			
			String word = ((AtomicSyntacticNodeImpl)tree).getLex();
			String category = tree.getCat();
			
			lexicon.associateCategory(word, category);
			
		}
		
		if(tree instanceof ComplexSyntacticNodeImpl) {
			
			ComplexSyntacticNodeImpl complex = (ComplexSyntacticNodeImpl)tree;
			
			String leftSide = tree.getCat();
			String body = complex.getBodyOfRuleUsed();
			
			// The body is split on single spaces only; e.g. a node of category "NP" with body "det
			// noun" yields the rule NP -> [det, noun], and an empty body yields a rule with an
			// empty right side.
			StringTokenizer st = new StringTokenizer(body, " ");
			
			LinkedList<String> rightSide = new LinkedList<String>();
			
			while(st.hasMoreTokens()) {
				rightSide.add(st.nextToken());
			}
			
			RuleImpl rule = new RuleImpl(leftSide, rightSide);
			grammar.addRule(rule);
			
			for(int n = 0; n < complex.howManyChildren(); n++) {
				
				expand(complex.getChild(n));
				
			}
			
			return;
		}
		
	}
	
	
	

	
	/**
	 * Paths are built by plain concatenation, so folder must end in a separator and ".txt" is
	 * appended: "./resources/English/trainedResources/" plus "trainedGrammar" gives
	 * "./resources/English/trainedResources/trainedGrammar.txt".
	 */
	public void dumpResourcesToDisk(String folder, String grammarFileName, String lexiconFileName) {
		
		String trainedResourcesFolder = folder;
		
		
		System.out.println("Saving trained resource files at: " + folder);
		
		StringToFileWriter.writeStringToFile(grammar.toString(), trainedResourcesFolder + grammarFileName + ".txt");
		StringToFileWriter.writeStringToFile(lexicon.toString(), trainedResourcesFolder + lexiconFileName + ".txt");
		
	}
	
	
	
	
	
	public void run(String language) {
		
		// Both treebank and output locations derive from language, e.g. "English" reads the index
		// ./resources/English/treebank/treeBankFiles.txt.
		List<SyntacticNode> treeBank = readTreeBankFromSetOfFiles("./resources/" + language + "/treebank/", "treeBankFiles.txt");
		
		for(SyntacticNode tree : treeBank) {
			System.out.println(tree);
		}
		
		buildResourcesFromTreeBank(treeBank);
		
		
		dumpResourcesToDisk("./resources/" + language + "/trainedResources/", "trainedGrammar", "trainedLexicon");
		
	}
	
	
	
	
	
	public void run(String language, String path2treebankRoot, String indexFile4treebank, String file4storingGrammar, String file4storingLexicon) {
		
		List<SyntacticNode> treeBank = readTreeBankFromSetOfFiles(path2treebankRoot, indexFile4treebank);
		
		
		for(SyntacticNode tree : treeBank) {
			System.out.println(tree);
		}
		
		
		buildResourcesFromTreeBank(treeBank);
		
		
		// Output still goes to the language's trainedResources folder; only the file names are
		// chosen by the caller.
		dumpResourcesToDisk("./resources/" + language + "/trainedResources/", file4storingGrammar, file4storingLexicon);
		
	}
	
	
	
	
	
	public void run(String language, String path2treebankRoot, String indexFile4treebank, String path2resourceFolder, String file4storingGrammar, String file4storingLexicon) {
		
		List<SyntacticNode> treeBank = readTreeBankFromSetOfFiles(path2treebankRoot, indexFile4treebank);
		
		for(SyntacticNode tree : treeBank) {
			System.out.println(tree);
		}
		
		buildResourcesFromTreeBank(treeBank);
		
		
		// The output folder is path2resourceFolder, the language and a slash, e.g. "out/" and
		// "Spanish" give "out/Spanish/", so path2resourceFolder must end in a separator.
		dumpResourcesToDisk(path2resourceFolder + language + "/", file4storingGrammar, file4storingLexicon);
		
	}
	
	
	
	
	public static void main(String[] args) {
		
		SpareGrammarTrainer trainer = new SpareGrammarTrainer();
		
		trainer.run("English");
		
	}
	
	
	
	
	
}
