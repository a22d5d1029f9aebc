/*
 * Shows a two-column list of coin events, the user's coin balance and a redeem-code box, and
 * drives an ad view. onViewCreated wires the adapter, status layout, and click and text listeners,
 * then calls refreshVipEvents. The request in loadVipEvents fills the adapter and picks the empty,
 * error or content layout. onResume re-fetches user info, which stores the coin count in
 * AppConfigHelper and animates coinTv toward it; ad calls follow onResume, onPause and
 * onDestroyView. Clicks pass through a debounce before onNoDoubleClick routes them by view id.
 */
package unnamed;

import com.chad.library.adapter.base.BaseBinderAdapter;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import anime.free.hd.R;

import app.popup.DoubleClickListener;
import app.search.FragmentHostActivity2;
import app.ui.CountUpTextView;

import ggg.dd.databinding.FragmentVipBuyBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

public final class VipBuyFragment extends LazyLoadFragment<FragmentVipBuyBinding> implements TextWatcher, DoubleClickListener {

    public static final int   LOADING_NONE = 0;

    /**
     * mAdapter, statusLayoutManager and layoutManager are created in onViewCreated and are null
     * before it, so the load callbacks and refresh methods depend on onViewCreated having run
     * first.
     */
    public BaseBinderAdapter    mAdapter;
    public StatusLayoutManager statusLayoutManager;
    public GridLayoutManagerWrapper  layoutManager;

    public final void loadVipEvents() {
        Timber.d("");
        // Clearing before the request means a refresh never appends to earlier results; until the
        // response arrives the adapter holds an empty list.
        mAdapter.setList(new ArrayList<>());
        ApiRepository.INSTANCE.getVipEvents(this,
            new ResponseObserver<List<CoinEventEntity>>() {
                @Override public Type getType2() {
                    VipEventListTypeToken ft =
                        new VipEventListTypeToken();
                    return ft.getType();
                }

                @Override public void onSuccess(List<CoinEventEntity> coinEventEntities) {
                    Timber.d("%s", coinEventEntities);
                    if (coinEventEntities != null) {
                        for (CoinEventEntity e : coinEventEntities) {
                            Long value = e.getValue();
                            if (value != null) {
                                // Only events with a non-null value below -99 are shown: -100 is
                                // added, while -99 and null are skipped. The full unfiltered list
                                // is still saved to AppConfigHelper below.
                                if (value < -99) {
                                    mAdapter.addData(e);
                                }
                            }
                        }
                        AppConfigHelper.INSTANCE.setVipEvents(coinEventEntities);
                    }
                    // Runs even when the list is null, so the refresh spinner stops and load-more
                    // stays off after every successful response.
                    getBinding().refreshLayout.setRefreshing(false);
                    mAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    // An empty adapter, whether the server returned null or only filtered-out
                    // events, shows the empty layout instead of the list.
                    if (mAdapter.getData().isEmpty()) {
                        mAdapter.notifyDataSetChanged();
                        statusLayoutManager.showEmptyLayout();
                    } else {
                        statusLayoutManager.showSuccessLayout();
                        mAdapter.notifyDataSetChanged();
                    }
                    hideLoadingDialog();
                    //显示广告
                    if(FeatureFlags.isEnabled(FeatureFlags.Flag.YS)){
                        getBinding().adView.setVisibility(View.VISIBLE);
                        AppConfigHelper appConfigHelper = AppConfigHelper.INSTANCE;
                        // showBanner is used only when the ad platform is not 1 and the other-page
                        // show type is not BANNER; every other combination goes to showAd. Both
                        // paths do nothing when no provider is available.
                        if (appConfigHelper.getAdPlat() != 1 && appConfigHelper.getAdShowTypeOnOtherPage() != AdShowType.BANNER) {
                            AdIdProvider adProvider = AdManager2.getAdIdProvider();
                            if (adProvider != null) {
                                adProvider.showBanner(
                                    requireActivity(),
                                    getBinding().adView,
                                    AdType.BANNER);
                            }
                        } else {
                            AdIdProvider adProvider = AdManager2.getAdIdProvider();
                            if (adProvider != null) {
                                adProvider.showAd(requireActivity(), getBinding().adView);
                            }
                        }
                    }else{
                        getBinding().adView.setVisibility(View.GONE);
                    }
                }

                // On failure the list stays as loadVipEvents cleared it, and the error layout
                // replaces it.
                @Override public void onFailure(int code, String message) {
                    Timber.v("loadFailure");
                    getBinding().refreshLayout.setRefreshing(false);
                    mAdapter.notifyDataSetChanged();
                    statusLayoutManager.showErrorLayout();
                    hideLoadingDialog();
                }
            });
    }

