/*
 * Stand-in for the live-wallpaper library jp.co.fieldsystem.livewallpaper_lib, which no registry
 * serves: a small working replacement written from its callers in com.quavobex.beach.
 */
package jp.co.fieldsystem.livewallpaper_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MyWallpaperService extends WallpaperService {

	// Runs the scene's frames on the main looper and draws its contents, in order of creation
	public abstract class MyEngine extends Engine {
		private static final long FRAME_MS = 40;
		// Share of the way to the launcher's offset that the drawn offset moves each frame
		private static final float EASING = 0.2f;

		protected final MyCommon myCommon = new MyCommon();
		private final Context context;
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Runnable frame = this::frame;
		private final Map<String, MyContent> contents = new LinkedHashMap<>();
		private final Paint paint = new Paint();
		private SurfaceHolder holder;
		private int dispWidth, dispHeight, viewWidth, viewHeight, bgColor;
		private float viewRatio, previewX, xOffset, yOffset, drawnX;
		private boolean easing, started, hidden;
		private long lastTime;

		public MyEngine(Context context) {
			this.context = context;
		}

		public abstract String prefName();

		// Once, when the engine first has its surface
		public abstract void startAction();

		// Each time its surface changes, the first time included, and each time it is shown again
		public abstract void reStartAction(int dispWidth, int dispHeight);

		// Each frame, before the contents' animations advance and are drawn
		public abstract void roopAction(long nowTime, long oneTime, float xOffset, float yOffset);

		// Each touch event, at its point in scene units
		public abstract void touchAction(int kind, int x, int y);

		public void unsetAll() {
			contents.clear();
		}

		public void set(String name) {
			contents.put(name, new MyContent(context.getResources()));
		}

		public MyContent get(String name) {
			return contents.get(name);
		}

		public boolean isTouch(String name, int x, int y) {
			return contents.get(name).contains(x, y);
		}

		// The x offset shown in the picker's preview
		public void setPreviewX(float x) {
			previewX = x;
		}

		// The scene is width×height units and covers the screen; ratio places its vertical slack
		public void setViewSize(int width, int height, float ratio) {
			viewWidth = width;
			viewHeight = height;
			viewRatio = ratio;
		}

		public void setBgColor(int colorId) {
			bgColor = context.getColor(colorId);
		}

		public void setAllEasing() {
			easing = true;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			if (!started) {
				started = true;
				startAction();
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.holder = holder;
			dispWidth = width;
			dispHeight = height;
			reStartAction(width, height);
			draw();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			handler.removeCallbacks(frame);
			if (!visible) {
				hidden = true;
				return;
			}
			if (started && hidden) {
				reStartAction(dispWidth, dispHeight);
			}
			hidden = false;
			lastTime = SystemClock.uptimeMillis();
			handler.post(frame);
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(frame);
			super.onDestroy();
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			this.xOffset = xOffset;
			this.yOffset = yOffset;
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			float scale = scale();
			touchAction(event.getAction(), (int) ((event.getX() - left(scale)) / scale), (int) ((event.getY() - top(scale)) / scale));
		}

		private void frame() {
			long now = SystemClock.uptimeMillis();
			if (started) {
				float target = isPreview() ? previewX : xOffset;
				drawnX = easing ? drawnX + (target - drawnX) * EASING : target;
				roopAction(now, now - lastTime, xOffset, yOffset);
				for (MyContent content : contents.values()) {
					content.advance(now);
				}
				draw();
			}
			lastTime = now;
			handler.postDelayed(frame, FRAME_MS);
		}

		private float scale() {
			return Math.max(dispWidth / (float) viewWidth, dispHeight / (float) viewHeight);
		}

		// Screen position of the scene's left and top edges: the slack scrolled by the offset
		private float left(float scale) {
			return (dispWidth - viewWidth * scale) * drawnX;
		}

		private float top(float scale) {
			return (dispHeight - viewHeight * scale) * viewRatio;
		}

		private void draw() {
			Canvas canvas = holder == null ? null : holder.lockCanvas();
			if (canvas == null) {
				return;
			}
			canvas.drawColor(bgColor);
			float scale = scale();
			canvas.translate(left(scale), top(scale));
			canvas.scale(scale, scale);
			for (MyContent content : contents.values()) {
				content.draw(canvas, paint);
			}
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
