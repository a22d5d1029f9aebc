/*
 * Checked exception carrying only a message, with no cause.
 */
package unnamed;

public class SimpleException extends Exception {
	public SimpleException(String err) {
		super(err);
	}
}
