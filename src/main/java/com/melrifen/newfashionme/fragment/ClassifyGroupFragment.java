/*
 * Shows clothing categories grouped by their parent category. On lazy creation it registers for
 * EventBus events, reads whether it was opened from the add-wear screen, and asks AppIntentService
 * to fetch categories changed since a stored time. When an ItemCategory event arrives on the main
 * thread, it reloads every category from the DAO, groups them by parentId into dataMap, and lists
 * one entry per group in showList. Tapping an entry sends that whole group on: it posts a
 * MiniClassifyEvent when opened from the add-wear screen, and otherwise opens
 * ClassifyGroupDetailActivity.
 */
package com.melrifen.newfashionme.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.ClassifyGroupDetailActivity;
import com.melrifen.newfashionme.adapter.ClassifyListviewAdapter;
import com.melrifen.newfashionme.eventbus.MiniClassifyEvent;
import com.melrifen.newfashionme.model.ItemCategory;
import com.melrifen.newfashionme.model.ItemCategoryDao;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.sidebar.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * app分类-组分类界面
 */
public class ClassifyGroupFragment extends LazyFragment {

    private static final String TAG = ClassifyGroupFragment.class.getSimpleName();
    private List<ItemCategory> dataList;  //所有的item
    /**
     * Set to true only when the "isFrom" argument equals "AddWearFragment". It decides what a list
     * tap does.
     */
    private boolean isFromAddFragment;  //默认false
    private ItemCategoryDao itemCategoryDao;
    private ListView listView;
    private SideBar sideBar;
    /**
     * Holds the first category met for each parentId, in DAO load order. It is rebuilt on every
     * event, and list positions index into it.
     */
    private List<ItemCategory> showList;  //准备在listview中显示的内容
    /**
     * Maps each parentId to all of its categories, so a tap on one showList entry can find its
     * whole group.
     */
    private Map<Integer, ArrayList<ItemCategory>> dataMap; //分类好的数据，待listview点击对其进行查询

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.classify_fragment);
        // The guard avoids registering twice if the view is created again, because unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments(); //从activity传递过来的Bundle
        if (bundle != null) {
            String isFrom = bundle.getString("isFrom");
            if ("AddWearFragment".equals(isFrom)) {
                isFromAddFragment = true;
            }

        } else {
            // With no arguments at all, taps open the detail activity.
            isFromAddFragment = false;
        }

        itemCategoryDao = DaoHelper.getDaoSession().getItemCategoryDao();
        listView = (ListView) findViewById(R.id.classify_listview);
        sideBar = (SideBar) findViewById(R.id.classify_sidebar);
        showList = new ArrayList<>();
        dataMap = new HashMap<>();
        //记录startTime,获取最近更新的分类
        String stand_time = FashionApplication.sharedUtils.readString("classify_stand_time");
        if (stand_time == null) {
            stand_time = "";
        }
        // The result comes back as an ItemCategory event handled by onEventMainThread, not as a
        // return value.
        AppIntentService.startActionGetCategoryList(getActivity(), stand_time);
    }

    //从服务端获取数据成功后，发送的eventbus消息
    public void onEventMainThread(final ItemCategory itemCategory) {
        // The event's code only decides whether notifyDataSetChanged is called. The data itself
        // always comes from a full reload from the DAO.
        String code = itemCategory.getCode();

        // Both collections are cleared before the rebuild, so repeated events do not duplicate
        // groups.
        showList.clear();
        dataMap.clear();
        dataList = itemCategoryDao.loadAll();
        if (dataList != null && dataList.size() > 0) {
            ItemCategory itemCategoryTmp = null;
            for (int i = 0; i < dataList.size(); i++) {
                itemCategoryTmp = dataList.get(i);
                Integer parentId = itemCategoryTmp.getParentId();
                // Example: A(parent 1), B(parent 2), C(parent 1) gives dataMap {1:[A,C], 2:[B]}
                // and showList [A,B].
                if (dataMap.keySet().contains(parentId)) {
                    dataMap.get(parentId).add(itemCategoryTmp);
                } else {
                    ArrayList<ItemCategory> itemCategoryArrayList = new ArrayList<>();
                    itemCategoryArrayList.add(itemCategoryTmp);
                    showList.add(itemCategoryTmp);
                    dataMap.put(parentId, itemCategoryArrayList);
                }
            }
        }
        // A new adapter is built and set on every event, wrapping the freshly rebuilt showList.
        final ClassifyListviewAdapter adapter = new ClassifyListviewAdapter(showList, getActivity(), 1);
        listView.setAdapter(adapter);
        if ("update".equals(code)) {  //有更新的
            adapter.notifyDataSetChanged();
        }

        //listview单击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes showList. The local dataList hides the field and holds only
                // the tapped entry's group.
                ItemCategory itemCategory = showList.get(position);
                ArrayList<ItemCategory> dataList = dataMap.get(itemCategory.getParentId());

                if (isFromAddFragment) { //来自添加衣服页面
                    MiniClassifyEvent miniClassifyEvent = new MiniClassifyEvent();
                    miniClassifyEvent.setCategoryId(itemCategory.getCategoryId());
                    miniClassifyEvent.setDataList(dataList);
                    // The title joins the parent's name and English name with a single space. The
                    // detail intent below uses the same format.
                    miniClassifyEvent.setTitle(itemCategory.getParentName() + " " + itemCategory.getParentEnName());
                    EventBus.getDefault().post(miniClassifyEvent);

                } else { //来自app分类页面
                    Intent intent = new Intent(getActivity(), ClassifyGroupDetailActivity.class);
                    intent.putExtra("DATA", dataList);
                    intent.putExtra("categoryId", itemCategory.getCategoryId());
                    intent.putExtra("parentName", itemCategory.getParentName()+" "+itemCategory.getParentEnName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the guarded registration in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
    }
}
