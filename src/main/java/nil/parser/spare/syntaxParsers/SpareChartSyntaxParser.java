/*
 * Wraps a chart parser for syntax: initialiseParser builds a grammar and a lexicon from files
 * under one resources folder, then a parser with the start symbol PS, through buildGrammar and
 * buildParser, which subclasses override to change the grammar or the parser kind. Parsing drops
 * line-break and quote tokens, runs the chart parser and converts each resulting constituent tree
 * into syntactic nodes. initialiseParser must run before any parse, because chartParser stays null
 * until then. A sentence counter kept across calls numbers the failure messages and the trace
 * files.
 */
package nil.parser.spare.syntaxParsers;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.chart.ChartParser;
import nil.parser.spare.chart.ChartParserUpBottom;
import nil.parser.spare.chart.constituent.Constituent;
import nil.parser.spare.chart.constituent.impl.ConstituentImpl;
import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.grammar.builder.GrammarBuilderFactory;
import nil.parser.spare.chart.lexicon.Lexicon;
import nil.parser.spare.chart.lexicon.builder.LexiconBuilderFactory;
import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.types.syntactic.AtomicSyntacticNodeImpl;
import nil.types.syntactic.ComplexSyntacticNodeImpl;
import nil.types.syntactic.SyntacticNode;
import nil.utils.StringToFileWriter;

public class SpareChartSyntaxParser extends DefaultSyntaxParser {

	protected ChartParser chartParser;
	/**
	 * Counts calls to parseSyntaxOptions since the last initialiseParser; it is raised before use,
	 * so the first sentence is numbered 1.
	 */
	protected int numberOfSentences;
	
