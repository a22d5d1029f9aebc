package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.search.FragmentHostActivity2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppConfigHelper;

/** Issue 14: coins, the coin shop, redeem codes, the daily sign-in and the gifts. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    @Before
    public void server() throws Exception {
        ApiTest.useApiServer();
    }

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
        ApiTest.waitFor(() -> items.getChildCount() == 3 && "500".equals(coins.getText().toString()));

        ApiTest.idle();
        items.getChildAt(0).performClick();
        ApiTest.waitFor(() -> "400".equals(coins.getText().toString()));
        assertEquals(400, AppConfigHelper.INSTANCE.getCoin());

        ApiTest.idle();
        items.getChildAt(2).performClick();
        ApiTest.waitFor(() -> "not enough coins: 400 < 1500".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("400", coins.getText().toString());

        // "My redeems" lists what the server logged for the account.
        shop.findViewById(R.id.rr).performClick();
        Intent log = shadowOf(shop).getNextStartedActivity();
        assertEquals(10, log.getIntExtra("type", -1));
        Activity redeems = Robolectric.buildActivity(FragmentHostActivity2.class, log).setup().get();
        ApiTest.waitFor(() -> ApiTest.shows(redeems, "201  -100"));
    }

    @Test
    public void aRedeemCodeIsRefusedWithTheScreensMessage() {
        Activity shop = open(3);
        ((EditText) shop.findViewById(R.id.edtCode)).setText("FREEVIP");
        shop.findViewById(R.id.ej).performClick();
        ApiTest.waitFor(() -> ("[FREEVIP]" + shop.getString(R.string.redeem_error)).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDailySignInGivesItsCoinsOnce() {
        int before = AppConfigHelper.INSTANCE.getCoin();
        Activity earn = open(22);
        TextView sign = earn.findViewById(R.id.xc);
        sign.performClick();
        ApiTest.waitFor(() -> !sign.isEnabled());
        assertEquals(earn.getString(R.string.signed_today), sign.getText().toString());
        assertEquals(before + 50, AppConfigHelper.INSTANCE.getCoin());

        ApiTest.tapAgain(sign);
        ApiTest.idle();
        assertEquals(before + 50, AppConfigHelper.INSTANCE.getCoin());
        assertFalse(sign.isEnabled());
    }
}
