package nil.parser.spare.impl;

import nil.parser.Binder;
import nil.parser.Preprocessor;
import nil.parser.SemanticParser;
import nil.parser.SyntaxParser;
import nil.parser.Tagger;
import nil.parser.Tokenizer;
import nil.parser.spare.Parser;
import nil.parser.spare.properties.SpareProperties;
import nil.types.TextDraft;
import nil.types.impl.TextDraftImpl;

public class ParserPipelineImpl implements Parser {

	protected Preprocessor preprocesor;
	protected Tokenizer tokenizer;
	protected Tagger tagger;
	protected SyntaxParser syntaxParser;
	protected SemanticParser semanticParser;
	protected Binder binder;

	/**
	 * All six stages start out null. Each must be set through its setter before parse or
	 * buildSummary is called, or those calls throw NullPointerException.
	 */
	public ParserPipelineImpl() {
		super();
	}

	public ParserPipelineImpl(Preprocessor prep, Tokenizer tok, Tagger tag,
			SyntaxParser synPars, SemanticParser semPars, Binder bind) {
		super();
		preprocesor = prep;
		tokenizer = tok;
		tagger = tag;
		syntaxParser = synPars;
		semanticParser = semPars;
		binder = bind;
	}

	/**
	 * @return the preprocesor
	 */
	@Override
	public Preprocessor getPreprocessor() {
		return preprocesor;
	}

	/**
	 * @return the tokenizer
	 */
	@Override
	public Tokenizer getTokenizer() {
		return tokenizer;
	}

	/**
	 * @return the tagger
	 */
	@Override
	public Tagger getTagger() {
		return tagger;
	}

	/**
	 * @return the syntaxParser
	 */
	@Override
	public SyntaxParser getSyntaxParser() {
		return syntaxParser;
	}

	/**
	 * @return the semanticParser
	 */
	@Override
	public SemanticParser getSemanticParser() {
		return semanticParser;
	}

	/**
	 * @return the binder
	 */
	@Override
	public Binder getBinder() {
		return binder;
	}

	/**
	 * @param prep
	 *            the preprocesor to set
	 */
	@Override
	public void setPreprocessor(Preprocessor prep) {
		this.preprocesor = prep;
	}

	/**
	 * @param tok
	 *            the tokenizer to set
	 */
	@Override
	public void setTokenizer(Tokenizer tok) {
		this.tokenizer = tok;
	}

	/**
	 * @param tag
	 *            the tagger to set
	 */
	@Override
	public void setTagger(Tagger tag) {
		this.tagger = tag;
	}

	/**
	 * @param synPars
	 *            the syntaxParser to set
	 */
	@Override
	public void setSyntaxParser(SyntaxParser synPars) {
		this.syntaxParser = synPars;
	}

	/**
	 * @param semPars
	 *            the semanticParser to set
	 */
	@Override
	public void setSemanticParser(SemanticParser semPars) {
		this.semanticParser = semPars;
	}

	/**
	 * @param bind
	 *            the binder to set
	 */
	@Override
	public void setBinder(Binder bind) {
		this.binder = bind;
	}

	/**
	 * @return a String detailing all of the Spare system parameters settings
	 */
	@Override
	public String buildSummary(String language) {

		// Every stage field must be non-null here. Each line reports the runtime implementation
		// class, not the declared interface.
		StringBuffer summary = new StringBuffer();
		summary.append("[Parser]Using Spare resources at address: ");
		summary.append(SpareProperties.getResourcesFolderAddress());
		summary.append("\n");
		summary.append("  Language: ");
		summary.append(language);
		summary.append("\n");
		// This line is fixed text. Only the language argument is filled in, and the argument is
		// not checked against anything.
		summary.append("  Grammar, lexicon and N-gram model as configured for that language in the SpareFactory. ");
		summary.append("\n");

		summary.append("Using system version: \n");

		summary.append("  Preprocessor: ");
		summary.append(preprocesor.getClass().getName());
		summary.append("\n");

		summary.append("  Tokenizer: ");
		summary.append(tokenizer.getClass().getName());
		summary.append("\n");

		summary.append("  Tagger: ");
		summary.append(tagger.getClass().getName());
		summary.append("\n");

		summary.append("  Syntax parser: ");
		summary.append(syntaxParser.getClass().getName());
		summary.append("\n");

		summary.append("  Semantic parser: ");
		summary.append(semanticParser.getClass().getName());
		summary.append("\n");

		summary.append("  Binder: ");
		summary.append(binder.getClass().getName());
		summary.append("\n");

		return summary.toString();

	}

	/**
	 * Only creates the TextDraft holding the input text; no processing is
	 * done.
	 */
	@Override
	public TextDraft initialiseTextDraft(String input) {
		TextDraft inputDraft = new TextDraftImpl();
		inputDraft.setText(input);
		return inputDraft;
	}

	/**
	 * Converts plain text to a list of sentences each containing a list of
	 * tokens, by running the preprocessor and then the tokenizer.
	 */
	@Override
	public TextDraft text2tokens(TextDraft plainText) {

		// The preprocessor must run first, because the tokenizer works on the sentences it
		// produces.
		TextDraft preprocessorOutput = preprocesor.preprocess(plainText);

		TextDraft tokenizerOutput = tokenizer.tokenize(preprocessorOutput);

		return tokenizerOutput;

	}

	/**
	 * Tags the tokenized sentences and runs the syntax parser on the tagged
	 * result.
	 */
	@Override
	public TextDraft tokens2syntaxTree(TextDraft tokens) {

		// The input is expected to be tokenizer output. Tagging has to come before syntax parsing,
		// which reads the tagged draft.
		TextDraft taggerOutput = tagger.tag(tokens);
		TextDraft syntaxParserOutput = syntaxParser.parseSyntax(taggerOutput);
		return syntaxParserOutput;

	}

	/**
	 * Runs the whole pipeline: tokenization, tagging and syntax parsing,
	 * semantic parsing and binding, returning the binder's output.
	 */
	@Override
	public TextDraft parse(String input) {

		// parse calls these public methods instead of the stages directly, so a subclass that
		// overrides text2tokens or tokens2syntaxTree also changes what parse does.
		TextDraft inputDraft = initialiseTextDraft(input);
		TextDraft tokenisedDraft = text2tokens(inputDraft);

		TextDraft syntaxParsedDraft = tokens2syntaxTree(tokenisedDraft);

		// Each stage consumes the previous stage's returned draft. Reordering the calls feeds a
		// stage input it was not given before.
		TextDraft semanticParserOutput = semanticParser
				.parseSemantics(syntaxParsedDraft);

		// The binder's output is the result. Earlier drafts are not returned to the caller.
		TextDraft binderOutput = binder.bind(semanticParserOutput);

		return binderOutput;

	}

}
