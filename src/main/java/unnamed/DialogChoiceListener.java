/*
 * Records the position of the dialog item that was clicked in an AtomicInteger shared with the
 * code that created this listener, so that code can read the choice later.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
   public final AtomicInteger selectedIndex;

   public DialogChoiceListener(AtomicInteger selectedIndex) {
      this.selectedIndex = selectedIndex;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.selectedIndex.set(which);
   }
}
