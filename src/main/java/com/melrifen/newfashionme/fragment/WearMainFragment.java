/*
 * Hosts a pager with a match-room tab and a cover tab, or only the cover tab when the From
 * argument is "ShangFengMian", and shares the visible tab's cropped image. newInstance packs
 * arguments, initData reads them into fields, and MyAdapter passes them on to each child page. A
 * share starts at the share button in share(), which takes the bitmap and item ids from the
 * visible child. It then either hands an image file straight to a ShareSDK platform or uploads it,
 * and onUploadDone turns the JSON reply into a webpage share or a confirmation dialog. Share and
 * upload results reach the dialogs through mHandler, which also deletes the temporary image and
 * recycles the bitmaps.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.FashionWearActivity;
import com.melrifen.newfashionme.activity.TabMainActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.WardrobeToMatchRoomEvent;
import com.melrifen.newfashionme.model.Login;
import com.melrifen.newfashionme.model.LoginDao;
import com.melrifen.newfashionme.model.MsgConfiguration;
import com.melrifen.newfashionme.model.PostDao;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.BitmapUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.UpLoadUtils;
import com.melrifen.newfashionme.view.SlidingMenu;
import com.melrifen.newfashionme.view.dialog.ConfirmDialog;
import com.melrifen.newfashionme.view.dialog.MyAlertDialog;
import com.melrifen.newfashionme.view.dialog.ShareDialog;
import com.melrifen.newfashionme.view.dialog.ShareToFriendsDialog;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;
import com.melrifen.newfashionme.view.pagerindicator.indicator.IndicatorViewPager;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ColorBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.transition.OnTransitionTextListener;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这套搭配的主要Fragment
 */
public class WearMainFragment extends BaseFragment implements UpLoadUtils.OnUploadProcessListener, PlatformActionListener {
    private static final String TAG = "FashionFriendsCircleFragment";

    /**
     * Directory on external storage for the temporary share images. It is built once when the
     * class loads, and every saved file name is appended to it.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().toString() + "/FashionMe/";

    @Bind(R.id.btn_close)
    Button btnClose;
    @Bind(R.id.indicator)
    FixedIndicatorView indicator;
    @Bind(R.id.btn_share)
    Button btnShare;
    @Bind(R.id.viewPager)
    SViewPager viewPager;
    @Bind(R.id.matchroom_title_ly)
    LinearLayout matchroomTitleLy;
    @Bind(R.id.matchroom_title)
    TextView matchroomTitle;
    //记录itemId
    private long mItemId;
    private boolean mIsLookbook;
    //记录当前页面是否来自衣柜
    private boolean mIsFromWardrobe;
    /**
     * Read from the arguments and only passed on to the child pages in MyAdapter.
     */
    private long shangYiXiaItemId;
    //从衣箱传递来的事件
    private WardrobeToMatchRoomEvent wardrobeToMatchRoomEvent;
    //viewpager中的总集合
    private ArrayList<Fragment> pagerItemList = new ArrayList<>();

    private MatchRoomFragment matchRoomFragment;
    private MatchCoverFragment matchCoverFragment;

    private ShareDialog mShareDialog;
    private LayoutInflater inflate;
    private IndicatorViewPager indicatorViewPager;
    private SlidingMenu mSlidingMenu;

    /**
     * Index of the tab that was showing when share() ran. The dialog callbacks read it later to
     * choose between the match-room and cover paths.
     */
    private int type;
    private Bitmap coverImage;

    /**
     * Drawable picked at random in share() from the gender arrays below. onUploadDone decodes it
     * as the image of the webpage share.
     */
    private int coverImageId;
    private int currentShowItem;
    //男生的分享背景
    private int[] shareMaleCoverImage = {R.drawable.wechat_share_male_1, R.drawable.wechat_share_male_2,
            R.drawable.wechat_share_male_3, R.drawable.wechat_share_male_4};
    //女生的分享背景
    private int[] shareFemaleCoverImage = {R.drawable.wechat_share_female_1, R.drawable.wechat_share_female_2,
            R.drawable.wechat_share_female_3, R.drawable.wechat_share_female_4};
    private ShareToFriendsDialog shareToFriendsDialog;
    /**
     * Cropped background taken from the visible child in share(). clearData recycles it once a
     * platform reports a result.
     */
    private Bitmap coverImageBitmap;
    private ConfirmDialog confirmDialog;
    private MyAlertDialog myAlertDialog;

