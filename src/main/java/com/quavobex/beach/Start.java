/*
 * Opens the system live wallpaper list by its explicit class name and closes itself. If that
 * activity isn't found, it shows an instruction dialog in Japanese or English, chosen by the
 * default locale. Tapping OK finishes the activity.
 */
package com.quavobex.beach;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.util.Locale;

// ライブ壁紙の選択画面を開くActivity
public class Start extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// ライブ壁紙一覧のインテント
		Intent wallpaper = new Intent(Intent.ACTION_MAIN);
		wallpaper.setClassName(
				"com.android.wallpaper.livepicker",
				"com.android.wallpaper.livepicker.LiveWallpaperListActivity");
		try {
			startActivity(wallpaper);
			// The activity finishes here only when the picker launch succeeded. On failure, the
			// dialog below keeps the activity open.
			finish();
		} catch (ActivityNotFoundException anfe) {

			// No Activity was found!
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle(R.string.app_name);
			// Only a Japanese default locale gets the Japanese text. Every other language falls
			// back to English.
			if(Locale.getDefault().getLanguage().equals("ja")){
				alertDialogBuilder.setMessage("このアプリケーションはライブ壁紙です。\r\nホーム画面長押し⇒「壁紙」⇒「ライブ壁紙」から設定可能です。");
			} else {
				alertDialogBuilder.setMessage("This application is livewallpaper.\r\nHome screen long tap > [Wallpapers] > [Live wallpapers]");
			}
			alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Start.this.finish();					
				}
			});
			alertDialogBuilder.create().show();
		}
	}
}
