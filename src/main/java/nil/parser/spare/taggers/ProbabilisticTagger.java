package nil.parser.spare.taggers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.ngrams.NGramModel;
import nil.parser.spare.properties.SpareProperties;
import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.utils.ListManager;

/**
 * Picks one tag per token by scoring every combination of candidate tags and keeping the highest
 * sum of tag and bigram scores.
 */
public class ProbabilisticTagger extends SpareTagger
{
	public NGramModel               ngramModel;
	protected List                  listOfDefaultTags4UnknownWords;
	/**
	 * Read once at construction. setLanguage must run before setNGramModel to change which folder
	 * the default tags come from.
	 */
	protected String                operatingLanguage             = SpareProperties.getLanguage();

	public ProbabilisticTagger()
	{}

	public void setLanguage(String language)
	{
		operatingLanguage = language;
	}

	public void setNGramModel(NGramModel ngm)
	{
       ngramModel =ngm;
       // Loads "<resources folder><language>/listOfDefaultTags.txt", so the language must already
       // be set here.
       setDefaultOptions(SpareProperties.getResourcesFolderAddress()+operatingLanguage+"/");
	}

	public void setDefaultOptions(String resourcesAddress)
	{
		//Creates a List with the list of default tags for unknown words.
		List<List<String>> list                = ListManager.loadList(resourcesAddress + "listOfDefaultTags.txt", " ");
		// Every line is split on spaces and all words are flattened into one list, so how tags are
		// spread over lines does not matter.
		listOfDefaultTags4UnknownWords = new LinkedList<String>();
		for (List<String> l:list)
		{
			listOfDefaultTags4UnknownWords.addAll(l);
		}

		System.out.println("List of default tags for unknown words: " + listOfDefaultTags4UnknownWords);
	}

	/**
	 * Builds a default set of options for those tokens which could not be assigned with any correct
	 * tagging option, using the list of default tags loaded by setDefaultOptions.
	 *
	 * This set is the same for all unknown words, it does not depend on the original word.
	 * @param given String
	 * @return TokenOptionSet
	 */
	public TokenOptionSet buildDefaultSetOfOptions(String given)
	{
		TokenOptionSet taggedToken = null;

		List<String> tags = new LinkedList<String>();
		// Requires setDefaultOptions to have run; before that the list is null and addAll throws
		// NullPointerException.
		tags.addAll(listOfDefaultTags4UnknownWords);
		LexicalCategory[] categories = new LexicalCategory[tags.size()];
		int n = 0;
		for (String tag : tags)
		{
			categories[n] = new LexicalCategory(tag);
			n++;
		}
		taggedToken = new TokenOptionSet(given, categories);
		return taggedToken;
	}

	public List<TokenOptionSet> buildSetOfAlternativeOptions(List<String> input)
	{
		// The inherited tag runs lookup and then the guesser; any option still carrying UNKN after
		// that gets the loaded default tags.
		List<TokenOptionSet> partialResult  =  super.tag(input);

		List<TokenOptionSet> result  =  new LinkedList<TokenOptionSet> ();
		TokenOptionSet newVersion  =  null;
		for (TokenOptionSet option:  partialResult)
		{
			if (option.includesTag("UNKN"))
			{
				newVersion  =  buildDefaultSetOfOptions(option.getToken());
				result.add(newVersion);
			}
			else
			{
				result.add(option);
			}
		}

		return result;
	}

	public List<String> eliminateLineBreaks(List<String> input)
	{
		List<String> cleanInput  =  new LinkedList<String> ();
		for (String token : input)
		{
			// Matching ignores case, so "line-break" is dropped too.
			if (!token.equalsIgnoreCase("LINE-BREAK"))
			{
				cleanInput.add(token);
			}
		}
		return cleanInput;
	}

	/**
	 * Shallow copy: the clone shares its TokenOptionSet entries with the original and only the
	 * list itself is new.
	 */
	private List<TokenOptionSet> cloneCandidate(List<TokenOptionSet> candidate)
	{
		List<TokenOptionSet> clone  =  new LinkedList<TokenOptionSet> ();
		for (TokenOptionSet entry : candidate)
		{
			clone.add(entry);
		}
		return clone;
	}

	public TokenOptionSet buildSingleOption(String token, LexicalCategory tag)
	{
		LexicalCategory[] justOneOption  =  new LexicalCategory[1];
		justOneOption[0] = tag;
		TokenOptionSet singleOption = new TokenOptionSet(token, justOneOption);

		return singleOption;
	}

