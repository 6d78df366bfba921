/*
 * Runs a one-to-one text chat screen. It reads the other party from the launching Intent, gets a
 * Chat from the ChatService singleton and registers itself there. It loads that party's stored
 * history into a LinkedList shown by ChatAdapter and sends typed text on a three-thread pool. Sent
 * and received messages both reach the list through ChatHandler on the main thread, and the whole
 * list is written back under the open id when the screen is destroyed. A global-layout listener
 * lifts the content by the keyboard height, and a fast downward fling hides the keyboard.
 */
package com.melrifen.newfashionme.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.ObjectAnimator;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.ChatAdapter;
import com.melrifen.newfashionme.model.LocalMyMsg;
import com.melrifen.newfashionme.model.LocalMyMsgDao;
import com.melrifen.newfashionme.model.MyMsg;
import com.melrifen.newfashionme.service.ChatService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.TimeUtil;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;

import de.greenrobot.dao.query.Query;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.packet.Message;

public class ChatContentActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ChatContentActivity";
    @Bind(R.id.line)
    View line;
    @Bind(R.id.iv_speak)
    ImageView ivSpeak;
    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.chat_bottom)
    RelativeLayout chatBottom;
    @Bind(R.id.lay_bottom)
    FrameLayout layBottom;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.lay_content)
    RelativeLayout layContent;
    @Bind(R.id.btn_close)
    Button btnClose;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.indicator)
    FixedIndicatorView indicator;
    @Bind(R.id.btn_share)
    Button btnShare;
    @Bind(R.id.lay_title)
    FrameLayout layTitle;
    @Bind(R.id.root_view)
    FrameLayout rootView;

    /**
     * Holds three worker threads, so the blocking send in snedMessage never runs on the main
     * thread.
     */
    private ExecutorService mExecutorService;

    private ChatAdapter chatAdapter;

    /**
     * Holds the conversation shown by the list. After initListView loads the history, only
     * ChatHandler.handleMessage appends to it, always on the main thread. saveMessages stores it
     * whole.
     */
    private LinkedList<MyMsg> msgLinkedList;

    /**
     * These four fields stay at their defaults (0 or null) when the matching extra is absent.
     * otherOpenId is the key for the chat, the history query and the saved record.
     */
    private long otherUserId;
    private String otherUserName;
    private String otherUserLogo;
    private String otherOpenId;

    /**
     * Stays null if createChat returned nothing. snedMessage then tries to create it again from a
     * worker thread before each send.
     */
    private Chat chat;
    private ChatService mChatService;
    private LocalMyMsgDao mLocalMyMsgDao;
    private GestureDetector mGestureDetector;
    private MGesturelistener mGesturelistener;

    private boolean isShowKeyboard;

    private int keyboardHeight;
    /**
     * Created in onCreate on the main thread with no explicit Looper, so handleMessage always runs
     * on the UI thread, whichever thread posts to it.
     */
    private ChatHandler mChatHandler;

    /**
     * The what code for one MyMsg to append to the list.
     */
    private static final int MSG_HANDLE = 100;
    private static final String CHAT_MSG = "chat_msg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startChatService();
        setContentView(R.layout.activity_chat_content);
        // Binding must follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);

        // Must be assigned before initData, which wires up the chat only when this is non-null.
        mChatService = ChatService.getInstance();

        msgLinkedList = new LinkedList<MyMsg>();
        mGesturelistener = new MGesturelistener();
        mGestureDetector = new GestureDetector(this, mGesturelistener);
        mExecutorService = Executors.newFixedThreadPool(3);
        mChatHandler = new ChatHandler(this);

        mLocalMyMsgDao = DaoHelper.getDaoSession().getLocalMyMsgDao();

        // initData has to come first, because initTitle reads otherUserName and initListView
        // queries by otherOpenId.
        initData();
        initTitle();

        initListView();

        handleBottom();
    }

    private void startChatService() {
        Intent localIntent = new Intent();
        localIntent.setClass(getApplicationContext(), ChatService.class);
        startService(localIntent);
    }

    private void initData() {
        Intent intent = getIntent();
        // finish() does not return early, so with no Intent the rest of onCreate still runs with
        // every other-party field at its default.
        if (intent == null) {
            finish();
        } else {
            if (intent.hasExtra("userid")) {
                otherUserId = intent.getLongExtra("userid", 0);
            }

            if (intent.hasExtra("USER_NAME")) {
                otherUserName = intent.getStringExtra("USER_NAME");
            }

            if (intent.hasExtra("USER_OPENID")) {
                otherOpenId = intent.getStringExtra("USER_OPENID");
            }

            if (intent.hasExtra("USER_LOGO")) {
                otherUserLogo = intent.getStringExtra("USER_LOGO");
            }

            if (mChatService != null) {
                // Passes otherOpenId even when the USER_OPENID extra was missing, in which case it
                // is null.
                chat = mChatService.createChat(otherOpenId);
                mChatService.setActivity(this);
                mChatService.setOtherUserId(otherUserId);
                mChatService.setOtherUserLogo(otherUserLogo);
                mChatService.setOtherUserName(otherUserName);
                mChatService.setOtherOpenId(otherOpenId);
            }
        }
    }

    private void initTitle() {
        btnClose.setOnClickListener(this);
        btnShare.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(otherUserName)) {
            tvTitle.setText(otherUserName);
        }

        tvTitle.setTextSize(15);
        tvTitle.setTextColor(Color.parseColor("#FF222222"));

        // Reads the status bar height once through the reflective helper below, which gives 0 on
        // failure.
        statusBarHeight = getStatusBarHeight(getApplicationContext());

        // Registered here and removed in onDestroy.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void initListView() {
        listview.setSelector(android.R.color.transparent);
        listview.setDivider(null);

        chatAdapter = new ChatAdapter(this);
        // Runs the history query twice. The first result only checks for null, and the second is
        // the list that gets added.
        if (getMessages() != null) {
            msgLinkedList.addAll(getMessages());
        }
        chatAdapter.setDatas(msgLinkedList);
        listview.setAdapter(chatAdapter);
    }

    private void saveMessages() {
        // Stores the whole list as one LocalMyMsg keyed by otherOpenId. insertOrReplaceInTx
        // overwrites the earlier record, so each save replaces the full history rather than
        // appending to it.
        LocalMyMsg localMyMsg = new LocalMyMsg(otherOpenId);
        localMyMsg.setloaclMyMsgs(msgLinkedList);
        mLocalMyMsgDao.insertOrReplaceInTx(localMyMsg);
        // After the write, sends a local SAVEMESSAGES broadcast inside the app.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplication());
        Intent intent = new Intent();
        intent.setAction("SAVEMESSAGES");
        localBroadcastManager.sendBroadcast(intent);
    }

    private LinkedList<MyMsg> getMessages() {
        Query<LocalMyMsg> queryBuilder = mLocalMyMsgDao.queryBuilder().where(LocalMyMsgDao.Properties.OpenId.eq(otherOpenId)).build();
        // Returns null when no record exists for this open id. greenDAO's unique() fails if more
        // than one row matches.
        LocalMyMsg localMyMsg = queryBuilder.unique();
        LinkedList<MyMsg> linkedList = null;
        if (localMyMsg != null) {
            linkedList = localMyMsg.getLoaclMyMsgs();
        }
        return linkedList;
    }

    private void handleBottom() {
        ivMore.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        ivSpeak.setOnClickListener(this);
        etMsg.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_speak:
                // Voice and image input only show a toast. Only send and close do real work.
                Toast.makeText(ChatContentActivity.this, "暂不支持语音", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_more:
                Toast.makeText(ChatContentActivity.this, "暂不支持图片", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_send:
                snedMessage();
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    // Reads the status bar height from the internal system dimension resource; 0 on failure
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Gets the resource id from the platform's internal dimension class by reflection,
            // then lets getDimensionPixelSize convert it to pixels for this device.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture detector first, so a fling anywhere on the screen can
        // close the keyboard. Its result is ignored and normal dispatch always continues.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void snedMessage() {
        // Reads the text and clears the input on the UI thread before the work is queued. Clearing
        // fires the watcher, which hides the send button again.
        final String content = etMsg.getText().toString();
        etMsg.setText("");

        MyMsg myMsg = new MyMsg();
        myMsg.setUserId(AppUtils.getUserId());
        myMsg.setContent(content);

        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // On NotConnectedException, or when no chat can be created, nothing is added to
                // the list: the text goes back into the input and a toast says it was not sent.
                try {
                    Message message = new Message();
                    message.setBody(content);

                    // The chat field is written here from a worker thread, so later sends reuse
                    // the chat once creation succeeds.
                    if (chat == null) {
                        chat = mChatService.createChat(otherOpenId);
                    }
                    if (chat == null) {
                        throw new SmackException.NotConnectedException();
                    }
                    chat.sendMessage(message);
                    // Only after sendMessage returns is the message added to the list, tagged with
                    // the local user's id and logo.
                    sendChatMessage(message,AppUtils.getUserId(),AppUtils.getUser().getUserLogo());

                } catch (SmackException.NotConnectedException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            etMsg.setText(content);
                            Toast.makeText(ChatContentActivity.this, "发送失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns each non-empty body of a Smack Message into a MyMsg and posts it to ChatHandler, so it
     * works from any thread. A message with two non-empty bodies becomes two list entries. The
     * created date is the time of this call, not a time carried by the message.
     */
    private void sendChatMessage(Message message,long userId,String userLogo) {

        Set<Message.Body> bodySet = message.getBodies();
        // A message with no bodies, or only empty ones, posts nothing.
        if (bodySet != null && bodySet.size() > 0) {
            for (Message.Body body : bodySet) {
                if (!TextUtils.isEmpty(body.getMessage())) {
                    android.os.Message osMsg = mChatHandler.obtainMessage();
                    MyMsg myMsg = new MyMsg();
                    myMsg.setUserId(userId);
                    myMsg.setContent(body.getMessage());
                    myMsg.setUserLogo(userLogo);
                    myMsg.setOtherUserLogo(otherUserLogo);
                    myMsg.setOtherOpenId(otherOpenId);
                    myMsg.setOtherUserId(otherUserId);
                    myMsg.setOtherUserName(otherUserName);
                    myMsg.setCreatedDate(TimeUtil.getTimeByCalendar());

                    osMsg.obj = myMsg;
                    osMsg.what = MSG_HANDLE;

                    mChatHandler.sendMessage(osMsg);
                }
            }
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            if (TextUtils.isEmpty(content)) {
                ivMore.setVisibility(View.VISIBLE);
                btnSend.setVisibility(View.GONE);
            } else {
                ivMore.setVisibility(View.GONE);
                btnSend.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Entry point for received messages. Non-null ones are credited to the other party's id and
     * logo, and null ones are ignored.
     */
    public void handleAcceptMeg(Message message) {
        if (message != null) {
            sendChatMessage(message,otherUserId,otherUserLogo);
        }
    }

    class MGesturelistener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            Trace.d(TAG, "onScroll =, distanceY" + distanceY);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            Trace.d(TAG, "onScroll =, velocityY" + velocityY);
            InputMethodManager imm = (InputMethodManager) ChatContentActivity.this
                    .getSystemService(INPUT_METHOD_SERVICE);
            boolean open = imm.isActive();
            // Acts only on fast downward flings: positive velocityY points down, and the threshold
            // is 3000 pixels per second. For example, velocityY 4200 hides the keyboard, while
            // 2500 or an upward -5000 leaves it open.
            if (open && velocityY > 3000) {
                imm.hideSoftInputFromWindow(ChatContentActivity.this.etMsg.getWindowToken(), 0);
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    private int statusBarHeight;
    /**
     * Holds the latest keyboard height worked out by the layout listener.
     */
    int mHeightDifference;


    /**
     * Holds the shift last applied, so repeated layout passes with the same height don't restart
     * the animation. It is reset to 0 when the keyboard closes.
     */
    private int previousHeightDifference;

    // Shifts the content up by the soft keyboard height when the visible frame shrinks
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Takes the keyboard height as the root view height minus the bottom of the visible
            // frame. For example, with a 1920 px screen the cutoff is 1536. A bottom of 1800
            // counts as closed, and the content animates to translationY 0. A bottom of 1100 gives
            // a difference of 820, and the content animates from 0 to -820 over 100 ms.
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);

            int screenHeight = rootView.getRootView().getHeight();

            // A visible bottom above 80% of the screen counts as no keyboard. A smaller frame
            // change, such as a system bar, does not move the content.
            if (r.bottom > screenHeight * 0.8F) {
                ObjectAnimator transAnimation = ObjectAnimator.ofFloat(layContent, "translationY", 0,
                        0);
                transAnimation.setDuration(100);
                transAnimation.start();
                previousHeightDifference = 0;
            } else {
                int heightDifference = screenHeight - r.bottom;
                mHeightDifference = heightDifference;

                if (previousHeightDifference != heightDifference) {
                    previousHeightDifference = heightDifference;
                    Trace.d(TAG, "heightDifference" + heightDifference);
                    ObjectAnimator transAnimation = ObjectAnimator.ofFloat(layContent, "translationY", 0,
                            -heightDifference);
                    transAnimation.setDuration(100);
                    transAnimation.start();
                } else {
                    ObjectAnimator.ofFloat(layContent, "translationY", 0, -heightDifference);
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A closed screen no longer takes messages: ChatService stores the later ones itself.
        if (mChatService.getActivity() == this) {
            mChatService.setActivity(null);
        }
        // Saves the list before super.onDestroy, while the DAO and list are still in use by this
        // instance.
        saveMessages();
        super.onDestroy();
        // removeOnGlobalLayoutListener exists only from API 16 on, so older devices use the
        // deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        } else {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }


    /**
     * An inner class, so it reaches the activity's list, adapter and ListView directly. The weak
     * reference only decides whether a message is handled. Once the activity has been collected,
     * the message is dropped.
     */
    class ChatHandler extends Handler {

        WeakReference<Activity> weakReference;

        public ChatHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            MyMsg myMsg = (MyMsg) msg.obj;

            Activity activity = weakReference.get();

            if (activity != null) {
                switch (msg.what) {
                    case MSG_HANDLE:
                        // Appending and notifying on the same main-thread pass keeps the adapter
                        // and list in step.
                        msgLinkedList.add(myMsg);

                        chatAdapter.notifyDataSetChanged();
                        listview.setSelection(listview.getBottom());
                        break;
                }
            }

        }
    }
}
