/*
 * Callable action that shows a timed banner ad panel on the short-drama tab fragment. When
 * invoked, it checks fragment visibility, the hidden flag, the config switch and that the panel is
 * not already showing. Then it records the next show time, reveals the panel with a progress ring
 * in place of the close button, requests a banner into the ad container and starts a countdown
 * whose end goes to AdCountdownEnd.
 */
package unnamed

import android.app.Activity
import android.view.View
import ggg.dd.databinding.FragmentDuanjuTablayoutBinding
import progress.CountdownUnit
import timber.log.Timber

/**
 * 短追剧页面AD显示
 */
class ShowDuanjuAdAction(private val filed: DuanjuTabFragment) : () -> Unit {
    override fun invoke() {
        Timber.d("${AppConfigHelper.isShowDuanJuYsAd()},${filed.isAdHidden},view visible:${filed.isVisible}")
        // Requiring the panel to be GONE keeps repeated invocations from restarting an ad that is
        // already on screen.
        if (filed.isVisible && !filed.isAdHidden && AppConfigHelper.isShowDuanJuYsAd()
            && (filed.binding as FragmentDuanjuTablayoutBinding).adLy.visibility == View.GONE
        ) {
            //更新下次显示时间
            AppConfigHelper.updateNextShowDjYsAd()
            val closeTime = AppConfigHelper.getDjYsAdShowTime2Close()
            (filed.binding as FragmentDuanjuTablayoutBinding).adLy.visibility = View.VISIBLE
            (filed.binding as FragmentDuanjuTablayoutBinding).progressCircular.visibility =
                View.VISIBLE
            (filed.binding as FragmentDuanjuTablayoutBinding).close.visibility = View.GONE
            // A null provider skips only the request; the panel and countdown still run.
            AdManager2.getAdIdProvider()?.loadAd(
                filed.context as Activity,
                (filed.binding as FragmentDuanjuTablayoutBinding).adViewLy,
                AdFormat.BANNER
            )
            (filed.binding as FragmentDuanjuTablayoutBinding).progressCircular.progress = 0F
            (filed.binding as FragmentDuanjuTablayoutBinding).progressCircular.configure(
                AdCountdownEnd(filed),
                closeTime,
                CountdownUnit.SECONDS,
                closeTime
            )
            (filed.binding as FragmentDuanjuTablayoutBinding).progressCircular.progress = 0F
            (filed.binding as FragmentDuanjuTablayoutBinding).progressCircular.start()
        }
    }

}
