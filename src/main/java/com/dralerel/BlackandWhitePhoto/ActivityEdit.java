/*
 * Loads the image whose Uri string arrives in the "IMAGEURI" extra and shows a grayscale copy of
 * it in the iv_edit view. If the image cannot be opened or decoded, it shows an error toast and
 * closes instead.
 */
package com.dralerel.BlackandWhitePhoto;

import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.arthisoftlib.ArthisoftActivity;

public class ActivityEdit extends ArthisoftActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);

		Bitmap photo = null;
		// Any failure while parsing, opening or decoding is swallowed here and leaves photo null.
		// BitmapFactory also returns null for data that is not an image, so one null check below
		// covers every bad input.
		try (InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("IMAGEURI")))) {
			photo = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
		}
		if (photo == null) {
			Toast.makeText(this, getResources().getString(R.string.msg_image_error), Toast.LENGTH_SHORT).show();
			// finish() only schedules the close, so the return is needed to keep a null bitmap
			// from reaching toBlackAndWhite.
			finish();
			return;
		}
		((ImageView) findViewById(R.id.iv_edit)).setImageBitmap(toBlackAndWhite(photo));
	}

	/**
	 * Draws the source onto a new ARGB_8888 bitmap of the same size through a colour matrix with
	 * saturation 0. This sets R, G and B of each pixel to one weighted brightness value, keeps
	 * alpha and leaves the source bitmap untouched.
	 */
	private Bitmap toBlackAndWhite(Bitmap photo) {
		Bitmap result = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(result).drawBitmap(photo, 0, 0, paint);
		return result;
	}
}
