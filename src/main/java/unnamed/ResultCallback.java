package unnamed;

/**
 * Receives one AdEventPayload each time a result is delivered.
 */
public interface ResultCallback {
   void onResult(AdEventPayload item);
}
