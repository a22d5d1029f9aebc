/*
 * A bottom sheet that shows bannerItems as a swipeable carousel, loading each page's icon with
 * Glide and filling its title and info text. onCreate hands bannerItems to the adapter, so callers
 * fill the list before the popup is created. The sheet's maximum height and its opening height are
 * both 90% of the screen height.
 */
package app.popup;

import android.content.Context;
import android.widget.TextView;

import anime.free.hd.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.BottomPopupView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;

import unnamed.BannerHolder;
import unnamed.GuideBannerAdapter;
import unnamed.LifecycleUtil;
import unnamed.MetaGuide;
import unnamed.ScreenUtil;
import unnamed.TextClickListener;

public final class BannerPopup extends BottomPopupView {

    /**
     * Raw list that the adapter binds; each element is cast to MetaGuide when its page is bound,
     * so any other type fails with a ClassCastException.
     */
    public ArrayList bannerItems = new ArrayList();

    public BannerPopup(Context ctx) {
        super(ctx);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.jh;
    }

    @Override
    public int getMaxHeight() {
        // The float product is truncated to whole pixels, so a 2000 px tall screen gives 1800.
        return (int) (((float) ScreenUtil.getScreenHeight(getContext())) * 0.9F);
    }

    @Override
    public int getPopupHeight() {
        // Equals getMaxHeight, so the sheet opens at its full cap.
        return (int) (((float) ScreenUtil.getScreenHeight(getContext())) * 0.9F);
    }

    @Override
    public final void onCreate() {
        ((TextView) findViewById(R.id.a15)).setOnClickListener(new TextClickListener(this, 3));
        Banner banner = (Banner) findViewById(R.id.df);
        // Attaches the banner to the lifecycle owner resolved from the banner view itself, so the
        // carousel follows that owner's lifecycle.
        banner.addBannerLifecycleObserver(LifecycleUtil.getLifecycleOwner(banner))
                .setAdapter(new GuideBannerAdapter(bannerItems) {
                    public void onBindView(BannerHolder holder, MetaGuide item, int position, int size) {
                        RequestManager requests = Glide.with(BannerPopup.this.getContext());
                        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                        // Default options apply to every later load from this manager; they are
                        // set again on each bind, before the load below.
                        requests.setDefaultRequestOptions(options);
                        requests.load(item.getIcon()).centerCrop().placeholder(R.drawable.c1).into(holder.icon);
                        holder.title.setText(item.getTitle());
                        holder.info.setText(item.getInfo());
                    }

                    @Override
                    public void onBindView(Object obj, Object obj2, int position, int size) {
                        // Bridges the adapter's untyped callback to the typed overload above.
                        onBindView((BannerHolder) obj, (MetaGuide) obj2, position, size);
                    }
                }).setIndicator(new RectangleIndicator(getContext()));
        // Styles the carousel only after the adapter and indicator are in place: gallery layout,
        // indicator placement and colors, and rounded corners.
        banner.setBannerGalleryMZ(16).setIndicatorGravity(2).setIndicatorSelectedColorRes(R.color.by).setIndicatorNormalColorRes(R.color.u7).setBannerRound(8.0f);
    }

    public static final int defaultValue = 0;

}
