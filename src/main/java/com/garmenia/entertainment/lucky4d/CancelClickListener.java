package com.garmenia.entertainment.lucky4d;

import android.content.DialogInterface;

/**
 * When negative button is pressed
 */

final class CancelClickListener implements DialogInterface.OnClickListener {
	/**
	 * Kept but not used by onClick.
	 */
	final MainActivity activity;
	/**
	 * @param activity
	 */
	CancelClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Nothing to do, the dialog just closes
	}
}
