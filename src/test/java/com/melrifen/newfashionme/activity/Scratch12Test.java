package com.melrifen.newfashionme.activity;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.melrifen.newfashionme.BackendRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(BackendRunner.class)
public class Scratch12Test {
    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        Bitmap b = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        System.out.println("DBG " + MediaStore.Images.Media.insertImage(RuntimeEnvironment.getApplication().getContentResolver(), b, "x", null));
    }
}
