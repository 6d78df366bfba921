/*
 * Previews a photo file whose path arrives in the "PATH" extra and lets the user retake it or
 * accept it. Reset just closes the screen. Done returns RESULT_OK and, when a path is present,
 * opens ChooseUserLogoActivity with the same path and the "From" extra before closing.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

import de.greenrobot.event.EventBus;

public class ShowTakePhotoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.show_photo_image)
    ImageView show_photo_image;
    @Bind(R.id.show_reset)
    TextView show_reset;
    @Bind(R.id.show_done)
    TextView show_done;

    private String imagePath;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_take_photo);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("PATH")) {
            imagePath = intent.getStringExtra("PATH");
            // decodeFile gives null for an unreadable file, which leaves the image view empty.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            show_photo_image.setImageBitmap(bitmap);
        }
        if (intent.hasExtra("From")) {
            // When the extra is absent, from stays null and is forwarded as null on done.
            from = intent.getStringExtra("From");
        }
        show_reset.setOnClickListener(this);
        show_done.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_reset:
                finish();
                break;

            case R.id.show_done:
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                // With no path, nothing is forwarded, but the screen still closes with RESULT_OK.
                if (imagePath != null && !imagePath.equals("")) {
                    Intent intent = new Intent(ShowTakePhotoActivity.this, ChooseUserLogoActivity.class);
                    intent.putExtra("PATH", imagePath);
                    intent.putExtra("From", from);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }
}