	protected boolean trace = false;
	/**
	 * Trace file paths are appended directly to this folder, so it must end with a separator.
	 */
	protected String traceFolder = "../data/";

	
	public Grammar buildGrammar(String fullRulesAddress){
		Grammar grammar = null;
		// On an IOException the error is printed and null is returned, so the parser is then built
		// with a null grammar.
		try {
			grammar = GrammarBuilderFactory.newGrammarBuilder().newGrammar( fullRulesAddress );
			
		} catch (IOException e) {
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
		
		return grammar;
	}
	
	
	public Lexicon buildLexicon(String fullLexiconAddress) {
		Lexicon lexicon = null;
		try {
			lexicon = LexiconBuilderFactory.newLexiconBuilder().newLexicon(fullLexiconAddress);
		} catch (IOException e) {
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
		
		return lexicon;
	}



	public ChartParser buildParser
		(Lexicon lexicon, Grammar grammar, String startingSymbol) 
	{
        ChartParser chartParserInstance = new ChartParserUpBottom(lexicon, grammar,startingSymbol);
        return chartParserInstance;
	}
	
	/**
	 * The two file names are joined to the folder by plain concatenation, so the folder string
	 * must end with a separator.
	 */
	public void initialiseParser( String resourcesFolderAddress, String lexiconAddress, String rulesAddress ) {
		String fullLexiconAddress = resourcesFolderAddress + lexiconAddress;
		String fullRulesAddress = resourcesFolderAddress + rulesAddress;
		
		System.out.println("Building Spare chart parser.");
		System.out.println("Using MoreTalk resources at address: " + resourcesFolderAddress);
		
		Grammar grammar = buildGrammar(fullRulesAddress);
		Lexicon lexicon = buildLexicon(fullLexiconAddress);
		chartParser = buildParser(lexicon, grammar, "PS");

		numberOfSentences = 0; // Used for generating tracing information
	}

	
	public void setTraceFolder(String folder) {
		traceFolder = folder;
	}


	public void enableTrace() {
			trace = true;
	}
	public void disableTrace() {
			trace = false;
	}
	
	@Override
	public SyntacticNode  parseSyntax(List<TokenOptionSet> input){
		
		List<TokenOptionSet> cleanInput = eliminateNonSyntacticTokens(input);
		
		ConstituentImpl[] result = chartParser.parse(cleanInput);
		SyntacticNode syntaxTreeMT = null;
		
		// Only the last parse tree found is kept
		for (int i = 0; i < result.length; i++) {
				Constituent treeRoot = result[i];
				syntaxTreeMT = convertNode2SyntaxTree(treeRoot);
			}
		
		return syntaxTreeMT;
		
	}	
		
	

	
	@Override
	public List<SyntacticNode>parseSyntaxOptions(List<TokenOptionSet> input){
		List<SyntacticNode> alternativeSyntaxTrees = new LinkedList<SyntacticNode>();
				
		List<TokenOptionSet> cleanInput = eliminateNonSyntacticTokens(input);
		
		ConstituentImpl[] result = chartParser.parse(cleanInput);
		
		System.out.println("####### Parser found " + result.length + " parse trees.");
		SyntacticNode syntaxTreeMT = null;
		
		for (int i = 0; i < result.length; i++) { 
				Constituent treeRoot = result[i];

				syntaxTreeMT = convertNode2SyntaxTree(treeRoot);

					alternativeSyntaxTrees.add(syntaxTreeMT);
			}
		
		// The counter is raised before the failure message and the trace file names use it, so the
		// first sentence parsed is reported as sentence 1.
		numberOfSentences++;
		if (result.length == 0) {
			System.out.println("No parse found for sentence " + numberOfSentences + ":");
			System.out.println(cleanInput);
			System.out.println("State of the chart at the end of the parse attempt:");
			System.out.println(chartParser.getChartState().toString());
		}
		
		if (trace) {
			// Writes one chart-state file and one agenda-log file per sentence, for example
			// chartStateForSentence3.txt for the third sentence.
			StringToFileWriter.writeStringToFile( chartParser.getChartState().toString(), traceFolder+"chartParserTests/chartStates/"+"chartStateForSentence"+numberOfSentences+".txt" );
			StringToFileWriter.writeStringToFile( chartParser.getChartState().getAgendaLog().toString(), traceFolder+"chartParserTests/chartStates/"+"agendaLogForSentence"+numberOfSentences+".txt" );
			
		}

		return alternativeSyntaxTrees;
		
	}
	

	
	public SyntacticNode convertNode2SyntaxTree( Constituent treeRoot) {
		
			String catMT = treeRoot.getGrammarSymbol();
			String token = treeRoot.getToken();
			Constituent[] child = treeRoot.getChildren();
			double prob = treeRoot.getProbability();
			SyntacticNode currentNode = null;
		
			// A constituent with children, or with no token, becomes a complex node whose children
			// are converted recursively and kept in order; one with a token and no children
			// becomes an atomic node carrying the token as its lexical item. For example, an NP
			// with children DT and NN yields a complex NP node with two atomic children.
			if ( child != null || token == null  ) {
				
				ComplexSyntacticNodeImpl complexNode = new ComplexSyntacticNodeImpl();
				complexNode.setCat(catMT.toString());
				child = treeRoot.getChildren();
				
				for (int i = 0; i < child.length; i++) {
					Constituent nextChild = child[i];
				
					SyntacticNode nextChildSyntaxTree = convertNode2SyntaxTree(nextChild);
				
					complexNode.add(nextChildSyntaxTree);
				}
				
				currentNode = complexNode;
			} else {
	
				AtomicSyntacticNodeImpl atomicNode = new AtomicSyntacticNodeImpl();
				atomicNode.setCat(catMT.toString());
				atomicNode.setLex(treeRoot.getToken().toString());
				
				currentNode = atomicNode;
			}
			// A zero probability is treated as unset and is not copied, so the node keeps whatever
			// default probability it was created with.
			if ( prob != 0 ) {
				currentNode.setProbability(prob);
			}
			
		return currentNode;
	
	}

	
	
	/**
	 * Eliminates line breaks and other types of elements that shouldn't
	 * be passed to the chart parser
	 * @param input
	 * @return a list with no line breaks
	 */
	public List<TokenOptionSet> eliminateNonSyntacticTokens(List<TokenOptionSet> input) {
		List<TokenOptionSet> result = new LinkedList<TokenOptionSet>();
		// A token is dropped if includesTag reports any of the three tags; order is kept, and a
		// new list is returned so the input stays unchanged.
		for ( TokenOptionSet nextToken : input ) {
			if ( ! nextToken.includesTag("LINE-BREAK")
					&& ! nextToken.includesTag("oq")
					&&  ! nextToken.includesTag("cq")){
			  result.add(nextToken);
			}
		}
		
		return result;
	}
	
	/**
	 * Produces a formatted String of the tagged sentence in the grammar
	 * input format. 
	 * @param input
	 * @return formatted list of TokenOptionSets as a String
	 */
	public String outputAsGrammarInput(List<TokenOptionSet> input) {
		StringBuffer output = new StringBuffer();
		
		output.append("(PS \n");
		for ( TokenOptionSet nextToken : input ) {
			output.append("(");
			// Each tag option is followed by a space and one more space comes before the token, so
			// a token dog tagged NN and VB gives (NN VB  dog); groups are written with no
			// separator between them.
			String[] tagOptions = nextToken.getCategoriesTags();
			for (int n=0; n<tagOptions.length; n++) {
				output.append(tagOptions[n]);
				output.append(" ");
			}
			
			output.append(" ");
			output.append(nextToken.getToken());
			output.append(")");
		}
		output.append("\n) ");

		return output.toString();
	}
	

}
