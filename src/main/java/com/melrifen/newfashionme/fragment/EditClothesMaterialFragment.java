/*
 * Serves one of two pickers, chosen by the "type" argument. "Material" fetches a material list for
 * an item category from the server. "Brand" shows brands from the local database, and that list is
 * rebuilt whenever a Brand event arrives after AppIntentService is asked for the brand list. A
 * search box filters the current list by name or by its CharacterParser spelling, re-sorts it and
 * hands it to the adapter. Tapping a row returns its id and name to the host activity as RESULT_OK
 * and finishes it. A global-layout listener compares the visible frame against its first
 * measurement to detect the keyboard and posts Integer heights on the EventBus.
 */
package com.melrifen.newfashionme.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.EditClothesActivity;
import com.melrifen.newfashionme.adapter.EditClothesBrandAdapter;
import com.melrifen.newfashionme.adapter.EditClothesMaterialAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Brand;
import com.melrifen.newfashionme.model.BrandDao;
import com.melrifen.newfashionme.model.Material;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.sidebar.CharacterParser;
import com.melrifen.newfashionme.view.sidebar.MyEditText;
import com.melrifen.newfashionme.view.sidebar.PinyinComparator;
import com.melrifen.newfashionme.view.sidebar.SideBar;
import com.melrifen.newfashionme.volley.MyGson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditClothesMaterialFragment extends LazyFragment {
    private static final String TAG = "EditClothesMaterialFragment";

    private ListView mListView;
    private TextView searchResult;
    private SideBar mSideBar;
    private MyEditText mEditText;
    private CharacterParser characterParser;
    private EditClothesMaterialAdapter materialAdapter;
    private EditClothesBrandAdapter brandAdapter;
    private List<Material> materialList;
    private List<Brand> brandList;
    private BrandDao brandDao;

    private LinearLayout container;
    private LinearLayout rootView;//根布局
    private LinearLayout lySearchInput;

    /**
     * Only one of the two comparators is created, depending on type; the other stays null.
     */
    private SortComparator sortComparator;
    private PinyinComparator pinyinComparator;

    /**
     * Sent as query parameters in getMaterialData; nothing shown here changes them, so only page 1
     * of 30 items is requested.
     */
    private int pageNum = 1;
    private int pageSize = 30;
    private int itemCategoryId;

    /**
     * isPost and isPost2 alternate so that each keyboard show or hide posts exactly one height,
     * even though layout passes repeat.
     */
    private boolean isPost;
    private boolean isPost2;

    /**
     * Bottom of the visible window frame on the first layout pass, used as the no-keyboard
     * baseline.
     */
    private int bottomHeight;
    /**
     * Root view height on the first layout pass, posted again when the keyboard hides.
     */
    private int oldHeight;
    private boolean isFirst = true;

    private String type;
    /**
     * materialId and brandId are handed to the adapters along with their lists.
     */
    private int materialId;
    private long brandId;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_edit_clothes_material);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The EventBus registration only happens for "Brand" in initData, so unregistering is
        // limited to the same case.
        if ("Brand".equals(type)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops any pending material request tagged with TAG so its callback does not run after
        // the fragment is gone.
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }


    /**
     * EventBus delivers posted Brand objects here on the main thread; the whole table is reloaded
     * and a new adapter replaces the old one, so any text in the search box is not reapplied.
     */
    public void onEventMainThread(Brand brand) {
        brandList = brandDao.loadAll();
        setupBrandView();
    }


    private void initData() {
        brandDao = DaoHelper.getDaoSession().getBrandDao();
        type = getArguments().getString("type");

        characterParser = CharacterParser.getInstance();
        if ("Material".equals(type)) {
            sortComparator = new SortComparator();
            // Defaults are category 1 and material id 0 when the arguments are missing.
            itemCategoryId = getArguments().getInt("itemCategoryId",1);
            materialId = getArguments().getInt("materialId",0);
            mEditText.setHint("输入要查找的材质");
            getMaterialData();
        } else if ("Brand".equals(type)) {
            pinyinComparator = new PinyinComparator();
            brandId = getArguments().getLong("brandId",0L);
            mEditText.setHint("输入要查找的品牌");
            EventBus.getDefault().register(this);
            String stand_time = FashionApplication.sharedUtils.readString("brand_stand_time");
            // A missing saved "brand_stand_time" is sent to the service as an empty string rather
            // than null.
            if (stand_time == null) {
                stand_time = "";
            }
            // Results arrive later through onEventMainThread; until then brandAdapter is null and
            // filterBrandData returns early.
            AppIntentService.startActionGetBrandList(getActivity(), stand_time);
        }
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.material_listview);
        mEditText = (MyEditText) findViewById(R.id.search_edittext);
        container = (LinearLayout) findViewById(R.id.material_container);
        searchResult = (TextView) findViewById(R.id.search_result);

        rootView = (LinearLayout) findViewById(R.id.material_root_view);
        lySearchInput = (LinearLayout) findViewById(R.id.ly_search);


        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, so the search action below only repeats the filter
                // and hides the keyboard.
                if ("Material".equals(type)) {
                    filterMaterialData(s.toString());
                } else if ("Brand".equals(type)) {
                    filterBrandData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchTxt = mEditText.getText().toString();
                    if (!TextUtils.isEmpty(searchTxt)) {
                        hideSoftInput(mEditText.getWindowToken());
                        if ("Material".equals(type)) {
                            filterMaterialData(searchTxt);
                        } else if ("Brand".equals(type)) {
                            filterBrandData(searchTxt);
                        }
                    }
                }
                // Returning false lets the editor's default handling for the action still run.
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("Material".equals(type)) {
                    // Positions index the list currently shown, and the chosen id and name are
                    // returned to the caller before it finishes.
                    Material material = (Material) materialAdapter.getItem(position);
                    Intent materialIntent = new Intent(getActivity(), EditClothesActivity.class);
                    materialIntent.putExtra("materialId", material.getMaterialId());
                    materialIntent.putExtra("materialName", material.getMaterialName());
                    getActivity().setResult(Activity.RESULT_OK, materialIntent);
                    getActivity().finish();
                } else if ("Brand".equals(type)) {
                    // Same flow as materials: the position indexes the brand list currently shown
                    // by the adapter.
                    Brand brand = (Brand) brandAdapter.getItem(position);
                    Intent brandIntent = new Intent(getActivity(), EditClothesActivity.class);
                    brandIntent.putExtra("brandId", brand.getBrandId());
                    brandIntent.putExtra("brandName", brand.getBrandName());
                    getActivity().setResult(Activity.RESULT_OK, brandIntent);
                    getActivity().finish();
                }

            }
        });


        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Fills r with the part of the window not covered by system UI such as the soft
                // keyboard.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                // 阻止键盘弹出时改变布局函数多次执行
                int height = r.bottom;
                // The first pass only records the baselines and posts nothing.
                if (isFirst) {
                    bottomHeight = height;
                    oldHeight = screenHeight;
                    isFirst = false;
                } else {
                    // 2. 键盘弹出
                    if (bottomHeight > height) {
                        if (!isPost) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lySearchInput.getLayoutParams();
                            // The posted value is the drop in frame bottom plus the search bar
                            // height; for example a baseline of 1920, a current bottom of 1200 and
                            // a bar height of 120 give 840.
                            EventBus.getDefault().post(new Integer(bottomHeight - height + params.height));
                            // When that sum exceeds the first root height, the search bar is
                            // shifted 20 px down over 100 ms and held there.
                            if (bottomHeight - height + params.height > oldHeight) {
                                TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 20);
                                animation.setDuration(100);
                                animation.setFillAfter(true);
                                lySearchInput.setAnimation(animation);
                            }
                            // Blocks further posts while the keyboard stays up, and re-arms the
                            // hide branch.
                            isPost = true;
                            isPost2 = false;
                        }
                    }
                    // 3. 键盘是否隐藏
                    else {
                        if (!isPost2) {
                            lySearchInput.clearAnimation();
                            // On hide the bar animation is cleared and the first root height is
                            // posted back.
                            EventBus.getDefault().post(new Integer(oldHeight));
                            isPost2 = true;
                            isPost = false;
                        }
                    }
                }
            }
        });
    }

    private void setupMaterialView() {
        // A new adapter is built on every call instead of updating the old one.
        materialAdapter = new EditClothesMaterialAdapter(getActivity(), materialList,materialId);
        mListView.setAdapter(materialAdapter);
    }

    private void setupBrandView() {
        brandAdapter = new EditClothesBrandAdapter(getActivity(), brandList,brandId);
        mListView.setAdapter(brandAdapter);
    }

    private void filterMaterialData(String filterStr) {
        // Returns early until the server response has arrived and the adapter exists.
        if (materialList == null || materialAdapter == null) {
            return;
        }
        List<Material> filterDateList = new ArrayList<Material>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter uses materialList itself, so the sort below reorders the stored list
            // in place.
            filterDateList = materialList;
            searchResult.setVisibility(View.GONE);
        } else {
            searchResult.setVisibility(View.VISIBLE);
            filterDateList.clear();
            for (Material material : materialList) {
                String name = material.getMaterialName();
                // A material matches when the text occurs anywhere in its name, or when its
                // spelling, as produced or upper-cased, starts with the text exactly as typed.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())
                        || characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(material);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, sortComparator);
        materialAdapter.updateListView(filterDateList);
    }

    private void filterBrandData(String filterStr) {
        if (brandList == null || brandAdapter == null) {
            return;
        }
        List<Brand> filterDateList = new ArrayList<Brand>();

        if (TextUtils.isEmpty(filterStr)) {
            // As with materials, an empty filter sorts brandList itself in place.
            filterDateList = brandList;
            searchResult.setVisibility(View.GONE);
        } else {
            searchResult.setVisibility(View.VISIBLE);
            filterDateList.clear();
            for (Brand brand : brandList) {
                String name = brand.getBrandName();
                // Brands match only on a case-insensitive prefix of the spelling, with both sides
                // upper-cased.
                if (characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(brand);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        brandAdapter.updateListView(filterDateList);
    }

    /**
     * Orders materials by plain String comparison of their first-character values.
     */
    class SortComparator implements Comparator<Material> {
        @Override
        public int compare(Material lhs, Material rhs) {
            return lhs.getFirstCharacter().compareTo(rhs.getFirstCharacter());
        }
    }

    private void getMaterialData() {
        // The category, page number and page size are all passed as query parameters.
        String url = Urls.BASE_HOST + "getMaterialListByItemCategoryId?itemCategoryId=" + itemCategoryId + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
        StringRequest request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects a JSON object whose "data" array Gson turns into Material
                            // objects; the adapter is built only after that parse succeeds.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            String jsonStr = jsonArray.toString();
                            materialList = MyGson.getInstance().fromJson(jsonStr,
                                    new TypeToken<List<Material>>() {
                                    }.getType()
                            );
                            setupMaterialView();

                        } catch (JSONException e) {
                            // On a parse failure materialList stays null, so the list stays empty
                            // and filtering does nothing.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors are ignored, which also leaves the material list empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );

        // Sent with OAuth headers, kept out of the cache, and tagged so onDestroy can cancel it.
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private void hideSoftInput(IBinder token) {
        // A null token means the view has no window, so there is no keyboard to hide.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
