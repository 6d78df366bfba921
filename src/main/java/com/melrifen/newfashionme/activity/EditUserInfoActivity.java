/*
 * Lets the signed-in user edit nickname, description, gender, birthday and photo, and shows or
 * deletes their address. onCreate binds the views, registers for events, loads the first stored
 * User and fills the form; onResume then fetches addresses from the server, caches them in the
 * local address table and shows the first. Choices from the gender, photo-source and birthday
 * dialogs, and photo paths arriving through EventBus, are kept in fields until save.
 * changeUserInfo sends them either as a multipart upload with the photo or as a plain POST, and
 * both success routes request a fresh profile and post to handler, which closes the screen.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.UserLogoImagePathEvent;
import com.melrifen.newfashionme.model.Address;
import com.melrifen.newfashionme.model.AddressDao;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.BitmapUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.UpLoadUtils;
import com.melrifen.newfashionme.view.dialog.ChangeBirthDialog;
import com.melrifen.newfashionme.view.dialog.ChooseGenderDialog;
import com.melrifen.newfashionme.view.dialog.MyProgressDialog;
import com.melrifen.newfashionme.volley.MyGson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改会员信息界面
 */
public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener,
        ChooseGenderDialog.ChooseCallBack, UpLoadUtils.OnUploadProcessListener {

    /**
     * Every request this screen queues carries this tag, so onDestroy can cancel them as a group.
     */
    private static final String TAG = "EditUserInfoActivity";

    @Bind(R.id.edit_quit)
    TextView edit_quit;//退出
    @Bind(R.id.edit_save)
    TextView edit_save;//保存

    @Bind(R.id.edit_change_logo)
    LinearLayout edit_change_logo;//修改头像
    @Bind(R.id.edit_userlogo)
    ImageView edit_userlogo;//头像
    @Bind(R.id.edit_nickname)
    EditText edit_nickname;//昵称
    @Bind(R.id.edit_des)
    EditText edit_des;//描述
    @Bind(R.id.edit_account_txt)
    TextView edit_account_txt;//账号
    @Bind(R.id.edit_gender)
    LinearLayout edit_gender;//选择性别
    @Bind(R.id.edit_gender_txt)
    TextView edit_gender_txt;
    @Bind(R.id.edit_birthday)
    LinearLayout edit_birthday;//生日
    @Bind(R.id.edit_address)
    RelativeLayout edit_address;//添加地址
    @Bind(R.id.edit_birthday_txt)
    TextView edit_birthday_txt;

    //地址展示
    @Bind(R.id.address_name)
    TextView address_name;
    @Bind(R.id.address_phone)
    TextView address_phone;
    @Bind(R.id.address_city)
    TextView address_city;
    @Bind(R.id.address_detail)
    TextView address_detail;
    @Bind(R.id.add_address)
    TextView add_address;
    @Bind(R.id.ly_sliding_delete)
    LinearLayout ly_sliding_delete;


    private UserDao userDao;
    /**
     * Loaded once in onCreate and only read afterwards; edits go into the fields below, not into
     * this object.
     */
    private User user;

    private List<Address> addressList;

    private ImageLoader imageLoader;

    /**
     * Local path of a newly picked photo, set only by onEventMainThread. While it is null or
     * empty, changeUserInfo skips the upload. The file is deleted when a different photo replaces
     * it and again in onDestroy.
     */
    private String userLogoPath;
    /**
     * 1 is shown as 男 and any other value as 女; getPositionCallBack only ever sets 1 or 2.
     */
    private int gender;
    private String userNickName;
    private String userDes;
    private String userPhone;
    /**
     * Held as year, month and day joined by dashes, built that way by the birthday listener and
     * split again in onClick.
     */
    private String userBirthday;
    private MyProgressDialog progressDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(
                Message msg) {
            super.handleMessage(msg);
            Toast.makeText(EditUserInfoActivity.this, "修改成功！", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            // The dialog is dismissed before finish, so it is not left attached to the closing
            // activity.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        ButterKnife.bind(this);
        // Registration is needed for onEventMainThread to receive photo paths; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        userDao = DaoHelper.getDaoSession().getUserDao();
        // Requires at least one stored user, since get(0) fails on an empty table; only the first
        // row is used.
        user = userDao.loadAll().get(0);
        // The loader must be ready before initData, which may call displayImage.
        initImageLoader();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, for example after AddAddressActivity, so a newly
        // added address appears; 0 is always passed as isDefault.
        getUserAddress(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling here keeps pending listeners from updating views or finishing a screen that
        // is already gone.
        FashionApplication.getInstance().cancelPendingRequests(TAG);
        // The picked photo file only lives as long as this screen, whether or not it was uploaded.
        if (userLogoPath != null) {
            File imageFile = new File(userLogoPath);
            if (imageFile.exists()) {
                imageFile.delete();
            }
        }
    }

    private void initData() {
        progressDialog = new MyProgressDialog(this);
        progressDialog.setMessage("正在修改中...");
        progressDialog.setMyCancelable(false);

        // A null or empty logo leaves the layout's own image in place.
        if (user.getUserLogo() != null && !"".equals(user.getUserLogo())) {
            imageLoader.displayImage(user.getUserLogo(), edit_userlogo);
        }
        userNickName = user.getUserName();
        edit_nickname.setText(userNickName);
        userDes = user.getDes();
        edit_des.setText(userDes);
        userPhone = user.getTelPhone();
        edit_account_txt.setText(userPhone);
        gender = user.getGender();
        if (gender == 1) {
            edit_gender_txt.setText("男");
        } else {
            edit_gender_txt.setText("女");
        }
        userBirthday = user.getBirthDay();
        edit_birthday_txt.setText(userBirthday);

        // ly_sliding_delete is not listed here; setAddressData attaches its listener only while an
        // address is shown.
        edit_birthday.setOnClickListener(this);
        edit_gender.setOnClickListener(this);
        edit_change_logo.setOnClickListener(this);
        edit_quit.setOnClickListener(this);
        edit_save.setOnClickListener(this);
        edit_address.setOnClickListener(this);
    }

    private void initImageLoader() {
        imageLoader = FashionApplication.getImageLoader(this);
        // Universal Image Loader must be initialised once before any displayImage call; an
        // existing configuration is kept.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_quit:
                finish();
                break;
            case R.id.edit_save:
                changeUserInfo();
                break;
            case R.id.edit_change_logo:
                // getPositionCallBack treats any type other than 0 as a photo-source choice:
                // position 0 opens the camera screen and any other position the album.
                ChooseGenderDialog chooseGenderDialog = new ChooseGenderDialog(this, 1);
                chooseGenderDialog.show();
                chooseGenderDialog.setCallBack(this);
                break;
            case R.id.edit_gender:
                // Type 0 routes the chosen position to the gender branch of getPositionCallBack.
                ChooseGenderDialog chooseLogoDialog = new ChooseGenderDialog(this, 0);
                chooseLogoDialog.show();
                chooseLogoDialog.setCallBack(this);
                break;
            case R.id.edit_birthday:
                ChangeBirthDialog mChangeBirthDialog = new ChangeBirthDialog(this);
                // A value such as 1990-5-12 splits into three parts and presets the dialog to
                // 1990, 5 and 12; any other shape leaves the dialog at its own starting date.
                String[] birthday = userBirthday.split("-");
                if (birthday.length == 3) {
                    mChangeBirthDialog.setDate(Integer.valueOf(birthday[0]), Integer.valueOf(birthday[1]), Integer.valueOf(birthday[2]));
                }
                mChangeBirthDialog.show();
                // The listener only updates the field and label; nothing reaches the server until
                // save.
                mChangeBirthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        userBirthday = year + "-" + month + "-" + day;
                        edit_birthday_txt.setText(userBirthday);
                    }
                });
                break;
            case R.id.edit_address:
                Intent addressIntent = new Intent(this, AddAddressActivity.class);
                startActivity(addressIntent);
                break;
            // This click can only arrive once setAddressData has attached the listener, that is,
            // while an address is shown.
            case R.id.ly_sliding_delete:
                deleteUserAddress();
                break;
            default:
                break;
        }
    }

    private void deleteUserAddress() {
        // The request names only the user, not an address, so it asks the server to remove that
        // user's addresses as a whole.
        String url = Urls.BASE_HOST + "deleteTakedAddressByUserId?userId=" + AppUtils.getUserId();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // After the server reports success, the whole local address table is cleared and
                // the list is fetched again, so the view follows whatever the server now returns.
                // A failed request leaves both list and view unchanged.
                AddressDao addressDao = DaoHelper.getDaoSession().getAddressDao();
                addressDao.deleteAll();
                getUserAddress(0);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Every request sends the OAuth headers; caching is off so each call reaches the server.
        stringRequest.setHeaders(AppUtils.getOAuthMap(this));
        stringRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * 保存修改的用户信息
     */
    private void changeUserInfo() {
        String url = Urls.BASE_HOST + "editUser";
        userNickName = edit_nickname.getText().toString();
        // An empty nickname blocks the save. The non-cancelable progress dialog is shown only once
        // the input is accepted, and is closed by the handler or, when the plain POST fails, by
        // its error listener.
        if (TextUtils.isEmpty(userNickName)) {
            Toast.makeText(this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            progressDialog.show();
            userDes = edit_des.getText().toString();
            Map<String, String> params = new HashMap<String, String>();
            // Values go as strings, so gender 2 becomes "2"; birthday is sent exactly as held in
            // userBirthday.
            params.put("userId", AppUtils.getUserId() + "");
            params.put("userName", userNickName);
            params.put("des", userDes);
            params.put("gender", gender + "");
            params.put("birthday", userBirthday);
            // With a new photo the form goes out as an upload whose file part is named userLogo,
            // and completion is reported through onUploadDone instead of a Volley listener.
            if (userLogoPath != null && !userLogoPath.equals("")) {
                UpLoadUtils upLoadUtils = UpLoadUtils.getInstance();
                upLoadUtils.setOnUploadProcessListener(this);
                upLoadUtils.uploadFile(userLogoPath, "userLogo", url, params);
            } else {
                // Without a new photo, an empty userLogo is sent with the text fields.
                params.put("userLogo", "");
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The profile refresh is started before handler closes the screen, so it
                        // does not depend on this activity staying alive.
                        AppIntentService.startActionGetMe(EditUserInfoActivity.this);
                        handler.sendEmptyMessage(1);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(EditUserInfoActivity.this, "修改失败！", Toast.LENGTH_SHORT).show();
                    }
                });
                stringRequest.setHeaders(AppUtils.getOAuthMap(this));
                stringRequest.setParams(params);
                stringRequest.setShouldCache(false);
                FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);
            }
        }
    }

    private void getUserAddress(int isDefault) {
        // The user id and isDefault are passed as query parameters; the response body is read in
        // the listener below.
        String url = Urls.BASE_HOST + "getTakedUserAddress?userId=" + AppUtils.getUserId()
                + "&isDefault=" + isDefault;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The response must hold a data array; a missing key or malformed JSON ends in
                    // the catch and leaves addressList and the views unchanged.
                    JSONArray jsonArray = object.getJSONArray("data");
                    addressList = MyGson.getInstance().fromJson(jsonArray.toString(), new TypeToken<List<Address>>() {
                    }.getType());
                    AddressDao addressDao = DaoHelper.getDaoSession().getAddressDao();
                    // Rows whose key already exists are overwritten and new ones added; local rows
                    // absent from the response are kept.
                    addressDao.insertOrReplaceInTx(addressList);
                    setAddressData(addressList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        stringRequest.setHeaders(AppUtils.getOAuthMap(this));
        stringRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    @Override
    public void getPositionCallBack(int position, int type) {
        // Gender: position 0 sets 1 with 男, and any other position sets 2 with 女.
        if (type == 0) {
            if (position == 0) {
                gender = 1;
                edit_gender_txt.setText("男");
            } else {
                gender = 2;
                edit_gender_txt.setText("女");
            }
        } else {
            // Photo source: position 0 opens TakePhotoActivity and any other position
            // AlbumActivity, each given the same From extra.
            if (position == 0) {
                Intent intent = new Intent(this, TakePhotoActivity.class);
                intent.putExtra("From", "EditUserInfoActivity");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, AlbumActivity.class);
                intent.putExtra("From", "EditUserInfoActivity");
                startActivity(intent);
            }
        }
    }


    /**
     * 显示地址信息
     */
    private void setAddressData(List<Address> addressData) {
        // Only the first address is shown; with a null or empty list the detail fields are hidden,
        // the add prompt shown and the delete control hidden.
        if (addressData != null && addressData.size() > 0) {
            Address address = addressData.get(0);
            // The three parts are joined with no separator, so province A, city B and county C
            // display as ABC.
            String addressStr = address.getProvince() + address.getCity() + address.getCounty();

            address_name.setVisibility(View.VISIBLE);
            address_phone.setVisibility(View.VISIBLE);
            address_city.setVisibility(View.VISIBLE);
            address_detail.setVisibility(View.VISIBLE);

            address_name.setText(address.getTakedUserName());
            address_phone.setText(address.getTakedUserPhone());
            address_city.setText(addressStr);
            address_detail.setText(address.getAddress());

            add_address.setVisibility(View.GONE);
            ly_sliding_delete.setVisibility(View.VISIBLE);
            // The delete listener is attached only here, so deletion cannot be triggered while the
            // add prompt is showing.
            ly_sliding_delete.setOnClickListener(this);
        } else {
            address_name.setVisibility(View.GONE);
            address_phone.setVisibility(View.GONE);
            address_city.setVisibility(View.GONE);
            address_detail.setVisibility(View.GONE);

            add_address.setVisibility(View.VISIBLE);
            ly_sliding_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Upload size and progress are not shown on this screen; both callbacks do nothing.
     */
    @Override
    public void initUpload(int fileSize) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void onUploadDone(int responseCode, String message) {
        // Ends the same way as the plain POST success path; responseCode and message are not read.
        AppIntentService.startActionGetMe(EditUserInfoActivity.this);
        handler.sendEmptyMessage(1);
    }

    /**
     * Under EventBus's naming convention, this method is called on the main thread, so the view
     * changes below run on the UI thread.
     */
    public void onEventMainThread(UserLogoImagePathEvent event) {

        String path = event.getUserPath();
        if (path != null && !path.equals("")) {
            // The previous photo file is deleted only when a non-empty path was held and it
            // differs from the new one; the same path arriving again keeps its file.
            if (userLogoPath != null && !(userLogoPath.equals(path)) && !userLogoPath.equals("")) {
                File imageFile = new File(userLogoPath);
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            }
            userLogoPath = path;
            ViewGroup.LayoutParams layoutParams = edit_userlogo.getLayoutParams();
            // The bitmap is decoded at the width and height from the image view's layout params,
            // then shown in place of the old logo.
            Bitmap bitmap = BitmapUtils.getBitmap2(userLogoPath, layoutParams.width, layoutParams.height);
            edit_userlogo.setImageBitmap(bitmap);
        }
    }
}
