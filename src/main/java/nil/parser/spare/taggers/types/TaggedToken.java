package nil.parser.spare.taggers.types;

/**
 * One token with one tag and the probability of that tag.
 */
public class TaggedToken {

	String token;
	String cat;
	double probability;

	public TaggedToken(String token, String cat, double prob) {
		this.token = token;
		this.cat = cat;
		this.probability = prob;
	}

	public String getToken() {
		return token;
	}

	public String getCat() {
		return cat;
	}

	public double getProbability() {
		return probability;
	}
}
