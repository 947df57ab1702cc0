package com.quavobex.beach;

import jp.co.fieldsystem.livewallpaper_lib.MyContent;

//Draw circle
public class Circle {
	int r; // Radius
	double startDegree; //Start angle
	double stepDegree;	//Angle step
	double goalDegree; //Goal angle
	int centerX; //Center coordinates
	int centerY;
	double Deg;// Current angle
	double dDeg;// Angle Increment

	// Radius, start angle, angle step, goal angle
	public Circle(int cr, double cstartD, double cstepD, double cgoalD) {
		r = cr;
		startDegree = cstartD;
		Deg = startDegree;
		stepDegree = cstepD;
		goalDegree = cgoalD;
	}

	// Location
	public void xySet(int x, int y) {
		centerX = x;
		centerY = y;
	}

	// Change the angle step
	public void stepDChange(double stepD) {
		stepDegree = stepD;
	}

	// One step along the arc while the goal angle is ahead
	public boolean startCircle(MyContent obj) {
		boolean ret = false;

		if (stopCircle()) {
			// The angle advances before the position is set, so the first point drawn is
			// startDegree + stepDegree. Once Deg reaches goalDegree this returns false and leaves
			// obj where it was.
			Deg += stepDegree;
			mvCircle(obj);
			ret = true;
		}

		return ret;
	}

	// Whether the goal angle is still ahead
	public boolean stopCircle() {
		boolean flag = true;

		if (Deg >= goalDegree) {
			flag = false;
		}

		return flag;
	}

	// Continuous motion
	public void repCircle(MyContent obj) {
		Deg += stepDegree;
		// The exact comparison resets Deg only when the steps land on 360 exactly. Otherwise Deg
		// keeps growing, and cos/sin still give the same points.
		if (Deg == 360) {
			Deg = 0;
		}
		mvCircle(obj);

	}

	// Put obj on the circle at the current angle
	public void mvCircle(MyContent obj) {
		double rad = Math.toRadians(Deg);

		obj.nowX = (int) (centerX + r * Math.cos(rad));
		// Screen Y grows downward, so the sine is subtracted. With r=10 and Deg=90, obj sits 10 px
		// above the center.
		obj.nowY = (int) (centerY - r * Math.sin(rad));
	}

	// Set obj's turn per step
	public void DegSet(double startD, double dEndP) {
		// countFrame is the number of steps from start to goal. For 0 to 180 in steps of 2 that is
		// 90, so dDeg spreads the change over 90 calls.
		double countFrame = (goalDegree - startDegree) / stepDegree;
		dDeg = (dEndP - startD) / countFrame;

	}

	// Change the angle
	public void DegChange(MyContent obj, double startD, double dEndP) {
		if (obj.nowDegrees == startD) {
			DegSet(startD, dEndP);
		}
		
		if (startD > dEndP ? obj.nowDegrees >= dEndP : obj.nowDegrees <= dEndP) {
			obj.nowDegrees = (float)(obj.nowDegrees + dDeg);
		}
	}

}
