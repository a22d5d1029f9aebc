/*
 * Runs one of five deferred actions on the object in target, chosen by kind. 0 shows the network
 * error string from a video list fragment as a toast, 1 may send ON_PAUSE and ON_STOP events
 * through owner.K, 2 passes a CoroutineWorker to CoroutineWorker.b, and 3 calls onLoadTimeout on a
 * load operation state. Any other value hides the custom view of a player web view's chrome
 * client. target must have the type of its kind's branch.
 */
package unnamed;

import android.webkit.WebChromeClient;

import androidx.work.CoroutineWorker;

import anime.free.hd.R;

import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.webplayer.WebPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable3(Object obj, int i) {
        this.target = obj;
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ToastExtKt.showToast(((YouGuoVideoListFragment) this.target).getResources().getString(R.string.net_error));
                return;
            case 1: {
                androidx.lifecycle.j_2 owner = (androidx.lifecycle.j_2) this.target;
                androidx.lifecycle.j_2.b_2 companion = androidx.lifecycle.j_2.N;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // ON_PAUSE goes out only when G is 0, and then H is set.
                if (owner.G == 0) {
                    owner.H = true;
                    owner.K.f(androidx.lifecycle.d_2.a_2.ON_PAUSE);
                }
                if (owner.F == 0 && owner.H) {
                    owner.K.f(androidx.lifecycle.d_2.a_2.ON_STOP);
                    owner.I = true;
                }
                return;
            }
            case 2:
                CoroutineWorker.b((CoroutineWorker) this.target);
                return;
            case 3:
                ((LoadOperationState) this.target).onLoadTimeout();
                return;
            default: {
                WebPlayer.VideoWebView videoWebView = (WebPlayer.VideoWebView) this.target;
                WebPlayer.VideoWebView.Companion companion = WebPlayer.VideoWebView.Companion.INSTANCE;
                Intrinsics.checkNotNullParameter(videoWebView, "this$0");
                WebChromeClient webChromeClient = videoWebView.chromeClient;
                // A web view with no chrome client is left as it is.
                if (webChromeClient != null) {
                    webChromeClient.onHideCustomView();
                }
                return;
            }
        }
    }
}
