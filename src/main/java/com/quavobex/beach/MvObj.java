/*
 * Moves the wrapped MyContent a step per call, in several styles: bouncing between X or Y bounds
 * with a rare random turn, stopping at a bound and later restarting from an edge, swinging around
 * a base Y, wrapping to the opposite X edge, and following a quadratic Bezier curve. All of them
 * share the direction fields flagX and flagY and the bound fields. Callers pass a direction in and
 * keep the returned one for the next call.
 */
package com.quavobex.beach;

import java.util.Random;

import jp.co.fieldsystem.livewallpaper_lib.MyContent;

// Moves a scene object
public class MvObj extends Obj {

	public float spdX;// Move speed X
	public float spdY;// Move speed Y

	public double SplineT;

	public int MaxX;// Maximum X
	public int MaxY;// Maximum Y
	public int MinX;// Minimum X
	public int MinY;// Minimum Y
	public float defaultY;// Start Y

	public int flagX = -1;// Movement direction X
	public int flagY = 1;// Movement direction Y

	Random Rand = new Random();

	/**
	 * rand is drawn once per instance as 0, 1 or 2, and rand_boost doubles it. In mvRY this gives
	 * each object its own extra speed: 0, 2 or 4 when moving up and 0, 1 or 2 when moving down.
	 */
	private int rand = Rand.nextInt(3);
	private int rand_boost = rand * 2;

	// Spline Position
	public double[] SplineX = new double[3];
	public double[] SplineY = new double[3];

	public MvObj(MyContent obj) {
		super(obj);
	}

	// Movement X
	public int mvX(float spx, int max, int mix, int flag) {

		flagX = flag;

		MaxX = max;
		MinX = mix;
		judgeX();
		spdX = spx;
		// judgeX runs before the move, so a flipped direction applies in this frame. For example,
		// nowX 510, max 500, flag 1 and speed 3 flip to -1 and give 507.
		Obj.nowX += flagX * spdX;
		return flagX;
	}

	// X judge
	public void judgeX() {
		if (Obj.nowX > MaxX) {
			flagX *= -1;
		} else if (Obj.nowX < MinX) {
			flagX *= -1;
		} else {
			// Inside the bounds, each call has a 1 in 100 chance to reverse direction.
			flagX = RandFlag(flagX);
		}

		// Select Image
		Obj.nowScaleX = flagX;
	}

	// Turn to the left and right
	public int RandFlag(int flag) {
		if (Rand.nextInt(100) == 0) {
			flag *= -1;
		}
		return flag;
	}

	// Movement Y
	public int mvY(float spy, int may, int miy) {

		MaxY = may;
		MinY = miy;
		judgeY();
		spdY = spy;
		Obj.nowY += flagY * spdY;

		return flagY;
	}

	// Y judge
	public void judgeY() {
		if (Obj.nowY > MaxY) {
			flagY *= -1;
		} else if (Obj.nowY < MinY) {
			flagY *= -1;
		} else {
			flagY = RandFlag(flagY);
		}

	}

	// Movement X
	public int mvStopX(float spx, int max, int mix, int flag) {

		flagX = flag;

		MaxX = max;
		MinX = mix;
		spdX = spx;
		judgeStopX();
		Obj.nowX += flagX * spdX;

		return flagX;
	}

	// Judge X
	public void judgeStopX() {
		// Inside the bounds the direction is kept. Outside them flagX becomes 0, which stops the
		// motion and resets the scale to 1.
		if ((Obj.nowX <= MaxX) && (Obj.nowX >= MinX)) {

		} else {
			flagX = 0;
			Obj.nowScaleX = 1;
		}
	}

	// Determine whether to restart
	public int mvStopSetX() {
		// flagX becomes -1, 0 or 1. With 1 the object starts at MinX heading right, and with -1 at
		// MaxX heading left. With 0 it stays stopped, so a later mvStoprestartX call rolls again.
		flagX = Rand.nextInt(3) - 1;
		if (flagX == 1) {
			Obj.nowScaleX = flagX;
			Obj.nowX = MinX;

		} else if (flagX == -1) {
			Obj.nowScaleX = flagX;
			Obj.nowX = MaxX;

		}

		return flagX;

	}

	// Restart
	public int mvStoprestartX(float spx, int max, int mix, int flag, int setY,
			int Setbase) {
		flagX = flag;

		MaxX = max;
		MinX = mix;
		spdX = spx;

		// A nonzero flag keeps moving. Zero means stopped: a new Y in [Setbase, Setbase+setY) is
		// picked only when setY is nonzero, since nextInt needs a positive bound, and then a
		// restart is rolled.
		if (flagX != 0) {
			flagX = mvStopX(spdX, MaxX, MinX, flagX);// move

		} else {

			if(setY != 0){
				Obj.nowY = Rand.nextInt(setY) + Setbase;
			}
			flagX = mvStopSetX();
		}

		return flagX;
	}

	// Movement Y
	public int mvStopY(float spy, int may, int miy) {
		MaxY = may;
		MinY = miy;
		judgeStopY();
		spdY = spy;

		Obj.nowY += flagY * spdY;

		return flagY;
	}

	// Judge
	public void judgeStopY() {
		if ((Obj.nowY <= MaxY) && (Obj.nowY >= MinY)) {
		} else {
			// Nothing in mvStopY sets flagY again, so once it is 0 the Y motion stays stopped.
			flagY = 0;
		}

	}

	// Repeat moveY
	public int mvRY(float spy, float dY, int ampTY, int ampBY) {

		spdY = spy;
		defaultY = dY;

		// At a turning point only the direction flips and the object does not move that frame. For
		// example, with dY 100 and ampTY 20, the direction flips to 1 once nowY drops below 80.
		if (flagY == -1) {
			if (Obj.nowY < defaultY - ampTY) {
				flagY = 1;
			} else {
				Obj.nowY += (spdY + rand_boost) * flagY;
			}
		} else if (flagY == 1) {
			if (Obj.nowY > defaultY + ampBY) {
				flagY = -1;
			} else {
				Obj.nowY += (spdY + rand) * flagY;
			}
		}

		return flagY;

	}

	// Movement X
	public int mvRestartX(float spx, int max, int mix, int flag) {

		flagX = flag;

		MaxX = max;
		MinX = mix;
		spdX = spx;
		// Leaving the bounds jumps to the opposite edge, so the motion wraps around.
		judgerestartX();
		Obj.nowX += flagX * spdX;

		return flagX;
	}

	// Judge X
	public void judgerestartX() {
		if ((Obj.nowX <= MaxX) && (Obj.nowX >= MinX)) {

		} else {
			if (flagX == 1) {
				Obj.nowX = MinX;
			} else if (flagX == -1) {
				Obj.nowX = MaxX;
			}

		}
	}

	// Bezier curve, equal speed motion
	public boolean mvSplineCurve( double dT, boolean ret) {
		
		// The position is evaluated before t advances, so the first call puts the object at point
		// 0. The call returns false once t reaches 1; otherwise it returns ret as passed in.
		Obj.nowX = (float)((1 - SplineT)*(1 - SplineT)* SplineX[0] + 2 * SplineT *(1 - SplineT)* SplineX[1] + SplineT*SplineT * SplineX[2]); 
		Obj.nowY = (float)((1 - SplineT)*(1 - SplineT)* SplineY[0] + 2 * SplineT *(1 - SplineT)* SplineY[1] + SplineT*SplineT * SplineY[2]); 

		// Advance t
		SplineT += dT;
		if (SplineT >= 1) {
			ret = false;
		}		
		
		return ret;
	}

}
