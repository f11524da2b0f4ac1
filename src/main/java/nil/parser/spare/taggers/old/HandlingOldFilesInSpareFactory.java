/*
 * Creates the tagger class named in SpareProperties once, by reflection, and caches it in a static
 * field so later calls return the same instance. After creation, the configured class name picks
 * the setup step. The guesser tagger gets its lexicon loaded and a tag guesser set for the
 * configured language. The probabilistic taggers only get their lexicon loaded.
 */
package nil.parser.spare.taggers.old;

import nil.parser.Tagger;
import nil.parser.spare.properties.SpareProperties;
import nil.parser.spare.taggers.ProbabilisticTagger;

public class HandlingOldFilesInSpareFactory
	{
	//——————————————————————————————————————————————————————————————————————————


	static Tagger tagger = null;
	/**
	 * These locations are read once, when the class is first initialised, so later changes to the
	 * properties do not reach them.
	 */
	static String resourcesFolderAddress
					= SpareProperties.getResourcesFolderAddress();
	static String lexiconAddress
					= SpareProperties.getLexiconAddress();
	static String nGramModelAddress
					= SpareProperties.getNGramModelAddress();



	public static Tagger buildTagger()
		{
		if( tagger == null )
			{
			try
				{
				tagger = (Tagger) Class.forName(
						SpareProperties.getTaggerName() ).newInstance();
				}
			catch( Exception e )
				{
				e.printStackTrace();
				// On any creation failure the cached field stays null, so the next call tries
				// again.
				return null;
				}// end try/catch

			// Names are compared ignoring case. A name matching none of these branches is returned
			// without any lexicon loaded.
			if( SpareProperties.getTaggerName().equalsIgnoreCase(
					"nil.parser.spare.taggers.SpareTaggerGuesser" ) )
				{
				SpareTaggerGuesser thisTagger = (SpareTaggerGuesser) tagger;
				thisTagger.buildLexicon( resourcesFolderAddress, lexiconAddress );
				thisTagger.setTagGuesser( SpareProperties.getLanguage() );
				}// end if

			if( SpareProperties.getTaggerName().equalsIgnoreCase(
					"nil.parser.spare.taggers.ProbFlyWeightTagger" ) )
				{
				ProbabilisticTagger thisTagger = (ProbabilisticTagger) tagger;
				thisTagger.buildLexicon( resourcesFolderAddress, lexiconAddress );
				}// end if
			
			if( SpareProperties.getTaggerName().equalsIgnoreCase(
					"nil.parser.spare.taggers.NoTableProbTagger" ) )
				{
				ProbabilisticTagger thisTagger = (ProbabilisticTagger) tagger;
				thisTagger.buildLexicon( resourcesFolderAddress, lexiconAddress );
				}// end if
				
			if( SpareProperties.getTaggerName().equalsIgnoreCase(
					"nil.parser.spare.taggers.IncrementalProbFlyTagger" ) )
				{
				ProbabilisticTagger thisTagger = (ProbabilisticTagger) tagger;
				thisTagger.buildLexicon( resourcesFolderAddress, lexiconAddress );
				}// end if

			if( SpareProperties.getTaggerName().equalsIgnoreCase(
					"nil.parser.spare.taggers.LogNoTableTagger" ) )
				{
				ProbabilisticTagger thisTagger = (ProbabilisticTagger) tagger;
				thisTagger.buildLexicon( resourcesFolderAddress, lexiconAddress );
				}// end if
			}// end if

		return tagger;
		}
	//——————————————————————————————————————————————————————————————————————————


	//——————————————————————————————————————————————————————————————————————————
	}// end class
