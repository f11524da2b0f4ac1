/*
 * Trains a tag n-gram model from a tagged-sentence corpus. trainNGramModel reads the corpus,
 * collects the distinct tags and builds one tag sequence per sentence. It then trains an order-3
 * model on them and writes it out. Each token's tag is its first category tag. During tag
 * collection each token is also passed to the processTokenTagPair hook, which subclasses use to
 * gather extra data. The static helpers tag or print sentences for manual checks.
 */
package nil.parser.spare.trainers;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import nil.parser.spare.ngrams.NGramModel;
import nil.parser.spare.taggers.ViterbiTagger;
import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.utils.FileToStringReader;
import nil.utils.StringToFileWriter;
import nil.utils.TaggedSentenceFileReader;
import nil.utils.TaggedSentenceParser;

public class SpareTagNGramModelTrainer extends SpareNGramModelTrainer {
	

	
	
	
	/**
	 * Called once per token by determineListOfTags, in corpus order; does nothing here.
	 */
	public void processTokenTagPair(String token, String tag) {
		
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * Determine list of tags in the corpus from which the statistical n-gram model
	 * is being built. 
	 * 
	 * For each token, its first category tag is taken as the real tag, 
	 * and the token-tag pair is passed on to processTokenTagPair. 
	 * 
	 */
	public List<String> determineListOfTags(List<List<TokenOptionSet>> sentences) {
		
		// Tags are kept unique in order of first appearance. contains on a linked list is linear,
		// so the cost grows with the number of tokens times the number of distinct tags.
		List<String> listOfTags = new LinkedList<String>();
		
		for(List<TokenOptionSet> sentence : sentences) {
			
			for(TokenOptionSet tokenTagPair : sentence) {
				
				// Each token must carry at least one category tag; only the first is used.
				String tag = tokenTagPair.getCategoriesTags()[0];
				
				if(!listOfTags.contains(tag)) {
					listOfTags.add(tag);
				}
				
				processTokenTagPair(tokenTagPair.getToken(), tag);
				
			}
		}
		
		return listOfTags;
	}
	
	
	
	
	
	
	
	
	/**
	 * Method for determining the list of tag sequences (a corpus of tag sequences),
	 * one sequence of tags (as strings) for each sentence in the input. 
	 * 
	 */
	public List<List<String>> determineListOfTagSequences4Sentences(List<List<TokenOptionSet>> input) {
		
		
		System.out.println("Determining list of tag sequences for sentences (as lists of tags) in the input"); 
		
		
		// One list per input sentence, in the same order, so an empty input gives an empty list
		// and prints "Found 0 sentences."
		List<List<String>> listOfTags4Sentences = new LinkedList<List<String>>();
		
		
		for(List<TokenOptionSet> taggedSentence : input) {
			
			listOfTags4Sentences.add(extractListOfTags(taggedSentence));
		}
		
		System.out.println("Found " + listOfTags4Sentences.size() + " sentences."); 
		
		return listOfTags4Sentences;
	}
	
	

	
	
	
	@Override
	public void dumpResourcesToDisk(String folder) {
		
		
		System.out.println("Writing n-gram model to disk. ");
		StringToFileWriter.writeStringToFile(ngramModel.toString(), folder + "newTrainedNGramModel.txt");
		
		System.out.println("N-gram model written to disk. ");
		
		
	}
	
	
	
	
	
	
	
	
	public List<String> extractListOfTags(List<TokenOptionSet> sentence) {
		
		List<String> listOfTags = new LinkedList<String>();

		for(TokenOptionSet tokenTagPair : sentence) {
			// Unlike determineListOfTags, duplicates and token order are kept, e.g. "det noun det
			// noun" stays four tags.
			String tag = tokenTagPair.getCategoriesTags()[0];
			listOfTags.add(tag);
		}

		return listOfTags;
	}
	
	
	
	
	public void trainNGramModel(String addressOfTrainingFiles, String addressForTrainedResources) {
		
		
		List<List<TokenOptionSet>> listFromCorpus = TaggedSentenceFileReader.readTaggedSentencesCorpus(addressOfTrainingFiles);

		System.out.println("List from corpus:\n" + listFromCorpus);

		
		// Must run before dumping, since this pass is what feeds processTokenTagPair for every
		// token.
		List<String> listOfTags = determineListOfTags(listFromCorpus);
		List<List<String>> listOfTagSequences = determineListOfTagSequences4Sentences(listFromCorpus);
		
		
		
		
		// Order 3 is passed directly here, not read from the inherited order field.
		ngramModel.trainNGram(3, listOfTags, listOfTagSequences);
		
		System.out.println("N-gram model built.");
		
		
		dumpResourcesToDisk(addressForTrainedResources);
		
	}
	
	
	
	
	public static List<String> string2list4sentence(String input) {
		
		List<String> inputSample = new LinkedList<String>();

		// Default delimiters split on any whitespace, e.g. "the  dog runs" gives [the, dog, runs];
		// a blank string gives an empty list.
		StringTokenizer st = new StringTokenizer(input);

		while(st.hasMoreTokens()) {
			String token = st.nextToken();
			inputSample.add(token);
		}
		
		
		return inputSample;
		
	}
	
	
	
	
	
	
	/**
	 * Builds a new tagger on each call and loads its lexicon from the given resources. It attaches
	 * the supplied model and prints the tags chosen for the whitespace-split sentence.
	 */
	public static void testNGramModelOnTagger(NGramModel model, String resourcesFolder, String lexiconAddress, String sentence) {
		
		ViterbiTagger tagger = new ViterbiTagger();
		
		tagger.buildLexicon(resourcesFolder, lexiconAddress);
		tagger.setNGramModel(model);
		
		
		List<String> inputSample = string2list4sentence(sentence);
		
		
		List<TokenOptionSet> result = tagger.tag(inputSample);
		
		System.out.println("Tagged result is:\n" + result);
		
	}
	
	
	
	
	
	/**
	 * Reads the file, parses it as tagged-sentence entries and prints each sentence between begin
	 * and end markers via printOut.
	 */
	public static void testTaggerOnFile(String testFile) {
		System.out.println("**********************************************************\n\n");
		System.out.println("Testing current configuration of the tagger on file " + testFile + "\n\n");
		String input = FileToStringReader.readTextFromFile(testFile);
		
		List<List<TokenOptionSet>> taggedSentences = TaggedSentenceParser.parseTaggedSentenceEntry(input);
		
		for(List<TokenOptionSet>sentence : taggedSentences) {
			printOut(sentence);
		}
		
	}
	
	
	
	
	
	public static void printOut(List<TokenOptionSet> tagged) {
		System.out.println("SENTENCE-BEGINNING");
		for(TokenOptionSet tos : tagged) {
			System.out.println(tos);
		}
		System.out.println("SENTENCE-ENDING");
	}
	
	
	
	
	
	
	public static void main(String[] args) {
		
		
		SpareTagNGramModelTrainer trainer = new SpareTagNGramModelTrainer();
		
		
		trainer.trainNGramModel("resources/English/trainingData/setOfTrainingFiles2.txt", "resources/English/trainedResources/");
		
	}
	
	
	
	
	
	
	
	
}
