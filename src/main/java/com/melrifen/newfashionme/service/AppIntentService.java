/*
 * Fetches app data from the server with Volley and stores it in local greenDAO tables, running as
 * an IntentService that the static startAction methods start. Each startAction method puts an
 * action string and optional extras, such as a stand time or a source URL, into an Intent.
 * onHandleIntent matches the action and calls one handler, which builds a StringRequest with OAuth
 * headers and caching turned off and queues it on the application's request queue. The listeners
 * parse the JSON data field with MyGson, write rows through the DAOs, and notify the UI by local
 * broadcast, global broadcast or EventBus. The static isSurveyShow flag carries a survey request
 * from startActionGetMe to the user-info broadcast, and item-group page numbers persist in
 * SharedUtils, keyed by source URL.
 */
package com.melrifen.newfashionme.service;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.RefreshWaterWallEvent;
import com.melrifen.newfashionme.model.Brand;
import com.melrifen.newfashionme.model.BrandDao;
import com.melrifen.newfashionme.model.Color;
import com.melrifen.newfashionme.model.ColorDao;
import com.melrifen.newfashionme.model.ItemCategory;
import com.melrifen.newfashionme.model.ItemCategoryDao;
import com.melrifen.newfashionme.model.ItemGroup;
import com.melrifen.newfashionme.model.ItemGroupDao;
import com.melrifen.newfashionme.model.Login;
import com.melrifen.newfashionme.model.LoginDao;
import com.melrifen.newfashionme.model.Me;
import com.melrifen.newfashionme.model.MeDao;
import com.melrifen.newfashionme.model.MsgConfiguration;
import com.melrifen.newfashionme.model.MsgConfigurationDao;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.SharedUtils;
import com.melrifen.newfashionme.utils.TimeUtil;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.volley.MyGson;

