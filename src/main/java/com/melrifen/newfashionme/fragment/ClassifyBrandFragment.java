/*
 * Lists every brand from the local database sorted by pinyin, with a letter side bar for jumping
 * to a section. On creation it reads the saved brand stand time and asks AppIntentService for the
 * brand list. The list is filled only when a Brand event arrives on the main thread, and that
 * event reloads every brand from the DAO. A tap either posts a MiniClassifyEvent with the brand's
 * name and id, when the fragment was opened with isFrom set to AddWearFragment, or opens
 * ItemListActivity for that brand.
 */
package com.melrifen.newfashionme.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.ItemListActivity;
import com.melrifen.newfashionme.adapter.ClassifyBrandListviewAdapter;
import com.melrifen.newfashionme.eventbus.MiniClassifyEvent;
import com.melrifen.newfashionme.model.Brand;
import com.melrifen.newfashionme.model.BrandDao;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.sidebar.PinyinComparator;
import com.melrifen.newfashionme.view.sidebar.SideBar;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * @Description 品牌界面
 */

public class ClassifyBrandFragment extends LazyFragment {

    private static final String TAG = "ClassifyBrandFragment";
    private ListView listView;
    private ClassifyBrandListviewAdapter adapter;
    private BrandDao brandDao;
    private List<Brand> brandList;
    private boolean isFromAddFragment;

    private SideBar sideBar;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.classify_fragment);
        EventBus.getDefault().register(this);
        // isFromAddFragment stays false unless the arguments carry isFrom equal to
        // AddWearFragment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String isFrom = bundle.getString("isFrom");
            if ("AddWearFragment".equals(isFrom)) {
                isFromAddFragment = true;
            }
        } else {
            isFromAddFragment = false;
        }

        brandDao = DaoHelper.getDaoSession().getBrandDao();
        listView = (ListView) findViewById(R.id.classify_listview);
        sideBar = (SideBar) findViewById(R.id.classify_sidebar);

        sideBar.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // getDimension returns pixels as a float, and the cast truncates it to whole pixels.
        params.width = (int) getResources().getDimension(R.dimen.x298);
        listView.setLayoutParams(params);

        // 滚动条不显示
        listView.setVerticalScrollBarEnabled(false);
        //从sharePreference中读取stand_time
        String stand_time = FashionApplication.sharedUtils.readString("brand_stand_time");
        // A missing stored time becomes an empty string before it is passed to the service.
        if (stand_time == null) {
            stand_time = "";
        }
        AppIntentService.startActionGetBrandList(getActivity(), stand_time);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // the brand list may not be loaded yet
                if (adapter == null) {
                    return;
                }
                // Jumps to the first brand for the touched letter; -1 means the adapter found
                // none, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Until the first Brand event brandList is null and taps are ignored. Position
                // indexes brandList directly because the adapter was built from the same list.
                if (brandList != null) {
                    Brand brand = brandList.get(position);

                    if (isFromAddFragment) {
                        MiniClassifyEvent miniClassifyEvent = new MiniClassifyEvent();
                        miniClassifyEvent.setTitle(brand.getBrandName());
                        miniClassifyEvent.setIsFromBrand(true);
                        // The brand id is sent as a string, as it is for ItemListActivity below.
                        miniClassifyEvent.setBrandId("" + brand.getBrandId());
                        EventBus.getDefault().post(miniClassifyEvent);
                    } else {
                        Long brandId = brand.getBrandId();
                        String brandName = brand.getBrandName();
                        String extra = "brand";

                        Intent intent = new Intent(getActivity(), ItemListActivity.class);
                        intent.putExtra("BrandId", "" + brandId);
                        intent.putExtra("BrandName", brandName);
                        intent.putExtra("TYPE", extra);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * The event's own brand is not used. Any Brand event reloads every brand, sorts them by pinyin
     * and replaces the adapter.
     */
    public void onEventMainThread(Brand brand) {
        brandList = brandDao.loadAll();
        Collections.sort(brandList, new PinyinComparator());
        adapter = new ClassifyBrandListviewAdapter(brandList, getActivity());
        listView.setAdapter(adapter);
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }


    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Pairs with the registration in onCreateViewLazy, so no Brand event updates a destroyed
        // view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
