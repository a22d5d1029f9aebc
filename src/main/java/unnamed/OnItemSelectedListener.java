/*
 * One callback, called with the chosen item of type T.
 */
package unnamed;

/**
 * Told which item of a picker was chosen (SearchPopup's ItemCallback: the phone area picked in
 * LoginActivity).
 */
public interface OnItemSelectedListener<T> {
    void onItemSelected(T item);
}
