/*
 * Runs the n-gram parser on two sentences and checks that the word model file it writes holds a
 * word pair from them.
 */
package nil.parser.spare;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class NGramParserTest {

	@Test
	public void nGramParserWritesTheWordModel() throws Exception {
		File model = new File("../data/ngramModels/wordSequences/newTrainedNGramModel.txt");
		// Deleting the model first means the read below only passes if parse writes the file anew.
		model.delete();
		ParserFactory.getNGramParser().parse("The dog barks. The cat sleeps.");
		String written = new String(Files.readAllBytes(model.toPath()));
		assertTrue(written.contains("dog barks"));
	}
}
