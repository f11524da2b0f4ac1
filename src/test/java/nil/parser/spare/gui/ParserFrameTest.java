/*
 * Starts the parser window, types two sentences and clicks Parse. It then checks that the output
 * shows each sentence's token list and a parse tree rooted at PS over S.
 */
package nil.parser.spare.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Needs a display: the README's test command runs under Xvfb. */
public class ParserFrameTest {

	@Test
	public void parseButtonShowsTheTokensAndTreesOfEachSentence() throws Exception {
		ParserFrame.main(new String[0]);
		ParserFrame window = null;
		// main doesn't return the window, so the test searches all frames for a showing
		// ParserFrame; the last one found is used.
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof ParserFrame && frame.isShowing()) {
				window = (ParserFrame) frame;
			}
		}
		final ParserFrame shown = window;
		// The text is set and the button clicked on the event dispatch thread. invokeAndWait
		// returns only after the click's handler has run, so the output can be read next.
		SwingUtilities.invokeAndWait(() -> {
			shown.AreaInput.setText("The dog barks. The cat sleeps.");
			shown.ParseButton.doClick();
		});

		String output = shown.AreaOutput.getText();
		assertTrue(output, output.contains("For sentence: The dog barks.\nfound token list: [The, dog, barks, .]\nfound parse tree:\n[PS\n  S\n"));
		assertTrue(output, output.contains("For sentence: The cat sleeps.\nfound token list: [The, cat, sleeps, .]\nfound parse tree:\n[PS\n  S\n"));
		shown.dispose();
	}
}
