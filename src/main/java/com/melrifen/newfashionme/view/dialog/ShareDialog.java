/*
 * Shows a full-width share sheet pinned to the bottom of the screen and turns a tap on any of its
 * eight targets into an action. onCreate builds the view, optionally fills the activity-area label
 * from message configuration 29, hides two rows when sharing to friends is off, and routes every
 * target to onClick. onClick picks the handler by view id. Seven handlers forward to the
 * ShareDialogListener, and the close target dismisses the dialog itself. isShareToFriend is read
 * once in onCreate, so it must be fixed before the first show; the listener is read at tap time.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.LookBookDetails;
import com.melrifen.newfashionme.model.MsgConfiguration;
import com.melrifen.newfashionme.utils.AppUtils;

public class ShareDialog extends Dialog implements android.view.View.OnClickListener {

    private ShareDialog mShareDialog;
    private Context mContext;

    /**
     * Defaults to true, so only the four-argument constructor can turn off the download and inner
     * share rows.
     */
    private boolean isShareToFriend = true;

    private LookBookDetails details;
    private LinearLayout lyShareInner;
    private LinearLayout lyShareOuter;
    private LinearLayout lyShareDownload;

    /**
     * Stays null until setShareDialogListener is called; each forwarding method checks it, so taps
     * before then do nothing.
     */
    private ShareDialogListener shareDialogListener;


    /**
     * Applies R.style.dialogStyle and leaves cancelability at the Dialog default.
     */
    public ShareDialog(Context mContext, long itemId) {
        super(mContext, R.style.dialogStyle);
        this.mContext = mContext;
    }

    public ShareDialog(Context mContext, LookBookDetails details) {
        super(mContext, R.style.dialogStyle);
        this.mContext = mContext;
        this.details = details;
    }

    /**
     * Uses R.style.DialogStyle and sets cancelability from the argument; isShareToFriend keeps its
     * default of true.
     */
    public ShareDialog(Context mContext, boolean isCancelable) {
        super(mContext, R.style.DialogStyle);
        setCancelable(isCancelable);
        this.mContext = mContext;
    }

    public ShareDialog(Context mContext, boolean isCancelable, boolean isShareToFriend) {
        super(mContext, R.style.DialogStyle);
        setCancelable(isCancelable);
        this.mContext = mContext;
        this.isShareToFriend = isShareToFriend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android throws
        // once content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);

        // Screen width in pixels, applied to the window below so the sheet spans the full width.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;

        View layFashionFriedns = findViewById(R.id.lay_shangyou);
        View layFashionFriendsCircle = findViewById(R.id.lay_fashion_friends_circle);
        View layActivityArea = findViewById(R.id.lay_activity_area);
        View layWeixinFriends = findViewById(R.id.lay_weixin_friends);
        View layWeixinFriendsCircle = findViewById(R.id.lay_weixin_friends_circle);
        View layWeibo = findViewById(R.id.lay_weibo);
        View layDownload = findViewById(R.id.lay_download);
        View layDialogClose = findViewById(R.id.lay_dialog_close);
        TextView activityArea = (TextView) findViewById(R.id.share_activity_area);
        lyShareInner = (LinearLayout) findViewById(R.id.ly_share_inner);
        lyShareOuter = (LinearLayout) findViewById(R.id.ly_share_outer);
        lyShareDownload = (LinearLayout) findViewById(R.id.ly_share_download);

        // The label changes only when configuration 29 exists and its isDisplay flag is 0;
        // otherwise the layout's own text and colour stay. Color.parseColor throws
        // IllegalArgumentException if the stored font colour is not a form it accepts, such as
        // "#RRGGBB".
        MsgConfiguration msgConfiguration = AppUtils.getMsgConfigurationById(29L);
        if (null != msgConfiguration && msgConfiguration.getIsDisplay() == 0) {
            activityArea.setText(msgConfiguration.getContent());
            activityArea.setTextColor(Color.parseColor(msgConfiguration.getFontColor()));
        }

        layFashionFriedns.setOnClickListener(this);
        layFashionFriendsCircle.setOnClickListener(this);
        layActivityArea.setOnClickListener(this);
        layWeixinFriends.setOnClickListener(this);
        layWeixinFriendsCircle.setOnClickListener(this);
        layWeibo.setOnClickListener(this);
        layDownload.setOnClickListener(this);
        layDialogClose.setOnClickListener(this);


        // With sharing to friends off, the download and inner rows are removed from layout (GONE,
        // not INVISIBLE) while the outer row stays; their listeners remain attached but cannot be
        // tapped.
        if (!isShareToFriend) {
            lyShareDownload.setVisibility(View.GONE);
            lyShareInner.setVisibility(View.GONE);
        }

        // Bottom gravity plus a width equal to the screen width makes the dialog a bottom sheet;
        // the attributes are written back with setAttributes so the change takes effect.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = width;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialogStyle);

    }

    @Override
    public void onClick(View v) {
        // Ids outside the eight registered targets fall to the default branch and are ignored.
        switch (v.getId()) {
            case R.id.lay_shangyou:
                shareFashionFriends();
                break;

            case R.id.lay_fashion_friends_circle:
                shareFashionFriendsCircle();
                break;

            case R.id.lay_activity_area:
                handleActivityArea();
                break;

            case R.id.lay_weixin_friends:
                shareWeixinFriends();
                break;

            case R.id.lay_weixin_friends_circle:
                shareWeixinFriendsCircle();
                break;

            case R.id.lay_weibo:
                shareWeibo();
                break;

            case R.id.lay_download:
                handleDownload();
                break;

            // Closing does not notify the share listener; it only dismisses, which fires any
            // dismiss listener set on the Dialog.
            case R.id.lay_dialog_close:
                dialogClose();
                break;
            default:
                break;
        }
    }

    /**
     * 分享到尚友
     */
    private void shareFashionFriends() {
        if (null != shareDialogListener) {
            shareDialogListener.shareFashionFriends();
        }
    }

    /**
     * 分享到尚友圈
     */
    private void shareFashionFriendsCircle() {
        if (null != shareDialogListener) {
            shareDialogListener.shareFashionFriendsCircle();
        }
    }

    /**
     * 处理活动区域
     */
    private void handleActivityArea() {
        if (null != shareDialogListener) {
            shareDialogListener.handleActivityArea();
        }
    }

    /**
     * 分享到微信好友
     */
    private void shareWeixinFriends() {
        if (null != shareDialogListener) {
            shareDialogListener.shareWeixinFriends();
        }
    }

    /**
     * 分享到朋友圈
     */
    private void shareWeixinFriendsCircle() {
        if (null != shareDialogListener) {
            shareDialogListener.shareWeixinFriendsCircle();
        }
    }

    /**
     * 分享到微博
     */
    private void shareWeibo() {
        if (null != shareDialogListener) {
            shareDialogListener.shareWeibo();
        }
    }

    /**
     * 下载
     */
    private void handleDownload() {
        if (null != shareDialogListener) {
            shareDialogListener.handleDownload();
        }
    }

    /**
     * 关闭
     */
    private void dialogClose() {
        this.dismiss();
    }

    /**
     * 分享对话框监听器
     */
    public interface ShareDialogListener {
        /**
         * 分享到尚友
         */
        void shareFashionFriends();

        /**
         * 分享到尚友圈
         */
        void shareFashionFriendsCircle();

        /**
         * 微信朋友
         */

        void shareWeixinFriends();

        /**
         * 分享到微信朋友圈*
         */
        void shareWeixinFriendsCircle();

        /**
         * 微博*
         */
        void shareWeibo();

        /**
         * 下载
         */
        void handleDownload();

        /**
         * 活动区域
         */
        void handleActivityArea();
    }

    /**
     * Replaces any earlier listener; passing null turns every share and download target back into
     * a no-op.
     */
    public void setShareDialogListener(ShareDialogListener shareDialogListener) {
        this.shareDialogListener = shareDialogListener;
    }

}
