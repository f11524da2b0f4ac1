package nil.parser.spare;

import java.util.LinkedList;
import java.util.List;

import nil.types.SentenceDraft;

/** Parses a text and tells how many trees each sentence got. */
class ParserTrees {

	static final String SENTENCES = "The dog barks. The man saw the dog with a telescope.";

	/**
	 * Returns one count per sentence, in parse order; the count is the size of that sentence's
	 * syntax list.
	 */
	static List<Integer> perSentence(Parser parser, String text) {
		List<Integer> trees = new LinkedList<Integer>();
		// The parse result is untyped, so each element is cast to SentenceDraft.
		for (Object sentence : parser.parse(text)) {
			trees.add(((SentenceDraft) sentence).getSyntaxList().size());
		}
		return trees;
	}
}
