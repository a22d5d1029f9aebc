/*
 * Dialog button listener whose behaviour is chosen by an integer type fixed at construction; two
 * shared instances cover types 0 and 1.
 */
package unnamed;

import android.content.DialogInterface;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public static final ButtonClickListener DISMISS_LISTENER = new ButtonClickListener(0);
    public static final ButtonClickListener NOOP_LISTENER = new ButtonClickListener(1);
    public final int type;

    public ButtonClickListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Neither branch uses the dialog or the which argument; type 0 only reads a static index
        // from AllMovieSiteFragment before returning, and every other type returns at once.
        switch (this.type) {
            case 0:
                {
                    int index = AllMovieSiteFragment.DEFAULT_INDEX;
                    return;
                }
            default:
                return;
        }
    }
}
