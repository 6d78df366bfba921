/*
 * Shows the latest message of each stored chat conversation in a swipeable list and keeps that
 * list current. When the view is created, it opens the local message DAO and registers a local
 * broadcast receiver for the SAVEMESSAGES action. It then runs initData, which folds the stored
 * conversations into myMsgHashMap and rebuilds mlist from the map for the adapter. Each
 * SAVEMESSAGES broadcast repeats initData, a left swipe deletes a conversation from the list, the
 * map and the database together, and a tap opens the chat screen for that conversation.
 */
package com.melrifen.newfashionme.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.ChatContentActivity;
import com.melrifen.newfashionme.adapter.ChatLatestAdapter;
import com.melrifen.newfashionme.model.LocalMyMsg;
import com.melrifen.newfashionme.model.LocalMyMsgDao;
import com.melrifen.newfashionme.model.MyMsg;
import com.melrifen.newfashionme.utils.DaoHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChatLatestFragment extends LazyFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "DiscoverFriendsFragment";
    private SwipeMenuListView listView;
    private ChatLatestAdapter chatLatestAdapter;
    private int num = 20;
    /**
     * Backing list shared with the adapter. It is rebuilt from myMsgHashMap's values on each
     * reload, so its order follows HashMap iteration rather than message time, and an index into
     * it matches the row position.
     */
    private LinkedList<MyMsg> mlist = new LinkedList<>();
    /**
     * Intent extra keys read by the chat screen; onItemClick fills all four of them from the
     * tapped message.
     */
    public static final String USER_ID = "userid";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_OPENID = "USER_OPENID";
    private LocalBroadcastManager localBroadcastManager;
    private MyBroadCastReceiver myBroadCastReceiver;//监听消息列表的新消息
    public static final String USER_LOGO = "USER_LOGO";
    private LocalMyMsgDao mLocalMyMsgDao;
    /**
     * Keyed by open id and holding only the last message of each conversation. Each reload merges
     * into what is already there; a swipe-delete removes its entry.
     */
    private HashMap<String, MyMsg> myMsgHashMap = new HashMap<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_latest, null);
        listView = (SwipeMenuListView) rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        // The DAO and the receiver must exist before registLocalBroadcast and initData run below,
        // because both use them.
        mLocalMyMsgDao = DaoHelper.getDaoSession().getLocalMyMsgDao();
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        myBroadCastReceiver = new MyBroadCastReceiver();
        registLocalBroadcast();
        initData();
        createSwipeMenu();
        return rootView;
    }

    private void createSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth((int) (70.0F * getResources().getDisplayMetrics().density));
                // set a icon
                deleteItem.setIcon(R.drawable.icon_trash_white);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
// set creator
        listView.setMenuCreator(creator);

// step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The creator adds a single menu item, so index 0 is the delete button.
                switch (index) {
                    case 0:
                        // delete: the conversation itself, so that no reload brings it back
                        String openId = mlist.remove(position).getOtherOpenId();
                        myMsgHashMap.remove(openId);
                        mLocalMyMsgDao.deleteByKey(openId);
                        chatLatestAdapter.notifyDataSetChanged();
                        break;
                }
// false : close the menu; true : not close the menu
                return false;
            }
        });

        // Only a right-to-left swipe opens the delete menu.
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
    }

    /**
     * The database load runs before the list rebuild, so the list always reflects the map after
     * the merge.
     */
    private void initData() {
        getMessages();
        setUpListView();
    }

    private void getMessages() {
        List<LocalMyMsg> localMyMsgList = mLocalMyMsgDao.loadAll();
        // The last element of each conversation's stored list is taken as its latest message. A
        // conversation with a null or empty list is skipped and keeps any entry it already has in
        // the map, and a newer load for the same open id overwrites the older entry.
        if (localMyMsgList != null && localMyMsgList.size() != 0) {
            for (LocalMyMsg localMyMsg : localMyMsgList) {
                String openid = localMyMsg.getOpenId();
                LinkedList<MyMsg> myMsgList = localMyMsg.getLoaclMyMsgs();
                if (myMsgList != null && myMsgList.size() != 0) {
                    MyMsg myMsg = myMsgList.get(myMsgList.size() - 1);
                    myMsgHashMap.put(openid, myMsg);
                }
            }
        }
    }

    private void setUpListView() {
        // Clearing first keeps a reload from duplicating rows. mlist is the same object the
        // adapter holds, so it is refilled in place.
        mlist.clear();
        Iterator<Map.Entry<String, MyMsg>> it = myMsgHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, MyMsg> entry = it.next();
            MyMsg friendsDynmicInfo = entry.getValue();
            mlist.add(friendsDynmicInfo);
        }

        // The adapter is created only once and is afterwards handed the list again, while
        // setAdapter runs on every rebuild.
        if (chatLatestAdapter == null) {
            chatLatestAdapter = new ChatLatestAdapter(mlist, getActivity());
        } else {
            chatLatestAdapter.setData(mlist);
        }
        listView.setAdapter(chatLatestAdapter);
        chatLatestAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        localBroadcastManager.unregisterReceiver(myBroadCastReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(getContext(), ChatContentActivity.class);
        // Position indexes mlist directly, because mlist is the list the adapter displays.
        MyMsg myMsg = mlist.get(position);
        intent.putExtra(USER_ID, myMsg.getOtherUserId());
        intent.putExtra(USER_NAME, myMsg.getOtherUserName());
        intent.putExtra(USER_OPENID, myMsg.getOtherOpenId());
        intent.putExtra(USER_LOGO, myMsg.getOtherUserLogo());
        getContext().startActivity(intent);
    }

    private void registLocalBroadcast() {
        IntentFilter filter = new IntentFilter();
        // Only this action is registered, and onReceive checks it again before reloading.
        filter.addAction("SAVEMESSAGES");

        localBroadcastManager.registerReceiver(myBroadCastReceiver, filter);
    }

    class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("SAVEMESSAGES")) {
                    // Rereads the whole table, merges it into the map, then rebuilds the list.
                    initData();
                }
            }
        }
    }
}
