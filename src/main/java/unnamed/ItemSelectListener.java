/*
 * A Java interface with a single method, so Kotlin callers can pass a lambda.
 */
package unnamed;

/** Told which row of a drawer list (SelectionDrawerPopup, EpisodeDrawerPopup) was picked. */
public interface ItemSelectListener {
    void onItemSelected(int index);
}
