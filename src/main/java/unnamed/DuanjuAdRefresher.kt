/*
 * Shows a banner ad with a countdown on the short-drama detail screen. It acts only when the
 * fragment is visible, not ad-free, allowed by config, and the ad layout is hidden. The ad layout
 * and circular progress are shown and the close button is hidden. A countdown of the configured
 * seconds then starts, and DuanjuCountdownListener receives its events.
 */
package unnamed

import android.app.Activity
import android.view.View
import ggg.dd.databinding.FragmentDuanjuBinding
import progress.CountdownUnit
import kotlin.jvm.internal.Lambda
import unnamed.AdType as AdSize

class DuanjuAdRefresher(private val fragment: DuanjuDetailFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val settings = AppConfigHelper
        // Requiring adLy to be GONE keeps a second call from restarting an ad that is already on
        // screen.
        if (fragment.isVisible && !fragment.isAdFree && settings.isShowDuanJuYsAd() && (fragment.binding as FragmentDuanjuBinding).adLy.visibility == View.GONE) {
            // The next-show record is updated before the display time is read.
            settings.updateNextShowDjYsAd()
            val showTime = settings.getDjYsAdShowTime2Close()
            (fragment.binding as FragmentDuanjuBinding).adLy.visibility = View.VISIBLE
            (fragment.binding as FragmentDuanjuBinding).progressCircular.visibility = View.VISIBLE
            (fragment.binding as FragmentDuanjuBinding).close.visibility = View.GONE
            AdManager2.getAdIdProvider()?.showAd(fragment.context as Activity, (fragment.binding as FragmentDuanjuBinding).adViewLy, AdSize.BANNER)
            (fragment.binding as FragmentDuanjuBinding).progressCircular.progress = 0.0f
            (fragment.binding as FragmentDuanjuBinding).progressCircular.configure(DuanjuCountdownListener(fragment), showTime.toLong(), CountdownUnit.SECONDS, showTime.toLong())
            (fragment.binding as FragmentDuanjuBinding).progressCircular.progress = 0.0f
            (fragment.binding as FragmentDuanjuBinding).progressCircular.start()
        }
    }
}
