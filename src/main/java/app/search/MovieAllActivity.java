/*
 * Shows movie listings from one selectable source, with a popup for switching sources, a back
 * button and a search button. onCreate stores the starting source id from the intent and starts
 * InitDataContinuation on the Default dispatcher with this activity. It also wires the click
 * listeners and shows a one-time tap-target guide on the source label. loadSourceData swaps the
 * fragment in container ge and keeps sourceId, the stored movie source and the source label in
 * step, while sourceNames supplies the rows of the source popup.
 */
package app.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.popup.DoubleClickListener;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.lxj.xpopup.impl.CenterListPopupView;

import ggg.dd.databinding.ActivityMovieAllBinding;

import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

import androidx.fragment.app.Fragment;

import unnamed.AppConfigHelper;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.DataSource3;
import unnamed.DoubanListFragment;
import unnamed.MovieAllFeatureFragment;
import kotlinx.coroutines.Dispatchers;
import unnamed.InitDataContinuation;
import kotlin.jvm.internal.Intrinsics;
import com.lxj.xpopup.core.PopupInfo;
import unnamed.PopupSelectListener;
import unnamed.SourceGuideListener;

public final class MovieAllActivity extends BaseActivity implements DoubleClickListener {
   public static final MovieAllActivity.Companion Companion = new MovieAllActivity.Companion();
   public ActivityMovieAllBinding binding;
   /**
    * Source currently shown; set from the sourceId extra, or -2 when that extra is absent, and
    * updated by loadSourceData.
    */
   public long sourceId;
   public DataSource3 sourceTip;
   /**
    * Id that loadSourceData treats as the Douban list rather than a stored source; it differs from
    * the -2 default, so an absent extra never matches it.
    */
   public final long noSourceId = -1L;
   /**
    * Rows of the source popup, converted to a String array each time the popup opens.
    */
   public ArrayList sourceNames = new ArrayList<>();
   public ArrayList<Long> sourceIds = new ArrayList<>();

   @Override
   public final View createContentView() {
      ActivityMovieAllBinding inflated = ActivityMovieAllBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      this.binding = inflated;
      LinearLayout root = inflated.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.sourceId = this.getIntent().getLongExtra("sourceId", -2L);
      Objects.requireNonNull(Timber.Forest);
      // Starts InitDataContinuation on the Default dispatcher; onCreate carries on at once without
      // waiting for it.
      BuildersKt.launch(AppUtils2.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new InitDataContinuation(this, null));
      ActivityMovieAllBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.lySource.setOnClickListener(this);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.backBtn.setOnClickListener(this);
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      viewBinding.searchBtn.setOnClickListener(this);

      // The guide is shown only while guideSourceExChange is unmarked. The key is marked both
      // right after showing and in the catch, so success and failure leave the same flag set.
      try {
         AppConfigHelper configHelper = AppConfigHelper.INSTANCE;
         if (!configHelper.getSetupViewShowed("guideSourceExChange")) {
            ActivityMovieAllBinding guideBinding = this.binding;
            if (guideBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            TextView sourceTv = guideBinding.sourceTv;
            String title = this.getString(anime.free.hd.R.string.change_source_type);
            String description = this.getString(anime.free.hd.R.string.change_source_type_desc);
            // The target is the sourceTv label with the change_source_type title and description;
            // cancelable lets a tap outside the target dismiss it.
            TapTarget target = TapTarget.forView(sourceTv, title, description);
            target.outerCircleColor(anime.free.hd.R.color.by);
            target.targetCircleColor(anime.free.hd.R.color.v_);
            target.titleTextSize(22);
            target.titleTextColor(anime.free.hd.R.color.v_);
            target.descriptionTextSize(14);
            target.cancelable(true);
            TapTargetView.showFor(this, target, new SourceGuideListener(this));
            configHelper.setSetupViewShowed("guideSourceExChange");
         }
      } catch (Exception e) {
         Timber.Forest forest = Timber.Forest;
         e.toString();
         Objects.requireNonNull(forest);
         AppConfigHelper.INSTANCE.setSetupViewShowed("guideSourceExChange");
      }

   }

   @Override
   public void onClick(View view) {
      DoubleClickListener.Debounce.dispatch((DoubleClickListener)this, view);
   }

   @Override
   public void onNoDoubleClick(View v) {
      Integer viewId;
      if (v != null) {
         viewId = v.getId();
      } else {
         viewId = null;
      }

      // p2 opens a centered list of sourceNames titled change_source_type, with checkedPosition -1
      // so no row is marked, and a PopupSelectListener built with this activity and 3. db closes
      // the screen, and w5 opens SearchSuggestActivity.
      if (viewId != null && viewId == anime.free.hd.R.id.p2) {
         PopupInfo options = new PopupInfo();
         options.isRequestFocus = false;
         String title = this.getResources().getString(anime.free.hd.R.string.change_source_type);
         String[] names = (String[])this.sourceNames.toArray(new String[0]);
         PopupSelectListener listener = new PopupSelectListener(this, 3);
         CenterListPopupView popWindow = new CenterListPopupView(this);
         popWindow.title = title;
         popWindow.data = names;
         popWindow.iconIds = null;
         popWindow.checkedPosition = -1;
         popWindow.selectListener = listener;
         popWindow.popupInfo = options;
         popWindow.show();
      } else if (viewId != null && viewId == anime.free.hd.R.id.db) {
         this.finish();
      } else if (viewId != null && viewId == anime.free.hd.R.id.w5) {
         this.startActivity(new Intent(this, SearchSuggestActivity.class));
      }

   }

   /**
    * Shows the chosen source in container ge: noSourceId (Douban) gets the Douban list, any other
    * id that source's movie page (MovieAllFeatureFragment under "enum"), which is also remembered
    * as the movie source. Without force, choosing the source already shown does nothing.
    */
   public final void loadSourceData(long id, boolean force) {
      // If source 7 is showing, loadSourceData(7, false) returns here, while loadSourceData(7,
      // true) rebuilds the fragment.
      if (!force && id == this.sourceId) {
         return;
      }
      this.sourceId = id;
      Fragment fragment;
      // The Douban branch leaves the stored movie source and sourceTip unchanged.
      if (id == this.noSourceId) {
         this.binding.sourceTv.setText(getString(anime.free.hd.R.string.douban));
         fragment = new DoubanListFragment();
      } else {
         // Any other id is saved as the movie source, its tip and label are read from
         // AppConfigHelper, and the id reaches the fragment under the key enum.
         AppConfigHelper.INSTANCE.setMovieSource(id);
         this.sourceTip = AppConfigHelper.INSTANCE.getSource(id);
         this.binding.sourceTv.setText(AppConfigHelper.INSTANCE.getSourceText(id));
         Bundle args = new Bundle();
         args.putLong("enum", id);
         fragment = new MovieAllFeatureFragment();
         fragment.setArguments(args);
      }
      // replace drops whatever fragment was in ge; commit schedules the change rather than running
      // it at once.
      getSupportFragmentManager().beginTransaction().replace(anime.free.hd.R.id.ge, fragment).commit();
   }

   public static final class Companion {
   }
}
