package nil.parser.spare.taggers.old;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.ngrams.NGram;
import nil.parser.spare.taggers.ProbabilisticTagger;
import nil.parser.spare.taggers.types.TaggedToken;
import nil.parser.spare.taggers.types.TokenOptionSet;

/**
 * Probabilistic tagger that enumerates every possible tagging of a sentence.
 * The token/tag objects are shared through a pool, in the same way as
 * Flyweight is defined in the literature, so that rows of the tagging
 * matrix do not need their own copies of each token.
 */
public class ProbFlyweightTagger extends ProbabilisticTagger 
{

    /**
     * Pool keyed by "token/cat", e.g. "bank/NN". The first probability stored for a key wins;
     * later calls with the same key get the pooled object back and their prob argument is ignored.
     */
    Map<String,TaggedToken> pool = new HashMap<String,TaggedToken>();
    TaggedToken[] sentence;
    TaggedToken[][] matrix;
    
    /**
     * Returns the pooled TaggedToken for this token/tag pair, so every row of a tagging matrix
     * that picks the same pair holds the same object.
     */
    public TaggedToken buildSingleOption (String token, String cat, double prob )
    {           
        String key = token + "/" + cat;
            
        if (pool.containsKey(key)) { return pool.get(key); } 
        else 
        {
            TaggedToken singleOption = new TaggedToken(token, cat, prob);
            pool.put(key, singleOption);
            return singleOption;            
        }
    }
    
    /**
     * The product of the tag counts per token, e.g. options of sizes 2, 1 and 3 give 6 taggings.
     * An empty list gives 1, and a token with no categories makes it 0. The count grows
     * multiplicatively with each ambiguous token.
     */
    public int calculateNumberOfAlternatives ( List<TokenOptionSet> listWithAllOptions )
    {
        // number of possible CUELES
        int number = 1;
        for (TokenOptionSet tok : listWithAllOptions) 
        {           
            LexicalCategory[] tags = tok.getCategories();
            number = number * tags.length;
        } 
        return number;
    }
    
    public List<TaggedToken[]> buildListOfAllPossibleTaggedSentences2 ( List<TokenOptionSet> listWithAllOptions )
    {
       List<TaggedToken[]> result =  new LinkedList<TaggedToken[]>();
       TaggedToken[][] matrix = new TaggedToken[listWithAllOptions.size()][calculateNumberOfAlternatives(listWithAllOptions)];
        int currentlyOperatingOnColumn = 0;
        int whereToStartCopying = currentlyOperatingOnColumn + 1;
        TokenOptionSet[] input = listWithAllOptions.toArray(new TokenOptionSet[listWithAllOptions.size()]);
        for(int position = 0; position < listWithAllOptions.size(); position++)
        {   // each TokenOption
            LexicalCategory[] allOptionsHere = input[position].getCategories(); 
            if(allOptionsHere.length <= 1)
            {
                // just copy
                for(int workingColumn = 0; workingColumn < currentlyOperatingOnColumn; workingColumn++)
                {   
                    matrix[position][currentlyOperatingOnColumn] = buildSingleOption(input[position].getToken(), allOptionsHere[0].getCat(), allOptionsHere[0].getProbability());
                }
            }
            else
            { // for every row get a new column
                whereToStartCopying = currentlyOperatingOnColumn + 1;
                for(int workingColumn = 0 ; workingColumn < currentlyOperatingOnColumn; workingColumn++)
                {   // for every row to be extended copy into the new column
                    TaggedToken[] workingCandidate = matrix[workingColumn];
                    for(int i=0; i< allOptionsHere.length; i++)
                    {
                        TaggedToken[] newCandidate = new TaggedToken[listWithAllOptions.size()];
                        System.arraycopy(workingCandidate,0, newCandidate, 0, workingCandidate.length);
                        newCandidate[position] = buildSingleOption(input[position].getToken(), allOptionsHere[i].getCat(), allOptionsHere[i].getProbability());
                        matrix[whereToStartCopying] = newCandidate;
                        whereToStartCopying++;
                    } // end of for each ALternative   
                }// end of for each ROW
            
            }
            // update the column where we can start copying
            currentlyOperatingOnColumn = whereToStartCopying;
        }
        return result;    
    }
    
