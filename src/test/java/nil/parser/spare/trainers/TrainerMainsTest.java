/*
 * Runs each training or utility main in a child JVM whose working directory is a temporary copy of
 * resources/. The relative paths the mains use therefore write into the copy. run fails on a
 * non-zero exit or on any output containing "Exception". Each test then reads the written file
 * from the copy and looks for one expected line. Some tests delete or alter an input first, so the
 * check can pass only if the main rewrote it.
 */
package nil.parser.spare.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs each main, as the README says, in a copy of the repository's resources/. */
public class TrainerMainsTest {

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	@Before
	public void copyResources() throws Exception {
		// Files.walk gives each directory before its contents, so Files.copy creates the directory
		// empty before its files land in it. Relative paths are kept, so the copy sits under
		// root/resources.
		try (Stream<Path> files = Files.walk(Paths.get("resources"))) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, root.getRoot().toPath().resolve(file.toString()));
			}
		}
	}

	String run(String mainClass) throws Exception {
		// Output is drained before waitFor, so a chatty main cannot block on a full pipe.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), mainClass).directory(root.getRoot()).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		assertEquals(output, 0, process.waitFor());
		assertFalse(output, output.contains("Exception"));
		return output;
	}

	String read(String file) throws Exception {
		return new String(Files.readAllBytes(new File(root.getRoot(), file).toPath()));
	}

	@Test
	public void grammarTrainerWritesAPlainGrammar() throws Exception {
		run("nil.parser.spare.trainers.SpareGrammarTrainer");
		assertTrue(read("resources/English/trainedResources/trainedGrammar.txt").contains("PS=S \n"));
		assertTrue(read("resources/English/trainedResources/trainedLexicon.txt").contains("dog=noun#"));
	}

	@Test
	public void probGrammarTrainerWritesTheRuleCounts() throws Exception {
		// With the file deleted, the assertion can only pass if the main writes it anew.
		new File(root.getRoot(), "resources/English/trainedResources/trainedGrammar.txt").delete();
		run("nil.parser.spare.trainers.SpareProbGrammarTrainer");
		assertTrue(read("resources/English/trainedResources/trainedGrammar.txt").contains("PS=S #12#"));
	}

	@Test
	public void spanishProbGrammarTrainerWritesTheRuleCounts() throws Exception {
		run("nil.parser.spare.trainers.SpareProbGrammarTrainerSpanish");
		assertTrue(read("resources/Spanish/trainedResources/trainedGrammar4SpanishFromS2STreebank.txt").contains("S=SN SV PUNT #12#"));
	}

	@Test
	public void tagNGramModelTrainerWritesTheModel() throws Exception {
		new File(root.getRoot(), "resources/English/trainedResources/newTrainedNGramModel.txt").delete();
		run("nil.parser.spare.trainers.SpareTagNGramModelTrainer");
		assertTrue(read("resources/English/trainedResources/newTrainedNGramModel.txt").contains("OUT OUT determiner 9 "));
	}

	@Test
	public void tagNGramModelTrainerLexiconRecountsTheLexicon() throws Exception {
		String lexicon = "resources/English/trainedResources/newTrainedNGramLexicon.txt";
		// The dog count in the copy is raised from 5 to 99. After the run, the copy must again
		// equal the project's unchanged file, so the main recounted rather than kept the edit.
		Files.write(new File(root.getRoot(), lexicon).toPath(), read(lexicon).replace("dog=noun#5#", "dog=noun#99#").getBytes());
		run("nil.parser.spare.trainers.SpareTagNGramModelTrainerLexicon");
		assertEquals(new String(Files.readAllBytes(Paths.get(lexicon))), read(lexicon));
	}

	@Test
	public void nGramModelTrainerFollowsTheShippedModel() throws Exception {
		String output = run("nil.parser.spare.trainers.SpareNGramModelTrainer");
		// Checked in the printed output, not a file.
		assertTrue(output.contains("determiner noun verb 8 "));
		// the most probable sequence from a tag keeps every tag of the n-grams it follows
		assertTrue(output, output.contains("\nadverb punctuation OUT\n"));
	}

	@Test
	public void lexiconManagerSkipsBlankLinesAndConvertsTheTags() throws Exception {
		// The folder is created below the temporary root, keeping this path as written.
		File folder = new File(root.getRoot(), "F:/Caliope/Workspace/Spare/resources/Spanish/lexicon");
		folder.mkdirs();
		Files.write(new File(folder, "CraterTagsLexicon.txt").toPath(), "perro=NCMS\n\ngato=NCMS\n".getBytes());
		// "../" puts the conversion table one level up, in the Spanish folder. With "NCMS=N", the
		// entry "perro=NCMS" must come out as "perro=N#1#0.0", and the blank line yields no entry.
		Files.write(new File(folder, "../conversionCraterMinipar.txt").toPath(), "NCMS=N\n".getBytes());
		run("nil.utils.LexiconManager");
		assertEquals("perro=N#1#0.0\ngato=N#1#0.0\n", read("F:/Caliope/Workspace/Spare/resources/Spanish/lexicon/MiniparTagsLexicon.txt"));
	}

	@Test
	public void treebankConverterPrintsTheTaggedSentences() throws Exception {
		assertTrue(run("nil.utils.Treebank2TaggedSentenceConverter").contains("SENTENCE-BEGINNING\nEl / ARTDMS\nperro / NCMS\n"));
	}
}
