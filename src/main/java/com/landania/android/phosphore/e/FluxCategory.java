/*
 * Maps each news category to its feed address. buildUrl appends an android_version query parameter
 * derived from the running platform's SDK level.
 */
package com.landania.android.phosphore.e;

import android.os.Build;

public enum FluxCategory {
	CALENDAR("http://feeds.example/iphoneXml/fluxAndroid.php?rub_id=1"),
	METHODS("http://feeds.example/iphoneXml/fluxAndroid.php?rub_id=2"),
	TUTORIALS("http://feeds.example/iphoneXml/fluxAndroid.php?rub_id=3"),
	TOOLS("http://feeds.example/iphoneXml/fluxAndroid.php?rub_id=5"),
	NEWS("http://feeds.example/iphoneXml/fluxAndroid.php?rub_id=4");
	
	private String url;
	
	FluxCategory(String url) {
		this.url = url;
	}
	
	public String buildUrl() {
		// Defaults to 4. For example, SDK level 10 is not below DONUT but is below HONEYCOMB, so
		// it gives 2 and a URL ending in "&android_version=2".
		int androidVersion = 4;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.DONUT) androidVersion = 1;
		else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) androidVersion = 2;
		else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) androidVersion = 3;
		
		return url + String.format("&android_version=%d", androidVersion);
	}
}
