/*
 * Base screen that every activity subclass builds on. onCreate sets the subclass's content view
 * and then starts the screen's optional AdSession. The class keeps one lazily created
 * LoadingDialog that it reuses and dismisses across calls. The reward-ad flows show that dialog
 * before asking the ad provider for an ad, and the listeners built for each flow hide it again and
 * run the caller's finish callback. Resources are forced back to default configuration, and the
 * base context is wrapped by LanguageManager.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.search.WelcomeActivity;

import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created on first use by showProgressDialog and reused after that; onDestroy sets it to null.
     */
    public LoadingDialog progressDialog;
    /**
     * Set in initAdSession from createAdSession; stays null for screens that return none.
     */
    public AdSession activeAdSession;

    public abstract View createContentView();

    /** The screen's ad session; none unless a screen makes one. */
    public AdSession createAdSession() {
        return null;
    }

    /**
     * Ignores every argument except the activity. It always shows the localized loading text as a
     * cancelable dialog, and it throws if FrameworkData.context has not been set yet.
     */
    public static void showLoading$default(BaseActivity baseActivity, String str, boolean z, int i, Object obj) {
        Context context = FrameworkData.context;
        if (context != null) {
            String string = context.getString(anime.free.hd.R.string.loading);
            Intrinsics.checkNotNullExpressionValue(string, "FrameworkData.context.getString(R.string.loading)");
            baseActivity.showProgressDialog(string, true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    /** The loading dialog with the loading text, as the Kotlin screens call it. */
    public final void showLoading() {
        showLoading$default(this, null, false, 3, null);
    }

    public final void showProgressDialog() {
        showLoading();
    }

    public final void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Launches a coroutine on this screen's lifecycle scope. The coroutine records the "R_AD"
     * event, shows the loading dialog and asks the ad provider to load a REMOVE_AD rewarded ad.
     * RewardedAdLoadCallback carries finishFun to the later load and show steps. When no provider
     * exists, no ad is requested.
     */
    public final void requestRemoveAd(Function0<Unit> finishFun) {
        Intrinsics.checkNotNullParameter(finishFun, "finishFun");
        @DebugMetadata(c = "af.base.BaseActivity$requestRemoveAd$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
        final class RemoveAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                Objects.requireNonNull(Timber.Forest);
                AnalyticsEvents.trackEvent("R_AD");
                showLoading$default(BaseActivity.this, null, false, 3, null);
                RemoveAdCallback2 removeAdCallback = new RemoveAdCallback2(BaseActivity.this, finishFun);
                AdIdProvider provider = AdManager2.getAdIdProvider();
                if (provider != null) {
                    BaseActivity activity = BaseActivity.this;
                    provider.loadRewardedAd(activity, new RewardedAdLoadCallback(activity, removeAdCallback), AdType.REMOVE_AD);
                }
                return Unit.INSTANCE;
            }

            public RemoveAdCoroutine(Continuation<? super RemoveAdCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                // The first argument is ignored; each call builds a fresh coroutine with only the
                // given continuation.
                return (Continuation<Unit>) (Continuation) new RemoveAdCoroutine((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // Builds the coroutine and runs its body at once with Unit, because the body never
                // suspends.
                RemoveAdCoroutine coroutine = (RemoveAdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
        // Because it is tied to the lifecycle scope, the coroutine is cancelled with this
        // activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveAdCoroutine(null));
    }

    /**
     * The watch-ads-for-coins reward ad (RequestWatchCoinAdCoroutine): shows the loading dialog and
     * asks the ad provider for the ad; finishFun runs only once the reward is earned.
     */
    public final void watchCoinAdInActivity(Function0<Unit> finishFun) {
        showLoading();
        AdIdProvider provider = AdManager2.getAdIdProvider();
        // With no ad provider, the dialog that was just shown is hidden again and finishFun never
        // runs.
        if (provider == null) {
            dismissProgressDialog();
            return;
        }
        // The lambda hides the loading dialog for the listener, and finishFun is passed on
        // unchanged for the reward step.
        provider.showRewardAd(this, new CoinRewardAdListener(() -> {
            dismissProgressDialog();
            return Unit.INSTANCE;
        }, finishFun), AdType.NEW_REWORD);
    }

    @Override
    public void attachBaseContext(Context context) {
        // LanguageManager wraps the context before the activity keeps it, so every resource lookup
        // goes through the wrapped context.
        super.attachBaseContext(LanguageManager.attach(context));
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "super.getResources()");
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // Each call writes a default Configuration into the shared Resources before returning it.
        // Any override applied earlier is reset every time resources are read.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is bound to this activity, so it is dismissed and the reference cleared.
        // Nothing can show it after destruction.
        LoadingDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Objects.requireNonNull(Timber.Forest);
        if (this instanceof WelcomeActivity) {
            Objects.requireNonNull(Timber.Forest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(Timber.Forest);
        if (this instanceof WelcomeActivity) {
            Objects.requireNonNull(Timber.Forest);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Runs the back action first and then returns the superclass result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public final void dismissAdSession() {
        AdSession adSession = this.activeAdSession;
        if (adSession != null) {
            adSession.dismiss();
        }
    }

    public final void dismissProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so calling this with no dialog or a
        // hidden one does nothing.
        LoadingDialog dialog = this.progressDialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                LoadingDialog dialog2 = this.progressDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        }
    }

    public final void launchChildModel(long j, String child) {
        Intrinsics.checkNotNullParameter(child, "child");
        AppConfigHelper appConfigHelper = AppConfigHelper.INSTANCE;
        // Turns the numeric type into a model name that must not be null. The child string and
        // that name then go to a coroutine on the IO dispatcher.
        String modelNameByType = appConfigHelper.getModelNameByType(j);
        Intrinsics.checkNotNullParameter(modelNameByType, "name");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LaunchChildModelCoroutine(modelNameByType, child, null));
    }

    public void initAdSession() {
        // Ad sessions are only prepared and started when the subclass returns one. prepare always
        // runs before start.
        this.activeAdSession = createAdSession();
        AdSession adSession = this.activeAdSession;
        if (adSession != null) {
            adSession.prepare();
            AdSession adSession2 = this.activeAdSession;
            Intrinsics.checkNotNull(adSession2);
            adSession2.start();
        }
    }

    public final void logAdEvent(String str) {
        Timber.Forest forest = Timber.Forest;
        Objects.requireNonNull(forest);
        // Posts the gift code with ModelParseCallback as the response observer; the remove-ad
        // reward passes "602".
        ApiRepository.INSTANCE.postGift(str, this, new ModelParseCallback());
    }

    /**
     * Reuses the existing dialog by updating its text view and cancelable flag, or builds one
     * through LoadingDialog.Builder. It then calls show only when the dialog is not already
     * showing, so repeated calls never stack dialogs.
     */
    public final void showProgressDialog(String msg, boolean cancelable) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Dialog dialog = this.progressDialog;
        if (dialog == null) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
            builder.message = msg;
            builder.cancelable = cancelable;
            this.progressDialog = new LoadingDialog(builder.context, builder);
        } else {
            ((TextView) dialog.findViewById(anime.free.hd.R.id.x_)).setText(msg);
            dialog.setCancelable(cancelable);
        }
        LoadingDialog loadingDialog = this.progressDialog;
        // progressDialog is non-null after the branch above, so the null check here always passes.
        Boolean valueOf = loadingDialog != null ? Boolean.valueOf(loadingDialog.isShowing()) : null;
        Intrinsics.checkNotNull(valueOf);
        if (!valueOf.booleanValue()) {
            LoadingDialog loadingDialog2 = this.progressDialog;
            if (loadingDialog2 != null) {
                loadingDialog2.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must exist before initAdSession, because an ad session may rely on the
        // screen's views.
        setContentView(createContentView());
        initAdSession();
    }
}
