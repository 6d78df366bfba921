/*
 * Lets the user pick a clothing category for a cropped photo and then creates a wardrobe item from
 * it. loadData reads local categories under the root node chosen by the TYPE argument, groups them
 * by parent id and shows one cell per group. The first tap opens that group's children and
 * computes the photo's average colour and the nearest stored colour. The second tap fetches the
 * category's properties; handler message 1 then calls createSelfItem to upload the image, and
 * onUploadDone posts message 2, which opens the new item and finishes the activity.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.LookBookDetailsActivity;
import com.melrifen.newfashionme.activity.ShangYiXiaActivity;
import com.melrifen.newfashionme.adapter.LayoutCategoryAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Color;
import com.melrifen.newfashionme.model.ColorDao;
import com.melrifen.newfashionme.model.ItemCategory;
import com.melrifen.newfashionme.model.ItemCategoryDao;
import com.melrifen.newfashionme.model.ItemProperties;
import com.melrifen.newfashionme.model.LayoutCategory;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.ColorUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.utils.UpLoadUtils;
import com.melrifen.newfashionme.volley.MyGson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 选择 上衣、下衣 、鞋子 的类别
 */
public class ShangYiXiaFragment extends LazyFragment implements UpLoadUtils.OnUploadProcessListener {

    /**
     * Also the Volley request tag, so onDestroy can cancel this fragment's pending requests.
     */
    private static final String TAG = "ShangYiXiaFragment";
    private static final String ACTION = "com.melrifen.newfashionme.broadcast";
    private static final String WARDROBE_ACTION = "com.melrifen.newfashionme.wardrobe";
    /**
     * Chosen root: 0, 1 or 2 from the TYPE argument, mapped in loadData to root node ids 1, 2 and
     * 3.
     */
    private int type = -1;
    private GridView mGridView;
    private List<ItemCategory> dataList;
    /**
     * Parent id to all categories sharing it, in sort order; filled by loadData.
     */
    private Map<Integer, ArrayList<ItemCategory>> dataMap;
    /**
     * One representative category per parent id: the first one met in sorted order.
     */
    private List<ItemCategory> showList;
    /**
     * Children of the group tapped at the first level; the second-level grid shows these.
     */
    private List<ItemCategory> sonShowList;
    private SortComparator sortComparator;
    private LayoutCategoryAdapter mAdapter;
    private Uri cropIamgeUri;   // 照片 Uri
    /**
     * True while the grid shows the parent level, false once a group has been opened.
     */
    private boolean isFirst = true;
    private ColorDao colorDao; // 颜色 表
    private List<Color> colorList; // 颜色集合
    private UserDao userDao;  // 用户表
    private ItemCategoryDao itemCategoryDao;  // 服饰类型表
    /**
     * Smallest HSB distance found so far between a stored colour and the photo's average; it only
     * decreases after initData sets it.
     */
    private float differentColor; // 与平均颜色的最小差值
    private String recommendColorStr; // 最相近的颜色
    private String averageColorStr; // 5个点平均处理后 选择的颜色
    private String cropImagePath; //  截图 image Path 地址
    private int color = 0;

    /**
     * 商品属性集合
     */
    private ArrayList<ItemProperties> itemPropertiesArrayList;

    private ItemCategory selectItemCategory;

    /**
     * Property ids found by name in message 1; they stay 0 if no property has that name, giving
     * "0=..." in the property string.
     */
    private long colorPropertyId;
    private long accurateColorPropertyId;

    /**
     * -1 means the upload response has not supplied an id yet; message 2 tests newItemId against
     * it.
     */
    private long newItemGroupId = -1L;
    private long newItemId = -1L;

    private ArrayList<ItemCategory> nanZhuangList;

    private ArrayList<ItemCategory> nvZhuangList;

    private ArrayList<ItemCategory> meiZhuangList;

