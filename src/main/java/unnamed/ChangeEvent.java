/*
 * Event object that carries a ChangePayload, with the ChangeSource as its source.
 */
package unnamed;

import java.util.EventObject;

public class ChangeEvent extends EventObject {
	public ChangePayload payload;

	public ChangeEvent(ChangeSource source, ChangePayload payload) {
		super(source);
		this.payload = payload;
	}
}
