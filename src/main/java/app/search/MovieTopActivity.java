/*
 * Shows a top-movies list for one chosen source and lets the user switch between sources. onCreate
 * starts InitDataLoader on Dispatchers.IO, wires three clicks, and shows a one-time tap-target
 * guide on the source label. Every click passes through DoubleClickListener.Debounce to
 * onNoDoubleClick, which opens a list popup built from sourceNames, closes the screen, or opens
 * SearchSuggestActivity. selectSource swaps the fragment in the R.id.ge container and updates the
 * label, sourceId and dataSource2, then passes the new label to launchChildModel.
 */
package app.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.lxj.xpopup.impl.CenterListPopupView;

import anime.free.hd.R;

import app.popup.DoubleClickListener;

import ggg.dd.databinding.ActivityMovieTopBinding;

import java.util.ArrayList;

import timber.log.Timber;

import unnamed.AppConfigHelper;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.DataSource3;
import unnamed.DoubanTopFragment;
import unnamed.InitDataLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PopupSelectListener;
import com.lxj.xpopup.core.PopupInfo;
import unnamed.SourceGuideListener;
import unnamed.MovieTopFragment;

public final class MovieTopActivity extends BaseActivity implements DoubleClickListener {
    public ActivityMovieTopBinding binding;

    /**
     * Set by selectSource from AppConfigHelper.getSource for a non-Douban id; choosing Douban (-1)
     * leaves the previous value in place.
     */
    public DataSource3 dataSource2;
    /**
     * Raw list that getSourceFragments hands out as ArrayList<Long> without copying, so any write
     * through that getter lands in this same object.
     */
    public ArrayList sourceList = new ArrayList<>();
    /**
     * Labels for the source popup, copied into a fresh array each time the popup opens, so names
     * added later appear on the next open.
     */
    public ArrayList<String> sourceNames = new ArrayList<>();

    /** The source ids, in the order of sourceNames (-1 for Douban), as InitDataLoader fills them. */
    public final ArrayList<Long> getSourceFragments() {
        return sourceList;
    }

    /**
     * Holds the last non-Douban id passed to selectSource; selecting -1 does not change it.
     */
    public long sourceId;

    @Override
    public View createContentView() {
        // onCreate reads binding right after super.onCreate, so it relies on this having run by
        // then.
        this.binding = ActivityMovieTopBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is launched and not awaited, so a tap on the source row before it finishes
        // shows whatever sourceNames holds at that moment.
        BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitDataLoader(this, null));
        binding.lySource.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
        binding.searchBtn.setOnClickListener(this);
        try {
            // The flag is set right after showFor, so the guide appears once no matter how the
            // user leaves it.
            if (!AppConfigHelper.INSTANCE.getSetupViewShowed("guideSourceExChange")) {
                Timber.d("Done show guide");
                TapTarget targetView = TapTarget.forView(this.binding.sourceTv, getString(R.string.change_source_type), getString(R.string.change_source_type_desc));
                targetView.outerCircleColor(R.color.by);
                targetView.targetCircleColor(R.color.v_);
                targetView.titleTextSize(22);
                targetView.titleTextColor(R.color.v_);
                targetView.descriptionTextSize(14);
                targetView.drawShadow(true);
                TapTargetView.showFor(this, targetView, new SourceGuideListener(this));
                AppConfigHelper.INSTANCE.setSetupViewShowed("guideSourceExChange");
            }
        } catch (Exception e) {
            // Any failure while building or showing the guide still sets the flag, so a failing
            // guide is not retried on later launches.
            Timber.e(e);
            AppConfigHelper.INSTANCE.setSetupViewShowed("guideSourceExChange");
        }
    }

    @Override
    public void onNoDoubleClick(View view) {
        // A null view gives a null id, which matches none of the branches and does nothing.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        // Branch order: R.id.p2 opens the source popup, R.id.db finishes the screen, R.id.w5 opens
        // SearchSuggestActivity; other ids are ignored.
        if (viewId == null || viewId.intValue() != R.id.p2) {
            if (viewId == null || viewId.intValue() != R.id.db) {
                if (viewId != null && viewId.intValue() == R.id.w5) {
                    startActivity(new Intent(this, SearchSuggestActivity.class));
                }
            } else {
                finish();
            }
        } else {
            PopupInfo popupSettings = new PopupInfo();
            popupSettings.hasShadowBg = false;

            PopupSelectListener listener = new PopupSelectListener(this, 8);
            String string = getResources().getString(R.string.change_source_type);
            String[] array = sourceNames.toArray(new String[0]);
            CenterListPopupView basePopupView = new CenterListPopupView(this);
            basePopupView.title = string;
            basePopupView.data = array;
            basePopupView.iconIds = null;
            // -1 leaves no row shown as checked in the popup.
            basePopupView.checkedPosition = -1;
            basePopupView.selectListener = listener;
            basePopupView.popupInfo = popupSettings;
            basePopupView.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks reach onNoDoubleClick only through DoubleClickListener.Debounce.dispatch.
        DoubleClickListener.Debounce.dispatch(this, view);
    }

    public final void selectSource(long newSourceId) {
        // -1 stands for Douban: the label takes R.string.douban and a DoubanTopFragment fills the
        // container, with sourceId and dataSource2 left untouched.
        if (newSourceId == -1L) {
            binding.sourceTv.setText(getString(R.string.douban));
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // replace drops whatever fragment was in R.id.ge, and nothing is added to the back
            // stack, so back does not return to the previous source's list.
            transaction.replace(R.id.ge, new DoubanTopFragment());
            transaction.commit();
        } else {
            sourceId = newSourceId;
            AppConfigHelper config = AppConfigHelper.INSTANCE;
            DataSource3 source2 = config.getSource(sourceId);
            dataSource2 = source2;
            binding.sourceTv.setText(config.getSourceText(sourceId));
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            MovieTopFragment.Companion companion = MovieTopFragment.Companion;
            long id = sourceId;
            Bundle bundleOf = new Bundle();
            // The id is stored as a boxed Long under the key "enum"; the fragment has to read it
            // back with that same key.
            bundleOf.putSerializable("enum", id);
            Fragment topVideoFragment = new MovieTopFragment();
            topVideoFragment.setArguments(bundleOf);
            transaction.replace(R.id.ge, topVideoFragment);
            transaction.commit();
        }
        // Runs for both branches with the label just set; choosing -1, for example, passes the
        // R.string.douban text.
        launchChildModel(7L, binding.sourceTv.getText().toString());
    }


}
