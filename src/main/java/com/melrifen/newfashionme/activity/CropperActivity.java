/*
 * Loads the image named by the PATH extra, downsampled so its longer side is near MAX_IMAGE_SIZE,
 * into a ClipImageView where the user frames it. On confirm, cropDone writes the clipped bitmap as
 * a JPEG under a Cropper folder and inserts a copy into MediaStore. It then starts
 * ShangYiXiaActivity with the MediaStore Uri as data, plus the file path and pixel size, and
 * finishes. Below Android 10, saving first needs WRITE_EXTERNAL_STORAGE, which is requested on
 * demand, and the save resumes from the permission callback. A missing or undecodable image closes
 * the screen at once with a toast.
 */
package com.melrifen.newfashionme.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.cropimageview.ClipImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 尚一下的裁剪页：把 PATH 的图片移动、缩放到取景框里，裁好后存成 jpg，
 * 连同它在 MediaStore 里的 Uri（data）、path、width、height 交给 ShangYiXiaActivity 分类。
 * 由相册（From=TakePhotoActivity）和拍照页打开。
 */
public class CropperActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_PERMISSION = 1;
    /** 读入图片长边的上限（像素） */
    private static final int MAX_IMAGE_SIZE = 1600;

    private ClipImageView cropperImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropper);
        cropperImage = (ClipImageView) findViewById(R.id.cropper_image);
        findViewById(R.id.cropper_cancel).setOnClickListener(this);
        findViewById(R.id.cropper_done).setOnClickListener(this);

        // decodeImage returns null for a missing extra or for a file BitmapFactory cannot read.
        Bitmap bitmap = decodeImage(getIntent().getStringExtra("PATH"));
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropperImage.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cropper_cancel:
                finish();
                break;
            case R.id.cropper_done:
                // Android 10 以下往 MediaStore 写需要存储权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                } else {
                    cropDone();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cropDone();
            } else {
                Toast.makeText(this, "没有存储权限，无法保存图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 保存裁好的图片并打开 ShangYiXiaActivity
     */
    private void cropDone() {
        Bitmap bitmap = cropperImage.clip();
        if (bitmap == null) {
            return;
        }
        // App-specific external storage needs no permission. When external storage is unavailable,
        // this returns null and internal storage is used instead.
        File dir = getExternalFilesDir("Cropper");
        if (dir == null) {
            dir = new File(getFilesDir(), "Cropper");
        }
        dir.mkdirs();
        // The timestamp in the name keeps repeated crops from overwriting each other, giving names
        // such as crop_<millis>.jpg.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // Close errors are swallowed so that they cannot stop the MediaStore insert and
            // hand-off below.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        // ShangYiXiaActivity 从 Uri 读图，上传成功后 ShangYiXiaFragment 用 ContentResolver 删除它，所以要放进 MediaStore
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, file.getName(), null);
        // insertImage returns null when the insert fails, and in that case nothing is started.
        if (uri == null) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ShangYiXiaActivity.class);
        intent.setData(Uri.parse(uri));
        intent.putExtra("path", file.getPath());
        // The width and height are those of the clipped bitmap, not of the original file.
        intent.putExtra("width", bitmap.getWidth());
        intent.putExtra("height", bitmap.getHeight());
        startActivity(intent);
        finish();
    }

    /**
     * 按 MAX_IMAGE_SIZE 采样读入本地图片，失败返回 null
     */
    private Bitmap decodeImage(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side fits. For example, with 4000×3000 the longer
        // side goes 4000 → 2000 → 1000, so sample 4 decodes to about 1000×750. An unreadable file
        // reports sizes of -1, which leaves sample at 1, and the second decode then returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_IMAGE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
