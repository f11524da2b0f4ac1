package nil.parser.spare.chart;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.chart.constituent.impl.ConstituentImpl;
import nil.parser.spare.chart.dataStructures.Arc;
import nil.parser.spare.chart.dataStructures.Chart;
import nil.parser.spare.chart.grammar.Grammar;
import nil.parser.spare.chart.lexicon.LexicalCategory;
import nil.parser.spare.chart.lexicon.Lexicon;
import nil.parser.spare.chart.rule.Rule;
import nil.parser.spare.taggers.types.TokenOptionSet;

/** Agenda driven chart parser.
 * <p>
 * The lexical constituents of the input and the arcs that the parsing strategy
 * starts go to an agenda. Each item taken from it enters the {@link Chart Chart}
 * once: an arc meets the constituents that follow it and a constituent meets the
 * arcs that wait for its symbol, each such pair giving a clone of the arc extended
 * by the constituent; a completed arc becomes a new constituent.
 * Subclasses decide where arcs are started and which constituents are results.
 */
public abstract class ChartParser {

	protected Lexicon lexicon;
	protected Grammar grammar;
	protected Chart chart = new Chart();
	protected LinkedList<Object> agenda = new LinkedList<Object>();

	public ChartParser(Lexicon lexicon, Grammar grammar) {
		this.lexicon = lexicon;
		this.grammar = grammar;
	}

	/** Starts the arcs that the parse begins with: none by default. */
	protected void start() {
	}

	/** Starts the arcs that the arc waiting for its next symbol calls for: none by default. */
	protected void predict(Arc arc) {
	}

	/** Starts the arcs that the new constituent calls for: none by default. */
	protected void startArcs(ConstituentImpl constituent) {
	}

	/** Whether a constituent that spans the whole input is a parse tree. */
	protected abstract boolean isResult(ConstituentImpl constituent);

	protected ConstituentImpl newLexicalConstituent(int position, String token, LexicalCategory category) {
		return new ConstituentImpl(position, position + 1, category.getCat(), token);
	}

	protected ConstituentImpl newConstituent(Arc completedArc) {
		return new ConstituentImpl(completedArc.getStartPos(), completedArc.getEndPos(),
				completedArc.getRule().getLeftSide(), completedArc.getCompletedConstituents());
	}

	protected Arc newArc(Rule rule, int position) {
		return new Arc(rule, position, position);
	}

	/**
	 * @return one constituent per complete parse tree of the whole input, none if there is no parse
	 */
	public ConstituentImpl[] parse(List<TokenOptionSet> input) {
		chart = new Chart();
		agenda = new LinkedList<Object>();
		start();
		for (int position = 0; position < input.size(); position++) {
			TokenOptionSet token = input.get(position);
			for (LexicalCategory category : token.getCategories()) {
				agenda.add(newLexicalConstituent(position, token.getToken(), category));
			}
		}
		while (!agenda.isEmpty()) {
			Object item = agenda.removeFirst();
			chart.getAgendaLog().add(item);
			if (item instanceof Arc) {
				process((Arc) item);
			} else {
				process((ConstituentImpl) item);
			}
		}
		List<ConstituentImpl> results = new LinkedList<ConstituentImpl>();
		for (ConstituentImpl constituent : chart.getConstituents()) {
			if (constituent.getStartPos() == 0 && constituent.getEndPos() == input.size() && isResult(constituent)) {
				results.add(constituent);
			}
		}
		return results.toArray(new ConstituentImpl[results.size()]);
	}

	protected void process(Arc arc) {
		if (!chart.addArc(arc)) {
			return;
		}
		if (arc.isCompleted()) {
			agenda.add(newConstituent(arc));
			return;
		}
		predict(arc);
		for (ConstituentImpl constituent : chart.getConstituents()) {
			if (follows(arc, constituent)) {
				agenda.add(extend(arc, constituent));
			}
		}
	}

	protected void process(ConstituentImpl constituent) {
		if (!chart.addConstituent(constituent)) {
			return;
		}
		startArcs(constituent);
		for (Arc arc : chart.getArcs()) {
			if (!arc.isCompleted() && follows(arc, constituent)) {
				agenda.add(extend(arc, constituent));
			}
		}
	}

	protected boolean follows(Arc arc, ConstituentImpl constituent) {
		return arc.getEndPos() == constituent.getStartPos()
				&& arc.getNextSymbol().equalsIgnoreCase(constituent.getGrammarSymbol());
	}

	protected Arc extend(Arc arc, ConstituentImpl constituent) {
		Arc extended = (Arc) arc.clone();
		extended.extend(constituent);
		return extended;
	}

	/**
	 * @return the chart of the last parse
	 */
	public Chart getChartState() {
		return chart;
	}
}
