/*
 * Handles the request for review info. On success, it starts the in-app review flow on the popup's
 * activity and passes that flow's result to ReviewFlowCompleteListener. On failure, it opens the
 * popup's review URL in a browser, records the review event with the delay, marks the review
 * dialog as done so it is not shown again, and dismisses the popup.
 */
package unnamed

import af.widget.gift.AppReviewPopup
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import unnamed.AnalyticsEvents.trackAppReview

class ReviewTaskCompleteListener(
    private val manager: ReviewManager,
    private val popup: AppReviewPopup,
    private val delay: Float
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            task.result.let { reviewInfo ->
                val reviewActivity = popup.activity
                val reviewTask: Task<Void> = manager.launchReviewFlow(reviewActivity, reviewInfo)
                reviewTask.addOnCompleteListener(ReviewFlowCompleteListener(popup))
            }
        } else {
            val reviewErrorCode = (task.exception as ReviewException).errorCode
            val context = popup.context
            AppUtils.helper.openUrlInBrowser(context, popup.reviewUrl)
            trackAppReview(delay,"")
            AppConfigHelper.setActionFirstDone("app_review_dialog")
            popup.dismiss()
        }
    }
}
