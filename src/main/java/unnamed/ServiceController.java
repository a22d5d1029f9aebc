/*
 * Contract with two calls: start from a StartRequest and return a StartResult, and stop.
 */
package unnamed;

public interface ServiceController<C extends ControllerOptions> {

	StartResult start(final StartRequest request);

	void stop();
}
