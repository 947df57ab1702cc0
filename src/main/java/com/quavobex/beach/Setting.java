/*
 * Preference screen that loads settings.xml under the shared preferences name from Action. Its
 * onClick opens the uistore string resource as a URI through an ACTION_VIEW intent.
 */
package com.quavobex.beach;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import jp.co.fieldsystem.livewallpaper_lib.MySetting;

public class Setting extends MySetting {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, Action.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
	
	public void onClick(View v){
		// UISTOREのURLを開く
		Uri uri = Uri.parse(getResources().getString(R.string.uistore));
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
