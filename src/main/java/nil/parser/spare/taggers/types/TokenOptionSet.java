/*
 * Holds one token and the lexical categories it may take, which the chart parser reads for each
 * input position. The tag views are rebuilt from the categories on every call; ordering compares
 * tokens case-sensitively, while tag lookup ignores case.
 */
package nil.parser.spare.taggers.types;

import nil.parser.spare.chart.lexicon.LexicalCategory;

/**
 * A token together with its alternative lexical categories.
 */
public class TokenOptionSet implements Comparable<TokenOptionSet> {

	String token;
	LexicalCategory[] categories;

	public TokenOptionSet(String token, LexicalCategory[] categories) {
		this.token = token;
		this.categories = categories;
	}

	public TokenOptionSet(String token, String tag) {
		// Wraps the single tag in a one-element category array.
		this(token, new LexicalCategory[] { new LexicalCategory(tag) });
	}

	public String getToken() {
		return token;
	}

	public LexicalCategory[] getCategories() {
		return categories;
	}

	public String[] getCategoriesTags() {
		String[] tags = new String[categories.length];
		for (int n = 0; n < categories.length; n++) {
			tags[n] = categories[n].getCat();
		}
		return tags;
	}

	public boolean includesTag(String tag) {
		for (String nextTag : getCategoriesTags()) {
			if (nextTag.equalsIgnoreCase(tag)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the entry as one line "token / tag1 tag2", the format read
	 *         back by TaggedSentenceParser
	 */
	public String toStringClean() {
		return token + " / " + String.join(" ", getCategoriesTags());
	}

	public int compareTo(TokenOptionSet given) {
		// Categories play no part, so "run" tagged VB and "run" tagged NN compare as 0.
		return token.compareTo(given.token);
	}

	public String toString() {
		return token + "/" + String.join("/", getCategoriesTags());
	}
}
