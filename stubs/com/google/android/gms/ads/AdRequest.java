// Stand-in for Google's ads SDK, which is not rebuilt: an empty ad request.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
