/*
 * Shows a web page in a WebView and turns special in-page links into native screens. onCreate
 * reads the launch extras (page address, load type, whether to hide the title bar), and
 * initWebView then loads either a bundled asset page or the given address. Every link the page
 * follows passes through CustomWebViewClient: links containing ".pai" go to jsFunction, which
 * decodes the link, picks a target screen by substring and copies query values into that screen's
 * Intent extras. Links containing "survey" return to the main tab screen, and all others load in
 * the same WebView. The chat link first fetches the other user's profile over the network and
 * opens the chat only when that request answers.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.request.StringRequest;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.volley.MyGson;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview
 */
public class WebViewActivity extends BaseActivity {
    private static final String TAG = WebViewActivity.class.getSimpleName();
    /**
     * Intent extra key under which the caller passes the address to load when the load type is not
     * "Local".
     */
    public static final String HTML5_UTRL = "html5_url";
    @Bind(R.id.web_view)    WebView mWebContent;
    /**
     * Created in initWebView and installed on the WebView; decides what happens to every link the
     * page follows.
     */
    CustomWebViewClient mWebViewClient;
    @Bind(R.id.web_close)
    ImageView mClose;
    @Bind(R.id.web_title)
    TextView mTitle;
    @Bind(R.id.webview_title_lay)
    RelativeLayout webviewTitleLay;
    @Bind(R.id.webview_line)
    View webviewLine;

    /**
     * Address taken from the HTML5_UTRL extra; it stays null when that extra is absent.
     */
    private String url;

