/*
 * Learns a grammar and a lexicon from bracketed syntax trees, and turns trees into word/category
 * text and n-gram counts. Tree-bank files are read line by line through the shared
 * SyntaxTreeParser, either one file or a set of files named in an index. expand then walks each
 * tree, adding leaves to the lexicon field and internal nodes as rules to the grammar field, and
 * dumpResourcesToDisk writes both out. A separate path flattens trees into tagged sentences, then
 * tokens, then a map of padded n-grams. main runs the read, build and dump steps in that order.
 */
package nil.parser.spare.trainers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.grammar.impl.GrammarImpl;
import nil.parser.spare.chart.grammar.impl.GrammarStatImpl;
import nil.parser.spare.chart.lexicon.impl.LexiconImpl;
import nil.parser.spare.chart.lexicon.impl.LexiconStatImpl;
import nil.parser.spare.chart.rule.Rule;
import nil.parser.spare.chart.rule.impl.RuleImpl;
import nil.parser.spare.ngrams.NGram;
import nil.types.syntactic.AtomicSyntacticNodeImpl;
import nil.types.syntactic.ComplexSyntacticNodeImpl;
import nil.types.syntactic.SyntacticNode;
import nil.types.syntactic.SyntaxTreeParser;
import nil.utils.FileToStringReader;
import nil.utils.StringToFileWriter;

public class SpareTrainer {


	/**
	 * Grammar and lexicon both accumulate across every expand call on this instance; nothing
	 * resets them.
	 */
	GrammarImpl grammar;
	LexiconImpl lexicon = new LexiconStatImpl();

	SyntaxTreeParser parser;



	public SpareTrainer() {
		grammar = new GrammarStatImpl();
		parser = new SyntaxTreeParser();
	}





	/**
	 * Wraps a left-hand category and its ordered right-hand categories in a rule; the rule is not
	 * added to the grammar.
	 */
	public Rule buildRule(String leftSide, LinkedList<String> rightSide) {
		RuleImpl rule = new RuleImpl(leftSide, rightSide);
		return rule;
	}




	public void associateWordCategory(String word, String category) {
		lexicon.associateCategory(word, category);
	}





	/**
	 * Each index line names one tree-bank file and is joined to the folder by plain concatenation,
	 * so the folder must end with a separator; lines starting with ";" are skipped as comments,
	 * and the trees from all files are appended in index order.
	 */
	public List<SyntacticNode> readTreeBankFromSetOfFiles(String locationFolder, String indexFile) {
		List<SyntacticNode> trees = new LinkedList();

		String index = FileToStringReader.readTextFromFile(locationFolder + indexFile);
		StringTokenizer st = new StringTokenizer(index, "\n");
		while (st.hasMoreTokens()) {
			String nextFile = st.nextToken();

			if (nextFile.startsWith(";")) continue;

			List<SyntacticNode> nextListOfTrees = readTreeBankFile(locationFolder + nextFile);
			trees.addAll(nextListOfTrees);
		}
		return trees;
	}


	/**
	 * Every line not starting with ";" is handed to the parser as one complete tree; an
	 * IOException is printed and rethrown unchecked, so a partial list is never returned.
	 */
	public List<SyntacticNode> readTreeBankFile(String fileAddress) {

		List<SyntacticNode> trees = new LinkedList();

		String record = null;

		try (FileReader fr = new FileReader(fileAddress);
			BufferedReader br = new BufferedReader(fr)) {

			while((record = br.readLine()) != null) {
				if (record.startsWith(";")) continue;

				trees.add(parser.parseStringForSyntaxTree(record));
			}
		} catch (IOException e) {
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
			throw new UncheckedIOException(e);
		}

		return trees;
	}



