/*
 * Runs the outfit-matching screen: a template background with a camera head area, plus item
 * stickers and text bubbles stacked in one content root. Items come from the arguments (one item
 * id, a lookbook group or a wardrobe selection), from EventBus add events and from network
 * lookups. Each goes through addView or addWardrobeView, which load the image, place it and record
 * it in mViews and itemMap. Bar buttons act on the current selection. Deletions update both maps,
 * are saved to preferences and are broadcast locally as the remaining comma-separated item ids.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.FashionWearActivity;
import com.melrifen.newfashionme.activity.ItemDetailActivity;
import com.melrifen.newfashionme.activity.TakePhotoActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.WardrobeAddItemEvent;
import com.melrifen.newfashionme.eventbus.WardrobeToMatchRoomEvent;
import com.melrifen.newfashionme.model.CurrentItem;
import com.melrifen.newfashionme.model.ItemDetail;
import com.melrifen.newfashionme.model.ItemDetailDao;
import com.melrifen.newfashionme.model.Layout;
import com.melrifen.newfashionme.model.LayoutDao;
import com.melrifen.newfashionme.model.LookBookDetails;
import com.melrifen.newfashionme.model.LookBookDetailsDao;
import com.melrifen.newfashionme.model.Model;
import com.melrifen.newfashionme.model.SearchItem;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.BitmapUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.PreferencesUtils;
import com.melrifen.newfashionme.utils.SetStickerViewLocationUtils;
import com.melrifen.newfashionme.utils.SharedUtils;
import com.melrifen.newfashionme.utils.StickerViewLocation;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.SlidingMenu;
import com.melrifen.newfashionme.view.cropimageview.ClipImageView;
import com.melrifen.newfashionme.view.dialog.TemplatelListDialog;
import com.melrifen.newfashionme.view.stickerview.model.MyPoint;
import com.melrifen.newfashionme.view.stickerview.view.BubbleInputDialog;
import com.melrifen.newfashionme.view.stickerview.view.BubbleTextView;
import com.melrifen.newfashionme.view.stickerview.view.StickerView;
import com.melrifen.newfashionme.volley.MyGson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.dao.query.Query;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the selection in mCurrentView and mCurrentEditTextView. editWordsStatus and editPicStatus
 * are the only code that sets them, and each clears the other, so at most one is non-null. Every
 * bar action reads those two fields.
 */
