/*
 * Holds no state, so the one shared INSTANCE serves every dialog; which button was pressed is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
