/*
 * Shows the item categories under one root node as a two-level grid that is lazily created from a
 * local greenDAO table. The TYPE argument picks the root node, and loadData sorts that node's rows
 * and groups them by parentId into dataMap. The first row of each group goes into showList, which
 * fills the top-level grid. Tapping a top-level cell swaps the grid to that group's rows. Every
 * tap posts the shared clothesClassifyEvent on the default EventBus. When the table has no rows, a
 * service fetch is started, and a later ItemCategory event on the bus makes the fragment load
 * again.
 */
package com.melrifen.newfashionme.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.LayoutCategoryAdapter;
import com.melrifen.newfashionme.eventbus.EditClothesClassifyEvent;
import com.melrifen.newfashionme.model.ItemCategory;
import com.melrifen.newfashionme.model.ItemCategoryDao;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.DaoHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowClassifyFragment extends LazyFragment{

    public GridView mGridView;
    /**
     * Rows of the tapped group, shown in adapter mode 2; grid position p maps to index p-1 here
     * because position 0 returns to the top level.
     */
    public List<ItemCategory> sonShowList;
    /**
     * First row of each parentId group, in ascending sort order, shown in adapter mode 1.
     */
    public List<ItemCategory> showList;
    public List<ItemCategory> dataList;
    /**
     * parentId to all rows with that parent, each list already in ascending sort order.
     */
    private Map<Integer, ArrayList<ItemCategory>> dataMap;
    private ItemCategoryDao itemCategoryDao;
    private LayoutCategoryAdapter mAdapter;
    private ItemCategory selectItemCategory;
    private SortComparator sortComparator;
    /**
     * One instance is mutated and re-posted on every tap rather than a new event per tap.
     */
    private EditClothesClassifyEvent clothesClassifyEvent;
    private int type = -1;
    /**
     * True while the grid shows showList, false while it shows a group's rows.
     */
    public boolean isFirst=true;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState){
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_shangyixia);
        mGridView = (GridView) findViewById(R.id.shangyixia_gridview);
        // An ARGB value of 0x000000 has alpha zero, so the pressed or selected highlight is fully
        // transparent.
        mGridView.setSelector(new ColorDrawable(0x000000));
        itemCategoryDao = DaoHelper.getDaoSession().getItemCategoryDao();
        dataMap = new HashMap<>();
        showList = new ArrayList<ItemCategory>();
        sortComparator = new SortComparator();
        clothesClassifyEvent = new EditClothesClassifyEvent();
        // Registration lets onEventMainThread reload the grid; it is undone in onDestroyViewLazy.
        EventBus.getDefault().register(this);

        //获取类型
        type = getArguments().getInt("TYPE");
        loadData();

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override public void onItemClick(AdapterView<?> av,View arg1,
                                              int position,long arg3){
                // For example, tapping top cell 2 takes showList[2], loads its parentId's list,
                // and flags the event as first-level before switching to child mode.
                if(isFirst){
                    selectItemCategory = showList.get(position);
                    // The tapped row was the first one added under its parentId, so its own group
                    // is never missing here.
                    sonShowList=dataMap.get(selectItemCategory.getParentId());
                    mAdapter = new LayoutCategoryAdapter(getActivity(), sonShowList, 2);
                    mGridView.setAdapter(mAdapter);
                    clothesClassifyEvent.setIsFirst(isFirst);
                    isFirst = false;
                }else{
                    if(position==0){
                        resetView();
                    }else{
                        // Position 3 selects sonShowList[2], since position 0 is the return-to-top
                        // cell.
                        selectItemCategory = sonShowList.get(position-1);
                        clothesClassifyEvent.setIsFirst(isFirst);
                    }

                }
                // The event is posted for every tap, including position 0, which resends the
                // category selected last.
                clothesClassifyEvent.setItemCategory(selectItemCategory);
                EventBus.getDefault().post(clothesClassifyEvent);
            }
        });
    }

    @Override
    protected void onDestroyViewLazy(){
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    private void loadData(){
        // TYPE 0, 1 and 2 query root nodes 1, 2 and 3; any other value leaves dataList unchanged,
        // so a first load falls to the fetch branch.
        switch(type){
            case 0:
                dataList = itemCategoryDao.queryBuilder().where(ItemCategoryDao.Properties.RootNodeId.eq(1)).build().list();
                break;
            case 1:
                dataList = itemCategoryDao.queryBuilder().where(ItemCategoryDao.Properties.RootNodeId.eq(2)).build().list();
                break;
            case 2:
                dataList = itemCategoryDao.queryBuilder().where(ItemCategoryDao.Properties.RootNodeId.eq(3)).build().list();
                break;
            default:
                break;

        }
        if(dataList != null && dataList.size() > 0){
            //排序
            Collections.sort(dataList,sortComparator);
            dataMap.clear();
            showList.clear();
            for(ItemCategory itemCategoryTmp : dataList){
                Integer parentId = itemCategoryTmp.getParentId();
                // The first row seen for a parentId starts a new list and becomes that group's
                // entry in showList; later rows only join the list.
                if(dataMap.keySet().contains(parentId)){
                    dataMap.get(parentId).add(itemCategoryTmp);
                }else{
                    ArrayList<ItemCategory> list = new ArrayList<ItemCategory>();
                    list.add(itemCategoryTmp);
                    showList.add(itemCategoryTmp);
                    dataMap.put(parentId, list);
                }
            }
            mAdapter = new LayoutCategoryAdapter(getActivity(), showList, 1);
            mGridView.setAdapter(mAdapter);
            // A reload always returns the grid to the top level.
            isFirst = true;

        }else{
            String stand_time = FashionApplication.sharedUtils.readString("classify_stand_time");
            // readString can give null when nothing is stored, and the service is then passed an
            // empty string instead.
            if(stand_time == null){
                stand_time = "";
            }
            // The grid is left as it is; it is filled after an ItemCategory event arrives and
            // calls loadData again.
            AppIntentService.startActionGetCategoryList(getActivity(), stand_time);
        }

    }


    /**
     * 刷新页面
     */
    public void resetView(){
        // Rebuilds the top-level adapter from showList without querying the table again.
        mAdapter = new LayoutCategoryAdapter(getActivity(), showList, 1);
        mGridView.setAdapter(mAdapter);
        isFirst=true;
    }




    /**
     * Every ItemCategory posted on the default bus triggers a full reload on the main thread; the
     * posted value itself is not read.
     */
    public void onEventMainThread(ItemCategory itemCategory){
        loadData();
    }


    /**sort从小到大排序
     */
    class SortComparator implements Comparator<ItemCategory>{

        /**
         * Ascending order by sort value; compareTo is called on the left value, so sort values
         * must be non-null.
         */
        @Override public int compare(ItemCategory lhs,ItemCategory rhs){
            return lhs.getSort().compareTo(rhs.getSort());
        }
    }

}
