/*
 * Extends tag n-gram training to also build a lexicon. The constructor loads a lexicon from the
 * English trained-resources file and resets its statistics. Each training token is then associated
 * with its tag through processTokenTagPair. Dumping writes the lexicon next to the n-gram model.
 * With main's output folder, the lexicon is written back to the same file it was loaded from.
 */
package nil.parser.spare.trainers;

import java.io.IOException;

import nil.parser.spare.chart.lexicon.builder.LexiconBuilderFactory;
import nil.parser.spare.chart.lexicon.impl.LexiconImpl;
import nil.utils.StringToFileWriter;

public class SpareTagNGramModelTrainerLexicon extends SpareTagNGramModelTrainer {

	
	LexiconImpl lexicon;
		
	
	public SpareTagNGramModelTrainerLexicon() {
		
		super();
		
		// Loaded before any training, because processTokenTagPair writes into this lexicon.
		buildLexicon("resources/", "English/trainedResources/newTrainedNGramLexicon.txt");
		System.out.println("Lexicon built.");
		
		lexicon.resetStatistics();
		
		System.out.println("Lexicon statistics reset.");
		
		
	}
	
	
	public void buildLexicon(String resourcesFolderAddress, String lexiconAddress) {
		
		String fullLexiconAddress = resourcesFolderAddress + lexiconAddress;
		
		System.out.println("Using MoreTalk resources at address: " + resourcesFolderAddress);
		
		try {
			lexicon = (LexiconImpl)LexiconBuilderFactory.newLexiconBuilder().newLexicon(fullLexiconAddress);
		} catch (IOException e) {
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
		
	}
	
	
	
	@Override
	public void processTokenTagPair(String token, String tag) {
		
		
		lexicon.associateCategory(token, tag);
		
		
	}
	
	
	
	
	@Override
	public void dumpResourcesToDisk(String folder) {
		
		
		super.dumpResourcesToDisk(folder);
		
		
		System.out.println("Writing lexicon to disk. ");
		StringToFileWriter.writeStringToFile(lexicon.toString(), folder + "newTrainedNGramLexicon.txt");
		System.out.println("Lexicon written to disk. ");
		
		
	}
	
	
	
	
	
	
	
	
	
	public static void main(String[] args) {
		
		
		SpareTagNGramModelTrainerLexicon trainer = new SpareTagNGramModelTrainerLexicon();
		
		
		trainer.trainNGramModel("resources/English/trainingData/setOfTrainingFiles3.txt", "resources/English/trainedResources/");
		
	}
	
	
	
	
	
	
	
}
