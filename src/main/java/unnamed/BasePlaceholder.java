/*
 * Empty abstract subtype of BaseElement that adds no members.
 */
package unnamed;

public abstract class BasePlaceholder extends BaseElement {}
