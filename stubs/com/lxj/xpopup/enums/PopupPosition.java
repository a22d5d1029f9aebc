// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: own code written from the app's callers.
package com.lxj.xpopup.enums;

/** Where a drawer or positioned popup sits. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
