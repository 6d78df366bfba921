/*
 * Shows one or more clothing items as swipeable cards with a detail panel. onCreate takes either a
 * group id, which a layout-info request resolves to item ids, or a comma-separated id string.
 * initData then sends one detail request per id, and the shared counter dataNum calls initCardView
 * once every request has answered. The current item (mItemDetail) drives initViewPager, setupView
 * and setTagCloud. setupView and setTagCloud each start a further request, whose late answers are
 * dropped if the current item has changed in the meantime. Every request carries TAG, so onDestroy
 * can cancel them together.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.DaShangViewPagerAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.ItemDetail;
import com.melrifen.newfashionme.model.ItemProperties;
import com.melrifen.newfashionme.model.ItemTag;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.TagCloudView;
import com.melrifen.newfashionme.view.slidingcard.cardview.CardSlidePanel;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaShangActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "DaShangActivity";

    @Bind(R.id.close)
    ImageView close;

    @Bind(R.id.dashang_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.point_container)
    LinearLayout pointContainer;

    @Bind(R.id.buy_ly)
    LinearLayout buy_ly;

    @Bind(R.id.username)
    TextView userName;

    @Bind(R.id.cloth_name)
    TextView clothName;

    @Bind(R.id.card_container)
    CardSlidePanel cardContainer;

    @Bind(R.id.cloth_price)
    TextView clothPrice;

    @Bind(R.id.cloth_old_price)
    TextView clothOldPrice;

    @Bind(R.id.dashang)
    RelativeLayout dashangRl;

    @Bind(R.id.dashang_brand)
    TextView dashangBrand;

    @Bind(R.id.dashang_color)
    ImageView dashangColor;

    @Bind(R.id.dashang_iv_classify)
    ImageView dashang_iv_classify;

    @Bind(R.id.dashang_tv_classify)
    TextView dashang_tv_classify;

    @Bind(R.id.dashang_material)
    TextView dashang_material;

    @Bind(R.id.dashang_tag_layout)
    RelativeLayout dashangTagLy;

    @Bind(R.id.dashang_tag_cloud_view)
    TagCloudView tagCloudView;

    @Bind(R.id.one_image)
    ImageView oneImage;

    @Bind(R.id.iv_open_tag)
    CheckBox openTag;

    /**
     * Ids of the items to show, filled from either intent extra. Its size is the number of detail
     * callbacks that initCardView waits for.
     */
    private List<Long> itemIds;//接收的
    private String itemIdStr;//接收的
    private long itemGroupId;

    private DaShangViewPagerAdapter viewPagerAdapter;

    private List<ImageView> coverImgList;

    /**
     * Page indicator dots, one per image, rebuilt only when the current item has more than one
     * image.
     */
    private ImageView[] pointViews;

    /**
     * The item currently on screen. The tag and property callbacks compare their captured item
     * with it by reference, to tell whether their answer is still wanted.
     */
    private ItemDetail mItemDetail;
    /**
     * Details in the order their responses arrive, which need not match the order of itemIds.
     * Items whose request failed or returned no data are absent.
     */
    private List<ItemDetail> mItemDetails;//用来存放获取到的itemDetail
    /**
     * Count of finished detail requests, successful or not. When it reaches itemIds.size(),
     * initCardView runs.
     */
    private int dataNum;


    //属性id
    private long accurateColorPropertyId;
    /**
     * Property ids found by getPropertyId for the current category. They stay 0 until a matching
     * name is seen, and they keep their last values from one item to the next.
     */
    private long colorPropertyId;
    private long brandPropertyId;
    private long materialPropertyId;


    //获取到item的所有属性集合
    private List<ItemProperties> itemPropertiesArrayList;
    private List<ItemTag> itemTags;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_da_shang);
        // Binding must happen before anything touches the view fields, including the click
        // listeners set at the end of onCreate.
        ButterKnife.bind(this);

        initImageLoader();
        initOptions();

        // These lists are created before any request starts, because the response callbacks append
        // to them.
        itemIds = new ArrayList<>();
        mItemDetails = new ArrayList<>();
        coverImgList = new ArrayList<>();

        Intent intent = getIntent();
        // A group id takes precedence. The itemIds extra is read only when no group id is present.
        if (intent.hasExtra("itemGroupId")) {
            itemGroupId = intent.getLongExtra("itemGroupId", 0);
            //根据itemgroupid得到itemids
            getItemLayoutInfo();
        } else if (intent.hasExtra("itemIds")) {
            itemIdStr = intent.getStringExtra("itemIds");
            parserItemIdStrs();
        }

        close.setOnClickListener(this);
        dashangRl.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clear the bound view references
        ButterKnife.unbind(this);
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;

            case R.id.dashang:
                if (mItemDetail == null) {
                    break;
                }
                Intent intent = new Intent(DaShangActivity.this, WebViewActivity.class);
                intent.putExtra("html5_url", mItemDetail.getItemSourceUrl());
                startActivity(intent);
                break;
        }
    }

    private void getItemLayoutInfo() {
        // Expects a body of the form {"data":[{"itemId":…},…]}. An empty data array means initData
        // is never called and the screen stays unfilled. Request errors are ignored.
        String requestUrl = Urls.BASE_HOST + "getItemLayoutInfo?userId=" + AppUtils.getUserId() + "&groupId=" + itemGroupId;

        StringRequest itemLayoutInfoRequest = new StringRequest(Request.Method.GET,
                requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int x = 0; x < jsonArray.length(); x++) {
                                Long itemId = jsonArray.getJSONObject(x).getLong("itemId");
                                itemIds.add(itemId);
                            }
                            if (itemIds.size() > 0) {
                                initData();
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


        // Add the request to the RequestQueue.
        itemLayoutInfoRequest.setHeaders(AppUtils.getOAuthMap(this));
        itemLayoutInfoRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(itemLayoutInfoRequest, TAG);
    }


    private void parserItemIdStrs() {
        // itemIdStr holds ids joined by commas, so "12,34" gives [12, 34]. A part that is not a
        // plain long makes Long.parseLong throw NumberFormatException, which this method does not
        // catch.
        String[] itemIdArray = itemIdStr.split(",");
        for (int x = 0; x < itemIdArray.length; x++) {
            long itemId = Long.parseLong(itemIdArray[x]);
            itemIds.add(itemId);
        }
        if (itemIds.size() > 0) {
            initData();
        }
    }

    private void getItemDetailsWithItemId(long itemId) {

        String requestUrl = Urls.ITEMDETAIL + "?itemId=" + itemId + "&userId=" + AppUtils.getUserId();
        StringRequest itemDetailRequest = new StringRequest(Request.Method.GET,
                requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        String fileList = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());

                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            fileList = jsonArray.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // If the body is not JSON or has no data array, fileList stays empty and
                        // no detail is added. Only the first element of the array is used.
                        List<ItemDetail> itemDetails = MyGson.getInstance().fromJson(fileList, new TypeToken<List<ItemDetail>>() {
                        }.getType());

                        if (itemDetails != null && itemDetails.size() > 0) {
                            mItemDetail = itemDetails.get(0);
                            mItemDetails.add(mItemDetail);
                        }

                        // Counting in both listeners lets initCardView run even when some requests
                        // fail. Example: with three ids and one failure, the third callback brings
                        // dataNum to 3 and initCardView shows two cards. dataNum is never reset,
                        // so this happens once per activity.
                        dataNum = dataNum + 1;
                        if (dataNum == itemIds.size()) {
                            initCardView();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dataNum = dataNum + 1;
                        if (dataNum == itemIds.size()) {
                            initCardView();
                        }
                    }
                });


        // Add the request to the RequestQueue.
        itemDetailRequest.setHeaders(AppUtils.getOAuthMap(this));
        itemDetailRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(itemDetailRequest, TAG);

    }

    private void initData() {
        // The requests run in parallel, and their answers come back in any order through the
        // listeners in getItemDetailsWithItemId.
        for (int x = 0; x < itemIds.size(); x++) {
            long id = itemIds.get(x);
            getItemDetailsWithItemId(id);
        }
    }

    private void initCardView() {
        // More than one detail uses the sliding card panel, exactly one uses the plain image, and
        // none leaves both views as the layout set them.
        if (mItemDetails.size() > 1) {//用来设置有多个图片的显示效果
            cardContainer.setVisibility(View.VISIBLE);
            oneImage.setVisibility(View.GONE);

            cardContainer.setSize(mItemDetails.size());
            cardContainer.fillData(mItemDetails);

            mItemDetail = mItemDetails.get(0);
            initViewPager(mItemDetail);
            setupView(mItemDetail);
            setTagCloud(mItemDetail);

            // 滑动卡片或者移走卡片的回调监听.
            cardContainer.setCardSwitchListener(new CardSlidePanel.CardSwitchListener() {
                @Override
                public void onShow(int index) {

                    // The modulo keeps the index inside the list. For example, index 5 with 3
                    // details picks item 2.
                    mItemDetail = mItemDetails.get(index % mItemDetails.size());
                    initViewPager(mItemDetail);
                    setupView(mItemDetail);
                    setTagCloud(mItemDetail);
                }

                @Override
                public void onCardVanish(int index, int type) {
                }
            });
        } else if (mItemDetails.size() > 0) {//只有一张图片的显示
            cardContainer.setVisibility(View.GONE);
            oneImage.setVisibility(View.VISIBLE);

            mItemDetail = mItemDetails.get(0);
            imageLoader.displayImage(mItemDetail.getMainImage(), oneImage, options);

            initViewPager(mItemDetail);
            setupView(mItemDetail);
            setTagCloud(mItemDetail);
        }
    }

    private void initViewPager(ItemDetail entity) {
        coverImgList.clear();
        pointContainer.removeAllViews();

        String imagePathStr = entity.getImagePath();
        // String.split drops trailing empty parts. So "a.jpg,b.jpg" gives two pages with dots,
        // "a.jpg" gives one page without dots, and a path made only of commas such as ",," gives
        // an empty array, which falls back to the main image.
        String[] images = imagePathStr.split(",");
        if (images.length > 1) {
            pointViews = new ImageView[images.length];
            for (int x = 0; x < images.length; x++) {
                ImageView pointView = new ImageView(this);
                pointViews[x] = pointView;

                pointViews[x].setPadding(10, 0, 10, 0);
                pointViews[x].setImageResource(R.drawable.point_selector);
                pointViews[x].setEnabled(false);
                pointContainer.addView(pointViews[x]);

                ImageView imageView = new ImageView(this);
                imageLoader.displayImage(images[x], imageView, options);
                coverImgList.add(imageView);
            }
            // The adapter opens on the first page, so the first dot starts enabled.
            pointViews[0].setEnabled(true);
        } else if (images.length > 0) {
            ImageView imageView = new ImageView(this);
            imageLoader.displayImage(images[0], imageView, options);
            coverImgList.add(imageView);
        } else {
            ImageView imageView = new ImageView(this);
            imageLoader.displayImage(entity.getMainImage(), imageView, options);
            coverImgList.add(imageView);
        }

        viewPagerAdapter = new DaShangViewPagerAdapter(coverImgList);
        mViewPager.setAdapter(viewPagerAdapter);

        // initViewPager runs again on every card switch, so old listeners are removed first.
        // Otherwise each earlier listener would keep updating the dots.
        mViewPager.clearOnPageChangeListeners();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //更新小圆点的状态
                for (int x = 0; x < pointViews.length; x++) {
                    // Every dot is disabled, and only the one at the selected position is enabled
                    // again.
                    pointViews[x].setEnabled(false);
                    if (x == position) {
                        pointViews[x].setEnabled(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupView(ItemDetail entity) {
        // Starts the asynchronous property request first. Brand, material and colour are filled in
        // later by fillPropertiesData, while the rest of the panel is set right away.
        getProperties(entity);

        if (entity.getIsSale() == 0) {
            // INVISIBLE keeps the row's space in the layout, so the panel keeps its layout from
            // one item to the next.
            buy_ly.setVisibility(View.INVISIBLE);
        } else {
            buy_ly.setVisibility(View.VISIBLE);

            String afterDiscount = entity.getAfterDiscount();
            if (!"".equals(afterDiscount) && !TextUtils.isEmpty(afterDiscount)) {
                // A missing currency sign is added, so "199" becomes "¥199".
                if (!afterDiscount.contains("¥")) {
                    afterDiscount = "¥" + afterDiscount;
                }
                clothPrice.setVisibility(View.VISIBLE);
                clothPrice.setText(afterDiscount);
            } else {
                clothPrice.setVisibility(View.INVISIBLE);
            }

            String beforeDiscount = entity.getBeforeDiscount();
            if (!"".equals(beforeDiscount) && !TextUtils.isEmpty(beforeDiscount)) {

                // The old price is compared with the raw after-discount value before either one
                // gets a sign. For example, "299" against "199" shows a struck-through "¥299",
                // while equal values hide the old price.
                if (!beforeDiscount.equals(entity.getAfterDiscount())) {
                    if (!beforeDiscount.contains("¥")) {
                        beforeDiscount = "¥" + beforeDiscount;
                    }
                    SpannableString spannedOldPrice = new SpannableString(beforeDiscount);
                    spannedOldPrice.setSpan(new StrikethroughSpan(), 0, spannedOldPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    clothOldPrice.setVisibility(View.VISIBLE);
                    clothOldPrice.setText(spannedOldPrice);
                } else {
                    clothOldPrice.setVisibility(View.INVISIBLE);
                    clothOldPrice.setText("1234");
                }
            } else {
                clothOldPrice.setVisibility(View.INVISIBLE);
                clothOldPrice.setText("1234");
            }
        }

        userName.setText(entity.getUserName());
        clothName.setText(entity.getItemName());

        // Gender 1 shows the man icon, and any other value shows the woman icon.
        if (entity.getGender() == 1)
            dashang_iv_classify.setImageResource(R.drawable.man);
        else
            dashang_iv_classify.setImageResource(R.drawable.woman);
        dashang_tv_classify.setText(entity.getCategoryName());
    }

    private void setTagCloud(ItemDetail entity) {
        // Clears the previous item's tags and collapses the cloud before the new tags arrive from
        // getItemTags.
        tagCloudView.setItemTags(null);//清空标签组数据
        openTag.setChecked(false);//默认不展开
        tagCloudView.singleLine(true);

        getItemTags(entity);

        // The cloud reports whether its tags fit on one line. The expand checkbox is shown only
        // when they do not.
        tagCloudView.setOnSingleLineCallBack(new TagCloudView.OnSingleLineCallBack() {
            @Override
            public void onSingleLine() {
                openTag.setVisibility(View.GONE);
            }

            @Override
            public void onNotSingleLine() {
                openTag.setVisibility(View.VISIBLE);
            }
        });

        openTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state sets the mode: checked shows all lines, and unchecked returns
                // to a single line.
                if (openTag.isChecked()) {
                    tagCloudView.singleLine(false);
                } else {
                    tagCloudView.singleLine(true);
                }
            }
        });
    }

    private void initImageLoader() {
        imageLoader = FashionApplication.getImageLoader(mContext);

        // The loader comes from FashionApplication and may be shared, so it is configured here
        // only if nothing has initialised it yet.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
    }

    private void initOptions() {
        // Empty URLs and failed loads show the same placeholder. Images are cached in memory and
        // on disc, so switching back to a card can reuse them.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.waterfall_fail)
                .showImageOnFail(R.drawable.waterfall_fail)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    /**
     * Loads the property definitions for the item's category, then fills brand, material and
     * colour. The entity is captured, so a response for an item that is no longer shown is
     * dropped.
     */
    private void getProperties(final ItemDetail entity) {
        String requestUrl = Urls.GET_PROPERTIES_BY_ITEMCATEGORY +
                "?userId=" + AppUtils.getUserId() + "&itemCategoryId=" + entity.getCategoryId();
        StringRequest tagsRequest = new StringRequest(Request.Method.GET,
                requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String fileList = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            fileList = jsonArray.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The stale-answer check comes before the shared list is replaced, so an
                        // old answer cannot overwrite the property ids used for the current item.
                        if (entity != mItemDetail) {
                            return;
                        }

                        itemPropertiesArrayList = MyGson.getInstance().fromJson(fileList, new TypeToken<List<ItemProperties>>() {
                        }.getType());

                        fillPropertiesData(entity);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });


        // Add the request to the RequestQueue.
        tagsRequest.setHeaders(AppUtils.getOAuthMap(this));
        tagsRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(tagsRequest, TAG);
    }

    private void getPropertyId() {
        // Names are matched against 材质 (material), 品牌 (brand), 颜色 (colour) and 精确颜色 (exact
        // colour). An id whose name is not in the list keeps its earlier value.
        if (itemPropertiesArrayList != null && itemPropertiesArrayList.size() > 0) {
            for (ItemProperties entity : itemPropertiesArrayList) {
                String name = entity.getPropertyName();
                if ("材质".equals(name)) {
                    materialPropertyId = entity.getPropertyId();
                } else if ("品牌".equals(name)) {
                    brandPropertyId = entity.getPropertyId();
                } else if ("颜色".equals(name)) {
                    colorPropertyId = entity.getPropertyId();
                } else if ("精确颜色".equals(name)) {
                    accurateColorPropertyId = entity.getPropertyId();
                }
            }
        }
    }

    private void fillPropertiesData(ItemDetail entity) {
        //首先获取属性属于哪儿个id
        getPropertyId();

        // Properties arrive as id=value pairs joined by $$. For example, "12=Cotton$$7=#FF0000",
        // with material id 12 and colour id 7, gives material Cotton and colour #FF0000.
        String propertys = entity.getItemPropertys();
        // Defaults used when a property is absent: dashes for the text fields and white for the
        // exact colour.
        String material = "- -";
        String colorId = "";
        String accurateColor = "#FFFFFF";
        String brand = "- -";

        if (!"".equals(propertys)) {
            String[] p = propertys.split("\\$\\$");
            for (String item : p) {
                // Matching is by the id and the "=" after it, and the first matching branch wins,
                // so the order of these checks matters.
                if (item.startsWith(materialPropertyId + "=")) {
                    // Only the part between the first and second = is kept, so a value that itself
                    // contains = is cut off there.
                    String[] material1 = item.split("=");
                    if (material1.length > 1)
                        material = material1[1];
                } else if (item.startsWith(colorPropertyId + "=")) {
                    String[] color = item.split("=");
                    if (color.length > 1)
                        colorId = color[1];
                } else if (item.startsWith(accurateColorPropertyId + "=")) {
                    String[] accurate = item.split("=");
                    if (accurate.length > 1)
                        accurateColor = accurate[1];
                } else if (item.startsWith(brandPropertyId + "=")) {
                    String[] brand1 = item.split("=");
                    if (brand1.length > 1)
                        brand = brand1[1];
                }
            }

            // A colour value takes priority. Otherwise the exact colour, white by default, fills
            // the swatch.
            if (colorId != null && !"".equals(colorId)) {
                // Color.parseColor expects a form such as #RRGGBB, so the colour value must
                // already include the #.
                int colorInt = Color.parseColor(colorId);
                dashangColor.setBackgroundColor(colorInt);
            } else if (accurateColor != null && !"".equals(accurateColor)) {
                int colorInt = 0;

                // Five hex digits are padded with a leading zero, so "#12345" and "12345" both
                // become "#012345". Any other value without a # simply gets one, so "FF0000"
                // becomes "#FF0000".
                if (accurateColor.contains("#")) {
                    if (accurateColor.length() == 6) {
                        String colorStr = accurateColor.substring(1);
                        String tempColor = "#0" + colorStr;
                        colorInt = Color.parseColor(tempColor);
                    } else {
                        colorInt = Color.parseColor(accurateColor);
                    }
                } else {
                    if (accurateColor.length() == 5) {
                        String tempColor = "#0" + accurateColor;
                        colorInt = Color.parseColor(tempColor);
                    } else {
                        String tempColor = "#" + accurateColor;
                        colorInt = Color.parseColor(tempColor);
                    }
                }
                dashangColor.setBackgroundColor(colorInt);
            }

            // The labels read "brand" and "composition". They and the swatch are updated only when
            // the item has a non-empty property string.
            dashangBrand.setText("品牌: " + brand);
            dashang_material.setText("构成: " + material);
        }
    }

    private void getItemTags(final ItemDetail entity) {

        String requestUrl = Urls.BASE_HOST + "getItemTagsByItemIdOrItemGroupId?userId=" +
                AppUtils.getUserId() + "&id=" + entity.getId() + "&type=1";
        StringRequest tagsRequest = new StringRequest(Request.Method.GET,
                requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String fileList = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // Same data-array parsing as the other requests: a body that fails to
                            // parse leaves fileList empty.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            fileList = jsonArray.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (entity != mItemDetail) {
                            return;
                        }

                        itemTags = MyGson.getInstance().fromJson(fileList, new TypeToken<List<ItemTag>>() {
                        }.getType());

                        // This can arrive after the user has moved to another card, since the
                        // request is not cancelled on a switch, so such a response is dropped above.
                        tagCloudView.setItemTags(itemTags);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });


        // Add the request to the RequestQueue.
        tagsRequest.setHeaders(AppUtils.getOAuthMap(this));
        tagsRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(tagsRequest, TAG);
    }

}