	/**
	 * Recursive method to build all possible combinations of tagged sentences.
	 * I.E.: the list of all possible taggings is cloned for each tag of each token.
	 * Note that the given list is consumed: its elements are removed while recursing.
	 * @param listWithAllOptions
	 * @return
	 */
	public List<List<TokenOptionSet>> recbuildListOfAllPossibleTaggedSentences1(List<TokenOptionSet> listWithAllOptions)
	{
		// Requires a non-empty list; the caller's list loses its head here and at each level
		// below.
		TokenOptionSet optionsHere  =  listWithAllOptions.get(0);
		LexicalCategory[] cats  =  optionsHere.getCategories();
		List<List<TokenOptionSet>> result  =  new LinkedList<List<TokenOptionSet>> ();
		if (listWithAllOptions.size() == 1)
		{
			for (int i  =  0; i < cats.length; i++)
			{
				TokenOptionSet isolateOneOption  =  buildSingleOption(optionsHere.getToken(),cats[i]);
				List<TokenOptionSet> newCandidate  =  new LinkedList<TokenOptionSet> ();
				newCandidate.add(isolateOneOption);
				result.add(newCandidate);
			}
			return result;
		}
		listWithAllOptions.remove(0);
		List<List<TokenOptionSet>> resultBeyondHere  =  recbuildListOfAllPossibleTaggedSentences1(listWithAllOptions);
		// Each tag of the head token is prepended to a fresh copy of every tail tagging, e.g. 2
		// tags over 3 tail taggings give 6.
		for (int i  =  0; i < cats.length; i++)
		{
			TokenOptionSet isolateOneOption  =  buildSingleOption(optionsHere.getToken(),cats[i]);
			for (List<TokenOptionSet> candidate:  resultBeyondHere)
			{
				List<TokenOptionSet> newCandidate  =  cloneCandidate(candidate);
				newCandidate.add(0,isolateOneOption);
				result.add(newCandidate);
			}
		}
		return result;
	}

	/**
	 * Method to build all possible combinations of tagged sentences.
	 * I.E.: the list of all possible taggings is cloned for each tag of each token.
	 * @param listWithAllOptions
	 * @return
	 */
	public List<List<TokenOptionSet>> buildListOfAllPossibleTaggedSentences(List<TokenOptionSet> listWithAllOptions)
	{
		int numberOfCategoriesHere  =  0;

		//Init beginning of the result list:
		List<List<TokenOptionSet>> result  =  new LinkedList<List<TokenOptionSet>> ();
		List<TokenOptionSet> initialList  =  new LinkedList<TokenOptionSet> ();
		result.add(initialList);
		//Main loop. It iterates over the list of taggings for each token.
		for (TokenOptionSet optionAtThisPoint:  listWithAllOptions)
		{
			//Get the list of tags for this optionAtThisPoint:
			LexicalCategory[] allOptionsHere  =  optionAtThisPoint.getCategories();
			List<List<TokenOptionSet>> furtherResult  =  new LinkedList<List<TokenOptionSet>> ();
			numberOfCategoriesHere  =  allOptionsHere.length;
			// A token with one category extends every candidate in place, so the number of
			// candidates stays the same.
			if ( numberOfCategoriesHere <=1)
			{
				//If only one lexical categories is assigned to the current moment
				for (List<TokenOptionSet> candidate : result)
				{
					candidate.add(optionAtThisPoint);
					furtherResult.add(candidate);
				}
			}
			else
			{
				//Into the list of nodes are already stored the previously formed
				//candidates. Now for each possible tag of the current element we'll
				//generate a whole new branch with all possible
				//combinations.
				for (List<TokenOptionSet> candidate : result)
				{
					// Candidate count multiplies by the tag count: tokens with 2, 1 and 3 tags end
					// with 2*1*3 = 6 taggings.
					for (int i  =  0; i < allOptionsHere.length; i++)
					{
						List<TokenOptionSet> newCandidate  =  cloneCandidate(candidate);
						TokenOptionSet isolateOneOption  =  buildSingleOption(optionAtThisPoint.getToken(),allOptionsHere[i]);
						newCandidate.add(isolateOneOption);
						furtherResult.add(newCandidate);
					}
				}
			}
			result  =  furtherResult;
			System.gc();
		}

		return result;
	}

	public void computeProbabilityOfEachTokenTagPair(List<TokenOptionSet> taggingOptions)
	{
		for (TokenOptionSet option : taggingOptions)
		{
			LexicalCategory[] tags  =  option.getCategories();
			int totalNumberOfOccurrences  =  0;
			for (int c  =  0; c < tags.length; c++)
			{
				// The total sums the occurrences of all tags of one token, e.g. counts 3 and 1
				// give 4, and each tag's probability is computed against it.
				totalNumberOfOccurrences  =  totalNumberOfOccurrences + tags[c].getOccurrences();
			}

			for (int c = 0; c < tags.length; c++)
			{
				tags[c].computeProbability(totalNumberOfOccurrences);
			}

		}
	}

