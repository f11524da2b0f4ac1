/*
 * Loads a whole text into one String, trying the classpath first and then the file system.
 * readTextFromFile pulls lines through the reader that buildInputStreamReader opens and rejoins
 * them. Other readers in this package build on readTextFromFile.
 */
package nil.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

/**
 * Reads a whole text file into a String, looking first for it as a
 * resource on the classpath and then as an external file.
 **/

public class FileToStringReader {

public static String readTextFromFile (String fileAddress) {		
	String record = null;
	StringBuffer palabras = new StringBuffer();
	
	// try-with-resources closes the reader, and with it the underlying stream, even when readLine
	// fails.
	try (BufferedReader br = new BufferedReader (buildInputStreamReader(fileAddress))) {
	
		while ((record = br.readLine()) != null) {
			// readLine drops "\n" or "\r\n" terminators, so every line, the last included, ends
			// with a single "\n"; an empty file gives "".
			palabras.append(record).append("\n");
		}
	} catch(IOException e) { 
		System.out.println("Uh oh, got an IOException error!");
		e.printStackTrace(); 
		throw new UncheckedIOException(e);
	} 
	
	
	return palabras.toString();
}

public static InputStreamReader buildInputStreamReader(String address){
	InputStreamReader isr = null;	
	
	// The leading "/" starts the lookup at the classpath root rather than this class's package. No
	// charset is given, so both readers below decode with the platform default.
	InputStream is = FileToStringReader.class.getResourceAsStream("/"+address);
	
	if (is ==null) {
		FileInputStream fr = null;
		try {
			fr = new FileInputStream(address);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.out.println("Not found as default resource in jar, looking for it as external file."); 
			throw new UncheckedIOException(e);
		} 		
		isr = new InputStreamReader(fr);
	}
	else{
		isr = new InputStreamReader(is);
	}
	
	return isr;
}
}