    private LocalBroadcastManager localBroadcastManager;
    private MyBroadCastReceiver myBroadCastReceiver;
    private String photoPath = "";
    /**
     * Path of the most recent temporary file. clearData and onUploadDone delete it, so it must be
     * set by one of the save paths before they run.
     */
    private String imagePath;
    public static final String ACTION_ITEM_IDS = "ACTION_ITEM_IDS";
    public static final String ACTION_ITEM_COUNT_CHANGE = "ACTION_ITEM_COUNT_CHANGE";
    public static final String ACTION_LEFT_MENU = "ACTION_LEFT_MENU";
    public static final String ACTION_REQUEST_ITEM_IDS = "ACTION_REQUEST_ITEM_IDS";
    /**
     * initView replaces this with a one-entry array in single-tab mode. MyAdapter's page count and
     * its choice of fragment both depend on its length.
     */
    private String[] tabNameArray = {"我尚试穿", "尚封面"};
    private MyAdapter indicatorAdapter;
    private String shareUrl = Urls.BASE_HOST + "shareToPost";
    private String from;
    /**
     * Set by each dialog callback before an upload. onUploadDone reads it to choose between a
     * platform webpage share and the post-confirmation dialog.
     */
    private boolean isShareToThirdPlatform;
    private String platformName;
    private final int SHARE_COMPLETE = 1;
    private final int SHARE_ERROR = 2;
    private final int SHARE_CANCEL = 3;
    private final int SHARE_FRIEND_CIRCLE = 4;

    /**
     * Page indices that match the tab order in two-tab mode.
     */
    private static final int MATCH_ROOM_FRAGMENT = 0;
    private static final int MATCH_ROOM_COVERFRAGMENT = 1;

    /**
     * Created while the field initialises, so it is bound to the looper of the thread that
     * constructs the fragment. Upload and platform callbacks post here, and the dialog work then
     * runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (myAlertDialog == null) {
                myAlertDialog = new MyAlertDialog(getActivity(), true);
            }
            // Every outcome first closes the share dialog if one exists.
            if (mShareDialog != null) {
                mShareDialog.dismiss();
            }
            switch (msg.what) {
                case SHARE_COMPLETE:
                    // clearData deletes the temp file and recycles both bitmaps, so the next share
                    // must take a fresh bitmap from the child.
                    clearData();
                    myAlertDialog.setIcon(R.drawable.icon_notification_tick);
                    myAlertDialog.setContent("分享成功");
                    myAlertDialog.show();
                    break;
                case SHARE_ERROR:
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    clearData();
                    break;
                case SHARE_CANCEL:
                    clearData();
                    break;
                case SHARE_FRIEND_CIRCLE:

                    String content = msg.obj.toString();
                    PostDao postDao = DaoHelper.getDaoSession().getPostDao();
                    // Every stored Post row is removed before the confirmation dialog is shown.
                    postDao.deleteAll();
                    try {
                        // Encoding with ISO-8859-1 gives one byte per char below 256, so this
                        // recovers UTF-8 bytes that had been read one byte per char. Any char
                        // above 255 turns into '?' first.
                        String strContent = new String(content.getBytes("iso-8859-1"), "UTF-8");
                        initConfirmDialog(strContent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Android re-creates fragments through this no-argument constructor, so all inputs must travel
     * in the Bundle built by newInstance.
     */
    public WearMainFragment() {
    }

