/*
 * One boolean callback, so the overlay reports either of its controls through the same method.
 */
package unnamed;

/** The answer of the player's choice overlay: true for its text button, false for its close icon. */
public interface ChoiceListener {
    void onChoice(boolean accepted);
}
