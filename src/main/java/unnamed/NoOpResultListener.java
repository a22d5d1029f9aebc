/*
 * A result listener for result items that adds no behaviour of its own.
 */
package unnamed;

public final class NoOpResultListener implements ResultListener<ResultModel.Item> {
}
