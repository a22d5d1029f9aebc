/*
 * A single callback that receives the submitted text.
 */
package unnamed;

/** Receives the text typed into a FeedbackPopup opened in callback mode (no post to the server). */
public interface TextCallback {
    void onTextSubmitted(String text);
}
