/*
 * Chains the review popup's steps. A user's rating starts the Play in-app review request, and that
 * request's completion listener, ReviewTaskCompleteListener, receives the manager, the popup and
 * the rating. ReviewFlowCompleteListener closes the popup when a review flow task finishes.
 */
package unnamed

import af.widget.gift.AppReviewPopup
import android.view.View
import android.widget.RatingBar
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The review popup's stars: a rating by the user shows [progress] and asks Play for the in-app
 * review flow; ReviewTaskCompleteListener goes on with the rating.
 */
class RatingChangeListener(private val popup: AppReviewPopup, private val progress: View) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Rating changes made in code start nothing; only a change by the user does.
        if (!fromUser) return
        progress.visibility = View.VISIBLE
        val manager = ReviewManagerFactory.create(popup.context)
        manager.requestReviewFlow().addOnCompleteListener(ReviewTaskCompleteListener(manager, popup, rating))
    }
}

/** The end of the in-app review flow: the review dialog counts as done and the popup closes. */
class ReviewFlowCompleteListener(private val popup: AppReviewPopup) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // Runs on any completion, success or failure, since the task's result is never checked.
        AppConfigHelper.setActionFirstDone("app_review_dialog")
        popup.dismiss()
    }
}
