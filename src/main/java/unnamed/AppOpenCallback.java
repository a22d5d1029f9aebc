/*
 * Sets the application's startTime to now when an ad reports it was shown, restarting the wait
 * before the next ad.
 */
package unnamed;

public final class AppOpenCallback implements AdShowCallback {
  public final BaseApplication state;

  @Override
  public void onAdShown(boolean flag) {
    if (flag) {
      state.startTime = TimeUtils.now();
    }
  }

  public AppOpenCallback(BaseApplication state) {
    this.state = state;
  }
}
