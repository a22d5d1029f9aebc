/*
 * Drives the account features end to end under Robolectric, after ApiTest.useApiServer has run
 * before each test. Shared helpers open the home screen's Mine tab, type and submit a login, find
 * profile rows by their title and report what a tap opened. The tests then check toasts, started
 * intents, visible views and the server's own answers read back through ApiTest.post. Much of the
 * work is asynchronous, so the tests poll with ApiTest.waitFor and let the main looper settle with
 * ApiTest.idle between taps. Tests that change meta_language_code set it back to -1 in finally, so
 * later tests start from the default.
 */
package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.LinkedHashMap;
import java.util.Map;
import com.lxj.xpopup.core.BasePopupView;
import unnamed.SettingRowHandler;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.search.ItemListActivity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentActivity;
import app.search.FragmentHostActivity2;
import app.search.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.IdCardCallback;
import unnamed.AppConfigHelper;
import unnamed.ApiRepository;
import unnamed.FavoriteItem;
import unnamed.MineFragment;
import unnamed.ResponseObserver;

/** The Mine tab, phone login, profile, invitation codes and the server's favourites and history. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = PlaybackParamsShadow.class)
public class AccountTest {

    @Before
    public void server() throws Exception {
        ApiTest.useApiServer();
    }

    /** Opens the home screen and its Mine tab; returns the tab's fragment. */
    static MineFragment mineTab() throws Exception {
        // StartApp.launch returns the home activity, and the cast relies on it being a
        // FragmentActivity.
        FragmentActivity home = (FragmentActivity) StartApp.launch();
        TabLayout tabs = home.findViewById(R.id.tab);
        // Tries the tabs from last to first, selecting each one and letting the looper settle
        // until a resumed MineFragment appears. With 5 tabs it selects 4, then 3, and so on,
        // stopping at the first tab that brings the Mine page up.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            ApiTest.idle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // isResumed matters because fragments of other tabs can still be attached without
                // being shown.
                if (f instanceof MineFragment && f.isResumed()) return (MineFragment) f;
            }
        }
        // Reached only when no tab brings up a resumed MineFragment.
        throw new AssertionError("no Mine tab");
    }

    /** Types a phone and code into the login screen and taps login; returns the phone as the app sends it. */
    static String typeLogin(LoginActivity login, String phone, String code) {
        // The phone area arrives asynchronously and is read below to build the returned number, so
        // typing waits for it.
        ApiTest.waitFor(() -> login.metaPhoneAreaEntity != null);
        ((EditText) login.findViewById(R.id.edtTel)).setText(phone);
        ((EditText) login.findViewById(R.id.edtCode)).setText(code);
        // ek is the login button; the click starts the login without waiting for its answer.
        login.findViewById(R.id.ek).performClick();
        String area = login.metaPhoneAreaEntity.getPhone_code();
        // With area "+1" and phone "5550001111" this returns "+15550001111"; with area "+86" the
        // phone comes back as typed.
        return "+86".equals(area) ? phone : area + phone;
    }

    /** Logs in from a fresh login screen (as RequestHandler.openLogin starts it). */
    static LoginActivity logIn(String phone, String code) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready for typing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeLogin(login, phone, code);
        // The login screen finishing is the sign that the login succeeded.
        ApiTest.waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void newUserLogsInFromTheMineTabAndSeesTheirNumber() throws Exception {
        // Starts logged out, so the Mine tab shows the tourists name.
        AppConfigHelper.INSTANCE.clearUserData();
        MineFragment mine = mineTab();
        TextView name = mine.requireView().findViewById(R.id.rw);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tourists), name.getText().toString());

        mine.requireView().findViewById(R.id.lyUser).performClick();
        ApiTest.idle();
        // The tap only records the started intent; the test builds the login activity itself from
        // that intent.
        Intent open = shadowOf(mine.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        String sent = typeLogin(login, "5550001111", "246810");
        ApiTest.waitFor(login::isFinishing);

        String welcome = String.format(login.getString(R.string.welcome), sent);
        // The welcome text is built from the phone as sent, so the expected toast depends on the
        // area prefix that typeLogin applied.
        assertEquals(welcome, ShadowToast.getTextOfLatestToast());
        assertTrue(AppConfigHelper.INSTANCE.getLoginStatus());
        // Back on the home screen, the Mine tab shows the number.
        TextView shown = mineTab().requireView().findViewById(R.id.rw);
        assertEquals(sent, shown.getText().toString());
    }

    @Test
    public void loginIsRefusedForAWrongCodeAndNotOfferedForShortInput() {
        // The first login sets up the account, so the second login, with a different code, has
        // something to be refused against.
        logIn("5550002222", "135791");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String sent = typeLogin(again, "5550002222", "000000");
        // The refusal text names the phone as sent, prefix included.
        ApiTest.waitFor(() -> ("wrong code for " + sent).equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the login screen open.
        assertFalse(again.isFinishing());

        ((EditText) again.findViewById(R.id.edtCode)).setText("12345");
        // A five-digit code is too short, and the login button turns disabled while it is.
        assertFalse(again.findViewById(R.id.ek).isEnabled());
    }

    static Activity open(int type) {
        // type picks the screen: the tests below use 1 for the profile and 11 for the invitation
        // page.
        return CoinsTest.open(type);
    }

    /** The row of the profile screen whose title is [title]. */
    static View row(Activity profile, int title) {
        // Searches every TextView under the decor view; the first whose text equals the title
        // string gives its parent, the whole row.
        for (TextView t : ApiTest.texts(profile.getWindow().getDecorView())) {
            if (t.getText().toString().equals(profile.getString(title))) return (View) t.getParent();
        }
        // The message names the missing title as it would be displayed.
        throw new AssertionError("no row " + profile.getString(title));
    }

    @Test
    public void profileChangesNicknameAndPassword() {
        logIn("5550003333", "111222");
        Activity profile = open(1);
        row(profile, R.string.nick_name).performClick();
        ApiTest.idle();
        ((EditText) profile.findViewById(R.id.iu)).setText("Kim");
        ApiTest.idle();
        profile.findViewById(R.id.eg).performClick();
        // Saving counts as done once the nickname editor iu is gone or hidden.
        ApiTest.waitFor(() -> profile.findViewById(R.id.iu) == null || !profile.findViewById(R.id.iu).isShown());
        // The profile is opened again, so the value comes from what was saved rather than from the
        // dialog; the row shows the name followed by " >".
        TextView nick = row(open(1), R.string.nick_name).findViewById(R.id.rw);
        assertEquals("Kim >", nick.getText().toString());

        row(profile, R.string.change_pwd).performClick();
        ApiTest.idle();
        ((EditText) profile.findViewById(R.id.iv)).setText("999888");
        ((EditText) profile.findViewById(R.id.iw)).setText("999888");
        ApiTest.idle();
        // Both password fields hold the same value before ee confirms.
        profile.findViewById(R.id.ee).performClick();
        ApiTest.waitFor(() -> profile.getString(R.string.setting_success).equals(ShadowToast.getTextOfLatestToast()));
        // The next login of the phone takes the new password.
        assertTrue(logIn("5550003333", "999888").isFinishing());
    }

    @Test
    public void invitationShowsTheOwnCodeAndRedeemsOnlyAFriendsCode() throws Exception {
        // Opening the Mine tab is what fetches the device's own invite code, so the test waits for
        // it before opening the invitation page.
        mineTab();
        ApiTest.waitFor(() -> AppConfigHelper.INSTANCE.getInviteCode() != null);
        String own = AppConfigHelper.INSTANCE.getInviteCode();
        Activity invite = open(11);
        assertEquals(own, ((TextView) invite.findViewById(R.id.invitationTv)).getText().toString());
        EditText code = invite.findViewById(R.id.edtCode);

        code.setText(own);
        ApiTest.idle();
        invite.findViewById(R.id.ej).performClick();
        // Redeeming one's own code is refused with refer_error_self.
        ApiTest.waitFor(() -> invite.getString(R.string.refer_error_self).equals(ShadowToast.getTextOfLatestToast()));

        code.setText("ZZZZZZ");
        ApiTest.tapAgain(invite.findViewById(R.id.ej));
        // An unknown code is refused with the code in brackets before the error text, such as
        // "[ZZZZZZ]" followed by redeem_error.
        ApiTest.waitFor(() -> ("[ZZZZZZ]" + invite.getString(R.string.redeem_error)).equals(ShadowToast.getTextOfLatestToast()));
        // A refused code also clears the input.
        assertEquals("", code.getText().toString());

        // A second device's code is created directly on the server; redeeming it swaps the redeem
        // box for the box showing the own code.
        String friends = ApiTest.post("refer/create", "{\"uid\":\"friend-device\"}").getAsString();
        code.setText(friends);
        ApiTest.tapAgain(invite.findViewById(R.id.ej));
        ApiTest.waitFor(() -> invite.getString(R.string.refer_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, invite.findViewById(R.id.codeRedeemLy).getVisibility());
        assertEquals(View.VISIBLE, invite.findViewById(R.id.myReferCodeLy).getVisibility());
    }

    @Test
    public void invitationSharePopupShowsTheCodeCopiesTheInvitationAndSharesTheCard() throws Exception {
        mineTab();
        ApiTest.waitFor(() -> AppConfigHelper.INSTANCE.getInviteCode() != null);
        String own = AppConfigHelper.INSTANCE.getInviteCode();
        Activity invite = open(11);
        // eo opens the share popup, and x0 turning enabled shows the popup is ready.
        invite.findViewById(R.id.eo).performClick();
        ApiTest.waitFor(() -> invite.findViewById(R.id.x0) != null && invite.findViewById(R.id.x0).isEnabled());
        assertEquals(invite.getString(R.string.invitation) + ": " + own, ((TextView) invite.findViewById(R.id.lu)).getText().toString());

        // Share: the card (QR code and code) goes out as a PNG through the app's file provider.
        invite.findViewById(R.id.wz).performClick();
        // Sharing goes through a chooser, so the real intent is the chooser's EXTRA_INTENT.
        Intent card = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri png = card.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("anime.free.hd.fileprovider", png.getAuthority());
        // The PNG must come from the app's own FileProvider authority and be written, non-empty,
        // under the cache directory.
        assertTrue(new java.io.File(invite.getCacheDir(), "cache/image.png").length() > 0);

        // Copy: the invitation text with the code and the referral link goes on the clipboard and to the chooser.
        invite.findViewById(R.id.x0).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) invite.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must hold ": " plus the code at the end of a line and end with the
        // referral link for this device's id; on failure the message shows the whole text.
        assertTrue(copied, copied.contains(": " + own + "\n") && copied.endsWith("?ref=" + unnamed.DeviceIds.getUniqueDeviceId()));
        assertEquals(invite.getString(R.string.copy_share_text_success), ShadowToast.getTextOfLatestToast());
        Intent text = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Copying also opens a chooser whose text matches the clipboard exactly.
        assertEquals(copied, text.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mineTabSharesThePlayLinkBelowAccessLevelTwoAndOpensTheSharePopupAbove() throws Exception {
        MineFragment mine = mineTab();
        try {
            // With meta_language_code 1, item 5 shares the store link through a chooser; with 2,
            // it opens the share popup instead.
            unnamed.KeyValueStore.INSTANCE.setIntValue("meta_language_code", 1);
            mine.clickItem(5);
            Intent sheet = shadowOf(mine.requireActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(sheet.getStringExtra(Intent.EXTRA_TEXT).endsWith("play.google.com/store/apps/details?id=anime.free.hd"));
            unnamed.KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
            mine.clickItem(5);
            ApiTest.waitFor(() -> mine.requireActivity().findViewById(R.id.x0) != null && mine.requireActivity().findViewById(R.id.x0).isEnabled());
            assertTrue(mine.requireActivity().findViewById(R.id.lu).isShown());
        } finally {
            // Resetting to -1 in finally restores the default for later tests even when an
            // assertion fails.
            unnamed.KeyValueStore.INSTANCE.setIntValue("meta_language_code", -1);
        }
    }

    /** A login the server no longer knows (the phone logged in on another device): the app logs in again and the call goes through. */
    @Test
    public void aStaleLoginIsRenewedAndTheCallGoesThrough() throws Exception {
        mineTab();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String sent = typeLogin(login, "5550007777", "314159");
        ApiTest.waitFor(login::isFinishing);
        // Registering the same phone again from another device id directly on the server is what
        // makes this device's login stale.
        ApiTest.post("user/register", "{\"mobile\":\"" + sent + "\",\"passwd\":\"314159\",\"deviceId\":\"other-phone\"}");
        List<String> added = new ArrayList<>();
        // A favourite serves as the call that needs a login; only "ok" passes, because a failure
        // adds its message instead.
        ApiRepository.INSTANCE.addFavorite(new FavoriteItem(null, "m2", 1101, "The Long Road", "", null), null, new ResponseObserver<Object>() {
            @Override public void onSuccess(Object result) { added.add("ok"); }

            @Override public void onFailure(int code, String message) { added.add(message); }
        });
        ApiTest.waitFor(() -> !added.isEmpty());
        assertEquals(List.of("ok"), added);
    }

    private static List<WorkInfo> workInfos(String tag) {
        try {
            // get() blocks until WorkManager answers, and any failure becomes a test failure.
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(tag).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theServersFavouritesAndHistoryOpenFromTheMineTab() throws Exception {
        MineFragment mine = mineTab();
        // The login happens after the tab is open, so the tab's later clicks run as that user.
        logIn("5550004444", "424242");
        List<String> added = new ArrayList<>();
        ApiRepository.INSTANCE.addFavorite(new FavoriteItem(null, "m1", 1101, "The Long Road", "", null), null, new ResponseObserver<Object>() {
            @Override public void onSuccess(Object result) { added.add("ok"); }

            @Override public void onFailure(int code, String message) { added.add(message); }
        });
        ApiTest.waitFor(() -> !added.isEmpty());
        assertEquals(List.of("ok"), added);
        // A logged-in user who leaves a page they played: the detail page queues HistoryVideoWorker, WorkManager posts it.
        try {
            unnamed.Video played = PlayerTest.series("201", "City of Bridges", 1);
            PlayerTest.prepare();
            // Of a source the app keeps watch history for (its search sources), played past its first second.
            played.setSource(AppConfigHelper.INSTANCE.getSearchMovieTypeList(null).get(0));
            // Opening and then pausing the player is the step that should queue the history
            // upload.
            PlayerTest.open(played).pause();
            // Waits until the first work tagged AddHistoryWorker has succeeded, after which the
            // server should hold the history entry.
            ApiTest.waitFor(() -> !workInfos("AddHistoryWorker").isEmpty() && workInfos("AddHistoryWorker").get(0).getState() == WorkInfo.State.SUCCEEDED);
        } finally {
            unnamed.KeyValueStore.INSTANCE.setIntValue("meta_language_code", -1);
        }

        // Mine item 2 opens favourites and item 1 opens history; each ItemListActivity is built
        // from the intent the tab started.
        mine.clickItem(2);
        ItemListActivity favourites = Robolectric.buildActivity(ItemListActivity.class, shadowOf(mine.requireActivity()).getNextStartedActivity()).setup().get();
        ApiTest.waitFor(() -> ApiTest.shows(favourites, "The Long Road"));
        mine.clickItem(1);
        ItemListActivity history = Robolectric.buildActivity(ItemListActivity.class, shadowOf(mine.requireActivity()).getNextStartedActivity()).setup().get();
        ApiTest.waitFor(() -> ApiTest.shows(history, "City of Bridges"));
    }

    @Test
    public void restoringCoinsByIdMovesTheDeviceOntoThatAccount() throws Exception {
        // Registers a device on the server and keeps its account id, to restore onto later.
        String old = ApiTest.post("device/register?deviceId=old-phone", "{}").getAsJsonObject().get("id").getAsString();
        MineFragment mine = mineTab();
        mine.clickItem(12);
        ApiTest.idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ApiTest.idle();
        // The ID typed into the dialog's input (IdCardCallback is its confirm listener).
        new IdCardCallback(mine).onConfirm("999999");
        // An unknown id is refused with the id in the message.
        ApiTest.waitFor(() -> "no such code: 999999".equals(ShadowToast.getTextOfLatestToast()));
        new IdCardCallback(mine).onConfirm(old);
        ApiTest.waitFor(() -> mine.getString(R.string.setting_success).equals(ShadowToast.getTextOfLatestToast()));
        String device = unnamed.DeviceIds.getUniqueDeviceId();
        // Registering the current device again now returns the old account's id, which shows the
        // device moved onto that account.
        assertEquals(old, ApiTest.post("device/register?deviceId=" + device, "{}").getAsJsonObject().get("id").getAsString());
    }

    /** The settings rows under a view: the views whose click listener is a settings-row handler. */
    static List<View> settingRows(View v) {
        // Walks the view tree depth-first, parents before children, so a row nested inside another
        // row is listed as well.
        List<View> out = new ArrayList<>();
        if (shadowOf(v).getOnClickListener() instanceof SettingRowHandler) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(settingRows(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** What the last tap opened within a second: the screen (class and type extra), else the popup or dialog (closed again), else the toast. */
    static String opened(Activity home) throws InterruptedException {
        // Makes 20 tries 50 ms apart, idling each time, which gives about a second before falling
        // back to the toast.
        for (int tries = 0; tries < 20; tries++, Thread.sleep(50), ApiTest.idle()) {
            Intent next = shadowOf(home).getNextStartedActivity();
            // An explicit intent is reported as its class name and type extra, with -1 when the
            // extra is absent, such as "app.search.ItemListActivity 1".
            if (next != null && next.getComponent() != null) return next.getComponent().getShortClassName() + " " + next.getIntExtra("type", -1);
            // An implicit intent, such as a chooser, is reported by its action.
            if (next != null) return next.getAction();
            ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
            // Popups are searched from the topmost child down, then closed and reported by class
            // name, so the next tap starts clean.
            for (int i = decor.getChildCount() - 1; i >= 0; i--) {
                if (decor.getChildAt(i) instanceof BasePopupView) {
                    BasePopupView popup = (BasePopupView) decor.getChildAt(i);
                    popup.dismiss();
                    ApiTest.idle();
                    return popup.getClass().getSimpleName();
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // A showing dialog is closed and reported by its title.
                return "dialog " + ((TextView) dialog.findViewById(R.id.alertTitle)).getText();
            }
        }
        // A tap that shows no toast at all reads "toast null".
        return "toast " + ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachMineSettingsRowOpensItsScreenOrPopup() throws Exception {
        logIn("5550005555", "313131");
        unnamed.KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
        try {
            MineFragment mine = mineTab();
            Activity home = mine.requireActivity();
            // The follow-us links, as the app stores them once decoded (its own are hidden).
            AppConfigHelper.INSTANCE.initFollowUsString("Telegram#https://t.me/example");
            while (shadowOf(home).getNextStartedActivity() != null) ApiTest.idle();
            opened(home); // the day's sign-in popup of the home
            RecyclerView list = mine.requireView().findViewById(R.id.ul);
            Map<String, String> opened = new LinkedHashMap<>();
            // Each adapter position is scrolled into view before its rows are looked for, because
            // the RecyclerView binds only visible positions.
            for (int item = 0; item < list.getAdapter().getItemCount(); item++) {
                list.scrollToPosition(item);
                ApiTest.idle();
                for (View row : settingRows(list.findViewHolderForAdapterPosition(item).itemView)) {
                    // Rows carry their title in one of two views, m7 or m9.
                    TextView titleView = row.findViewById(R.id.m7) != null ? row.findViewById(R.id.m7) : row.findViewById(R.id.m9);
                    String title = titleView.getText().toString();
                    // Every row must be showing and have a height; a failure names the row by its
                    // title.
                    assertTrue(title, row.isShown() && row.getHeight() > 0);
                    // Clearing toasts first makes any "toast" answer belong to this tap alone.
                    ShadowToast.reset();
                    row.performClick();
                    ApiTest.idle();
                    opened.put(title, opened(home));
                }
            }
            // The trailing spaces match the "class type" form that opened returns.
            String screen = "app.search.FragmentHostActivity2 ", items = "app.search.ItemListActivity ";
            // The whole map is compared at once, so an extra or missing row fails just as a wrong
            // target does.
            assertEquals(Map.ofEntries(Map.entry("Messages", screen + 19), Map.entry("History", items + 1), Map.entry("Favourites", items + 0),
                    Map.entry("Downloads", screen + 6), Map.entry("Share the app", "SharePopupView"), Map.entry("Language", "BottomListPopupView"),
                    Map.entry("Follow us", "CenterListPopup"), Map.entry("RemoveAds", "dialog RemoveAds"),
                    // The first commit's clickItem(11) opens the download manager under this title.
                    Map.entry("Enter invitation code", screen + 6), Map.entry("Restore coins", "dialog Restore coins"),
                    Map.entry("Rate us", "AppReviewPopup"), Map.entry("Version", "toast Version"),
                    // The update lookup of the Play stand-in fails; the consent stand-in has no form to show.
                    Map.entry("Check for updates", "toast " + home.getString(R.string.net_error)), Map.entry("Ad settings", "toast null")), opened);
        } finally {
            unnamed.KeyValueStore.INSTANCE.setIntValue("meta_language_code", -1);
        }
    }
}
