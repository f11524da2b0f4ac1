package nil.parser.spare.impl;

import java.util.Iterator;

import nil.parser.Binder;
import nil.parser.Preprocessor;
import nil.parser.SemanticParser;
import nil.parser.SyntaxParser;
import nil.parser.Tagger;
import nil.parser.Tokenizer;
import nil.types.SentenceDraft;
import nil.types.TextDraft;
import nil.types.impl.TextDraftImpl;

public class IncrementalParserImpl extends ParserPipelineImpl {

	public IncrementalParserImpl() {
		super();
	}

	public IncrementalParserImpl(Preprocessor prep, Tokenizer tok, Tagger tag,
			SyntaxParser synPars, SemanticParser semPars, Binder bind) {
		super(prep, tok, tag, synPars, semPars, bind);
	}

	/**
	 * Preprocesses the whole input and then runs every resulting sentence
	 * through the tokenizer, tagger, syntax parser and semantic parser one at
	 * a time. The per-stage outputs are not collected; the input draft is
	 * returned.
	 * 
	 * @param input
	 *            the text to parse
	 */
	@Override
	public TextDraft parse(String input) {
		TextDraft inputDraft = new TextDraftImpl();
		inputDraft.setText(input);
		// The whole text is preprocessed once, before the loop. Each sentence then passes through
		// every later stage before the next sentence starts.
		TextDraft preprocessorOutput = preprocesor.preprocess(inputDraft);
		for (Iterator iterator = preprocessorOutput.iterator(); iterator
				.hasNext();) {
			SentenceDraft nextSentence = (SentenceDraft) iterator.next();
			SentenceDraft nextTokenisedSentence = tokenizer
					.tokenize(nextSentence);

			SentenceDraft nextTaggedSentence = tagger
					.tag(nextTokenisedSentence);

			SentenceDraft nextParsedSentence = syntaxParser
					.parseSyntax(nextTaggedSentence);

			// The semantic parser's return value is dropped here.
			semanticParser.parseSemantics(nextParsedSentence);

		}
		// The caller gets the draft built from the raw text. The binder is never called by this
		// method.
		return inputDraft;
	}
}