    public void writeTaggedSentence ( TaggedToken[] sent )
    {

        for(int i=0; i<sent.length; i++)
        {
            // Null slots are skipped, so partly filled rows print without gaps.
            if(sent[i]!=null) System.out.print(sent[i].getToken() + "/" + sent[i].getCat() + " " );
        }
        System.out.println();
    }
    
    
    /**
     * Builds one row per tagging, laid out [row][position]. currentlyOperatingOnColumn is the
     * index of the last filled row, starting at 0 with one empty row.
     */
    public TaggedToken[][] buildListOfAllPossibleTaggedSentences3 ( List<TokenOptionSet> listWithAllOptions )
    {
        System.out.println("Matrix size: "+calculateNumberOfAlternatives(listWithAllOptions));
        // Rows are sized to the exact product, so every slot gets filled. With sizes 2 and 3:
        // position 0 fills rows 0 and 1, and position 1 extends each into three rows, giving 6.
        TaggedToken[][] matrix = new TaggedToken[calculateNumberOfAlternatives(listWithAllOptions)] [listWithAllOptions.size()];
        int currentlyOperatingOnColumn = 0;
        int whereToStartCopying = currentlyOperatingOnColumn + 1;
        TokenOptionSet[] input = listWithAllOptions.toArray(new TokenOptionSet[listWithAllOptions.size()]);
        System.out.println("Sentence of length: "+input.length);
        for(int position = 0; position < listWithAllOptions.size(); position++)
        {   // each TokenOption
            System.out.println("Now processing position : "+ position);
            // Each token must carry at least one category, since element 0 is read
            // unconditionally.
            LexicalCategory[] allOptionsHere = input[position].getCategories(); 
            // An unambiguous position is written into every filled row, 0 up to and including the
            // last one.
            if(allOptionsHere.length <= 1)
            {
                // just copy at the correct position
                for(int workingColumn = 0; workingColumn < currentlyOperatingOnColumn+1; workingColumn++)
                { 
                    matrix[workingColumn] [position] = buildSingleOption(input[position].getToken(), allOptionsHere[0].getCat(), allOptionsHere[0].getProbability());
                }
            }
            else
            { // for every row get a new column
                // New rows go right after the last filled one.
                whereToStartCopying = currentlyOperatingOnColumn + 1;
                for(int workingColumn = 0 ; workingColumn < currentlyOperatingOnColumn+1; workingColumn++)
                {   // for every row to be extended in the new column, copy previous row
                           
                    TaggedToken[] workingCandidate = matrix[workingColumn];
                    // Option 0 is written in place, so the existing row is reused instead of
                    // copied.
                    workingCandidate[position] = buildSingleOption(input[position].getToken(), allOptionsHere[0].getCat(), allOptionsHere[0].getProbability());
                    for(int i=1; i< allOptionsHere.length; i++)
                    {    
                        TaggedToken[] newCandidate = new TaggedToken[listWithAllOptions.size()];
                        // Only positions before this one are copied. Later positions are filled on
                        // later iterations, because the new row then lies within the filled range.
                        System.arraycopy(workingCandidate,0, newCandidate, 0, position);
                        newCandidate[position] = buildSingleOption(input[position].getToken(), allOptionsHere[i].getCat(), allOptionsHere[i].getProbability());
                        
                        // Store this row in the relevant column
                        matrix[whereToStartCopying] = newCandidate;
                        whereToStartCopying++;
                    } // end of for each Alternative   
                }// end of for each ROW
                // finally update the column where we can start copying
                currentlyOperatingOnColumn = whereToStartCopying-1;
            }
            
        }
        // For empty input this is one row of length zero.
        return matrix;    
    }
    
    public void buildMatrixOfPossibilities ( List<TokenOptionSet> listWithAllOptions )
    {
        int columns, rows;
        columns = listWithAllOptions.size();
        rows = calculateNumberOfAlternatives(listWithAllOptions);
        TokenOptionSet[] sentence = new TokenOptionSet[columns];
        sentence = listWithAllOptions.toArray( sentence );
        // Unlike the local matrix in buildListOfAllPossibleTaggedSentences3, this field is laid
        // out [position][row].
        this.matrix = new TaggedToken[columns][rows];
        int rowsFilledSoFar = 0;
        
        for(int position = 0; position < listWithAllOptions.size(); position++)
        {   // for each POSITION
            TokenOptionSet tok = sentence[position];
            LexicalCategory[] allOptionsHere = tok.getCategories();     
            if(allOptionsHere.length <= 1)
            { for(int rsf=0; rsf < rowsFilledSoFar + 1; rsf++)
                {
                    matrix[position][rsf] = buildSingleOption(tok.getToken(), allOptionsHere[0].getCat(), allOptionsHere[0].getProbability());
                }
            }
            else
            {
                for(int lc=0; lc< allOptionsHere.length; lc++)
                { for(int copy=0; copy < rowsFilledSoFar; copy++)
                    {

                    }
                }
            }
        }
    }

    /**
     * A helper method for generating the key for the Ngram table.
     * This is the only one we have hardcoded and should depend on
     * the particular setting where this tagger will be used.
     * Build a naming of the n-gram depending on the model. This comes directly
     * from the particular ngram table construction
     */
    protected String buildNGramName (List<TaggedToken> nextNTokensToConsider)
    {
        /* This considers using 2-Grams */
        TaggedToken one = nextNTokensToConsider.get(0);
        // The list needs at least two entries. Only the first two are read, joined as "prevCat
        // cat".
        TaggedToken two = nextNTokensToConsider.get(1);
        return one.getCat() + " " + two.getCat();
    }