    /**
     * Value of the "LoadType" extra; only "Local" changes behaviour, selecting the bundled asset
     * page instead of url.
     */
    private String loadType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        setTheme(R.style.dialogTransparent);
        // With IsActivityShow true the page shows without its title bar and divider line, and the
        // zero-argument overridePendingTransition call turns off the opening animation.
        if(intent.hasExtra("IsActivityShow")) {
            boolean isActivityShow = intent.getBooleanExtra("IsActivityShow", false);
            if (isActivityShow) {
                webviewTitleLay.setVisibility(View.GONE);
                webviewLine.setVisibility(View.GONE);
                overridePendingTransition(0, 0);
            }
        }
        if(intent != null && intent.hasExtra(HTML5_UTRL)){
            url = intent.getStringExtra(HTML5_UTRL);
            Trace.d(TAG,"url = "+ url);
        }
        // url and loadType must both be read before initTitle, because initWebView immediately
        // chooses what to load from them.
        if(intent.hasExtra("LoadType")) {
            loadType = intent.getStringExtra("LoadType");
        }
        initTitle();
    }

    private void initTitle() {
        initWebView();

        // The close icon finishes the activity; pages can also close it through a closeWebPage.pai
        // link.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        mWebContent = (WebView)findViewById(R.id.web_view);
        mWebViewClient = new CustomWebViewClient();
        // The client is installed before anything is loaded, so every link the loaded page follows
        // goes through CustomWebViewClient.
        mWebContent.setWebViewClient(mWebViewClient);

        WebSettings webSettings = mWebContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置窄列（即适应内容的列）
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // A WebChromeClient is attached only in the "Local" case, so the title text follows the
        // page title only for the bundled page, and a remote page leaves the title as laid out.
        if("Local".equals(loadType)){
            //通过assets加载内容
            mWebContent.loadUrl("file:///android_asset/user.html");
            //接受网页的标题
            mWebContent.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    mTitle.setText(title);
                    super.onReceivedTitle(webView, title);
                }
            });
        }else {
            // 从网络加载网页
            mWebContent.loadUrl(url);
        }
    }

    // 在Activity中，将如下生命周期代码进行重载，供友盟统计时间
    @Override
    protected void onResume() {
        // Page "6" statistics start here and end in onPause, pairing onPageStart with onPageEnd
        // around each period the screen is in the foreground.
        super.onResume();
        MobclickAgent.onPageStart("6");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("6");
        MobclickAgent.onPause(this);
    }

    /**
     * Routes navigation from the page; onPageStarted and onPageFinished only pass through to the
     * base class.
     */
    class CustomWebViewClient extends WebViewClient {

        @Override
        @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The checks run in this order, so a link containing both ".pai" and "survey" is
            // handled as a .pai action. A malformed number in the link makes jsFunction throw
            // NumberFormatException, which is caught here, so that link opens nothing.
            if(url.contains(".pai")){
                try {
                    jsFunction(url);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }else if(url.contains("survey")){
                // Refreshes the current user's data through the service, closes this page and
                // returns to the main tab screen with the setFocusCircle flag set.
                AppIntentService.startActionGetMe(WebViewActivity.this);
                finish();
                Intent intent = new Intent(WebViewActivity.this, TabMainActivity.class);
                intent.putExtra("setFocusCircle",true);
                startActivity(intent);
            }else {
                // Because the method always returns true, the WebView never navigates on its own,
                // so ordinary links have to be loaded here explicitly.
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }


    /**
     * Turns one .pai link into navigation: each branch starts at most one activity, or for
     * closeWebPage.pai finishes this one, and a NumberFormatException from parsing propagates to
     * shouldOverrideUrlLoading.
     */
    private void jsFunction(String url){
        try {
            // Decoding happens before splitting, so percent-encoded names such as a brand or user
            // name arrive as readable text, but an encoded "&", "?" or "=" inside a value acts as
            // a separator once decoded. If decoding throws, the link is kept undecoded.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Actions are matched by substring anywhere in the decoded link and the first match wins,
        // so the order of these branches decides which screen a link opens.
        if (url.contains("product_show.pai")) {
            long sourceid = 0;
            int sourcetype = 0;
            long itemgroupid = 0;
            // The query is split into key=value pairs, and each pair is matched by substring.
            // Example: product_show.pai?sourceid=5&sourcetype=1&itemid=42 gives sourceid 5,
            // sourcetype 1 and itemgroupid 42, and only the item id is sent on, flagged as an item
            // id. A link without "?" opens nothing, and a missing itemid sends 0.
            String[] listParam1 = url.split("\\?");//先通过？截取参数
            if (listParam1 != null && listParam1.length > 1) {
                String param = listParam1[1];
                String[] listParam2 = param.split("&");//通过&分割具体参数
                for (String s : listParam2) {
                    if (s.contains("sourceid")) {
                        String[] listParam = s.split("=");
                        if(listParam != null && listParam.length > 1){
                            sourceid = Long.parseLong(listParam[1]);
                        }
                    } else if (s.contains("sourcetype")) {
                        String[] listParam = s.split("=");
                        if(listParam != null && listParam.length > 1){
                            sourcetype = Integer.parseInt(listParam[1]);
                        }
                    } else if (s.contains("itemid")) {
                        String[] listParam = s.split("=");
                        if(listParam != null && listParam.length > 1){
                            itemgroupid = Long.parseLong(listParam[1]);
                        }
                    }
                }
                Intent intent = new Intent(WebViewActivity.this, ItemDetailActivity.class);
                intent.putExtra("itemGroupId", itemgroupid);
                intent.putExtra("isItemId", true);//item_id
                startActivity(intent);
            }
        }else if (url.contains("chuan.pai")) {
            long itemGroupId = 0L;
            // Single-value links split the whole query on "=" and take element 1, ignoring the
            // key. Example: chuan.pai?id=15 gives 15. With a second pair, a=15&b=2 splits into a,
            // 15&b and 2, so parseLong throws and the caught exception stops the action. A query
            // without "=" keeps 0, and the screen still opens.
            String[] listParam = url.split("\\?");
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParam1 = param.split("=");
                if (listParam1 != null && listParam1.length > 1) {
                    itemGroupId = Long.parseLong(listParam1[1]);
                }

                Intent intent = new Intent(WebViewActivity.this, FashionWearActivity.class); // 穿搭详情
                intent.putExtra("itemId",itemGroupId);
                intent.putExtra("IS_LOOKBOOK", true);
                startActivity(intent);
            }
        } else if (url.contains("buy.pai")) {
            String itemIds = "";
            String[] listParam = url.split("\\?");
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParam1 = param.split("=");
                if (listParam1 != null && listParam1.length > 1) {
                    // The value is passed on as text without parsing, so no number format is
                    // required here.
                    itemIds = listParam1[1];
                }

                Intent intent = new Intent(WebViewActivity.this, DaShangActivity.class);
                intent.putExtra("itemIds", itemIds);
                startActivity(intent);
            }
        } else if (url.contains("user_info.pai")) {
            long userId = 0;
            String[] listParam = url.split("\\?");
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParam1 = param.split("=");
                if (listParam1 != null && listParam1.length > 1) {
                    // Parsed as in the chuan.pai branch: only the value of the first pair counts.
                    userId = Long.parseLong(listParam1[1]);
                }

                Intent intent = new Intent(WebViewActivity.this, OtherUserInfoActivity.class);
                intent.putExtra("OTHERID", userId);
                //如果自己是登录用户，则查看自己
                if(userId == AppUtils.getUserId()){
                    intent.putExtra("DataType",1);
                }
                startActivity(intent);
            }
        } else if (url.contains("register.pai")) {
            Intent intent = new Intent(WebViewActivity.this,LoginActivity.class);
            startActivity(intent);
        } else if (url.contains("toWardrobeManager.pai")) {
        } else if (url.contains("showLookbook.pai")) {
            long itemGroupId = 0;
            String[] listParam = url.split("\\?");
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParam1 = param.split("=");
                if (listParam1 != null && listParam1.length > 1) {
                    itemGroupId = Long.parseLong(listParam1[1]);
                }
                Intent lookbookDetailIntent = new Intent(WebViewActivity.this, LookBookDetailsActivity.class);
                lookbookDetailIntent.putExtra("itemGroupId", itemGroupId);
                startActivity(lookbookDetailIntent);
            }
        } else if (url.contains("showFashionMoment.pai")) {
            //发布界面
            Intent intent = new Intent(WebViewActivity.this, TakePhotoActivity.class);
            startActivity(intent);
        } else if (url.contains("showPostDetail.pai")) {
            long postId = 0L;
            String[] listParam = url.split("\\?");
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParam1 = param.split("=");
                if (listParam1 != null && listParam1.length > 1) {
                    postId = Long.parseLong(listParam1[1]);
                }
                Intent intent = new Intent(WebViewActivity.this, PostDetailActivity.class);
                intent.putExtra("POSTID", postId);
                intent.putExtra("OWNERTYPE", -1);
                startActivity(intent);
            }
        } else if (url.contains("showFashionCricle.pai")) {
            //时尚圈
            Intent intent = new Intent(WebViewActivity.this, com.melrifen.newfashionme.activity.TabMainActivity.class);
            // Tab indexes for TabMainActivity: currentItem 2 with sonCurrentItem 1 here,
            // sonCurrentItem 0 for the friend search link further down, and currentItem 3 alone
            // for the own home page.
            intent.putExtra("currentItem", 2);
            intent.putExtra("sonCurrentItem", 1);
            startActivity(intent);
        } else if (url.contains("chatWithFriend.pai")) {
            long usrId = 0;
            String[] listParam = url.split("\\?");
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParam1 = param.split("=");
                if (listParam1 != null && listParam1.length > 1) {
                    usrId = Long.parseLong(listParam1[1]);
                }
                //与他人聊天
                StringRequest request = new StringRequest(Request.Method.GET, Urls.getUserInfo + "?userId="
                        + AppUtils.getUserId() + "&otherUserId=" + usrId, new Response.Listener<String>() {
                    // Runs after the profile request returns. The first element of the "data"
                    // array is mapped to a User, whose id, name, open id and logo go to the chat
                    // screen. An empty array or a body that is not JSON throws JSONException,
                    // which is only logged, so no chat opens; with no error listener set, a failed
                    // request opens nothing either.
                    @Override
                    public void onResponse(String response) {
                        try {
                            User user = MyGson.getInstance().fromJson(new JSONObject(response).getJSONArray("data")
                                    .get(0).toString(), User.class);
                            Intent intent = new Intent(WebViewActivity.this, ChatContentActivity.class);
                            intent.putExtra("userid", user.getUserId());
                            intent.putExtra("USER_NAME", user.getUserName());
                            intent.putExtra("USER_OPENID", user.getOpenId());
                            intent.putExtra("USER_LOGO", user.getUserLogo());
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, null);
                // The request carries the signed-in user's OAuth headers, skips the cache so the
                // profile is fetched fresh, and is tagged with TAG in the shared queue.
                request.setHeaders(AppUtils.getOAuthMap(WebViewActivity.this));
                request.setShouldCache(false);
                FashionApplication.getInstance().addToRequestQueue(request, TAG);
            }
        } else if (url.contains("showMySelfInfoPage.pai")) {
            //我的主页
            Intent intent = new Intent(WebViewActivity.this, TabMainActivity.class);
            intent.putExtra("currentItem", 3);
            startActivity(intent);
        } else if (url.contains("showWardrobe.pai")) {
            //showWardrobe.pai?userid=234343&wardrobeid=3432
            String[] listParam = url.split("\\?");
            // userid and wardrobeid are both read from the pairs, and only userId goes into the
            // Intent.
            if (listParam != null && listParam.length > 1) {
                long userId = 0;
                long wardrobeId = 0;
                String param = listParam[1];
                String[] listParams = param.split("&");
                for (String s : listParams) {
                    if (s.contains("userid")) {
                        String[] listParam1 = s.split("=");
                        if (listParam1 != null && listParam1.length > 1) {
                            userId = Long.parseLong(listParam1[1]);
                        }
                    } else if (s.contains("wardrobeid")) {
                        String[] listParam1 = s.split("=");
                        if (listParam1 != null && listParam1.length > 1) {
                            wardrobeId = Long.parseLong(listParam1[1]);
                        }
                    }
                }

                Intent intent = new Intent(WebViewActivity.this, WardrobeDetailActivity.class);
                intent.putExtra("userId",userId);
                startActivity(intent);
            }
        } else if (url.contains("showFavouratePage.pai")) {
            //收藏
            Intent favoriteIntent = new Intent(WebViewActivity.this, MyFavoriteListActivity.class);
            startActivity(favoriteIntent);
        } else if (url.contains("showPublishPage.pai")) {
            //发布
            String[] listParam = url.split("\\?");
            if (listParam != null && listParam.length > 1) {
                long userId = 0;
                // userName defaults to empty, so a link without a username pair produces the title
                // "的发布" alone.
                String userName ="";
                String param = listParam[1];
                String[] listParams = param.split("&");
                for (String s : listParams) {
                    if (s.contains("userid")) {
                        String[] listParam1 = s.split("=");
                        if (listParam1 != null && listParam1.length > 1) {
                            userId = Long.parseLong(listParam1[1]);
                        }
                    } else if (s.contains("username")) {
                        String[] listParam1 = s.split("=");
                        if (listParam1 != null && listParam1.length > 1) {
                            userName = listParam1[1];
                        }
                    }
                }

                Intent intent = new Intent(WebViewActivity.this, PostListActivity.class);
                intent.putExtra("OWNERTYPE",2);//2他人发布
                intent.putExtra("OTHERID",userId);
                intent.putExtra("TITLE",userName+"的发布");
                startActivity(intent);
            }
        } else if (url.contains("showFriendsPage.pai")) {
            //好友
            long userId = 0L;
            // The friends, fans and follows links share FansAndFriendsActivity and differ only in
            // TYPE (2 for friends, 0 for fans, 1 for follows), with the user id parsed as in the
            // chuan.pai branch.
            String[] listParam = url.split("\\?");
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParam1 = param.split("=");
                if (listParam1 != null && listParam1.length > 1) {
                    userId = Long.parseLong(listParam1[1]);
                }

                Intent intent = new Intent(WebViewActivity.this,FansAndFriendsActivity.class);
                intent.putExtra("TYPE",2);
                intent.putExtra("USERID",userId);
                startActivity(intent);
            }
        } else if (url.contains("showFansPage.pai")) {
            //粉丝
            long userId = 0L;
            String[] listParam = url.split("\\?");
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParam1 = param.split("=");
                if (listParam1 != null && listParam1.length > 1) {
                    userId = Long.parseLong(listParam1[1]);
                }

                Intent intent = new Intent(WebViewActivity.this,FansAndFriendsActivity.class);
                intent.putExtra("TYPE",0);
                intent.putExtra("USERID",userId);
                startActivity(intent);
            }
        } else if (url.contains("showFollowsPage.pai")) {
            //关注
            long userId = 0L;
            String[] listParam = url.split("\\?");
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParam1 = param.split("=");
                if (listParam1 != null && listParam1.length > 1) {
                    userId = Long.parseLong(listParam1[1]);
                }

                Intent intent = new Intent(WebViewActivity.this,FansAndFriendsActivity.class);
                intent.putExtra("TYPE",1);
                intent.putExtra("USERID",userId);
                startActivity(intent);
            }
        } else if (url.contains("showCategroesAndBrandsPage.pai")) {
            //分类、品牌
            Intent intent = new Intent(WebViewActivity.this, ClassifyActivity.class);
            startActivity(intent);
        } else if (url.contains("showSearchPage.pai")) {
            //搜索
            Intent intent = new Intent(WebViewActivity.this, SearchActivity.class);
            startActivity(intent);
        } else if (url.contains("showBrandClotheList.pai")) {
            //品牌服饰列表
            String[] listParam = url.split("\\?");
            // Brand id and name stay strings. Example:
            // showBrandClotheList.pai?brandid=9&brandName=X gives BrandId "9" and BrandName "X"
            // with TYPE "brand".
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParams = param.split("&");
                String brandId = "";
                String brandName = "";
                for (String s : listParams) {
                    if (s.contains("brandid")) {
                        String[] listParam1 = s.split("=");
                        if (listParam1 != null && listParam1.length > 1) {
                            brandId = listParam1[1];
                        }
                    } else if (s.contains("brandName")) {
                        String[] listParam1 = s.split("=");
                        if (listParam1 != null && listParam1.length > 1) {
                            brandName = listParam1[1];
                        }
                    }
                }

                Intent intent = new Intent(WebViewActivity.this, ItemListActivity.class);
                intent.putExtra("TYPE", "brand");
                intent.putExtra("BrandId", brandId);
                intent.putExtra("BrandName", brandName);

                startActivity(intent);
            }
        } else if (url.contains("showCategroyClotheList.pai")) {
            //分类服饰列表
            String[] listParam = url.split("\\?");
            // Unlike the brand list, the category id is parsed as a long and the list opens with
            // TYPE "group"; a missing categroyid sends 0.
            if (listParam != null && listParam.length > 1) {
                String param = listParam[1];
                String[] listParams = param.split("&");
                long categroyId = 0;
                String categroyName = "";
                for (String s : listParams) {
                    if (s.contains("categroyid")) {
                        String[] listParam1 = s.split("=");
                        if (listParam1 != null && listParam1.length > 1) {
                            categroyId = Long.parseLong(listParam1[1]);
                        }
                    } else if (s.contains("categroyName")) {
                        String[] listParam1 = s.split("=");
                        if (listParam1 != null && listParam1.length > 1) {
                            categroyName = listParam1[1];
                        }
                    }
                }

                Intent intent = new Intent(WebViewActivity.this, ItemListActivity.class);
                intent.putExtra("TYPE", "group");
                intent.putExtra("categoryId", categroyId);
                intent.putExtra("categoryName", categroyName);

                startActivity(intent);
            }
        } else if (url.contains("showSearchFriendPage.pai")) {
            //搜索好友页面
            Intent intent = new Intent(WebViewActivity.this, TabMainActivity.class);
            intent.putExtra("currentItem", 2);
            intent.putExtra("sonCurrentItem", 0);
            startActivity(intent);
        } else if (url.contains("closeWebPage.pai")){
            // Lets the page close itself.
            finish();
        }

    }

}