public class MatchCoverFragment extends BaseFragment{
    @Bind(R.id.iv_background)
    ImageView ivBackground;
    @Bind(R.id.lay_background)
    FrameLayout layBackground;
    @Bind(R.id.iv_note)
    ImageView ivNote;
    @Bind(R.id.tv_note)
    TextView tvNote;
    @Bind(R.id.lay_note)
    LinearLayout layNote;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.lay_add)
    LinearLayout layAdd;
    @Bind(R.id.iv_model)
    ImageView ivModel;
    @Bind(R.id.tv_model)
    TextView tvModel;
    @Bind(R.id.lay_model)
    LinearLayout layModel;
    @Bind(R.id.lay_bottom_edit)
    RelativeLayout layBottomEdit;
    @Bind(R.id.iv_half_image)
    ImageView ivHalfImage;
    @Bind(R.id.tv_half_image)
    TextView tvHalfImage;
    @Bind(R.id.lay_half_image)
    LinearLayout layHalfImage;
    @Bind(R.id.iv_go_up)
    ImageView ivGoUp;
    @Bind(R.id.tv_go_up)
    TextView tvGoUp;
    @Bind(R.id.lay_go_up)
    LinearLayout layGoUp;
    @Bind(R.id.iv_down)
    ImageView ivDown;
    @Bind(R.id.tv_down)
    TextView tvDown;
    @Bind(R.id.lay_down)
    LinearLayout layDown;
    @Bind(R.id.iv_details)
    ImageView ivDetails;
    @Bind(R.id.tv_details)
    TextView tvDetails;
    @Bind(R.id.lay_details)
    LinearLayout layDetails;
    @Bind(R.id.lay_bottom_details)
    RelativeLayout layBottomDetails;
    @Bind(R.id.rl_content_root)
    RelativeLayout mContentRootView;
    //----------------房间参数--int
    private DisplayMetrics dm;
    private int mScreenHeight;
    private int mScreenwidth;
    private ImageLoader imageLoader;
    /**
     * Static and public, so all instances share it: the latest initData overwrites it, and
     * onDestroyView sets it to null. Its delete() removes the blur from the background's parent.
     */
    public static BubbleInputDialog.BlurDeleteListener blurDeleteListener;
    private boolean isShowNoteBar = true;
    private DisplayImageOptions options;
    private volatile boolean detalsIsShow = false;
    private LayoutInflater mInflater;
    //-------------房间参数--Map集合------------
    private Map<Integer,View> mViews;
    //-----------房间参数-----控制参数--------------
    private volatile boolean noteIsShow = true;
    //----------------房间参数----增加下装参数------------
    private float mCellHeight;
    /**
     * Cell sizes start in initData as the show area split into 12 by 18 cells. addCrmeraView
     * replaces them with the template's own grid size, and stickers are sized in multiples of
     * them.
     */
    private float mCellWidth;
    private BubbleInputDialog mBubbleInputDialog;
    private  ViewGroup viewGroup;
    private ClipImageView headImageView;
    private ImageView creamaImageView;
    //----------房间参数--私密变量------------
    private int viewTag = 0;
    private float mLayoutHeight;
    private float mLayoutWidth;
    private float mDensity;
    private StickerView mCurrentView;
    public  SharedUtils sharedUtils;
    //------------房间参数---中间View的点击事件-----------
    private BubbleTextView mCurrentEditTextView;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Comma-separated tags of deleted stickers, appended to by saveDeleteToLocal and mirrored into
     * preferences.
     */
    private String deleteStr;
    private boolean mIsLookbook;
    private long mItemid;
    /**
     * Cleared in onCreate, so setUserVisibleHint replays stored deletions only after the fragment
     * has been created.
     */
    private boolean isFirst = true;
    private Bitmap cameraBitmap;
    /**
     * Target size for the photo in the head view, computed in addCrmeraView. It stays 0 until a
     * template is applied, and the receiver decodes incoming photos at this size.
     */
    private int cameraImageWidth;
    private int cameraImageHeight;
    /**
     * True while the input dialog is editing an existing bubble, which tells onComplete not to tag
     * and add it again. addDes sets it false before creating a new bubble.
     */
    private boolean isSecond =false;
    private String photoPath;
    private float showAreaWidth;
    private float showAreaHeight;
    /**
     * Maps the viewTag counter to an item id for stickers only. Text bubbles never enter it, so
     * getItemIds lists just items.
     */
    private Map<Integer, Long> itemMap;
    /**
     * Static, so its value is shared across instances. It becomes true once the last view is
     * deleted, and scrollViewIn then always shows the edit bar.
     */
    private static volatile boolean mViewIsEmpty = false;
    private  boolean mIsFromWardrobe;
    private WardrobeToMatchRoomEvent wardrobeToMatchRoomEvent;
    private MyBroadCastReceiver myBroadCastReceiver;
    private static final String TAG = "MatchCoverFragment";
    /**
     * Default grid of the show area: 12 cells across and 18 down.
     */
    private static final float MHORIZONTAL_CELL_COUNT = 12f;
    private static final float MVERTICAL_CELL_COUNT = 18f;
    private static final float MHORIZONTAL_MULRIPLE = 2f;
    private static final float MVERTICAL__MULRIPLE = 2f;
    private float mBaseCellHeight;
    private float mBaseCellWidth;
    private StickerViewLocation location;
    private ArrayList<Model> models;
    private TemplatelListDialog templatelListDialog;
    /**
     * Only itemId is put in the arguments. The other keys initData reads (IS_LOOKBOOK,
     * isFromWardrobe, the event and path) are absent for a fragment made here, so they come back
     * as false or null.
     */
    public static MatchCoverFragment newInstance(long itemId) {
        MatchCoverFragment f = new MatchCoverFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("itemId",itemId);
        f.setArguments(bundle);
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isFirst goes false as soon as the fragment is created; a visibility hint that arrives
        // before this skips the deletion replay.
        isFirst = false;
    }
    //-------------自动生命周期函数-------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        View view =inflater.inflate(R.layout.fragment_match_cover,null);
        // Views are bound before initData because initData writes to tvModel, ivModel and
        // mContentRootView. Registering with EventBus lets onEventMainThread receive add events,
        // and both registrations are undone in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        regReceiver();
        getLayoutInflater(savedInstanceState);
        initImageLoader();
        initOptions();
        initData();
        return view;
    }
    //----------------editWordstatus-------编辑文本状态-------------
    private void editWordsStatus(BubbleTextView textView) {
        // Switches the selection to a text bubble. The previous selection loses its edit border,
        // and mCurrentView is cleared so showDetails takes the text branch. The details bar then
        // shows with the edit label.
        if(mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = null;
        mCurrentEditTextView = textView;
        mCurrentEditTextView.setInEdit(true);
        tvDetails.setText("编辑");
        scrollViewIn(true,layBottomDetails);
    }
    //--------------editPicstatus---------编辑图片状态-------
    private void editPicStatus(StickerView stickerView) {
        // Mirror of editWordsStatus for an item sticker: clearing mCurrentEditTextView makes
        // showDetails open the item's detail page, and the label becomes details.
        if(mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        if(mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentEditTextView = null;
        mCurrentView = stickerView;
        mCurrentView.setInEdit(true);
        tvDetails.setText("详情");
        scrollViewIn(true,layBottomDetails);
    }
    //----------房间参数----regReceiver----------注测广播
    private void regReceiver() {
        // Listens on the app-local action MatchCoverFragment, through which MyBroadCastReceiver
        // gets a new photo path. The same LocalBroadcastManager is kept in a field and reused to
        // send item count changes.
        myBroadCastReceiver = new MyBroadCastReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("MatchCoverFragment");
        localBroadcastManager.registerReceiver(myBroadCastReceiver, filter);
    }
    //-------------房间参数---initImageLoader-------------
    private void initImageLoader() {
        // Fetches the application's loader and initialises it with default settings before any
        // displayImage call in initData.
        imageLoader = FashionApplication.getImageLoader(getActivity());
        // 初始化ImageLoader
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
    }
    //-------------房间参数---initOptions----------加载图片---------
    private void initOptions() {
           // The same failure drawable is shown while loading, for an empty URI and on error.
           // Results are cached in memory and on disk.
           options = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.waterfall_fail)
            .showImageForEmptyUri(R.drawable.waterfall_fail)
            .showImageOnFail(R.drawable.waterfall_fail)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .build();
    }
    //------------房间参数---init参数---------
    private void initData() {
        // Reads the arguments, loads the optional camera photo, and measures the screen and show
        // area. It then applies the stored or downloaded template and adds the starting items by
        // one of three routes. Last, it sets up the blur and text-input callbacks.
        itemMap = new HashMap<>();
        Bundle bundle =getArguments();
        mItemid     =bundle.getLong("itemId",0);
        mIsLookbook =bundle.getBoolean("IS_LOOKBOOK");
        mIsFromWardrobe =bundle.getBoolean("isFromWardrobe");
        wardrobeToMatchRoomEvent = (WardrobeToMatchRoomEvent) bundle.getSerializable("wardrobeToMatchRoomEvent");
        photoPath = bundle.getString("path");
        sharedUtils = new SharedUtils(getActivity());
        if(!"".equals(photoPath)){
            cameraBitmap = BitmapFactory.decodeFile(photoPath);
        }
        dm        = getResources().getDisplayMetrics();
        mScreenwidth =dm.widthPixels;
        mScreenHeight=dm.heightPixels;
        mDensity  = getResources().getDisplayMetrics().density;
        //-----房间参数------获取数据单元格每一个Item的宽度和高度------------
        showAreaWidth = getResources().getDimensionPixelSize(R.dimen.x220);
        // Example: a show area of 660 by 720 pixels gives cells of 55 by 40.
        showAreaHeight = getResources().getDimensionPixelOffset(R.dimen.y240);
        mCellHeight = showAreaHeight/MVERTICAL_CELL_COUNT;
        mCellWidth  = showAreaWidth/MHORIZONTAL_CELL_COUNT;
        mViews = new HashMap<>();
        changeModelsBg();
        getLayout();
        // A wardrobe entry adds each chosen item directly. Otherwise a lookbook id loads its
        // group, and a plain id loads one item.
        if(!mIsFromWardrobe) {
            if (mIsLookbook) {
                addLookBookViews(mItemid);
            } else {
                addItemView(mItemid);
            }
        }else {
            if(wardrobeToMatchRoomEvent != null){
                List<CurrentItem> currentItemList = wardrobeToMatchRoomEvent.getWardrobeItemList();
                for (CurrentItem currentItem:currentItemList) {
                    addWardrobeView(currentItem);
                }
            }
        }
        //------------主动删除背景模糊效果
        blurDeleteListener = new BubbleInputDialog.BlurDeleteListener() {
            @Override
            public void delete() {
                Blurry.delete((ViewGroup) ivBackground.getParent());
            }
        };
        // One dialog serves both new and existing bubbles; its callback tells them apart through
        // isSecond.
        mBubbleInputDialog = new BubbleInputDialog(getActivity());
        mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View emojcon, String content, int fontColor,int mBackgroundColor) {
                // A new bubble from addDes starts INVISIBLE and is shown only once text is
                // confirmed. The blur laid over the background when the dialog opened is removed,
                // and the bubble becomes the selection.
                if(emojcon.getVisibility() == View.INVISIBLE) {
                    emojcon.setVisibility(View.VISIBLE);
                }
                ((BubbleTextView)emojcon).setText(content);
                ((BubbleTextView) emojcon).setTextColor(fontColor);
                emojcon.setBackgroundColor(mBackgroundColor);
                Blurry.delete((ViewGroup) ivBackground.getParent());
                editWordsStatus((BubbleTextView) emojcon);
                // The tag starts at one more than the current number of views and moves past
                // any tag already in use. For example, 3 entries give tag 4 when it is free.
                int tagId = mViews.size();
                while (mViews.containsKey(tagId + 1)) tagId++;
                // When isSecond is true the bubble is already tagged and in the layout, so neither
                // the tag nor the add is repeated. The flag is then reset for the next use.
                if(!isSecond) emojcon.setTag(++tagId);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                if(!isSecond) {
                    mContentRootView.addView(emojcon, lp);
                    mViews.put(tagId, emojcon);
                }
                isSecond = false;
            }
        });
    }
    /**
     * Sets the model button to the template label and icon; its click opens the template list.
     */
    private void changeModelsBg() {
        tvModel.setText("模板");
        ivModel.setImageResource(R.drawable.change_template);
    }
    //--------------按钮点击事件-----------
    @OnClick({R.id.lay_go_up, R.id.lay_down, R.id.lay_details, R.id.lay_note, R.id.lay_add, R.id.lay_model,R.id.lay_half_image })
    public void onClick(View view) {
        // Dispatches on the clicked bar container's id; an id with no case falls to default with
        // no action.
        switch (view.getId()) {
            case R.id.lay_go_up:
                goUp();
                break;
            case R.id.lay_down:
                down();
                break;
            case R.id.lay_details:
                showDetails();
                break;
            case R.id.lay_note:
                addDes();
                break;
            case R.id.lay_add:
                handleAddItem();
                break;
            case R.id.lay_model:
                handleTemplateList();
                break;
            default:
                break;
        }
    }
    private  void  changeHalfImage(){

    }
    //-----------向上--------
    private void goUp() {
        //删除后添加到最上层
        if(mCurrentEditTextView != null) {
            // Removing then re-adding at index -1 appends the view as the last child, so it draws
            // above every sibling. A bubble selection takes priority over a sticker.
            mContentRootView.removeView(mCurrentEditTextView);
            mContentRootView.addView(mCurrentEditTextView, -1);
        }else if(mCurrentView != null) {
            mContentRootView.removeView(mCurrentView);
            mContentRootView.addView(mCurrentView, -1);
        }
    }
    //---------向下-----------
    private void down() {
        //删除后添加到最下层
        if(mCurrentEditTextView != null) {
            // Re-adding at index 0 makes it the first child, drawn beneath the others. That
            // includes the camera head view, which addCrmeraView also places at index 0.
            mContentRootView.removeView(mCurrentEditTextView);
            mContentRootView.addView(mCurrentEditTextView, 0);
        }else if(mCurrentView != null) {
            mContentRootView.removeView(mCurrentView);
            mContentRootView.addView(mCurrentView, 0);
        }
    }
    //---------查看详情------------
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void showDetails() {
        //跳转到item详情里面
        if(mCurrentView != null){
            // A sticker's tag holds its item id, which is cast to Long here and sent as
            // itemGroupId with isItemId set. A selected bubble instead reopens the text dialog
            // over a blurred background.
            Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
            intent.putExtra("itemGroupId", (Long) mCurrentView.getTag());
            intent.putExtra("isItemId", true);
            startActivity(intent);
        }else if(mCurrentEditTextView != null){
            mBubbleInputDialog.setBubbleTextView(mCurrentEditTextView);
            mBubbleInputDialog.show();
            Blurry.with(getActivity()).sampling(1).onto((ViewGroup) ivBackground.getParent());
            isSecond = true;
        }else if(mCurrentEditTextView == null && mCurrentView == null){
            // With nothing selected, the details button closes the host activity.
            getActivity().finish();
        }
    }
    //------------房间参数--LookBook类型添加Item控件-------
    private void  addLookBookViews(long mItemid) {
        // Uses locally stored lookbook details when there are any. A null or empty result falls
        // back to fetching the group's layout from the server.
        ArrayList<LookBookDetails> details = getLookBookDetailsByItemGroupId(mItemid);
        if(details == null || details.size() == 0){
            getItemLayoutInfo(mItemid);
        }else{
            for (int i=0;i<details.size();i++){
                LookBookDetails lookBookDetails  = details.get(i);
                addView(true,null,lookBookDetails);
            }
        }

    }
    //------------------房间参数--从数据库中获取一组Items的详情信息-------------------
    private ArrayList<LookBookDetails> getLookBookDetailsByItemGroupId(Long itemGroupId) {
        // Selects every stored detail row whose ItemGroupId equals the given id. The list is cast
        // to ArrayList, so the query result must be of that type.
        LookBookDetailsDao lookBookDetailsDao = DaoHelper.getDaoSession().getLookBookDetailsDao();
        Query<LookBookDetails> queryBuilder = lookBookDetailsDao.queryBuilder().where(LookBookDetailsDao.Properties.ItemGroupId.eq(itemGroupId)).build();
        ArrayList<LookBookDetails> details = (ArrayList<LookBookDetails>) queryBuilder.list();
        return details;
    }
    //------------房间参数---通过单个ItemId加载Item控件---------
    private void addItemView(long mItemid) {
        // Looks the item up by primary id in the local database and adds it at once. A miss goes
        // to the network, which adds the item later when the response arrives.
        ItemDetailDao itemDetailDao=DaoHelper.getDaoSession().getItemDetailDao();
        Query<ItemDetail> queryBuilder = itemDetailDao.queryBuilder().where(ItemDetailDao.Properties.Id.eq(mItemid)).build();
        ItemDetail itemDetail = queryBuilder.unique();
        if(itemDetail != null){
            addView(false,itemDetail,null);
        }else{
            getItemDetailsWithItemId(mItemid);
        }
    }
    //------------房间参数---通过单个ItemId加载一组Item控件位置信息---------
    private void getItemLayoutInfo(long itemGroupId) {
        // The response's data array lists the group's item ids, and each id starts its own detail
        // request. Stickers therefore appear in response order, not list order. JSON errors are
        // only printed, and the error listener does nothing.
        String url = Urls.BASE_HOST + "getItemLayoutInfo?userId=" + AppUtils.getUserId() +"&groupId="+itemGroupId;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                            for(int i = 0;i < jsonArray.length();i++){
                                Long itemId = jsonArray.getJSONObject(i).getLong("itemId");
                                getItemDetailsWithItemId(itemId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request,"MatchCoverFragment");
    }
    //------------房间参数---通过单个ItemId加载该Item的详细信息---------

    private void getItemDetailsWithItemId(long itemId) {
        // Fetches one item's details. The data array is converted through Gson, and only its first
        // entry becomes a sticker. The loading dialog is dismissed only on a response, since the
        // error listener is empty.
        String url =  Urls.ITEMDETAIL + "?itemId=" + itemId + "&userId=" + AppUtils.getUserId();
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        String jsonStr = "";
                        try {
                            JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                            jsonStr = jsonArray.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ArrayList<ItemDetail> itemDetails = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<ItemDetail>>() {}.getType());
                        if(itemDetails != null && itemDetails.size()> 0){
                            addView(false, itemDetails.get(0), null);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, "MatchCoverFragment");
    }
    //-------------房间参数------增加Item控件-------------
    private  void addView(final boolean mIsLookbook,ItemDetail itemDetail,final LookBookDetails lookBookDetails){
        //--------------add sticker---------图标-----------
        final StickerView stickerView = new StickerView(getApplicationContext());
        // Shared by the lookbook and single-item routes. The sticker is tagged with the item id,
        // counted in itemMap and added to the content root at once; its bitmap is filled in when
        // the image finishes loading.
        final MyPoint mPoint = new MyPoint();
        // Each sticker takes the next counter value as its itemMap key, so the third sticker added
        // uses key 3.
        viewTag = viewTag + 1;
        //--------点击布局时将滑动影藏的底部工具条显示出来-----------
        mViewIsEmpty = false;
        String marchingUrl ;
        // The flag chooses which of the two arguments is read; the other one is ignored and may be
        // null.
        if(mIsLookbook){
            stickerView.setTag(lookBookDetails.getItemId());
            marchingUrl = lookBookDetails.getItemImg();
            itemMap.put(viewTag, lookBookDetails.getItemId());
        }else{
            stickerView.setTag(itemDetail.getId());
            marchingUrl = itemDetail.getMainImage();
            itemMap.put(viewTag, itemDetail.getId());
        }
        final String imageUrl = marchingUrl;
        imageLoader.displayImage(marchingUrl, stickerView, options, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The bitmap is placed only after loading, so until then the sticker sits in the
                // layout without one.
                if (loadedImage == null) {
                    Toast.makeText(getActivity(), "加载图片失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (mIsLookbook) {
                        float scale = 0;
                        // Lookbook items get their position and scale from
                        // SetStickerViewLocationUtils and slide into place through
                        // setTranslateAnimation.
                        location = SetStickerViewLocationUtils.initStickerView(getActivity(),stickerView,lookBookDetails,imageLoader,imageUrl,scale);
                        setTranslateAnimation(location.stickerView,location.loadedImage,location.mPoint,location.scale);
                    } else { //--------图像单独的放在窗口的中央-----------
                        // Plain items are fitted into a box six cells wide and eight high at the
                        // current cell sizes: 330 by 320 with 55 by 40 cells. Their x centre is
                        // half the screen minus half the bitmap, so a 1080-wide screen and a
                        // 300-pixel bitmap give 390.
                        float width = (mCellWidth * 6);
                        float height = (mCellHeight * 8);
                        Bitmap bitmap = BitmapUtils.getBitmap(loadedImage, (int) width, (int) height);
                        mPoint.setCentreX((mScreenwidth / 2) - (bitmap.getWidth() / 2));
                        mPoint.setCentreY((mScreenwidth / 2) - (bitmap.getHeight() / 2));
                        float scale = 0;
                        stickerView.setBitmap(bitmap, mPoint, scale, false);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        // Every sticker shares stickerListener, which handles delete, select and side-line events.
        stickerView.setOperationListener(stickerListener);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_TOP);
        if (mContentRootView != null) {
            mContentRootView.addView(stickerView, lp);
            //-------------add tag-----------------
            mViews.put(Integer.parseInt(stickerView.getTag() + ""), stickerView);
            stickerView.setInEdit(false);
        }
    }
    //-------------房间参数------计算LookBook Item的位置-------------
    private MyPoint getPoint(LookBookDetails lookBookDetails, float mCellWidth, float mCellHeight,MyPoint mPoint) {
        // Turns grid units into a pixel box: gridX 2 and gridWidth 4 with 55-pixel cells give left
        // 110 and right 330. The centre comes from calculateLookBookItemPoint, and everything is
        // written into the passed point, which is also returned.
        int left = (int) (lookBookDetails.getGridX() * mCellWidth);
        int top = (int) (lookBookDetails.getGridY() * mCellHeight);
        int right = (int) ((lookBookDetails.getGridWidth() * mCellWidth) + left);
        int bottom = (int) ((lookBookDetails.getGridHeight() * mCellHeight) + top);
        MyPoint point = calculateLookBookItemPoint(lookBookDetails);
        mPoint.setCentreX(point.getCentreX());
        mPoint.setCentreY(point.getCentreY());
        mPoint.setLeft(left);
        mPoint.setTop(top);
        mPoint.setRight(right);
        mPoint.setBottom(bottom);
        return mPoint;
    }
    //-------------房间参数------删除的操作事件--------Item和文本----------
    private StickerView.OperationListener stickerListener = new StickerView.OperationListener() {
        @Override
        public void onDeleteClick(StickerView stickerView) {
            // A sticker's tag is its item id, so the same number removes the matching id from the
            // itemMap values and the view from mViews and the layout, then is persisted. Removing
            // through values() drops only one entry when an id occurs twice.
            Integer tag = Integer.parseInt(stickerView.getTag() + "");
            itemMap.values().remove(Long.valueOf(tag));
            mViews.remove(tag);
            mContentRootView.removeView(stickerView);
            saveDeleteToLocal(tag);
            // The empty check and the broadcast run after the maps change, so listeners receive
            // only the ids still on screen.
            handleEmptyMViews();
            sendItemCountChangeBroadcast();
        }
        @Override
        public void onEdit(StickerView stickerView) {
            editPicStatus(stickerView);
        }

        @Override
        public void onTop(StickerView stickerView) {
        }

        @Override
        public void onHideSideLine(StickerView stickerView) {
            // Hiding the selection border brings the edit bar back.
            scrollViewIn(false, layBottomEdit);
        }
    };
    //-------------房间参数------删除的操作事件--------保存到本地-------
    private void saveDeleteToLocal(Integer tag) {
        // Builds the list incrementally: deleting tags 5 then 9 stores 5,9 under delete_cover_
        // followed by the current item id.
        if(deleteStr == null){
            deleteStr = tag + "";
        }else{
            StringBuffer buffer = new StringBuffer();
            buffer.append(deleteStr);
            buffer.append("," + tag);
            deleteStr = buffer.toString();
        }
        PreferencesUtils.putString(getActivity(), "delete_cover_" + mItemid, deleteStr);
    }
    private void sendItemCountChangeBroadcast() {
        // Sends the remaining item ids as one comma-separated string under ACTION_ITEM_IDS through
        // the app-local broadcast manager.
        String itemIds = getItemIds();
        Intent intent = new Intent();
        intent.setAction("ACTION_ITEM_COUNT_CHANGE");
        intent.putExtra("ACTION_ITEM_IDS", itemIds);
        localBroadcastManager.sendBroadcast(intent);
    }
    private void handleEmptyMViews() {
        // Only a map that exists and holds zero views sets the shared empty flag, and then the
        // edit bar is forced back.
        if (mViews != null && mViews.size() == 0) {
            mViewIsEmpty = true;
            scrollViewIn(false, layBottomEdit);
        }
    }
    //-------------房间参数------删除的操作事件--------BubbleTextView事件-------
    private BubbleTextView.OperationListener bubbleListener = new BubbleTextView.OperationListener() {
        @Override
        public void onDeleteClick(BubbleTextView bubbleTextView) {
            // Bubbles are keyed in mViews by the Integer tag that onComplete assigned. They are
            // not in itemMap, and their removal is neither saved nor broadcast.
            Integer tag = (Integer) bubbleTextView.getTag();
            mViews.remove(tag);
            mContentRootView.removeView(bubbleTextView);
        }
        @Override
        public void onEdit(BubbleTextView bubbleTextView) {
            editWordsStatus(bubbleTextView);
        }
        @Override
        public void onClick(BubbleTextView bubbleTextView) {
            // Tapping a bubble reopens the dialog for it and blurs the background; isSecond keeps
            // onComplete from adding the bubble a second time.
            mBubbleInputDialog.setBubbleTextView(bubbleTextView);
            mBubbleInputDialog.show();
            Blurry.with(getActivity()).sampling(1).onto((ViewGroup) ivBackground.getParent());
            isSecond = true;
        }
        @Override
        public void onTop(BubbleTextView bubbleTextView) {
        }
    };
    //-----------房间参数-----控制滑动控件的显示和影藏相关函数-----------
    private void scrollViewIn(boolean isDetails,View view) {
        // With no views left, the edit bar always wins and touches are reported as disabled.
        // Otherwise isDetails sets both the reported touch state and which bar is shown.
        if(mViewIsEmpty){
            sendTouchEventBroadcast(false);
            layBottomEdit.setVisibility(View.VISIBLE);
            layBottomDetails.setVisibility(View.GONE);
        }else {
            sendTouchEventBroadcast(isDetails);
            VisibleOrGoneBottomViews(isDetails, view);
        }
    }
    //-------------房间参数-----控制滑动控件的显示和影藏相关函数-----------
    private void VisibleOrGoneBottomViews(boolean isDetails,View view) {
        // Shows the given bar and hides the other. The edit bar becomes INVISIBLE and keeps its
        // space, while the details bar becomes GONE.
        if(view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        if(isDetails){
            layBottomEdit.setVisibility(View.INVISIBLE);
        }else{
            layBottomDetails.setVisibility(View.GONE);
        }

    }
    //-----------房间参数-----广播滑动事件的开始和结束-----------
    private void sendTouchEventBroadcast(Boolean canTouch){
        // Broadcasts canTouch on the TouchEvent action for other local receivers.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        Intent intent = new Intent();
        intent.setAction("TouchEvent");
        intent.putExtra("canTouch", canTouch);
        localBroadcastManager.sendBroadcast(intent);
    }
    //-----------房间参数----calulateLookBookItemPoint方法---------------
    private MyPoint calculateLookBookItemPoint(LookBookDetails details){
        MyPoint myPoint = new MyPoint();
        // Integer division sizes each grid unit from the screen. On a 1080-wide screen with a
        // 12-unit layout each unit is 90, so gridX 3 gives 270 and a centre x of 320. On a
        // 1920-high screen with 18 units, gridY 4 gives 424 and a centre y of (int)(424 / 1.4) +
        // 50 = 352. A layout size of 0 throws ArithmeticException.
        int itemLeft = details.getGridX() * (mScreenwidth/details.getLayoutWidth());
        int itemTop = details.getGridY() * (mScreenHeight/details.getLayoutHeight());
        int itemRight = (int) (itemLeft + (details.getGridWidth() * mCellWidth));
        int itemBottom =(int) (itemTop + (details.getGridHeight() * mCellHeight));
        float itemCentreX = (itemLeft + itemRight)/4;
        float itemCentreY = (itemTop+itemBottom)/4;
        myPoint.setCentreX(itemLeft + 50);
        myPoint.setCentreY( (int) (itemTop/1.4)+50);
        return myPoint;
    }
    //-----------房间参数----平移动画---------------
    private void setTranslateAnimation(final  StickerView stickerView, final Bitmap bitmap, final MyPoint point, final float scale) {
        // Slides from the view's own position by the centre offsets over 500 ms. A
        // TranslateAnimation moves only the drawing, so the bitmap is placed at the point when the
        // animation ends.
        Animation animation = new TranslateAnimation(0,point.getCentreX(),0,point.getCentreY());
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                stickerView.setBitmap(bitmap,point,scale,false);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        stickerView.startAnimation(animation);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible after creation, replays deletions stored under delete_room_ followed
        // by the item id; for example 3,7 deletes tags 3 and 7. The key is then cleared, so each
        // deletion is applied once. A non-numeric entry makes parseInt throw.
        if(isVisibleToUser && !isFirst) {
            String deleteIds = PreferencesUtils.getString(getActivity(), "delete_room_" + mItemid);
            if(deleteIds != null) {
                if(deleteIds.contains(",")) {
                    String[] strs = null;
                    strs = deleteIds.split(",");
                    for (int i = 0; i < strs.length; i++) {
                        deleteItem(Integer.parseInt(strs[i]));
                    }
                }else {
                    deleteItem(Integer.parseInt(deleteIds));
                }
            }
            PreferencesUtils.putString(getActivity(), "delete_room_" + mItemid, null);
        }
    }
    private void deleteItem(Integer tag) {
        // Same removal as a sticker delete, but without saving to preferences or broadcasting; the
        // tags here were read from preferences.
        itemMap.values().remove(Long.valueOf(tag));
        View stickerView =mViews.get(tag);
        mViews.remove(tag);
        mContentRootView.removeView(stickerView);
        handleEmptyMViews();
    }
    //-----------房间参数----添加描述-------------bottom按钮操作---方法---------------
    private void addDes() {
        // Acts only while the side menu is closed, and needs the host to be FashionWearActivity.
        // It creates a hidden black-text bubble, marks the dialog as creating, opens it and blurs
        // the background. onComplete later shows, tags and adds the bubble.
        FashionWearActivity activity = (FashionWearActivity)getActivity();
        SlidingMenu slidingMenu = activity.getmSlidingMenu();
        if(!slidingMenu.getIsExpand()) {
            BubbleTextView mEvaluateText = new BubbleTextView(getActivity(), Color.BLACK, 0);
            mEvaluateText.setVisibility(View.INVISIBLE);
            isSecond = false;
            mBubbleInputDialog.setBubbleTextView(mEvaluateText);
            mBubbleInputDialog.show();
            mEvaluateText.setTag(false);
            Blurry.with(getActivity()).sampling(1).onto((ViewGroup) ivBackground.getParent());
            mEvaluateText.setOperationListener(bubbleListener);
        }
    }
    //-----------房间参数----添加Item--------bottom按钮操作---打开左侧菜单----------------
    private void handleAddItem() {
        // Adding items opens the host activity's left sliding menu.
        FashionWearActivity activity = (FashionWearActivity)getActivity();
        SlidingMenu slidingMenu = activity.getmSlidingMenu();
        slidingMenu.showLeftView();
    }
    //-----------房间参数----显示模板列表--------bottom按钮操作--------------
    private void handleTemplateList(){
        // The first call only builds the dialog and keeps it; later calls show the kept instance.
        if(templatelListDialog == null){
            templatelListDialog = new TemplatelListDialog(this).buildSucDialog();
        }else{
            templatelListDialog.show();
        }
    }
    //-----------房间参数---请求模板背景，添加的参数为LayoutDao
    private void getLayout(){
        // The first stored layout becomes the template; with none stored, layouts are downloaded.
        LayoutDao  layoutDao =DaoHelper.getDaoSession().getLayoutDao();
        List<Layout> layoutList = layoutDao.loadAll();
        if(layoutList == null || layoutList.size() == 0){
            requestLayoutsById();
        }else{
            setTemplateBg(layoutList.get(0));
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page tracking for page 3 starts here and ends in onPause, which keeps the start and end
        // calls paired.
        MobclickAgent.onPageStart("3");
        MobclickAgent.onResume(getActivity());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("3");
        MobclickAgent.onPause(getActivity());
    }
    //-----------房间参数---请求模板背景------id == 0-------数据库中没有模板时调用-----
    private void requestLayoutsById() {
        // The stored stand_time is sent with the request. On success, the first layout's request
        // time replaces it, all returned layouts are stored with insert-or-replace, and the first
        // one is applied.
        String stand_time = sharedUtils.readString("stand_time");
        String url = Urls.GET_LAYOUT_BY_ID+"?id=0&type=1&itemCount=7&categories0&stand_time="+stand_time;
        Trace.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        JSONArray jsonArray;
                        try {
                            jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                            String jsonStr = jsonArray.toString();
                            ArrayList<Layout> layoutList = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<Layout>>() {}.getType());
                            int size = layoutList.size();
                            if(layoutList != null && size > 0) {
                                sharedUtils.writeString("stand_time", layoutList.get(0).getRequestTime());
                                LayoutDao layoutDao =DaoHelper.getDaoSession().getLayoutDao();
                                layoutDao.insertOrReplaceInTx(layoutList);
                                setTemplateBg(layoutList.get(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only a JSON error shows the download-failed toast; a network error
                            // just dismisses the dialog.
                            Toast.makeText(getActivity(),"模板下载失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();

            }
        });
        request.setHeaders(AppUtils.getOAuthMap(getApplicationContext()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, "MatchCoverFragment");
    }
    //--------背景模板铺张
    public void setTemplateBg(Layout layout) {
        // The background loads with the shared options, and the camera head view is rebuilt for
        // the same layout right away, not after loading.
        imageLoader.displayImage(layout.getBgimg(),ivBackground,options,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {}
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
            @Override
            public void onLoadingCancelled(String imageUri, View view) {}
        });
        addCrmeraView(layout);
    }
    //------------初始显示从衣橱选择得到的ITEM集合
    private void addWardrobeView(CurrentItem currentItem) {
        //--------------add sticker---------图标-----------
        final StickerView stickerView = new StickerView(getApplicationContext());
        // Like addView but for wardrobe items, and the new sticker becomes the selection at once
        // through editPicStatus.
        final MyPoint mPoint = new MyPoint();
        viewTag = viewTag + 1;
        //--------点击布局时将滑动影藏的底部工具条显示出来-----------
        mViewIsEmpty = false;
        stickerView.setTag(currentItem.getItemId());
        itemMap.put(viewTag, currentItem.getItemId());
        imageLoader.displayImage(currentItem.getItemImg(), stickerView, options, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null) {
                    Toast.makeText(getActivity(), "加载图片失败", Toast.LENGTH_SHORT).show();
                } else {
                    float width = (mCellWidth * 6);
                    float height = (mCellHeight * 8);
                    Bitmap bitmap = BitmapUtils.getBitmap(loadedImage, (int) width, (int) height);
                    mPoint.setCentreX((mScreenwidth / 2) - (bitmap.getWidth() / 2));
                    mPoint.setCentreY((mScreenwidth / 2) - (bitmap.getHeight() / 2));
                    float scale = 0;
                    // The bitmap is first placed at the origin and then slid to the centre point,
                    // where onAnimationEnd sets it again.
                    stickerView.setBitmap(bitmap, new MyPoint(0, 0), scale, false);
                    setTranslateAnimation(stickerView,bitmap,mPoint, scale);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        stickerView.setOperationListener(stickerListener);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_TOP);
        if (mContentRootView != null) {
            mContentRootView.addView(stickerView, lp);
            //-------------add tag-----------------
            mViews.put(Integer.parseInt(stickerView.getTag() + ""),stickerView);
            editPicStatus(stickerView);
        }
    }
    private void addCrmeraView(Layout layout) {
        // A previous head view is found by its tag and removed, so applying another template
        // leaves only one.
        if(mContentRootView.findViewWithTag("headImage") != null) {
            ViewGroup v=(ViewGroup)mContentRootView.findViewWithTag("headImage");
            mContentRootView.removeView(v);
        }
        viewGroup = (ViewGroup) mInflater.inflate(R.layout.head_layout, null);
        headImageView = (ClipImageView) viewGroup.findViewById(R.id.iv_headimage);
        creamaImageView = (ImageView) viewGroup.findViewById(R.id.iv_crmera);
        headImageView.setIsFromMatchRoom(true);
        creamaImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhotoActivity.takePhote(getContext(), "MatchCoverFragment");
            }
        });
        viewGroup.setTag("headImage");
        // Cell sizes are recomputed from the template grid and stay in use for stickers added
        // later; for example, a 660-pixel show area over a 12-wide layout gives 55.
        mCellWidth = showAreaWidth/layout.getLayoutWidth();
        mCellHeight =  showAreaHeight/layout.getLayoutHeight();
        int left = (int) (layout.getGridX() * mCellWidth);
        int top = (int) (layout.getGridY() * mCellHeight);
        int right = (int) ((layout.getGridWidth() * mCellWidth)+ left);
        int bottom = (int) ((layout.getGridHeight() * mCellHeight) + top);
        int  width= (int) (layout.getGridWidth()*mCellWidth);
        int  height = (int) (layout.getGridHeight()*mCellHeight);
        // The head view is sized from the screen with integer division: a 1080-wide screen, a
        // 12-unit layout and gridWidth 4 give 360 pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mScreenwidth/layout.getLayoutWidth()*layout.getGridWidth(), mScreenHeight/layout.getLayoutHeight() * layout.getGridHeight());
        // The left offset is pulled back so the area stays inside the screen width, and the bottom
        // is kept above three quarters of the screen height. On a 1920-pixel screen the limit is
        // 1440, so top 1300 with height 400 becomes 1040.
        if(left + width> mScreenwidth) {
            left = mScreenwidth-width;
        }
        if(top+height > (mScreenHeight * 0.75f)){
            top = (int) ((mScreenHeight * 0.75f) - height);
        }
        lp.leftMargin = left;
        lp.topMargin  = top;
        mContentRootView.addView(viewGroup,0,lp);
        cameraImageWidth = mScreenwidth/layout.getLayoutWidth()*layout.getGridWidth();//ClipImageView
        cameraImageHeight = mScreenHeight/layout.getLayoutHeight()*layout.getGridHeight();
        // A photo already held, decoded in initData or by the receiver, fills the head view.
        // Otherwise the template's own head image is fetched at the same size.
        if(cameraBitmap != null){
            headImageView.setImageBitmap(BitmapUtils.getBitmap3(cameraBitmap,cameraImageWidth,cameraImageHeight));
        }else{
            BitmapUtils.getHttpBitmap(layout.getHeadimg(), headImageView, cameraImageWidth, cameraImageHeight);
        }
    }

    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores intents with no action. For MatchCoverFragment with a non-empty path, it
            // decodes the photo at the head view's size and shows it. headImageView is used
            // directly, so a template must have been applied through addCrmeraView first.
            String action = intent.getAction();
            if(TextUtils.isEmpty(action)){
                return;
            }
            if(action.equals("MatchCoverFragment")){
                if(intent.hasExtra("path")){
                    String path = intent.getStringExtra("path");
                    if (!TextUtils.isEmpty(path) && !"".equals(path)) {
                        cameraBitmap = BitmapUtils.getBitmap2(path,cameraImageWidth,cameraImageHeight);
                        if (cameraBitmap != null) {
                            headImageView.setImageBitmap(cameraBitmap);
                            headImageView.invalidate();
                        }
                    }
                }
            }
        }
    }
    public void onEventMainThread(WardrobeAddItemEvent event){
        // Add events are delivered on the main thread. A normal add goes through the
        // database-first path, a search result goes straight to the network, and a null search
        // item is ignored.
        if(event != null){
            boolean isSearch = event.isSearch();
            if(!isSearch) {
                addItemView(event.getAddItem().getItemId());
            }else{
                SearchItem searchItem = event.getSearchItem();
                if(searchItem != null){
                    getItemDetailsWithItemId(searchItem.getItemId());
                }
            }
        }
    }
    //----------组件生命周期函数-------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        // The delete list for this item is cleared before teardown. Then the view binding, the
        // local receiver and the EventBus registration are released, and the static blur listener
        // is dropped.
        PreferencesUtils.putString(getActivity(), "delete_cover_" + mItemid, null);
        super.onDestroyView();
        ButterKnife.unbind(this);
        localBroadcastManager.unregisterReceiver(myBroadCastReceiver);
        EventBus.getDefault().unregister(this);
        blurDeleteListener = null;
    }
    //-----------得到图像-------------
    public Bitmap getBackgroundCropBitmap(){
        //-----隐藏boder线---
        if(mCurrentView != null) {
            // Edit borders are turned off first so they do not appear in the captured image.
            mCurrentView.setInEdit(false);
        }
        if(mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        // The background frame's drawing cache is rebuilt and wrapped with Bitmap.createBitmap
        // before caching is switched off again.
        layBackground.setDrawingCacheEnabled(false);
        layBackground.buildDrawingCache();
        layBackground.setDrawingCacheEnabled(true);
        Bitmap bitmap= layBackground.getDrawingCache();
        bitmap = Bitmap.createBitmap(bitmap);
        layBackground.setDrawingCacheEnabled(false);
        layBackground.setDrawingCacheEnabled(false);
        return bitmap;
    }
    //---得到ItemIds，以逗号分隔
   public String getItemIds(){
        // Joins the itemMap values with commas and strips the trailing one, in the map's iteration
        // order; ids 101 and 205 give 101,205. An empty map returns an empty string.
        String itemIds ="";
        if(itemMap.size() > 0){
            Iterator<Map.Entry<Integer, Long>> iterator = itemMap.entrySet().iterator();
            StringBuffer items= new StringBuffer();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Long> entry = iterator.next();
                items.append(entry.getValue()+",");
            }
            itemIds = items.toString();
            itemIds = itemIds.substring(0,itemIds.length()-1);
        }
       return itemIds;
    }
}
