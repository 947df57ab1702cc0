/*
 * Stand-in for the live-wallpaper library jp.co.fieldsystem.livewallpaper_lib, which no registry
 * serves: a small working replacement written from its callers in com.quavobex.beach.
 */
package jp.co.fieldsystem.livewallpaper_lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

// One drawn object of the scene: its frames and where and how they are shown, in scene units
public class MyContent {
	public float nowX, nowY, nowScaleX = 1, nowScaleY = 1, nowDegrees;
	public int nowAlpha = 255;
	public boolean visible, imageStartFlag;
	public int nowImage;

	private final Resources resources;
	private final List<Bitmap> images = new ArrayList<>();
	private final List<Integer> times = new ArrayList<>();
	private final Matrix matrix = new Matrix();
	private boolean loop, filter;
	// 1 top-left, 2 top-centre, 3 top-right … 9 bottom-right; basePoint, when set, wins
	private int basePosition = 5;
	private Point basePoint;
	private long shownSince;

	MyContent(Resources resources) {
		this.resources = resources;
	}

	public void addImage(int resId) {
		addImage(resId, 0);
	}

	// A frame of the animation, shown for ms
	public void addImage(int resId, int ms) {
		images.add(BitmapFactory.decodeResource(resources, resId));
		times.add(ms);
	}

	public void removeImage(int index) {
		images.remove(index);
		times.remove(index);
	}

	public void removeAllImage() {
		images.clear();
		times.clear();
		nowImage = 0;
	}

	public void startImage(boolean loop) {
		this.loop = loop;
		imageStartFlag = true;
		shownSince = SystemClock.uptimeMillis();
	}

	public void stopImage() {
		imageStartFlag = false;
	}

	public void setQuality(int quality) {
		filter = quality >= 2;
	}

	// In image pixels
	public void setBasePoint(int x, int y) {
		basePoint = new Point(x, y);
	}

	public void setBasePoint(int position) {
		basePosition = position;
		basePoint = null;
	}

	public int getWidth() {
		return images.get(index()).getWidth();
	}

	public int getHeight() {
		return images.get(index()).getHeight();
	}

	private int index() {
		return Math.min(nowImage, images.size() - 1);
	}

	// Moves on to the next frame once the one shown has had its time
	void advance(long now) {
		if (!imageStartFlag || images.isEmpty() || now - shownSince < times.get(index())) {
			return;
		}
		shownSince = now;
		if (nowImage + 1 < images.size()) {
			nowImage++;
		} else if (loop) {
			nowImage = 0;
		} else {
			imageStartFlag = false;
		}
	}

	// Image pixels to scene units: scaled and turned about the base point, placed at nowX, nowY
	private Matrix matrix() {
		float x = basePoint != null ? basePoint.x : (basePosition - 1) % 3 * getWidth() / 2f;
		float y = basePoint != null ? basePoint.y : (basePosition - 1) / 3 * getHeight() / 2f;
		matrix.setScale(nowScaleX, nowScaleY, x, y);
		matrix.postRotate(nowDegrees, x, y);
		matrix.postTranslate(nowX, nowY);
		return matrix;
	}

	void draw(Canvas canvas, Paint paint) {
		if (!visible || images.isEmpty()) {
			return;
		}
		paint.setAlpha(Math.max(0, Math.min(255, nowAlpha)));
		paint.setFilterBitmap(filter);
		canvas.drawBitmap(images.get(index()), matrix(), paint);
	}

	// Whether the scene point lies on the image as it is shown
	boolean contains(float x, float y) {
		Matrix inverse = new Matrix();
		if (images.isEmpty() || !matrix().invert(inverse)) {
			return false;
		}
		float[] point = {x, y};
		inverse.mapPoints(point);
		return point[0] >= 0 && point[1] >= 0 && point[0] < getWidth() && point[1] < getHeight();
	}
}