import de.greenrobot.dao.query.Query;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AppIntentService extends IntentService {

    /**
     * Log tag, also used as the request-queue tag for the color, message configuration, me and
     * user-info requests; the item-group, category and brand requests use their own tags.
     */
    private static final String TAG = "AppIntentService";
    /**
     * Static, so it outlives any one service instance: startActionGetMe(Context, boolean) sets it,
     * and it is read and cleared only after a user-info response has been stored, so at most one
     * getuserinfo broadcast carries IsShowSurvey each time it is set to true.
     */
    private static boolean isSurveyShow = false;
    private FashionApplication application;
    Map<Integer, Long> itemMap = new HashMap<Integer, Long>();
    private int LOOKBOOK = 0;
    private int ITEM = 1;
    private int AVATER = 5;


    @Override
    public void onCreate() {
        super.onCreate();

        Trace.d(TAG, "onCreate");
    }

    /**
     * onHandleIntent compares the incoming Intent's action against each of these strings to pick a
     * handler.
     */
    private static final String GET_ITEMGROUP_LIST = "newfashionme.action.get_itemgroup_list";
    private static final String GET_CATEGORY_LIST = "newfashionme.action.get_category_list";
    private static final String GET_BRAND_LIST = "newfashionme.action.get_brand_list";
    private static final String GET_ME = "newfashionme.action.get_me";
    private static final String COLOR = "newfashionme.action.color";
    private static final String GET_MSGCONFIGURATION = "newfashionme.action.get_msgConfiguration";

    /**
     * startActionGetMe(Context, long, long) queues this action to fetch a single user's info.
     */
    private static final String GET_USER_INFO = "newfashionme.action.get_user_info";
    /**
     * Action of the global broadcast sent after a user row is stored; receivers register for this
     * string.
     */
    private static final String ACTION = "com.melrifen.newfashionme.getuserinfo";

    /**
     * Queues the color fetch, which needs no extras.
     */
    public static void startActionGetColorList(Context context) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(COLOR);
        context.startService(intent);
    }

    /**
     * stand_time goes into the server query and also decides how rows are saved: null or empty
     * replaces them in one bulk write, while any other value updates or inserts each row by msgId.
     */
    public static void startActionGetMsgConfiguration(Context context,String stand_time) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(GET_MSGCONFIGURATION);
        intent.putExtra("STAND_TIME",stand_time);
        context.startService(intent);
    }

    public static void startActionGetMe(Context context) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(GET_ME);
        context.startService(intent);
    }

    /**
     * Sets the static survey flag before queuing, so the user-info response that follows the me
     * fetch can add IsShowSurvey to its broadcast.
     */
    public static void startActionGetMe(Context context,boolean isShowSurvey) {
        isSurveyShow = isShowSurvey;
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(GET_ME);
        context.startService(intent);
    }

    /**
     * Starts this service to fetch the info of the given user. If the service
     * is already performing a task this action will be queued.
     */

    public static void startActionGetMe(Context context, long userId,long otherId) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.putExtra("userId", userId);
        intent.putExtra("otherId",otherId);
        // This overload queues GET_USER_INFO, not GET_ME, so the me fetch is skipped and only the
        // user-info request runs.
        intent.setAction(GET_USER_INFO);
        context.startService(intent);
    }

    /**
     * srcUrl is both the path appended to the host and the SharedUtils key under which that
     * source's next page number is kept.
     */
    public static void startActionGetItemGroupList(Context context, String srcUrl) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(GET_ITEMGROUP_LIST);
        intent.putExtra("SRCURL", srcUrl);
        context.startService(intent);
    }

    /**
     * An empty stand_time makes the handler store the whole response in bulk; any other value
     * writes only categories whose status is 0.
     */
    public static void startActionGetCategoryList(Context context,String stand_time) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(GET_CATEGORY_LIST);
        intent.putExtra("STAND_TIME",stand_time);
        context.startService(intent);
    }


    /**
     * As with categories, an empty stand_time selects the bulk write, but brands are not filtered
     * by status.
     */
    public static void startActionGetBrandList(Context context,String stand_time) {
        Intent intent = new Intent(context, AppIntentService.class);
        intent.setAction(GET_BRAND_LIST);
        intent.putExtra("STAND_TIME",stand_time);
        context.startService(intent);
    }

    /**
     * IntentService uses the name passed here for its worker thread.
     */
    public AppIntentService() {
        super("AppIntentService");
    }

    /**
     * Runs on the IntentService worker thread, one Intent at a time. Each handler only builds and
     * queues a Volley request and then returns, so handling an Intent finishes before its response
     * arrives; parsing and storage happen later, in the listeners.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Trace.d(TAG, "onHandleIntent");
        // A null Intent, or an action that matches none of the constants, is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (action.equals(GET_ITEMGROUP_LIST)) {
                final String srcUrl = intent.getStringExtra("SRCURL");
                handleActionGetItemGroupList(srcUrl);
            } else if (action.equals(GET_ME)) {
                handleActionGetMe();
                } else if (action.equals(COLOR)) {
                    handleActionGetColor();
                } else if (action.equals(GET_CATEGORY_LIST)) {
                    final String stand_time = intent.getStringExtra("STAND_TIME");
                    handleActionGetCategoryList(stand_time);
                } else if (action.equals(GET_BRAND_LIST)) {
                    final String stand_time = intent.getStringExtra("STAND_TIME");
                    handleActionGetBrandList(stand_time);
                } else if (action.equals(GET_USER_INFO)) {
                    // Missing extras read as 0, and that 0 is put into the URL unchanged.
                    long userId = intent.getLongExtra("userId",0);
                    long otherId = intent.getLongExtra("otherId",0);
                    handleGetUserInfo(userId,otherId);
                } else if (action.equals(GET_MSGCONFIGURATION)) {
                    final String stand_time = intent.getStringExtra("STAND_TIME");
                    handleActionGetMsgConfiguration(stand_time);
                }
            }
        }


    private void handleActionGetColor() {

        final String url = Urls.COLORLIST;
        Trace.d(TAG, url);

        // The listener stores colors only when the response has a data field; any other body
        // leaves the Color table untouched, and a JSON parse error is only printed.
        StringRequest currentSelectColor = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Trace.e(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            if (jsonObject.has("data")) {
                                String ItemBands = jsonObject.getString("data");

                                ArrayList<Color> colorArrayList = MyGson.getInstance().fromJson(ItemBands, new TypeToken<List<Color>>() {
                                }.getType());

                                ColorDao colorDao = DaoHelper.getDaoSession().getColorDao();
                                // insertOrReplaceInTx writes the whole list in one transaction,
                                // replacing rows with the same key and leaving colors that are
                                // absent from the response in place.
                                colorDao.insertOrReplaceInTx(colorArrayList);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Trace.d(TAG, error.toString());
                    }
                });

        //  设置headers
        currentSelectColor.setHeaders(AppUtils.getOAuthMap(this));
        //  不允许使用缓存
        currentSelectColor.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(currentSelectColor, TAG);
    }

    private void handleActionGetMsgConfiguration(final String stand_time) {

        // Example: userId 42 and stand_time abc give msgConfiguration?userId=42&stand_time=abc
        // after BASE_HOST. StringBuilder appends a null stand_time as the text null.
        final String url_str = new StringBuilder().append(Urls.BASE_HOST).append("msgConfiguration?userId=").append(AppUtils.getUserId()).append("&stand_time=").append(stand_time).toString();
        StringRequest currentSelectColor = new StringRequest(Request.Method.GET, url_str,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MsgConfigurationDao msgConfigurationDao = DaoHelper.getDaoSession().getMsgConfigurationDao();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // getJSONArray throws JSONException when data is missing or is not an
                            // array, so such a body lands in the catch below and nothing is saved.
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data != null && data.length()>0){
                                ArrayList<MsgConfiguration> msgConfigurationArrayList
                                        = MyGson.getInstance().fromJson(data.toString(), new TypeToken<List<MsgConfiguration>>() {}.getType());
                                if (msgConfigurationArrayList != null && msgConfigurationArrayList.size() > 0){
                                    // With a stand time, each config is looked up by msgId: an
                                    // existing row is updated and a missing one is inserted.
                                    // Without a stand time, the whole list is written in one
                                    // transaction.
                                    if ((stand_time != null && !"".equals(stand_time))){
                                        for (MsgConfiguration config : msgConfigurationArrayList){
                                            Query<MsgConfiguration> queryBuilder = msgConfigurationDao.queryBuilder().where(MsgConfigurationDao.Properties.MsgId.eq(config.getMsgId())).build();
                                            if (queryBuilder.list() != null && queryBuilder.list().size() > 0){
                                                msgConfigurationDao.update(config);
                                            } else{
                                                msgConfigurationDao.insert(config);
                                            }
                                        }
                                    } else {
                                        msgConfigurationDao.insertOrReplaceInTx(msgConfigurationArrayList);
                                    }
                                    // The next stand time comes from the requestTime of the first
                                    // returned config, not from the device clock as in the
                                    // category and brand handlers.
                                    FashionApplication.sharedUtils.writeString("msgConfiguration_stand_time",msgConfigurationArrayList.get(0).getRequestTime());
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        currentSelectColor.setHeaders(AppUtils.getOAuthMap(this));
        currentSelectColor.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(currentSelectColor, TAG);
    }


    private void handleActionGetMe() {

        final String url = Urls.Me;
        Trace.d(TAG, url);

        // A POST whose form fields are set below. On success the listener replaces the single Me
        // row and then chains a user-info fetch for the same user.
        StringRequest currentSelectColor = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Trace.e(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            if (jsonObject.has("data")) {
                                String json = jsonObject.getString("data");

                                Me me = MyGson.getInstance().fromJson(json, Me.class);

                                MeDao meDao = DaoHelper.getDaoSession().getMeDao();
                                // Calling deleteAll before the insert keeps the Me table at one
                                // row, holding the latest response.
                                meDao.deleteAll();
                                meDao.insertOrReplace(me);

                                // Both ids are the current user's, so this request fetches the
                                // user's own profile.
                                handleGetUserInfo(me.getUserId(),me.getUserId());

                                // The local ME broadcast is sent right after the user-info request
                                // is queued, not after that request completes, so ME receivers
                                // can't count on the User table being updated yet.
                                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getApplication());
                                Intent meIntent = new Intent();
                                meIntent.setAction("ME");
                                broadcastManager.sendBroadcast(meIntent);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Trace.e(TAG, e.toString());
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        // openId comes from the first stored Login row; when no login is stored, it is sent as an
        // empty string.
        LoginDao loginDao = DaoHelper.getDaoSession().getLoginDao();
        List<Login> loginList = loginDao.loadAll();
        Login login = (loginList == null || loginList.isEmpty()) ? null : loginList.get(0);
        Map<String, String> params = new HashMap<>();
        params.put("openId", login == null ? "" : login.getOpenId());
        params.put("USERFROM", "1");
        params.put("wOwnerType", "1");
        params.put("clientId", "1");

        //  设置headers
        currentSelectColor.setHeaders(AppUtils.getOAuthMap(this));
        // Params and headers must be set before the request is added to the queue below.
        currentSelectColor.setParams(params);
        //  不允许使用缓存
        currentSelectColor.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(currentSelectColor, TAG);
    }


    private void handleGetUserInfo(final long userId, final long otherId) {

        // Example: userId 7 and otherId 9 give getUserInfo?userId=7&otherUserId=9.
        String url = Urls.getUserInfo + "?userId="+userId+"&otherUserId="+otherId;
        Trace.d(TAG, url);

        StringRequest currentSelectColor = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Trace.e(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            if (jsonObject.has("data")) {

                                JSONArray data = jsonObject.getJSONArray("data");
                                // Only the first element of data is used; an empty array stores
                                // nothing and sends no broadcast.
                                if (data != null && data.length() != 0){
                                    String json = data.get(0).toString();
                                    User loginUser = MyGson.getInstance().fromJson(json, User.class);
                                    UserDao userDao = DaoHelper.getDaoSession().getUserDao();
                                    // The User table is cleared before the insert, so it holds
                                    // only the most recently fetched user, whichever ids were
                                    // requested.
                                    userDao.deleteAll();
                                    userDao.insertOrReplace(loginUser);

                                    Intent intent = new Intent();
                                    intent.setAction(ACTION);
                                    if (isSurveyShow){
                                        isSurveyShow = false;
                                        intent.putExtra("IsShowSurvey",true);
                                    }
                                    // This is a global broadcast with the action
                                    // com.melrifen.newfashionme.getuserinfo, unlike the local "ME"
                                    // broadcast in handleActionGetMe.
                                    sendBroadcast(intent);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        //  设置headers
        currentSelectColor.setHeaders(AppUtils.getOAuthMap(this));
        //  不允许使用缓存
        currentSelectColor.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(currentSelectColor, TAG);
    }

    private void handleActionGetItemGroupAllType(String srcUrl){
        int[] type = {LOOKBOOK,ITEM,AVATER};
        for (int i = 0; i< type.length; i++){
            handleActionGetItemGroupList(srcUrl);
        }
    }


    /**
     * Fetches the next page of item groups for one source. The page number is read from
     * SharedUtils under srcUrl and is advanced only when a page comes back non-empty, so repeated
     * calls step through the pages in order.
     */
    private void handleActionGetItemGroupList(final String srcUrl) {

        SharedUtils sharedUtils = FashionApplication.sharedUtils;
        Long id=AppUtils.getUserId();
        Long userId = id;

        // A stored page of 0 is treated as page 1.
        final int page = sharedUtils.readInt(srcUrl);
        int i = 1;
        if(page!=0){
            i = page;
        }
        String url;
        // The host prefix is BASE_HOST without its last five characters. If srcUrl already has a
        // query string, the parameters are joined with &; otherwise they follow ?&. Example:
        // srcUrl /groups?type=1 with page 3 and userId 42 gives
        // /groups?type=1&userId=42&pageSize=12&pagenum=3 after the prefix.
        if(srcUrl.contains("?")){
            url = Urls.BASE_HOST.substring(0,Urls.BASE_HOST.length()-5) + srcUrl+ "&userId=" + userId + "&pageSize=12&pagenum="+i;
        }else{
            url = Urls.BASE_HOST.substring(0,Urls.BASE_HOST.length()-5) + srcUrl +"?"+ "&userId=" + userId + "&pageSize=12&pagenum="+i;
        }

        Trace.d(TAG, url);

        StringRequest currentSelectColor = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Trace.e("handleActionGetItemGroupList", response);
                        // Starts empty, so a body without a data array still reaches fromJson; the
                        // list is used only if Gson returns a non-null value.
                        String itemGroupJson = "";

                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            itemGroupJson = jsonArray.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ArrayList<ItemGroup> itemArrayList = MyGson.getInstance().fromJson(itemGroupJson, new TypeToken<List<ItemGroup>>() {}.getType());

                        if (itemArrayList != null) {
                            // Tagging each group with srcUrl lets rows from different sources be
                            // told apart in the shared table.
                            for (ItemGroup item : itemArrayList){
                                item.setSrcUrl(srcUrl);
                            }
                            ItemGroupDao itemGroupDao = DaoHelper.getDaoSession().getItemGroupDao();
                            // Each page is added to the rows already stored, so every page and
                            // every source is kept. Each row is tagged with its srcUrl above
                            // before being saved.
                            itemGroupDao.insertOrReplaceInTx(itemArrayList);


                            // Counts the current requests in the queue whose tag contains
                            // handleActionGetItemGroupList. Every current request must carry a
                            // String tag, because each tag is cast to String and searched: a
                            // non-String tag throws ClassCastException, and a null tag throws
                            // NullPointerException.
                            Set<Request<?>> allRequests = FashionApplication.getInstance().getRequestQueue().getmCurrentRequests();
                            List<String> lists = new ArrayList<>();
                            for (Iterator i = allRequests.iterator(); i.hasNext();){
                                Request<?> r = (Request<?>) i.next();
                                String tag = (String) r.getTag();
                                Trace.e("handleActionGetItemGroupList",tag);
                                if (tag.contains("handleActionGetItemGroupList")){
                                    lists.add(tag);
                                }
                            }
                            int size = lists.size();   //  获取请求队列的请求数量

                            int count = itemArrayList == null ? 0 : itemArrayList.size();
                            // Page advance: a stored 0 sends page 1 and saves 2, and a stored 3
                            // sends page 3 and saves 4. An empty page leaves the stored number
                            // unchanged, so the next call asks for the same page again.
                            if (count != 0) {
                                int  cnt = page; //  根据请求时的页码计算下一页
                                if 	(cnt == 0)
                                    cnt++;
                                FashionApplication.sharedUtils.writeInt(srcUrl, ++cnt);    //  写入下一次请求的页码
                            }

                            // Only when the count is exactly one are refresh_time saved and a
                            // RefreshWaterWallEvent posted; while other item-group requests are
                            // also current, this response posts nothing.
                            if (1 == size){
                                Date lastDate = new Date();
                                FashionApplication.sharedUtils.writeString("refresh_time", TimeUtil.getStandardTime(lastDate.getTime()));
                                EventBus.getDefault().post(new RefreshWaterWallEvent());
                            }
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Trace.e(TAG, error.getMessage());
                    }
                });

        //  设置headers
        currentSelectColor.setHeaders(AppUtils.getOAuthMap(this));
        //  不允许使用缓存
        currentSelectColor.setShouldCache(false);
        // This tag, not TAG, is what the counting loop in the listener matches.
        FashionApplication.getInstance().addToRequestQueue(currentSelectColor, "handleActionGetItemGroupList");
}





    private void handleActionGetCategoryList(final String stand_time) {

        // stand_time is appended directly to the category URL. A null value becomes the text null
        // and, because it does not equal the empty string, selects the filtered path.
        StringRequest currentSelectColor = new StringRequest(Request.Method.GET, Urls.GET_CATEGORYLIST+stand_time,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data != null && data.length()>0){
                                String itemClassifyJson = data.toString();
                                ArrayList<ItemCategory> itemCategoryArrayList
                                        = MyGson.getInstance().fromJson(itemClassifyJson, new TypeToken<List<ItemCategory>>() {
                                }.getType());
                                ItemCategoryDao itemCategoryDao = DaoHelper.getDaoSession().getItemCategoryDao();
                                // With an empty stand_time the whole list is written in one
                                // transaction. Otherwise only categories with status 0 are
                                // upserted one by one; other categories in the response are
                                // skipped, and stored rows are never deleted here.
                                if ("".equals(stand_time)){
                                    itemCategoryDao.insertOrReplaceInTx(itemCategoryArrayList);
                                } else {
                                    for (ItemCategory itemCategory : itemCategoryArrayList){
                                        if (itemCategory.getStatus() == 0){
                                            itemCategoryDao.insertOrReplace(itemCategory);
                                        }
                                    }
                                }
                                // The next stand time is the device's current time in
                                // milliseconds, saved as a string.
                                FashionApplication.sharedUtils.writeString("classify_stand_time",System.currentTimeMillis()+"");

                                // Listeners tell the outcomes apart by the code of a placeholder
                                // ItemCategory: update after a save, and null for an empty list, a
                                // JSON error or a network error, so each of these outcomes posts
                                // exactly one event.
                                ItemCategory itemCategory = new ItemCategory();
                                itemCategory.setCode("update");
                                EventBus.getDefault().post(itemCategory);
                            } else {
                                ItemCategory itemCategory = new ItemCategory();
                                itemCategory.setCode("null");
                                EventBus.getDefault().post(itemCategory);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ItemCategory itemCategory = new ItemCategory();
                            itemCategory.setCode("null");
                            EventBus.getDefault().post(itemCategory);
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Trace.e(TAG, error.getMessage());
                        ItemCategory itemCategory = new ItemCategory();
                        itemCategory.setCode("null");
                        EventBus.getDefault().post(itemCategory);
                    }
                });

        //  设置headers
        currentSelectColor.setHeaders(AppUtils.getOAuthMap(this));

        //  不允许使用缓存
        currentSelectColor.setShouldCache(false);

        FashionApplication.getInstance().addToRequestQueue(currentSelectColor, "handleActionGetCategoryList");
    }

    private void handleActionGetBrandList(final String stand_time) {

        StringRequest currentSelectColor = new StringRequest(Request.Method.GET, Urls.GET_BRANDLIST+stand_time,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray data = jsonObject.getJSONArray("data");
                            if (data != null && data.length()>0){
                                String itemBrandJson = data.toString();
                                ArrayList<Brand> brandArrayList = MyGson.getInstance().fromJson(itemBrandJson, new TypeToken<List<Brand>>() {}.getType());
                                BrandDao brandDao = DaoHelper.getDaoSession().getBrandDao();
                                // An empty stand_time replaces the brand table in one transaction.
                                // Otherwise every returned brand is passed to insertOrReplace,
                                // outside any transaction.
                                if ("".equals(stand_time)){
                                    brandDao.insertOrReplaceInTx(brandArrayList);
                                } else {
                                    for (Brand brand : brandArrayList){
                                        brandDao.insertOrReplace(brand);
                                    }
                                }
                                // Uses the same stand-time scheme as categories, with the result
                                // carried in the desc of a placeholder Brand: update after a save,
                                // and null for an empty list, a JSON error or a network error.
                                FashionApplication.sharedUtils.writeString("brand_stand_time",System.currentTimeMillis()+"");
                                Brand brand = new Brand();
                                brand.setDesc("update");
                                EventBus.getDefault().post(brand);
                            } else {
                                Brand brand = new Brand();
                                brand.setDesc("null");
                                EventBus.getDefault().post(brand);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Brand brand = new Brand();
                            brand.setDesc("null");
                            EventBus.getDefault().post(brand);
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Trace.e(TAG, error.getMessage());
                        Brand brand = new Brand();
                        brand.setDesc("null");
                        EventBus.getDefault().post(brand);
                    }
                });

        //  设置headers
        currentSelectColor.setHeaders(AppUtils.getOAuthMap(this));

        //  不允许使用缓存
        currentSelectColor.setShouldCache(false);

        FashionApplication.getInstance().addToRequestQueue(currentSelectColor, "handleActionGetBrandList");
    }

    /**
     * Given an implicit Intent, queries the package manager for the services
     * that match it and, if exactly one is found, returns an explicit Intent
     * targeting that service.
     *
     * @param implicitIntent the implicit Intent to resolve
     * @return the explicit Intent, or null if not exactly one service matches
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {

        PackageManager pm = context.getPackageManager();

        // Flags of 0 request no extra info. With no matching service, or with several, the method
        // returns null rather than picking one.
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }

        ResolveInfo serviceInfo = resolveInfo.get(0);

        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;

        ComponentName component = new ComponentName(packageName, className);

        // The copy keeps the implicit Intent's action, data and extras; setting the component is
        // what makes it explicit.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }
}
