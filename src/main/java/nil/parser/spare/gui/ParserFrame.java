/*
 * Swing test window that runs the parser from ParserFactory on whatever text is in the input area
 * when Parse is clicked. It then shows each resulting sentence's text, tokens, parse tree and
 * semantics in the output area, and prints the same report to standard output. The constructor
 * turns on window events before jbInit builds absolutely positioned components. processWindowEvent
 * ends the program when the window closes.
 */
package nil.parser.spare.gui;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import nil.parser.spare.Parser;
import nil.parser.spare.ParserFactory;
import nil.types.SentenceDraft;
import nil.types.TextDraft;

public class ParserFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	JPanel ContenedorPrincipal;
	JPanel PanelPrincipal = new JPanel();
	JPanel PanelAbout = new JPanel();
	JLabel LabelAbout = new JLabel();
	JLabel LabelAbout1 = new JLabel();
	JScrollPane PanelInput = new JScrollPane();
	JTextArea AreaInput = new JTextArea();
	JButton ParseButton = new JButton();
	JScrollPane PanelOutput = new JScrollPane();
	JTextArea AreaOutput = new JTextArea();

	// ///////////////////////////////Construct the frame///////////////////////
	public ParserFrame() {
		// Enabling window events lets processWindowEvent below receive WINDOW_CLOSING without a
		// registered WindowListener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		try {
			// Any exception while building the layout is only printed, so the frame can still be
			// shown half built.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		ContenedorPrincipal = (JPanel) getContentPane();
		// With a null layout every child needs explicit setBounds; a child added without bounds
		// stays zero-sized and does not appear.
		ContenedorPrincipal.setLayout(null);
		ContenedorPrincipal.setOpaque(false);

		setSize(new Dimension(493, 486));

		setTitle("Parser Test");

		PanelPrincipal.setOpaque(false);
		PanelPrincipal.setBounds(new Rectangle(-1, 0, 488, 488));
		PanelPrincipal.setLayout(null);
		ContenedorPrincipal.add(PanelPrincipal, null);

		PanelPrincipal.add(PanelInput, null);

		PanelPrincipal.add(PanelOutput, null);
		PanelPrincipal.add(ParseButton, null);

		PanelInput.setBounds(new Rectangle(16, 32, 440, 134));
		PanelInput.getViewport().add(AreaInput, null);
		// Nothing clears this prompt, so clicking Parse without editing parses the prompt text
		// itself.
		AreaInput.setText("Write a command here...");
		AreaInput.setFont(new java.awt.Font("SansSerif", Font.ITALIC, 14));

		ParseButton.setBackground(SystemColor.info);
		ParseButton.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
		ParseButton.setText("Parse");
		ParseButton.setBounds(new Rectangle(134, 395, 179, 36));
		ParseButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("Testing nil.parser.spare code from jwasp.nil.parser.spare package\n\n");

				// A parser is requested from the factory on every click, and the returned draft is
				// iterated twice through separate iterator() calls.
				Parser parseador = ParserFactory.getParser();
				String input = AreaInput.getText();
				String output = "";
				TextDraft outputDraft = parseador.parse(input);
				SentenceDraft nextSentence = null;

				System.out.println("\n\n*******\nFor input: " + input);

				System.out.println("Obtained output:\n");

				for (Iterator outputIterator = outputDraft.iterator(); outputIterator
						.hasNext();) {
					nextSentence = (SentenceDraft) outputIterator.next();
					// Each sentence contributes its text, token list, a parse-tree heading
					// followed by the syntax list, and its semantics, in that order.
					output += "For sentence: " + nextSentence.getText()
							+ "\n";
					output += "found token list: "
							+ nextSentence.getTokenList() + "\n";
					output += "found parse tree:\n"
							+ nextSentence.getSyntaxList() + "\n";
					output += "found semantics: "
							+ nextSentence.getSemanticsList() + "\n";

				}
				// The area's text is replaced rather than appended, so an empty draft leaves it
				// blank.
				AreaOutput.setText(output);

				// Repeats the same four fields on the console, adding a separator after each
				// sentence.
				for (Iterator outputIterator = outputDraft.iterator(); outputIterator
						.hasNext();) {
					nextSentence = (SentenceDraft) outputIterator.next();
					System.out.println("For sentence: "
							+ nextSentence.getText());
					System.out.println("found token list: "
							+ nextSentence.getTokenList());
					System.out.println("found parse tree:\n"
							+ nextSentence.getSyntaxList());
					System.out.println("found semantics: "
							+ nextSentence.getSemanticsList());
					System.out.println("\n*******\n");
				}

			}

		});

		PanelOutput.setBounds(new Rectangle(16, 200, 441, 100));
		PanelOutput.getViewport().add(AreaOutput, null);
		AreaOutput.setFont(new java.awt.Font("SansSerif", Font.ITALIC, 14));
	}

	public static void main(String[] args) {
		new ParserFrame().setVisible(true);
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// The superclass handles the event first, then closing the window stops the whole program.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		}
	}

}
