/*
 * ActionHandler whose handle method throws NullPointerException for every argument.
 */
package unnamed;

public final class NullActionHandler<E> implements ActionHandler {

	@Override
	public final void handle(final ActionTarget<?> target, final int index) {
		throw null;
	}
}
