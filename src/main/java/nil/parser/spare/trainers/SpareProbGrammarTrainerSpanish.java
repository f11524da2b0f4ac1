/*
 * Entry point that trains a probabilistic grammar and lexicon from a Spanish treebank index and
 * writes them under ./resources/Spanish/trainedResources/.
 */
package nil.parser.spare.trainers;

public class SpareProbGrammarTrainerSpanish extends SpareProbGrammarTrainer {
	
	
	
	
	
	
	public static void main(String[] args) {
		
		SpareProbGrammarTrainer trainer = new SpareProbGrammarTrainer();
		
		trainer.run("Spanish", "./resources/Spanish/treebank/", "SpanishTestFiles.txt", "trainedGrammar4SpanishFromS2STreebank", "trainedLexicon4SpanishFromS2STreebank");
		
	}
	
	
	
	
	
	
	
}
