/*
 * Builds pipeline components by reflection from class names in SpareProperties and keeps each in a
 * static field, so repeated calls return the same instance. The tagger and the default syntax
 * parser are also keyed by language: they are rebuilt and reconfigured whenever the requested
 * language differs, ignoring case, from the one they were last built for. After creation, each
 * component is wired by its concrete type to lexicon, grammar and n-gram resources. If creation
 * fails, the stack trace is printed and null is returned.
 */
package nil.parser.spare;

import nil.parser.Binder;
import nil.parser.Preprocessor;
import nil.parser.SemanticParser;
import nil.parser.SyntaxParser;
import nil.parser.Tagger;
import nil.parser.Tokenizer;
import nil.parser.spare.ngrams.NGramModel;
import nil.parser.spare.properties.SpareProperties;
import nil.parser.spare.syntaxParsers.SpareChartSyntaxParser;
import nil.parser.spare.taggers.ProbabilisticTagger;
import nil.parser.spare.taggers.SpareGuesser;
import nil.parser.spare.taggers.SpareLookUpTagger;
import nil.parser.spare.taggers.SpareTagger;
import nil.parser.spare.taggers.guesser.EnglishTagGuesser;
import nil.parser.spare.taggers.guesser.SpanishTagGuesser;
import nil.parser.spare.taggers.guesser.TagGuesser;
import nil.parser.spare.taggers.old.SpareTaggerGuesser;

public class SpareFactory {

	static Parser parseador;

	/**
	 * Cached instances. The preprocessor, tokenizer, semantic parser and binder are built on the
	 * first successful call and reused on every call after that.
	 */
	static Preprocessor preprocesor = null;
	static Tokenizer tokenizer = null;
	static Tagger tagger = null;
	static SyntaxParser syntaxParser = null;
	static SemanticParser semanticParser = null;
	static Binder binder = null;

	/**
	 * Language the cached tagger and syntax parser were last built for. Both overloads of each
	 * builder read and write these same fields, so either overload reuses an instance the other
	 * built when the names match.
	 */
	static String taggerLanguage = null;
	static String syntaxParserLanguage = null;

	/**
	 * These are read once, when the class is initialised, so later changes to SpareProperties do
	 * not reach these four fields. The language, however, is read afresh on every call.
	 */
	static String resourcesFolderAddress = SpareProperties.getResourcesFolderAddress();
	static String lexiconAddress = SpareProperties.getLexiconAddress();
	static String rulesAddress = SpareProperties.getGrammarAddress();
	static String nGramModelAddress = SpareProperties.getNGramModelAddress();

	/**
	 * Fixed per-language resource paths, each passed together with resourcesFolderAddress. The
	 * NoTop grammars are used only by the three-argument buildSyntaxParser when top is false.
	 */
	static String lexiconAddressSpanish = "Spanish/trainedResources/newTrainedNGramLexicon.txt";
	static String rulesAddressSpanish = "Spanish/trainedResources/trainedGrammar.txt";
	static String rulesAddressSpanishNoTop = "Spanish/trainedResources/trainedGrammarNoTop.txt";
	static String nGramModelAddressSpanish = "Spanish/trainedResources/newTrainedNGramModel.txt";

	static String lexiconAddressEnglish = "English/trainedResources/newTrainedNGramLexicon.txt";
	static String rulesAddressEnglish = "English/trainedResources/trainedGrammar.txt";
	static String rulesAddressEnglishNoTop = "English/trainedResources/trainedGrammarNoTop.txt";
	static String nGramModelAddressEnglish = "English/trainedResources/newTrainedNGramModel.txt";

	static String preprocessorClassName = "nil.parser.spare.preprocessors.SentencePreprocessor";
	static String tokenizerClassName = "nil.parser.spare.tokenizers.PunctuationTokenizer";
	static String viterbiTaggerClassName = "nil.parser.spare.taggers.ViterbiTagger";
	/**
	 * The three-argument buildSyntaxParser loads this name or the next one, chosen by its type
	 * argument.
	 */
	static String upBottomSyntaxParserClassName = "nil.parser.spare.syntaxParsers.SpareProbChartSyntaxParser";
	static String bottomUpSyntaxParserClassName = "nil.parser.spare.syntaxParsers.SpareBUChartSyntaxParser";
	static String semanticParserClassName = "nil.parser.spare.semanticParsers.DefaultSemanticParser";
	static String binderClassName = "nil.parser.spare.binders.DefaultBinder";