    /**
     * 实例化本类的实例
     *
     * @param itemId                一件物品的ID
     * @param isLookbook            是否为换衣间
     * @param isFromWardrobe        是否来自衣箱
     * @param wardrobeToMatchRoomEvent 从衣箱传递事件
     * @return WearMainFragment
     */
    public static WearMainFragment newInstance(long itemId, boolean isLookbook, boolean isFromWardrobe, WardrobeToMatchRoomEvent wardrobeToMatchRoomEvent, int currentShowItem, String path, long shangYiXiaItemId, String from) {

        // The Bundle keys written here must match the keys initData reads. For example,
        // "IS_LOOKBOOK" is upper case in both places.
        WearMainFragment fragment = new WearMainFragment();

        Bundle args = new Bundle();
        args.putLong("itemId", itemId);
        args.putBoolean("IS_LOOKBOOK", isLookbook);
        args.putBoolean("isFromWardrobe", isFromWardrobe);
        args.putSerializable("wardrobeToMatchRoomEvent", wardrobeToMatchRoomEvent);
        args.putInt("currentShowItem", currentShowItem);
        args.putString("path", path);
        args.putLong("shangYiXiaItemId", shangYiXiaItemId);
        args.putString("From", from);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_wear_main, null);
        ButterKnife.bind(this, mView);
        // The receiver changes viewPager, so views are bound before it is registered. initData
        // runs before initView because initView reads from.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        myBroadCastReceiver = new MyBroadCastReceiver();
        registLocalBroadcast();
        initData();
        initView();
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * 初始化指示器和ViewPager
     */
    private void initView() {
        // The host activity must be a FashionWearActivity, or this cast throws ClassCastException.
        FashionWearActivity activity = (FashionWearActivity) getActivity();
        mSlidingMenu = activity.getmSlidingMenu();
        Resources res = getResources();

        indicator.setScrollBar(new ColorBar(getActivity().getApplicationContext(),
                Color.BLACK, 3));

        float unSelectSize = 16;
        // The selected size equals the unselected size (16 × 1.0 = 16), so tabs differ only in
        // colour.
        float selectSize = unSelectSize * 1.0f;

        int selectColor = Color.BLACK;
        int unSelectColor = res.getColor(R.color.tab_top_text_1);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        // A limit of 2 keeps both child fragments alive, so share() can read either one's bitmap
        // without the page being rebuilt.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCanScroll(true);
        // This must happen before the adapter is created, because getCount and getFragmentForPage
        // read the array length.
        if ("ShangFengMian".equals(from)) {
            tabNameArray = new String[]{"尚封面"};
        }
        indicatorAdapter = new MyAdapter(getChildFragmentManager());
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getActivity());
        indicatorViewPager.setAdapter(indicatorAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (myPageChangeListener != null) {
                    myPageChangeListener.onPageSelected(currentItem);
                }
                setFrom(currentItem);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This fires again and again while a page is dragged, with the position of the
                // page on the left. The sliding-menu flag therefore follows that page during a
                // swipe.
                setFrom(position);
            }

