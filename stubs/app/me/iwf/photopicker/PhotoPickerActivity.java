package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the picker's gallery and crop screens: "takes" a plain photo in the crop shape,
 * saves it as a PNG in the cache and answers RESULT_OK with its path in "CAMEAR_PATH".
 */
public class PhotoPickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int x = getIntent().getIntExtra("cropX", 1);
        int y = getIntent().getIntExtra("cropY", 1);
        int side = Math.max(x, y);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, 64 * x / side), Math.max(1, 64 * y / side), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(66, 133, 244));
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("CAMEAR_PATH", file.getAbsolutePath()));
        finish();
    }
}
