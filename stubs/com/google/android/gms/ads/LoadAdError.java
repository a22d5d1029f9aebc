// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: not its code. It loads nothing from a network; every ad request ends in "no fill" through the callbacks.
package com.google.android.gms.ads;

/** Why an ad did not load. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