	public List<SyntacticNode> readExtendedTreeBankFile(String fileAddress) {

		List<SyntacticNode> trees = new LinkedList();

		String record = null;

		try (FileReader fr = new FileReader(fileAddress);
			BufferedReader br = new BufferedReader(fr)) {

			// Only lines opening with "(" are taken as trees, so annotation lines in between are
			// ignored.
			while((record = br.readLine()) != null) {

				if(record.startsWith("(")) {
					trees.add(parser.parseStringForSyntaxTree(record));
				}
			}
		} catch (IOException e) {
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
			throw new UncheckedIOException(e);
		}

		return trees;
	}


	/**
	 * Appends " word/category" for each leaf in left-to-right depth-first order; for example
	 * leaves John/NNP and runs/VBZ yield " John/NNP runs/VBZ", with a leading space the caller
	 * trims. A node of neither class returns the text unchanged.
	 */
	public String extractTaggedSentence(String previousPart, SyntacticNode tree) {

		if (tree instanceof AtomicSyntacticNodeImpl) {

			String word = ((AtomicSyntacticNodeImpl)tree).getLex();
			String category = tree.getCat();

			previousPart += " " + word + "/" + category;
		}

		if (tree instanceof ComplexSyntacticNodeImpl) {
			ComplexSyntacticNodeImpl complex = (ComplexSyntacticNodeImpl)tree;
			for(int n=0; n < complex.howManyChildren(); n++) {
				previousPart = extractTaggedSentence(previousPart, complex.getChild(n));
			}
			return previousPart;
		}

		return previousPart;
	}





	public List<String> buildTaggedSentencesFromTreeBank(List<SyntacticNode> treeBank) {

		List<String> listOfTaggedSentences = new LinkedList();

		for (SyntacticNode tree: treeBank) {
			String sentence = extractTaggedSentence("", tree);
			sentence = sentence.trim();

			listOfTaggedSentences.add(sentence);
			System.out.println(sentence);
		}

		return listOfTaggedSentences;
	}



	/**
	 * Splits every sentence on spaces into one flat list, so sentence boundaries are lost and
	 * later n-gram windows run across them.
	 */
	public List<String> buildTextAsListOfTaggedTokensFromTaggedSentences(List<String> listOfTaggedSentences) {

		List<String> listOfTaggedTokens = new LinkedList();

		for (String sentence: listOfTaggedSentences) {
			StringTokenizer st = new StringTokenizer(sentence.trim(), " ");
			while (st.hasMoreTokens()) {
				String nextWord = st.nextToken();
				listOfTaggedTokens.add(nextWord);
			}
		}

		return listOfTaggedTokens;
	}



	// Builds n padding tokens marking positions outside the text
	private List<String> initialisePreList(int n) {
		List<String> prelist = new LinkedList();

		for(int x=0; x < n; x++) {
			prelist.add("OUT/OUT");
		}

		return prelist;
	}





	/**
	 * Joins the tokens with single spaces to form the n-gram's name, e.g. [a/D, b/N] gives "a/D
	 * b/N".
	 */
	public NGram buildNGram(List<String> listOfTaggedTokens) {

		String nGramName = "";
		for(String tokenName: listOfTaggedTokens) {
			nGramName += " " + tokenName;
		}

		nGramName = nGramName.trim();
		NGram ngram = new NGram(nGramName);

		return ngram;
	}




