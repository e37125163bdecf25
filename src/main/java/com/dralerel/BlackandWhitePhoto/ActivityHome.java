/*
 * Home screen of the photo app: it loads a native ad, links a rate prompt and nine recommended-app
 * buttons to Play Store pages, and starts a photo pick from the camera or the gallery. onCreate
 * wires all listeners, then builds the settings and exit dialogs once through DefineViews,
 * DialogSettings and DialogExitAlert. ShowSettings and ShowExitAlert later only show those
 * prebuilt dialogs and apply their stored window sizes. Camera and gallery results return through
 * onActivityResult, which matches them by request code and passes the chosen image to ActivityEdit
 * as a string URI in the "IMAGEURI" extra.
 */
package com.dralerel.BlackandWhitePhoto;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ais.application.AdApplication;
import com.aispermission.PermissionUtils;
import com.arthisoftlib.AISCommon;
import com.arthisoftlib.ArthisoftActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class ActivityHome extends ArthisoftActivity implements OnClickListener {

	private static String LOG_TAG = "EXAMPLE";
	
	/**
	 * Set to this activity in onCreate, before either dialog is built, because DialogSettings and
	 * DialogExitAlert pass it to AISCommon to read the screen size.
	 */
	protected ActivityHome context;
	/**
	 * Request codes chosen here are matched again in onActivityResult, so each pick source needs
	 * its own distinct value.
	 */
	private final int PICK_GALLERY=110;
	private final int PICK_CAMERA=120;
	private final int RESULT_CROP=115;
	
	/**
	 * Only read in onDestroy, where myApp.destroy() runs while this flag is false; nothing shown
	 * here sets it, so it keeps Java's default of false.
	 */
	boolean isNeedToShowHomeAd;
	private ImageButton home_camera,home_gallery;
	private Dialog dialog_settings, dialog_exit_alert;
	private LayoutParams lp_dialog_settings,lp_dialog_exit_alert;
	private LinearLayout home_gallery00, home_camera00, home_settings;
	
	AdApplication myApp;
	NativeExpressAdView mAdView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home2);
		context = ActivityHome.this;
		
		// The ad view is a local variable, so each onCreate builds and loads a new AdRequest for
		// it.
		NativeExpressAdView adView = findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		//Rate us
		ImageButton rateapp =findViewById(R.id.rateapp);
		rateapp.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder alert = new AlertDialog.Builder(ActivityHome.this);
				alert.setTitle("info:");
				alert.setIcon(R.drawable.ic_launcher);
				alert.setMessage(ActivityHome.this.getResources().getString(R.string.msg_rateapp));
				alert.setPositiveButton(ActivityHome.this.getResources().getString(R.string.msg_rateabutton), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					            // The package name is read at click time so the same code works
					            // under any application id.
					            String packageName = getPackageName();
								try {
									// The market: URI opens the Play Store app; when no installed
									// app can handle it, startActivity throws
									// ActivityNotFoundException and the catch opens the web page
									// instead.
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
								}
								catch(ActivityNotFoundException anfe) {
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+packageName)));
								}
					}
				});
			alert.show();
			}
			
		});
		
		// App redirection onclick
		ImageButton apps1 =findViewById(R.id.app1);
		// Each of the nine app buttons follows one pattern: show a toast, read a package id from a
		// string resource, and open its market: details page.
		apps1.setOnClickListener(new OnClickListener(){


			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,ActivityHome.this.getResources().getString(R.string.toast_recommend), Toast.LENGTH_SHORT).show();
				String applnk1 = getString(R.string.reccoment_app_link1);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+applnk1)));
			}
			
		});
		
		ImageButton apps2 =findViewById(R.id.app2);
		apps2.setOnClickListener(new OnClickListener(){	


			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,ActivityHome.this.getResources().getString(R.string.toast_recommend), Toast.LENGTH_SHORT).show();
				String applnk2 = getString(R.string.reccoment_app_link2);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+applnk2)));
			}
			
		});
		
		ImageButton apps3 =findViewById(R.id.app3);
		apps3.setOnClickListener(new OnClickListener(){	


			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,ActivityHome.this.getResources().getString(R.string.toast_recommend), Toast.LENGTH_SHORT).show();
				String applnk3 = getString(R.string.reccoment_app_link3);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+applnk3)));
			}
			
		});
		
		ImageButton apps4 =findViewById(R.id.app4);
		apps4.setOnClickListener(new OnClickListener(){	


			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,ActivityHome.this.getResources().getString(R.string.toast_recommend), Toast.LENGTH_SHORT).show();
				String applnk4 = getString(R.string.reccoment_app_link4);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+applnk4)));
			}
			
		});
		
		ImageButton apps5 =findViewById(R.id.app5);
		apps5.setOnClickListener(new OnClickListener(){	


			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,ActivityHome.this.getResources().getString(R.string.toast_recommend), Toast.LENGTH_SHORT).show();
				String applnk5 = getString(R.string.reccoment_app_link5);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+applnk5)));
			}
			
		});
		
		ImageButton apps6 =findViewById(R.id.app6);
		apps6.setOnClickListener(new OnClickListener(){	


			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,ActivityHome.this.getResources().getString(R.string.toast_recommend), Toast.LENGTH_SHORT).show();
				String applnk6 = getString(R.string.reccoment_app_link6);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+applnk6)));
			}
			
		});
		
		ImageButton apps7 =findViewById(R.id.app7);
		apps7.setOnClickListener(new OnClickListener(){	


			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,ActivityHome.this.getResources().getString(R.string.toast_recommend), Toast.LENGTH_SHORT).show();
				String applnk7 = getString(R.string.reccoment_app_link7);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+applnk7)));
			}
			
		});
		
		ImageButton apps8 =findViewById(R.id.app8);
		apps8.setOnClickListener(new OnClickListener(){	


			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,ActivityHome.this.getResources().getString(R.string.toast_recommend), Toast.LENGTH_SHORT).show();
				String applnk8 = getString(R.string.reccoment_app_link8);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+applnk8)));
			}
			
		});
		
		ImageButton apps9 =findViewById(R.id.app9);
		apps9.setOnClickListener(new OnClickListener(){


			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,ActivityHome.this.getResources().getString(R.string.toast_recommend), Toast.LENGTH_SHORT).show();
				String applnk9 = getString(R.string.reccoment_app_link9);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+applnk9)));
			}
			
		});
		// End
		
		// Declare variable for layout, button etc...
		DefineViews();
		// Create Dialog Settings
		DialogSettings();
		// Create Dialog for exit alert
		DialogExitAlert();
	}
    
	/**
	 * Must run before any click on the settings dialog's rows, since their listeners call methods
	 * on myApp, which is cast from the Application object here.
	 */
	private void DefineViews() {
		myApp = (AdApplication) getApplication();
		
		

		home_camera = findViewById(R.id.home_camera);
		home_gallery = findViewById(R.id.home_gallery);
		home_settings = findViewById(R.id.home_settings);

		home_camera.setOnClickListener(this);
		home_gallery.setOnClickListener(this);
		home_settings.setOnClickListener(this);

	}

	@Override
	public void onClick(final View v) {	
		
		// Disabling the tapped view for 1500 ms stops a fast double tap from launching two camera
		// or picker intents; the Handler posts the re-enable back to the main thread.
		v.setEnabled(false);
		new Handler().postDelayed(new Runnable() {

		    @Override 
		    public void run() { 
		    	v.setEnabled(true); 
		    } 
		}, 1500);
		
		switch (v.getId()) {

		case R.id.home_camera:
			// for "camera" button
			
			AISCommon commonFrom = new AISCommon(context);
			// The camera result comes back to onActivityResult under PICK_CAMERA, where the image
			// location is read again from AISCommon.
			commonFrom.getImageFromCamera(PICK_CAMERA);
			
			break;
		case R.id.home_gallery:
			// for "gallery" button
			
			PermissionUtils.requestPermission(context, 24, new PermissionUtils.OnRequestedPermissionListener() {
				@Override
				public void onPermissionResult(int responsePermission, boolean isPermissionGranted) {
					if(responsePermission == 24 && isPermissionGranted){
						Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(i, PICK_GALLERY);
					}
				}
			});
			
			break;
		case R.id.home_settings:
			ShowSettings();
			break;
		}
	}
	
	
	// Create Dialog Settings
	private void DialogSettings() {
		dialog_settings = new Dialog(this);
		dialog_settings.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_settings.setContentView(R.layout.dialog_settings);

		// Button for dialog
		LinearLayout ll_st_more, ll_st_like, ll_st_rate;
		int[] customfont = { R.id.tv_setting_title };

		ll_st_more = dialog_settings.findViewById(R.id.ll_st_more);
		ll_st_like = dialog_settings.findViewById(R.id.ll_st_like);
		ll_st_rate = dialog_settings.findViewById(R.id.ll_st_rate);

		ll_st_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				myApp.showMoreApps(context);
				dialog_settings.cancel();
			}
		});

		ll_st_like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				myApp.likeOnFacebook(context);
				dialog_settings.cancel();
			}
		});
		ll_st_rate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				myApp.rateApp(context);
				dialog_settings.cancel();
			}
		});

		// Copying the window's current attributes keeps its other fields and changes only width
		// and height.
		lp_dialog_settings = new LayoutParams();
		lp_dialog_settings.copyFrom(dialog_settings.getWindow().getAttributes());

		int[] size = new AISCommon(context).getScreenSizeInPixels();
		// Width is three quarters of index 0 and height one third of index 1 of the reported size;
		// for 1080 by 1920 that is 1080 - 270 = 810 wide and 640 high.
		lp_dialog_settings.width = size[0] - (size[0]/4);
		lp_dialog_settings.height = size[1] / 3;
	}

	/**
	 * The parameters are computed once in DialogSettings and reapplied on every show, and the
	 * transparent background lets only the layout's own drawing appear.
	 */
	private void ShowSettings() {
		dialog_settings.show();
		dialog_settings.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_settings.getWindow().setAttributes(lp_dialog_settings);
	}
	
	
	@Override
	public void onBackPressed() {
		ShowExitAlert();
	}
	
	@Override
	protected void onPause() {
		super.onPause();		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(!isNeedToShowHomeAd){
			myApp.destroy();
		}
	}
	
	// Create Dialog for Exit Alert
	private void DialogExitAlert() {

		dialog_exit_alert = new Dialog(this);

		dialog_exit_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog_exit_alert.setContentView(R.layout.dialog_exit_alert);

		TextView tv_dialog_alert_message = dialog_exit_alert.findViewById(R.id.tv_dialog_alert_message);
		tv_dialog_alert_message.setText(getResources().getString(R.string.alt_message_exit));
		LinearLayout ll_dialog_alert_done, ll_dialog_alert_cancel;

		ll_dialog_alert_done = dialog_exit_alert.findViewById(R.id.ll_dialog_alert_done);
		ll_dialog_alert_cancel = dialog_exit_alert.findViewById(R.id.ll_dialog_alert_cancel);

		ll_dialog_alert_done.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Exit from Activity
				finish();
				
				// Cancelling after finish() still runs in this click handler, so the dialog is
				// dismissed along with the closing activity.
				dialog_exit_alert.cancel();
			}
		});
		ll_dialog_alert_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_exit_alert.cancel();
			}
		});

		lp_dialog_exit_alert = new LayoutParams();
		lp_dialog_exit_alert.copyFrom(dialog_exit_alert.getWindow().getAttributes());

		int[] size = new AISCommon(context).getScreenSizeInPixels();
		lp_dialog_exit_alert.width = size[0] - (size[0]/4);
		lp_dialog_exit_alert.height = size[1] / 3;

	}

	// Show Exit from app Alert
	private void ShowExitAlert() {
		dialog_exit_alert.show();
		dialog_exit_alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_exit_alert.getWindow().setAttributes(lp_dialog_exit_alert);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Log.e("CHECK_ONACTIVITY", "ON_ACTIVITY_FOR_RESULT");
		
		
		if (resultCode == RESULT_OK) {
			Uri selectedImage = null;
			
			switch (requestCode) {
			case PICK_GALLERY:
				// For a gallery pick, the image URI comes from the returned intent's data.
				selectedImage = data.getData();
				
				Intent intent = new Intent(ActivityHome.this,ActivityEdit.class);
				intent.putExtra("IMAGEURI",selectedImage.toString());
				startActivity(intent);
				break;
				
			case PICK_CAMERA:
				Log.e("NOTNULL", "NOT_NULL_CAMERA");
				AISCommon commonFrom = new AISCommon(context);
				// For a camera pick, the returned intent is not read; the URI comes from
				// getContentUriForCamera on a new AISCommon, which sits next to the
				// getImageFromCamera call in onClick.
				selectedImage = commonFrom.getContentUriForCamera();
				
				Intent intent_camera = new Intent(ActivityHome.this,ActivityEdit.class);
				// The URI travels as a string under the same "IMAGEURI" key as the gallery branch,
				// so ActivityEdit reads both sources the same way.
				intent_camera.putExtra("IMAGEURI",selectedImage.toString());
				startActivity(intent_camera);
				break;

			default:
				break;
			}
		}
	}
}
