/*
 * Concrete LegacyContracts subclass that adds no members of its own.
 */
package unnamed;

public class EmptyBaseImpl extends LegacyContracts {
}
