// Stand-in for the maker's library: the Application, opening the maker's pages; its ad part (destroy) does nothing.
package com.ais.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AdApplication extends Application {

	public void showMoreApps(Context context) {
		open(context, "market://search?q=pub:Dralerel");
	}

	public void likeOnFacebook(Context context) {
		open(context, "https://www.facebook.com/Dralerel");
	}

	public void rateApp(Context context) {
		open(context, "market://details?id=" + context.getPackageName());
	}

	public void destroy() {
	}

	private void open(Context context, String page) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
	}
}
