/*
 * Loads a text file into a list of entries, one per non-comment line, each being the list of that
 * line's fields. It looks entries up by their first field, case-insensitively, keeping the first
 * match.
 */
package nil.utils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/** 
 * This class takes a text file and loads it into a List
 **/

public class ListManager {

public static List<List<String>> loadList(String fileName,String entrySeparator){
	List<List<String>> list;
	String record = null;

	list = new LinkedList<List<String>>();
	String listString = FileToStringReader.readTextFromFile(fileName);	
  	// StringTokenizer skips empty pieces, so blank lines never become entries.
  	StringTokenizer tokenizer4lines = new StringTokenizer(listString,"\n");	
	while (tokenizer4lines.hasMoreTokens()) {
			record = tokenizer4lines.nextToken();
			if (!record.startsWith(";")) {
			 // Each character of entrySeparator is a delimiter on its own, and a run of them
			 // counts as one: with "\t", "casa\t\tcasas" gives ["casa","casas"].
			 list.add(parseEntryFromList(record,entrySeparator));
			}
	}
	
	return list;
}
	
public static List fetchEntryFromList(String string,List listOfEntries){
	boolean yes = false;
	Iterator i = listOfEntries.iterator();
	List nextEntry = null;
	String nextEntryString = "";
	
	while(i.hasNext() && !yes){
		nextEntry = (List) i.next();
		// An entry with no fields, from a line made only of separators, makes get(0) throw
		// IndexOutOfBoundsException.
		nextEntryString = (String) nextEntry.get(0);
		if (nextEntryString.equalsIgnoreCase(string)) {
			yes = true; 
			
		}
	}

	// Without this, the last entry scanned would be returned when nothing matches.
	if (!yes) nextEntry=null;
	
	return nextEntry;
}

public static String lookUpEntryInList(String string,List listOfEntries){
	String assignedEntryString = "";
	boolean yes = false;
	Iterator i = listOfEntries.iterator();
	List nextEntry = null;
	String nextEntryString = "";
	
	while(i.hasNext() && !yes){
		nextEntry = (List) i.next();
		nextEntryString = (String) nextEntry.get(0);
		if (nextEntryString.equalsIgnoreCase(string)) {
			yes = true; 
			// Returns the second field. A matching entry with a single field throws
			// IndexOutOfBoundsException, and no match leaves "".
			assignedEntryString = (String) nextEntry.get(1);
		}
	}

	return assignedEntryString;
}

public static boolean checkEntryInList(String string,List listOfEntries){
	boolean yes = false;
	Iterator i = listOfEntries.iterator();
	List nextEntry = null;
	String nextEntryString = "";
	
	while(i.hasNext() && !yes){
		nextEntry = (List) i.next();
		nextEntryString = (String) nextEntry.get(0);
		if (nextEntryString.equalsIgnoreCase(string)) {
			yes = true; 
		}
	}
	
	return yes;
}

public static List<String> parseEntryFromList(String entry, String entrySeparator){
	List<String> paradigm = new LinkedList<String>();
	StringTokenizer st = new StringTokenizer(entry,entrySeparator); 
	String node = "";
	while(st.hasMoreTokens()){
		node = st.nextToken();
		paradigm.add(node);		
	}
	return paradigm;
}
	
}