    /**
     * The sentence probability is computed as the product over all positions
     * of the probability of the current tag times the transition probability
     * from the previous tag to the current one (taken from the 2-gram table).
     * @param tagging
     * @return
     */
    public double computeProbabilityOfGivenTagging (TaggedToken[] tagging)
    {
        // Computes the product over positions of p(tag) times P(prevCat cat), with OUT as the
        // category before the first token. For tags D,N this is p(D)·P("OUT D")·p(N)·P("D N").
        // Every entry of tagging must be non-null.
        double prob = 1.0;
        List<TaggedToken> operatingListOfTaggedTokens = new LinkedList<TaggedToken>();
        // some kind of SIZE BOUNDARY TAG is needed.
        // we prefixed with an artificial OUT token
        TaggedToken borderToken ;

        borderToken = new TaggedToken("OUT", "OUT", 1.0);

        // copy the tagging s[] + OUT
        operatingListOfTaggedTokens.add(borderToken);
        for (int n=0; n< tagging.length; n++)
        {   operatingListOfTaggedTokens.add(tagging[n]); }

        operatingListOfTaggedTokens.add(borderToken);
        List<TaggedToken> nextNTokensToConsider = new LinkedList<TaggedToken>();

        // The window starts as [OUT, OUT]. After the first shift it is [OUT, t0], so the first
        // bigram is "OUT cat0".
        nextNTokensToConsider.add(borderToken);
        nextNTokensToConsider.add(borderToken);
        // this initial window will be "updated" with the loop

        for(int position=0; position < tagging.length; position++)
        {
            TaggedToken nextToken = tagging[position];
            double probOfTag = nextToken.getProbability();

            nextNTokensToConsider.remove(0);
            nextNTokensToConsider.add(nextToken);
            String ngramName = buildNGramName(nextNTokensToConsider);

            // probability of getting the apropriate cat, from the n-Gram table
            NGram ng = this.ngramModel.getNGram(2, ngramName );

            // The lookup only drives this message. The estimate below is used whether or not the
            // entry exists.
            if (ng==null) { System.out.println("No entry found for ngramName " + ngramName);  }
            // a missing n-gram is estimated from its parts
            double probOfNgram = this.ngramModel.estimateProbabilityForNGram(2, ngramName);

            prob = prob * probOfTag * probOfNgram;
            // A running product above 1.0 scores the whole tagging as 0, so it can never be
            // selected.
            if (prob>1.0) return 0.0;
        } // end of for
        return prob;
    }

    /**
     * Selects the tagging with the highest probability from a list of taggings.
     * 
     * @param options
     * @return
     */
    public TaggedToken[] selectMostProbableTagging2 ( List<TaggedToken[]> options )
    {
        // options must not be empty. The comparison is strict, so on a tie the earliest tagging is
        // kept.
        TaggedToken[] result = options.get(0);
        double prob = computeProbabilityOfGivenTagging(result);
        for( TaggedToken[] tagging : options )
        {   if ( computeProbabilityOfGivenTagging(tagging) > prob)
            { result = tagging; prob = computeProbabilityOfGivenTagging(tagging); }
        }
        return result;
    }

    public TaggedToken[] selectMostProbableTagging3 ( TaggedToken[][] options )
    {
        // options must have at least one row. The comparison is strict, so on a tie the lowest row
        // index wins.
        TaggedToken[] result = options[0];
        double prob = computeProbabilityOfGivenTagging(result);
        for(int number=0; number<options.length; number++ )
        {
            TaggedToken[] tagging = options[number];
            if (computeProbabilityOfGivenTagging(tagging) > prob)
            {  result = tagging; prob = computeProbabilityOfGivenTagging(tagging); }
        }
        return result;
    }

    /**
     * Implement the facade for the tagger. Builds every possible tagging
     * of the input, selects the most probable one and returns it as a list
     * with a single option per token.
     */
    @Override
    public List<TokenOptionSet> tag (List<String> input)
    {

        List<TokenOptionSet> listWithAllOptions;
        // this has an array of all alternatives
        listWithAllOptions = buildSetOfAlternativeOptions(input);
        // Step #1 prepare all the information required:
        computeProbabilityOfEachTokenTagPair(listWithAllOptions);
        // Step #2
        TaggedToken[][] matrixOfPossibleResults= buildListOfAllPossibleTaggedSentences3 (listWithAllOptions);
        // Step #3
        TaggedToken[] arrayResult = selectMostProbableTagging3(matrixOfPossibleResults);
        // build result as List< TokenOptionSet > now
        List<TokenOptionSet> finalResult = new LinkedList<TokenOptionSet>();
        for(int r=0; r < arrayResult.length; r++)
        {
            // Only the category name of the chosen tagging is passed on, not its probability.
            LexicalCategory cat = new LexicalCategory( arrayResult[r].getCat() );
            TokenOptionSet tok = buildSingleOption( arrayResult[r].getToken(), cat );
            finalResult.add(tok);
        }
        return finalResult;
    }
}
