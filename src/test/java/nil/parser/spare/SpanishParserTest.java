package nil.parser.spare;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SpanishParserTest {

	@Test
	public void spanishParserParsesTheSentences() {
		assertEquals(Arrays.asList(1, 1), ParserTrees.perSentence(ParserFactory.getParser("Spanish"), "El perro ladra. La niña come una manzana."));
	}
}
