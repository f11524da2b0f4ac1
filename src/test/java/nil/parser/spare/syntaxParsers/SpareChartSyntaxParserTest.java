/*
 * Runs the probabilistic chart syntax parser on one tagged sentence with tracing on. It checks the
 * chart state and agenda log files written for that sentence under the trace folder.
 */
package nil.parser.spare.syntaxParsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import nil.parser.spare.taggers.types.TokenOptionSet;

public class SpareChartSyntaxParserTest {

	@Test
	public void traceWritesTheChartStateAndAgendaLog() throws Exception {
		File folder = Files.createTempDirectory("trace").toFile();
		SpareChartSyntaxParser parser = new SpareProbChartSyntaxParser();
		// Loads the English trained lexicon and grammar, given as paths under resources/.
		parser.initialiseParser("resources/", "English/trainedResources/newTrainedNGramLexicon.txt",
				"English/trainedResources/trainedGrammar.txt");
		// The folder is given with a trailing slash, and the trace files are read back from
		// chartParserTests/chartStates inside it.
		parser.setTraceFolder(folder + "/");
		parser.enableTrace();
		// A LINE-BREAK token sits inside the sentence, and the parse must still give exactly one
		// tree.
		List<TokenOptionSet> input = Arrays.asList(new TokenOptionSet("The", "determiner"),
				new TokenOptionSet("dog", "noun"), new TokenOptionSet("LINE-BREAK", "LINE-BREAK"),
				new TokenOptionSet("barks", "verb"), new TokenOptionSet(".", "punctuation"));

		assertEquals(1, parser.parseSyntaxOptions(input).size());
		String chart = new String(Files.readAllBytes(new File(folder, "chartParserTests/chartStates/chartStateForSentence1.txt").toPath()));
		String agenda = new String(Files.readAllBytes(new File(folder, "chartParserTests/chartStates/agendaLogForSentence1.txt").toPath()));
		// The chart text must show an S entry, and the agenda log must show the token barks.
		assertTrue(chart.contains("S -> "));
		assertTrue(agenda.contains("barks"));
	}
}
