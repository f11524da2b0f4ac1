/*
 * Checks that readTextFromFile finds a classpath resource and reports a missing file as an
 * UncheckedIOException.
 */
package nil.utils;

import static org.junit.Assert.assertTrue;

import java.io.UncheckedIOException;

import org.junit.Test;

public class FileToStringReaderTest {

	@Test
	public void readsAResourceFromTheClasspath() {
		assertTrue(FileToStringReader.readTextFromFile("config/spare.properties").contains("TAGGER="));
	}

	@Test(expected = UncheckedIOException.class)
	public void aMissingFileIsReportedAsAnInputError() {
		FileToStringReader.readTextFromFile("resources/no-such-file.txt");
	}
}
