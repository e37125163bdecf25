// Stand-in for the maker's library: camera capture into one fixed file (served by AISFileProvider), and the display's size.
package com.arthisoftlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

public class AISCommon {

	private final Context context;

	public AISCommon(Context context) {
		this.context = context;
	}

	public void getImageFromCamera(int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getContentUriForCamera());
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	public Uri getContentUriForCamera() {
		return Uri.parse("content://" + context.getPackageName() + ".aiscommon/camera.jpg");
	}

	public int[] getScreenSizeInPixels() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
