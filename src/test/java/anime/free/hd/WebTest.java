/*
 * Drives the app's web features end to end under Robolectric against two local servers: SiteServer
 * serves pages, media and a /qc/ store that the tests write to with publish, and ApiServer answers
 * the app's API calls. The @Before step starts both servers, copies their settings into
 * KeyValueStore and builds a bare caller Activity, so it has to run before any launcher or screen.
 * Tests either let a launcher record an intent on caller or build an intent by hand, then turn it
 * into a live activity with start, which also idles the main looper. Web-engine events (titles,
 * finished pages, sub-resource requests) are fed in by hand through the WebView shadows. Results
 * are checked through VideoDataRepository, toasts, dialogs and the text of the view tree, which
 * the recursive findText, findWebView and findPopup searches reach.
 */
package anime.free.hd;

import static anime.free.hd.MessagesTest.runWorker;
import static anime.free.hd.MessagesTest.texts;
import static anime.free.hd.MessagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import af.db.tables.MovieSiteDb;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import app.search.CommonWebActivity;
import app.search.FragmentHostActivity2;
import app.search.WebViewActivity;
import app.search.WebViewActivity2;
import app.search.WebPlayerActivity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import unnamed.FrameworkData;
import unnamed.StringCodec;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.api.ApiServer;
import stubs.sites.SiteServer;
import unnamed.AppConfigHelper;
import unnamed.KeyValueStore;
import unnamed.VideoDataRepository;
import unnamed.WebBrowserFragment;

