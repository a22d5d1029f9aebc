// Stand-in for the m3u8 library (com.jeffmony.m3u8library), which no registry serves: own code written from the app's callers.
package com.jeffmony.m3u8library.listener;

/** Told of a merge's progress (0 to 100), its failure or its end; called on the main thread. */
public interface IVideoTransformListener {
    void onTransformProgress(float progress);

    void onTransformFailed(Exception e);

    void onTransformFinished();
}
