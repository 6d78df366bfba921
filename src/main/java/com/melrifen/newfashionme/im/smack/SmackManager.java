/*
 * Keeps one process-wide XMPP connection over TCP with Smack; it is created on the first connect
 * and reused after that. connect, login and logout are synchronized on the instance, so none of
 * them overlap. login needs an earlier successful connect, and it builds a new connection when a
 * different account is already authenticated. getChatManager and createChat use whatever
 * connection exists and return null when there is none. logout only disconnects and keeps the
 * connection object, which the next connect reconnects.
 */
package com.melrifen.newfashionme.im.smack;

import android.content.Context;
import android.text.TextUtils;

import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.utils.Trace;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.io.IOException;

/**
 * XMPP连接管理（Smack 4.1）：连接 Urls.getIMHost():getIM5222Port()，服务名为 SERVER_NAME
 */
public class SmackManager {
    private static final String TAG = "SmackManager";
    /** 聊天服务器的域名（JID的 @ 后部分） */
    public static final String SERVER_NAME = Urls.getIMDomain();
    /**
     * 10 seconds, given in milliseconds to setConnectTimeout.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SmackManager sInstance;
    private XMPPTCPConnection mConnection;

    private SmackManager() {
    }

    /**
     * context 目前不需要（服务在构造函数里调用时还没有可用的Context），只为调用方统一写法
     */
    public static SmackManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SmackManager.class) {
                if (sInstance == null) {
                    sInstance = new SmackManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 连接聊天服务器（已连接时不重复连接），返回连接；失败时返回null
     */
    public synchronized XMPPTCPConnection connect() {
        try {
            // The connection object is built once; later calls reconnect that same object.
            if (mConnection == null) {
                XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                        .setHost(Urls.getIMHost())
                        .setPort(Urls.getIM5222Port())
                        .setServiceName(SERVER_NAME)
                        .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                        .setConnectTimeout(CONNECT_TIMEOUT)
                        .setSendPresence(true)
                        .build();
                mConnection = new XMPPTCPConnection(config);
            }
            // If already connected, return it without reconnecting.
            if (!mConnection.isConnected()) {
                mConnection.connect();
            }
            return mConnection;
        } catch (SmackException e) {
            Trace.e(TAG, "connect failed: " + e);
        } catch (IOException e) {
            Trace.e(TAG, "connect failed: " + e);
        } catch (XMPPException e) {
            Trace.e(TAG, "connect failed: " + e);
        }
        // Every failure is logged and turned into null, so callers must check the result.
        return null;
    }

    public boolean isConnected() {
        // Read once into a local because this method is not synchronized, and connect or login may
        // replace mConnection on another thread.
        XMPPTCPConnection connection = mConnection;
        return connection != null && connection.isConnected();
    }

    /**
     * 登录；已经以同一账号登录时直接返回true，以其他账号登录时先断开重连。账号为空时返回false
     */
    public synchronized boolean login(String userName, String password) throws Exception {
        // A live connection is required; login connects on its own only when it switches accounts.
        if (TextUtils.isEmpty(userName) || !isConnected()) {
            return false;
        }
        if (mConnection.isAuthenticated()) {
            String user = mConnection.getUser();
            // The authenticated user is a full JID such as u1@domain/res, so the prefix "u1@"
            // matches account u1 but not u10.
            if (user != null && user.startsWith(userName + "@")) {
                return true;
            }
            // 换账号：丢弃旧连接，新建连接后再登录
            mConnection.disconnect();
            mConnection = null;
            // mConnection is null, so connect() builds a fresh connection; if that fails it stays
            // null and isConnected() returns false.
            connect();
            if (!isConnected()) {
                return false;
            }
        }
        mConnection.login(userName, password);
        // Smack's login throws on failure, and the result reports whether the connection is now
        // authenticated.
        return mConnection.isAuthenticated();
    }

    /**
     * 登出（断开连接）
     */
    public synchronized void logout() {
        if (mConnection != null && mConnection.isConnected()) {
            mConnection.disconnect();
        }
    }

    /**
     * 当前连接的聊天管理器，未建立连接时为null
     */
    public ChatManager getChatManager() {
        XMPPTCPConnection connection = mConnection;
        // ChatManager is obtained per connection, so a rebuilt connection gets a new manager.
        return connection == null ? null : ChatManager.getInstanceFor(connection);
    }

    /**
     * 和 jid（openId@SERVER_NAME）创建聊天
     */
    public Chat createChat(String jid) {
        ChatManager chatManager = getChatManager();
        return chatManager == null ? null : chatManager.createChat(jid);
    }
}
