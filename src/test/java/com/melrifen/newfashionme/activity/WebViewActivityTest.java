/*
 * Checks how WebViewActivity routes .pai links. open starts the screen, confirms the WebView
 * loaded the html5_url, then downloads the same page itself and collects each href, resolved
 * against the page address, in page order. click hands a url to the WebView's client through
 * shouldOverrideUrlLoading, which is how the screen is asked whether it takes a link. The main
 * test pairs each link with a row of routes that gives the expected screen and its extras, then
 * opens the chat that link started and sends a message that must reach 阿杰's peer on ChatServer.
 * Further tests cover a link with an empty value, a survey link that refreshes the user, and the
 * licence page loaded from the app's assets.
 */
package com.melrifen.newfashionme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrifen.newfashionme.BackendRunner;
import com.melrifen.newfashionme.ChatServer;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.Social;
import com.melrifen.newfashionme.TestUsers;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.im.smack.SmackManager;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.service.ChatService;
import com.melrifen.newfashionme.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The web page screen: the .pai links of the served pages (the chat link's chat reaching its user), and the licence shipped with the app. */
@RunWith(BackendRunner.class)
public class WebViewActivityTest {

    /** Opens the page as the app does; the links the web host served in it go into links. */
    private static WebViewActivity open(Intent intent, List<String> links) throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String page = intent.getStringExtra("html5_url");
        // The screen must load exactly the url it was given, query included.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        String html = text(new URL(page).openStream());
        // Only double-quoted href values are picked up.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        while (m.find()) {
            // HTML escapes & as &amp;, so it is undone before resolving. A relative href such as
            // chuan.pai?itemId=2 on …/index.html becomes …/chuan.pai?itemId=2.
            links.add(new URL(new URL(page), m.group(1).replace("&amp;", "&")).toString());
        }
        return web;
    }

    /** A tap on a link: the page asks its client whether the app takes the url. */
    private static boolean click(WebViewActivity web, String url) {
        WebView view = web.findViewById(R.id.web_view);
        // True means the app handled the url itself instead of letting the page load it.
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    private static String text(InputStream in) {
        try (Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole stream one token. An empty stream would make next()
            // throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void paiLinksOpenTheirScreensWithTheirExtras() throws Exception {
        TestUsers.signInNewUser("网页");
        long me = AppUtils.getUserId();
        // User 2's openId and userLogo are read from the API so that the chat row can expect them
        // as extras.
        JsonObject ajie = Social.api("getUserInfo", "userId=2&otherUserId=2").getAsJsonArray("data").get(0).getAsJsonObject();
        String ajieOpenId = ajie.get("openId").getAsString();
        // Each row holds a link name, then the expected screen (null when no screen must start),
        // then key and value pairs of extras. Rows follow the order of the links on the page.
        Object[][] routes = {
                {"product_show", ItemDetailActivity.class, "itemGroupId", 101L, "isItemId", true},
                {"chuan", FashionWearActivity.class, "itemId", 2L, "IS_LOOKBOOK", true},
                {"buy", DaShangActivity.class, "itemIds", "101,102"},
                {"user_info", OtherUserInfoActivity.class, "OTHERID", me, "DataType", 1},
                {"register", LoginActivity.class},
                {"showLookbook", LookBookDetailsActivity.class, "itemGroupId", 1L},
                {"showFashionMoment", TakePhotoActivity.class},
                {"showPostDetail", PostDetailActivity.class, "POSTID", 1L, "OWNERTYPE", -1},
                {"showFashionCricle", TabMainActivity.class, "currentItem", 2, "sonCurrentItem", 1},
                {"chatWithFriend", ChatContentActivity.class, "userid", 2L, "USER_NAME", "阿杰", "USER_OPENID", ajieOpenId,
                        "USER_LOGO", ajie.get("userLogo").getAsString()},
                {"showMySelfInfoPage", TabMainActivity.class, "currentItem", 3},
                {"showWardrobe", WardrobeDetailActivity.class, "userId", 2L},
                {"showFavouratePage", MyFavoriteListActivity.class},
                {"showPublishPage", PostListActivity.class, "OWNERTYPE", 2, "OTHERID", 2L, "TITLE", "阿杰的发布"},
                {"showFriendsPage", FansAndFriendsActivity.class, "TYPE", 2, "USERID", 2L},
                {"showFansPage", FansAndFriendsActivity.class, "TYPE", 0, "USERID", 2L},
                {"showFollowsPage", FansAndFriendsActivity.class, "TYPE", 1, "USERID", 2L},
                {"showCategroesAndBrandsPage", ClassifyActivity.class},
                {"showSearchPage", SearchActivity.class},
                {"showBrandClotheList", ItemListActivity.class, "TYPE", "brand", "BrandId", "1", "BrandName", "ZARA"},
                {"showCategroyClotheList", ItemListActivity.class, "TYPE", "group", "categoryId", 111L, "categoryName", "T恤"},
                {"showSearchFriendPage", TabMainActivity.class, "currentItem", 2, "sonCurrentItem", 0},
                {"toWardrobeManager", null},
                {"closeWebPage", null}};
        // the campaign page, with the query the home screen adds to it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("html5_url", Urls.HTML5_LOGIN_INDEX + "?userId=" + me + "&token=t&gender=1");
        List<String> links = new ArrayList<>();
        WebViewActivity web = open(intent, links);
        // The page must hold exactly one link per route, with no more and no fewer.
        assertEquals(routes.length, links.size());
        Intent chat = null;
        for (int i = 0; i < routes.length; i++) {
            Object[] r = routes[i];
            // The link itself is the failure message, so a mismatch shows which link broke.
            assertTrue(links.get(i), links.get(i).contains("/" + r[0] + ".pai"));
            assertTrue(click(web, links.get(i)));
            // Rows without a class expect the link to be taken while no screen is started.
            if (r[1] == null) {
                assertNull(shadowOf(web).getNextStartedActivity());
                continue;
            }
            // the chat link asks for its user first
            BackendRunner.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
            Intent next = shadowOf(web).getNextStartedActivity();
            // The chat intent is kept so the chat can be opened after the loop.
            chat = r[1] == ChatContentActivity.class ? next : chat;
            assertEquals(((Class<?>) r[1]).getName(), next.getComponent().getClassName());
            // No extras beyond those listed are allowed: the chuan row has 6 entries, so (6 − 2) /
            // 2 = 2 extras. Null extras count as 0.
            assertEquals((r.length - 2) / 2, next.getExtras() == null ? 0 : next.getExtras().size());
            for (int k = 2; k < r.length; k += 2) {
                // Values compare with equals, so their types matter: 2L (Long) and 2 (Integer) are
                // not equal. A failure names the extra, such as chuan.itemId.
                assertEquals(r[0] + "." + r[k], r[k + 1], next.getExtras().get((String) r[k]));
            }
        }
        // Once every link has been tapped, the page must be finishing.
        assertTrue(web.isFinishing());

        // the chat the link opened reaches 阿杰 on the chat server
        Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        // The chat service must be connected and authenticated before a message can reach the chat
        // server.
        BackendRunner.waitFor(() -> SmackManager.getInstance(null).connect() != null
                && SmackManager.getInstance(null).connect().isAuthenticated());
        // The peer logs in as 阿杰's openId before the message is sent, so it can receive it.
        ChatServer.Peer peer = new ChatServer.Peer(ajieOpenId);
        ChatContentActivity chatting = Social.open(ChatContentActivity.class, chat);
        ((EditText) chatting.findViewById(R.id.et_msg)).setText("你好");
        chatting.findViewById(R.id.btn_send).performClick();
        BackendRunner.waitFor(() -> peer.received.contains("你好"));
        peer.close();
    }

    @Test
    public void paiLinkWithAnEmptyValueKeepsThePageOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("html5_url", Urls.BASE_WEB_HOST + "topic/1.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The userid value is empty, yet the link is still reported as taken.
        assertTrue(click(web, Urls.BASE_WEB_HOST + "showFriendsPage.pai?userid=&from=topic"));
        assertFalse(web.isFinishing());
    }

    @Test
    public void surveyLinkRefreshesTheUserAndOpensTheFeed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("html5_url", Urls.HTML5_INDEX + "?userId=2&token=t&gender=0");
        List<String> links = new ArrayList<>();
        WebViewActivity web = open(intent, links);
        // TestUsers.runServices is run before the tap.
        TestUsers.runServices();
        // The first link on this page is the survey link.
        assertTrue(click(web, links.get(0)));
        assertTrue(web.isFinishing());
        Intent tab = shadowOf(web).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), tab.getComponent().getClassName());
        assertTrue(tab.getBooleanExtra("setFocusCircle", false));
        // Besides the tabs screen, the tap starts AppIntentService with the get_me action.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppIntentService.class.getName(), sync.getComponent().getClassName());
        assertEquals("newfashionme.action.get_me", sync.getAction());
    }

    @Test
    public void licenceLinkShowsTheLicenceShippedWithTheApp() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // Tapping tvd on the register screen starts the web page screen with the licence.
        regist.findViewById(R.id.tvd).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(regist).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/user.html", shadowOf(view).getLastLoadedUrl());
        // the asset as packaged; the page reports its title as a browser would once loaded
        String html = text(web.getAssets().open("user.html"));
        // Takes the title from a single line; the greedy .+ stops at that line's last </title>.
        Matcher title = Pattern.compile("<title>(.+)</title>").matcher(html);
        assertTrue(title.find());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title.group(1));
        // The title view shows the reported title, so this holds only while the asset's <title> is
        // 用户协议.
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
    }
}
