package com.garmenia.entertainment.lucky4d;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * When positive button is pressed
 */

final class DownloadClickListener implements DialogInterface.OnClickListener {
	/**
	 * Opens the store from this activity, on the game named by its currentVersion.
	 */
	final MainActivity activity;
	/**
	 * @param activity
	 */
	DownloadClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The store search uses activity.currentVersion as it is when the button is pressed, not
		// when the listener was built.
		activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=" + activity.currentVersion)));
	}
}
