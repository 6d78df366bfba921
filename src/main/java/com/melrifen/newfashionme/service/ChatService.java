/*
 * Runs as a sticky Android service that holds the app's XMPP session and stores incoming chat
 * messages. The constructor and each start command queue a task on a three-thread pool, and that
 * task connects through SmackManager and then logs in. A successful login registers
 * chatManagerListener, which gives every new chat a message listener. Text from the peer set via
 * setOtherOpenId goes straight to the registered chat screen. Any other text is appended to that
 * sender's LocalMyMsg record, persisted, and announced with a local broadcast. The peer fields and
 * the working message list are shared between the setters and the listener threads.
 */
package com.melrifen.newfashionme.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.activity.ChatContentActivity;
import com.melrifen.newfashionme.im.smack.SmackManager;
import com.melrifen.newfashionme.model.LocalMyMsg;
import com.melrifen.newfashionme.model.LocalMyMsgDao;
import com.melrifen.newfashionme.model.MyMsg;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.TimeUtil;
import com.melrifen.newfashionme.utils.Trace;

import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.MD5;
import org.jxmpp.util.XmppStringUtils;

/**
 * 类描述：xmpp聊天服务
 */
public class ChatService extends Service {
    private static final String TAG = "ChatService";
    /**
     * Set by the constructor, so it refers to the newest instance Android created, or to the one
     * built by getInstance when none exists yet.
     */
    private static volatile ChatService instance = null;
    /**
     * Working copy of the history being appended to; the listener replaces it with the loaded
     * sender's list before each save.
     */
    private LinkedList<MyMsg> myMsgLinkedList;
    /**
     * otherUserId, otherUserLogo and otherUserName describe the peer of the open chat screen; the
     * listener copies them into stored messages only when the sender matches otherOpenId.
     */
    private long otherUserId;
    private String otherUserLogo;
    private String otherUserName;
    private LocalMyMsgDao mLocalMyMsgDao;
    private SmackManager mSmackManager;
    /**
     * Record of the sender currently being appended to; saveMessages writes this object, so the
     * listener must load it first.
     */
    LocalMyMsg mLocalMyMsg;
    private ExecutorService mExecutorService;
    private Chat chat;
    /**
     * Chat screen that receives messages live; it is null when no screen has registered through
     * setActivity.
     */
    private ChatContentActivity mActivity;
    /**
     * 好友的openID
     */
    private String otherOpenId;

    public ChatService() {
        this.init();
        // Created before initXMPPTCPConnection, which submits work to it; with three threads,
        // repeated connect-and-login tasks can run side by side.
        mExecutorService = Executors.newFixedThreadPool(3);
        // Set before the connect task is queued, so that task passes this object, not null, to
        // SmackManager.getInstance.
        instance = this;
        this.initXMPPTCPConnection();
    }

    /**
     * Double-checked lazy creation: it returns the instance Android built if one exists, and
     * otherwise constructs one directly, which also starts connecting.
     */
    public static ChatService getInstance() {

        if (instance == null) {
            synchronized (ChatService.class) {

                if (instance == null) {
                    instance = new ChatService();
                }
            }
        }

        return instance;
    }

    /**
     * Runs on every startService call, including the ones from startSelf, so each start queues
     * another connect-and-login task; START_STICKY asks Android to recreate the service after its
     * process is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.init();
        this.initXMPPTCPConnection();

        return START_STICKY;
    }

    /**
     * Idempotent, because it fills only fields that are still null. It needs DaoHelper.initialize
     * to have run; otherwise getDaoSession returns null and this call throws.
     */
    private void init() {
        if (mLocalMyMsgDao == null) {
            mLocalMyMsgDao = DaoHelper.getDaoSession().getLocalMyMsgDao();
        }
        if (myMsgLinkedList == null) {
            myMsgLinkedList = new LinkedList<>();
        }
    }

    public void initXMPPTCPConnection() {

        // Connect and login are network calls, so they run on the pool; loginIMServer is called
        // from the same task, so it sees the manager that was just connected.
        mExecutorService.execute(new Runnable() {

            @Override
            public void run() {
                // 获取SmackManager实例并连接、登录

                mSmackManager = SmackManager.getInstance(instance);
                mSmackManager.connect();
                loginIMServer();

            }
        });

    }

    /**
     * 登录聊天服务器
     */
    public void loginIMServer() {

        // Does nothing when the connect attempt failed, and schedules no retry.
        if (mSmackManager.isConnected()) {

            String userName = AppUtils.getOpenId();
            // The password is derived from the openId alone: its MD5 hex in lower case.
            String passWord = MD5.hex(userName).toLowerCase();
            try {
                boolean isLoginSuccess = mSmackManager.login(userName, passWord);

                if (isLoginSuccess) {
                    Trace.d(TAG, "登录聊天服务器成功");
                    // 登录后就接收别人发来的消息，不必等聊天界面打开
                    mSmackManager.getChatManager().addChatListener(chatManagerListener);

                } else {

                    Trace.d(TAG, "登录聊天服务器失败");
                }
            } catch (Exception e) {
                // A login exception triggers only a reconnect; login itself is not retried until
                // the next start command.
                mSmackManager.connect();
                e.printStackTrace();
            }
        }

    }

    /**
     * 登出聊天服务器
     */
    public void logOutIMServer() {
        // Skips logout when the manager is unset or disconnected.
        if (mSmackManager != null && mSmackManager.isConnected()) {
            mSmackManager.logout();
        }
    }

