/*
 * Checks the server for a newer app build, offers it in a dialog, downloads the package and hands
 * it to the system installer. The constructor starts checkVersion at once: always for a manual
 * check, shown behind a progress dialog, and only on Wi-Fi for an automatic one. The Volley
 * response compares the first returned UpdateInfo with the local version number. If it is newer,
 * showUpdateDialog lets the user start downApkFile, which downloads on a plain thread, checks the
 * signature and posts the outcome to handler. On success the handler records the download with the
 * server and launches the install.
 */
package com.melrifen.newfashionme.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.UpdateInfo;
import com.melrifen.newfashionme.view.dialog.UpdateDialog;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 版本更新管理器
 */
public class AppUpdateManager {
    /**
     * Static, so it is visible app-wide; this class only ever sets it to true, when the update
     * dialog is shown.
     */
    public static boolean isNeedUpdate = false;// 是否需要更新
    /**
     * Download folder under external storage; every download overwrites FashionMe.apk inside it.
     */
    public static final String APK_PATH = Environment
            .getExternalStorageDirectory().toString() + "/FashionMe/update/";
    private List<UpdateInfo> updateInfoList;// 更新信息类
    private String channel;// 渠道号
    /**
     * Filled from the server's versionName when a newer build is found, and sent later by
     * setDownLoadRecord.
     */
    private String currentVersion;// 新版本名称
    private Activity mActivity;// Activity
    /**
     * Only a manual check shows and dismisses the checking dialog and shows a toast on failure;
     * automatic checks stay silent.
     */
    private boolean isAccord;// 是否手动检查更新
    /**
     * Message codes for handler, posted from the download thread or the dialog.
     */
    private final int UPDATE_OK = 1;// 下载完成
    private final int UPDATE_CANCEL = 2;// 取消更新
    private final int UPDATE_ERROR = 3;// 更新失败
    /**
     * Shared field: it first holds the check's spinner, and downApkFile later replaces it with the
     * download bar.
     */
    private ProgressDialog mProgressDialog;// 下载文件进度条

    /**
     * 初始化
     *
     * @param isAccord 是否手动检查更新 true:手动 false:自动
     */

    public AppUpdateManager(Activity activity, boolean isAccord) {
        this.mActivity = activity;
        this.isAccord = isAccord;

        if (isAccord) {
            // 手动检查更新
            mProgressDialog = ProgressDialog.show(activity, "", "请稍后，正在检查更新...");
            checkVersion();
        } else if (!isAccord && NetworkUtils.isWifi(activity)) {
            // 自动检查更新,只在wifi下进行
            checkVersion();
        }
    }

