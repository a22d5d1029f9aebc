package unnamed;

public interface ObjectConsumer {

    /**
     * Performs this operation on the given argument.
     *
     * @param value the input argument
     */
    void accept(Object value);

}