            @Override
            public void onPageSelected(int position) {
                setFrom(position);
                if (myPageChangeListener != null) {
                    myPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Index 0 turns the sliding menu's match-room flag on, and any other index turns it off.
     */
    private void setFrom(int index) {
        if (index == MATCH_ROOM_FRAGMENT) {
            mSlidingMenu.setIsFromMatchRoom(true);
        } else {
            mSlidingMenu.setIsFromMatchRoom(false);
        }
    }

    private void initData() {
        // The fragment must be created through newInstance. Without arguments getArguments returns
        // null and the next line throws.
        Bundle bundle = getArguments();
        mItemId = bundle.getLong("itemId");
        mIsLookbook = bundle.getBoolean("IS_LOOKBOOK");
        mIsFromWardrobe = bundle.getBoolean("isFromWardrobe");
        wardrobeToMatchRoomEvent = (WardrobeToMatchRoomEvent) bundle.getSerializable("wardrobeToMatchRoomEvent");
        // A missing currentShowItem defaults to 0, and missing longs and booleans default to 0 and
        // false.
        currentShowItem = bundle.getInt("currentShowItem", 0);
        photoPath = bundle.getString("path");
        shangYiXiaItemId = bundle.getLong("shangYiXiaItemId");
        from = bundle.getString("From");
    }

    @OnClick({R.id.btn_close, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                this.getActivity().finish();
                break;
            case R.id.btn_share:
                // A user id of 0 means nobody is logged in, so only a toast is shown.
                if (AppUtils.getUserId() != 0) {
                    share();
                } else {
                    Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Opens the share dialog and records the current tab, the cropped bitmap, the item ids and a
     * random cover drawable. It then installs dialog callbacks that use all of these.
     */
    private void share() {

        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(getActivity(), true);
        }
        mShareDialog.show();

        int currentPosition = indicatorViewPager.getCurrentItem();
        type = currentPosition;
        coverImageBitmap = null;
        String itemIds;

        if ("ShangFengMian".equals(from)) {
            // matchCoverFragment must already have been created by MyAdapter, or this call throws
            // NullPointerException.
            coverImageBitmap = matchCoverFragment.getBackgroundCropBitmap();
            itemIds = matchCoverFragment.getItemIds();
        } else {
            if (currentPosition == MATCH_ROOM_FRAGMENT) {
                coverImageBitmap = matchRoomFragment.getBackgroundCropBitmap();
                itemIds = matchRoomFragment.getItemIds();
            } else {
                coverImageBitmap = matchCoverFragment.getBackgroundCropBitmap();
                itemIds = matchCoverFragment.getItemIds();
            }
        }

        UserDao userDao = DaoHelper.getDaoSession().getUserDao();
        // Needs at least one stored user; an empty table throws IndexOutOfBoundsException here.
        User user = userDao.loadAll().get(0);
        if (user.getGender() == 1) {
            // Math.random is in [0,1), so for four entries the index is 0–3; for example, 0.8 × 4
            // = 3.2 truncates to 3.
            int position = (int) (Math.random() * shareMaleCoverImage.length);
            coverImageId = shareMaleCoverImage[position];
        } else {
            int position = (int) (Math.random() * shareFemaleCoverImage.length);
            coverImageId = shareFemaleCoverImage[position];
        }

        // Every callback shares this one map. shareToThirdPaltformOrFriend writes postSource and
        // description into it, so a later share from the same dialog overwrites them.
        final Map<String, String> params = new HashMap<>();
        params.put("userId", AppUtils.getUserId() + "");
        params.put("itemIds", itemIds);
        params.put("layoutId", "");
        params.put("limitStatus", "2");
        params.put("latitude", "");
        params.put("longtitude", "");
        params.put("wardrobeId", user.getWardrobeId() + "");
        params.put("sourceId", "0");

        mShareDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {

            @Override
            public void shareFashionFriends() {//分享至时尚好友
                if (myAlertDialog == null) {
                    myAlertDialog = new MyAlertDialog(getActivity(), true);
                }
                myAlertDialog.setIcon(R.drawable.icon_construction);
                myAlertDialog.setContent("聊天室装修中");
                myAlertDialog.show();
            }

            @Override
            public void shareFashionFriendsCircle() {//分享至时尚圈
                isShareToThirdPlatform = false;
                if (type == 0 && !"ShangFengMian".equals(from)) {
                    // postSource is 2 for the match room and 3 for the cover, which is the only
                    // tab in the single-tab mode.
                    shareToFriend(params, coverImageBitmap, 2);
                } else {
                    shareToFriend(params, coverImageBitmap, 3);
                }
            }

            @Override
            public void handleActivityArea() {

            }

            @Override
            public void shareWeixinFriends() {
                // In two-tab mode on tab 0 the image is uploaded first with postSource 8, and the
                // platform later gets a link built in onUploadDone. Every other case sends the
                // saved image file straight to the platform.
                isShareToThirdPlatform = true;
                platformName = Wechat.NAME;
                if ("ShangFengMian".equals(from)) {
                    shareImageToThirdPlatform();
                } else {
                    if (type == 0) {
                        shareToThirdPaltformOrFriend(params, 8, "");
                    } else {
                        shareImageToThirdPlatform();
                    }
                }
            }

            @Override
            public void shareWeixinFriendsCircle() {//微信朋友圈
                isShareToThirdPlatform = true;
                platformName = WechatMoments.NAME;
                if ("ShangFengMian".equals(from)) {
                    shareImageToThirdPlatform();
                } else {
                    if (type == 0) {
                        shareToThirdPaltformOrFriend(params, 8, "");
                    } else {
                        shareImageToThirdPlatform();
                    }
                }
            }

            @Override
            public void shareWeibo() {
                isShareToThirdPlatform = true;
                platformName = SinaWeibo.NAME;
                if ("ShangFengMian".equals(from)) {
                    shareImageToThirdPlatform();
                } else {
                    if (type == 0) {
                        shareToThirdPaltformOrFriend(params, 8, "");
                    } else {
                        shareImageToThirdPlatform();
                    }
                }
            }

            @Override
            public void handleDownload() {
                // The name is a 14-digit timestamp down to the second, so two downloads within one
                // second get the same name.
                Calendar now = new GregorianCalendar();
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

                String fileName = simpleDate.format(now.getTime()) + ".jpg";
                boolean isLoad = BitmapUtils.save2File(getActivity(), coverImageBitmap, BitmapUtils.DOWNLOAD_IMAGE_PATH, fileName);
                if (isLoad) {
                    Toast.makeText(getActivity(), "下载成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "下载失败！", Toast.LENGTH_SHORT).show();
                }
                mShareDialog.dismiss();
            }
        });
    }

    /* 分享图片至第三方平台 **/
    private void shareImageToThirdPlatform() {

        // The bitmap is saved under PATH and its path is handed to the platform. The outcome comes
        // back through onComplete, onError or onCancel.
        long dateTaken = System.currentTimeMillis();
        String filename = DateFormat.format("yyyy-MM-dd kk.mm.ss", dateTaken).toString() + ".jpg";
        imagePath = PATH + filename;
        BitmapUtils.saveFile(coverImageBitmap, PATH, filename);

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setText(" ");
        sp.setImagePath(imagePath);
        Platform pf = ShareSDK.getPlatform(platformName);
        pf.setPlatformActionListener(this);
        pf.share(sp);
    }

    /**
     * Adds postSource and description to the shared params, saves the bitmap, and uploads it as
     * the multipart part "coverImage" to shareUrl. The reply arrives in onUploadDone.
     */
    private void shareToThirdPaltformOrFriend(Map<String, String> params, int postSource, String description) {

        params.put("postSource", postSource + "");
        params.put("description", description);

        long dateTaken = System.currentTimeMillis();
        String filename = DateFormat.format("yyyy-MM-dd kk.mm.ss", dateTaken).toString() + ".jpg";
        imagePath = PATH + filename;
        File imageFile = BitmapUtils.saveFile(coverImageBitmap, PATH, filename);
        UpLoadUtils upLoad = UpLoadUtils.getInstance();
        upLoad.uploadFile(imageFile, "coverImage", shareUrl, params);
        upLoad.setOnUploadProcessListener(this);
    }

    @Override
    public void onUploadDone(int responseCode, String message) {

        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONArray array = jsonObject.getJSONArray("data");
            if (array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                long postId = object.getLong("postId");
                String msgAfterPost = object.getString("msgAfterPost");
                if (isShareToThirdPlatform) {
                    // For example, postId 123 and user 45 give BASE_WEB_HOST +
                    // "share/index.html?postId=123&userId=45".
                    String srcUrl = (Urls.BASE_WEB_HOST + "share/index.html?").concat("postId=").concat(postId + "").concat("&userId=") +
                            AppUtils.getUserId();
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setUrl(srcUrl);
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    coverImage = BitmapFactory.decodeResource(this.getResources(), coverImageId);
                    sp.setImageData(coverImage);
                    sp.setTitle("尚我");
                    MsgConfiguration msgConfiguration = null;
                    String content = "";
                    if (platformName.equals(Wechat.NAME)) {
                        msgConfiguration = AppUtils.getMsgConfigurationById(42L);
                    } else if (platformName.equals(WechatMoments.NAME)) {
                        msgConfiguration = AppUtils.getMsgConfigurationById(43L);
                    } else if (platformName.equals(SinaWeibo.NAME)) {
                        msgConfiguration = AppUtils.getMsgConfigurationById(44L);
                    }
                    // The configured text is used only when isDisplay is 0. Otherwise, or when no
                    // configuration matches the platform, the text stays empty.
                    if (msgConfiguration != null && msgConfiguration.getIsDisplay() == 0) {
                        content = msgConfiguration.getContent();
                    }
                    sp.setText(content);
                    shareToPlatform(sp);
                } else {
                    Message msg = Message.obtain();
                    msg.what = SHARE_FRIEND_CIRCLE;
                    msg.obj = msgAfterPost;
                    mHandler.sendMessage(msg);
                }

            }
        } catch (JSONException e) {
            // A malformed reply deletes the temp file here, and the check after the try then finds
            // no file.
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
            e.printStackTrace();
        }

        // The file can go in either case: the webpage share sends a link and the decoded drawable,
        // and the circle post has already been uploaded.
        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void initUpload(int fileSize) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // Results go through mHandler so that dialogs and toasts run on the handler's thread.
        mHandler.sendEmptyMessage(SHARE_COMPLETE);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Errors are sorted by the exception's simple class name, so the three listed types need
        // no import.
        String expName = throwable.getClass().getSimpleName();
        Message msg = mHandler.obtainMessage();
        msg.what = SHARE_ERROR;
        if ("WechatClientNotExistException".equals(expName)
                || "WechatTimelineNotSupportedException".equals(expName) ||
                "WechatFavoriteNotSupportedException".equals(expName)) {
            msg.obj = "您没有安装微信客户端";
        } else {
            msg.obj = "分享失败";
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Only a SinaWeibo cancel goes through clearData. Other platforms only close the dialog,
        // so their temp file and bitmaps are kept.
        if (SinaWeibo.NAME.equals(platform.getName())) {
            mHandler.sendEmptyMessage(SHARE_CANCEL);
        } else {
            mShareDialog.dismiss();
        }
    }

    /**
     * Shows the compose dialog with the bitmap and closes the share dialog. OK uploads with the
     * typed text, and the reply leads to SHARE_FRIEND_CIRCLE and initConfirmDialog.
     */
    private void shareToFriend(final Map<String, String> params, Bitmap bitmap, final int postSource) {

        if (shareToFriendsDialog == null) {
            shareToFriendsDialog = new ShareToFriendsDialog(getActivity());
        }
        shareToFriendsDialog.setCoverImageBitmap(bitmap);
        shareToFriendsDialog.show();
        mShareDialog.dismiss();
        shareToFriendsDialog.setClickListener(new ShareToFriendsDialog.ShareListener() {

            @Override
            public void onCancelClick() {
                shareToFriendsDialog.dismiss();
            }

            @Override
            public void onOkClick() {
                String inputSre = shareToFriendsDialog.getInputText();
                shareToThirdPaltformOrFriend(params, postSource, inputSre);
            }
        });
    }

    /* 确认对话框 **/
    private void initConfirmDialog(String content) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
        }
        // shareToFriendsDialog already exists here, because SHARE_FRIEND_CIRCLE is sent only after
        // a circle share that went through shareToFriend.
        shareToFriendsDialog.dismiss();
        confirmDialog.setTitle("发布成功");
        confirmDialog.setContent(content);
        confirmDialog.setOkText("点击查看");
        confirmDialog.setCancelText("关闭");
        confirmDialog.show();
        confirmDialog.setDialogOnclickListener(new ConfirmDialog.DialogOnclickListener() {
            @Override
            public void onOkClick() {
                Intent intent = new Intent(getActivity(), TabMainActivity.class);
                intent.putExtra("currentItem", 2);
                intent.putExtra("sonCurrentItem", 1);
                startActivity(intent);
                confirmDialog.dismiss();
            }

            @Override
            public void onQuitClick() {
                confirmDialog.dismiss();
            }
        });
    }

    /** 分享至第三方平台 */
    private void shareToPlatform(Platform.ShareParams sp) {
        Platform pl = ShareSDK.getPlatform(platformName);
        pl.setPlatformActionListener(this);
        pl.share(sp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

    }

    public boolean isFirst() {
        // True only while the first page is showing.
        if (viewPager.getCurrentItem() == 0) return true;
        return false;
    }

    public boolean isEnd() {
        if (viewPager.getCurrentItem() == pagerItemList.size() - 1) ;
        return true;
    }

    /**
     * Receives the new page index from both the indicator listener and the pager listener. A null
     * listener is skipped, so it may be set at any time.
     */
    public interface MyPageChangeListener {
        void onPageSelected(int position);
    }

    private MyPageChangeListener myPageChangeListener;

    public void setMyPageChangeListener(MyPageChangeListener listener) {
        myPageChangeListener = listener;
    }

    /**
     * Builds the tab views and returns a cached child fragment for each page. The outer fields
     * keep the instances so share() can read from them.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        Fragment baseFragment;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabNameArray.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {

            if (convertView == null) {
                // A convertView that is passed in is reused; a tab is inflated only when none is
                // given.
                convertView = inflate.inflate(R.layout.indicator_view_tab_top_friend_circle, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNameArray[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            //只有一个标签时只显示封面页
            if (tabNameArray.length == 1) {
                // The same instance is returned on later requests for this page, so share() and
                // the pager use the same fragment.
                if (matchCoverFragment == null) {
                    matchCoverFragment = new MatchCoverFragment();
                }
                baseFragment = matchCoverFragment;
            } else {
                switch (position) {
                    case MATCH_ROOM_FRAGMENT:
                        if (matchRoomFragment == null) {
                            matchRoomFragment = new MatchRoomFragment();
                        }
                        baseFragment = matchRoomFragment;
                        break;
                    case MATCH_ROOM_COVERFRAGMENT:
                        if (matchCoverFragment == null) {
                            matchCoverFragment = new MatchCoverFragment();
                        }
                        baseFragment = matchCoverFragment;
                        break;
                }
            }

            // Each request builds a fresh Bundle from the fields set in initData, so both children
            // get the same inputs.
            final Bundle bundle = new Bundle();
            bundle.putLong("itemId", mItemId);
            bundle.putBoolean("IS_LOOKBOOK", mIsLookbook);
            bundle.putBoolean("isFromWardrobe", mIsFromWardrobe);
            bundle.putSerializable("wardrobeToMatchRoomEvent", wardrobeToMatchRoomEvent);
            bundle.putString("path", photoPath);
            bundle.putLong("shangYiXiaItemId", shangYiXiaItemId);
            baseFragment.setArguments(bundle);
            return baseFragment;
        }
    }

    private void clearData() {
        // imagePath must have been set by a save path first; new File(null) throws
        // NullPointerException.
        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
        }
        if (coverImage != null) {
            coverImage.recycle();
        }
        if (coverImageBitmap != null) {
            coverImageBitmap.recycle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView, so no more touch broadcasts reach
        // viewPager after destruction.
        localBroadcastManager.unregisterReceiver(myBroadCastReceiver);
    }

    private void registLocalBroadcast() {
        IntentFilter filter = new IntentFilter();
        // Only the "TouchEvent" action is received.
        filter.addAction("TouchEvent");
        localBroadcastManager.registerReceiver(myBroadCastReceiver, filter);

    }

    class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("TouchEvent")) {
                    if (intent.hasExtra("canTouch")) {
                        Boolean isCanTouch = intent.getBooleanExtra("canTouch", true);
                        // A canTouch value of true turns pager scrolling off and false turns it
                        // on. Without the extra, scrolling is left as it was.
                        viewPager.setCanScroll(isCanTouch ? false : true);
                    }
                }
            }
        }
    }
}
