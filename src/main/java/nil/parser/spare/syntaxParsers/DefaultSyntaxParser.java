/*
 * Runs syntax parsing over each sentence of a text: the sentence method takes the tagged token
 * list, asks parseSyntaxOptions for alternative trees and stores them on the sentence. By default
 * no trees are produced, so the stored list is null until a subclass overrides parseSyntaxOptions.
 * A terminal-symbol list is loaded separately by setTerminals, and it has to be loaded before
 * isTerminal is used.
 */
package nil.parser.spare.syntaxParsers;

import java.util.Iterator;
import java.util.List;

import nil.parser.SyntaxParser;
import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.types.SentenceDraft;
import nil.types.TextDraft;
import nil.types.syntactic.AtomicSyntacticNodeImpl;
import nil.types.syntactic.SyntacticNode;
import nil.utils.ListManager;

/**
 * This class assumes the tokens have already been pre-grouped into groups
 * of alternative values.
 */
public class DefaultSyntaxParser implements SyntaxParser {

	/**
	 * Raw list filled by setTerminals; it is null until that call.
	 */
	protected List			listOfTerminalSymbols;
	
	@Override
	public TextDraft parseSyntax(TextDraft input) {
		Iterator i = input.iterator();
		
		while ( i.hasNext() ) {
			SentenceDraft nextSentence = (SentenceDraft)i.next();
			nextSentence = parseSyntax(nextSentence);
			
		} 
		return input;
		
	}
	public SyntacticNode parseSyntax(List<TokenOptionSet> input){
		SyntacticNode root = new AtomicSyntacticNodeImpl("Parsing", "ommitted");
		return root;
	}	
		
	
	
	@Override
	public SentenceDraft parseSyntax(SentenceDraft input) {
		
		List <TokenOptionSet> taggedTokensInInput = input.getTaggedTokenList();
		
		List<SyntacticNode> syntaxTree = parseSyntaxOptions(taggedTokensInInput);
		
		input.setSyntaxList(syntaxTree);
		
		return input;
	}

	// No syntax trees are produced by default; subclasses provide the parsing.
	@Override
	public List<SyntacticNode> parseSyntaxOptions(List<TokenOptionSet> tokens){
		  List<SyntacticNode> alternativeSyntaxTrees = null;
		  return alternativeSyntaxTrees;
		}	

	
	@Override
	public void setTerminals(String resourcesAddress){
		// The file name is appended directly to the address, so the address must end with its own
		// path separator.
		listOfTerminalSymbols = ListManager.loadList(resourcesAddress+"listOfTerminalSymbols.txt", " ");
		System.out.println("List of Terminals: " + listOfTerminalSymbols); 
	}	
	public boolean  isTerminal(String token){
		
		
		 return ListManager.checkEntryInList(token, listOfTerminalSymbols);
		
		  
	}	
}