    private List<LayoutCategory> categoryList;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Order matters: the EventBus subscription must exist before loadData may ask the service
        // for categories, and loadData needs the grid from initView and the DAOs and type from
        // initData.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_shangyixia);
        EventBus.getDefault().register(this);
        initView();
        initData();
        loadData();
    }

    /**
     * Dropping queued messages 1 and 2 keeps a late response from starting an upload or opening a
     * screen after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeMessages(1);
        handler.removeMessages(2);
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }

    /**
     * Any ItemCategory event on the bus re-runs loadData, which adds to the existing showList and
     * dataMap rather than starting from new ones.
     */
    public void onEventMainThread(ItemCategory itemCategory) {
        loadData();
    }

    @Override
    public void initUpload(int fileSize) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {
        // 上传中...


    }

    /**
     * Called through the listener set in createSelfItem; it only stores the ids and posts to
     * handler, so all dialog and navigation work runs on the handler's thread.
     */
    @Override
    public void onUploadDone(int responseCode, String message) {
        try {

            // Only the first element of "data" is used. An empty array sends no message, and a
            // missing key throws JSONException, which is caught and reported through message 2.
            // With an empty array the progress dialog stays shown.
            JSONArray jsonArray = new JSONObject(message.toString()).getJSONArray("data");
            if (jsonArray != null) {
                if (jsonArray.length() > 0) {

                    JSONObject object = jsonArray.getJSONObject(0);
                    // If itemGroupId parses but itemId is missing, the JSONException path posts
                    // message 2 with newItemId still -1, which shows the failure toast.
                    newItemGroupId = object.getLong("itemGroupId");
                    newItemId = object.getLong("itemId");

                    handler.sendEmptyMessage(2);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Both what codes are guarded by getActivity(), so a message that arrives after the fragment
     * is detached does nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (getActivity() == null) return;
            switch (msg.what) {
                case 1:
                    // 创建自己的item

                    if (itemPropertiesArrayList != null && itemPropertiesArrayList.size() > 0) {
                        for (ItemProperties itemProperties : itemPropertiesArrayList) {

                            if ("颜色".equals(itemProperties.getPropertyName())) {
                                colorPropertyId = itemProperties.getPropertyId();

                            } else if ("精确颜色".equals(itemProperties.getPropertyName())) {
                                accurateColorPropertyId = itemProperties.getPropertyId();

                            }

                        }

                        createSelfItem();
                    } else {
                        ((ShangYiXiaActivity) getActivity()).myProgressDialog.mydismiss();
                        Toast.makeText(getActivity(), R.string.loading_faild, Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    // 上传完成.

                    if (newItemId != -1) {

                        getActivity().sendBroadcast(new Intent(ACTION));

                        ((ShangYiXiaActivity) getActivity()).myProgressDialog.mydismiss();

                        // The crop image is deleted only after the item was created from it.
                        if (cropIamgeUri != null) {
                            getActivity().getContentResolver().delete(cropIamgeUri, null, null);
                        }
                        Intent itemIntent = new Intent(getActivity(), LookBookDetailsActivity.class);
                        itemIntent.putExtra("itemId", newItemId);
                        itemIntent.putExtra("shangYiXiaItemId", newItemId);
                        itemIntent.putExtra("isFromDetailsFragment", true);
                        itemIntent.putExtra("From", "ShangYiXia");
                        getActivity().startActivity(itemIntent);
                        // 通知衣柜 刷新
                        getActivity().sendBroadcast(new Intent(WARDROBE_ACTION));
                        getActivity().finish();

                    } else {
                        ((ShangYiXiaActivity) getActivity()).myProgressDialog.mydismiss();
                        Toast.makeText(getActivity(), R.string.loading_faild, Toast.LENGTH_SHORT).show();
                    }


                    break;
            }
        }
    };

    private void initView() {
        mGridView = (GridView) findViewById(R.id.shangyixia_gridview); // 衣柜 商衣下服饰数据GridView
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // At the parent level the tapped cell is a group representative, so its parent id
                // is the key of its whole group in dataMap.
                if (isFirst) {
                    final ItemCategory pCategory = showList.get(position);
                    sonShowList = dataMap.get(pCategory.getParentId());
                    mAdapter = new LayoutCategoryAdapter(getActivity(), sonShowList, 2);
                    mGridView.setAdapter(mAdapter);

                    // 计算图片上的颜色
                    Bitmap bitmap = ((ShangYiXiaActivity) getActivity()).mBitmap;
                    // Recomputed on every group tap; this also sets averageColorStr as a side
                    // effect.
                    color = getAverageColor(bitmap);
                    // 选择相近的颜色
                    colorList = colorDao.loadAll();
                    if (colorList != null && colorList.size() > 0) {
                        for (Color tmp : colorList) {
                            String colorStr = tmp.getRgb();
                            int colorRgb = android.graphics.Color.parseColor(colorStr);

                            // 得到 当前颜色的 rgb
                            int colorRed = android.graphics.Color.red(colorRgb);
                            int colorGreen = android.graphics.Color.green(colorRgb);
                            int colorBlue = android.graphics.Color.blue(colorRgb);
                            // 当前颜色的 hsb
                            float[] colorHsb = ColorUtils.rgb2hsb(colorRed, colorGreen, colorBlue);


                            // 选择的平均 颜色的  rgb
                            int colorAverageRed = android.graphics.Color.red(color);
                            int colorAverageGreen = android.graphics.Color.green(color);
                            int colorAverageBlue = android.graphics.Color.blue(color);
                            // 平均颜色 的hsb
                            float[] colorAverageHsb = ColorUtils.rgb2hsb(colorAverageRed, colorAverageGreen, colorAverageBlue);

                            // Distance is the sum of absolute H, S and B differences; the hue term
                            // is a plain difference, so hues 0.95 and 0.05 count as 0.9 apart.
                            float colorSum = Math.abs(colorHsb[0] - colorAverageHsb[0]) + Math.abs(colorHsb[1] - colorAverageHsb[1]) + Math.abs(colorHsb[2] - colorAverageHsb[2]);
                            // Strictly less keeps the earlier colour on ties; because
                            // differentColor is not reset per tap, recommendColorStr is the best
                            // match over all taps since initData.
                            if (colorSum < differentColor) {
                                differentColor = colorSum;
                                recommendColorStr = colorStr;
                            }
                        }
                    }
                    isFirst = false;
                } else {
                    // At the child level the cell at position 0 leads back to the groups, so
                    // children start at position 1: position 3 selects sonShowList.get(2).
                    if (position == 0) {
                        setResetView();
                    } else {

                        // 得到 选择的 子集
                        selectItemCategory = sonShowList.get(position - 1);

                        // The request is asynchronous; the dialog shown next is closed by the
                        // error listener or by handler message 1 or 2.
                        getProperties(selectItemCategory);

                        ((ShangYiXiaActivity) getActivity()).myProgressDialog.setMessage("正在处理中...");
                        ((ShangYiXiaActivity) getActivity()).myProgressDialog.myShow();
                    }

                }
            }
        });
    }

    private void initData() {
        colorDao = DaoHelper.getDaoSession().getColorDao();
        userDao = DaoHelper.getDaoSession().getUserDao();
        itemCategoryDao = DaoHelper.getDaoSession().getItemCategoryDao();
        sortComparator = new SortComparator();
        dataMap = new HashMap<>();
        showList = new ArrayList<>();

        // Any real distance is smaller, so the first stored colour always becomes the first
        // recommendation.
        differentColor = Integer.MAX_VALUE;

        // Bundle.getInt returns 0 when the key is absent, which selects the type 0 categories.
        type = this.getArguments().getInt("TYPE");  // 0 为 上衣  1 为 下衣 2 为 鞋子

        String uriStr = this.getArguments().getString("CROPIMAGEURI");  // 获取 截图
        cropIamgeUri = Uri.parse(uriStr);

        cropImagePath = this.getArguments().getString("CROPIMAGEPATH"); //  截图 image Path 地址


    }

    private void loadData() {

        switch (type) {
            case 0:
                dataList = itemCategoryDao.queryBuilder().where(ItemCategoryDao.Properties.RootNodeId.eq(1)).build().list();   // 获取 上衣 子类
                break;
            case 1:
                dataList = itemCategoryDao.queryBuilder().where(ItemCategoryDao.Properties.RootNodeId.eq(2)).build().list();   // 获取 下衣 子类
                break;
            case 2:
                dataList = itemCategoryDao.queryBuilder().where(ItemCategoryDao.Properties.RootNodeId.eq(3)).build().list();   // 获取 鞋子 子类
                break;
        }

        // Sorting before grouping keeps each group's list in sort order and makes each group's
        // lowest-sort category its representative.
        Collections.sort(dataList, sortComparator);

        if (dataList != null && dataList.size() > 0) {
            for (ItemCategory tmp : dataList) {
                Integer pId = tmp.getParentId();
                // Example: parent ids 5, 5, 7 give dataMap {5: [a, b], 7: [c]} and showList [a,
                // c].
                if (dataMap.keySet().contains(pId)) {
                    dataMap.get(pId).add(tmp);
                } else {
                    ArrayList<ItemCategory> datas = new ArrayList<>();
                    datas.add(tmp);
                    showList.add(tmp);
                    dataMap.put(pId, datas);
                }
            }

            mAdapter = new LayoutCategoryAdapter(getActivity(), showList, 1);
            mGridView.setAdapter(mAdapter);
        } else {
            // With no local categories, the service is asked to fetch them, passing the stored
            // time or an empty string if none; results are picked up by onEventMainThread.
            String time = FashionApplication.sharedUtils.readString("classify_stand_time");
            if (time == null) {
                time = "";
            }
            AppIntentService.startActionGetCategoryList(getActivity(), time);
        }


    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Rebuilds the parent-level grid on resume when categories are loaded.
        if (showList != null && showList.size() > 0) {
            mAdapter = new LayoutCategoryAdapter(getActivity(), showList, 1);
            mGridView.setAdapter(mAdapter);

        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    /**
     * Returns to the group grid and sets isFirst, so the next tap is handled as a group choice
     * again.
     */
    public void setResetView() {
        mAdapter = new LayoutCategoryAdapter(getActivity(), showList, 1);
        mGridView.setAdapter(mAdapter);
        isFirst = true;
    }

    /**
     * Orders categories ascending by their sort value.
     */
    class SortComparator implements Comparator<ItemCategory> {

        @Override
        public int compare(ItemCategory lhs, ItemCategory rhs) {
            return lhs.getSort().compareTo(rhs.getSort());
        }
    }

    /**
     * 获取 图片上的平均颜色
     *
     * @param bitmap 图片
     */
    private int getAverageColor(Bitmap bitmap) {
        // Samples five points: the centre and the four quarter points; for a 100 by 80 image these
        // are x 25, 50 or 75 and y 20, 40 or 60.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 中心五点
        int color = bitmap.getPixel(width / 2, height / 2); // 中心点
        int color1 = bitmap.getPixel(width / 4, height / 4);
        int color2 = bitmap.getPixel(width * 3 / 4, height / 4);
        int color3 = bitmap.getPixel(width / 4, height * 3 / 4);
        int color4 = bitmap.getPixel(width * 3 / 4, height * 3 / 4);

        float[] colorHsb = ColorUtils.rgb2hsb(android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color));
        float[] colorHsb1 = ColorUtils.rgb2hsb(android.graphics.Color.red(color1), android.graphics.Color.green(color1), android.graphics.Color.blue(color1));
        float[] colorHsb2 = ColorUtils.rgb2hsb(android.graphics.Color.red(color2), android.graphics.Color.green(color2), android.graphics.Color.blue(color2));
        float[] colorHsb3 = ColorUtils.rgb2hsb(android.graphics.Color.red(color3), android.graphics.Color.green(color3), android.graphics.Color.blue(color3));
        float[] colorHsb4 = ColorUtils.rgb2hsb(android.graphics.Color.red(color4), android.graphics.Color.green(color4), android.graphics.Color.blue(color4));

        // 五点 hsb 求平均
        double hueX = 0, hueY = 0;
        // Hue is circular, so it is averaged as unit vectors; hues 0.95 and 0.05 average to 0
        // instead of 0.5.
        for (float h : new float[]{colorHsb[0], colorHsb1[0], colorHsb2[0], colorHsb3[0], colorHsb4[0]}) {
            hueX += Math.cos(h * 2 * Math.PI);
            hueY += Math.sin(h * 2 * Math.PI);
        }
        // atan2 yields -π to π, so the division gives -0.5 to 0.5 turns; adding 1 to negatives
        // maps -0.1 to 0.9.
        float hue = (float) (Math.atan2(hueY, hueX) / (2 * Math.PI));
        colorHsb[0] = hue < 0 ? hue + 1 : hue;
        // Saturation and brightness have no wrap-around and are plain means of the five samples.
        colorHsb[1] = (colorHsb[1] + colorHsb1[1] + colorHsb2[1] + colorHsb3[1] + colorHsb4[1]) / 5;
        colorHsb[2] = (colorHsb[2] + colorHsb1[2] + colorHsb2[2] + colorHsb3[2] + colorHsb4[2]) / 5;

        int[] colorRgb = ColorUtils.hsb2rgb(colorHsb[0], colorHsb[1], colorHsb[2]);

        color = android.graphics.Color.rgb(colorRgb[0], colorRgb[1], colorRgb[2]);
        // Each channel is padded to two hex digits, so rgb 10, 200, 255 becomes "#0ac8ff" in
        // averageColorStr.
        String strR = Integer.toHexString(colorRgb[0]);
        String strG = Integer.toHexString(colorRgb[1]);
        String strB = Integer.toHexString(colorRgb[2]);
        if (strR.length() == 1) strR = "0" + strR;
        if (strG.length() == 1) strG = "0" + strG;
        if (strB.length() == 1) strB = "0" + strB;
        // 平均色值
        averageColorStr = "#" + strR + strG + strB;

        return color;
    }

    private void getProperties(ItemCategory category) {

        String url = Urls.GET_PROPERTIES_BY_ITEMCATEGORY + "?userId=" + AppUtils.getUserId() + "&itemCategoryId=" + category.getCategoryId();
        Trace.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // If the response lacks a "data" array, jsonStr stays empty; message 1 treats a
                // null or empty property list as failure.
                String jsonStr = "";
                try {
                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                    jsonStr = jsonArray.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                itemPropertiesArrayList = MyGson.getInstance().fromJson(jsonStr,
                        new TypeToken<List<ItemProperties>>() {
                        }.getType());

                // Posted through handler so the property scan and upload start run on the
                // handler's thread.
                handler.sendEmptyMessage(1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ShangYiXiaActivity) getActivity()).myProgressDialog.mydismiss();
                Toast.makeText(getActivity(), R.string.loading_faild, Toast.LENGTH_SHORT).show();
            }
        });

        // Requests carry the OAuth headers from AppUtils and skip the cache, so properties are
        // fetched fresh on each selection.
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        // Tagged with TAG so onDestroy can cancel it.
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * 创建自己的商品
     */
    private void createSelfItem() {

        String url = Urls.CREATE_ITEM;

        // The first row of the user table is taken as the current user; every missing-user case
        // shows the same login prompt.
        List<User> userList = userDao.loadAll();

        if (userList != null && userList.size() > 0) {

            if (userList.get(0) != null) {
                User user = userList.get(0);

                if (user != null) {

                    // Format is
                    // "<colorPropertyId>=<recommendColorStr>$$<accurateColorPropertyId>=<averageColorStr>",
                    // e.g. "12=#ff0000$$13=#f20a0b"; with an empty colour table recommendColorStr
                    // is null and appears as "null".
                    String property = colorPropertyId + "=" + recommendColorStr + "$$" + accurateColorPropertyId + "=" + averageColorStr; // 颜色 精确颜色


                    // 添加map
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", user.getUserId() + ""); // 用户Id
                    params.put("itemName", ""); // 商品名称
                    params.put("des", ""); // 商品描述
                    params.put("price", ""); // 商品价格
                    params.put("source", "1");
                    params.put("postMediaPath", "");
                    params.put("categoryId", selectItemCategory.getCategoryId() + ""); // 商品类别 ID
                    params.put("onSaleType", "0"); // 商品 销售类型
                    params.put("media", "");
                    params.put("property", property); // 商品属性
                    params.put("matchingImage", "");
                    params.put("hangerImage", "");
                    params.put("wardrobeId", user.getWardrobeId() + ""); // 衣柜Id


                    UpLoadUtils upLoadUtils = UpLoadUtils.getInstance();

                    // 添加上传时 回调 的方法
                    upLoadUtils.setOnUploadProcessListener(this);

                    // The cropped image file is sent as the "mainImage" part together with the
                    // form fields above.
                    upLoadUtils.uploadFile(cropImagePath, "mainImage", url, params);


                } else {
                    Toast.makeText(getActivity(), "请先登录！！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "请先登录！！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "请先登录！！", Toast.LENGTH_SHORT).show();
        }
    }


}
