package nil.parser.spare.taggers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import nil.parser.Tagger;
import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.taggers.types.TokenOptionSet;
import nil.types.SentenceDraft;
import nil.types.TextDraft;

/**
 * Tagger without any kind of operation.
 */
public class DefaultTagger implements Tagger {

	/** Creates a new instance of DefaultTagger */
	public DefaultTagger()
	{
	}

	public void setLanguage(String lang)
	{
	}

	/**
	 * Tags every sentence in place and returns the same draft object it was given, not a copy.
	 */
	public TextDraft tag(TextDraft input)
	{
		//Tag each sentence in place.
		Iterator  i  =  input.iterator();
		while (i.hasNext())
		{
			// The cast requires the draft to iterate over SentenceDraft items; any other element
			// type throws ClassCastException.
			SentenceDraft nextSentence  =  (SentenceDraft)i.next();
			tag(nextSentence);
		}

		return input;
	}

	public SentenceDraft tag(SentenceDraft input)
	{
		//Get input text.
		List<String> tokensInInput  =  input.getTokenList();
		//Build taggedTokenSet
		List<TokenOptionSet> tokens  =  tag(tokensInInput);

		//Add it to the sentence draft.
		input.setTaggedTokenList(tokens);
		return input;
	}

	/**
	 * Returns a list of TokenOptionSet built from the given tokens.
	 * Every token gets the placeholder category "unknown_category".
	 * @param input List with the tokens to tag.
	 * @return A list of OptionSet, one per token.
	 */
	public List<TokenOptionSet> tag(List<String> input)
	{
		List<TokenOptionSet> result  =  new LinkedList<TokenOptionSet> ();
		TokenOptionSet taggedToken  =  null;
		// The same one-element array is passed for every token, so all option sets get the same
		// category instance.
		LexicalCategory[] categories  =  new LexicalCategory[1];
		categories[0]  =  new LexicalCategory("unknown_category");
		for (String st:  input)
		{
			taggedToken  =  new TokenOptionSet(st,categories);
			result.add(taggedToken);
		}
		return result;
	}
}
