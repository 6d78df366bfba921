/*
 * Clears the app's internal and external cache directories and measures and formats storage sizes.
 * The two clean methods pass a cache root to deleteFilesByDirectory, which recurses depth first
 * and keeps the root itself. getFolderSize walks a tree the same way, and getFormatSize turns its
 * byte count into a two-decimal string with a KB, MB, GB or TB unit. The methods share no state.
 */
package com.melrifen.newfashionme.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小计算与清理
 */
public class DataCleanManager {

    /**
     * 清除内部缓存 /data/data/包名/cache
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除外部缓存 /mnt/sdcard/Android/data/包名/cache
     */
    public static void cleanExternalCache(Context context) {
        // Nothing is deleted unless external storage reports MEDIA_MOUNTED, the state in which it
        // is mounted with read and write access.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的所有内容（保留目录本身）
     */
    private static void deleteFilesByDirectory(File directory) {
        // A null or non-directory argument is ignored, so a missing cache directory is not an
        // error.
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        // listFiles gives null on an I/O error or when the directory can't be read, and nothing is
        // deleted in that case.
        if (files == null) {
            return;
        }
        for (File item : files) {
            // File.delete only removes a directory when it is empty, so the recursive call empties
            // a subdirectory before it is deleted.
            if (item.isDirectory()) {
                deleteFilesByDirectory(item);
            }
            item.delete();
        }
    }

    /**
     * 文件或目录的总大小（字节），不存在时为0
     */
    public static long getFolderSize(File file) throws Exception {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file counts its length and a directory sums its children recursively, so a
        // directory that can't be listed counts as 0.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File item : files) {
                size += getFolderSize(item);
            }
        }
        return size;
    }

    /**
     * 格式化大小，例如 0KB、12.50KB、3.20MB、1.05GB
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024, and the first unit whose value is at least 1 is used. For
        // example, 1536000 bytes is 1500 KB, then 1.46 MB, which is under 1 GB, so the result is
        // "1.46MB". Anything under 1024 bytes shows as "0KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return round(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return round(gigaByte) + "GB";
        }
        return round(teraByte) + "TB";
    }

    /**
     * new BigDecimal(double) keeps the exact binary value before rounding half up to two places,
     * and toPlainString avoids exponent notation.
     */
    private static String round(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
