/*
 * Stands in for the device: it builds the app's activities and its wallpaper engine under
 * Robolectric and saves what they draw as PNG files under target/. Three runnable tests (launcher,
 * settings, wallpaper) take -D properties. Their helpers are shared with the other tests:
 * setUpDevice before building Start, startWallpaper to set the clock and bring up an engine
 * drawing into screen, frames to run it, and touch to tap it. Nothing advances the wallpaper
 * unless frames idles the main looper, because the engine's frame reposts itself there every 40
 * ms.
 */
package com.quavobex.beach;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import jp.co.fieldsystem.livewallpaper_lib.MyWallpaperService.MyEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import sun.misc.Unsafe;

/**
 * The host: does what the device does for the app and no more, and saves what it shows under
 * target/. Run by README's start commands, e.g. mvn -q test -Dtest=Host#launcher; the tests use
 * its parts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
	/**
	 * SCALE is 1920 / 1024 = 1.875, so a scene 1024 units high fills the screen's height. At that
	 * scale ActionTest's LAST_PAGE comes to 1080 − 1920 = −840.
	 */
	static final int WIDTH = 1080, HEIGHT = 1920;
	// Screen pixels per scene unit on this phone-sized screen
	static final float SCALE = HEIGHT / 1024f;
	/**
	 * setUpDevice registers this activity with a MAIN filter when the picker is wanted, and
	 * StartTest expects Start to open exactly this component.
	 */
	static final ComponentName PICKER = new ComponentName("com.android.wallpaper.livepicker",
			"com.android.wallpaper.livepicker.LiveWallpaperListActivity");

	/**
	 * The bitmap behind every canvas the holder hands out, so each engine draw lands here. Each
	 * startWallpaper replaces it, and tests read its pixels.
	 */
	static Bitmap screen;

	// -Dpicker=absent: a device without the live-wallpaper picker; -Dlocale=ja: a Japanese one
	@Test
	public void launcher() throws IOException {
		// The picker is present unless picker=absent is given; the language defaults to en.
		setUpDevice(!"absent".equals(System.getProperty("picker")), System.getProperty("locale", "en"));
		// setup() takes the activity through create, start and resume, so whatever Start does on
		// opening has already happened when the view is saved.
		Activity start = Robolectric.buildActivity(Start.class).setup().get();
		save(start.getWindow().getDecorView(), "launcher");
		// The latest dialog Robolectric recorded, or null if Start showed none.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
			save(dialog.getWindow().getDecorView(), "launcher-dialog");
		}
		printStarted();
		System.out.println("finishing: " + start.isFinishing());
	}

	// -Dtap=true: taps the store entry
	@Test
	public void settings() throws IOException {
		Activity setting = Robolectric.buildActivity(Setting.class).setup().get();
		// Work posted to the paused main looper only runs when it is idled. This lets the settings
		// list finish before it is saved and searched.
		shadowOf(Looper.getMainLooper()).idle();
		save(setting.getWindow().getDecorView(), "settings");
		// True only when the system property tap is "true", case ignored.
		if (Boolean.getBoolean("tap")) {
			storeEntry(setting).performClick();
		}
		printStarted();
	}

	// -Dhour=H (device clock), -Doffset=X (launcher page offset), -Dtaps=x,y;x,y (screen pixels)
	@Test
	public void wallpaper() throws IOException {
		// Default hour 12.
		MyEngine engine = startWallpaper(Integer.getInteger("hour", 12));
		String offset = System.getProperty("offset");
		if (offset != null) {
			// The same step of 0.25 as the tests, meaning five launcher pages.
			engine.onOffsetsChanged(Float.parseFloat(offset), 0, 0.25f, 0, 0, 0);
		}
		// After 60 frames (2.4 s) the eased offset is within 0.8^60 of its target before the first
		// save.
		frames(60);
		save(screen, "wallpaper");
		int n = 0;
		// With no taps property, split gives one empty entry, which the check below skips.
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (tap.isEmpty()) {
				continue;
			}
			String[] xy = tap.split(",");
			touch(engine, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			// Saved 10 frames (0.4 s) after each tap and again 90 frames (3.6 s) later.
			frames(10);
			save(screen, "wallpaper-tap" + (++n));
			frames(90);
			save(screen, "wallpaper-tap" + n + "-later");
		}
	}

	// Installs the picker or not, turns activity checks on and sets the locale
	static void setUpDevice(boolean picker, String language) {
		Application app = RuntimeEnvironment.getApplication();
		// With activity checks on, starting an activity that nothing resolves throws instead of
		// being recorded. So the picker must be registered for Start to open it.
		shadowOf(app).checkActivities(true);
		if (picker) {
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(PICKER);
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(PICKER,
					new IntentFilter(Intent.ACTION_MAIN));
		}
		// Both are set: the default Locale for Java and the qualifiers for Android resources, so
		// strings load in that language.
		Locale.setDefault(new Locale(language));
		RuntimeEnvironment.setQualifiers(language);
	}

	// The settings list's view that answers clicks
	static View storeEntry(Activity setting) {
		// Starts the search from the settings screen's android.R.id.list; performClick on a null
		// result would throw.
		return findClickable(setting.findViewById(android.R.id.list));
	}

	/**
	 * Depth first in child order, returning the first view that has a click listener, or null if
	 * none has one.
	 */
	private static View findClickable(View view) {
		if (view.hasOnClickListeners()) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findClickable(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void printStarted() {
		Application app = RuntimeEnvironment.getApplication();
		// getNextStartedActivity removes each intent as it returns it, so every started activity
		// is printed once and the queue ends empty.
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
			System.out.println("started: " + intent);
		}
	}

	// The device clock's local hour becomes hour:30
	static void setHour(int hour) {
		// Picks a zone offset that puts local time at hour:30. Example for hour 22 with UTC time
		// of day 10:00 (36,000,000 ms): 79,200,000 + 1,800,000 − 36,000,000 = 45,000,000. That is
		// more than half a day, so it becomes −41,400,000 (−11.5 h), and 10:00 − 11:30 is 22:30.
		// Landing on half past leaves half an hour either way before the hour changes.
		long day = 24 * 3600_000L;
		long now = System.currentTimeMillis() % day;
		long offset = Math.floorMod(hour * 3600_000L + 1800_000L - now, day);
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "Host"));
	}

	// Binds the wallpaper service and shows its engine on a phone-sized screen
	static MyEngine startWallpaper(int hour) {
		// The clock is set before the service exists, since tests check the zone straight after
		// start, with no frame run.
		setHour(hour);
		Action service = Robolectric.setupService(Action.class);
		// onCreateEngine is typed as a WallpaperService.Engine; the tests need MyEngine's get.
		MyEngine engine = (MyEngine) service.onCreateEngine();
		// Attached before any callback, so the engine has its wrapper from the first call onwards.
		attach(engine);
		screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		SurfaceHolder holder = holder(screen);
		// The calls come in the system's order. onCreate turns on touch events, and
		// onSurfaceCreated runs startAction once. onSurfaceChanged keeps the holder, runs
		// reStartAction and draws. onVisibilityChanged posts the first frame, which waits for
		// frames().
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		return engine;
	}

	// What the system's binding gives the engine: here, that it is not a preview
	private static void attach(WallpaperService.Engine engine) {
		try {
			// allocateInstance skips the wrapper's constructor, so all its fields keep their
			// defaults (false, 0, null), and the engine reads false when asked whether it is a
			// preview.
			Unsafe unsafe = ReflectionHelpers.getStaticField(Unsafe.class, "theUnsafe");
			Object wrapper = unsafe.allocateInstance(
					Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
			ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Each step advances the paused main looper's clock by 40 ms and runs what has fallen
			// due, so one step is one engine frame.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		}
	}

	// A tap in screen pixels, as the touch screen delivers it
	static void touch(WallpaperService.Engine engine, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// DOWN then UP at the same point and time, with no meta keys. Each event is recycled right
		// after delivery, so the engine must not keep it.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			engine.onTouchEvent(event);
			event.recycle();
		}
	}

	private static SurfaceHolder holder(Bitmap bitmap) {
		return new SurfaceHolder() {
			public void addCallback(Callback callback) {}
			public void removeCallback(Callback callback) {}
			public boolean isCreating() { return false; }
			public void setType(int type) {}
			public void setFixedSize(int width, int height) {}
			public void setSizeFromLayout() {}
			public void setFormat(int format) {}
			public void setKeepScreenOn(boolean screenOn) {}
			// Every lock gives a new Canvas over the same bitmap, and unlock posts nothing. So
			// pixels can be read as soon as a draw returns, and nothing clears the bitmap between
			// draws.
			public Canvas lockCanvas() { return new Canvas(bitmap); }
			public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
			public void unlockCanvasAndPost(Canvas canvas) {}
			public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
			public Surface getSurface() { return null; }
		};
	}

	private static void save(View view, String name) throws IOException {
		// Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
		// still gives a 1 × 1 file.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		save(bitmap, name);
	}

	private static void save(Bitmap bitmap, String name) throws IOException {
		// The path is relative to the working directory, and FileOutputStream fails if target/
		// does not exist there.
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}
}
