/*
 * onLazyLoad has nothing to load. All the work happens in the post button's click handler, which
 * checks the text, disables the button while the request runs and then reacts to the server's
 * answer.
 */
package unnamed

import android.os.Bundle
import android.view.View
import anime.free.hd.R
import ggg.dd.databinding.FragmentSuggestBinding

/**
 * The feedback screen (FragmentHostActivity2 type 5, titled suggest_title): the typed text is
 * posted to the app's server as a message; on success the screen closes, on a failure the
 * server's message shows and the text stays.
 */
class FavoriteFragment : LazyLoadFragment<FragmentSuggestBinding>() {
    override fun onLazyLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnPost.setOnClickListener {
            // Trimmed, so text made only of spaces counts as empty.
            val text = binding.edtText.text.toString().trim()
            if (text.isEmpty()) {
                // Empty text only shows the title string as a hint and sends nothing.
                AnalyticsHub.showToast(R.string.suggest_title)
                return@setOnClickListener
            }
            // Disabled until the answer arrives, so a second tap cannot post the same text twice.
            binding.btnPost.isEnabled = false
            ApiRepository.postMessage(text, 0, this, object : ResponseObserver<String>() {
                override fun onSuccess(result: String?) {
                    AnalyticsHub.showToast(R.string.suggest_success)
                    // activity is null once the fragment has left, and then nothing is closed.
                    activity?.finish()
                }

                override fun onFailure(code: Int, message: String?) {
                    // Re-enabled only on failure, because on success the screen closes.
                    binding.btnPost.isEnabled = true
                    AnalyticsHub.showToast(message)
                }
            })
        }
    }
}
