/*
 * Opens the camera as soon as the screen first starts, letting the camera app write into a new
 * MediaStore row held in cameraUri. cameraUri is shared by openCamera, savePhoto and
 * deleteCameraUri, and it survives recreation through the instance state. On a successful capture,
 * savePhoto copies the row into an app file, scales it down and turns it upright, and only then is
 * the row deleted. The resulting path goes to handOnPhoto; camera or permission failures leave the
 * screen's close, camera and album buttons on show.
 */
package com.melrifen.newfashionme.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melrifen.newfashionme.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照页：打开系统相机拍一张照片，存成本地文件后交给下一步。
 * From 是 EditUserInfoActivity（头像）、MatchCoverFragment / MatchRoomFragment（试穿间的头像、模特）时，
 * 打开 ShowTakePhotoActivity（PATH、From）确认，再由 ChooseUserLogoActivity 裁剪并送回；
 * 没有 From 时（尚一下：TransitActivity、网页、模板列表）打开 CropperActivity 裁剪，再进入 ShangYiXiaActivity。
 * 相机取消后留在本页，可以重拍、从相册选（AlbumActivity）或关闭。
 */
public class TakePhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request codes must differ so that onActivityResult and onRequestPermissionsResult can
     * tell each flow apart.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_SHOW_PHOTO = 2;
    private static final int REQUEST_PERMISSION = 3;
    /** 照片长边的上限（像素），后面的页面会整张解码 */
    private static final int MAX_PHOTO_SIZE = 1600;

    /**
     * Null or empty means the ShangYiXia flow; handOnPhoto and openAlbum both branch on it.
     */
    private String from;
    /** 相机写照片的 MediaStore 记录 */
    private Uri cameraUri;

    /**
     * 打开拍照页，from 是调用者的名字（决定照片交给谁）
     */
    public static void takePhote(Context context, String from) {
        Intent intent = new Intent(context, TakePhotoActivity.class);
        intent.putExtra("From", from);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        from = getIntent().getStringExtra("From");
        findViewById(R.id.take_photo_close).setOnClickListener(this);
        findViewById(R.id.take_photo_camera).setOnClickListener(this);
        findViewById(R.id.take_photo_album).setOnClickListener(this);
        if (savedInstanceState != null) {
            // 相机打开期间本页可能被系统回收
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        } else {
            // Only on a fresh start; a recreated instance is waiting for the camera result instead
            // of opening the camera again.
            openCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a camera result delivered to a recreated instance could not find the row
        // that the photo was written to.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo_close:
                finish();
                break;
            case R.id.take_photo_camera:
                openCamera();
                break;
            case R.id.take_photo_album:
                openAlbum();
                break;
        }
    }

    /**
     * 从相册选：尚一下流程用 "TakePhotoActivity"（MyAlbumAdapter 会打开裁剪页），其他按原来的 From
     */
    private void openAlbum() {
        Intent intent = new Intent(this, AlbumActivity.class);
        intent.putExtra("From", TextUtils.isEmpty(from) ? "TakePhotoActivity" : from);
        startActivity(intent);
        // This screen closes itself; the album page takes over the rest of the flow.
        finish();
    }

    private void openCamera() {
        List<String> permissions = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        // Android 10 以下往 MediaStore 写需要存储权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Missing permissions are requested and the method stops here; onRequestPermissionsResult
        // calls openCamera again, which checks the permissions once more.
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSION);
            return;
        }
        // 不能把 file:// 交给相机（targetSdk 24 以上会抛异常），所以让相机写到新建的 MediaStore 记录，拍完再复制成文件
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // insert may return null, in which case the camera is not started and execution falls
            // through to the toast below.
            if (cameraUri != null) {
                startActivityForResult(intent, REQUEST_CAMERA);
                return;
            }
        } catch (RuntimeException e) {
            // 没有相机应用（ActivityNotFoundException）或建不了 MediaStore 记录
            deleteCameraUri();
        }
        // Reached when insert returned null or an exception was caught.
        Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // A single denied permission is enough to stop, so the camera opens only when every
            // requested permission was granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "没有相机或存储权限，无法拍照", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                // savePhoto reads from cameraUri, so deleteCameraUri must run after it; the row is
                // removed whether or not the copy worked.
                String path = savePhoto();
                deleteCameraUri();
                if (path != null) {
                    handOnPhoto(path);
                } else {
                    Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A cancelled capture leaves an empty row, which is deleted; the screen stays open
                // with its buttons.
                deleteCameraUri();
            }
        } else if (requestCode == REQUEST_SHOW_PHOTO) {
            if (resultCode == RESULT_OK) {
                // 完成：ChooseUserLogoActivity 已经打开
                finish();
            } else {
                // 重拍
                openCamera();
            }
        }
    }

    /**
     * 把照片交给下一步
     */
    private void handOnPhoto(String path) {
        if (TextUtils.isEmpty(from)) {
            Intent intent = new Intent(this, CropperActivity.class);
            intent.putExtra("PATH", path);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, ShowTakePhotoActivity.class);
            intent.putExtra("PATH", path);
            intent.putExtra("From", from);
            // Started for a result so that backing out of the confirm page returns here and
            // reopens the camera.
            startActivityForResult(intent, REQUEST_SHOW_PHOTO);
        }
    }

    /**
     * 把相机写好的照片复制成本地 jpg（长边不超过 MAX_PHOTO_SIZE，按拍摄方向转正），失败返回 null
     */
    private String savePhoto() {
        if (cameraUri == null) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The millisecond timestamp gives each capture its own file name.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(cameraUri);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // The finally block still closes both streams before the null return.
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode reads the size without allocating pixels; for a file that is not an
        // image the bounds stay negative, the loop below never runs, and the full decode returns
        // null.
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Doubles the sample until the long side fits, for example 4000x3000: 4000/1 and 4000/2 =
        // 2000 both exceed 1600, but 4000/4 = 1000 does not, so sample is 4 and the decode is
        // about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_PHOTO_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            file.delete();
            return null;
        }
        // EXIF is read from the copied file before it is overwritten below, because the re-encoded
        // JPEG carries the rotation in its pixels instead.
        int degree = readPictureDegree(file.getPath());
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The last argument turns on filtering so the rotated pixels are smoothed.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        try {
            // Overwrites the same file with the scaled and rotated image at JPEG quality 90.
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(out);
        }
        return file.getPath();
    }

    /**
     * 照片的拍摄方向（0/90/180/270）
     */
    private int readPictureDegree(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag counts as normal; mirrored or transposed orientations fall to the
            // default branch and are not rotated.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private void deleteCameraUri() {
        if (cameraUri != null) {
            try {
                getContentResolver().delete(cameraUri, null, null);
            } catch (RuntimeException e) {
                // 记录已经不在了
            }
            // Clearing the field makes repeated calls no-ops and keeps a deleted row out of the
            // saved state.
            cameraUri = null;
        }
    }

    private void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are ignored because the data has already been read or written, or
                // the operation has already failed.
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
