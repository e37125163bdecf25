/*
 * Robolectric tests that drive ActivityHome and ActivityEdit through clicks, dialogs, activity
 * results and permission answers, then check which intents, toasts and views result. Each test
 * starts from a fresh activity built by launch(). Started intents collect in the shadow's queue,
 * and each read through opened() or getNextStartedActivity removes one, so every check sees only
 * the intent from the action just performed.
 */
package com.dralerel.BlackandWhitePhoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ais.application.AdApplication;
import com.arthisoftlib.AISCommon;
import com.google.android.gms.ads.NativeExpressAdView;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

	/**
	 * Must equal the application id, because it builds expected market Uris and resolves resources
	 * by name.
	 */
	private final String pkg = "com.dralerel.BlackandWhitePhoto";

	private ActivityHome launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		// setup() runs the activity through create, start and resume, so its views exist before
		// any click.
		return (ActivityHome) Robolectric.buildActivity(ActivityHome.class, launch).setup().get();
	}

	private String opened(Activity activity) {
		// Removes the next started intent from the queue; if nothing was started, this gets null
		// and the test fails with a NullPointerException.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void launcherStartsHomeWithAdView() {
		ActivityHome home = launch();
		assertTrue(home.getApplication() instanceof AdApplication);
		assertTrue(home.findViewById(R.id.adView2) instanceof NativeExpressAdView);
	}

	@Test
	public void rateUsOpensMarketElsePlayStorePage() {
		ActivityHome home = launch();
		// With activity checking on, startActivity throws when no activity resolves the intent. In
		// the first pass only the web page resolves, so the web page is expected. In the second
		// pass the market Uri is also registered, since registrations accumulate, so the market
		// page is expected.
		shadowOf(home.getApplication()).checkActivities(true);
		String[] pages = { "http://play.google.com/store/apps/details?id=" + pkg, "market://details?id=" + pkg };
		for (String page : pages) {
			shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
			home.findViewById(R.id.rateapp).performClick();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(home.getString(R.string.msg_rateapp), shadowOf(alert).getMessage());
			alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Runs the main-looper work posted by the dialog button before the started intent is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(page, opened(home));
		}
	}

	@Test
	public void recommendedAppsOpenTheirMarketPages() {
		ActivityHome home = launch();
		// Views app1..app9 and strings reccoment_app_link1..9 are looked up by name. A missing
		// name gives id 0, so the lookup yields null and the test fails.
		for (int i = 1; i <= 9; i++) {
			home.findViewById(home.getResources().getIdentifier("app" + i, "id", pkg)).performClick();
			assertEquals(home.getString(R.string.toast_recommend), ShadowToast.getTextOfLatestToast());
			String link = home.getString(home.getResources().getIdentifier("reccoment_app_link" + i, "string", pkg));
			assertEquals("market://details?id=" + link, opened(home));
		}
	}

	@Test
	public void cameraPictureGoesToEditOnlyWhenOk() throws Exception {
		ActivityHome home = launch();
		home.findViewById(R.id.home_camera).performClick();
		Intent capture = shadowOf(home).getNextStartedActivity();
		// Builds the capture Uri the same way as the code under test, so the two can be compared.
		Uri file = new AISCommon(home).getContentUriForCamera();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertEquals(file, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// Creates the capture file through the content resolver, as the camera app would, before
		// any result is delivered.
		home.getContentResolver().openOutputStream(file).close();
		// A cancelled capture must start nothing; only the RESULT_OK result below may open
		// ActivityEdit.
		shadowOf(home).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(home).getNextStartedActivity());
		shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
		Intent edit = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityEdit.class.getName(), edit.getComponent().getClassName());
		assertEquals(file.toString(), edit.getStringExtra("IMAGEURI"));
	}

	@Test
	public void galleryAsksStoragePermissionThenPicksForEdit() {
		ActivityHome home = launch();
		ShadowActivity shadow = shadowOf(home);
		String[] storage = { Manifest.permission.READ_EXTERNAL_STORAGE };
		home.findViewById(R.id.home_gallery).performClick();
		assertArrayEquals(storage, shadow.getLastRequestedPermission().requestedPermissions);
		// Clears intents left over from the launch and the click, so that a null here means the
		// denial started nothing.
		shadow.clearNextStartedActivities();
		// 24 is the code the storage request used. The denial is delivered directly, as the system
		// would deliver the user's answer.
		home.onRequestPermissionsResult(24, storage, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadow.getNextStartedActivity());
		// Once the permission is granted, a second click skips the request and starts the picker
		// for a result.
		shadowOf(home.getApplication()).grantPermissions(storage);
		home.findViewById(R.id.home_gallery).performClick();
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// Any content Uri works here; the test only checks that its string is passed on unchanged
		// in IMAGEURI.
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked.toString(), shadow.getNextStartedActivity().getStringExtra("IMAGEURI"));
	}

	@Test
	public void settingsItemsOpenTheirPagesAndClose() {
		ActivityHome home = launch();
		// Parallel arrays: index i pairs a settings row with the page it must open. The dialog is
		// reopened on each pass because each click is expected to dismiss it.
		int[] items = { R.id.ll_st_more, R.id.ll_st_like, R.id.ll_st_rate };
		String[] pages = { "market://search?q=pub:Dralerel", "https://www.facebook.com/Dralerel", "market://details?id=" + pkg };
		for (int i = 0; i < items.length; i++) {
			home.findViewById(R.id.home_settings).performClick();
			Dialog settings = ShadowDialog.getLatestDialog();
			assertTrue(settings.isShowing());
			settings.findViewById(items[i]).performClick();
			assertEquals(pages[i], opened(home));
			assertFalse(settings.isShowing());
		}
	}

	@Test
	public void backShowsExitDialogCancelStaysDoneFinishes() {
		ActivityHome home = launch();
		home.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		TextView message = exit.findViewById(R.id.tv_dialog_alert_message);
		assertEquals(home.getString(R.string.alt_message_exit), message.getText().toString());
		exit.findViewById(R.id.ll_dialog_alert_cancel).performClick();
		assertFalse(exit.isShowing());
		assertFalse(home.isFinishing());
		// The done button is clicked on the dialog object found after the first back press.
		home.onBackPressed();
		exit.findViewById(R.id.ll_dialog_alert_done).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void editShowsPhotoInBlackAndWhite() throws Exception {
		// A solid red 4x4 PNG has R=255, G=0 and B=0. Equal channels in the shown pixel therefore
		// prove the grayscale filter ran, not just that the file loaded.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
		Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(file)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ActivityEdit edit = Robolectric.buildActivity(ActivityEdit.class, new Intent().putExtra("IMAGEURI", Uri.fromFile(file).toString())).setup().get();
		// Pixel (1,1) lies inside the 4x4 image; every pixel is the same colour, so any inner
		// pixel would do.
		int pixel = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_edit)).getDrawable()).getBitmap().getPixel(1, 1);
		assertEquals(Color.red(pixel), Color.green(pixel));
		assertEquals(Color.green(pixel), Color.blue(pixel));
	}

	@Test
	public void editWithUnreadablePhotoTellsAndCloses() {
		// A file Uri with no file behind it makes opening fail, sending ActivityEdit down its
		// toast-and-finish path.
		ActivityEdit edit = Robolectric.buildActivity(ActivityEdit.class, new Intent().putExtra("IMAGEURI", "file:///missing.jpg")).setup().get();
		assertEquals(edit.getString(R.string.msg_image_error), ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());
	}
}
