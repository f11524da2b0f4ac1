package nil.spare.parser.evaluators;

import java.util.Iterator;
import java.util.List;

import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.utils.TaggedSentenceFileReader;

/**
 * Accumulates token-level tag agreement between a tagger's output and a gold-standard reference,
 * and prints the totals.
 */
public class TaggerEvaluator {
    
    /**
     * The counters are fields and are never reset, so repeated calls on one instance add to
     * earlier totals.
     */
    int correctlyTaggedTokens = 0;
    int incorrectlyTaggedTokens = 0;
    
    /**
     * Checks the correctness of both an assigned set of tags to a set of sentences and a corresponding set of reference sentences
     * @param taggingToEvaluate A set of tokens, and their associated tag, tagged by some given tagger to be evualated by the class.
     * @param taggingReference The gold standard sentences against which the tagged tokens will be checked.
     */
    public void testTaggingAgainstReference(List<List<TokenOptionSet>> taggingToEvaluate, 
                                   List<List<TokenOptionSet>> taggingReference) {
        
        
        // Sentences are paired by position; the sentences left over in the longer list are
        // ignored.
        Iterator sentencesToEvaluateIterator = taggingToEvaluate.iterator();
        Iterator sentencesReferenceIterator = taggingReference.iterator();
        
        //For each sentence
        while(sentencesToEvaluateIterator.hasNext() && 
              sentencesReferenceIterator.hasNext()) {
            
            //Next pair of sentences to check
            List<TokenOptionSet> taggedSentenceToEvaluate = (List<TokenOptionSet>)sentencesToEvaluateIterator.next();
            List<TokenOptionSet> taggedSentenceReference = (List<TokenOptionSet>)sentencesReferenceIterator.next();
            
            System.out.println("Checking tagging between sentences:");
            System.out.println(taggedSentenceToEvaluate);
            System.out.println(taggedSentenceReference);
            
            
                // Tokens are compared strictly by position within each sentence pair and are not
                // realigned after a mismatch.
                Iterator tokensToEvaluateIterator = taggedSentenceToEvaluate.iterator();
                Iterator tokensReferenceIterator = taggedSentenceReference.iterator();
                
                //Check only the tokens for which tags can be checked against the reference
                while(tokensToEvaluateIterator.hasNext() &&
                      tokensReferenceIterator.hasNext()) {
                    
                    //Next pair of tokens with tags
                    TokenOptionSet taggedTokenToEvaluate = (TokenOptionSet)tokensToEvaluateIterator.next();
                    TokenOptionSet taggedTokenReference = (TokenOptionSet)tokensReferenceIterator.next();
                    
                    //Check for a tokenisation mismatch
                    if(taggedTokenToEvaluate.getToken().equalsIgnoreCase(taggedTokenReference.getToken())) {
                        
                        // Only the first tag of each token is compared, ignoring case.
                        String assignedTag = taggedTokenToEvaluate.getCategoriesTags()[0];
                        String correctTag = taggedTokenReference.getCategoriesTags()[0];
                        
                        if(assignedTag.equalsIgnoreCase(correctTag)) {
                            correctlyTaggedTokens++;
                        } else {
                            incorrectlyTaggedTokens++;
                        }
                    } else {
                        System.out.println("Token mismatch on sentences:");
                        System.out.println(taggedSentenceToEvaluate);
                        System.out.println(taggedSentenceReference);
                    }
                }    
        }
        
        // This sum counts compared tokens, not sentences.
        int totalNumberOfSentencesChecked = correctlyTaggedTokens + incorrectlyTaggedTokens;
        double ratio = (double)correctlyTaggedTokens/(double)totalNumberOfSentencesChecked;
        // For example, 45 correct and 5 incorrect give a total of 50, a ratio of 0.9 and a
        // precision of 90.0.
        double precision = ratio*100;
        System.out.println("Checked a total of "+totalNumberOfSentencesChecked+" sentences.");
        System.out.println("Number of correctly tagged tokens: "+correctlyTaggedTokens);
        System.out.println("Number of incorrectly tagged tokens: "+incorrectlyTaggedTokens);
        System.out.println("Giving a ratio of : "+ratio + " %");
        System.out.println("Tagger precision: "+precision+" %");
    }
    
    /**
     * Checks the correctness of both an assigned set of tags to a set of sentences contained in the
     * first parameter, and a corresponding set of reference sentences contained in the second parameter
     * @param taggingToEvaluateFile The filename containing the automatically tagged non-gold-standard set of sentences that is meant to be evaluated.
     * @param referenceFile The gold standard sentences against which the tagged tokens will be checked.
     */
    public void testTaggingAgainstReference(String taggingToEvaluateFile, String referenceFile) {
        // Reads both inputs with readTaggedSentencesCorpusFile and then runs the list-based
        // comparison.
        List<List<TokenOptionSet>> taggingToEvaluate = 
                TaggedSentenceFileReader.readTaggedSentencesCorpusFile(taggingToEvaluateFile);
        
        List<List<TokenOptionSet>> taggingReference = 
                TaggedSentenceFileReader.readTaggedSentencesCorpusFile(referenceFile);
        
        testTaggingAgainstReference(taggingToEvaluate, taggingReference);
    }
    
    /**
     * Same as the file overload, but both inputs are read with readTaggedSentencesCorpus.
     */
    public void testTaggedCorpusAgainstReferenceCorpus(String taggingToEvaluateCorpusFile, String referenceCorpusFile) {
        List<List<TokenOptionSet>> taggingToEvaluate = 
                TaggedSentenceFileReader.readTaggedSentencesCorpus(taggingToEvaluateCorpusFile);
        
        List<List<TokenOptionSet>> taggingReference = 
                TaggedSentenceFileReader.readTaggedSentencesCorpus(referenceCorpusFile);
        
        testTaggingAgainstReference(taggingToEvaluate, taggingReference);
    }
    
    public static void main(String[] args) {
        TaggerEvaluator evaluator = new TaggerEvaluator();
        
        // Relative paths resolve against the working directory of the JVM.
        evaluator.testTaggedCorpusAgainstReferenceCorpus("../data/taggedTales/setOfTaggedFiles.txt", 
                                                         "../Spare/resources/English/trainingData/evaluationData.txt");
    }
    
}
