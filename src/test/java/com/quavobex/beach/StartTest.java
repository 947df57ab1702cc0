/*
 * Checks what Start does on opening, depending on whether setUpDevice installed the live-wallpaper
 * picker. With the picker, Start starts exactly one MAIN intent for PICKER, shows no dialog and
 * finishes. Without it, Start shows a dialog titled with the app name, in the locale's language,
 * and finishes only after OK is pressed. setUpDevice runs before each build, since activity checks
 * and locale must be in place when Start opens.
 */
package com.quavobex.beach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void opensThePickerAndFinishes() {
		Host.setUpDevice(true, "en");
		Activity start = Robolectric.buildActivity(Start.class).setup().get();
		Intent started = shadowOf(start).getNextStartedActivity();
		assertEquals(Host.PICKER, started.getComponent());
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		// No second activity was started.
		assertNull(shadowOf(start).getNextStartedActivity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(start.isFinishing());
	}

	@Test
	public void withoutThePickerExplainsAndOkFinishes() {
		Host.setUpDevice(false, "en");
		Activity start = Robolectric.buildActivity(Start.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(start.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals("This application is livewallpaper.\r\nHome screen long tap > [Wallpapers] > [Live wallpapers]",
				shadowOf(dialog).getMessage().toString());
		assertTrue(!start.isFinishing());
		// The button's listener is delivered through a message on the main looper, so Start is
		// only finishing after the looper is idled.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(start.isFinishing());
	}

	@Test
	public void withoutThePickerSpeaksJapaneseUnderJa() {
		Host.setUpDevice(false, "ja");
		Robolectric.buildActivity(Start.class).setup();
		assertEquals("このアプリケーションはライブ壁紙です。\r\nホーム画面長押し⇒「壁紙」⇒「ライブ壁紙」から設定可能です。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
