package nil.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Writes a String to a text file, creating the folders that don't exist yet.
 **/

public class StringToFileWriter {

public static void writeStringToFile(String text, String fileAddress) {
	File file = new File(fileAddress);
	// A bare file name has no parent folder, so folders are created only when the path has some.
	if (file.getParentFile() != null) {
		file.getParentFile().mkdirs();
	}
	try (FileWriter fw = new FileWriter(file)) {
		fw.write(text);
	} catch (IOException e) {
		System.out.println("Uh oh, got an IOException error!");
		e.printStackTrace();
		// The error is printed and then rethrown unchecked, so callers still see the write fail.
		throw new UncheckedIOException(e);
	}
}
}
