// Stand-in for the maker's library: asks for a runtime permission by its code (24: storage) and reports the answer.
package com.aispermission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionUtils {

	public interface OnRequestedPermissionListener {
		void onPermissionResult(int responsePermission, boolean isPermissionGranted);
	}

	private static OnRequestedPermissionListener pending;

	public static void requestPermission(Activity activity, int code, OnRequestedPermissionListener listener) {
		String permission = code == 24 ? Manifest.permission.READ_EXTERNAL_STORAGE : null;
		if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			listener.onPermissionResult(code, true);
		} else {
			pending = listener;
			activity.requestPermissions(new String[] { permission }, code);
		}
	}

	public static void onRequestPermissionsResult(int code, int[] grantResults) {
		if (pending != null) {
			OnRequestedPermissionListener listener = pending;
			pending = null;
			listener.onPermissionResult(code, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
		}
	}
}
