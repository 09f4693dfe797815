package com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixdarel.photoframe.mobilephotoframe.R;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.AppUtils;

import java.io.File;

/**
 * Shows the image at AppUtils.savedImagePath and shares it.
 */
public class Activity_Editing_Image_Share extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_share_layout);
        final File file = new File(AppUtils.savedImagePath);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(sendIntent);
            }
        });
    }
}
