/*
 * Flattens syntax trees into tagged sentences. taggedSpanFromNode walks a tree depth-first and
 * collects its leaves, left to right, as TaggedToken values of word and category.
 * getTaggedSentencesFromTreebank does this for each tree. It prints each sentence in the
 * SENTENCE-BEGINNING/SENTENCE-ENDING format that TaggedSentenceParser reads.
 */
package nil.utils;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.taggers.types.TaggedToken;
import nil.parser.spare.trainers.SpareGrammarTrainer;
import nil.types.syntactic.AtomicSyntacticNodeImpl;
import nil.types.syntactic.SyntacticNode;

/**
 * Turns the trees of a treebank into tagged sentences built from their leaves.
 **/

public class Treebank2TaggedSentenceConverter {

	public List<TaggedToken> taggedSpanFromNode(SyntacticNode givenNode){
		List<TaggedToken> taggedSpan = new LinkedList<TaggedToken>();
		// Any node that is not an AtomicSyntacticNodeImpl counts as inner, and its children are
		// visited in index order, so (S (NP a) b) yields [a, b].
		if (!(givenNode instanceof AtomicSyntacticNodeImpl)){		
			int numberOfChildren = givenNode.howManyChildren();
			for(int n=0; n<numberOfChildren; n++){	
				SyntacticNode nextChild = givenNode.getChild(n);
				List<TaggedToken> taggedSpan4Child = taggedSpanFromNode(nextChild);	
				taggedSpan.addAll(taggedSpan4Child);//update tagged list as you go up
			}
			return taggedSpan;
		}
		else {		
			AtomicSyntacticNodeImpl leaf = (AtomicSyntacticNodeImpl) givenNode;
			// Every leaf carries the fixed score 0.0.
			TaggedToken taggedLexeme = new TaggedToken(leaf.getLex(),leaf.getCat(),0.0);
			taggedSpan.add(taggedLexeme);		
			return taggedSpan;
		}		
	}	
	
		public List<List<TaggedToken>> getTaggedSentencesFromTreebank(List<SyntacticNode> treebank){
			List<List<TaggedToken>> listOfTaggedSentences= new LinkedList<List<TaggedToken>>();
			for(SyntacticNode tree: treebank){
				 List<TaggedToken> taggedSentence = taggedSpanFromNode(tree);
				 listOfTaggedSentences.add(taggedSentence);
				 printOut(taggedSentence);
			}
			return listOfTaggedSentences;
		}
	/**
	 * Prints out the sentence one token per line followed by the corresponding tag
	 */
		 
	public static void printOut(List<TaggedToken> tagged){
		// Each token prints as "token / tag"; TaggedSentenceParser skips the middle "/" field when
		// it reads this back.
		System.out.println("SENTENCE-BEGINNING");
		for(TaggedToken tos: tagged){
			System.out.print(tos.getToken());
			System.out.print(" / ");
			System.out.println(tos.getCat());
		}
		System.out.println("SENTENCE-ENDING");
	}
	
	public static void main(String[] args){
		 SpareGrammarTrainer treebankHandler = new SpareGrammarTrainer();
		 // The trees are read through SpareGrammarTrainer. The tagged sentences reach only
		 // standard output, through printOut.
		 List<SyntacticNode> listOfTrees = treebankHandler.readTreeBankFromSetOfFiles("./resources/Spanish/treebank/","treeBankFiles.txt");
		 Treebank2TaggedSentenceConverter converter = new Treebank2TaggedSentenceConverter();
		 converter.getTaggedSentencesFromTreebank(listOfTrees);
	}
}
