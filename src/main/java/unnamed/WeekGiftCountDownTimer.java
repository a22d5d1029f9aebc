/*
 * Counts down in one-second steps and passes the remaining whole seconds to
 * WeekGiftFragment.access$reportTime on each tick. On finish it reports zero and clears the
 * fragment's timer field.
 */
package unnamed;

import android.os.CountDownTimer;

public final class WeekGiftCountDownTimer extends CountDownTimer {
    public final WeekGiftFragment fragment;

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 59500 ms remaining reports 59.
        WeekGiftFragment.access$reportTime(this.fragment, millisUntilFinished / 1000);
    }

    @Override
    public final void onFinish() {
        WeekGiftFragment.access$reportTime(this.fragment, 0L);
        // Clearing the field lets StartCountDownCoroutine create and start a new timer on the next
        // startCountDown call.
        this.fragment.countDownTimer = null;
    }

    public WeekGiftCountDownTimer(WeekGiftFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }
}
