/*
 * Coroutine body that sets up the VIP movie screen for a source id. It looks up the site record
 * for the id and, if there is none, falls back to the first listed site through the config helper.
 * It then stores the resolved id and source on the activity, shows the matching site name and
 * calls launchChildModel. Next it puts a ThemeTabFragment for that source into the container and
 * shows a one-time tap-target guide on the source switcher. The body has no suspension points, so
 * it runs to completion in one call and returns Unit.
 */
package unnamed;

import af.db.tables.MovieSiteDb;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.search.MovieVipActivity;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import ggg.dd.databinding.ActivityMovieVipBinding;

import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VipSourceSetup extends SuspendLambda implements Function2<Object, Object, Object> {
   public final long sourceId;
   public final MovieVipActivity activity;

   public final Object invokeSuspend(Object $result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Any failure passed in through the result is rethrown before any work starts.
      ResultKt.throwOnFailure($result);
      MovieSiteDb st = VideoDataRepository.INSTANCE.getMovieSiteDbBySiteId(this.sourceId);
      Timber.Forest forest = Timber.Forest;
      MovieVipActivity vipActivity = this.activity;
      long mSourceId = this.sourceId;
      Objects.toString(st);
      Objects.requireNonNull(forest);
      long sourceIdNew;
      // The fallback runs only when the lookup returns null and the site list is non-empty. If the
      // lookup is null and the list is empty, the given id is kept. In the fallback, the first
      // site's id is saved as the VIP source, and the id is then read back from config with that
      // same id as the argument.
      if (st == null && vipActivity.sites.size() > 0) {
         Number firstSiteId = vipActivity.sites.get(0).getSiteId();
         Intrinsics.checkNotNullExpressionValue(firstSiteId, "mData[0].siteId");
         AppConfigHelper.INSTANCE.setVipMovieSource(firstSiteId.longValue());
         AppConfigHelper config = AppConfigHelper.INSTANCE;
         Number siteId = vipActivity.sites.get(0).getSiteId();
         Intrinsics.checkNotNullExpressionValue(siteId, "mData[0].siteId");
         sourceIdNew = config.getVipMovieSource(siteId.longValue());
      } else {
         sourceIdNew = mSourceId;
      }

      // The activity's id and source are updated before the views and the fragment read them.
      vipActivity.sourceId = sourceIdNew;
      vipActivity.source = AppConfigHelper.INSTANCE.getSource(vipActivity.sourceId);

      // The first site whose id equals the resolved id sets the label, and sites with a null id
      // are skipped. If no site matches, the label keeps its earlier text.
      for(MovieSiteDb sr : vipActivity.sites) {
         long sid = vipActivity.sourceId;
         Long sourceIdOld = sr.getSiteId();
         if (sourceIdOld != null && sid == sourceIdOld.longValue()) {
            ActivityMovieVipBinding rowBinding = vipActivity.binding;
            // A null lateinit binding makes the intrinsic throw, so the null assignment is never
            // reached. The same holds for the binding checks below.
            if (rowBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               rowBinding = null;
            }

            rowBinding.sourceTv.setText(sr.getName());
            break;
         }
      }

      ActivityMovieVipBinding sourceBinding = vipActivity.binding;
      if (sourceBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         sourceBinding = null;
      }

      // The label text is read after the loop, so it is either the matched site's name or whatever
      // text the view already held.
      vipActivity.launchChildModel(9L, sourceBinding.sourceTv.getText().toString());
      FragmentManager fragmentManager = vipActivity.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      ThemeTabFragment.Companion companion = ThemeTabFragment.Companion;
      long selectedSourceId = vipActivity.sourceId;
      Bundle arguments = new Bundle();
      // The id is stored as a boxed Long under "sourceId" for the fragment to read.
      arguments.putSerializable("sourceId", selectedSourceId);
      Fragment fragment = (Fragment)(new ThemeTabFragment());
      fragment.setArguments(arguments);
      // replace removes whatever fragment is in that container. commit schedules the transaction
      // instead of running it immediately.
      transaction.replace(anime.free.hd.R.id.ge, fragment);
      transaction.commit();

      // Show the one-time hint on the source switcher.
      Objects.requireNonNull(vipActivity);
      try {
         AppConfigHelper helper = AppConfigHelper.INSTANCE;
         // The guide appears only while its flag is unset. The flag is set right after showFor,
         // and also in the catch block, so a failure still marks the guide as shown and it is
         // never retried.
         if (!helper.getSetupViewShowed("sitesSourceChange")) {
            Objects.requireNonNull(Timber.Forest);
            ActivityMovieVipBinding guideBinding = vipActivity.binding;
            if (guideBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               guideBinding = null;
            }

            LinearLayout lySource = guideBinding.lySource;
            String title = vipActivity.getString(anime.free.hd.R.string.change_source_type);
            String description = vipActivity.getString(anime.free.hd.R.string.change_source_type_desc);
            TapTarget target = TapTarget.forView(lySource, title, description);
            target.outerCircleColor(anime.free.hd.R.color.by);
            target.targetCircleColor(anime.free.hd.R.color.v_);
            target.titleTextSize(22);
            target.textColor(anime.free.hd.R.color.v_);
            target.descriptionTextSize(14);
            target.drawShadow(true);
            TapTargetView.showFor(vipActivity, target, new SourceGuideListener(vipActivity));
            helper.setSetupViewShowed("sitesSourceChange");
         }
      } catch (Exception e) {
         Timber.Forest errorLog = Timber.Forest;
         e.toString();
         Objects.requireNonNull(errorLog);
         AppConfigHelper.INSTANCE.setSetupViewShowed("sitesSourceChange");
      }
      return Unit.INSTANCE;
   }

   public VipSourceSetup(long sourceId, MovieVipActivity activity, Continuation completion) {
      // Arity 2 matches the two-argument invoke below.
      super(2, (Continuation) completion);
      this.sourceId = sourceId;
      this.activity = activity;
   }

   public final Continuation create(Object value, Continuation completion) {
      // Each call builds a fresh instance carrying the same source id and activity; the value
      // argument is not used.
      Continuation continuation = new VipSourceSetup(this.sourceId, this.activity, (Continuation)completion);
      return (Continuation)continuation;
   }

   public final Object invoke(Object p1, Object p2) {
      // Creates a new instance for the given continuation and runs its body immediately with Unit.
      return ((VipSourceSetup)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }
}
