/*
 * Lets the user enter or edit an address and posts it to the server. The address is a name, a
 * phone number, a detail line, and a province, city and county picked from a region dialog.
 * onCreate binds the views, then initData creates the region containers and prefills the form from
 * the first locally stored address. parseCityData then loads the bundled region JSON, and
 * classifyCity groups it into province, city and county lookups that chooseCity hands to the
 * picker dialog. The save button checks the phone number and the required fields before
 * saveAddress sends the form. Cancel and back both ask for confirmation before the screen closes.
 */
package com.melrifen.newfashionme.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Address;
import com.melrifen.newfashionme.model.AddressDao;
import com.melrifen.newfashionme.model.City;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.dialog.ChangeAddressDialog;
import com.melrifen.newfashionme.view.dialog.ConfirmDialog;
import com.melrifen.newfashionme.view.dialog.MyAlertDialog;
import com.melrifen.newfashionme.volley.MyGson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddAddressActivity";
    @Bind(R.id.address_edit_phone)
    EditText address_edit_phone;
    @Bind(R.id.address_edit_name)
    EditText address_edit_name;
    @Bind(R.id.address_edit_detail)
    EditText address_edit_detail;
    @Bind(R.id.address_text)
    TextView address_text;
    @Bind(R.id.address_ly_wheel)
    LinearLayout address_ly_wheel;
    @Bind(R.id.address_cancel)
    TextView address_cancel;
    @Bind(R.id.address_title)
    TextView address_title;
    @Bind(R.id.address_save)
    TextView address_save;

    /**
     * Created on first use and reused for later quit requests.
     */
    private ConfirmDialog quitDialog;

    /**
     * Region names come from the picker or from the stored address; all three must be non-empty to
     * save.
     */
    private String mProvice;//省
    private String mCity;// 市
    private String mCounty;// 区

    private List<Address> addressList;
    private AddressDao addressDao;
    private List<City> cities;
    /**
     * Regions whose parent id is 1, in source order. chooseCity casts this list to ArrayList, so
     * it must stay an ArrayList.
     */
    private List<City> proviceList;
    /**
     * Province names, in the same order as proviceList.
     */
    private List<String> proviceStrList;
    /**
     * Maps a province's region id to its child cities.
     */
    private Map<Integer, List<City>> cityListMap;
    /**
     * Maps a city's region id to its child counties; the key is the city id, not the province id.
     */
    private Map<Integer, List<City>> countyListMap;

    private String takedUserName;
    private String addressDetail;
    private String telephone;
    private Address address;
    private MyAlertDialog myAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binding must come before initData, which writes the stored address into these views.
        ButterKnife.bind(this);
        // initData creates the lists and maps that parseCityData fills, so these two calls cannot
        // be swapped.
        initData();
        parseCityData();
        address_ly_wheel.setOnClickListener(this);
        address_cancel.setOnClickListener(this);
        address_save.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Every request on this screen is queued under TAG, so this call targets the save and
        // region requests made here.
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_ly_wheel:
                chooseCity();
                break;
            case R.id.address_cancel:
                showQuitDialog();
                break;
            case R.id.address_save:
                takedUserName = address_edit_name.getText().toString();
                telephone = address_edit_phone.getText().toString();
                addressDetail = address_edit_detail.getText().toString();
                // The phone number must be exactly 11 characters. This check runs before the
                // completeness test, so an empty phone number gets the phone error rather than the
                // incomplete-information one.
                int len = telephone.length();
                if (len != 11) {
                    myAlertDialog.setContent("手机号码输入有误!");
                    myAlertDialog.setIcon(R.drawable.icon_wrong);
                    myAlertDialog.show();
                    return;
                }

                // Region fields are set only by the picker callback or by a stored address, so a
                // new address needs a region picked first.
                if (TextUtils.isEmpty(takedUserName) || TextUtils.isEmpty(telephone)
                        || TextUtils.isEmpty(addressDetail) || TextUtils.isEmpty(mProvice)
                        || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mCounty)) {
                    myAlertDialog.setContent("信息不完整!");
                    myAlertDialog.setIcon(R.drawable.icon_wrong);
                    myAlertDialog.show();
                    return;
                }
                saveAddress();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press opens the dialog, and that event is consumed. Key
        // repeats and other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showQuitDialog();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void showQuitDialog() {
        // The listener is set again on every show, replacing the previous one.
        if (quitDialog == null) {
            quitDialog = new ConfirmDialog(this);
        }
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.show();
        quitDialog.setDialogOnclickListener(new ConfirmDialog.DialogOnclickListener() {
            @Override
            public void onOkClick() {
                AddAddressActivity.this.finish();
            }

            @Override
            public void onQuitClick() {
                AddAddressActivity.this.quitDialog.dismiss();
            }
        });
    }

    /**
     * Loads every stored address but prefills only the first. With none stored, the form stays
     * empty and the region fields stay null. myAlertDialog is created here, and onClick relies on
     * it.
     */
    private void initData() {
        proviceList = new ArrayList<City>();
        proviceStrList = new ArrayList<String>();
        cityListMap = new HashMap<Integer, List<City>>();
        countyListMap = new HashMap<Integer, List<City>>();
        addressDao = DaoHelper.getDaoSession().getAddressDao();
        addressList = addressDao.loadAll();
        myAlertDialog = new MyAlertDialog(this, true);
        if (addressList != null && addressList.size() > 0) {
            address = addressList.get(0);
        }
        if (address != null) {
            address_edit_name.setText(address.getTakedUserName());
            address_edit_phone.setText(address.getTakedUserPhone());
            address_edit_detail.setText(address.getAddress());
            // Joins the three region names with spaces, so "A", "B" and "C" give "A B C".
            String citys = address.getProvince() + " " + address.getCity() + " " + address.getCounty();
            if (!"".equals(citys)) {
                address_text.setText(citys);
                address_text.setTextColor(getResources().getColor(R.color.title_color));
            } else {
                address_text.setText(getResources().getString(R.string.choose_city));
                address_text.setTextColor(Color.parseColor("#C1C1C1"));
            }
            mProvice = address.getProvince();
            mCity = address.getCity();
            mCounty = address.getCounty();
        }
    }

    /**
     * Sends the form as POST parameters with OAuth headers from AppUtils and with caching turned
     * off. On success the keyboard is hidden and the screen closes; on an error the screen stays
     * open.
     */
    private void saveAddress() {
        String url = Urls.BASE_HOST + "addUserAddress";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                closeKeyboard(address_edit_detail);
                AddAddressActivity.this.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        // Appending "" turns the id into its string form for the parameter map.
        params.put("userId", AppUtils.getUserId() + "");
        params.put("takedUserName", takedUserName);
        params.put("telephone", telephone);
        params.put("address", addressDetail);
        params.put("province", mProvice);
        params.put("city", mCity);
        params.put("county", mCounty);
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setParams(params);
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * 从网络获取城市列表
     */
    private void getCityList() {
        // Expects a JSON object whose "data" array holds the regions. A JSONException is printed,
        // and nothing is classified.
        String url = Urls.BASE_HOST + "getRegionOfCN?userId=" + AppUtils.getUserId();
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray array = json.getJSONArray("data");
                    cities = MyGson.getInstance().fromJson(array.toString(), new TypeToken<List<City>>() {
                    }.getType());
                    if (cities != null) {
                        classifyCity(cities);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);

    }

    /**
     * 通过本地获取城市列表
     */
    private void parseCityData() {
        // Reads the raw region resource into memory in 1024-byte chunks and decodes it with the
        // platform default charset. jsonData is assigned only after the whole stream has been
        // read. Any IOException therefore leaves it empty, no regions are parsed, and the picker
        // gets empty lookups.
        InputStream inputStream = null;
        ByteArrayOutputStream output = null;
        String jsonData = "";
        try {
            byte[] buffer = new byte[1024];
            int len;
            inputStream = getResources().openRawResource(com.melrifen.newfashionme.R.raw.region);
            output = new ByteArrayOutputStream();
            while ((len = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            jsonData = output.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // With no data read, parsing is skipped and the lookups stay empty.
        if (!"".equals(jsonData)) {
            cities = MyGson.getInstance().fromJson(jsonData, new TypeToken<List<City>>() {
            }.getType());
            if (cities != null && cities.size() > 0) {
                classifyCity(cities);
            }
        }
    }

    private void chooseCity() {
        // A new dialog is built on each tap from the lookups that classifyCity filled.
        ChangeAddressDialog mChangeAddressDialog = new ChangeAddressDialog(this,
                (ArrayList) proviceList, cityListMap, countyListMap);
        mChangeAddressDialog.show();
        mChangeAddressDialog.setAddresskListener(new ChangeAddressDialog.OnAddressCListener() {
            @Override
            public void onClick(String provice, String city, String county) {
                // Stores the picked names for saving. An empty province name puts back the grey
                // hint text.
                mProvice = provice;
                mCity = city;
                mCounty = county;
                String citys = provice + " " + city + " " + county;
                if (!"".equals(provice)) {
                    address_text.setText(citys);
                    address_text.setTextColor(getResources().getColor(R.color.title_color));
                } else {
                    address_text.setText(getResources().getString(R.string.choose_city));
                    address_text.setTextColor(Color.parseColor("#C1C1C1"));
                }
            }
        });
    }

    /**
     * Makes three nested passes over the full list. The first picks provinces (parent id 1); then,
     * for each province, it collects its cities, and for each city, its counties. For example,
     * province 2, city 30 with parent 2, and county 300 with parent 30 give cityListMap {2=[30]}
     * and countyListMap {30=[300]}. A city with no children still gets an empty county list.
     */
    private void classifyCity(List<City> cities) {
        for (City city : cities) {
            if (city.getParentId().intValue() == 1) {
                proviceList.add(city);
            }
        }
        for (City provice : proviceList) {
            proviceStrList.add(provice.getRegionName());
            List<City> cityList = new ArrayList<City>();
            for (City city : cities) {
                // intValue compares the numeric values. Comparing the boxed Integer objects with
                // == would compare references, and that fails for ids outside the small cached
                // range.
                if (provice.getRegionId().intValue() == city.getParentId().intValue()) {
                    cityList.add(city);
                    List<City> countyList = new ArrayList<City>();
                    for (City county : cities) {
                        if (county.getParentId().intValue() == city.getRegionId().intValue()) {
                            countyList.add(county);
                        }
                    }
                    countyListMap.put(city.getRegionId(), countyList);
                }
            }
            cityListMap.put(provice.getRegionId(), cityList);
        }
    }

    //关闭键盘事件
    public void closeKeyboard(View view) {
        // Hides the soft keyboard shown for the view's window. The save callback calls this before
        // closing the screen.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