    public final void refreshVipEvents() {
        // The spinner is turned on here, so callers other than pull-to-refresh also show it;
        // loadVipEvents turns it off in both outcomes.
        getBinding().refreshLayout.setRefreshing(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        loadVipEvents();
    }

    /**
     * Animates from whatever coinTv currently shows to the cached coin count, for example from
     * "120" to "150". Call it after AppConfigHelper's coin is updated, as fetchUserInfo does.
     */
    public final void updateCoinDisplay() {
        int coin = AppConfigHelper.INSTANCE.getCoin();
        String coinStr = String.valueOf(coin);
        animateCoinText(getBinding().coinTv.getText().toString(), coinStr);
    }

    public final void fetchUserInfo() {
        Timber.v("%s", DeviceIds.getUniqueDeviceId());
        ApiRepository.INSTANCE.registerDevice(this,
            new ResponseObserver<UserInfo2>() {
                // Coin, uid and visitor are stored before updateCoinDisplay, so the animation
                // targets the new balance. With a null visitor the cached coin is kept. An event
                // value of 999 also calls openBackShowVip.
                @Override public void onSuccess(UserInfo2 visitor) {
                    hideLoadingDialog();
                    Timber.d("%s", visitor);
                    if (visitor != null) {
                        int coin = visitor.getCoin();
                        AppConfigHelper.INSTANCE.setCoin(coin);
                    }
                    AppConfigHelper.INSTANCE.setUid(String.valueOf(visitor != null ? visitor.getId() : null));
                    if (visitor != null) {
                        AppConfigHelper.INSTANCE.setVisitor(visitor);
                    }
                    boolean b = visitor != null && visitor.getEvent()
                        == 999;
                    if (b) {
                        AppConfigHelper.INSTANCE.openBackShowVip();
                    }
                    updateCoinDisplay();
                }

                // On failure the cached coin is left unchanged and only a network-error toast is
                // shown.
                @Override public void onFailure(int code, String message) {
                    hideLoadingDialog();
                    Timber.w("");
                    AnalyticsHub.showToast(R.string.net_error);
                }
            });
    }

    @Override public void onLazyLoad() {

    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new VipEventAdapter();
        mAdapter.addItemBinder(CoinEventEntity.class, new VipEventBinder(),
                          new VipEventBinder.Factory());

        // Shows the cached coin at once; the fetch in onResume later animates it to the server
        // value.
        updateCoinDisplay();

        getBinding().refreshLayout.setOnRefreshListener(new VipRefreshListener(this, 1));
        mAdapter.getLoadMoreModule()
            .setOnLoadMoreListener(new VipLoadMoreListener(this, 3));

        // 禁用自动加载更多
        mAdapter.getLoadMoreModule().setAutoLoadMore(false);
        // Load-more is turned off for auto-loading, for pages that are not full, and entirely,
        // because the events arrive in one response; loadVipEvents keeps it off.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);

        layoutManager = new GridLayoutManagerWrapper(requireContext(), 2);
        getBinding().recyclerView.setLayoutManager(layoutManager);

        getBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.ew);
        mAdapter.setOnItemClickListener(new VipItemClickListener(this, 3));
        StatusLayoutManager.Builder builder =
            new StatusLayoutManager.Builder((View) getBinding().refreshLayout);
        builder.backgroundColor =
            ContextCompat.getColor(requireContext(), R.color.sa);
        builder.listener = new VipStatusCallback(this);
        statusLayoutManager = new StatusLayoutManager(builder);

        getBinding().edtCode.addTextChangedListener(this);
        getBinding().btnGetCode.setOnClickListener(this);
        getBinding().myRedeem.setOnClickListener(this);
        getBinding().earnCoins.setOnClickListener(this);

        // default hidden
        getBinding().edtCode.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());

        // Loading starts last, after the adapter, layout manager and status layout are in place.
        refreshVipEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新用户信息，同步最新的 coin 值
        fetchUserInfo();

