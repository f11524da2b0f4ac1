package nil.utils;

/**
 * Concatenates the numbered sentence files of a folder into a single dump file.
 **/

public class TaggerDumpRebuilder {
	
	public static void main(String[] args){
		int numberOfFilesToPack = 54;
		int fileToStartFrom = 1;
		String output = "";
		String taggedTalesFolder = "D:/Codigo/SpareCode/Spare/data/taggedTales/taggerDump/";
		// The upper bound is exclusive, so sentence1 to sentence53 are packed. Each file's own
		// final newline plus this "\n" leaves a blank line between files.
		for(int n=fileToStartFrom; n<numberOfFilesToPack; n++){			
			String fileToRead = "sentence"+n+".txt";			
			String input = FileToStringReader.readTextFromFile(taggedTalesFolder+fileToRead);
			output = output+input+"\n";
		}
		StringToFileWriter.writeStringToFile(output,taggedTalesFolder+"taggerDump.txt");	
	}

}
