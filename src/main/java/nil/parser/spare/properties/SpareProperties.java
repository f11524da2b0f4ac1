package nil.parser.spare.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This class is used to read and retrieve all the properties
 * related to the execution of the parser.
 * 
 * Once the properties have been loaded from the file
 * defined as a constant in this class, each initialization
 * of the SpareFactory will use the stored properties
 * to prepare the rest of the components
 * (morphological analysis resources and the parsing
 * facilities for attachments and coordination conflicts)
 * 
 * Each component may (optionally) publish a
 * method to return a property summary to help 
 * on debugging initialization sequences.
 * 
 */
public class SpareProperties 
	extends Properties
{
	/**
	 * Needed because Properties is Serializable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Name of the file to load all the properties to.
	 * It is a property file inside the config folder.
	 */
    private static final String PROPERTIES_FILE = "config/spare.properties";
    
	/**
	 * One shared instance, filled once when the class is initialised. Every getter reads from it.
	 */
	private static SpareProperties props;

	/* Static constructor */
	static
	{
		props = new SpareProperties ();
		// The leading "/" resolves the name from the classpath root, not from this class's
		// package.
		try (InputStream is = props.getClass ().getResourceAsStream ("/"+PROPERTIES_FILE))
		{
			// getResourceAsStream gives null for a missing resource, so it is turned into an
			// IOException and handled by the same catch.
			if (is == null) throw new IOException (PROPERTIES_FILE + " not found on the classpath");
			props.load (is);
		}
		catch (IOException ioe)
		{
			System.err.println ("Cannot load Spare properties: " + ioe.getMessage ());
			// Stops the whole JVM at the first use of this class when the file is missing or
			// unreadable, so no caller ever sees an empty property set.
			System.exit (1);
		}
	}
	
    /**
     * This method returns the default language for which
     * Spare has been programmed.
     * 
     * In principle, we would expect the engine to answer the
     * name of its language wrapped up in a special class,
     * but for now, I see no reason to do more elaboration...
     */
    public static String getLanguage ()
    {
    	// Like every getter here, this returns null when the key is absent. Keys must match
    	// exactly, case included.
    	return props.getProperty ("LANGUAGE");
    }
	
    /**
     * This method returns the name of the main folder
     * that contains the resources (grammar rules, lexicon, etc)
     * to be  used by the analysis process.
     */
    public static String getResourcesFolderAddress ()
    {
    	return props.getProperty ("RESOURCES_FOLDER_ADDRESS");
    }

    /**
     * This method returns the address of the file
     * containing the lexicon entries.
     */
    public static String getLexiconAddress ()
    {
    	return props.getProperty ("LEXICON_ADDRESS");
    }
    
    /**
     * This method returns the address where a trained ngram
     * model has been saved and that may be used optionally
     * by some Preprocessors and/or Taggers.
     */
    public static String getNGramModelAddress ()
    {
    	return props.getProperty ("NGRAMMODEL_ADDRESS");
    }
    
    /**
     * This method returns the address of the file
     * containing grammar rules used by the parser.
     */
    public static String getGrammarAddress ()
    {
    	return props.getProperty ("RULES_ADDRESS");
    }
    
    /**
     * This method returns the name of the preprocessor
     * defined for the current version of the base system.
     */
    public static String getPreprocessorName ()
    {
    	return props.getProperty ("PREPROCESSOR");
    }
    
    /**
     * This method returns the name of the tokenizer
     * defined for the current version of the base system.
     */
    public static String getTokenizerName ()
    {
    	return props.getProperty ("TOKENIZER");
    }
    
    /**
     * This method returns the name of the part of speech tagger
     * defined for the current version of the base system.
     */
    public static String getTaggerName ()
    {
    	return props.getProperty ("TAGGER");
    }
    
    /**
     * This method returns the name of the syntax analyzer
     * defined for the current version of the base system.
     */
    public static String getSyntaxParserName ()
    {
    	return props.getProperty ("SYNTAXPARSER");
    }
    
    /**
     * This method returns the name of the semantic analyzer
     * defined for the current version of the base system.
     */
    public static String getSemanticParserName ()
    {
    	return props.getProperty ("SEMANTICPARSER");
    }
    
    /**
     * This method returns the name of the Binder
     * defined for the current version of the base system.
     */
    public static String getBinderName ()
    {
    	return props.getProperty ("BINDER");
    }
    
    /**
     * This method returns the name of the metric
     * scanner defined for the current version of the base system.
     */
    public static String getMetricScannerName ()
    {
    	return props.getProperty ("SCANNER");
    }

    /**
     * This method returns a String containing
     * the names of the lexicon, grammar rules and
     * essential classes that compose the Spare
     * engine.
     */
	public static String getSummary ()
	{
		// Leaves out the n-gram model and metric scanner. An absent key prints as "null".
		String summary = "";
    	summary += "[SpareFactory]Using Spare resources at address: " + getResourcesFolderAddress () + "\n";
    	summary += "  Language: " + getLanguage () + "\n";
    	summary += "  Grammar: " + getGrammarAddress () + "\n";
    	summary += "  Lexicon: " + getLexiconAddress () + "\n";
    	summary += "Using system version: " + "\n";
    	summary += "  Preprocessor: " + getPreprocessorName () + "\n";
    	summary += "  Tokenizer: " + getTokenizerName () + "\n";
    	summary += "  Tagger: " + getTaggerName () + "\n";
    	summary += "  Syntax parser: " + getSyntaxParserName () + "\n";
    	summary += "  Semantic parser: " + getSemanticParserName () + "\n";
    	summary += "  Binder: " + getBinderName () + "\n";
    	return summary;
    }
}
