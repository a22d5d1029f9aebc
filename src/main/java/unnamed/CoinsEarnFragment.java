/*
 * Coin-earning screen with a coin counter, a sign-in button, a watch-ad popup, optional social
 * links and a list of grid-setting items. The "sign" launch argument, read in onAttach, sets
 * signPending, and updateSignButton, run from onResume, consumes it: unsigned today clicks the
 * sign button, already signed clears the flag and opens the watch-ad popup with sign set. Clicks
 * pass through the DoubleClickListener debounce into onNoDoubleClick, which routes by view id to
 * navigation, browser links, the popup or a background job. Coroutines run on the fragment's
 * lifecycle scope.
 */
package unnamed;

import com.lxj.xpopup.core.PopupInfo;
import af.widget.gift.WatchAdsPopup;
import app.popup.DoubleClickListener;
import af.widget.layoutmanager.LinearLayoutManagerWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.lxj.xpopup.core.BasePopupView;

import ggg.dd.databinding.FragmentCoinsEarnBinding;

import java.util.ArrayList;
import java.util.Objects;

import app.search.FragmentHostActivity2;

import timber.log.Timber;

import app.ui.CountUpTextView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CoinsEarnFragment extends LazyLoadFragment<FragmentCoinsEarnBinding> implements DoubleClickListener {
	public static final Companion companion = new Companion();
	public ListTypeAdapter productsAdapter;
	public LinearLayoutManagerWrapper layoutManager;
	/**
	 * While true, ShowWatchAdPopupJob builds no popup.
	 */
	public boolean isPopupShowing = false;
	/**
	 * Cleared only on the already-signed path of updateSignButton.
	 */
	public boolean signPending = false;
	/**
	 * Cancelled and cleared in onDestroyView.
	 */
	public CountDownTimer countDownTimer;


	public static final class Companion {
		/**
		 * Stores the flag under "sign" as a Boolean; onAttach reads it back with getBoolean.
		 */
		public final CoinsEarnFragment newInstance(boolean sign) {
			CoinsEarnFragment coinsEarnFragment = new CoinsEarnFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("sign", sign);
			coinsEarnFragment.setArguments(bundle);
			return coinsEarnFragment;
		}
	}


	@Override
	public final void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		// Missing arguments or a failure while reading them leave signPending false.
		if (getArguments() != null) {
			try {
				Bundle arguments = requireArguments();
				this.signPending = arguments.getBoolean("sign", false);
				Objects.requireNonNull(Timber.Forest);
			} catch (Exception e) {
				Objects.requireNonNull(Timber.Forest);
			}
		}
	}


	@Override
	public final void onDestroyView() {
		Objects.requireNonNull(Timber.Forest);
		// Stops any running timer before the view is torn down and drops the reference.
		CountDownTimer countDownTimer = this.countDownTimer;
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		this.countDownTimer = null;
		super.onDestroyView();
	}


	@Override
	public final void onLazyLoad() {

	}


	/**
	 * Sets up the list with an empty backing list and a provider for SettingGirdItemEntity,
	 * configures the optional social and gift views, then wires the eight clickable views to this
	 * fragment.
	 */
	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		layoutManager = new LinearLayoutManagerWrapper(getContext());
		ArrayList<Object> arrayList = new ArrayList<>();
		productsAdapter = new ListTypeAdapter(arrayList);
		SettingGirdItemProvider settingGridItemBinder = new SettingGirdItemProvider();
		productsAdapter.register(SettingGirdItemEntity.class, settingGridItemBinder, null);
		RecyclerView recyclerView = ((FragmentCoinsEarnBinding) getBinding()).recyclerView;
		LinearLayoutManagerWrapper linearLayoutManagerWrapper = layoutManager;
		if (linearLayoutManagerWrapper == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mProductsLayoutManager");
			throw null;
		}
		recyclerView.setLayoutManager(linearLayoutManagerWrapper);
		RecyclerView recyclerView2 = ((FragmentCoinsEarnBinding) getBinding()).recyclerView;
		ListTypeAdapter listTypeAdapter2 = productsAdapter;
		if (listTypeAdapter2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mProductsAdapter");
			throw null;
		}
		recyclerView2.setAdapter(listTypeAdapter2);
		AppConfigHelper helper = AppConfigHelper.INSTANCE;
		// When isMetaAuthReject is true the social icons and gift layout keep their layout
		// visibility and ViewCreatedJob is not started; click listeners are set either way.
		if (!helper.isMetaAuthReject()) {

			// The tg group value is only tested for blankness, while the fb, ig and twt links must
			// also be non-null to show their icons.
			int i = StringUtils.isBlank(helper.getTgGroup()) ? View.GONE : View.VISIBLE;
			((FragmentCoinsEarnBinding) getBinding()).ivTg.setVisibility(i);
			ImageView imageView = ((FragmentCoinsEarnBinding) getBinding()).ivFb;
			String fbUrl = helper.getFbUrl();
			imageView.setVisibility((fbUrl != null && !StringUtils.isBlank(fbUrl)) ? View.VISIBLE : View.GONE);
			ImageView imageView2 = ((FragmentCoinsEarnBinding) getBinding()).ivIg;
			String igUrl = helper.getIgUrl();
			imageView2.setVisibility((igUrl != null && !StringUtils.isBlank(igUrl)) ? View.VISIBLE : View.GONE);
			ImageView imageView3 = ((FragmentCoinsEarnBinding) getBinding()).ivTwt;
			String twtUrl = helper.getTwtUrl();
			imageView3.setVisibility((twtUrl != null && !StringUtils.isBlank(twtUrl)) ? View.VISIBLE : View.GONE);
			((FragmentCoinsEarnBinding) getBinding()).giftLy.setVisibility(View.VISIBLE);

			// ViewCreatedJob runs on the default dispatcher, off the main thread.
			BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ViewCreatedJob(this, null));
		}
		((FragmentCoinsEarnBinding) getBinding()).watchAdBtn.setOnClickListener(this);
		((FragmentCoinsEarnBinding) getBinding()).signBtn.setOnClickListener(this);
		((FragmentCoinsEarnBinding) getBinding()).goGift.setOnClickListener(this);
		((FragmentCoinsEarnBinding) getBinding()).ivFb.setOnClickListener(this);
		((FragmentCoinsEarnBinding) getBinding()).ivIg.setOnClickListener(this);
		((FragmentCoinsEarnBinding) getBinding()).ivTwt.setOnClickListener(this);
		((FragmentCoinsEarnBinding) getBinding()).ivTg.setOnClickListener(this);
		((FragmentCoinsEarnBinding) getBinding()).goShare.setOnClickListener(this);
	}


	/**
	 * Both read AppConfigHelper again on each resume; updateSignButton also consumes signPending
	 * here.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		updateCoinDisplay();
		updateSignButton();
	}


	/**
	 * Hands the view to the debounce helper; the handling itself is in onNoDoubleClick.
	 */
	@Override
	public final void onClick(View view) {
		DoubleClickListener.Debounce.dispatch(this, view);
	}


	/**
	 * A null view or unmatched id does nothing. The fb, twt and ig links open only when non-null,
	 * while the tg group value goes to the browser helper as is.
	 */
	@Override
	public final void onNoDoubleClick(View view) {
		if (view != null) {
			int id = view.getId();
			if (id == R.id.k9) {
				FragmentHostActivity2.Launcher launcher = FragmentHostActivity2.launcher;
				FragmentActivity themedActivity = requireActivity();
				Intrinsics.checkNotNullExpressionValue(themedActivity, "requireActivity()");
				launcher.startCategoryList(themedActivity);
			} else if (id == R.id.k8) {
				FragmentHostActivity2.Launcher launcher = FragmentHostActivity2.launcher;
				FragmentActivity themedActivity = requireActivity();
				Intrinsics.checkNotNullExpressionValue(themedActivity, "requireActivity()");
				launcher.startSection17(themedActivity);
			} else if (id == R.id.a4m) {
				showWatchAdPopup(false);
			} else if (id == R.id.mj) {
				String fbUrl = AppConfigHelper.INSTANCE.getFbUrl();
				if (fbUrl != null) {
					AppUtils.Utils utils = AppUtils.helper;
					Context requireContext = requireContext();
					Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
					utils.openUrlInBrowser(requireContext, fbUrl);
				}
			} else if (id == R.id.mv) {
				AppUtils.Utils utils = AppUtils.helper;
				Context requireContext = requireContext();
				Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
				utils.openUrlInBrowser(requireContext, AppConfigHelper.INSTANCE.getTgGroup());
			} else if (id == R.id.my) {
				String twtUrl = AppConfigHelper.INSTANCE.getTwtUrl();
				if (twtUrl != null) {
					AppUtils.Utils utils = AppUtils.helper;
					Context requireContext = requireContext();
					Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
					utils.openUrlInBrowser(requireContext, twtUrl);
				}
			} else if (id == R.id.mm) {
				String igUrl = AppConfigHelper.INSTANCE.getIgUrl();
				if (igUrl != null) {
					AppUtils.Utils utils = AppUtils.helper;
					Context requireContext = requireContext();
					Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
					utils.openUrlInBrowser(requireContext, igUrl);
				}
			} else if (id == R.id.xc) {
				// If launching ButtonClickJob throws, the error is logged and hideLoadingDialog
				// runs.
				try {
					BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ButtonClickJob(this, null));
				} catch (Exception e) {
					Objects.requireNonNull(Timber.Forest);
					hideLoadingDialog();
				}
			}
		}
	}


	/**
	 * sign travels through the job into the popup's WatchAdCallback.
	 */
	public final void showWatchAdPopup(boolean sign) {
		BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowWatchAdPopupJob(sign, null));
	}


	/**
	 * Coroutine body for showWatchAdPopup; as an inner class it reads isPopupShowing and the
	 * context from the enclosing fragment, and it completes without suspending.
	 */
	@DebugMetadata(c = "af.fragment.CoinsEarnFragment$showWatchAdPop$1", f = "CoinsEarnFragment.kt", l = {}, m = "invokeSuspend")
	private final class ShowWatchAdPopupJob extends SuspendLambda implements Function2<Object, Object, Object> {
		private final boolean sign;


		ShowWatchAdPopupJob(boolean z, Continuation<? super ShowWatchAdPopupJob> continuation) {
			super(2, (Continuation) continuation);
			this.sign = z;
		}


		// Each launch gets a fresh job carrying the same sign flag.
		@Override
		final public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
			return (Continuation<Unit>) (Continuation) new ShowWatchAdPopupJob(sign, (Continuation) continuation);
		}


		// Creates a new job and runs its body directly with Unit.
		@Override
		public Object invoke(Object obj, Object obj2) {
			ShowWatchAdPopupJob showWatchAdPopupJob = (ShowWatchAdPopupJob) (Object) create((CoroutineScope) obj, (Continuation) obj2);
			Unit unit = Unit.INSTANCE;
			showWatchAdPopupJob.invokeSuspend(unit);
			return unit;
		}


		@Override
		final public Object invokeSuspend(Object obj) {
			CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
			ResultKt.throwOnFailure(obj);
			if (!isPopupShowing) {
				try {
					CoinsEarnFragment.this.requireContext();
					// Popup options: status bar shadow, destroyed on dismiss, dark theme, and back
					// press does not dismiss it.
					PopupInfo xPopup2 = new PopupInfo();
					xPopup2.hasStatusBarShadow = true;
					xPopup2.isDestroyOnDismiss = true;
					xPopup2.isDarkTheme = true;
					xPopup2.isDismissOnBackPressed = Boolean.FALSE;
					Context context = CoinsEarnFragment.this.requireContext();
					Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
					// The popup shows the daily watch-ad coin maximum as text.
					final String num = String.valueOf(AppConfigHelper.INSTANCE.getDailyWatchAdCoinsMaxNum());
					CoinsEarnFragment coinsEarnFragment = CoinsEarnFragment.this;

					WatchAdCallback watchAdCallback = new WatchAdCallback(sign, coinsEarnFragment);
					BasePopupView watchAdsPopup = new WatchAdsPopup(context, num, watchAdCallback);
					watchAdsPopup.popupInfo = xPopup2;
					watchAdsPopup.show();
				} catch (Exception e) {
					// Any failure here, such as requireContext throwing IllegalStateException on a
					// detached fragment, is logged and no popup appears.
					Objects.requireNonNull(Timber.Forest);
				}
			}
			return Unit.INSTANCE;
		}
	}


	/**
	 * Starts CoinDisplayJob on the IO dispatcher and, without waiting, shows the coin value
	 * AppConfigHelper holds now.
	 */
	public final void updateCoinDisplay() {
		BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CoinDisplayJob(this, null));
		final String valueOf = String.valueOf(AppConfigHelper.INSTANCE.getCoin());
		final String obj = ((FragmentCoinsEarnBinding) getBinding()).coinTv.getText().toString();
		try {
			// Animates only when the label already holds a different non-blank value; a blank
			// label, an equal value or unparsable text is set directly. Example: label "120" and
			// coin 150 count up from 120 to 150 in integer mode with duration 1000.
			if (!StringUtils.isBlank(obj) && !Intrinsics.areEqual(obj, valueOf)) {
				CountUpTextView countUpTextView = ((FragmentCoinsEarnBinding) getBinding()).coinTv;
				float parseFloat = Float.parseFloat(obj);
				float parseFloat2 = Float.parseFloat(valueOf);
				countUpTextView.startValue = parseFloat;
				countUpTextView.endValue = parseFloat2;
				countUpTextView.duration = 1000;
				countUpTextView.enableIntegerMode();
				countUpTextView.startAnimation();
			} else {
				((FragmentCoinsEarnBinding) getBinding()).coinTv.setText(valueOf);
			}
		} catch (Exception e) {
			((FragmentCoinsEarnBinding) getBinding()).coinTv.setText(valueOf);
		}
	}


	/**
	 * isSignToday is read once and drives the text, color, enabled state and signPending handling.
	 */
	public final void updateSignButton() {
		boolean z = AppConfigHelper.INSTANCE.isSignToday();
		TextView textView = ((FragmentCoinsEarnBinding) getBinding()).signBtn;
		Resources resources;
		int textRes;
		if (z) {
			// FrameworkData.context must be set before this runs; otherwise this throws.
			Context context = FrameworkData.context;
			if (context != null) {
				resources = context.getResources();
				textRes = R.string.signed_today;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("context");
				throw null;
			}
		} else {
			Context context = FrameworkData.context;
			if (context != null) {
				resources = context.getResources();
				textRes = R.string.sign_get_coins;
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("context");
				throw null;
			}
		}
		textView.setText(resources.getString(textRes));
		// Signed uses color bx and disables the button; unsigned uses sa and keeps it enabled.
		if (z) {
			((FragmentCoinsEarnBinding) getBinding()).signBtn.setTextColor(getResources().getColor(R.color.bx, null));
		} else {
			((FragmentCoinsEarnBinding) getBinding()).signBtn.setTextColor(getResources().getColor(R.color.sa, null));
		}
		((FragmentCoinsEarnBinding) getBinding()).signBtn.setEnabled(!z);
		// performClick runs the button's listener synchronously and leaves signPending true, so a
		// later call after signing takes the popup branch.
		if (signPending) {
			if (!z) {
				((FragmentCoinsEarnBinding) getBinding()).signBtn.performClick();
			} else {
				signPending = false;
				showWatchAdPopup(true);
			}
		}
	}
}
