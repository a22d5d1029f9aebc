// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: not its code. It loads nothing from a network; every ad request ends in "no fill" through the callbacks.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/** The media of a native ad. */
public interface MediaContent {
    boolean hasVideoContent();

    Drawable getMainImage();
}
