package nil.parser.spare.impl;

import nil.parser.Preprocessor;
import nil.parser.Tokenizer;
import nil.parser.spare.trainers.SpareWordNGramModelTrainer;
import nil.types.TextDraft;
import nil.types.impl.TextDraftImpl;

public class NGramParserImpl extends ParserPipelineImpl {

	SpareWordNGramModelTrainer modelTrainer = new SpareWordNGramModelTrainer();

	public NGramParserImpl() {
		super();
	}

	public NGramParserImpl(Preprocessor prep, Tokenizer tok) {
		// Only the preprocessor and tokenizer are set here. The other stages stay null, so
		// buildSummary throws NullPointerException on this instance.
		this();
		preprocesor = prep;
		tokenizer = tok;
	}

	/**
	 * Does no parsing: preprocesses and tokenizes the input, trains the word
	 * N-gram model on the tokens and dumps the model to disk. The input draft
	 * is returned.
	 */
	@Override
	public TextDraft parse(String input) {
		TextDraft inputDraft = new TextDraftImpl();
		inputDraft.setText(input);
		TextDraft preprocessorOutput = preprocesor.preprocess(inputDraft);

		TextDraft tokenizerOutput = tokenizer.tokenize(preprocessorOutput);
		// One trainer instance is shared by every parse call on this object.
		modelTrainer.trainNGramModel(tokenizerOutput);
		// The relative path resolves against the JVM working directory.
		modelTrainer.dumpResourcesToDisk("../data/ngramModels/wordSequences/");

		return inputDraft;
	}

}