    /**
     * 创建聊天
     */
    public Chat createChat(final String otherOpenId) {
        // Cleared first, so a missing manager or a thrown exception returns null instead of the
        // previous chat.
        chat = null;
        try {
            ChatManager chatManager = mSmackManager == null ? null : mSmackManager.getChatManager();

            if (chatManager != null && mSmackManager != null) {

                chatManager.addChatListener(chatManagerListener);
                // The peer JID is openId@SERVER_NAME; its local part is what processMessage later
                // compares with otherOpenId.
                chat = mSmackManager.createChat(otherOpenId + "@" + SmackManager.SERVER_NAME);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return chat;
    }

    /**
     * Attaches a message listener to every chat, whether createChat opened it locally or an
     * incoming message created it.
     */
    private ChatManagerListener chatManagerListener = new ChatManagerListener() {

        @Override
        public void chatCreated(Chat chat, boolean createdLocally) {
            // 当chat被创建的时候

            chat.addMessageListener(new ChatMessageListener() {

                @Override
                public void processMessage(Chat chat, final Message message) {
                    Set<Message.Body> bodys = message.getBodies();
                    // Stanzas without a body are ignored.
                    if (bodys == null || bodys.size() == 0) {
                        return;
                    }
                    // 发送者的openId（JID中@前的部分）
                    String from = XmppStringUtils.parseLocalpart(message.getFrom());
                    // Live delivery needs both a registered screen and a sender matching
                    // otherOpenId; a screen open for someone else does not receive the message.
                    if (mActivity != null && from.equals(otherOpenId)) {
                        mActivity.handleAcceptMeg(message);
                    } else {
                        // 和发送者的聊天界面未打开时，把消息接在和他的聊天记录后保存到本地（按openId）
                        mLocalMyMsg = mLocalMyMsgDao.load(from);
                        if (mLocalMyMsg == null) {
                            mLocalMyMsg = new LocalMyMsg(from, new LinkedList<MyMsg>());
                        }
                        myMsgLinkedList = mLocalMyMsg.getLoaclMyMsgs();
                        // 对方的资料：是最近打开的聊天对象时用上面记下的，否则用聊天记录里的
                        MyMsg other = new MyMsg();
                        if (from.equals(otherOpenId)) {
                            other.setOtherUserId(otherUserId);
                            other.setOtherUserLogo(otherUserLogo);
                            other.setOtherUserName(otherUserName);
                        } else if (!myMsgLinkedList.isEmpty()) {
                            // The last stored message holds the most recent profile for this
                            // sender. With no history and no match, other stays blank and its
                            // fields are null.
                            other = myMsgLinkedList.getLast();
                        }
                        for (Message.Body body : bodys) {

                            if (!TextUtils.isEmpty(body.getMessage())) {

                                MyMsg myMsg = new MyMsg();
                                // A null user id is stored as 0, as happens for an unknown sender
                                // with no history.
                                myMsg.setUserId(other.getOtherUserId() == null ? 0L : other.getOtherUserId());
                                myMsg.setOtherUserId(other.getOtherUserId());
                                myMsg.setContent(body.getMessage());
                                myMsg.setUserLogo(other.getOtherUserLogo());
                                myMsg.setOtherUserLogo(other.getOtherUserLogo());
                                myMsg.setOtherOpenId(from);
                                myMsg.setOtherUserName(other.getOtherUserName());
                                myMsg.setCreatedDate(TimeUtil.getTimeByCalendar());
                                myMsgLinkedList.add(myMsg);
                                // Saves after each body, so a message with two bodies writes and
                                // broadcasts twice.
                                saveMessages();
                            }

                        }
                    }

                }
            });

        }
    };

    /**
     * Depends on the listener having just set mLocalMyMsg and myMsgLinkedList; insertOrReplaceInTx
     * overwrites the stored record for that sender's key.
     */
    private void saveMessages() {

        mLocalMyMsg.setloaclMyMsgs(myMsgLinkedList);
        mLocalMyMsgDao.insertOrReplaceInTx(mLocalMyMsg);
        // 通知最近聊天列表刷新
        LocalBroadcastManager.getInstance(FashionApplication.getInstance()).sendBroadcast(new Intent("SAVEMESSAGES"));

    }

    public SmackManager getSmackManager() {
        return mSmackManager;
    }

    public void setSmackManager(SmackManager smackManager) {
        mSmackManager = smackManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is shut down first; startSelf then asks Android to start the service again,
        // which builds a fresh instance with its own pool.
        mExecutorService.shutdown();

        startSelf();

    }

    /**
     * Low-memory and trim callbacks also call startSelf; on a running service this delivers
     * onStartCommand, which queues another connect-and-login.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        startSelf();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        startSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void startSelf() {
        Intent localIntent = new Intent();
        localIntent.setClass(this, ChatService.class); // 重新启动Service
        this.startService(localIntent);

    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Passing null sends every later message to local storage instead of a screen.
     */
    public void setActivity(ChatContentActivity activity) {
        mActivity = activity;
    }

    public long getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(long otherUserId) {
        this.otherUserId = otherUserId;
    }

    public String getOtherUserLogo() {
        return otherUserLogo;
    }

    public void setOtherUserLogo(String otherUserLogo) {
        this.otherUserLogo = otherUserLogo;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }

    public String getOtherOpenId() {
        return otherOpenId;
    }

    public void setOtherOpenId(String otherOpenId) {
        this.otherOpenId = otherOpenId;
    }
}
