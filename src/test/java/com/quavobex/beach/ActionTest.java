/*
 * Runs the beach wallpaper through Host at set clock hours and checks what it shows, both through
 * each named MyContent's state and through pixels of Host.screen. Each test starts a fresh engine
 * first. The engine's frames run only when Host.frames idles the main looper, so every check sits
 * after a known number of 40 ms frames. Taps are given in scene units and turned into screen
 * pixels by SCALE, with LAST_PAGE added when the launcher is on its last page. Objects are looked
 * up by the names the wallpaper creates, so a renamed object makes these lookups fail.
 */
package com.quavobex.beach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;

import java.util.Arrays;
import java.util.Random;

import jp.co.fieldsystem.livewallpaper_lib.MyContent;
import jp.co.fieldsystem.livewallpaper_lib.MyWallpaperService.MyEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The wallpaper's jobs, driven as Host drives it: scene units are tapped at their screen pixels
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionTest {
	// The screen's x for scene x 0 once the launcher is on its last page
	private static final float LAST_PAGE = Host.WIDTH - 1024 * Host.SCALE;
	/**
	 * Set by each test through Host.startWallpaper before anything else; get, tap and the other
	 * helpers all go through it, so they throw a NullPointerException if called earlier.
	 */
	private MyEngine engine;

	@Test
	public void dayShowsItsObjectsAndMovesThem() {
		engine = Host.startWallpaper(12);
		// No frame has run yet, because the first one is only posted to the paused main looper.
		// This pixel therefore comes from the drawing that onSurfaceChanged makes, in the zone
		// chosen when the engine starts.
		assertEquals(0xFF6EC6F0, Host.screen.getPixel(10, 10));
		assertShown(true, "cloud_day1", "airplane", "ship", "yacht", "para1", "para3", "sea_light0", "bird0",
				"astro_day", "table", "treeR_leaf_day_7");
		assertShown(false, "night", "moonlight", "star", "cloud_sunset1", "cloud_night1", "sea_sunset_base",
				"deck_sunset", "cotage_night1", "treeR_night", "treeR_leaf_night_7", "ramp_night1");
		// Offset 1 is the launcher's last page, and a step of 0.25 means five pages. The engine
		// keeps the offset, eases its drawn position towards it each frame and passes it to
		// roopAction as xOffset.
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		assertMoves("sea2", "treeR_leaf_day_7", "sea_light0", "airplane", "ship", "yacht", "para1", "para3",
				"cloud_day1");
		// assertMoves has just run 40 frames, so the eased offset is within 0.8^40 (about 0.00013)
		// of 1. That leaves the scene about 0.11 pixel (0.00013 × 840) from where LAST_PAGE puts
		// it.
		assertEquals(0xFF36A848, leafSevenPixel("treeR_leaf_day_7"));
	}

	@Test
	public void birdFliesItsCurveAndFlapsOnce() {
		engine = Host.startWallpaper(12);
		// Every chance comes up: the bird sets off at once and flaps as soon as it may
		((Action.ActionEngine) engine).Rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return 1;
			}
		};
		MyContent bird = get("bird0");
		boolean flapped = false;
		// At most 400 frames (16 seconds at 40 ms each), stopping as soon as the bird passes scene
		// x 1024, the scene width LAST_PAGE assumes. The flag keeps any frame on which image 1 was
		// shown.
		for (int i = 0; i < 400 && bird.nowX <= 1024; i++) {
			Host.frames(1);
			flapped |= bird.nowImage == 1;
		}
		assertTrue(flapped);
		assertTrue(bird.nowX > 1024);
		// Past the edge the bird must rest on image 0 with imageStartFlag cleared.
		// MyContent.advance clears the flag after the last frame of a run that does not loop, and
		// stopImage clears it directly.
		assertEquals(0, bird.nowImage);
		assertFalse(bird.imageStartFlag);
	}

	@Test
	public void sunsetShowsItsObjectsAndMovesThem() {
		engine = Host.startWallpaper(17);
		// At hour 17 the same pixel (10, 10) must hold the value checked here instead of the day
		// one.
		assertEquals(0xFFF08A4B, Host.screen.getPixel(10, 10));
		assertShown(true, "sea_sunset_base", "astro_sunset", "cloud_sunset1", "deck_sunset", "ramp_sunset1",
				"chair_sunset", "cotage_night1", "ship", "bird0", "treeL_leaf_day_0");
		assertShown(false, "cloud_day1", "airplane", "yacht", "para1", "sea_light0", "astro_day", "night",
				"moonlight", "cloud_night1", "treeL_night");
		assertMoves("ship", "cloud_sunset1", "treeL_leaf_day_0");
	}

	@Test
	public void nightShowsItsObjectsAndMovesThem() {
		engine = Host.startWallpaper(22);
		assertShown(true, "night", "moonlight", "astro_night", "star", "hosi0", "hosi97", "cloud_night1",
				"ramp_night1", "cotage_night3", "treeR_night", "treeR_leaf_night_7");
		assertShown(false, "cloud_day1", "cloud_sunset1", "ship", "bird0", "treeL_day", "treeR_leaf_day_7",
				"sea_sunset_base", "astro_day", "shootingL", "shootingR");
		// Sum of the 98 stars' alphas before scrolling. assertNotEquals with delta 0 below passes
		// on any change at all, so one star changing its alpha during the 40 frames is enough.
		float stars = starAlphas();
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		assertMoves("cloud_night1", "ramp_night1", "moonlight", "treeR_leaf_night_7");
		assertNotEquals(stars, starAlphas(), 0);
		assertEquals(0xFF123C24, leafSevenPixel("treeR_leaf_night_7"));
	}

	@Test
	public void zoneFollowsTheClockWhileRunningAndWhenShownAgain() {
		engine = Host.startWallpaper(22);
		float[] stars = starPositions();
		// Hiding and then showing again makes the engine call reStartAction, because it has
		// started and was hidden. The stars must then lie elsewhere than before, so they are
		// placed afresh rather than kept.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertFalse(Arrays.equals(stars, starPositions()));
		// Exactly one of chair1 to chair4 may be visible after that restart.
		int chairs = 0;
		for (int i = 1; i <= 4; i++) {
			chairs += get("chair" + i).visible ? 1 : 0;
		}
		assertEquals(1, chairs);

		// Back to noon while running, with no hide and show, so only the work done each frame can
		// switch the zone. Ten frames (400 ms) must be enough.
		Host.setHour(12);
		Host.frames(10);
		assertShown(true, "cloud_day1");
		assertShown(false, "night", "hosi0");

		Host.setHour(17);
		// Now hour 17 with no frame between the re-show and the checks, so reStartAction alone
		// must switch to the sunset zone.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertShown(true, "sea_sunset_base");
		assertShown(false, "cloud_day1");
	}

	@Test
	public void dayTapOnTheSeaStripJumpsTheDolphinsInTurn() {
		engine = Host.startWallpaper(12);
		// Scene y 700 lies outside the strip that a tap must hit, so nothing jumps.
		tap(300, 700);
		assertShown(false, "dolp", "dolp_2");
		// y 640 is on the strip: the first dolphin and its cover appear at once, before any frame.
		tap(300, 640);
		assertShown(true, "dolp", "dolp_cover");
		Host.frames(3);
		// A second tap 3 frames later, while the first dolphin is still out, must not start the
		// second one.
		tap(300, 640);
		assertShown(false, "dolp_2");
		boolean splashed = false;
		// At most 100 frames (4 s) until the first dolphin hides; a splash must be seen on at
		// least one of them.
		for (int i = 0; i < 100 && get("dolp").visible; i++) {
			Host.frames(1);
			splashed |= get("dolp_splash1").visible;
		}
		assertTrue(splashed);
		// 60 more frames (2.4 s) for both splashes to clear before the next tap.
		Host.frames(60);
		assertShown(false, "dolp", "dolp_splash1", "dolp_splash2");

		// With the first dolphin done, the same strip starts the second. It rises, so its nowY
		// shrinks, because scene y grows downwards as on the canvas.
		tap(300, 640);
		assertShown(true, "dolp_2", "dolp_2_cover");
		float y = get("dolp_2").nowY;
		Host.frames(10);
		assertTrue(get("dolp_2").nowY < y);
	}

	@Test
	public void nightTapInTheSkyShootsOneStarAtATime() {
		engine = Host.startWallpaper(22);
		// A tap at scene y 520 starts no shooting star; the taps at y 300 below do.
		tap(300, 520);
		assertShown(false, "shootingL", "shootingR");
		// The left-hand tap starts shootingL. The right-hand tap comes while shootingL is still
		// flying and must start nothing.
		tap(300, 300);
		tap(700, 300);
		assertShown(true, "shootingL");
		assertShown(false, "shootingR");
		MyContent star = get("shootingL");
		float x = star.nowX;
		int faded = 255;
		// Up to 100 frames while the star flies, keeping its lowest alpha, so the checks below can
		// see it moved left, faded and hid.
		for (int i = 0; i < 100 && star.visible; i++) {
			Host.frames(1);
			faded = Math.min(faded, star.nowAlpha);
		}
		assertFalse(star.visible);
		assertTrue(star.nowX < x);
		assertTrue(faded < 255);

		// Once the first star is gone, a right-hand tap starts shootingR.
		tap(700, 300);
		assertShown(true, "shootingR");
	}

	@Test
	public void tapOnACottageWindowFadesItsLightOffAndOn() {
		engine = Host.startWallpaper(22);
		// Last page, then 40 frames, so the eased offset is close enough for the LAST_PAGE mapping
		// of the tap to hold.
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		Host.frames(40);
		MyContent light = get("cotage_night1");
		// Scene point (685, 611) on the last page is screen (685 × 1.875 − 840, 611 × 1.875) =
		// (444.375, 1145.625).
		Host.touch(engine, 685 * Host.SCALE + LAST_PAGE, 611 * Host.SCALE);
		Host.frames(3);
		// Three frames in, the fade has started but not finished.
		assertTrue(light.nowAlpha > 0 && light.nowAlpha < 255);
		Host.frames(20);
		assertTrue(light.nowAlpha <= 0);
		// Only the tapped window fades; cotage_night2 keeps full alpha.
		assertEquals(255, get("cotage_night2").nowAlpha);

		// A second tap on the dark window brings its light back to full within 20 frames.
		Host.touch(engine, 685 * Host.SCALE + LAST_PAGE, 611 * Host.SCALE);
		Host.frames(20);
		assertTrue(light.nowAlpha >= 255);
	}

	@Test
	public void scrollingEasesTheSceneAcross() {
		engine = Host.startWallpaper(12);
		int trunk = 0xFF7A4A20;
		// Scene (950, 640), the right trunk, as drawn on the last page
		int x = (int) (950 * Host.SCALE + LAST_PAGE), y = (int) (640 * Host.SCALE);
		// At offset 0, scene x 950 is drawn at 1781.25, off the 1080-pixel-wide screen.
		Host.frames(1);
		assertNotEquals(trunk, Host.screen.getPixel(x, y));
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		// One frame moves the drawn offset only 0.2 of the way. The scene's left edge is then at
		// −168 and the trunk at about 1613, still off screen.
		Host.frames(1);
		assertNotEquals(trunk, Host.screen.getPixel(x, y));
		// Forty more frames bring the offset within 0.8^41 of 1, which puts the trunk on the
		// checked pixel.
		Host.frames(40);
		assertEquals(trunk, Host.screen.getPixel(x, y));
	}

	private MyContent get(String name) {
		return engine.get(name);
	}

	private void tap(float sceneX, float sceneY) {
		// Converts scene units to screen pixels by SCALE alone. This is right only while the
		// scene's left and top edges sit at screen 0, as on the first page before any offset is
		// set. The engine undoes it by subtracting those edges and dividing by its scale.
		Host.touch(engine, sceneX * Host.SCALE, sceneY * Host.SCALE);
	}

	private void assertShown(boolean shown, String... names) {
		for (String name : names) {
			// The name is the failure message. A name the wallpaper never created gives null from
			// get and a NullPointerException here.
			assertEquals(name, shown, get(name).visible);
		}
	}

	private void assertMoves(String... names) {
		float[][] before = new float[names.length][];
		for (int i = 0; i < names.length; i++) {
			before[i] = state(get(names[i]));
		}
		// All objects are snapshotted first, then 40 frames (1.6 s) run once for all of them. Each
		// object must then differ in at least one of the five values.
		Host.frames(40);
		for (int i = 0; i < names.length; i++) {
			assertFalse(names[i], Arrays.equals(before[i], state(get(names[i]))));
		}
	}

	private static float[] state(MyContent content) {
		// nowImage goes in as a float, so a change of frame alone counts as movement.
		return new float[] {content.nowX, content.nowY, content.nowAlpha, content.nowDegrees, content.nowImage};
	}

	private float starAlphas() {
		float sum = 0;
		// hosi0 to hosi97: all 98 stars must exist.
		for (int i = 0; i < 98; i++) {
			sum += get("hosi" + i).nowAlpha;
		}
		return sum;
	}

	private float[] starPositions() {
		// Star i's x goes at index 2i and its y at 2i + 1, giving 196 values for 98 stars.
		float[] positions = new float[196];
		for (int i = 0; i < 98; i++) {
			positions[2 * i] = get("hosi" + i).nowX;
			positions[2 * i + 1] = get("hosi" + i).nowY;
		}
		return positions;
	}

	// The colour drawn at a point inside a right leaf 7, turned about its base point, on the last page
	private int leafSevenPixel(String name) {
		MyContent leaf = get(name);
		Matrix matrix = new Matrix();
		// Rebuilds the engine's drawing transform for scale 1 with the base point at image (146,
		// 40): turn, place at nowX, nowY, scale to the screen, then shift by LAST_PAGE. The image
		// point (120, 30) is mapped through it to the pixel that is read.
		matrix.setRotate(leaf.nowDegrees, 146, 40);
		matrix.postTranslate(leaf.nowX, leaf.nowY);
		matrix.postScale(Host.SCALE, Host.SCALE);
		matrix.postTranslate(LAST_PAGE, 0);
		float[] point = {120, 30};
		matrix.mapPoints(point);
		return Host.screen.getPixel((int) point[0], (int) point[1]);
	}
}
