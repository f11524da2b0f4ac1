package nil.parser.spare.chart.dataStructures;

import java.util.LinkedList;
import java.util.List;

import nil.parser.spare.chart.constituent.impl.ConstituentImpl;

/** The chart of a chart parser: the {@link Arc Arcs} (dotted rules) and the
 * constituents found so far over the input, each held once, and the log of the
 * items that the parser took from its agenda, in order.
 * <p>
 * A constituent spans the input from its start position to its end position
 * (token i spans i to i+1); an arc is a rule of which the constituents before
 * the dot have been found from its start to its end position.
 */
public class Chart {

	protected List<Arc> arcs = new LinkedList<Arc>();
	protected List<ConstituentImpl> constituents = new LinkedList<ConstituentImpl>();
	protected List<Object> agendaLog = new LinkedList<Object>();

	/** Adds the arc unless an equal one is in the chart already.
	 * @return true if the arc was added */
	public boolean addArc(Arc arc) {
		if (arcs.contains(arc)) {
			return false;
		}
		return arcs.add(arc);
	}

	/** Adds the constituent unless an equal one is in the chart already.
	 * @return true if the constituent was added */
	public boolean addConstituent(ConstituentImpl constituent) {
		if (constituents.contains(constituent)) {
			return false;
		}
		return constituents.add(constituent);
	}

	public List<Arc> getArcs() {
		return arcs;
	}

	public List<ConstituentImpl> getConstituents() {
		return constituents;
	}

	public List<Object> getAgendaLog() {
		return agendaLog;
	}

	public String toString() {
		StringBuffer out = new StringBuffer();
		out.append("CHART with " + arcs.size() + " arcs and " + constituents.size() + " constituents.\n");
		out.append("ARCS:\n");
		for (Arc arc : arcs) {
			out.append(arc);
			out.append("\n");
		}
		out.append("CONSTITUENTS:\n");
		for (ConstituentImpl constituent : constituents) {
			out.append("(" + constituent.getStartPos() + "," + constituent.getEndPos() + ") ");
			out.append(constituent);
			out.append("\n");
		}
		return out.toString();
	}
}
