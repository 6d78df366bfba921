/*
 * Lists the device's JPEG and PNG images grouped by folder and shows one folder at a time through
 * MyAlbumAdapter, passing it the From extra along with the folder. On create it clears the
 * adapter's static selection, then queries MediaStore either at once or after the permission
 * request returns. loadImages fills dirImages and dirList and shows the folder with the most
 * images; chooseDir lets the user switch to another folder through showDir. Both collections are
 * rebuilt on every load, so loadImages can run again without duplicating folders.
 */
package com.melrifen.newfashionme.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.MyAlbumAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册：按文件夹显示手机里的图片（MyAlbumAdapter），点一张图后按 From 把路径交给下一步
 * （TakePhotoActivity → 裁剪页，EditUserInfoActivity → 头像裁剪，MatchCoverFragment / MatchRoomFragment → 本地广播）。
 * 默认显示图片最多的文件夹，点底部的文件夹名可以换。
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The only request code this activity sends, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;

    private GridView mGridView;
    private TextView albumDirName;
    private TextView albumEmpty;
    private String from;
    /** 文件夹路径 -> 里面的图片文件名（按修改时间从新到旧） */
    private Map<String, List<String>> dirImages = new LinkedHashMap<String, List<String>>();
    /**
     * Folder paths in first-seen order, each also a key of dirImages. Because the query sorts
     * newest first, a folder's position follows the date of its newest image.
     */
    private List<String> dirList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        from = getIntent().getStringExtra("From");
        mGridView = (GridView) findViewById(R.id.album_gridview);
        albumDirName = (TextView) findViewById(R.id.album_dir_name);
        albumEmpty = (TextView) findViewById(R.id.album_empty);
        findViewById(R.id.album_back).setOnClickListener(this);
        albumDirName.setOnClickListener(this);
        // 选中状态是静态的，上一次打开留下的不要
        MyAlbumAdapter.mSelectedImage.clear();

        // From Android 13, image access needs READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE instead.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // 没有权限时也查询：能看到的图片照样显示
            loadImages();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_back:
                finish();
                break;
            case R.id.album_dir_name:
                chooseDir();
                break;
        }
    }

    /**
     * 查询手机里的 jpg/png 图片，按文件夹分组
     */
    private void loadImages() {
        dirImages.clear();
        dirList.clear();
        Cursor cursor = null;
        try {
            // Reads only the DATA column, the file path; the two selection arguments limit rows to
            // JPEG and PNG, sorted by newest modification first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                String dir = file.getParent();
                if (dir == null) {
                    continue;
                }
                // The first image seen in a folder creates that folder's list and appends the
                // folder to dirList, which keeps the map and the list in step.
                List<String> images = dirImages.get(dir);
                if (images == null) {
                    images = new ArrayList<String>();
                    dirImages.put(dir, images);
                    dirList.add(dir);
                }
                images.add(file.getName());
            }
        } catch (RuntimeException e) {
            // 没有读取权限
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        String maxDir = null;
        for (String dir : dirList) {
            // Strict > keeps the earlier folder on a tie. For example, with two folders of 5
            // images each, the one whose newest image is more recent wins.
            if (maxDir == null || dirImages.get(dir).size() > dirImages.get(maxDir).size()) {
                maxDir = dir;
            }
        }
        // Nothing was found, either because no images exist or because the query threw. With
        // dirList empty, chooseDir also does nothing.
        if (maxDir == null) {
            albumEmpty.setVisibility(View.VISIBLE);
            albumDirName.setText("");
        } else {
            albumEmpty.setVisibility(View.GONE);
            showDir(maxDir);
        }
    }

    private void showDir(String dir) {
        List<String> images = dirImages.get(dir);
        // A new adapter is built each time the folder changes; it gets the folder path and bare
        // file names, not full paths.
        mGridView.setAdapter(new MyAlbumAdapter(this, images, R.layout.album_grid_item, dir, from));
        // The label is the folder's last path segment plus its count. For example,
        // /sdcard/DCIM/Camera with 12 images shows Camera（12张）.
        albumDirName.setText(new File(dir).getName() + "（" + images.size() + "张）");
    }

    /**
     * 选择文件夹
     */
    private void chooseDir() {
        // With zero or one folder there is nothing to switch to, so no dialog opens.
        if (dirList.size() < 2) {
            return;
        }
        String[] names = new String[dirList.size()];
        for (int i = 0; i < dirList.size(); i++) {
            String dir = dirList.get(i);
            names[i] = new File(dir).getName() + "（" + dirImages.get(dir).size() + "张）";
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes names, and names was built in dirList order, so it maps straight
                // back to the folder path.
                showDir(dirList.get(which));
            }
        }).show();
    }
}
