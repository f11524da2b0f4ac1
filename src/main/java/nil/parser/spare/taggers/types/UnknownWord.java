package nil.parser.spare.taggers.types;

/**
 * A word missing from the lexicon and its position in the sentence.
 */
public class UnknownWord {

	String word;
	int position;

	public UnknownWord(String word, int position) {
		this.word = word;
		this.position = position;
	}

	public String getWord() {
		return word;
	}

	public int getPosition() {
		return position;
	}
}
