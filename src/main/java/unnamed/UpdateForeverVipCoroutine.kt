/*
 * Refreshes the invitation progress timeline. When VipUtils.isForeverVip() is true, the step view
 * is hidden. Otherwise it is filled with one step per invite count up to maxLength, and each
 * step's state and marker come from its position relative to currentStep. In both cases, once the
 * view is updated, a background refresh of the referral count is launched in the fragment's
 * lifecycle scope.
 */
package unnamed

import unnamed.AppConfigHelper as VipUtils
import com.joketng.timelinestepview.adapter.StepListAdapter
import com.joketng.timelinestepview.StepState
import com.joketng.timelinestepview.StepOrientation
import com.joketng.timelinestepview.StepItem
import com.joketng.timelinestepview.StepDisplayMode
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import com.joketng.timelinestepview.view.TimeLineStepView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun InvitationFragment.updateForeverVipCoroutine(currentStep: Int)
{
    // The check runs on the caller's dispatcher before the switch to Main, and its result stays in
    // hasLoaded.
    hasLoaded = VipUtils.isForeverVip()
    withContext(Dispatchers.Main) {
        if (hasLoaded) {
            binding.rvVertical.visibility = View.GONE
        } else {
            val data = ArrayList<StepItem>()
            // Steps are numbered from 1, so a maxLength of 0 or less gives an empty list.
            for (i in 1..maxLength) {
                val part1 = "$i" + getString(R.string.people)
                // Only the last step shows the forever-VIP text; each earlier step shows "+7"
                // followed by the day string.
                val part2 =
                    if (i == maxLength) getString(R.string.forever_vip) else "+7 ${getString(R.string.day)}"
                // For example, with currentStep 3, steps 1 and 2 are ACTIVE, step 3 is CURRENT and
                // later steps are INACTIVE; a currentStep of 0 leaves every step INACTIVE.
                val state =
                    if (i < currentStep)
                        StepState.ACTIVE
                    else if (i == currentStep)
                        StepState.CURRENT
                    else
                        StepState.INACTIVE

                // The reward text takes the first slot and the people count the third, and the
                // other two slots are empty.
                data.add(StepItem(part2, "", part1, "", state))
            }
            binding.rvVertical.initData(
                data,
                StepOrientation.CENTER_HORIZONTAL,
                object : TimeLineStepView.OnInitDataCallBack {
                    // Every bound step gets the same title and content colours, and its content
                    // text is set to 24sp.
                    override fun onBindDataViewHolder(holder: StepListAdapter.StepHolder) {
                        val context = FrameworkData.context
                        holder.leftTitle.setTextColor(ContextCompat.getColor(context, R.color.va))
                        holder.rightTitle.setTextColor(ContextCompat.getColor(context, R.color.va))
                        holder.leftContent.setTextColor(ContextCompat.getColor(context, R.color.bx))
                        holder.rightContent.setTextColor(ContextCompat.getColor(context, R.color.bx))
                        holder.leftContent.textSize = 24F
                        holder.rightContent.textSize = 24F

                    }

                    override fun createCustomView(leftLayout: ViewGroup, rightLayout: ViewGroup, holder: StepListAdapter.StepHolder?) {

                    }
                })
            with(binding.rvVertical)
            {
                setLayoutType(StepDisplayMode.ALL)
                // Each drawable is force-unwrapped, so a missing resource throws here.
                setMarkStart(ContextCompat.getDrawable(FrameworkData.context, R.drawable.l0)!!)
                setMarkActive(ContextCompat.getDrawable(FrameworkData.context, R.drawable.ky)!!)
                setMarkEnd(ContextCompat.getDrawable(FrameworkData.context, R.drawable.kv)!!)
                setMarkInActive(ContextCompat.getDrawable(FrameworkData.context, R.drawable.ku)!!)
                // Current and inactive steps use the same marker drawable.
                setMarkCurrent(ContextCompat.getDrawable(FrameworkData.context, R.drawable.ku)!!)
                setLineActiveColor(ContextCompat.getColor(FrameworkData.context, R.color.bg))
                setLineInActiveColor(ContextCompat.getColor(FrameworkData.context, R.color.bf))
                setIsCustom(false)
            }
        }
        // Launching on IO in the fragment's lifecycle scope lets the count refresh run without
        // suspending this function, and it is cancelled with the fragment's lifecycle.
        this@updateForeverVipCoroutine.lifecycleScope.launch(Dispatchers.IO) {
            updateReferCount()
        }
    }
}