	/**
	 * Creates the preprocessor lazily through its no-argument constructor. After a failure the
	 * field stays null, so the next call tries again.
	 */
	public static Preprocessor buildPreprocessor() {

		if (preprocesor == null) {
			try {
				preprocesor = (Preprocessor) Class.forName(SpareProperties.getPreprocessorName()).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return preprocesor;
	}

	/**
	 * Uses the same lazy scheme as buildPreprocessor, for the tokenizer class named in
	 * SpareProperties.
	 */
	public static Tokenizer buildTokenizer() {
		if (tokenizer == null) {
			try {
				tokenizer = (Tokenizer) Class.forName(SpareProperties.getTokenizerName()).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return tokenizer;
	}

	/**
	 * Returns the cached tagger unless none exists or the SpareProperties language has changed. In
	 * that case it builds a new tagger and configures it by type, using the lexicon and n-gram
	 * paths read at class initialisation.
	 */
	public static Tagger buildTagger() {

		if (tagger == null || !SpareProperties.getLanguage().equalsIgnoreCase(taggerLanguage)) {

			try {
				// If this throws, the old tagger and its recorded language stay in place, but null
				// is returned.
				tagger = (Tagger) Class.forName(SpareProperties.getTaggerName()).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			taggerLanguage = SpareProperties.getLanguage();

			// This step matches the exact class name, ignoring case, rather than using instanceof,
			// so a subclass configured under its own name skips it.
			if (SpareProperties.getTaggerName().equalsIgnoreCase("nil.parser.spare.taggers.SpareLookUpTagger")){
				SpareLookUpTagger thisTagger = (SpareLookUpTagger)tagger;

				thisTagger.buildLexicon(
					resourcesFolderAddress, lexiconAddress);
			}

			// These type checks are independent, so a tagger that is of several of these types
			// receives each setup in turn.
			if (tagger instanceof SpareTaggerGuesser){
				SpareTaggerGuesser thisTagger = (SpareTaggerGuesser)tagger;
				thisTagger.buildLexicon(resourcesFolderAddress, lexiconAddress);
				thisTagger.setTagGuesser(SpareProperties.getLanguage());
			}

			// A SpareTagger is composed from a fresh look-up tagger that holds the lexicon and a
			// SpareGuesser that wraps a language-specific guesser. Only Spanish and English select
			// a guesser class.
			if (tagger instanceof SpareTagger){
				SpareTagger thisTagger = (SpareTagger)tagger;

				SpareLookUpTagger lookUpTagger = new SpareLookUpTagger();

				lookUpTagger.buildLexicon(
					resourcesFolderAddress, lexiconAddress);

				thisTagger.setTagger(lookUpTagger);

				String language = SpareProperties.getLanguage();
				TagGuesser tagGuesser = null;
				if (language.equalsIgnoreCase("Spanish")){
					tagGuesser = new SpanishTagGuesser();
				}
				if (language.equalsIgnoreCase("English")){
					tagGuesser = new EnglishTagGuesser();
				}
				System.out.println("Tag guesser set to "+tagGuesser.getClass().getName());
				SpareGuesser guesser = new SpareGuesser();
				guesser.setGuesser(tagGuesser);
				thisTagger.setGuesser(guesser);
			}

			// Unlike the language overload, this does not call setLanguage; only the n-gram model
			// is attached.
			if (tagger instanceof ProbabilisticTagger){
				ProbabilisticTagger thisTagger = (ProbabilisticTagger)tagger;
				NGramModel ngm = NGramModel.buildNGramModel(
						resourcesFolderAddress, nGramModelAddress);
				thisTagger.setNGramModel(ngm);
			}

		}

		return tagger;
	}




	/**
	 * Uses the same build-or-reuse scheme, keyed on the given language, which also selects the
	 * Spanish or English lexicon and n-gram paths.
	 */
	public static Tagger buildTagger(String language) {

		String lexiconToUse = "";
		String ngramModelToUse = "";

		if (language.equalsIgnoreCase("Spanish")){
			lexiconToUse = lexiconAddressSpanish;
			ngramModelToUse = nGramModelAddressSpanish;		
		}

		if (language.equalsIgnoreCase("English")){
			lexiconToUse = lexiconAddressEnglish;
			ngramModelToUse = nGramModelAddressEnglish;		
		}

		// For example, after a call with Spanish, a call with spanish reuses the tagger, while a
		// call with English rebuilds it and replaces the shared field.
		if (tagger == null || !language.equalsIgnoreCase(taggerLanguage)) {

			try {
				tagger = (Tagger) Class.forName(SpareProperties.getTaggerName()).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			taggerLanguage = language;

			if (SpareProperties.getTaggerName().equalsIgnoreCase("nil.parser.spare.taggers.SpareLookUpTagger")){
				SpareLookUpTagger thisTagger = (SpareLookUpTagger)tagger;
				thisTagger.buildLexicon(
					resourcesFolderAddress, lexiconToUse);
			}

			if (tagger instanceof SpareTaggerGuesser){
				SpareTaggerGuesser thisTagger = (SpareTaggerGuesser)tagger;
				thisTagger.buildLexicon(resourcesFolderAddress, lexiconToUse);
				thisTagger.setTagGuesser(language);
			}

			if (tagger instanceof SpareTagger){
				SpareTagger thisTagger = (SpareTagger)tagger;

				//creo el lookUpTagger para pasárselo al SpareTagger
				SpareLookUpTagger lookUpTagger = new SpareLookUpTagger();
				lookUpTagger.buildLexicon(
					resourcesFolderAddress, lexiconToUse);
				thisTagger.setTagger(lookUpTagger);

				//creo el SpareGuesser para pasárselo al SpareTagger
				TagGuesser tagGuesser = null;
				if (language.equalsIgnoreCase("Spanish")){
					tagGuesser = new SpanishTagGuesser();
				}
				if (language.equalsIgnoreCase("English")){
					tagGuesser = new EnglishTagGuesser();
				}
				System.out.println("Tag guesser set to "+tagGuesser.getClass().getName());
				SpareGuesser guesser = new SpareGuesser();
				guesser.setGuesser(tagGuesser);
				thisTagger.setGuesser(guesser);
			}

			// The tagger is given its language before the n-gram model for that language's path is
			// attached.
			if (tagger instanceof ProbabilisticTagger){
				ProbabilisticTagger thisTagger = (ProbabilisticTagger)tagger;
				thisTagger.setLanguage(language);
				NGramModel ngm = NGramModel.buildNGramModel(
						resourcesFolderAddress, ngramModelToUse);
				thisTagger.setNGramModel(ngm);
			}

		}

		return tagger;
	}

	/**
	 * Builds the property-driven syntax parser, rebuilt when the SpareProperties language changes.
	 * A chart parser is initialised from the lexicon and grammar paths, writes traces to ../data/,
	 * and gets a terminals folder built from the resources folder and the language.
	 */
	public static SyntaxParser buildSyntaxParser() {

		if (syntaxParser == null || !SpareProperties.getLanguage().equalsIgnoreCase(syntaxParserLanguage)) {
			try {
				syntaxParser = (SyntaxParser) Class.forName(SpareProperties.getSyntaxParserName()).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			syntaxParserLanguage = SpareProperties.getLanguage();

			if (syntaxParser instanceof SpareChartSyntaxParser){
				SpareChartSyntaxParser thisParser = (SpareChartSyntaxParser)syntaxParser;
				thisParser.initialiseParser(resourcesFolderAddress, 
						lexiconAddress, 
						rulesAddress);
				thisParser.setTraceFolder("../data/");
				// For a resources folder named res and the language English, this passes
				// res/English/.
				syntaxParser.setTerminals(resourcesFolderAddress+
						"/"+
						SpareProperties.getLanguage()+
						"/");
			}
		}
		return syntaxParser;
	}

	/**
	 * Works like the no-argument overload but is keyed on the given language, which picks the
	 * Spanish or English lexicon and full grammar.
	 */
	public static SyntaxParser buildSyntaxParser(String language) {

		String lexiconToUse = "";
		String rulesToUse = "";

		if (language.equalsIgnoreCase("Spanish")){
			lexiconToUse = lexiconAddressSpanish;
			rulesToUse = rulesAddressSpanish;
		}

		if (language.equalsIgnoreCase("English")){
			lexiconToUse = lexiconAddressEnglish;
			rulesToUse = rulesAddressEnglish;
		}

		// This shares its cache fields with the no-argument overload, so each overload can replace
		// the instance the other cached.
		if (syntaxParser == null || !language.equalsIgnoreCase(syntaxParserLanguage)) {
			try {
				syntaxParser = (SyntaxParser) Class.forName(SpareProperties.getSyntaxParserName()).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			syntaxParserLanguage = language;

			if (syntaxParser instanceof SpareChartSyntaxParser){
				SpareChartSyntaxParser thisParser = (SpareChartSyntaxParser)syntaxParser;
				thisParser.initialiseParser(resourcesFolderAddress, 
						lexiconToUse, 
						rulesToUse);
				thisParser.setTraceFolder("../data/");
				syntaxParser.setTerminals(resourcesFolderAddress+
						"/"+ 
						language+
						"/");
			}
		}
		return syntaxParser;
	}

	/**
	 * Never caches: the local syntaxParser shadows the static field, so every call builds and
	 * returns a new instance and leaves the cached parser untouched.
	 */
	public static SyntaxParser buildSyntaxParser(String language, boolean top, String type) {

		String lexiconToUse = "";
		String rulesToUse = "";

		if (language.equalsIgnoreCase("Spanish")){
			lexiconToUse = lexiconAddressSpanish;
			// For example, English with top false uses
			// English/trainedResources/trainedGrammarNoTop.txt.
			if (top){
				rulesToUse = rulesAddressSpanish;
			} else {
				rulesToUse = rulesAddressSpanishNoTop;
			}
		}

		if (language.equalsIgnoreCase("English")){
			lexiconToUse = lexiconAddressEnglish;
			if (top){
				rulesToUse = rulesAddressEnglish;
			} else {
				rulesToUse = rulesAddressEnglishNoTop;
			}
		}

		String syntaxParserClassName = "";
		SyntaxParser syntaxParser;
		// type is matched ignoring case, and only upBottom and bottomUp select a class name.
		if (type.equalsIgnoreCase("upBottom")){
			syntaxParserClassName = upBottomSyntaxParserClassName;
		}

		if (type.equalsIgnoreCase("bottomUp")){
			syntaxParserClassName = bottomUpSyntaxParserClassName;
		}


		try {
			syntaxParser = (SyntaxParser) Class.forName(syntaxParserClassName).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		if (syntaxParser instanceof SpareChartSyntaxParser){
			SpareChartSyntaxParser thisParser = (SpareChartSyntaxParser)syntaxParser;
			thisParser.initialiseParser(resourcesFolderAddress, 
					lexiconToUse, 
					rulesToUse);
			thisParser.setTraceFolder("../data/");
			syntaxParser.setTerminals(resourcesFolderAddress+
					language+
					"/");
		}
		return syntaxParser;
	}

	/**
	 * Lazy and language-independent, like buildPreprocessor.
	 */
	public static SemanticParser buildSemanticParser() {
		if (semanticParser == null) {
			try {
				semanticParser = (SemanticParser) Class.forName(SpareProperties.getSemanticParserName()).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return semanticParser;
	}

	/**
	 * Lazy and language-independent; after a failed build the field stays null, so the next call
	 * retries.
	 */
	public static Binder buildBinder() {
		if (binder == null) {
			try {
				binder = (Binder) Class.forName(SpareProperties.getBinderName()).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return binder;
	}


}
