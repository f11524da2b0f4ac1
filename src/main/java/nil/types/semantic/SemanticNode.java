/*
 * Marker interface with no methods, giving semantic nodes one shared type.
 */
package nil.types.semantic;

public interface SemanticNode {

}
