/*
 * Shows a compose dialog with a title, a cover image and a text box limited to 100 characters, and
 * reports OK and cancel taps to a ShareListener. onCreate sets up the image loader, the display
 * options and the views once. onStart runs on every show and resets the screen from the fields
 * filled by setTitle, setCoverImageBitmap and setCoverImageUrl, so those setters take effect at
 * the next show. The text watcher trims input, updates the remaining-count label and copies the
 * text into inputStr, which the caller reads with getInputText.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.MsgConfiguration;
import com.melrifen.newfashionme.utils.AppUtils;

public class ShareToFriendsDialog extends Dialog implements
        android.view.View.OnClickListener {
    private Context mContext;

    // 图片，标题
    private String titleStr = "晒搭配，聊穿衣，积分换福利！";
    private String imageUrl = "";
    /**
     * Mirror of the edit box after trimming; only the text watcher writes it, so it becomes ""
     * when onStart clears the box.
     */
    private String inputStr = "";
    // 确定取消按钮
    private TextView ok;
    private TextView quit;
    // 输入字数
    private TextView inputNum;
    // 标题，封面，编辑文本
    private TextView title;
    private ImageView coverImage;
    private EditText mEditText;
    // 图片加载相关
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private Bitmap imageBitmap;

    private ShareListener shareListener;

    public ShareToFriendsDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ShareToFriendsDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_sharetofriends);
        // These run in onCreate, which precedes the first onStart, so imageLoader, options and the
        // views exist by the time onStart uses them.
        initImageLoader();
        initOptions();
        initView();
    }

    /**
     * 初始化组件，监听器
     */
    private void initView() {
        ok = (TextView) findViewById(R.id.share_ok);
        quit = (TextView) findViewById(R.id.share_cancel);
        inputNum = (TextView) findViewById(R.id.share_input_num);
        title = (TextView) findViewById(R.id.share_title);
        coverImage = (ImageView) findViewById(R.id.share_cover_image);
        mEditText = (EditText) findViewById(R.id.share_edit);
        ok.setOnClickListener(this);
        quit.setOnClickListener(this);

        mEditText.addTextChangedListener(new TextWatcher() {
            private int editStart;// 光标起始位置
            private int editEnd;// 光标结束位置
            private int maxLen = 100;// 最多允许输入的字数

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {
                editStart = mEditText.getSelectionStart();
                editEnd = mEditText.getSelectionEnd();
                // The listener is detached while the text is rewritten below; otherwise setText
                // would call afterTextChanged again and recurse. It is attached again at the end.
                mEditText.removeTextChangedListener(this);
                if (!TextUtils.isEmpty(mEditText.getText())) {
                    // Deletes the character before the cursor until the text fits. Example: 98
                    // characters plus 5 pasted at the end gives 103 with the cursor at 103. The
                    // loop removes positions 102, 101 and 100, leaving 100 characters and the
                    // cursor at 100.
                    while (calculateLength(s.toString()) > maxLen) {
                        s.delete(editStart - 1, editEnd);
                        editStart--;
                        editEnd--;
                    }
                }
                // Remaining allowance: 60 characters typed shows "40", and a full box shows "0".
                inputNum.setText(""
                        + (100 - calculateLength(s.toString())));
                // setText moves the cursor, so it is put back at the adjusted editStart.
                mEditText.setText(s);
                mEditText.setSelection(editStart);
                inputStr = s.toString();
                mEditText.addTextChangedListener(this);
            }
        });
    }

    /**
     * 数据复原，设置默认值
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 刷新文案信息
        MsgConfiguration msgConfiguration = AppUtils
                .getMsgConfigurationById(27L);
        if (null != msgConfiguration && msgConfiguration.getIsDisplay() == 0) {
            titleStr = msgConfiguration.getTitle();
            mEditText.setHint(msgConfiguration.getContent());
        }
        title.setText(titleStr);
        // Clearing the box fires the watcher, which resets inputStr to "" and the count label to
        // 100.
        mEditText.setText("");
        // Both sources may be set. The bitmap shows at once, and if a URL is also set, the loaded
        // image replaces it when it arrives; an empty URL skips the loader.
        if (imageBitmap != null) {
            coverImage.setImageBitmap(imageBitmap);
        }
        if (!"".equals(imageUrl)) {
            imageLoader.displayImage(imageUrl, coverImage, options);
        }
    }

    /**
     * 计算字数长度
     */
    private int calculateLength(String etstring) {
        // Counts one per UTF-16 char, so the result equals etstring.length(); a character outside
        // the Basic Multilingual Plane, such as many emoji, counts as 2.
        char[] ch = etstring.toCharArray();
        int varlength = 0;
        for (int i = 0; i < ch.length; i++) {
            varlength++;
        }
        return varlength;
    }

    /**
     * 初始化图片加载器
     */
    private void initImageLoader() {
        // The loader comes from the application and is shared; it is initialised with the library
        // defaults only if nothing has initialised it yet.
        imageLoader = FashionApplication.getImageLoader(mContext);
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration
                    .createDefault(mContext));
        }
    }

    /**
     * 初始化加载参数
     */
    private void initOptions() {
        // The fallback drawable covers both an empty URI and a failed load; images are cached in
        // memory but not on disk.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.waterfall_fail)
                .showImageOnFail(R.drawable.waterfall_fail)
                .cacheInMemory(true).cacheOnDisc(false).build();
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Because it takes a String, this overload is chosen over Dialog.setTitle(CharSequence)
        // for String arguments; the value is shown at the next onStart.
        this.titleStr = title;
    }

    /**
     * 设置图片内容
     */
    public void setCoverImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
    }

    /**
     * 设置图片url
     */
    public void setCoverImageUrl(String url) {
        this.imageUrl = url;
    }

    /**
     * 设置监听器
     */
    public void setClickListener(ShareListener listener) {
        shareListener = listener;
    }

    /**
     * 返回输入内容
     */
    public String getInputText() {
        return inputStr;
    }

    /**
     * 取消，确定按钮点击
     */
    @Override
    public void onClick(View v) {
        // Neither button dismisses the dialog here; that is left to the listener.
        switch (v.getId()) {
            case R.id.share_cancel:
                if (shareListener != null) {
                    shareListener.onCancelClick();
                }
                break;
            case R.id.share_ok:
                if (shareListener != null) {
                    shareListener.onOkClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 自定义的监听器
     *
     */
    public interface ShareListener {
        void onOkClick();

        void onCancelClick();
    }
}
