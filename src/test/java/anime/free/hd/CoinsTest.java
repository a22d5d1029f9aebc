/*
 * Drives the coin screens hosted by FragmentHostActivity2, choosing the page with the "type" extra
 * (3 the coin shop, 4 the coin events, 10 the redeem log, 17 the weekly gifts, 22 earn coins),
 * against the stub API server switched on before each test. Each test opens a screen with open,
 * acts on its views, then polls with ApiTest.waitFor until the server's answer reaches a label or
 * a toast. It checks the balance both on screen and in AppConfigHelper. giftButton is shared by
 * the gift tests to reach a row's claim button once the list has bound it.
 */
package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;
import app.search.FragmentHostActivity2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.api.ApiServer;
import unnamed.AppConfigHelper;
import unnamed.DeviceIds;
import unnamed.FrameworkData;
import unnamed.VideoDataRepository;
import unnamed.VipBuyFragment;
import unnamed.WeekGiftHelper;

/** Coins, the coin shop, redeem codes, the daily sign-in and the gifts. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /**
     * Every test here depends on the stub server's answers, so it is switched on before each one.
     */
    @Before
    public void server() throws Exception {
        ApiTest.useApiServer();
    }

    /**
     * Builds and resumes the host activity for one screen type, then lets pending work run once
     * before the caller starts polling.
     */
    static Activity open(int type) {
        Activity a = Robolectric.buildActivity(FragmentHostActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity2.class).putExtra("type", type)).setup().get();
        ApiTest.idle();
        return a;
    }

    @Test
    public void coinShopSpendsTheServersCoinsAndRefusesWhatTheyDoNotCover() {
        Activity shop = open(3);
        TextView coins = shop.findViewById(R.id.coinTv);
        RecyclerView items = shop.findViewById(R.id.ul);
        // The server starts the account at 500 coins and lists three items. The first costs 100
        // (500 to 400) and the third costs 1500, which 400 cannot cover.
        ApiTest.waitFor(() -> items.getChildCount() == 3 && "500".equals(coins.getText().toString()));

        // Idling first lets the screen's loading callbacks finish before the tap.
        ApiTest.idle();
        items.getChildAt(0).performClick();
        ApiTest.waitFor(() -> "400".equals(coins.getText().toString()));
        // Both the label and the stored balance read 400, so the local balance follows the
        // server's answer.
        assertEquals(400, AppConfigHelper.INSTANCE.getCoin());

        // The first purchase's callbacks finish before the second tap starts.
        ApiTest.idle();
        items.getChildAt(2).performClick();
        ApiTest.waitFor(() -> "not enough coins: 400 < 1500".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal names both numbers, and the balance stays at 400.
        assertEquals("400", coins.getText().toString());

        // "My redeems" lists what the server logged for the account.
        shop.findViewById(R.id.rr).performClick();
        // The redeem log is a new host activity of type 10, built from the intent the shop started
        // so the test opens exactly what was launched.
        Intent log = shadowOf(shop).getNextStartedActivity();
        assertEquals(10, log.getIntExtra("type", -1));
        Activity redeems = Robolectric.buildActivity(FragmentHostActivity2.class, log).setup().get();
        // "201  -100" is the purchase just made, with the 100 coins it spent.
        ApiTest.waitFor(() -> ApiTest.shows(redeems, "201  -100"));
    }

    @Test
    public void aRedeemCodeIsRefusedWithTheScreensMessage() {
        Activity shop = open(3);
        ((EditText) shop.findViewById(R.id.edtCode)).setText("FREEVIP");
        // The code typed into edtCode is sent by ej. The refusal toast puts the code in brackets
        // before the screen's redeem_error text.
        shop.findViewById(R.id.ej).performClick();
        ApiTest.waitFor(() -> ("[FREEVIP]" + shop.getString(R.string.redeem_error)).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDailySignInGivesItsCoinsOnce() {
        // The check is an offset from the stored balance, so it holds whatever that balance
        // started at.
        int before = AppConfigHelper.INSTANCE.getCoin();
        Activity earn = open(22);
        TextView sign = earn.findViewById(R.id.xc);
        sign.performClick();
        // The button turning disabled marks the server's answer. It then reads signed_today and
        // the balance has risen by 50.
        ApiTest.waitFor(() -> !sign.isEnabled());
        assertEquals(earn.getString(R.string.signed_today), sign.getText().toString());
        assertEquals(before + 50, AppConfigHelper.INSTANCE.getCoin());

        // A second tap must neither add coins nor re-enable the button.
        ApiTest.tapAgain(sign);
        ApiTest.idle();
        assertEquals(before + 50, AppConfigHelper.INSTANCE.getCoin());
        assertFalse(sign.isEnabled());

        // The server keeps them: the coin shop reads the balance from it.
        TextView coins = open(3).findViewById(R.id.coinTv);
        // 550 is the server's 500 plus the 50 from signing in, so the coins were recorded on the
        // server and not only locally.
        ApiTest.waitFor(() -> "550".equals(coins.getText().toString()));
    }

    /** With the VIP feature on, the Me tab and the earn-coins screen take the server's balance, with no crash on a background thread. */
    @Test
    public void withTheVipFeatureOnTheMeTabAndTheEarnCoinsScreenShowTheServersBalance() throws Exception {
        // An exception on any other thread lands in crashes instead of ending the run. The
        // previous handler is restored in finally so later tests keep it.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            FrameworkData.appConfig.isVipFunction = true;
            // The local coin is zeroed before each screen, so reading 500 can only mean the
            // server's balance arrived.
            AppConfigHelper.INSTANCE.setCoin(0);
            TextView mine = AccountTest.mineTab().requireView().findViewById(R.id.coinTv);
            // Polling also stops at the first crash, so a crash ends the wait early and the
            // assertion below reports it.
            ApiTest.waitFor(() -> "500".equals(mine.getText().toString()) || !crashes.isEmpty());
            AppConfigHelper.INSTANCE.setCoin(0);
            TextView earn = open(22).findViewById(R.id.coinTv);
            ApiTest.waitFor(() -> "500".equals(earn.getText().toString()) || !crashes.isEmpty());
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aWeeklyGiftIsClaimedOnceThenShowsClaimed() {
        // The player's report of 300 minutes of films today, and the home feed's week summary (it makes the week's gift rows).
        VideoDataRepository.INSTANCE.addVideoStaticsAndTime(1L, 300L);
        // buildWeekSummary turns today's 300 recorded minutes into the week's gift rows, so it
        // must run before the gifts screen opens.
        WeekGiftHelper.INSTANCE.buildWeekSummary();
        Activity gifts = open(17);
        RecyclerView week = gifts.findViewById(R.id.ul);
        assertFalse(giftButton(week, 0).isEnabled()); // "Weekly 3 days": one day watched
        TextView claim = giftButton(week, 2); // "Weekly movies": 300 minutes, 2 VIP days
        assertEquals(gifts.getString(R.string.get_gift), claim.getText().toString());
        claim.performClick();
        // The claim first shows the success toast, then the row's label switches to gift_got.
        ApiTest.waitFor(() -> gifts.getString(R.string.get_gift_success).equals(ShadowToast.getTextOfLatestToast()));
        ApiTest.waitFor(() -> gifts.getString(R.string.gift_got).equals(giftButton(week, 2).getText().toString()));

        // A second claim: the row stays claimed on a new visit, and a tap sends nothing.
        int toasts = ShadowToast.shownToastCount();
        Activity again = open(17);
        RecyclerView week2 = again.findViewById(R.id.ul);
        TextView claimed = giftButton(week2, 2);
        assertEquals(gifts.getString(R.string.gift_got), claimed.getText().toString());
        assertFalse(claimed.isEnabled());
        ApiTest.tapAgain(claimed);
        ApiTest.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aGiftTheServerAlreadyGaveIsMarkedClaimedWithoutASecondReward() throws Exception {
        VideoDataRepository.INSTANCE.addVideoStaticsAndTime(1L, 300L);
        WeekGiftHelper.INSTANCE.buildWeekSummary();
        // The device's claim of this week's "Weekly movies" reached the server, but its answer was lost.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(stubs.api.ApiServer.settings().get("expi101") + "vip/gift").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("device_id", DeviceIds.getUniqueDeviceId());
        // The body's data field is itself a JSON string carrying eventId "5".
        try (java.io.OutputStream o = c.getOutputStream()) { o.write("{\"data\":\"{\\\"eventId\\\":\\\"5\\\"}\"}".getBytes()); }
        assertEquals(200, c.getResponseCode());

        Activity gifts = open(17);
        RecyclerView week = gifts.findViewById(R.id.ul);
        // The screen's own claim now gets the server's duplicate answer and must still mark the
        // row gift_got.
        giftButton(week, 2).performClick();
        ApiTest.waitFor(() -> gifts.getString(R.string.gift_got).equals(giftButton(week, 2).getText().toString()));
        assertNull(ShadowToast.getTextOfLatestToast()); // the server's "Duplicate": no success, no error
    }

    @Test
    public void theCoinEventListShowsTheServersEvents() {
        Activity events = open(4);
        String coin = " " + events.getString(R.string.coin);
        // Each event reads as its title, two spaces, the negative price and then a space plus the
        // coin string, e.g. "VIP 30 days  -1500" followed by it.
        ApiTest.waitFor(() -> ApiTest.shows(events, "VIP 1 day  -100" + coin) && ApiTest.shows(events, "VIP 30 days  -1500" + coin));
    }

    /** The claim button of a gift row, scrolled into view once the list has its rows. */
    /** The VIP screen while the server is down: its events fail, the spinner stops and the network error page shows. */
    @Test
    public void vipScreenShowsTheNetworkErrorWhenItsEventsFail() {
        // The server goes down before the screen opens, so its very first events request fails.
        ApiServer.down();
        Activity vip = open(3);
        ApiTest.waitFor(() -> ApiTest.shows(vip, vip.getString(R.string.net_error)));
        // The page is the fragment in container ge; after the failure its refresh layout must have
        // stopped spinning.
        VipBuyFragment page = (VipBuyFragment) ((FragmentActivity) vip).getSupportFragmentManager().findFragmentById(R.id.ge);
        assertFalse(page.getBinding().refreshLayout.isRefreshing());
    }

    /**
     * Waits until the adapter reaches the row (row 2 needs at least three items), scrolls so the
     * RecyclerView binds it, and waits for its view holder, since an unbound position gives null.
     * The claim button is eb.
     */
    static TextView giftButton(RecyclerView list, int row) {
        ApiTest.waitFor(() -> list.getAdapter().getItemCount() > row);
        list.scrollToPosition(row);
        ApiTest.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.eb);
    }
}
