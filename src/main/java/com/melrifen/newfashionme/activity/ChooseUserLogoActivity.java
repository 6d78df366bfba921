/*
 * Lets the user crop an image, given by a file path in the intent, and saves the crop as a JPEG
 * under PATH. On save, the ClipImageView's crop is compressed, encoded and written to a file named
 * after the current time. Once that file exists, its path goes to the caller and the screen
 * closes. Two callers named in the "From" extra receive a local broadcast; all others receive an
 * EventBus event.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.eventbus.UserLogoImagePathEvent;
import com.melrifen.newfashionme.utils.BitmapUtils;
import com.melrifen.newfashionme.view.cropimageview.ClipImageView;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ChooseUserLogoActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.choose_logo_cancel)
    TextView choose_logo_cancel;
    @Bind(R.id.choose_logo_title)
    TextView choose_logo_title;
    @Bind(R.id.choose_logo_save)
    TextView choose_logo_save;
    @Bind(R.id.choose_logo_img)
    ClipImageView choose_logo_img;
    /**
     * Directory under the external storage root. insertImage creates it when it is missing.
     */
    public static final String PATH = Environment.getExternalStorageDirectory().toString()
            + "/FashionMe/UserLogo/";
    /**
     * Caller name from the "From" extra. It is read only when a PATH extra is present, and
     * otherwise stays null.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_user_logo);
        ButterKnife.bind(this);

        Intent i = this.getIntent();
        // Without a PATH extra no image is shown, and from stays null.
        if (i.hasExtra("PATH")) {
            String path = i.getStringExtra("PATH");
            final Bitmap bitmap = BitmapFactory.decodeFile(path);
            choose_logo_img.setImageBitmap(bitmap);

            if (i.hasExtra("From"))
                from = i.getStringExtra("From");
        }
        choose_logo_save.setOnClickListener(this);
        choose_logo_cancel.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_logo_cancel:
                finish();
                break;
            case R.id.choose_logo_save:
                logoSave();
                break;
        }
    }

    private void logoSave() {
        Bitmap bitmap = choose_logo_img.clip();
        // The image is compressed first and then encoded as JPEG at quality 100, so the compress
        // step decides the output size.
        bitmap = BitmapUtils.compressImage(bitmap);
        //保存文件
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();

        long dateTaken = System.currentTimeMillis();
        // Names are precise only to the second. A second save within the same second finds the
        // file already there, and insertImage writes nothing new.
        String filename = createName(dateTaken) + ".jpg";
        insertImage(filename, bitmapByte);
        // Nothing is sent and the screen stays open when insertImage left no file behind.
        String path = PATH + filename;
        if (!new File(path).exists())
            return;

        // Only the two named callers get a local broadcast, whose action equals from and which
        // carries a "path" extra. Any other value, including null, posts a UserLogoImagePathEvent
        // instead.
        if(from != null && (from.equals("MatchRoomFragment")||from.equals("MatchCoverFragment"))) {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
            Intent intent = new Intent();
            intent.setAction(from);
            intent.putExtra("path",path);
            lbm.sendBroadcast(intent);
        }else
            EventBus.getDefault().post(new UserLogoImagePathEvent(path));
        finish();
    }

    /**
     * 获得图片的名字
     */
    private String createName(long dateTaken) {
        return DateFormat.format("yyyy-MM-dd kk.mm.ss", dateTaken).toString();
    }

    /**
     * 指定的图片路径保存bitmap，以jpg格式
     */
    private void insertImage(String fileName, byte[] buffer) {
        // Stays null unless a new file was created, so finally closes the stream only when it was
        // opened.
        OutputStream outputStream = null;
        try {
            File dir = new File(PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(PATH, fileName);
            // createNewFile returns false when the name already exists, so an existing file is
            // never overwritten.
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                outputStream.write(buffer, 0, buffer.length);
            }
        } catch (FileNotFoundException e) {
            // A failed write deletes the partial file, so the existence check in logoSave stops
            // the save.
            new File(PATH, fileName).delete();
        } catch (IOException e) {
            new File(PATH, fileName).delete();
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (Throwable t) {
            }
        }
    }

}
