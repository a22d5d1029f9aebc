/*
 * Implements VideoCallback with an onVideoSelected that ignores every video.
 */
package app.popup;

import unnamed.VideoCallback;
import unnamed.Video;

public final class NoOpCallback implements VideoCallback {
    public NoOpCallback() {}
  
    @Override public void onVideoSelected(Video video) {
    }
  }
