/*
 * Builds the Setting screen and checks two things. First, its preference manager holds the very
 * SharedPreferences object the context gives for "com.quavobex.beach" in private mode, which shows
 * both edit the same store. Second, clicking the list's clickable entry starts a VIEW intent for
 * the uistore string.
 */
package com.quavobex.beach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Test
	public void editsTheWallpapersPreferencesAndOpensTheStore() {
		PreferenceActivity setting = Robolectric.buildActivity(Setting.class).setup().get();
		assertSame(setting.getSharedPreferences("com.quavobex.beach", Context.MODE_PRIVATE),
				setting.getPreferenceManager().getSharedPreferences());

		// The list is only filled once the main looper runs its posted work; before that
		// storeEntry finds nothing to click.
		shadowOf(Looper.getMainLooper()).idle();
		Host.storeEntry(setting).performClick();
		Intent started = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(setting.getString(R.string.uistore)), started.getData());
	}
}
