/*
 * Holds a tag n-gram model and offers ways to write it out and inspect it. main loads a saved
 * model from file into ngramModel. For several tags, it prints the n-grams starting with that tag
 * and the most probable one. It then chains the most probable n-grams into a tag sequence.
 */
package nil.parser.spare.trainers;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.ngrams.NGram;
import nil.parser.spare.ngrams.NGramModel;
import nil.utils.StringToFileWriter;

public class SpareNGramModelTrainer {

	
	protected List<String> listOfTags;
	protected NGramModel ngramModel;
	
	
	
	/**
	 * Order used by both test methods when querying the model.
	 */
	int order = 3;
	
	
	
	public SpareNGramModelTrainer() {
		listOfTags = new LinkedList<String>();
		ngramModel = new NGramModel();
	}
	
	
	public void dumpResourcesToDisk(String folder) {
		
		StringToFileWriter.writeStringToFile(ngramModel.toString(), folder + "newTrainedNGramModel.txt");
		
	}
	
	
	
	
	public void testNGramSequence(String tag) {
		
		List<NGram> ngrams = ngramModel.getNGramsStartingWith(order, tag);
		
		System.out.println(ngrams);
		
		System.out.println(ngramModel.getMostProbableNGram(order, tag));
		
	}
	
	
	public void testSequenceToEnd(String tag) {
		
		String sequence = tag;
		
		int n = 0;
		String nextTag = tag;
		
		// Follow the most probable n-grams until "OUT" is reached, at most 20 steps
		while(!(nextTag.equalsIgnoreCase("OUT")) && n < 20) {
			
			NGram ngram = ngramModel.getMostProbableNGram(order, nextTag);
			
			// Everything after the first space of the n-gram name is appended, so the current tag
			// is not repeated: from "noun", an n-gram named "noun verb OUT" appends "verb OUT" and
			// sets nextTag to "OUT", which ends the loop.
			sequence = sequence + " " + ngram.getName().substring(ngram.getName().indexOf(" ") + 1);
			
			nextTag = ngram.getLastItem();
			
			n++;
		}
		
		
		System.out.println(sequence);
		
	}
	
	
	
	public static void main(String[] args) {
		
		SpareNGramModelTrainer trainer = new SpareNGramModelTrainer();
		// Replaces the empty model created by the constructor.
		trainer.ngramModel = NGramModel.buildNGramModel("resources/", "English/trainedResources/newTrainedNGramModel.txt");
		
		
		trainer.testNGramSequence("OUT");
		trainer.testNGramSequence("determiner");
		trainer.testNGramSequence("noun");
		trainer.testNGramSequence("adjective");
		trainer.testNGramSequence("adverb");
		trainer.testNGramSequence("verb");
		
		trainer.testSequenceToEnd("OUT");
		trainer.testSequenceToEnd("determiner");
		trainer.testSequenceToEnd("noun");
		trainer.testSequenceToEnd("adjective");
		trainer.testSequenceToEnd("adverb");
		trainer.testSequenceToEnd("verb");
	}
}
