/*
 * Stand-in for the live-wallpaper library jp.co.fieldsystem.livewallpaper_lib, which no registry
 * serves: a small working replacement written from its callers in com.quavobex.beach.
 */
package jp.co.fieldsystem.livewallpaper_lib;

import android.os.Bundle;
import android.preference.PreferenceActivity;

// Settings screen whose preferences are stored under the wallpaper's name
public class MySetting extends PreferenceActivity {

	protected void onCreate(Bundle savedInstanceState, String prefName) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(prefName);
	}
}