/** The Downloader page, the in-app browser, web history and favourites, the nav update, site import and verify. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * The test application, used to build intents and to read the string resources that toast
     * checks compare against.
     */
    private Application app;
    /**
     * Base address of the local SiteServer; page, media and /qc/ addresses are all built by
     * appending a path to it.
     */
    private String site;

    @Before
    public void pointAtLocalSites() throws Exception {
        app = RuntimeEnvironment.getApplication();
        site = SiteServer.start();
        // Each server's settings go into KeyValueStore before any screen is built, so every screen
        // a test starts afterwards reads these values from its first lookup.
        for (Map.Entry<String, String> e : SiteServer.settings().entrySet()) KeyValueStore.INSTANCE.setStringValue(e.getKey(), e.getValue());
        ApiServer.start();
        for (Map.Entry<String, String> e : ApiServer.settings().entrySet()) KeyValueStore.INSTANCE.setStringValue(e.getKey(), e.getValue());
        // caller is built last, once the settings are in place; launchers record their intents on
        // it, and shadowOf(caller).getNextStartedActivity() hands each one to start.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the launchers are called from (they start activities without a new task, as from a screen). */
    private Activity caller;

    /** Publishes a file on the local server (its /qc/ store); returns its address. */
    private String publish(String name, String json) throws Exception {
        // The same /qc/ path is both the upload target and the returned address, so the app later
        // fetches exactly what was written; for example, publish("nav.json", ...) gives site +
        // "/qc/nav.json".
        HttpURLConnection c = (HttpURLConnection) new URL(site + "/qc/" + name).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        // The body is written before the response code is asked for, and try-with-resources closes
        // the stream so the PUT is complete when the code is read.
        try (OutputStream o = c.getOutputStream()) { o.write(json.getBytes(StandardCharsets.UTF_8)); }
        // Checking for 200 here makes a failed upload fail at this point rather than later in the
        // test.
        assertEquals(200, c.getResponseCode());
        return site + "/qc/" + name;
    }

    /**
     * Turns a recorded or hand-built intent into a running activity; the class comes from the
     * intent's explicit component, so an intent without one, or a null intent when nothing was
     * started, throws here.
     */
    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs the work those steps posted, so the views are settled before the test
        // looks at them.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The app's buttons ignore a second tap within a second of the wall clock (DoubleClickListener). */
    private static void debounce() throws InterruptedException {
        // 1100 ms clears the one-second window with 100 ms to spare; the window is measured on the
        // wall clock, so a real sleep is needed and idling the paused looper alone would not move
        // it.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens FragmentHostActivity2 on the screen chosen by its type extra; these tests use 6
     * downloads, 7 site help, 8 sites, 16 groups, 20 favourites and 21 history.
     */
    private Activity open(int type) throws Exception {
        return start(new Intent(app, FragmentHostActivity2.class).putExtra("type", type));
    }

    @Test
    public void downloaderPageShowsTheNavAndOpensPagesHistoryFavouritesAndDownloads() throws Exception {
        // A region with full access (the server's meta level 2) has the Downloader tab.
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
        Activity home = StartApp.launch();
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.tab);
        // The tab is counted from the end (second to last), so the index holds however many tabs
        // come before it.
        tabs.getTabAt(tabs.getTabCount() - 2).select();
        // The tab's content has been drawn once this entry's text appears in the view tree.
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("Internet Archive"));
        // Opening the tab enqueues the nav check as unique work under this name; exactly one
        // WorkInfo under the name shows that it was queued.
        assertEquals(1, androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("addCheckWebNavWork").get().size());

        EditText search = home.findViewById(R.id.searchEdt);
        search.setText(site + "/douban/subject/1/");
        // The IME done action submits the typed address, and the browser is started with it
        // unchanged in the url extra.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(site + "/douban/subject/1/", web.getStringExtra("url"));

        // Each pair is a button id and the type extra the host screen must receive; for example,
        // the history button opens FragmentHostActivity2 with type 21.
        int[][] buttons = {{R.id.history, 21}, {R.id.fav, 20}, {R.id.download, 6}};
        for (int[] b : buttons) {
            home.findViewById(b[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is
            // checked before the next click queues another.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(FragmentHostActivity2.class.getName(), next.getComponent().getClassName());
            assertEquals(b[1], next.getIntExtra("type", 0));
        }
    }

    @Test
    public void browsedPagesFillTheHistoryAndSavedOnesTheFavourites() throws Exception {
        String page = site + "/douban/subject/7/";
        CommonWebActivity.Companion.start(caller, page);
        // CommonWebActivity.Companion.start only records the intent on caller; start then builds
        // the browser from it.
        CommonWebActivity browser = (CommonWebActivity) start(shadowOf(caller).getNextStartedActivity());
        WebBrowserFragment fragment = browser.mAgentWebFragment;
        WebView webView = fragment.getAgentWeb().getWebCreator().getWebView();
        // The shadow WebView loads nothing and only records the last URL it was asked for, so this
        // shows that the browser asked for the page it was given.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // The page engine reports its title: the bar shows the address, the page joins the history.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Local title");
        assertEquals(page, ((TextView) browser.findViewById(R.id.a1l)).getText().toString());
        // The history entry may be written after onReceivedTitle returns, so the test waits for
        // page 0 of the list to fill instead of reading it at once.
        waitFor(() -> !VideoDataRepository.INSTANCE.getWebHistoryList(0).isEmpty());
        // The option menu opens hidden; "more" shows it, and saving the page closes it.
        View menu = browser.findViewById(R.id.sx);
        assertEquals(View.GONE, menu.getVisibility());
        browser.findViewById(R.id.mo).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        browser.findViewById(R.id.su).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        // Saving the page is confirmed by the add_fav toast.
        assertEquals(app.getString(R.string.add_fav), ShadowToast.getTextOfLatestToast());

        Activity history = open(21);
        // The row is matched on title and address together, so a row for some other page with the
        // same title would not end the wait.
        waitFor(() -> texts(history.getWindow().getDecorView()).contains("Local title\n" + page));
        TextView row = findText(history.getWindow().getDecorView(), "Local title");
        ((View) row.getParent()).performClick();
        Intent again = shadowOf(history).getNextStartedActivity();
        assertEquals(page, again.getStringExtra("url"));
        // hb clears the whole history, so the test waits until page 0 of the list is empty.
        history.findViewById(R.id.hb).performClick();
        waitFor(() -> VideoDataRepository.INSTANCE.getWebHistoryList(0).isEmpty());

        Activity favs = open(20);
        waitFor(() -> texts(favs.getWindow().getDecorView()).contains("Local title\n" + page));
        // i3 on the favourites screen removes the saved page; isWebFav is read straight after the
        // click with no wait, so the removal must take effect before the click returns.
        favs.findViewById(R.id.i3).performClick();
        assertFalse(VideoDataRepository.INSTANCE.isWebFav(page));
    }

    /**
     * Depth-first search in child order that checks v before its children; the first TextView in
     * layout order whose text contains part is returned, and null when no view in the tree
     * matches.
     */
    static TextView findText(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), part);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void navUpdateWorkerReplacesTheListOnceFromTheConfiguredAddress() throws Exception {
        // The published list holds a single entry (id 9, name Here, a local page); the size of 1
        // checked below shows that the stored list was replaced by it rather than added to.
        String nav = publish("nav.json", "[{\"id\":9,\"groupName\":\"Local\",\"webName\":\"Here\",\"url\":\"" + site + "/douban/subject/2/\"}]");
        KeyValueStore.INSTANCE.setStringValue("app_online_nav_url", nav);
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
        // Before any fetch, the configured address counts as new, so an update is due.
        assertTrue(AppConfigHelper.INSTANCE.isNeedGetWebNav());
        // The Downloader tab (WebNavFragment) queues the update; WorkManager runs it.
        Activity home = StartApp.launch();
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.tab);
        tabs.getTabAt(tabs.getTabCount() - 2).select();
        waitFor(() -> !VideoDataRepository.INSTANCE.getMetaWebNavList().isEmpty()
                && "Here".equals(VideoDataRepository.INSTANCE.getMetaWebNavList().get(0).getWebName()));
        assertEquals(1, VideoDataRepository.INSTANCE.getMetaWebNavList().size());
        // The address is remembered: the same list is not fetched again.
        assertFalse(AppConfigHelper.INSTANCE.isNeedGetWebNav());
        // A broken list keeps the stored one.
        KeyValueStore.INSTANCE.setStringValue("app_online_nav_url", publish("bad.json", "not json"));
        // The worker is run directly through runWorker with empty input; it reads the new address
        // and gets text that does not parse, and the stored list must still start with Here
        // afterwards.
        runWorker(af.worker.WebNavUpdateWorker.class, androidx.work.Data.EMPTY);
        assertEquals("Here", VideoDataRepository.INSTANCE.getMetaWebNavList().get(0).getWebName());
    }

    @Test
    public void importedSitesAreStoredThenVerifiedAndADeadOneIsMarked() throws Exception {
        // Three entries: a working local API, one on port 1 of the local host that verification is
        // expected to fail, and one with no api, which is never stored (the wait below expects two
        // sites).
        String list = "{\"sites\":[{\"name\":\"Local MacCMS\",\"api\":\"" + site + "/api.php/provide/vod/at/xml\"},"
                + "{\"name\":\"Gone\",\"api\":\"http://127.0.0.1:1/api.php/provide/vod/at/xml\"},{\"name\":\"No api\"}]}";
        // The list is published and its address stored under evurl before the helper screen is
        // built.
        KeyValueStore.INSTANCE.setStringValue("evurl", publish("sites.json", list));
        Activity helper = start(new Intent(app, WebViewActivity2.class));
        WebView webView = findWebView(helper.getWindow().getDecorView());
        // The shadow WebView never finishes a page on its own, so onPageFinished is called by hand
        // with the URL it was asked to load; the import dialog is expected to follow.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Confirming starts the import, and idling runs the main-thread work that the click
        // posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // WorkManager runs the import (SourceGetWorker), which stores the sites unchecked (-1) and queues four verify
        // chains (SourceVerifyWorker); each run verifies one site and queues the next while sites remain.
        waitFor(() -> VideoDataRepository.INSTANCE.getAllOtherWebSite().size() == 2
                && VideoDataRepository.INSTANCE.getAllOtherWebSite().stream().noneMatch(s -> s.getQuality() == -1));
        for (MovieSiteDb s : VideoDataRepository.INSTANCE.getAllOtherWebSite()) {
            // A verified site ends with quality 3 and the dead one with 0; the site's name is the
            // failure message, so a mismatch names the site.
            assertEquals(s.getName(), s.getName().equals("Gone") ? 0 : 3, s.getQuality());
        }
        // The sites screen lists them; its clean-failed button removes the dead one.
        Activity sites = open(8);
        waitFor(() -> texts(sites.getWindow().getDecorView()).contains("Gone"));
        // Its search box shows the matching sites; emptied, it shows them all again.
        EditText search = sites.findViewById(R.id.ix);
        search.setText("Gone");
        waitFor(() -> !texts(sites.getWindow().getDecorView()).contains("Local MacCMS"));
        search.setText("");
        waitFor(() -> texts(sites.getWindow().getDecorView()).contains("Local MacCMS"));
        // The wait keeps the fs tap from being dropped as a repeat of the taps made just before
        // it.
        debounce();
        sites.findViewById(R.id.fs).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(sites.getWindow().getDecorView()).contains("Gone"));
        assertTrue(texts(sites.getWindow().getDecorView()).contains("Local MacCMS"));
        // The removal reaches the repository too, not only the list on screen.
        assertEquals(1, VideoDataRepository.INSTANCE.getAllOtherWebSite().size());
    }

    @Test
    public void sitesAreGroupedUnderANewNameAndTheGroupsListed() throws Exception {
        for (String name : new String[] {"Alpha site", "Beta site"}) {
            MovieSiteDb s = new MovieSiteDb();
            s.setSiteId(100000L + name.length() + name.charAt(0));
            s.setName(name);
            s.setApi(site + "/api.php/provide/vod/at/xml");
            // Quality 3 is the value the import test expects for a site that passed verification.
            s.setQuality(3);
            VideoDataRepository.INSTANCE.saveOrUpdateAllOtherWebSite(s);
        }
        // The launcher only records the intent on caller; start then builds the add-group screen
        // from it.
        FragmentHostActivity2.launcher.startGroup(caller, null);
        Activity add = start(shadowOf(caller).getNextStartedActivity());
        add.findViewById(R.id.vm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No name yet: refused with a message.
        assertEquals(app.getString(R.string.add_tag), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // vm was tapped just above, so the wait lets the following taps count.
        debounce();
        // The cb, Beta site and gc taps choose the one site the group will hold; the group size of
        // 1 checked below comes from that single choice.
        add.findViewById(R.id.cb).performClick();
        waitFor(() -> findText(add.getWindow().getDecorView(), "Beta site") != null);
        findText(add.getWindow().getDecorView(), "Beta site").performClick();
        add.findViewById(R.id.gc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The naming step is the first fragment in the activity's support FragmentManager; the
        // name box and save button are looked up in that fragment's own view.
        View screen = ((androidx.fragment.app.FragmentActivity) add).getSupportFragmentManager().getFragments().get(0).requireView();
        ((EditText) screen.findViewById(R.id.iy)).setText("Favourites");
        // This second vm tap needs its own wait past the one-second window.
        debounce();
        screen.findViewById(R.id.vm).performClick();
        // Saving finishes the screen, after which the new name has one group entry in the
        // repository.
        waitFor(add::isFinishing);
        assertEquals(1, VideoDataRepository.INSTANCE.getAllMovieSiteGroupDbByGroupName("Favourites").size());

        // Type 16 is the screen that lists the groups.
        Activity groups = open(16);
        waitFor(() -> texts(groups.getWindow().getDecorView()).contains("Favourites"));
    }

    /**
     * Depth-first search that checks v first and then its children in order; it returns the first
     * WebView found, or null when the tree has none.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void webViewActivityShowsItsTitleAndPageAndBackLeaves() throws Exception {
        String page = site + "/douban/subject/3/";
        WebViewActivity.launcher.start(caller, page, "About us");
        Activity a = start(shadowOf(caller).getNextStartedActivity());
        // The launcher's third argument becomes the activity's title.
        assertEquals("About us", a.getTitle().toString());
        WebView webView = findWebView(a.getWindow().getDecorView());
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // A page that is not a Douban title opens nothing.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Local");
        assertNull(shadowOf(a).getNextStartedActivity());
        // Down and up are both sent, as in a full key press, and the looper is idled so that the
        // back handling has run before finishing is checked.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    /** A request the page engine makes for [url]. */
    static WebResourceRequest request(String url) {
        // isForMainFrame false, hasGesture true and GET are fixed for every URL; each call gets
        // its own new empty header map.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    @Test
    public void videosAPageRequestsAreListedAndTheirDownloadButtonsQueueThem() throws Exception {
        CommonWebActivity.Companion.start(caller, site + "/douban/subject/8/");
        CommonWebActivity browser = (CommonWebActivity) start(shadowOf(caller).getNextStartedActivity());
        WebView webView = browser.mAgentWebFragment.getAgentWeb().getWebCreator().getWebView();
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Clip page");
        // The page engine asks for a picture, a video twice and a playlist: the two videos are listed, once each.
        String mp4 = site + "/media/201/1/video.mp4", m3u8 = site + "/media/202/1/index.m3u8";
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // shouldInterceptRequest is called by hand, as the engine would call it for each
        // sub-resource; the mp4 is requested twice to show that a repeated request is listed once.
        for (String u : new String[] {site + "/img/1.jpg", mp4, mp4, m3u8}) client.shouldInterceptRequest(webView, request(u));
        shadowOf(Looper.getMainLooper()).idle();
        // i3 in the browser shows the found videos as a BottomListPopup inside the window's views,
        // which is where findPopup looks.
        browser.findViewById(R.id.i3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.popup.BottomListPopup popup = findPopup(browser.getWindow().getDecorView());
        // Rows read title and then address, in request order (mp4 before m3u8); the popup's texts
        // are the failure message.
        assertTrue(texts(popup), texts(popup).contains("Clip page\n" + mp4 + "\nClip page\n" + m3u8 + "\n"));
        assertFalse(texts(popup).contains(".jpg"));

        // The first row's button queues the video under the page's title; a second tap adds nothing.
        popup.recyclerView.getChildAt(0).findViewById(R.id.i3).performClick();
        // A queued download is stored under StringCodec.keyOf of the video address, so the same
        // key finds it.
        waitFor(() -> VideoDataRepository.INSTANCE.getMetaDownloadVideoByKey(StringCodec.INSTANCE.keyOf(mp4)) != null);
        assertEquals("Clip page", VideoDataRepository.INSTANCE.getMetaDownloadVideoByKey(StringCodec.INSTANCE.keyOf(mp4)).getTitle());
        waitFor(() -> app.getString(R.string.add_download_success).equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on the same row finds that key already taken and only shows
        // do_not_add_again.
        popup.recyclerView.getChildAt(0).findViewById(R.id.i3).performClick();
        waitFor(() -> app.getString(R.string.do_not_add_again).equals(ShadowToast.getTextOfLatestToast()));

        // Where downloads need VIP, a user without it (no longer new: no free VIP day) gets the buy-VIP dialog and
        // nothing is queued.
        KeyValueStore.INSTANCE.setIntValue("remote_app_open_num", 7);
        PlayerTest.newProcess();
        FrameworkData.INSTANCE.getAppBaseConfig().setDownloadNeedVip(true);
        // Row 1 is the m3u8; with the flag set, the tap shows a dialog and nothing is stored under
        // the m3u8 key.
        popup.recyclerView.getChildAt(1).findViewById(R.id.i3).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(VideoDataRepository.INSTANCE.getMetaDownloadVideoByKey(StringCodec.INSTANCE.keyOf(m3u8)));
        // The flag lives on the shared FrameworkData config, so it is put back before the test
        // ends.
        FrameworkData.INSTANCE.getAppBaseConfig().setDownloadNeedVip(false);
        PlayerTest.newProcess();
    }

    /**
     * Same depth-first search as findText; it returns the first BottomListPopup in the tree, or
     * null.
     */
    static app.popup.BottomListPopup findPopup(View v) {
        if (v instanceof app.popup.BottomListPopup) return (app.popup.BottomListPopup) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                app.popup.BottomListPopup p = findPopup(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void webPlayerLoadsItsPageAndFollowsLinksInPlace() throws Exception {
        String page = site + "/douban/subject/4/";
        // The page to show arrives in the url extra.
        Activity player = start(new Intent(app, WebPlayerActivity.class).putExtra("url", page));
        WebView webView = findWebView(player.getWindow().getDecorView());
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        String next = site + "/douban/subject/5/";
        // true means the player handled the link itself, loading it into the same WebView, which
        // is what the next check confirms.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next));
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aDoubanTitleLinkOpensTheDoubanDetailInsteadOfLoading() throws Exception {
        WebViewActivity.launcher.start(caller, site + "/douban/subject/3/", "Douban");
        Activity a = start(shadowOf(caller).getNextStartedActivity());
        WebView webView = findWebView(a.getWindow().getDecorView());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Other links load in the page.
        assertFalse(client.shouldOverrideUrlLoading(webView, request(site + "/douban/subject/6/")));
        assertNull(shadowOf(a).getNextStartedActivity());
        // A mobile title link opens the detail screen (type 14) with the desktop address.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://m.douban.com/movie/subject/26/")));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(14, detail.getIntExtra("type", 0));
        assertTrue(detail.getStringExtra("douban_movie"), detail.getStringExtra("douban_movie").contains("\"https://movie.douban.com/subject/26/\""));
    }

    @Test
    public void siteHelpSearchButtonOpensTheSiteListFinder() throws Exception {
        Activity help = open(7);
        // w5 on the site help screen (type 7) opens WebViewActivity2, the same screen the import
        // test drives.
        help.findViewById(R.id.w5).performClick();
        assertEquals(WebViewActivity2.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }
}
