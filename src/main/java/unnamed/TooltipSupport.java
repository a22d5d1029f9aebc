/*
 * Sets or clears a view's tooltip. API 26 and later use the platform setTooltipText call, and
 * older builds go through TooltipPopupHandler.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipSupport {
   public static void setTooltip(View view, CharSequence s) {
      if (Build.VERSION.SDK_INT >= 26) {
         Api26Helper.setTooltip(view, s);
      } else {
         TooltipPopupHandler pending = TooltipPopupHandler.pendingHandler;
         // A pending handler for this same view is dropped first, so it cannot show the old text.
         if (pending != null && pending.anchor == view) {
            TooltipPopupHandler.setPendingHandler(null);
         }

         // Null or empty text clears the tooltip. It hides any popup showing for this view and
         // removes the long-click and hover hooks. Non-empty text is handed to a new handler.
         if (TextUtils.isEmpty(s)) {
            TooltipPopupHandler active = TooltipPopupHandler.activeHandler;
            if (active != null && active.anchor == view) {
               active.hide();
            }

            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
         } else {
            new TooltipPopupHandler(view, s);
         }
      }

   }

   /**
    * Keeps the API 26 call in its own class, which is reached only after the SDK check passes.
    */
   public static final class Api26Helper {
      public static void setTooltip(View view, CharSequence s) {
         view.setTooltipText(s);
      }
   }
}
