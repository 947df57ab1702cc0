/*
 * Wraps a MyContent and writes its position and visibility fields directly, and MvObj moves
 * objects through this same reference.
 */
package com.quavobex.beach;

import jp.co.fieldsystem.livewallpaper_lib.MyContent;

public class Obj {

	public MyContent Obj;
	
	// 引数1 MVObjコンストラクタ
	public Obj(MyContent obj){
		this.Obj = obj;

	}
	
	// X座標セット
	public void setX(int x){
		Obj.nowX = x;
	}
	
	// Y座標セット
	public void setY(int y){
		Obj.nowY = y;
	}
	
	// 表示するか・しないか
	public void setV(boolean flag){
		Obj.visible = flag;
	}
	
}
