package com.peldavio.library.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Shared helpers of the library: debug log, process end and store-page intents.
 */
public class Common {

	private static final String TAG = "peldavio";

	public static void Debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void Debug(String msg, Exception e) {
		Log.d(TAG, msg, e);
	}

	/**
	 * Ends the app's process; the activity has already been finished by its caller.
	 */
	public static void requestKillProcess(Activity activity) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * The package's page in the Android market.
	 */
	public static Intent getIntentMarketPage(String strPackage) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strPackage));
	}

	/**
	 * The product's page in the T store app, or null when no app on the device can open it.
	 */
	public static Intent getIntentTStorePage(Context context, String productId, String appId) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tstore://PRODUCT_VIEW/" + productId + "/0"));
		intent.putExtra("APP_ID", appId);
		if (intent.resolveActivity(context.getPackageManager()) == null)
			return null;
		return intent;
	}
}
