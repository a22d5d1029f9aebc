/*
 * Runnable that slides an XPopup popup's content up by an offset computed from
 * PopupUtils.baseOffset. It runs only when the popup's info has isMoveUpToKeyboard set and the
 * popup is not a position, attach or bubble-attach popup. It finds the focused EditText inside the
 * popup and measures both the content and the whole popup. Each popup kind has its own offset
 * formula, and the content's translationY is animated to minus that offset over 180 ms.
 */
package unnamed;

import com.lxj.xpopup.core.PopupInfo;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.Iterator;

public final class PopupKeyboardAdjuster implements Runnable {
    public final BasePopupView popupView;

    public PopupKeyboardAdjuster(BasePopupView basePopupView) {
        this.popupView = basePopupView;
    }

    @Override
    public void run() {
        int offset = PopupUtils.baseOffset;
        BasePopupView basePopupView = this.popupView;
        PopupInfo popupInfo = basePopupView.popupInfo;
        if (popupInfo != null && popupInfo.isMoveUpToKeyboard && !(basePopupView instanceof PositionPopupView) && !(basePopupView instanceof AttachPopupView) && !(basePopupView instanceof BubbleAttachPopupView)) {
            ArrayList<EditText> editTexts = new ArrayList<>();
            // The first focused EditText in the collected list becomes focusedView; if none has
            // focus it stays null.
            PopupUtils.collectEditTexts(editTexts, basePopupView);
            View focusedView = null;
            Iterator<EditText> it = editTexts.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                EditText editText = it.next();
                if (editText.isFocused()) {
                    focusedView = editText;
                    break;
                }
            }
            // When an implementation view exists, content height is capped at its measured height.
            int contentHeight = basePopupView.getPopupContentView().getHeight();
            int contentWidth = basePopupView.getPopupContentView().getWidth();
            if (basePopupView.getPopupImplView() != null) {
                contentHeight = Math.min(contentHeight, basePopupView.getPopupImplView().getMeasuredHeight());
                Math.min(contentWidth, basePopupView.getPopupImplView().getMeasuredWidth());
            }
            int popupHeight = basePopupView.getMeasuredHeight();
            int focusBottom = 0;
            if (focusedView != null) {
                int[] location = new int[2];
                focusedView.getLocationInWindow(location);
                // Bottom edge of the focused field in window coordinates. For example, a field at
                // y 900 that is 100 tall gives 1000. With no focused field the value stays 0.
                focusBottom = location[1] + focusedView.getMeasuredHeight();
            }
            // Full-screen and drawer popups take the else branch and shift by how far the focused
            // field's bottom plus the base offset passes the popup's height. Center, bottom,
            // part-shadow and other popups are handled inside this branch.
            if (!(basePopupView instanceof FullScreenPopupView) && !(basePopupView instanceof DrawerPopupView)) {
                if (basePopupView instanceof CenterPopupView) {
                    // Example: content 600, popup 2000, base 500 gives (600+2000)/2 + 500 − 2000 =
                    // −200, which max raises to 0. With base 900 the result is 200.
                    offset = Math.max(0, (contentHeight + popupHeight) / 2 + offset - popupHeight);
                } else if (!(basePopupView instanceof BottomPopupView)) {
                    if (basePopupView instanceof PartShadowPopupView) {
                        offset = (int) (focusBottom + offset - popupHeight - basePopupView.getPopupContentView().getTranslationY());
                        if (focusedView == null || offset <= 0) {
                            offset = 0;
                        }
                    } else {
                        offset = 0;
                    }
                }
            } else {
                // Example: focusBottom 1800, base 600, popup 2000 and translationY 0 give a shift
                // of 400. If the content is already at −400, subtracting that gives 800. With no
                // focused field, or a shift of 0 or less, the offset is 0.
                int shift = (int) (focusBottom + offset - popupHeight - basePopupView.getPopupContentView().getTranslationY());
                offset = (focusedView == null || shift <= 0) ? 0 : shift;
            }
            // A negative translationY moves the content up, and an offset of 0 animates it back to
            // rest.
            basePopupView.getPopupContentView().animate().translationY(-offset).setDuration(180L).setInterpolator(new AnimInterpolator()).start();
        }
    }
}
