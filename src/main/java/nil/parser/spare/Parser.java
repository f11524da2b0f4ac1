/*
 * Contract for a full parser that turns input text into a text draft. It has a getter and a setter
 * for each of its six pipeline stages, so one stage can be swapped after construction.
 * ParserFactory swaps the syntax parser this way and then prints buildSummary for a language.
 */
package nil.parser.spare;

import nil.parser.Binder;
import nil.parser.Preprocessor;
import nil.parser.SemanticParser;
import nil.parser.SyntaxParser;
import nil.parser.Tagger;
import nil.parser.Tokenizer;
import nil.types.TextDraft;

public interface Parser {


	public TextDraft parse(String inputText);

	public TextDraft initialiseTextDraft(String inputText);

	public TextDraft text2tokens(TextDraft text);

	public TextDraft tokens2syntaxTree(TextDraft text);

	public void setPreprocessor(Preprocessor p);
	public void setTokenizer(Tokenizer p);
	public void setTagger(Tagger p);
	public void setSyntaxParser(SyntaxParser p);
	public void setSemanticParser(SemanticParser p);
	public void setBinder(Binder p);

	public Preprocessor getPreprocessor();
	public Tokenizer getTokenizer();
	public Tagger getTagger();
	public SyntaxParser getSyntaxParser();
	public SemanticParser getSemanticParser();
	public Binder getBinder();

	public String buildSummary(String language);




}
