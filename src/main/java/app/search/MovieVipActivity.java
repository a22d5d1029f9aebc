/*
 * Lets the user browse movies from the site list kept in VideoDataRepository. onResume loads the
 * sites only while the sites list is empty, picks a sourceId, fills siteNames, and then either
 * shows the controls and starts VipSourceSetup and VipDataLoader, or, when no id is found, opens
 * FragmentHostActivity2 with type 7 on the first launch and finishes the screen on later ones. The
 * site popup is rebuilt on each load, kept in sourcePopup, shown from a click and destroyed in
 * onDestroy. Clicks pass through DoubleClickListener.Debounce to onNoDoubleClick.
 */
package app.search;

import af.db.tables.MovieSiteDb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.lxj.xpopup.core.BasePopupView;

import anime.free.hd.R;

import app.popup.DoubleClickListener;
import app.popup.MovieFilterPopup;

import ggg.dd.databinding.ActivityMovieVipBinding;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import unnamed.AppConfigHelper;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.DataSource3;
import kotlin.jvm.internal.Intrinsics;
import com.lxj.xpopup.core.PopupInfo;
import unnamed.VideoDataRepository;
import unnamed.VipDataLoader;
import unnamed.VipSourceSelectListener;
import unnamed.VipSourceSetup;

public final class MovieVipActivity extends BaseActivity implements DoubleClickListener {
    public ActivityMovieVipBinding binding;

    public ArrayList<String> siteNames = new ArrayList<>();
    public MovieFilterPopup sourcePopup;
    public DataSource3 source;
    public long sourceId;
    /**
     * An empty list makes onResume reload from the repository; once the repository returns sites,
     * later resumes skip the reload.
     */
    public List<MovieSiteDb> sites = new ArrayList<>();
    /**
     * Separates the first empty load, which opens the type 7 host screen, from a later empty load,
     * which finishes this screen.
     */
    public boolean firstLaunch = true;

    @Override
    public View createContentView() {
        this.binding = ActivityMovieVipBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // popBackStack runs after super.onBackPressed and only queues the pop; it does not wait
        // for it.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.lySource.setOnClickListener(this);
        binding.backBtn.setOnClickListener(this);
        binding.addTv.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.settingBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Failures while destroying the popup are logged, so super.onDestroy still runs.
        try {
            if (sourcePopup != null) {
                sourcePopup.destroy();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        super.onDestroy();
    }

    @Override
    public void onNoDoubleClick(View v) {
        // R.id.p2 shows the site popup, which stays null until onResume has loaded once; R.id.db
        // finishes; R.id.cc and R.id.wv open FragmentHostActivity2 with types 7 and 8; R.id.er
        // opens OtherSourceSearchActivity.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        if (viewId == null || viewId.intValue() != R.id.p2) {
            if (viewId == null || viewId.intValue() != R.id.db) {
                if (viewId == null || viewId.intValue() != R.id.cc) {
                    if (viewId == null || viewId.intValue() != R.id.wv) {
                        if (viewId != null && viewId.intValue() == R.id.er) {
                            // sourceId is still 0 here if no site with a positive id was loaded.
                            long id = sourceId;
                            Intent intent = new Intent(this, OtherSourceSearchActivity.class);
                            intent.putExtra("sourceId", id);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent2 = new Intent(this, FragmentHostActivity2.class);
                        intent2.putExtra("type", 8);
                        startActivity(intent2);
                    }
                } else {
                    Intent intent3 = new Intent(this, FragmentHostActivity2.class);
                    intent3.putExtra("type", 7);
                    startActivity(intent3);
                }
            } else {
                finish();
            }
        } else {
            BasePopupView basePopupView = sourcePopup;
            if (basePopupView != null) {
                basePopupView.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sites.isEmpty()) {
            siteNames.clear();
            List<MovieSiteDb> allOtherWebSite = VideoDataRepository.INSTANCE.getAllOtherWebSite();
            this.sites = allOtherWebSite;
            Timber.d(String.valueOf(allOtherWebSite.size()));
            for (MovieSiteDb site : sites) {
                // Only a non-positive sourceId is replaced, so the result is the first positive
                // site id in list order. For ids 0, 5, 9 it goes 0, then 5, and stays at 5.
                if (sourceId <= 0) {
                    sourceId = site.getSiteId().longValue();
                }
                ArrayList<String> arrayList = siteNames;
                String name = site.getName();
                Intrinsics.checkNotNullExpressionValue(name, "i.name");
                arrayList.add(name);
            }
            // A positive id shows the source row, settings and search buttons and hides addTv.
            // Trace for no sites: the first resume opens the type 7 host screen; on return the
            // list is reloaded, and if it is still empty the screen finishes.
            if (sourceId > 0) {
                binding.lySource.setVisibility(View.VISIBLE);
                binding.settingBtn.setVisibility(View.VISIBLE);
                binding.btnSearch.setVisibility(View.VISIBLE);
                binding.addTv.setVisibility(View.GONE);
                long vipMovieSource = AppConfigHelper.INSTANCE.getVipMovieSource(sourceId);
                // VipSourceSetup runs in the scope's own context, while VipDataLoader runs on
                // Dispatchers.IO; nothing orders the two launches against each other.
                BuildersKt.launch(AppUtils2.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VipSourceSetup(vipMovieSource, this, null));
                Timber.d("");
                BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VipDataLoader(this, null));
            } else if (firstLaunch) {
                firstLaunch = false;
                binding.lySource.setVisibility(View.GONE);
                binding.addTv.setVisibility(View.GONE);
                binding.settingBtn.setVisibility(View.GONE);
                binding.btnSearch.setVisibility(View.GONE);
                Intent intent = new Intent(this, FragmentHostActivity2.class);
                intent.putExtra("type", 7);
                startActivity(intent);
            } else {
                finish();
            }
            // The popup is rebuilt after every reload, in each branch above, and touching outside
            // it does not dismiss it.
            PopupInfo popupSettings = new PopupInfo();
            popupSettings.isDismissOnTouchOutside = Boolean.FALSE;
            popupSettings.hasShadowBg = false;
            MovieFilterPopup popup = new MovieFilterPopup(this, sites, new VipSourceSelectListener(this));
            popup.popupInfo = popupSettings;
            this.sourcePopup = popup;
        }
    }

    @Override
    public void onClick(View view) {
        DoubleClickListener.Debounce.dispatch(this, view);
    }
}
