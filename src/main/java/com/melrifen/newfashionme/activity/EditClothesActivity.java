/*
 * Edits one clothing item. On creation it fetches the item's detail over the network, stores it in
 * the local DAO and fills the form. It then fetches the category's property definitions and splits
 * the item's "$$"-separated "id=value" property string into material, color, accurate color, brand
 * and size fields. Picks come back through onActivityResult for category, material and brand, an
 * EventBus event for color, and the size dialog callback; each updates both the shown text and the
 * fields used when saving. Saving rebuilds the property string from those fields, posts it,
 * removes the cached detail and finishes. A layout listener lifts the edit panel while the soft
 * keyboard is open.
 */
package com.melrifen.newfashionme.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.EditClothesColorPickerEvent;
import com.melrifen.newfashionme.model.ItemCategory;
import com.melrifen.newfashionme.model.ItemDetail;
import com.melrifen.newfashionme.model.ItemDetailDao;
import com.melrifen.newfashionme.model.ItemProperties;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.ColorUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.colorpicker.LineColorPicker;
import com.melrifen.newfashionme.view.colorpicker.OnColorChangedListener;
import com.melrifen.newfashionme.view.dialog.ChooseSizeDialog;
import com.melrifen.newfashionme.volley.MyGson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditClothesActivity extends BaseActivity implements View.OnClickListener, ChooseSizeDialog.ClothesSizeCallBack {
    private static final String TAG = "EditClothesActivity";
    @Bind(R.id.edit_cloth_img)
    ImageView clothImg;
    @Bind(R.id.edit_cloth_back)
    ImageView back;
    @Bind(R.id.edit_cloth_rootview)
    RelativeLayout rootView;
    @Bind(R.id.edit_cloth_ok)
    TextView edit_cloth_ok;
    @Bind(R.id.edit_cloth_title)
    TextView title;
    @Bind(R.id.edit_cloth_click_ly)
    LinearLayout focusLy;
    @Bind(R.id.edit_cloth_ly)
    LinearLayout editLy;
    @Bind(R.id.edit_cloth_des_ly)
    LinearLayout editDesLy;
    @Bind(R.id.edit_cloth_des)
    EditText editName;
    @Bind(R.id.edit_cloth_select_color)
    ImageView selectCcolor;
    @Bind(R.id.color_picker)
    LineColorPicker colorPicker;
    @Bind(R.id.edit_cloth_ly_classfy)
    LinearLayout classfyLy;
    @Bind(R.id.edit_cloth_gender)
    ImageView gender;
    @Bind(R.id.edit_cloth_classfy)
    TextView classfyText;
    @Bind(R.id.edit_cloth_rl_material)
    RelativeLayout materialRl;
    @Bind(R.id.edit_cloth_material)
    TextView materialTxt;
    @Bind(R.id.edit_cloth_rl_brand)
    RelativeLayout brandRl;
    @Bind(R.id.edit_cloth_brand)
    TextView brandText;
    @Bind(R.id.edit_cloth_size)
    TextView clothSize;
    @Bind(R.id.rl_edit_size)
    RelativeLayout sizeRl;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * This is the last picked color as an ARGB int. It is set by the picker listener or the color
     * event and is handed to the color screen.
     */
    private int color;
    private long itemId,itemCategoryId;
    /**
     * colorStr keeps "#FFFFFF" unless the item has a color property or a color event arrives.
     * accurateColorStr stays null until one of those sets it.
     */
    private String colorStr="#FFFFFF",accurateColorStr;
    private String itemPropertys="";
    /**
     * clothName changes only when OK is pressed with non-empty text. An untouched or cleared name
     * field therefore sends the previous value, which starts as "".
     */
    private String clothName="",propertiesStr;
    private String materialName="",brandName="";
    private ItemDetail mItemDetail;
    private ItemDetailDao itemDetailDao;
    private List<ItemDetail> itemDetails;
    private long brandId;
    private int materialId;
    private List<ItemProperties> itemPropertiesArrayList;
    /**
     * sizeData holds the size entries as "id=value" joined by "$$", with no trailing separator.
     * editClothes appends it to the saved property string.
     */
    private String sizeData="";

    //属性id
    private long materialPropertyId,colorPropertyId,accurateColorPropertyId;
    /**
     * Each property id stays at its default 0 until getPropertyId finds a property with the
     * matching name.
     */
    private long brandPropertyId;
    /**
     * These are the ids of properties whose type is 1 and whose name matched none of the four
     * named properties. They are rebuilt on every getPropertyId call.
     */
    private List<Long> sizePropertyList;

    /**
     * Both heights come from layout params, so they are the declared sizes rather than measured
     * ones. The keyboard offset in setupViews uses their difference.
     */
    private int outHeight,inHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_clothes);
        // Plays the slide-in animation for this screen and none for the screen being left.
        overridePendingTransition(R.anim.slide_right_in, 0); // 第一个参数为切入的动画效果，第二个为退出的动画效果
        ButterKnife.bind(this);
        initImageLoader();
        initOptions();
        // Registering here lets onEventMainThread receive color picks from the color screen while
        // this activity is alive. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // A missing extra gives item id 0, which is still sent to the server.
        itemId = getIntent().getLongExtra("itemId", 0);

        // The form stays empty until this request answers. setupViews and getProperties run only
        // from its success callback.
        requestItemDetailsWithItemId(itemId);

        //初始化画笔，让其显示成白色
        int[] colors=new int[10];
        // Ten opaque white entries make the picker show plain white until fillPropertiesData
        // replaces them with the item's palette.
        for (int i=0;i<colors.length;i++){
            colors[i]=0xffffffff;
        }
        colorPicker.setColors(colors);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the panel, title and OK button that the picker cases in onClick hide or change
        // before starting another screen. The brand and material cases hide editLy; the others
        // only change the title and button.
        editLy.setVisibility(View.VISIBLE);
        title.setText("编辑衣物");
        edit_cloth_ok.setVisibility(View.VISIBLE);

        // Moving focus to the image keeps editName unfocused, so the keyboard stays closed and the
        // name stays right-aligned.
        clothImg.setFocusable(true);
        clothImg.setFocusableInTouchMode(true);
        clothImg.requestFocus();

        ViewGroup.LayoutParams outParams = editLy.getLayoutParams();
        ViewGroup.LayoutParams inParams = editDesLy.getLayoutParams();
        outHeight = outParams.height;
        inHeight = inParams.height;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancels any queued request tagged with TAG: the detail fetch, the property fetch and the
        // save.
        FashionApplication.getInstance().cancelPendingRequests(TAG);//tag取消当前HTTP请求
    }

    /**
     * Sends a GET with the item id and the user id. On success it parses the "data" array into
     * ItemDetail objects and keeps the first one. It then stores that detail, fills the views and
     * requests the category properties. dismissDialog runs on both success and error.
     */
    private void requestItemDetailsWithItemId(long itemId) {
        String url = Urls.ITEMDETAIL + "?itemId=" + itemId + "&userId=" + AppUtils.getUserId();
        Trace.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        String jsonStr = "";
                        // If the response has no "data" array, the exception is only printed and
                        // jsonStr stays "" when passed to the Gson wrapper.
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            jsonStr = jsonArray.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ArrayList<ItemDetail> itemDetails = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<ItemDetail>>() {
                        }.getType());
                        if (itemDetails != null && itemDetails.size() > 0) {
                            mItemDetail = itemDetails.get(0);
                        }
                        ItemDetailDao itemDetailDao = DaoHelper.getDaoSession().getItemDetailDao();
                        // insertOrReplace overwrites any stored detail with the same key, so the
                        // local copy matches the fresh response.
                        itemDetailDao.insertOrReplace(mItemDetail);
                        // setupViews hides the size row; getProperties later leads to
                        // fillPropertiesData, which may show it again. This call order keeps that
                        // final visibility.
                        setupViews();
                        getProperties(mItemDetail.getCategoryId());//获取分类属性
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog();
                    }

                });
        // The OAuth headers go on every request this activity sends. Disabling the cache forces a
        // fresh network answer each time.
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private void setupViews(){
        // If the response gave no detail, the form stays empty and no click listeners are
        // attached.
        if(null != mItemDetail){
            editName.setText(mItemDetail.getItemName());
            itemCategoryId = mItemDetail.getCategoryId();
            // Gender 1 shows the man icon, and any other value shows the woman icon.
            if(mItemDetail.getGender()==1)
                gender.setImageResource(R.drawable.man);
            else
                gender.setImageResource(R.drawable.woman);
            classfyText.setText(mItemDetail.getCategoryName());
            ViewGroup.LayoutParams params = clothImg.getLayoutParams();
            // loadImageSync decodes the main image at the width and height in the image view's
            // layout params and returns only when the bitmap is ready.
            Bitmap bitmap = imageLoader.loadImageSync(mItemDetail.getMainImage(),new ImageSize(params.width, params.height),options);
            clothImg.setImageBitmap(bitmap);

            // Dragging the picker updates only the preview and the color int. colorStr and
            // accurateColorStr keep their previous values for saving.
            colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int c) {
                    selectCcolor.setBackgroundColor(c);
                    color=c;
                }
            });
            sizeRl.setVisibility(View.GONE);
            back.setOnClickListener(this);
            edit_cloth_ok.setOnClickListener(this);
            classfyLy.setOnClickListener(this);
            materialRl.setOnClickListener(this);
            brandRl.setOnClickListener(this);
            sizeRl.setOnClickListener(this);
            selectCcolor.setOnClickListener(this);
            focusLy.setOnClickListener(this);
            // 获得焦点时左对齐，失去焦点时右对齐
            editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        editName.setGravity(Gravity.LEFT);
                    } else {
                        editName.setGravity(Gravity.RIGHT);
                    }
                }
            });
            // Runs on every layout pass. r.bottom is the bottom of the visible window area, so
            // screenHeight minus r.bottom is roughly the keyboard height. A visible bottom below
            // 80% of the screen counts as keyboard open. For example, with screen 1920, r.bottom
            // 1100, outHeight 600 and inHeight 200: 1100 < 1536, so editLy moves to -(820 - 400) =
            // -420.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    final Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);

                    int screenHeight = rootView.getRootView().getHeight();
                    int heightDifference = screenHeight - r.bottom;

                    if (r.bottom > screenHeight * 0.8f) {
                        // Animating from 0 to 0 puts the panel back in place. Moving focus to the
                        // image then takes focus off editName once the keyboard is closed.
                        ObjectAnimator transAnimation = ObjectAnimator.ofFloat(editLy, "translationY", 0, 0);
                        transAnimation.setDuration(100);
                        transAnimation.start();

                        clothImg.setFocusable(true);
                        clothImg.setFocusableInTouchMode(true);
                        clothImg.requestFocus();
                    } else {
                        ObjectAnimator transAnimation = ObjectAnimator.ofFloat(editLy, "translationY", 0, -(heightDifference-(outHeight - inHeight)));//软键盘弹出时布局向上移动
                        transAnimation.setDuration(100);
                        transAnimation.start();
                    }
                }
            });
        }

    }

    /**
     * 获取属性id
     */
    private void getPropertyId() {
        // A null or empty list leaves all ids and sizePropertyList unchanged. The name checks come
        // first, so a type 1 property named like one of the four is not treated as a size.
        if (itemPropertiesArrayList!=null && itemPropertiesArrayList.size()>0){
            sizePropertyList=new ArrayList<>();
            for (ItemProperties properties:itemPropertiesArrayList){
                String propertyName = properties.getPropertyName();//属性名称
                if("材质".equals(propertyName)){
                    materialPropertyId = properties.getPropertyId();//材质属性id
                }else if("品牌".equals(propertyName)){
                    brandPropertyId = properties.getPropertyId();//品牌属性id
                }else if("颜色".equals(propertyName)){
                    colorPropertyId = properties.getPropertyId();//颜色属性id
                }else if("精确颜色".equals(propertyName)){
                    accurateColorPropertyId = properties.getPropertyId();//精确颜色属性id
                }else if(properties.getPropertyType() == 1){
                    sizePropertyList.add(properties.getPropertyId());//尺寸属性id
                }
            }
        }
    }

    /**
     * 初始化原衣服属性数据
     */
    private void fillPropertiesData() {
        // The ids must be known before parsing, because each entry is matched by its id prefix.
        getPropertyId();//获取各属性id
        itemPropertys = mItemDetail.getItemPropertys();
        String sizeStr="";
        String showSize="";
        if(!TextUtils.equals("",itemPropertys)) {
            // The split uses the literal "$$". For example, "12=Cotton$$30=M$$31=170" with
            // material id 12 and size ids 30 and 31 gives materialName "Cotton", sizeData
            // "30=M$$31=170" and the shown text "M/170".
            String[] propertys = itemPropertys.split("\\$\\$");
            for (String str : propertys) {
                // Each entry is matched by the property id right before its "=". It goes to the
                // first branch whose id matches, so the order of these checks decides which field
                // it fills.
                if(str.startsWith(materialPropertyId + "=")) {
                    // Only the text between the first and second "=" is kept. An entry with
                    // nothing after "=" leaves the previous value in place.
                    String[] materials=str.split("=");
                    if(materials.length>1){
                        materialName=materials[1];
                    }
                }else if(str.startsWith(colorPropertyId + "=")) {//颜色
                    String[] colors=str.split("=");
                    if(colors.length>1){
                        colorStr=colors[1];
                    }
                }else if(str.startsWith(accurateColorPropertyId + "=")) {//精确颜色
                    String[] accurateColors=str.split("=");
                    if(accurateColors.length>1){
                        accurateColorStr=accurateColors[1];
                    }
                }else if(str.startsWith(brandPropertyId + "=")) {
                    String[] brands=str.split("=");
                    if(brands.length>1){
                        brandName=brands[1];
                    }
                }else{
                    // Entries that match no size id are dropped. Each size entry is kept whole for
                    // saving, and its value plus "/" is added to the shown text.
                    for (Long sizePorpreteId:sizePropertyList){
                        if(str.startsWith(sizePorpreteId + "=")) {//尺寸
                            sizeStr += str + "$$";
                            String[] showStrs = str.split("=");
                            if(showStrs.length>1) {
                                showSize += showStrs[1]+"/";
                            }
                        }
                    }
                }
            }
            // The size row appears only when the category defines at least one size property. This
            // check runs only when the item has a property string.
            if(null != sizePropertyList && sizePropertyList.size() > 0){
                sizeRl.setVisibility(View.VISIBLE);
            }else{
                sizeRl.setVisibility(View.GONE);
            }
        }
        if(!TextUtils.equals("",showSize)) {
            // Strips the final "/" added after the last size value.
            clothSize.setText(showSize.substring(0, showSize.length() - 1));
        }
        if(!TextUtils.equals("",sizeStr)){
            // Strips the trailing "$$" so sizeData can be appended after a single separator on
            // save.
            sizeData = sizeStr.substring(0, sizeStr.length() - 2);
        }else{
            sizeData = "";
        }
        brandText.setText(brandName);
        materialTxt.setText(materialName);
        if(!TextUtils.isEmpty(accurateColorStr)){
            int accurateColor;
            // A 6-character value with "#" has five hex digits and gets a leading zero, so
            // "#ABCDE" becomes "#0ABCDE". A 5-character value without "#" is padded the same way.
            // Any other form reaches Color.parseColor with at most a "#" added, and parseColor
            // throws on a malformed value.
            if(accurateColorStr.contains("#")) {
                if (accurateColorStr.length() == 6) {
                    String c = accurateColorStr.substring(1);
                    accurateColor = Color.parseColor("#0" + c);
                }else{
                    accurateColor=Color.parseColor(accurateColorStr);
                }
            }else{
                if (accurateColorStr.length() == 5) {
                    accurateColor=Color.parseColor("#0" + accurateColorStr);
                }else{
                    accurateColor=Color.parseColor("#" + accurateColorStr);
                }

            }
            selectCcolor.setBackgroundColor(accurateColor);

        }
        // The picker's palette comes from ColorUtils using colorStr, which is "#FFFFFF" if the
        // item had no color entry.
        int[] colors= ColorUtils.getColors(colorStr);
        colorPicker.setColors(colors);
    }

    /**
     * 编辑衣物的数据
     */
    private void editClothes(){
        String url = Urls.BASE_HOST + "editItemOfClothes";
        // The string is built as brand, color, accurate color, material, each as "id=value" joined
        // by "$$". For example, "7=X$$3=#FFFFFF$$4=#0A0B0C$$12=Cotton".
        propertiesStr= brandPropertyId+"="+brandName+"$$"+colorPropertyId+"="+colorStr+"$$"+accurateColorPropertyId+"="+accurateColorStr+"$$"+materialPropertyId+"="+materialName;
        // Size entries are appended only when at least one is set.
        if(!TextUtils.equals("", sizeData)){
            propertiesStr += "$$" + sizeData;
        }

        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(EditClothesActivity.this, "编辑成功！", Toast.LENGTH_SHORT).show();
                        // The stored detail is dropped, so the item's page loads the saved one.
                        DaoHelper.getDaoSession().getItemDetailDao().deleteByKey(itemId);
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    // A failed save shows nothing and keeps the activity open with its current
                    // values.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // The description and price are always sent empty. The category is itemCategoryId, which
        // the category pick can change.
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppUtils.getUserId()+"");
        params.put("itemId", itemId+"");
        params.put("itemName", clothName);
        params.put("des","");
        params.put("price","");
        params.put("categoryId", itemCategoryId+"");
        params.put("property", propertiesStr);
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setParams(params);
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    //initialize image loader
    private void initImageLoader() {
        imageLoader = FashionApplication.getImageLoader(EditClothesActivity.this);
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(EditClothesActivity.this));
        }
    }

    // construct display options
    private void initOptions() {
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.waterfall_fail)
                .showImageForEmptyUri(R.drawable.waterfall_fail)
                .showImageOnFail(R.drawable.waterfall_fail)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

    }
    @Override
    public void onClick(View v) {
        // Each picker case opens EditClothesDetailActivity with a Type extra. The request codes
        // are 1 color, 2 classify, 3 material and 4 brand, but onActivityResult dispatches on the
        // returned extras rather than the code.
        Intent intent = new Intent(EditClothesActivity.this, EditClothesDetailActivity.class);
        switch (v.getId()) {
            case R.id.edit_cloth_back:
                finish();
                break;
            case R.id.edit_cloth_ok:
                String name = editName.getText().toString();
                // An empty field keeps the previous clothName instead of sending an empty name.
                if (!TextUtils.isEmpty(name)) {
                    clothName = name;
                }
                editClothes();//编辑衣物
                break;
            case R.id.edit_cloth_click_ly:
                // Tapping the blank area takes focus off the name field and closes the keyboard.
                clothImg.setFocusable(true);
                clothImg.setFocusableInTouchMode(true);
                clothImg.requestFocus();
                hideSoftInput(editName.getWindowToken());
                break;
            case R.id.edit_cloth_rl_brand://品牌
                intent.putExtra("Title", "品牌");
                intent.putExtra("Type", "brand");
                // The last picked brand and material ids are passed so the picker can show the
                // current choice. Both start at 0.
                intent.putExtra("brandId", brandId);
                startActivityForResult(intent,4);
                editLy.setVisibility(View.GONE);
                title.setText("选择品牌");
                edit_cloth_ok.setVisibility(View.INVISIBLE);
                break;
            case R.id.edit_cloth_ly_classfy://分类
                intent.putExtra("Title", "分类");
                intent.putExtra("Type", "classify");
                // This passes the category loaded from the server, not one picked since through
                // onActivityResult.
                intent.putExtra("itemCategoryId",mItemDetail.getCategoryId());
                startActivityForResult(intent,2);
                title.setText("选择分类");
                edit_cloth_ok.setVisibility(View.INVISIBLE);
                break;
            case R.id.edit_cloth_select_color://颜色
                intent.putExtra("Title", "颜色");
                intent.putExtra("Type", "color");
                intent.putExtra("colorStr",colorStr);
                intent.putExtra("color",color);
                intent.putExtra("itemCategoryId",mItemDetail.getCategoryId());
                startActivityForResult(intent,1);

                title.setText("选择颜色");
                edit_cloth_ok.setVisibility(View.INVISIBLE);
                break;
            case R.id.edit_cloth_rl_material://材质
                intent.putExtra("Title", "材质");
                intent.putExtra("Type", "material");
                intent.putExtra("materialId", materialId);
                intent.putExtra("itemCategoryId",mItemDetail.getCategoryId());
                startActivityForResult(intent, 3);
                editLy.setVisibility(View.GONE);
                title.setText("选择材质");
                edit_cloth_ok.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_edit_size://尺寸
                clothImg.setFocusable(true);
                clothImg.setFocusableInTouchMode(true);
                clothImg.requestFocus();
                // The dialog is built from the category's property list and reports the chosen
                // sizes back through getSize.
                ChooseSizeDialog sizeDialog = new ChooseSizeDialog(this,itemPropertiesArrayList);
                // The dialog does not trigger onResume, so the title and OK button are restored
                // here when it closes.
                sizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        title.setText("编辑衣物");
                        edit_cloth_ok.setVisibility(View.VISIBLE);
                    }
                });
                sizeDialog.show();
                title.setText("选择尺寸");
                edit_cloth_ok.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * EventBus calls this on the main thread when a color is picked. It updates the color int,
     * colorStr, the preview and the picker palette.
     */
    public void onEventMainThread(EditClothesColorPickerEvent colorPickerEvent) {
        color = colorPickerEvent.getColor();
        colorStr=colorPickerEvent.getColorStr();
        selectCcolor.setBackgroundColor(color);
        int[] colors=ColorUtils.getColors(colorStr);
        colorPicker.setColors(colors);

        //获取精确颜色
        String r = Integer.toHexString(Color.red(color));
        String g = Integer.toHexString(Color.green(color));
        String b = Integer.toHexString(Color.blue(color));
        if(r.length() == 1){
            r = "0" + r;
        }
        if(g.length() == 1){
            g = "0" + g;
        }
        if(b.length() == 1){
            b = "0" + b;
        }
        accurateColorStr = "#" + r + g + b;
    }

    /**
     * 根据分类获取分类属性，然后填充数据
     * @param categoryId   子分类id
     */
    private void getProperties(int categoryId) {
        // Sends a GET for the property definitions of the given category. On success it replaces
        // itemPropertiesArrayList and parses the item's stored properties against it.
        String url = Urls.GET_PROPERTIES_BY_ITEMCATEGORY+"?userId=" + AppUtils.getUserId() + "&itemCategoryId=" + categoryId;
        Trace.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        String jsonStr = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            jsonStr = jsonArray.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        itemPropertiesArrayList=MyGson.getInstance()
                                .fromJson(jsonStr,
                                        new TypeToken<List<ItemProperties>>() {
                                        }.getType());
                        // This must run after setupViews, because it writes into views and reads
                        // mItemDetail, which only the detail response sets.
                        fillPropertiesData();
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                });
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are applied. Exactly one branch runs, chosen by the first of
        // itemCategory, materialId or brandId present in the returned data.
        if(resultCode==RESULT_OK){
            if(data.hasExtra("itemCategory")){
                ItemCategory itemCategory = (ItemCategory) data.getSerializableExtra("itemCategory");
                // Root node 1 shows the woman icon and 2 the man icon. Any other root hides the
                // gender icon.
                if(itemCategory.getRootNodeId() == 1){
                    gender.setImageResource(R.drawable.woman);//女
                }else if(itemCategory.getRootNodeId() == 2){
                    gender.setImageResource(R.drawable.man);//男
                }else{
                    gender.setVisibility(View.INVISIBLE);
                }
                classfyText.setText(itemCategory.getCategoryName());
                itemCategoryId=itemCategory.getCategoryId();
            }
            else if(data.hasExtra("materialId")){
                // The material id is stored so the next material pick can preselect it. The name
                // is what gets saved.
                materialId = data.getIntExtra("materialId",0);
                materialName = data.getStringExtra("materialName");
                materialTxt.setText(materialName);
            }
            else if(data.hasExtra("brandId")){
                brandId = data.getLongExtra("brandId",0L);
                brandName = data.getStringExtra("brandName");
                brandText.setText(brandName);
            }

        }
    }

    @Override
    public void getSize(String sizeStr,boolean isClear,String propertiesStr) {
        if(isClear){
            clothSize.setText("");
        }else {
            String size = sizeStr.substring(0, sizeStr.length() - 1);
            clothSize.setText(size);
            this.propertiesStr = propertiesStr;
            sizeData = propertiesStr.substring(0, propertiesStr.length() - 2);
        }
    }

    // 隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // A null token means the field is not attached to a window, so nothing is hidden.
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
