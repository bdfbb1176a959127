package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import unnamed.BaseActivity;

/**
 * Draws the typed text onto a transparent bitmap sized to it and hands it back in textBitmap.
 */
public class Activity_TextDemo1 extends BaseActivity {
    public static Bitmap textBitmap;
    public EditText textField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textdemo);
        textField = findViewById(R.id.et_text);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textField.getText().toString();
                if (text.isEmpty()) {
                    Toast.makeText(Activity_TextDemo1.this, "Please enter text", Toast.LENGTH_SHORT).show();
                    return;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(48);
                paint.setColor(Color.BLACK);
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                textBitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)), metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888);
                new Canvas(textBitmap).drawText(text, 0, -metrics.ascent, paint);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
