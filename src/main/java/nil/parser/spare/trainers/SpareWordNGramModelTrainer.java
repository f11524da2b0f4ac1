/*
 * Trains a word n-gram model from a text draft by turning its sentences into cleaned word lists.
 * The constructor loads a list of punctuation symbols; cleanUp uses it with TokenRecoverer to
 * lowercase one word, drop line-break markers and punctuation, and strip a trailing "[]". From
 * that, the distinct vocabulary and the per-sentence word lists are built, and trainNGramModel
 * passes both to the inherited model with order 4.
 */
package nil.parser.spare.trainers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.properties.SpareProperties;
import nil.types.SentenceDraft;
import nil.types.TextDraft;
import nil.types.impl.TokenRecoverer;
import nil.utils.ListManager;

public class SpareWordNGramModelTrainer extends SpareNGramModelTrainer {

	protected List listOfPunctuationSymbols;



	public SpareWordNGramModelTrainer() {
		setPunctuationSymbols(SpareProperties.getResourcesFolderAddress() + "English/");
	}




	/**
	 * Expects a space-separated punctuationSymbols.txt inside the given folder.
	 */
	public void setPunctuationSymbols(String resourcesAddress) {
		listOfPunctuationSymbols = ListManager.loadList(resourcesAddress + "punctuationSymbols.txt", " ");

		System.out.println("[SpareWordNGramModelTrainer] List of punctuation symbols to filter: " + listOfPunctuationSymbols);
	}




	public boolean isPunctuation(String token) {
		return ListManager.checkEntryInList(token, listOfPunctuationSymbols);
	}



	/**
	 * Only the first word that TokenRecoverer does not flag is lowercased; earlier words keep
	 * their case and later ones are untouched. Lowercasing runs before the filters, so if that
	 * first word is punctuation it is dropped and no other word gets lowercased.
	 */
	public List<String> cleanUp(List<String> list) {

		List<String> listOfWords = new LinkedList();

		boolean isSentenceInitialNotCapitalised;
		boolean started = false;

		for (String word: list) {
			isSentenceInitialNotCapitalised = TokenRecoverer.isSentenceInitialNotCapitalised(word);
			if ((started == false) && (isSentenceInitialNotCapitalised == false)) {
				word = word.toLowerCase();
				started = true;
			}
			if (word.equalsIgnoreCase("LINE-BREAK")) continue;
			if (isPunctuation(word)) continue;

			word = cleanWord(word);

			listOfWords.add(word);
		}

		return listOfWords;
	}



	// Strips a trailing "[]" from the word
	private String cleanWord(String word) {

		if (word.endsWith("[]")) {
			word = word.substring(0, word.length()-2);
		}

		return word;
	}



	/**
	 * Collects distinct cleaned words in first-seen order; each contains check scans the whole
	 * list.
	 */
	public List<String> determineListOfWords(TextDraft draft) {

		System.out.println("Determining list of words in the text");

		List<String> listOfWords = new LinkedList();

		Iterator<SentenceDraft> i = draft.iterator();
		while(i.hasNext()) {
			SentenceDraft nextSentence = i.next();

			List<String> wordsInThisSentence = nextSentence.getTokenList();

			wordsInThisSentence = cleanUp(wordsInThisSentence);

			for (String word: wordsInThisSentence) {
				word = cleanWord(word);
				
				if (!listOfWords.contains(word)) {
					listOfWords.add(word);
				}
			}
		}

		System.out.println("Found " + listOfWords.size() + " words.");

		return listOfWords;
	}
	
	
	
	public List<List<String>> determineListOfSentences(TextDraft draft) {

		System.out.println("Determining list of sentences (as lists of words) in the text");

		List<List<String>> listOfSentences = new LinkedList();

		Iterator<SentenceDraft> i = draft.iterator();
		while(i.hasNext()) {
			SentenceDraft nextSentence = i.next();

			List<String> wordsInThisSentence = nextSentence.getTokenList();
			wordsInThisSentence = cleanUp(wordsInThisSentence);

			listOfSentences.add(wordsInThisSentence);
		}

		System.out.println("Found " + listOfSentences.size() + " sentences.");

		return listOfSentences;
	}




	/**
	 * The draft is iterated twice, once for the vocabulary and once for the sentences, and both
	 * are passed with order 4.
	 */
	public void trainNGramModel(TextDraft draft) {

		// Let us determine the words to consider
		List<String> listOfWords = determineListOfWords(draft);

		List<List<String>> listOfSentences = determineListOfSentences(draft);

		ngramModel.trainNGram(4, listOfWords, listOfSentences);

	}





	public static void main(String[] args) {

	}

}
