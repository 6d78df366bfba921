/*
 * Finds which phone contacts are registered users. readPhones scans the contacts provider on a
 * worker thread, normalizes and deduplicates the numbers, and posts the list to handler on the
 * main thread. handleMessage either reports an empty address book or calls getContactsList, which
 * POSTs the numbers with the user id and auth headers and fills the list through ContactsAdapter.
 * Reading starts only once READ_CONTACTS is held, either at once or after the permission result;
 * tvEmpty shows each status message until results arrive. onDestroy drops queued messages and
 * cancels the requests tagged TAG.
 */
package com.melrifen.newfashionme.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.ContactsAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.ContactsItem;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加手机通讯录好友：读出通讯录里的手机号，交给服务器查出其中已注册的用户，
 * 列表每行可以直接关注（ContactsAdapter 里 POST addFollowed）。
 */
public class ContactsActivity extends BaseActivity {

    private static final String TAG = "ContactsActivity";
    private static final int REQUEST_READ_CONTACTS = 1;
    /**
     * The what code the worker thread posts once the numbers are read. It shares the value 1 with
     * the permission request code, but the two are compared in unrelated places.
     */
    private static final int READ_PHONES_DONE = 1;

    private ListView listView;
    private TextView tvEmpty;
    private ContactsAdapter adapter;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch views. isFinishing drops a result that arrives while the screen is closing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == READ_PHONES_DONE && !isFinishing()) {
                @SuppressWarnings("unchecked")
                List<String> phones = (List<String>) msg.obj;
                // readPhones never posts null, but the list is empty when no contact yields digits
                // or when the query failed with SecurityException.
                if (phones == null || phones.isEmpty()) {
                    tvEmpty.setText("通讯录里没有手机号");
                } else {
                    getContactsList(phones);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        listView = (ListView) findViewById(R.id.contacts_listview);
        tvEmpty = (TextView) findViewById(R.id.contacts_empty);
        findViewById(R.id.contacts_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            readPhones();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            // An empty grantResults means the request was interrupted, and it is treated the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readPhones();
            } else {
                tvEmpty.setText("没有读取通讯录的权限");
            }
        }
    }

    /**
     * 在子线程里读通讯录的号码（去掉空格、横线和 +86 前缀，去重）
     */
    private void readPhones() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // LinkedHashSet drops duplicate numbers and keeps first-seen order, so a number
                // stored on several contacts is sent once.
                LinkedHashSet<String> phones = new LinkedHashSet<String>();
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                    while (cursor != null && cursor.moveToNext()) {
                        String phone = normalizePhone(cursor.getString(0));
                        if (!TextUtils.isEmpty(phone)) {
                            phones.add(phone);
                        }
                    }
                } catch (SecurityException e) {
                    Trace.e(TAG, "read contacts: " + e.getMessage());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Posted even when the read failed, so the screen still gets a result, which may
                // be an empty list.
                handler.obtainMessage(READ_PHONES_DONE, new ArrayList<String>(phones)).sendToTarget();
            }
        }).start();
    }

    /**
     * Keeps digits only, then drops a leading country code 86 when exactly 13 digits remain, e.g.
     * "+86 100-0000-0000" → "8610000000000" → "10000000000". An 11-digit number that starts with
     * 86 is kept whole. It returns null for null input and an empty string when there are no
     * digits; readPhones skips both.
     */
    static String normalizePhone(String number) {
        if (number == null) {
            return null;
        }
        String phone = number.replaceAll("[^0-9]", "");
        if (phone.length() == 13 && phone.startsWith("86")) {
            phone = phone.substring(2);
        }
        return phone;
    }

    /**
     * 查询通讯录中已注册的用户，data 为 ContactsItem 数组
     */
    private void getContactsList(List<String> phones) {
        tvEmpty.setText("正在查找好友...");
        String url = Urls.BASE_HOST + "getContactsList";
        Trace.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<ContactsItem> list = null;
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    // data is parsed as an array of ContactsItem. A response that is not JSON, or
                    // that has no data array, goes to the catch and shows the load-failed text.
                    list = MyGson.getInstance().fromJson(jsonArray.toString(), new TypeToken<ArrayList<ContactsItem>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvEmpty.setText(R.string.loading_faild);
                    return;
                }
                if (list == null || list.isEmpty()) {
                    tvEmpty.setText("通讯录里还没有好友使用尚我");
                    return;
                }
                for (ContactsItem item : list) {
                    // 没有关系字段的当作未关注
                    if (item.getRelationShip() == null) {
                        item.setRelationShip(0);
                    }
                }
                // The hint is hidden only when at least one user is found; every other outcome
                // leaves its message in tvEmpty.
                tvEmpty.setVisibility(View.GONE);
                adapter = new ContactsAdapter(list, ContactsActivity.this);
                listView.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Trace.d(TAG, error.toString());
                tvEmpty.setText(R.string.loading_faild);
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + AppUtils.getUserId());
        // All numbers go as one comma-separated field, e.g. two contacts give
        // "10000000000,10000000001".
        params.put("phones", TextUtils.join(",", phones));
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setParams(params);
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any queued result from the worker thread and cancels this screen's pending
        // network request by its tag.
        handler.removeCallbacksAndMessages(null);
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }
}
