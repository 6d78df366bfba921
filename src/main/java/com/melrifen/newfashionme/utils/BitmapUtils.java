/*
 * Covers four bitmap jobs. It saves bitmaps as JPEG files (optionally announcing them to the media
 * scanner) and shrinks a bitmap's JPEG encoding under 100 KB. It resizes proportionally to fit
 * inside a box or to fill a box with a centre crop. For files it decodes with power-of-two
 * subsampling first and then fits with getBitmap. For URLs it loads asynchronously through
 * Universal Image Loader, crops with getBitmap3 and sets the image view. The resize methods return
 * the input unchanged when the bitmap is null or a target side is not positive.
 */
package com.melrifen.newfashionme.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的压缩、缩放、保存
 */
public class BitmapUtils {
    /** 下载（保存到相册）的图片目录 */
    public static final String DOWNLOAD_IMAGE_PATH = Environment.getExternalStorageDirectory().toString() + "/FashionMe/download/";

    /** compressImage 压缩到的上限（字节） */
    private static final int MAX_COMPRESS_BYTES = 100 * 1024;

    /**
     * 保存为JPEG并通知系统图库扫描，成功返回true
     */
    public static boolean save2File(Context context, Bitmap bitmap, String dir, String fileName) {
        // The media scan broadcast is sent only after a successful write. A null context skips the
        // scan but still reports success.
        File file = saveFile(bitmap, dir, fileName);
        if (file == null) {
            return false;
        }
        if (context != null) {
            Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            context.sendBroadcast(scan);
        }
        return true;
    }

    /**
     * 保存为JPEG（质量100），返回文件；失败返回null
     */
    public static File saveFile(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File folder = new File(dir);
        // An existing folder is reused; if it is missing and cannot be created, nothing is
        // written.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when encoding fails, and the method then returns null.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block closes the stream on every path, including the early return above.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 降低JPEG质量直到不超过100KB（最低质量10），返回解码后的图片
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps down by 10 from 100, so there are at most nine re-encodes, and it stops at
        // 10 even if still over the limit. For example, 250 KB at 100, 140 KB at 90 and 95 KB at
        // 80 stops at 80.
        while (baos.size() > MAX_COMPRESS_BYTES && quality > 10) {
            quality -= 10;
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        // If decoding fails, the original bitmap is returned uncompressed.
        return result == null ? image : result;
    }

    /**
     * 等比缩放到不超过 width x height（宽或高不大于0时不缩放）
     */
    public static Bitmap getBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // The smaller ratio makes both sides fit. 2000x1000 into 500x500 gives scale 0.25 and
        // 500x250, while a smaller image is enlarged: 100x50 gives scale 5 and 500x250.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // When no size change is needed, the same instance is returned instead of a copy.
        if (w == bitmap.getWidth() && h == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * 按目标尺寸采样解码本地图片，再等比缩放到不超过 width x height；失败返回null
     */
    public static Bitmap getBitmap2(String path, int width, int height) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles the sample while both halved sides still reach the target. For 4000x3000 to
            // 500x500: sample 2 (2000, 1500) passes, sample 4 (1000, 750) passes, and at sample 8
            // the height 375 fails, so it decodes at 1000x750 and getBitmap makes 500x375.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null if the file cannot be decoded, and getBitmap passes that null through.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return getBitmap(bitmap, width, height);
    }

    /**
     * 等比缩放后居中裁剪，正好填满 width x height（宽或高不大于0时不处理）
     */
    public static Bitmap getBitmap3(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // The larger ratio makes both sides cover the box. 2000x1000 to 500x500 gives scale 0.5
        // and 1000x500, then a crop from x 250, y 0.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        // Math.max keeps rounding from leaving a side below the target, which would make the crop
        // go out of bounds.
        int w = Math.max(width, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(height, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return Bitmap.createBitmap(scaled, (w - width) / 2, (h - height) / 2, width, height);
    }

    /**
     * 异步加载网络图片，按 getBitmap3 处理后显示到 imageView
     */
    public static void getHttpBitmap(String url, final ImageView imageView, final int width, final int height) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        // The view and size are captured for the callback. If loading fails or yields null, the
        // view is left unchanged.
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    imageView.setImageBitmap(getBitmap3(loadedImage, width, height));
                }
            }
        });
    }
}
