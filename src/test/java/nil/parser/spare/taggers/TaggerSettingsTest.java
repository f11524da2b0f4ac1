/*
 * Runs the whole parser once per tagger class in a child JVM and checks the tagging it prints. For
 * each run, the project's spare.properties is copied with TAGGER and RESOURCES_FOLDER_ADDRESS
 * rewritten. The copy goes into a temporary config folder placed first on the child's classpath.
 * The child runs this class's main, which prints each sentence's tagged tokens and its number of
 * syntax trees. Each test then searches that output.
 */
package nil.parser.spare.taggers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import nil.parser.spare.ParserFactory;
import nil.types.SentenceDraft;

/** Each tagger that TAGGER can name, in a JVM of its own with its settings ahead of the classpath. */
public class TaggerSettingsTest {

	/**
	 * Written in SentenceDraft's list form. Tests append " 1\n" so the sentence must also get
	 * exactly one tree.
	 */
	static final String TAGS = "[The/determiner, old/adjective, dog/noun, sees/verb, a/determiner, little/adjective, cat/noun, ./punctuation]";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Prints the tags and the number of trees of each sentence of the text. */
	public static void main(String[] args) {
		// The child's entry point: args[0] is the text, and each parsed item is cast to
		// SentenceDraft before printing.
		for (Object sentence : ParserFactory.getParser().parse(args[0])) {
			System.out.println(((SentenceDraft) sentence).getTaggedTokenList() + " " + ((SentenceDraft) sentence).getSyntaxList().size());
		}
	}

	String parseWith(String tagger) throws Exception {
		return parseWith(tagger, "The old dog sees a little cat.");
	}

	String parseWith(String tagger, String text) throws Exception {
		// Without DOTALL, ".*" stops at the line end, so only the value on the matched line is
		// replaced. The resources path is made absolute because the child runs from the temporary
		// folder.
		String settings = new String(Files.readAllBytes(Paths.get("src/main/resources/config/spare.properties")))
				.replaceFirst("TAGGER=.*", "TAGGER=" + tagger)
				.replaceFirst("RESOURCES_FOLDER_ADDRESS=.*", "RESOURCES_FOLDER_ADDRESS=" + new File("resources").getAbsolutePath() + "/");
		// TemporaryFolder.newFolder fails when the folder already exists, so each test may call
		// parseWith only once.
		Files.write(new File(folder.newFolder("config"), "spare.properties").toPath(), settings.getBytes());
		// the working directory is the temporary folder, where NoTableProbTagger writes its dumps
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				folder.getRoot() + File.pathSeparator + System.getProperty("java.class.path"), getClass().getName(),
				text).directory(folder.getRoot()).redirectErrorStream(true).start();
		// Stdout, with stderr merged, is read to the end before waitFor so the child cannot stall
		// on a full pipe. The output doubles as the failure message for a non-zero exit.
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(output, 0, process.waitFor());
		return output;
	}

	@Test
	public void taggerGuesserGetsItsLexiconFromTheFactory() throws Exception {
		String output = parseWith("nil.parser.spare.taggers.old.SpareTaggerGuesser");
		assertTrue(output, output.contains(TAGS + " 1\n"));
	}

	@Test
	public void noTableProbTaggerKeepsTheBestTaggingFound() throws Exception {
		// "zebras" and "jumps" are guessed, and the model lacks some of their bigrams
		String output = parseWith("nil.parser.spare.taggers.old.NoTableProbTagger", "The zebras jumps. The old dog sees a little cat.");
		assertTrue(output, output.contains(TAGS + " 1\n"));
	}

	@Test
	public void logTaggerEstimatesTheBigramsTheModelLacks() throws Exception {
		String output = parseWith("nil.parser.spare.taggers.old.LogNoTableTagger", "The zebras jumps. The old dog sees a little cat.");
		assertTrue(output, output.contains(TAGS + " 1\n"));
	}

	@Test
	public void incrementalTaggerKeepsATagWhereEveryCandidateScoresZero() throws Exception {
		String output = parseWith("nil.parser.spare.taggers.old.IncrementalProbFlyTagger", "The zebras jumps.");
		// Only the prefix is checked, so any tag for "zebras" passes.
		assertTrue(output, output.contains("[The/determiner, zebras/"));
	}
}
