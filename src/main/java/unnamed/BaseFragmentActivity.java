/*
 * Base activity that gives its subclasses a shared loading dialog, event tracking and the ad flows
 * for removing ads, reward ads and coin ads. Subclasses supply their layout through
 * createContentView, which onCreate installs before it sets up the action bar. One LoadingDialog
 * per activity is built on first use by showLoadingDialog, reused by later calls, hidden by
 * dismissDialog and released in onDestroy. The remove-ad and coin-ad flows show that dialog first
 * and leave it to their listeners to dismiss it. Ad work goes through the provider returned by
 * AdManager2 and is launched on the activity's lifecycle scope.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Objects;

import anime.free.hd.R;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class BaseFragmentActivity extends FragmentActivity {
    /**
     * Null until the first showLoadingDialog call, then reused; onDestroy resets it to null.
     */
    public LoadingDialog loadingDialog;

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "super.getResources()");
        // Each call overwrites the resources' configuration with Configuration.setToDefaults
        // values, such as a font scale of 1.0, so anything read through this method ignores the
        // device font-size setting.
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass view is set before the action bar is touched, and createContentView is
        // called once per onCreate.
        setContentView(createContentView());
        // Some themes have no action bar; in that case no up indicator is set.
        if (getActionBar() != null) {
            ActionBar actionBar = getActionBar();
            Intrinsics.checkNotNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.fc);
            ActionBar actionBar2 = getActionBar();
            Intrinsics.checkNotNull(actionBar2);
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed, then the reference is cleared, so a destroyed activity no
        // longer holds the window.
        LoadingDialog loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
        this.loadingDialog = null;
    }

    /**
     * Called once from onCreate; the view it returns becomes the whole content of the activity.
     */
    public abstract View createContentView();

    public final void trackEvent(String eventId) {
        // Runs on the IO dispatcher inside the lifecycle scope, so tracking stays off the main
        // thread and is cancelled along with the activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LaunchChildModelCoroutine(eventId, "1", null));
    }

    public final void showLoadingDialog(String msg, boolean cancelable) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The first call builds the dialog from a Builder. Later calls reuse it and only change
        // its message text and whether it can be cancelled.
        Dialog loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 == null) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
            builder.message = msg;
            builder.cancelable = cancelable;
            this.loadingDialog = new LoadingDialog(builder.context, builder);
        } else {
            // Updates the message view inside the existing dialog in place, instead of building a
            // new dialog.
            TextView tv_message = (TextView) loadingDialog2.findViewById(R.id.x_);
            tv_message.setText(msg);
            loadingDialog2.setCancelable(cancelable);
        }
        Boolean bool = null;
        LoadingDialog loadingDialog3 = this.loadingDialog;
        // Both branches have set loadingDialog by this point, so the isShowing check runs against
        // the current dialog.
        Boolean valueOf = loadingDialog3 != null ? Boolean.valueOf(loadingDialog3.isShowing()) : bool;
        Intrinsics.checkNotNull(valueOf);
        // Calls show only when the dialog is hidden, so calling this method twice in a row does
        // not show it twice.
        if (!valueOf.booleanValue()) {
            LoadingDialog loadingDialog4 = this.loadingDialog;
            if (loadingDialog4 != null) {
                loadingDialog4.show();
            }
        }
    }

    public final void dismissDialog() {
        // Does nothing when no dialog exists or the dialog is hidden. The dialog is kept for
        // reuse, unlike in onDestroy.
        LoadingDialog loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 != null) {
            Intrinsics.checkNotNull(loadingDialog2);
            if (loadingDialog2.isShowing()) {
                LoadingDialog loadingDialog3 = this.loadingDialog;
                if (loadingDialog3 != null) {
                    loadingDialog3.dismiss();
                }
            }
        }
    }

    /** The loading dialog under the name its Kotlin callers use (LazyLoadFragment, SyncDeviceCoroutine). */
    public final void showDialog(String msg, boolean cancelable) {
        showLoadingDialog(msg, cancelable);
    }

    /**
     * Shows the shared loading text, and the dialog can be cancelled.
     */
    public final void showDialog() {
        showLoadingDialog(getString(R.string.loading), true);
    }

    public final void loadAd(String gift_id) {
        Objects.requireNonNull(Timber.Forest);
        // Posts the gift id through ApiRepository; AdDataCallback receives the CoinEventEntity
        // response.
        ApiRepository.INSTANCE.postGift(gift_id, this, new AdDataCallback());
    }

    /**
     * Ignores every argument except the activity and always shows the loading text with cancelable
     * true. For example, (this, null, false, 3, null) still yields a dialog that can be cancelled.
     */
    public static void showLoadingDialog$default(BaseFragmentActivity baseFragmentActivity, String str, boolean z, int i, Object obj) {
        String loading = baseFragmentActivity.getString(R.string.loading);
        Intrinsics.checkNotNullExpressionValue(loading, "getString(R.string.loading)");
        baseFragmentActivity.showLoadingDialog(loading, true);
    }

    /**
     * Starts the remove-ad flow. finishFun reaches RemoveAdCallback and runs only after the reward
     * is earned.
     */
    public final void requestRemoveAd(Function0<Unit> factory) {
        Intrinsics.checkNotNullParameter(factory, "finishFun");
        // Coroutine body for the remove-ad flow. It has no suspension points, so it runs to the
        // end once started.
        @DebugMetadata(c = "af.base.BaseFragmentActivity$requestRemoveAd$1", f = "BaseFragmentActivity.kt", l = {}, m = "invokeSuspend")
        final class RequestRemoveAdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object o) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                Objects.requireNonNull(Timber.Forest);
                // Logs the request before any UI work, so the attempt is counted even when no ad
                // provider exists.
                AnalyticsEvents.logEvent("R_AD");
                // The dialog stays up until RemoveAdCallback's opened or failed handler dismisses
                // it.
                BaseFragmentActivity.showLoadingDialog$default(BaseFragmentActivity.this, null, false, 3, null);
                RemoveAdCallback removeAdCallback = new RemoveAdCallback(BaseFragmentActivity.this, factory);
                AdIdProvider adIdProvider = AdManager2.getAdIdProvider();
                // With no provider, nothing is loaded and no listener fires.
                if (adIdProvider != null) {
                    BaseFragmentActivity activity = BaseFragmentActivity.this;
                    adIdProvider.loadAd(activity, new RemoveAdAdListener(activity, removeAdCallback), AdType.REMOVE_AD);
                }
                return Unit.INSTANCE;
            }

            public RequestRemoveAdLambda(Function0<Unit> finishFun, Continuation<? super RequestRemoveAdLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
                // Each start gets a fresh instance that captures the same finishFun.
                return (Continuation<Unit>) (Continuation) new RequestRemoveAdLambda(factory, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                // create builds a fresh instance, and invokeSuspend then runs it directly with
                // Unit, because the body never suspends.
                RequestRemoveAdLambda lambda = (RequestRemoveAdLambda) (Object) create((CoroutineScope) o, (Continuation) o1);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
        // An empty context keeps the lifecycle scope's own dispatcher, so the dialog and ad calls
        // run on the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestRemoveAdLambda(factory, null));
    }

    /**
     * Loads an ad of the given type without showing any dialog. When the ad has loaded,
     * RewardedAdListener passes it to jsonObjectConsumer.
     */
    public final void prepareRewardAd(final AdType adType, final Function1<Object, Unit> jsonObjectConsumer) {
        Intrinsics.checkNotNullParameter(adType, "type");
        Objects.requireNonNull(Timber.Forest);
        @DebugMetadata(c = "af.base.BaseFragmentActivity$prepareRewardAd$1", f = "BaseFragmentActivity.kt", l = {}, m = "invokeSuspend")
        final class PrepareRewardAdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            public PrepareRewardAdLambda(AdType type, Function1<Object, Unit> callback, Continuation<? super PrepareRewardAdLambda> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new PrepareRewardAdLambda(adType, jsonObjectConsumer, (Continuation) continuation);
            }

            @Override
            public final Object invokeSuspend(Object o) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                AdManager2 adManager = AdManager2.INSTANCE;
                // Nothing is requested until AdManager2 reports that it is initialized and has a
                // provider; in that case the consumer is never called.
                if (adManager.isInitialized()) {
                    AdIdProvider adIdProvider = adManager.getAdIdProvider();
                    if (adIdProvider != null) {
                        adIdProvider.loadAd(BaseFragmentActivity.this, new RewardedAdListener(jsonObjectConsumer), adType);
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Object invoke(Object o, Object o1) {
                // Same pattern as the remove-ad lambda: create a fresh instance, then run its body
                // directly.
                PrepareRewardAdLambda lambda = (PrepareRewardAdLambda) (Object) create((CoroutineScope) o, (Continuation) o1);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
        // Launched on the lifecycle scope, so the request is tied to this activity's lifetime.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrepareRewardAdLambda(adType, jsonObjectConsumer, null));
    }

    /**
     * The watch-ads-for-coins reward ad (RequestWatchCoinAdCoroutine): shows the loading dialog and
     * asks the ad provider for the ad; finishFun runs only once the reward is earned.
     */
    public final void watchCoinAdInFragmentActivity(Function0<Unit> finishFun) {
        // Shows the dialog before the provider lookup, so the user sees progress while the ad is
        // being fetched.
        showLoadingDialog$default(this, null, false, 3, null);
        AdIdProvider provider = AdManager2.getAdIdProvider();
        // Without a provider, the dialog is closed at once so it cannot stay on screen.
        if (provider == null) {
            dismissDialog();
            return;
        }
        // The first lambda only dismisses the dialog; CoinRewardAdListener receives it together
        // with finishFun.
        provider.showRewardAd(this, new CoinRewardAdListener(() -> {
            dismissDialog();
            return Unit.INSTANCE;
        }, finishFun), AdType.NEW_REWORD);
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The context from LanguageManager.attach becomes this activity's base context, so
        // resources resolve against it.
        super.attachBaseContext(LanguageManager.attach(context));
    }
}