        // With the flag off, the ad view is hidden and its ad destroyed; with the flag on, the
        // existing ad is resumed.
        if(FeatureFlags.isEnabled(FeatureFlags.Flag.YS)){
            getBinding().adView.setVisibility(View.VISIBLE);
            AdIdProvider adProvider = AdManager2.getAdIdProvider();
            if (adProvider != null) {
                adProvider.resumeAd(getBinding().adView);
            }
        } else {
            getBinding().adView.setVisibility(View.GONE);
            AdIdProvider adProvider = AdManager2.getAdIdProvider();
            if (adProvider != null) {
                adProvider.destroyAd(getBinding().adView);
            }
        }
    }

    @Override public void onPause() {
        super.onPause();
        AdIdProvider adProvider = AdManager2.getAdIdProvider();
        if (adProvider != null) {
            adProvider.pauseAd(getBinding().adView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdIdProvider adProvider = AdManager2.getAdIdProvider();
        if (adProvider != null) {
            adProvider.destroyAd(getBinding().adView);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field, which holds the same text as s. The button is enabled from three
        // characters: "ab" keeps it disabled and "abc" enables it.
        String code = String.valueOf(getBinding().edtCode.getText());
        boolean b = code.length() >= 3;
        getBinding().btnGetCode.setEnabled(b);
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View view) {
        // Every registered click goes through the debounce, which then calls onNoDoubleClick;
        // click handling belongs there.
        DoubleClickListener.Debounce.dispatch(this, view);
    }

    @Override public void onNoDoubleClick(View v) {
        if (v != null) {
            // Dispatches on view id; a null view or an id not matched below is ignored.
            if (v.getId() == R.id.rr) {
                Context context = requireContext();
                Intent intent = new Intent(context, FragmentHostActivity2.class);
                intent.putExtra("type", 10);
                context.startActivity(intent);
            } else {
                if (v.getId() == R.id.ij) {
                    // VipBuyAction runs in the fragment's lifecycle scope, so it is cancelled when
                    // that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new VipBuyAction(this, null));
                } else {
                    if (v.getId() == R.id.ej) {
                        String code = String.valueOf(getBinding().edtCode.getText());
                        showProgressDialog(null, false);
                        String uniqueDeviceId = DeviceIds.getUniqueDeviceId();
                        RedeemCallback callback = new RedeemCallback(this, code);
                        RedeemRequest request = new RedeemRequest();
                        request.setUid(uniqueDeviceId);
                        String appPid = AppConfigHelper.INSTANCE.getAppPid();
                        // Throws NullPointerException when no pid is cached, so the request is
                        // never sent.
                        Objects.requireNonNull(appPid);
                        request.setPid(appPid);
                        Context context = FrameworkData.context;
                        request.setChannel(ChannelHelper.getChannel(context));
                        request.setCode(code);

                        // 请求体先转为 JSON 再加密
                        ApiCall<ApiResponse<String>> enqueue =
                            ApiRepository.appRsaService.redeemCode(
                                new RsaRequest(AnalyticsHub.encrypt(new com.google.gson.Gson().toJson(request))));
                        // The request was serialized to JSON with Gson, encrypted by
                        // AnalyticsHub.encrypt and wrapped in RsaRequest; execute runs the call
                        // and passes the result to RedeemCallback, which holds the typed code.
                        MetaRequestHelper.execute(this, enqueue, callback);
                    }
                }
            }
        }
    }

    /**
     * 动画更新金币显示：从oldText的值过渡到newText的值
     * @param oldText 旧的显示文本
     * @param newText 新的目标文本
     */
    public final void animateCoinText(String oldText, String newText) {
        // Any exception, including NumberFormatException from non-numeric text such as "--", falls
        // back to setting the new text without animation.
        try {
            // 如果文本为空或与旧文本相同，不需要动画
            if (StringUtils.isEmpty(oldText) ||
                oldText.equals(newText)) {
                getBinding().coinTv.setText(newText);
                return;
            }

            CountUpTextView coinTv = getBinding().coinTv;
            // 尝试解析为数值
            float startValue = Float.parseFloat(oldText);
            // "120" and "150" parse to 120.0f and 150.0f, and the view counts up between them over
            // 1000 ms in integer mode.
            float endValue = Float.parseFloat(newText);

            // 启动动画，起点为旧值，终点为新值
            coinTv.startValue = startValue;
            coinTv.endValue = endValue;
            coinTv.duration = 1000;       // 设置1秒的动画时间
            coinTv.enableIntegerMode();
            // 启动动画
            coinTv.startAnimation();
        } catch (Exception e) {
            // 解析失败时直接显示新值，不做动画
            getBinding().coinTv.setText(newText);
        }
    }
}
