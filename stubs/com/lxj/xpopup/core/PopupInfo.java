// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/** Options of one popup; BasePopupView reads them when it shows. */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public View atView;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public int offsetX;
    public int offsetY;
    public Boolean isMoveUpToKeyboard = true;
    public PopupPosition popupPosition;
    public Boolean hasStatusBarShadow = false;
    public boolean isRequestFocus = true;
    public boolean isViewMode;
    public boolean isDarkTheme;
    public boolean isDestroyOnDismiss;
    public boolean isLightStatusBar;
    public boolean enableDrag = true;
    public boolean isClickThrough;
    public boolean isTouchThrough;
    public boolean isCenterHorizontal;
}
