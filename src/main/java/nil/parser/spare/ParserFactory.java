/*
 * Assembles ready parsers from components built by SpareFactory, which caches most of them, so
 * parsers built for the same language share most component instances. The language-free variants
 * configure everything from SpareProperties. The language variants pick the tagger and syntax
 * parser per language, and the up-bottom and bottom-up variants then swap in a freshly built
 * syntax parser. Each variant prints at least one summary to standard output.
 */
package nil.parser.spare;

import nil.parser.Binder;
import nil.parser.Preprocessor;
import nil.parser.SemanticParser;
import nil.parser.SyntaxParser;
import nil.parser.Tagger;
import nil.parser.Tokenizer;
import nil.parser.spare.impl.IncrementalParserImpl;
import nil.parser.spare.impl.NGramParserImpl;
import nil.parser.spare.properties.SpareProperties;

public class ParserFactory {


	/**
	 * Every stage comes from the property-driven builders, so the language is whatever
	 * SpareProperties reports.
	 */
	public static Parser getParser() {

		Preprocessor preprocesor = null;
		Tokenizer tokenizer = null;
		Tagger tagger = null;
		SyntaxParser syntaxParser = null;
		SemanticParser semanticParser = null;
		Binder binder = null;

		preprocesor = SpareFactory.buildPreprocessor();
		tokenizer = SpareFactory.buildTokenizer();
		tagger = SpareFactory.buildTagger();
		syntaxParser = SpareFactory.buildSyntaxParser();
		semanticParser = SpareFactory.buildSemanticParser();
		binder = SpareFactory.buildBinder();


		System.out.println(SpareProperties.getSummary());


		Parser parseador = new IncrementalParserImpl(preprocesor, tokenizer, tagger, syntaxParser, semanticParser, binder);

		return parseador;
	}

	public static Parser getUpBottomParser(String language) {
		
		Parser parseador = ParserFactory.getParser(language);
		// top is true here, so the full grammar is used. The syntax parser that
		// getParser(language) built is replaced, and a second summary is printed after the swap.
		parseador.setSyntaxParser(SpareFactory.buildSyntaxParser(language, true, "upBottom"));
		System.out.println(parseador.buildSummary(language));
		return parseador;
	}
	
	public static Parser getBottomUpParser(String language) {
		
		Parser parseador = ParserFactory.getParser(language);
		// top is false here, which selects the NoTop grammar file for the language.
		parseador.setSyntaxParser(SpareFactory.buildSyntaxParser(language, false, "bottomUp"));
		System.out.println(parseador.buildSummary(language));
		return parseador;
	}
	
	
	public static Parser getParser(String language) {
				
		Preprocessor preprocesor = null;
		Tokenizer tokenizer = null;
		Tagger tagger = null;
		SyntaxParser syntaxParser = null;
		SemanticParser semanticParser = null;
		Binder binder = null;
		
		preprocesor = SpareFactory.buildPreprocessor();
		tokenizer = SpareFactory.buildTokenizer();
		// Only these two stages depend on the language; the other four are the same cached
		// instances whatever language is requested.
		tagger = SpareFactory.buildTagger(language);
		syntaxParser = SpareFactory.buildSyntaxParser(language);
		semanticParser = SpareFactory.buildSemanticParser();
		binder = SpareFactory.buildBinder();

		Parser parseador = new IncrementalParserImpl(preprocesor, 
													 tokenizer, 
													 tagger, 
													 syntaxParser, 
													 semanticParser, 
													 binder);
		System.out.println(parseador.buildSummary(language));
		return parseador;
	}

	public static Parser getNGramParser() {
		
		Preprocessor preprocesor = null;
		Tokenizer tokenizer = null;

		preprocesor = SpareFactory.buildPreprocessor();
		tokenizer = SpareFactory.buildTokenizer();

		System.out.println(SpareProperties.getSummary());


		// Only the preprocessor and tokenizer are built; no tagger or later stage is passed.
		Parser parseador = new NGramParserImpl(preprocesor, tokenizer);

		return parseador;
	}
	
	
}
