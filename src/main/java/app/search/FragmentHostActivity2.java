/*
 * Hosts many different screens in one activity. Callers start it through the nested Launcher with
 * an integer "type" extra and any extras that screen needs. onCreate maps that type first to a
 * window title and then to exactly one fragment, added to the container R.id.ge. Extras that must
 * be parsed, such as JSON for a movie or a video, are read in onCreate and passed to the fragment
 * as factory input or arguments. In the guarded cases a failure shows a network-error message and
 * closes the activity, and an unknown type does the same. The chosen type is kept in a field so
 * onBackPressed can handle type 9 differently.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import anime.free.hd.R;

import ggg.dd.databinding.ActivityCommonFragmentBinding;

import java.util.Objects;

import timber.log.Timber;

import unnamed.AppConfigHelper;
import unnamed.AllMovieSiteFragment;
import unnamed.AnalyticsHub;
import unnamed.BaseActivity;
import unnamed.CoinsEarnFragment;
import unnamed.DoubanDetailFragment;
import unnamed.DoubanMovie;
import unnamed.DownloadManagerFragment;
import unnamed.EventListFragment;
import unnamed.FavoriteFragment;
import unnamed.WebFavListFragment;
import unnamed.InvitationFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MessageListFragment;
import unnamed.MovieSiteHelpFragment;
import unnamed.MovieWebNavFragment;
import unnamed.MyRedeemFragment;
import unnamed.ProfileFragment;
import unnamed.SettingsFragment;
import unnamed.MovieSiteTagAddFragment;
import unnamed.SiteGroupListFragment;
import unnamed.SmallMovieListFragment;
import unnamed.SysNoticeFragment;
import unnamed.UpConfigFragment;
import unnamed.Video;
import unnamed.VipBuyFragment;
import unnamed.WeekGiftFragment;
import unnamed.WebHistoryListFragment;
import unnamed.SearchFragment;
import unnamed.YouguoVideoFragment;
import unnamed.StringUtils;

public final class FragmentHostActivity2 extends BaseActivity {
    /**
     * Shared stateless helper that callers use to build launch intents. Every intent it builds
     * carries a "type" value that must match a case in onCreate's fragment switch.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Screen selector, copied from the "type" extra right after super.onCreate. It is 1 (the
     * profile screen) when the extra is absent. onBackPressed reads it again, so changing its
     * meaning affects both the title, the fragment choice and the exit behaviour.
     */
    public int type;

    @Override
    public final View createContentView() {
        // The binding is used only to get its root view and is not stored, so nothing else in this
        // class reaches views through it.
        ActivityCommonFragmentBinding inflate = ActivityCommonFragmentBinding.inflate(getLayoutInflater());
        // The Kotlin intrinsic checks throw at once if inflation or getRoot returns null, rather
        // than returning a null content view.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        FrameLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "type" extra the value falls back to 1, so a bare intent to this activity opens
        // the profile screen instead of hitting the default branch.
        this.type = getIntent().getIntExtra("type", 1);
        // Titles come either from single strings or from an index into a string array. For
        // example, type 2 uses element 3 of array a4 and type 13 uses element 3 of array k. Types
        // 9 and 14 to 18 have no case here, so those screens keep whatever title the activity
        // already has. Types with no case in either switch reach the default branch below.
        switch (type)
        {
            case 1:
                setTitle(getString(R.string.profile));
                break;
            case 2:
                setTitle(getResources().getStringArray(R.array.a4)[3]);
                break;
            case 3:
                setTitle(getResources().getStringArray(R.array.a4)[2]);
                break;
            case 4:
                setTitle(getResources().getStringArray(R.array.a4)[4]);
                break;
            case 5:
                setTitle(getString(R.string.suggest_title));
                break;
            case 6:
                setTitle(getString(R.string.download_manager));
                break;
            case 7:
                setTitle(getString(R.string.search));
                break;
            case 8:
                setTitle(getString(R.string.search_sites));
                break;

            case 10:
                setTitle(getString(R.string.my_redeem));
                break;
            case 11:
                setTitle(getResources().getStringArray(R.array.a4)[1]);
                break;
            case 12:
                setTitle(getString(R.string.sys_notice));
                break;
            case 13:
                setTitle(getResources().getStringArray(R.array.k)[3]);
                break;
            case 19:
                setTitle(getString(R.string.message));
                break;
            case 20:
                setTitle(getString(R.string.fav));
                break;
            case 21:
                setTitle(getString(R.string.history));
                break;
            case 22:
                setTitle(getString(R.string.earn_coins));
                break;
            case 23:
                setTitle(getString(R.string.quick_see));
                break;
            case 24:
                setTitle(getString(R.string.search));
                break;
        }
        // When the activity is recreated, the fragment manager restores the fragment already in
        // R.id.ge. Returning here keeps a second fragment from being added over the restored one.
        // The title is still set above because that step runs on every creation.
        if (this.getSupportFragmentManager().findFragmentById(R.id.ge) != null) {
            if (type == 24) {
                // Type 24 calls dismissAdSession on every creation, whether the search fragment is
                // new or restored, so the call is not skipped on recreation.
                dismissAdSession();
            }
            return;
        }
        switch (type)
        {
            // Every case adds one new fragment with the same add arguments and the same
            // follow-up calls. A new screen type should copy this sequence so it behaves like the
            // others.
            case 1:
                {
                    final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    final ProfileFragment fragment = new ProfileFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    // commit schedules the transaction instead of running it at once, so the
                    // fragment is not attached yet when onCreate returns.
                    transaction.commit();
                    return;
                }
            case 2:
                {
                    final FragmentManager supportFragmentManager2 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager2.beginTransaction();
                    final SettingsFragment fragment = new SettingsFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 3:
                {
                    final FragmentManager supportFragmentManager3 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager3.beginTransaction();
                    final VipBuyFragment fragment = new VipBuyFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 4:
                {
                    final FragmentManager supportFragmentManager4 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager4.beginTransaction();
                    final EventListFragment fragment = new EventListFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 5:
                {
                    final FragmentManager supportFragmentManager5 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager5.beginTransaction();
                    final FavoriteFragment fragment = new FavoriteFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 6:
                {
                    final FragmentManager supportFragmentManager6 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager6.beginTransaction();
                    final DownloadManagerFragment fragment = new DownloadManagerFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 7:
                {
                    final FragmentManager supportFragmentManager7 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager7.beginTransaction();
                    final MovieSiteHelpFragment fragment = new MovieSiteHelpFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 8:
                {
                    final FragmentManager supportFragmentManager8 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager8.beginTransaction();
                    final AllMovieSiteFragment fragment = new AllMovieSiteFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 9:
                {
                    final FragmentManager supportFragmentManager9 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager9.beginTransaction();
                    final UpConfigFragment fragment = new UpConfigFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 10:
                {
                    final FragmentManager supportFragmentManager10 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager10.beginTransaction();
                    final MyRedeemFragment fragment = new MyRedeemFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 11:
                {
                    final FragmentManager supportFragmentManager11 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager11.beginTransaction();
                    final InvitationFragment fragment = new InvitationFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 12:
                {
                    final FragmentManager supportFragmentManager12 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager12.beginTransaction();
                    final SysNoticeFragment fragment = new SysNoticeFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 13:
                {
                    final FragmentManager supportFragmentManager13 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager13.beginTransaction();
                    final MovieWebNavFragment fragment = new MovieWebNavFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 23:
                {
                    final FragmentManager supportFragmentManager14 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager14.beginTransaction();
                    final SmallMovieListFragment fragment = new SmallMovieListFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 19:
                {
                    final FragmentManager supportFragmentManager15 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager15.beginTransaction();
                    final MessageListFragment fragment = new MessageListFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 20:
                {
                    final FragmentManager supportFragmentManager16 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager16.beginTransaction();
                    final WebFavListFragment fragment = new WebFavListFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 21:
                {
                    final FragmentManager supportFragmentManager17 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager17.beginTransaction();
                    final WebHistoryListFragment fragment = new WebHistoryListFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 14:
                try {
                    // A missing "douban_movie" extra gives null here. Gson returns null for a null
                    // string, and the check on the parsed movie then throws. The catch below turns
                    // that into the error message and closes the activity.
                    final String stringExtra = this.getIntent().getStringExtra("douban_movie");
                    final DoubanMovie doubanMovie = new com.google.gson.Gson().fromJson(stringExtra, DoubanMovie.class);
                    final FragmentManager supportFragmentManager18 = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager18, "supportFragmentManager");
                    final FragmentTransaction transaction = supportFragmentManager18.beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(doubanMovie, "mDoubanMovie");
                    // Unlike the other cases, this fragment comes from a factory that receives
                    // both the activity and the parsed movie, not from a no-argument constructor.
                    final DoubanDetailFragment fragment = DoubanDetailFragment.Companion.newInstance(this, doubanMovie);
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
                catch (Exception ex) {
                    // Both a JSON parse error and a missing movie end here. The activity closes
                    // before any fragment is added.
                    AnalyticsHub.showMessage(R.string.net_error);
                    this.finish();
                    return;
                }
            case 22:
                {
                    final FragmentManager supportFragmentManager19 = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager19, "supportFragmentManager");
                    final FragmentTransaction transaction = supportFragmentManager19.beginTransaction();
                    CoinsEarnFragment fragment;
                    try {
                        // The "sign" flag defaults to false when the extra is absent, and it is
                        // the only input the factory receives.
                        fragment = CoinsEarnFragment.companion.newInstance(this.getIntent().getBooleanExtra("sign", false));
                    }
                    catch (Exception ex) {
                        // If building the fragment with the extra fails, the fragment is built
                        // again with false, so this screen always shows something instead of
                        // closing.
                        Objects.requireNonNull(Timber.Forest);
                        fragment = CoinsEarnFragment.companion.newInstance(false);
                    }
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
            case 16:
                try {
                    final FragmentManager supportFragmentManager20 = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager20, "supportFragmentManager");
                    final FragmentTransaction transaction = supportFragmentManager20.beginTransaction();
                    // Cases 16 and 17 construct their fragments the same way as the unguarded
                    // cases, but any exception still leads to the error message and finish.
                    final SiteGroupListFragment fragment = new SiteGroupListFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
                catch (Exception ex2) {
                    AnalyticsHub.showMessage(R.string.net_error);
                    this.finish();
                    return;
                }
            case 17:
                try {
                    final FragmentManager supportFragmentManager21 = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager21, "supportFragmentManager");
                    final FragmentTransaction transaction = supportFragmentManager21.beginTransaction();
                    final WeekGiftFragment fragment = new WeekGiftFragment();
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
                catch (Exception ex3) {
                    AnalyticsHub.showMessage(R.string.net_error);
                    this.finish();
                    return;
                }
            case 15:
                try {
                    // The group name is optional. A null or blank value adds no arguments, so the
                    // fragment gets no arguments bundle at all rather than an empty one.
                    final String stringExtra = this.getIntent().getStringExtra("groupName");
                    final FragmentManager supportFragmentManager22 = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager22, "supportFragmentManager");
                    final FragmentTransaction transaction = supportFragmentManager22.beginTransaction();
                    final Fragment fragment = new MovieSiteTagAddFragment();
                    if (!(stringExtra == null || StringUtils.isBlank(stringExtra))) {
                        final Bundle arguments = new Bundle();
                        // The value is stored with putSerializable under the same "groupName" key
                        // the Launcher uses, so the fragment must read it back under that key.
                        arguments.putSerializable("groupName", stringExtra);
                        fragment.setArguments(arguments);
                    }
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
                catch (Exception ex4) {
                    AnalyticsHub.showMessage(R.string.net_error);
                    this.finish();
                    return;
                }
            case 18:
                try {
                    final String videoJson = this.getIntent().getStringExtra("video");
                    // The "searchType" extra defaults to 0 when it is absent.
                    final int intExtra = this.getIntent().getIntExtra("searchType", 0);
                    final FragmentManager supportFragmentManager23 = this.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager23, "supportFragmentManager");
                    final FragmentTransaction transaction = supportFragmentManager23.beginTransaction();
                    final Fragment fragment;
                    // Only searchType 0 gives argument type 0. Any other value, for example 2 or
                    // -1, gives argument type 1. Apart from that number, both branches build the
                    // same fragment with the same video JSON.
                    if (intExtra == 0) {
                        // A missing "video" extra makes this check throw. The catch below then
                        // shows the error message and closes the activity instead of opening the
                        // fragment without its video.
                        Intrinsics.checkNotNull(videoJson);
                        final Bundle arguments = new Bundle();
                        arguments.putInt("type", 0);
                        arguments.putString("video", videoJson);
                        fragment = new YouguoVideoFragment();
                        fragment.setArguments(arguments);
                    }
                    else {
                        Intrinsics.checkNotNull(videoJson);
                        final Bundle arguments = new Bundle();
                        arguments.putInt("type", 1);
                        arguments.putString("video", videoJson);
                        fragment = new YouguoVideoFragment();
                        fragment.setArguments(arguments);
                    }
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    return;
                }
                catch (Exception ex5) {
                    AnalyticsHub.showMessage(R.string.net_error);
                    this.finish();
                    return;
                }
            case 24:
                {
                    // dismissAdSession runs before the extras are read, and the restore path above
                    // calls it as well.
                    dismissAdSession();
                    final String stringExtra2 = this.getIntent().getStringExtra("search");
                    final FragmentManager supportFragmentManager24 = this.getSupportFragmentManager();
                    final FragmentTransaction transaction = supportFragmentManager24.beginTransaction();
                    final Bundle arguments = new Bundle();
                    // Without a "search" extra the bundle stays empty but is still attached, so
                    // the search fragment always has a non-null arguments bundle.
                    if (stringExtra2 != null) {
                        arguments.putString("mSearchKey", stringExtra2);
                    }
                    final Fragment fragment = new SearchFragment();
                    fragment.setArguments(arguments);
                    transaction.add(R.id.ge, fragment);
                    transaction.show(fragment);
                    transaction.commit();
                    // break is used here rather than return, but it still reaches the end of
                    // onCreate with the same effect.
                    break;
                }
            // This branch catches every type without a case, such as 0, negative values and
            // anything above 24. The activity closes before any fragment is added, although the
            // profile title is not set for these values.
            default:
                // This branch shows the message as resolved text, while the guarded cases pass the
                // resource id.
                AnalyticsHub.showMessageText(this.getString(R.string.net_error));
                this.finish();
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // Leaving screen type 9 closes every open activity and ends the process
        if (this.type == 9) {
            try {
                // Each activity returned by AppConfigHelper is finished before the process ends,
                // not only this one.
                for (Activity activity : AppConfigHelper.INSTANCE.getAllActivity()) {
                    activity.finish();
                }
                // System.exit does not return, so for type 9 the super.onBackPressed call below is
                // never reached.
                System.exit(0);
            }
            catch (Exception ex) {
                // If finishing the activities throws, the process still exits, so a back press on
                // type 9 always ends the app.
                System.exit(0);
            }
        }
        // Every type other than 9 gets the normal back handling.
        super.onBackPressed();
    }

    public static final class Launcher {
        /**
         * The movie is sent as JSON and decoded again in onCreate case 14. A null movie is written
         * as the JSON text null, which Gson reads back as null. That makes case 14 throw inside
         * its guard, so the activity shows the error message and closes.
         */
        public final void startDoubanMovie(final Context context, final DoubanMovie doubanMovie) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The intent names this activity explicitly, so no intent filter is involved in
            // choosing the target.
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 14);
            intent.putExtra("douban_movie", new com.google.gson.Gson().toJson(doubanMovie).toString());
            context.startActivity(intent);
        }

        /**
         * Opens type 6, the download manager fragment. No other extras are needed.
         */
        public final void startDownloads(final Context context) {
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 6);
            context.startActivity(intent);
        }

        /** The web history (type 21). */
        public final void startHistory(final Context context) {
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 21);
            context.startActivity(intent);
        }

        /** The web favourites (type 20). */
        public final void startFavorite(final Context context) {
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 20);
            context.startActivity(intent);
        }

        /**
         * The boolean is sent as "sign", the only value case 22 reads before building its
         * fragment.
         */
        public final void startEarnCoins(final Context context, final boolean b) {
            Intrinsics.checkNotNullParameter(context, "context");
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 22);
            intent.putExtra("sign", b);
            context.startActivity(intent);
        }

        /**
         * Type 11 hosts the fragment that case 11 adds, and its title is element 1 of array a4.
         */
        public final void startCategoryList(final Context context) {
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 11);
            context.startActivity(intent);
        }

        /**
         * The video is checked for null before serialising, but the context is not checked. The
         * value of n is sent unchanged as "searchType": 0 gives the fragment argument type 0 and
         * any other value gives type 1.
         */
        public final void startVideoSearch(final Context context, final Video video, final int n) {
            Intrinsics.checkNotNullParameter(video, "video");
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 18);
            // The JSON is placed in the intent without calling toString, unlike startDoubanMovie.
            // Both forms put a String extra.
            intent.putExtra("video", new com.google.gson.Gson().toJson(video));
            intent.putExtra("searchType", n);
            context.startActivity(intent);
        }

        /**
         * Type 3 hosts the VIP purchase fragment, with its title taken from element 2 of array a4.
         */
        public final void startVipBuy(final Context context) {
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 3);
            context.startActivity(intent);
        }

        /**
         * Type 2 hosts the settings fragment, with its title taken from element 3 of array a4.
         */
        public final void startSettings(final Context context) {
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 2);
            context.startActivity(intent);
        }

        /** The weekly gifts (type 17) under the name the earn-coins screen calls. */
        public final void startSection17(final Context context) {
            // This only delegates, so both methods always open the same screen.
            startWeekGift(context);
        }

        /**
         * Type 17 has no title case in onCreate, so the weekly gift screen keeps the activity's
         * existing title.
         */
        public final void startWeekGift(final Context context) {
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 17);
            context.startActivity(intent);
        }

        /**
         * A null or blank name is not put in the intent at all. That matches the check in case 15,
         * so the fragment sees either a usable name or no arguments.
         */
        public final void startGroup(final Context context, final String s) {
            final Intent intent = new Intent(context, FragmentHostActivity2.class);
            intent.putExtra("type", 15);
            if (s != null && !StringUtils.isBlank(s)) {
                intent.putExtra("groupName", s);
            }
            context.startActivity(intent);
        }
    }
}