	/**
	 * Slides a window of n tokens over the text, starting filled with OUT/OUT padding; for n=2 and
	 * tokens [a/D, b/N] the windows are "OUT/OUT a/D" then "a/D b/N". n must be at least 1, since
	 * remove(0) on an empty window throws. The returned map is keyed by n-gram name.
	 */
	public Map<String, NGram> buildNGramsFromTaggedText(int n, List<String> listOfTaggedTokens) {

		Map<String, NGram> listOfNGrams = new HashMap();

		List<String> prelist = initialisePreList(n);

		List<String> operatingListOfTaggedTokens = new LinkedList();
		operatingListOfTaggedTokens.addAll(prelist);
		operatingListOfTaggedTokens.addAll(listOfTaggedTokens);
		operatingListOfTaggedTokens.addAll(prelist);

		List<String> nextNTokensToConsider = prelist;



		// Each step drops the oldest token and appends the next, so every window ends on a real
		// token.
		Iterator i = listOfTaggedTokens.iterator();
		while(i.hasNext()) {
			String nextToken = (String)i.next();
			nextNTokensToConsider.remove(0);
			nextNTokensToConsider.add(nextToken);

			NGram nextNGram = buildNGram(nextNTokensToConsider);
			// A repeated window increments the stored n-gram found by name instead of replacing
			// it.
			if (listOfNGrams.containsValue(nextNGram)) {
				NGram nGramToUpdate = listOfNGrams.get(nextNGram.getName());
				nGramToUpdate.increaseNumberOfOccurrences();
			}
			else {
				listOfNGrams.put(nextNGram.getName(), nextNGram);
			}
		}


		List<NGram> cleanListOfNGrams = new LinkedList();

		// Prints every distinct n-gram with its count.
		for(Map.Entry<String, NGram> entry: listOfNGrams.entrySet()) {
			NGram ngram = entry.getValue();
			cleanListOfNGrams.add(ngram);

			System.out.println(ngram);
		}

		return listOfNGrams;
	}



	/**
	 * Writes the accumulated grammar and lexicon as text into a fixed folder, so it is only useful
	 * after buildResourcesFromTreeBank.
	 */
	public void dumpResourcesToDisk() {

		String trainedResourcesFolder = "D:/Codigo/SpareCode/Spare/resources/English/trainedResources/";

		StringToFileWriter.writeStringToFile(grammar.toString(), trainedResourcesFolder + "trainedGrammar.txt");
		StringToFileWriter.writeStringToFile(lexicon.toString(), trainedResourcesFolder + "trainedLexicon.txt");
	}



	public void buildResourcesFromTreeBank(List<SyntacticNode> treeBank) {

		for (SyntacticNode tree: treeBank) {
			expand(tree);
		}

		System.out.println(grammar);
		System.out.println(lexicon);
	}



	/**
	 * Visits nodes pre-order: a leaf adds its word under its category, and an internal node adds
	 * the rule from its category to the space-separated categories of its body before recursing
	 * into each child.
	 */
	public void expand(SyntacticNode tree) {

		if (tree instanceof AtomicSyntacticNodeImpl) {

			String word = ((AtomicSyntacticNodeImpl)tree).getLex();
			String category = tree.getCat();
			
			lexicon.associateCategory(word, category);
		}

		if (tree instanceof ComplexSyntacticNodeImpl) {
			ComplexSyntacticNodeImpl complex = (ComplexSyntacticNodeImpl)tree;
			String leftSide = tree.getCat();

			String body = complex.getBodyOfRuleUsed();
			StringTokenizer st = new StringTokenizer(body, " ");
			LinkedList<String> rightSide = new LinkedList();
			while(st.hasMoreTokens()) {
				rightSide.add(st.nextToken());
			}
			RuleImpl rule = new RuleImpl(leftSide, rightSide);

			grammar.addRule(rule);

			for(int n=0; n< complex.howManyChildren(); n++) {
				expand(complex.getChild(n));
			}
		}
 	}



	
	public Grammar buildGrammarFromTreeBank(List<SyntacticNode> treeBank) {


		Grammar gram = new GrammarStatImpl();
		
		return gram;
	}
	



	public static void main(String[] args) {

		SpareTrainer trainer = new SpareTrainer();

        List<SyntacticNode> treeBank = trainer.readTreeBankFromSetOfFiles("D:/Codigo/SpareCode/Spare/resources/English/treebank/", "treeBankFiles.txt");

		for (SyntacticNode tree: treeBank) {
			System.out.println(tree);
		}

		trainer.buildResourcesFromTreeBank(treeBank);

		trainer.dumpResourcesToDisk();
	}


}