	/**
	 * Receives a List with a group of two tagged tokens and returns
	 * their ngram name like "EXCL BEG"
	 * @param nextNTokensToConsider List
	 * @return String
	 */
	private String buildNGramName(List<TokenOptionSet> nextNTokensToConsider)
	{
		// Only the first category of each token is read; taggings hold single-option tokens.
		TokenOptionSet one  =  nextNTokensToConsider.get(0);
		String[] cat1  =  one.getCategoriesTags();
		TokenOptionSet two  =  nextNTokensToConsider.get(1);
		String[] cat2  =  two.getCategoriesTags();

		return cat1[0] + " " + cat2[0];
	}

	public double computeProbabilityOfGivenTagging(List<TokenOptionSet> tagging)
	{
		// the probabilities are logarithms: they are added
		double prob  =  0;

		List<TokenOptionSet> operatingListOfTaggedTokens  =  new LinkedList<TokenOptionSet> ();
		// Add OUT
		LexicalCategory cat  =  new LexicalCategory("OUT");
		cat.computeProbability(1);
		TokenOptionSet borderToken  =  buildSingleOption("OUT",cat);
		operatingListOfTaggedTokens.add(borderToken);
		//Add tokens for which the probability is computed.
		operatingListOfTaggedTokens.addAll(tagging);
		//Add trailing OUT
		operatingListOfTaggedTokens.add(borderToken);
		//List for ngrams analysis.
		List<TokenOptionSet> nextNTokensToConsider  =  new LinkedList<TokenOptionSet> ();
		//Start the window with two border tokens (OUT)
		nextNTokensToConsider.add(borderToken);
		// The window starts as [OUT, OUT]; tokens A B are then scored as "OUT A", "A B" and "B
		// OUT".
		nextNTokensToConsider.add(borderToken);

		//The window moves over the tokens and the trailing OUT
		for (Iterator i  =  operatingListOfTaggedTokens.subList(1, operatingListOfTaggedTokens.size()).iterator(); i.hasNext();)
		{
			TokenOptionSet nextToken  =  (TokenOptionSet) i.next();
			// The trailing OUT also adds its own tag probability.
			double probOfTag  =  nextToken.getCategories()[0].getProbability();
			nextNTokensToConsider.remove(0);
			nextNTokensToConsider.add(nextToken);

			String ngramName  =  buildNGramName(nextNTokensToConsider);
			//An n-gram that the model lacks is estimated from its parts
			double probOfNgram  =  ngramModel.estimateProbabilityForNGram(2,ngramName);
			prob = prob + probOfTag + probOfNgram;
		}

		return prob;
	}

	public List<TokenOptionSet> selectMostProbableTagging(List<List<TokenOptionSet>> options)
	{
		// Requires at least one tagging. The comparison is strict, so on a tie the earlier tagging
		// is kept.
		List<TokenOptionSet> result  =  options.get(0);

		double prob  =  computeProbabilityOfGivenTagging(result);
		for (List<TokenOptionSet> tagging : options)
		{
			if (computeProbabilityOfGivenTagging(tagging) > prob)
			{
				result  =  tagging;
				prob  =  computeProbabilityOfGivenTagging(tagging);
			}
		}
		return result;
	}

	public String printOut(List<TokenOptionSet> tagged)
	{
		StringBuffer st  =  new StringBuffer();

		st.append("SENTENCE-BEGINNING");
		st.append("\n");
		for (TokenOptionSet tos:  tagged)
		{
			st.append(tos.getToken());
			st.append(" / ");
			// Only the first category of each token is printed.
			st.append(tos.getCategories()[0].getCat());
			st.append("\n");
		}
		st.append("SENTENCE-ENDING");
		st.append("\n");
		return st.toString();
	}

	public List<TokenOptionSet> tag(List<String> input)
	{
		//Remove all LINE-BREAKS
		List<String> cleanInput  =  eliminateLineBreaks(input);
		//Get a List of Tagged tokens with all possible options
		List<TokenOptionSet> listWithAllOptions  =  buildSetOfAlternativeOptions(cleanInput);
		//Compute the probabilitity of each
		computeProbabilityOfEachTokenTagPair(listWithAllOptions);
		// The number of taggings is the product of tag counts per token, so it grows exponentially
		// with sentence length.
		List<List<TokenOptionSet>> listOfPossibleResults  =  buildListOfAllPossibleTaggedSentences(listWithAllOptions);
		List<TokenOptionSet> result  =  selectMostProbableTagging(listOfPossibleResults);
		return result;
	}
}
