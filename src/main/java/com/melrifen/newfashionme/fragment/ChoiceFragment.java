/*
 * Shows a waterfall list of item groups with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped group. The layout and adapter are set up lazily, and a delayed handler
 * message hides the progress bar 100 ms later. Loading more starts the AppIntentService request
 * for item groups. The adapter is told to load when a RefreshWaterWallEvent arrives on the main
 * thread, and the onRefresh flag, set by the last pull gesture, decides whether it refreshes or
 * appends. Registration on the EventBus is paired with unregistration in onDestroyViewLazy.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.ItemDetailActivity;
import com.melrifen.newfashionme.activity.LookBookDetailsActivity;
import com.melrifen.newfashionme.adapter.DiscoverAdapter;
import com.melrifen.newfashionme.eventbus.RefreshWaterWallEvent;
import com.melrifen.newfashionme.model.ItemGroup;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.waterfall.internal.PLA_AdapterView;
import com.melrifen.newfashionme.view.waterfall.xlistview.XListView;
import com.melrifen.newfashionme.view.waterfall.xlistview.XListViewFooter;

import de.greenrobot.event.EventBus;

public class ChoiceFragment extends LazyFragment implements XListView.IXListViewListener {

    private static final String TAG = "ChoiceFragment";
    public final static String INTENT_INT_POSITION = "intent_int_position";
    public final static String INTENT_STRING_TABNAME = "intent_String_tabName";


    private int position;
    private TextView textView = null;
    private XListView mXListView = null;
    private DiscoverAdapter mAdapter = null;
    private String tabName;
    /**
     * Set to true by a pull to refresh and to false by a load more. The EventBus handler reads it
     * to choose how the adapter loads.
     */
    private volatile boolean onRefresh = false;
    private ProgressBar progressBar;

    /**
     * Item group type that opens the lookbook screen; every other type opens the item detail
     * screen.
     */
    private static final int LOOKBOOK_TYPE = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Registered here and unregistered in onDestroyViewLazy, so events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        //获取fragment的一个Arguments
        tabName = getArguments().getString(INTENT_STRING_TABNAME);
        // The fragment must be created with arguments, otherwise getArguments returns null and
        // these reads fail.
        position = getArguments().getInt(INTENT_INT_POSITION);
        setContentView(R.layout.fragment_choice);
        progressBar = ((ProgressBar) findViewById(R.id.fragment_mainTab_item_progressBar));
        mXListView = (XListView) findViewById(R.id.list);
        mXListView.setPullLoadEnable(true);
        mAdapter = new DiscoverAdapter(getActivity(), 1, "");
        mXListView.setXListViewListener(this);
        mXListView.setAdapter(mAdapter);
        // Message 1 hides the progress bar after 100 ms, and onDestroyViewLazy removes it if the
        // view goes away first.
        handler.sendEmptyMessageDelayed(1, 100);
        mXListView.setOnItemClickListener(new XListViewOnClickListener());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The same adapter is set again each time the fragment resumes.
        mXListView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        handler.removeMessages(1);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到了EventBus的订阅消息
     */
    public void onEventMainThread(RefreshWaterWallEvent event) {
        if (onRefresh) {
            mAdapter.loadDataRefresh();
        } else {
            mAdapter.loadData();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
        }

    };

    @Override
    public void onRefresh() {
        // A refresh only records the flag, shows the stored refresh time in the header and closes
        // the header; no request is started here.
        onRefresh = true;
        Trace.e(TAG, "onRefresh");
        TextView headerTimeView = mXListView.getmHeaderTimeView();
        String refresh_time = FashionApplication.sharedUtils.readString("refresh_time");
        headerTimeView.setText(refresh_time);
        stopRefresh();
    }

    @Override

    public void onLoadMore() {
        // Starts the background fetch of item groups and clears the refresh flag, so the next
        // RefreshWaterWallEvent makes the adapter append.
        AppIntentService.startActionGetItemGroupList(getActivity(), "");
        onRefresh = false;
        Trace.e(TAG, "onLoadMore");
        stopLoadMore();
    }

    public void stopRefresh() {
        // Resets the list's pull state through its fields and does nothing unless a refresh is in
        // progress.
        if (mXListView.mPullRefreshing == true) {
            mXListView.mPullRefreshing = false;
            mXListView.resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        // Returns the footer to its normal state, but only while a load is in progress.
        if (mXListView.mPullLoading == true) {
            mXListView.mPullLoading = false;
            mXListView.mFooterView.setState(XListViewFooter.STATE_NORMAL);
        }
    }


    class XListViewOnClickListener implements PLA_AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
            // The adapter index is one less than the list position, because the first row belongs
            // to the list header.
            final ItemGroup itemGroup = (ItemGroup) mAdapter.getItem(position - 1);
            int itemGroupType = itemGroup.getItemGroupType();
            Trace.d(TAG, "Des=" + itemGroup.getDes());
            Trace.d(TAG, "position=" + position);
            Trace.d(TAG, "id=" + id);
            // Scales the tapped view from 1.0 to 1.2 about its centre over 150 ms with
            // acceleration.
            ScaleAnimation zoomIn = new ScaleAnimation(1.0f, 1.2f, 1f, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            zoomIn.setInterpolator(new AccelerateInterpolator());
            AnimationSet in = new AnimationSet(true);
            in.addAnimation(zoomIn);
            in.setDuration(150);
            // The detail screen opens only after the animation ends.
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    int itemGroupType = itemGroup.getItemGroupType();
                    long itemGroupId = itemGroup.getItemGroupId();
                    // Type 0 opens the lookbook details and any other type opens the item details;
                    // both screens receive the group id.
                    if (itemGroupType == LOOKBOOK_TYPE) {
                        Intent intent = new Intent(getActivity(), LookBookDetailsActivity.class);
                        intent.putExtra("itemGroupId", itemGroupId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                        intent.putExtra("itemGroupId", itemGroupId);
                        startActivity(intent);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(in);
        }
    }
}