    // 获取当前版本号
    private int getCurrentVewsion() {
        // Turns versionName into a comparable number by dropping the dots and right-padding to
        // three digits. For example, "1.2" becomes "12" and then 120, "3" becomes 300, and "1.2.3"
        // stays 123. Longer names such as "1.10.2" give 1102. Any failure, such as letters in the
        // name, returns 0.
        PackageManager pm;
        PackageInfo pi;
        int version = 0;
        try {
            pm = mActivity.getPackageManager();
            pi = pm.getPackageInfo(mActivity.getPackageName(), 0);
            String versionName = pi.versionName.replace(".", "");

            if (versionName.length() == 1) {
                versionName = versionName + "00";

            } else if (versionName.length() == 2) {
                versionName = versionName + "0";
            }

            version = Integer.parseInt(versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
        }

        return version;
    }

    /**
     * Bound to the thread that constructs this manager, so the download thread reaches the dialog
     * and the installer through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case UPDATE_OK:
                    // Dismisses the bar, reports the download, then opens the installer with the
                    // file carried in msg.obj.
                    mProgressDialog.dismiss();
                    setDownLoadRecord();
                    installApk((File) msg.obj);
                    break;

                // Posted when the user declines; nothing else happens.
                case UPDATE_CANCEL:
                    break;

                case UPDATE_ERROR:
                    mProgressDialog.dismiss();
                    Toast.makeText(mActivity, "更新失败！", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }

        }

        ;
    };

    // 检查更新
    private void checkVersion() {
        // The query carries the user id, platform 1, the padded local version and the channel;
        // getChannelValue also stores the channel for setDownLoadRecord.
        String updateUrl = Urls.BASE_HOST + "getAppUpdateInfo?userId="
                + AppUtils.getUserId() + "&platform=1&currVersion="
                + getCurrentVewsion() + "&channel=" + getChannelValue();

        StringRequest request = new StringRequest(Request.Method.GET, updateUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response.toString());
                            JSONArray jsonArray = json.getJSONArray("data");
                            String jsonStr = jsonArray.toString();

                            // jsonArray.toString() is at least "[]", so parsing always runs here;
                            // an empty list shows nothing.
                            if (jsonStr != null && !"".equals(jsonStr)) {
                                updateInfoList = new Gson().fromJson(jsonStr,
                                        new TypeToken<List<UpdateInfo>>() {
                                        }.getType());

                                // Dismissed after parsing, so when there is no newer build a
                                // manual check ends with no message.
                                if (isAccord) {
                                    mProgressDialog.dismiss();
                                }

                                if (updateInfoList != null
                                        && updateInfoList.size() > 0) {
                                    // Only the first entry is compared: server version 121 against
                                    // local 120 shows the dialog, while 120 against 120 does
                                    // nothing.
                                    UpdateInfo updateInfo = updateInfoList.get(0);

                                    // 判断是否需要更新
                                    if (updateInfo.getVersion() > getCurrentVewsion()) {
                                        currentVersion = updateInfo
                                                .getVersionName();
                                        showUpdateDialog(updateInfo);
                                    }

                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing "data" array or a malformed body ends here.
                            if (isAccord) {
                                mProgressDialog.dismiss();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isAccord) {
                    mProgressDialog.dismiss();
                    Toast.makeText(mActivity, "检查更新失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Sent with the app's OAuth headers and without caching, so every check reaches the
        // server.
        request.setHeaders(AppUtils.getOAuthMap(mActivity));
        request.setShouldCache(false);

        FashionApplication.getInstance().addToRequestQueue(
                request);

    }

    /**
     * 弹出更新提示窗口
     *
     * @param updateInfo
     */
    private void showUpdateDialog(final UpdateInfo updateInfo) {

        isNeedUpdate = true;
        final UpdateDialog updateDialog = new UpdateDialog(
                mActivity);
        updateDialog.setTitle("版本更新");
        updateDialog.setContent(updateInfo.getInfo());
        updateDialog.show();

        // 点击监听器
        updateDialog
                .setDialogOnclickListener(new UpdateDialog.UpdateDialogOnclickListener() {

                    @Override
                    public void onOkClick() {
                        // Starts the download from the URL the server sent before closing the
                        // dialog.
                        downApkFile(updateInfo.getUrl());
                        updateDialog.dismiss();
                    }

                    @Override
                    public void onQuitClick() {
                        updateDialog.dismiss();
                        handler.sendEmptyMessage(UPDATE_CANCEL);
                    }
                });

    }

    /**
     * 下载apk文件
     *
     * @param path apk下载路径
     */
    private void downApkFile(final String path) {
        // Replaces the checking dialog with a non-cancelable horizontal bar, so the user waits for
        // the result message.
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setMessage("正在下载更新...");
        // 设置进度条的形式为水平进度条
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);

        // 显示
        mProgressDialog.show();

        // Network and file I/O run on a new thread; results reach the UI only through handler and
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    // Only the connect phase is limited to 6 seconds; no read timeout is set here.
                    conn.setConnectTimeout(6000);
                    // The content length is -1 when the server omits it; that switches the bar to
                    // indeterminate and skips percentage updates.
                    int fileLength = conn.getContentLength();
                    // 设置进度条的最大进度
                    mProgressDialog.setMax(100);
                    // 初始化当前进度
                    mProgressDialog.setProgress(0);
                    // 未知文件大小时进度条改为不确定模式
                    if (fileLength <= 0) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressDialog.setIndeterminate(true);
                            }
                        });
                    }
                    // 获取文件存储路径
                    File dir = new File(APK_PATH);
                    // 判断文件目录是否存在
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // 把数据存入路径+文件名
                    File file = new File(dir, "FashionMe.apk");
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        // 获取输入流
                        is = conn.getInputStream();
                        // 获取输出流
                        fos = new FileOutputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(is);
                        byte buffer[] = new byte[1024];
                        // 写入到文件中
                        int len;
                        int total = 0;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            total += len;
                            // 获取当前下载量
                            if (fileLength > 0) {
                                // Percent is total / fileLength * 100; for example, 512000 of
                                // 1024000 bytes gives 50. Working in double avoids the integer
                                // division that would stay 0 until the last byte.
                                mProgressDialog
                                        .setProgress((int) ((total * 1.0 / fileLength) * 100));
                            }
                        }
                        // 关闭文件流
                        fos.close();
                        bis.close();
                        is.close();
                    } finally {
                        // Repeats the close so the streams and the connection are released even
                        // when a read or write throws.
                        closeQuietly(fos);
                        closeQuietly(is);
                        conn.disconnect();
                    }

                    // 校验安装包签名与当前应用一致
                    if (!hasSameSignature(file)) {
                        file.delete();
                        handler.sendEmptyMessage(UPDATE_ERROR);
                        return;
                    }

                    // 下载完成通知安装
                    Message message = handler.obtainMessage();
                    // The file travels in msg.obj to the UI thread, where UPDATE_OK installs it.
                    message.obj = file;
                    message.what = UPDATE_OK;
                    handler.sendMessage(message);


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(UPDATE_ERROR);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(UPDATE_ERROR);

                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(UPDATE_ERROR);

                } catch (Exception e) {
                    // Every other exception also becomes UPDATE_ERROR, so a failed download still
                    // dismisses the bar and shows a toast.
                    handler.sendEmptyMessage(UPDATE_ERROR);

                }

            }
        }).start();
    }

    /**
     * Used in the finally block, so a close failure neither hides the original exception nor skips
     * conn.disconnect.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Accepts the file only if it parses as a package named like this app and its signature array
     * equals the installed one, compared element by element in order with Arrays.equals. An
     * unreadable or unsigned file fails.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mActivity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            Signature[] own = pm.getPackageInfo(mActivity.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            return own != null && Arrays.equals(own, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 安装Apk
     *
     * @param file
     */
    protected void installApk(File file) {
        // Hands the file URI to whichever installer handles the APK MIME type; the installation
        // itself runs outside this app.
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }

    /**
     * 获取渠道号
     *
     */
    private String getChannelValue() {
        // Reads the channel meta-data of the fixed package com.melrifen.newfashionme. If that
        // package is not found, it stores and returns "". Any other failure, such as absent
        // meta-data, returns "" without setting channel.
        String channelCode = "";
        ApplicationInfo info = null;
        try {
            info = mActivity.getPackageManager()
                    .getApplicationInfo(
                            "com.melrifen.newfashionme",
                            PackageManager.GET_META_DATA);

            channelCode = info.metaData.getString("UMENG_CHANNEL");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        } catch (Exception e) {
            return channelCode;
        }

        channel = channelCode;
        return channelCode;
    }

    /**
     * 获取IMEI号
     *
     * @return
     */
    private String getImeiStr() {
        // A null IMEI becomes "", so the record URL never contains the text "null".
        TelephonyManager tManager = (TelephonyManager) mActivity.getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceIMEI = tManager.getDeviceId();

        if (deviceIMEI == null) {
            deviceIMEI = "";
        }

        return deviceIMEI;
    }

    /**
     * 获取设备ID
     *
     * @return
     */
    private String getDeviceId() {
        // ANDROID_ID gets the same empty-string fallback.
        String androidId = Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (androidId == null) {
            androidId = "";
        }

        return androidId;
    }

    /**
     * 记录用户下载信息
     */
    private void setDownLoadRecord() {
        // Fire-and-forget report after a finished download: ipAddress is always empty, channel and
        // currentVersion come from the earlier check, and both the response and any errors are
        // ignored.
        String url = Urls.BASE_HOST + "appDownLoadRecord?userId="
                + AppUtils.getUserId() + "&platform=1&channel=" + channel
                + "&versionName=" + currentVersion + "&ipAddress=" + ""
                + "&deviceID=" + getDeviceId() + "&IMEI=" + getImeiStr();

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        request.setHeaders(AppUtils.getOAuthMap(mActivity));
        request.setShouldCache(false);

        FashionApplication.getInstance().addToRequestQueue(
                request);

    }

}
