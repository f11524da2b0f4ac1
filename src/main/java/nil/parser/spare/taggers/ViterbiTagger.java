package nil.parser.spare.taggers;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.ngrams.NGram;
import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * Walks left to right and keeps only the best tag at each position, given the tags already chosen,
 * instead of scoring every combination.
 */
public class ViterbiTagger
   extends ProbabilisticTagger
{
    public ViterbiTagger() {
    }

    public List<TokenOptionSet> tag(List<String> input)
  {

    List<String> cleanInput = eliminateLineBreaks(input);
    //Get a List of Tagged tokens with all possible options
    List<TokenOptionSet> listWithAllOptions = buildSetOfAlternativeOptions(cleanInput);
    //Compute the probabilitity of each
    computeProbabilityOfEachTokenTagPair(listWithAllOptions);

    List<TokenOptionSet> operatingListOfTaggedTokens = new LinkedList<TokenOptionSet>();
    // Add OUT
    LexicalCategory cat = new LexicalCategory("OUT");
    cat.computeProbability(1);

    TokenOptionSet borderToken = buildSingleOption("OUT",cat);
    operatingListOfTaggedTokens.add(borderToken);

    //Add tokens for which the probability is computed.
    operatingListOfTaggedTokens.addAll(listWithAllOptions);
    //Add trailing OUT
    operatingListOfTaggedTokens.add(borderToken);
    double probSoFar = 0;
    // The window starts empty, so the leading OUT is scored as a one-tag n-gram.
    String previousState = "OUT";
    double bestProbYet = probSoFar;
    List<TokenOptionSet> result = new LinkedList<TokenOptionSet>();
    //Window with the previously chosen tags, used for ngrams analysis.
    List<String> operationalWindow = new LinkedList<String>();
    for (TokenOptionSet possibleStatesHere:operatingListOfTaggedTokens)
    {
      //For each possible candidate state pick the one with the best score.
      double bestProbHere = Double.NEGATIVE_INFINITY;
      TokenOptionSet preferredStateHere = null;
      TokenOptionSet nextStateHere = null;
      String[] cats = possibleStatesHere.getCategoriesTags();
      for (int state = 0; state < cats.length; state++)
      {
	double probForThisState = 0;
	LexicalCategory lexCat = possibleStatesHere.getCategories()[state];
	nextStateHere = buildSingleOption(possibleStatesHere.getToken(), lexCat);
	double probOfTag = lexCat.getProbability();
	String nextCandidateState = cats[state];
	double probOfNgram = Double.NEGATIVE_INFINITY;

	String prefixOfNGram2Find = NGram.collapseList2String(operationalWindow);
	String ngramToCheck = prefixOfNGram2Find + " " + nextCandidateState;
	ngramToCheck = ngramToCheck.trim();
	// The order is the window size plus one, e.g. two previous tags plus the candidate give order
	// 3.
	probOfNgram = ngramModel.estimateProbabilityForNGram(operationalWindow.size()+1, ngramToCheck);

	//Scores are combined by addition (log addition).
	probForThisState = bestProbYet + probOfTag + probOfNgram;
	if (probForThisState > bestProbHere)
	{
	  bestProbHere = probForThisState;
	  preferredStateHere = nextStateHere;
	}
      }
      result.add(preferredStateHere);
      previousState = preferredStateHere.getCategoriesTags()[0];
      // The window keeps at most order minus one tags, e.g. the last two for a model of order 3.
      if (operationalWindow.size() >= (ngramModel.getOrder() -1))
      {
	operationalWindow.remove(0);
      }
      operationalWindow.add(previousState);

    }
    //Remove heading and tail 'fake tokens' included in order to
    //compute the ngrams, and that are not in the origial text.
    result.remove(0);
    result.remove(result.size()-1);
    return result;
  }
}
