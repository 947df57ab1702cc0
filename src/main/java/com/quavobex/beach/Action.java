/*
 * Runs an animated beach scene as a live wallpaper. The service creates an ActionEngine, which
 * builds every sprite once in startAction, picks the day, sunset or night set from the device
 * clock, animates it each frame in roopAction and reacts to touch-down events. The current period
 * is held in timeZone. Every switch calls setTime first and then setDay, setSunset and setNight
 * together, with exactly one of them passed true. Each moving object keeps an int direction flag
 * (1 or -1, with 0 for stopped) that a helper returns and the caller stores back each frame.
 * Sprites are looked up by string name through get, so every name used in the loop must first be
 * registered in staticBgSetGet.
 */
package com.quavobex.beach;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.util.Calendar;
import java.util.Random;

import jp.co.fieldsystem.livewallpaper_lib.MyContent;
import jp.co.fieldsystem.livewallpaper_lib.MyWallpaperService;

/**
 * Wallpaper service whose only override creates the engine below, passing it the application
 * context.
 */
public class Action extends MyWallpaperService {
	/**
	 * Returned by prefName as the shared preferences name for every engine.
	 */
	public static String SHARED_PREFS_NAME = "com.quavobex.beach";
	@Override
	public Engine onCreateEngine() {
		return new ActionEngine(this.getApplicationContext());
	}
	
	/**
	 * Engine that holds all scene state; its overrides startAction, reStartAction, roopAction and
	 * touchAction share the fields declared further down.
	 */
	class ActionEngine extends MyEngine {
		
		public ActionEngine(Context context) { super(context); }
		
		/**
		 * Scene size in scene units, passed to setViewSize. DispW is also the right-edge spawn x
		 * for clouds, airplane and ship, and half of it (512) splits birds by start side.
		 */
		private final static int DispW = 1024;
		private final static int DispH = 1024;
		/**
		 * Current period, which is "_day", "_sunset" or "_night" once setTime has run; the
		 * placeholder matches none of them. It is also joined into names, so setTime must run
		 * before staticBgSetGet picks the sky as "sky"+timeZone.
		 */
		private String timeZone = "_";
		private Calendar cal = Calendar.getInstance();
		/**
		 * Call counter; roopAction rereads the clock only when it reaches 10 and then resets it,
		 * so the period is checked on every tenth call.
		 */
		private int time_cnt = 0;
		
		@Override
		public String prefName() { return SHARED_PREFS_NAME; }
		
		/**
		 * Builds the scene from nothing. unsetAll drops earlier sprites, then come view settings,
		 * the period from the clock and every sprite via staticBgSetGet. The MvObj wrappers come
		 * last because each wraps the sprite that get returns, which staticBgSetGet registers.
		 */
		@Override
		public void startAction() {
			// 全ルートにある対象を削除
			unsetAll();	// これで削除される
			// 視差効果
			setPreviewX(0.5f);
			// viewport
			setViewSize(DispW, DispH, 0.85f);
			// 背景色
			setBgColor(android.R.color.black);
			// イージング設定
			setAllEasing();
			// 時間帯の設定
			setTime();
			// 変化しないオブジェクトのセットとゲット
			staticBgSetGet();
			
			// アニメーションするオブジェクトのゲット
			airplane = new MvObj(get("airplane"));
			ship = new MvObj(get("ship"));
			
			para1 = new MvObj(get("para1"));
			yacht = new MvObj(get("yacht"));
			
			// Cloud sprites are numbered 1..7 by name while their flags live in zero-based arrays,
			// so cloud_dayN pairs with cloud_dayFlag[N-1].
			cloud_day1 = new MvObj(get("cloud_day1"));
			cloud_day2 = new MvObj(get("cloud_day2"));
			cloud_day3 = new MvObj(get("cloud_day3"));
			cloud_day4 = new MvObj(get("cloud_day4"));
			cloud_day5 = new MvObj(get("cloud_day5"));
			cloud_day6 = new MvObj(get("cloud_day6"));
			cloud_day7 = new MvObj(get("cloud_day7"));
			
			cloud_sunset1 = new MvObj(get("cloud_sunset1"));
			cloud_sunset2 = new MvObj(get("cloud_sunset2"));
			cloud_sunset3 = new MvObj(get("cloud_sunset3"));
			cloud_sunset4 = new MvObj(get("cloud_sunset4"));
			cloud_sunset5 = new MvObj(get("cloud_sunset5"));
			cloud_sunset6 = new MvObj(get("cloud_sunset6"));
			cloud_sunset7 = new MvObj(get("cloud_sunset7"));
			
			cloud_night1 = new MvObj(get("cloud_night1"));
			cloud_night2 = new MvObj(get("cloud_night2"));
			cloud_night3 = new MvObj(get("cloud_night3"));
			cloud_night4 = new MvObj(get("cloud_night4"));
			cloud_night5 = new MvObj(get("cloud_night5"));
		}

		/**
		 * Rechecks the clock at once, without waiting for the tenth call, and swaps the visible
		 * set only if the period changed. It then reshuffles which of the four chairs shows and
		 * reseeds the stars whenever it is night, even if night was already current.
		 */
		@Override
		public void reStartAction(int dispWidth, int dispHeight) {
			// Each branch remembers the old period, calls setTime and acts only on a change. The
			// set calls must follow setTime because setDay and setNight read the new timeZone for
			// the table and the cottage lights.
			if( timeZone.equals("_day") ) {
				setTime();
				if( timeZone.equals("_night") ) {
					setDay(false);
					setSunset(false);
					setNight(true);
				} else if( timeZone.equals("_sunset") ) {
					setDay(false);
					setSunset(true);
					setNight(false);
				}
			} else {
				if( timeZone.equals("_night") ) {
					setTime();
					if( timeZone.equals("_day") ) {
						setDay(true);
						setSunset(false);
						setNight(false);
					} else if( timeZone.equals("_sunset") ) {
						setDay(false);
						setSunset(true);
						setNight(false);
					}
				} else if( timeZone.equals("_sunset") ) {
					setTime();
					if( timeZone.equals("_day") ) {
						setDay(true);
						setSunset(false);
						setNight(false);
					} else if( timeZone.equals("_night") ) {
						setDay(false);
						setSunset(false);
						setNight(true);
					}
				}
			}
			// 座布団
			for(int i=1; i<=4; i++){ get("chair"+i).visible = false; }
			get("chair"+(Rand.nextInt(4)+1)).visible = true;

			// 星
			if( timeZone.equals("_night") ) {
				// Stars are seeded here and on a switch to night in roopAction, not while the
				// sprites are built, so brightness and positions are fresh after every restart.
				setStar();
			}
		}
		
		/**
		 * Per-frame step. On every tenth call it rereads the clock; on a period change it swaps
		 * sprite sets and skips all animation for that call. Otherwise it animates the sea and the
		 * leaves, then only the current period's objects, and returns. Only the day branch moves
		 * the dolphins, airplane, yacht, paraglider and sea lights.
		 */
		@Override
		public void roopAction(long nowTime, long oneTime, float xOffset, float yOffset) {
			// True only on a call where the period changed, so the first animation step after a
			// switch starts from the positions the set functions just chose.
			boolean timeCh = false;
			time_cnt++;
			// Example: with timeZone "_day", the tenth call at hour 17 makes setTime give
			// "_sunset", so the day set is hidden and the sunset set shown.
			if(time_cnt >= 10 ) {
				if( timeZone.equals("_day") ) {
					setTime();
					if( timeZone.equals("_night") ) {
						setDay(false);
						setSunset(false);
						setNight(true);
						timeCh = true;
						// Entering night reseeds the stars; setStar sets every alHosi to 0, so
						// each night starts with dark stars that brighten.
						setStar();
					} else if( timeZone.equals("_sunset") ) {
						setDay(false);
						setSunset(true);
						setNight(false);
						timeCh = true;
					}
				} else {
					if( timeZone.equals("_sunset") ) {
						setTime();
						if( timeZone.equals("_day") ) {
							setDay(true);
							setSunset(false);
							setNight(false);
							timeCh = true;
						} else if( timeZone.equals("_night") ) {
							setDay(false);
							setSunset(false);
							setNight(true);
							timeCh = true;
							setStar();
						}
					} else if( timeZone.equals("_night") ) {
						setTime();
						if( timeZone.equals("_day") ) {
							setDay(true);
							setSunset(false);
							setNight(false);
							timeCh = true;
						} else if( timeZone.equals("_sunset") ) {
							setDay(false);
							setSunset(true);
							setNight(false);
							timeCh = true;
						}
					}
				}
				// Reset inside the check, so the next clock read is ten calls away whether or not
				// the period changed.
				time_cnt = 0;
			}
				
			// 時間帯が切り替わったフレームではアニメーションしない
			if( timeCh == false ) {
				// 海
				seaFlag2 = alphaChangeRep( get("sea2"), 0, 255, 5, seaFlag2, true );
				
				// 葉っぱの揺れ
				for( int i=0; i<=7; i++ ) {
					// ごめん、力業。
					if( timeZone.equals("_day") || timeZone.equals("_sunset") ) {
						// Day and sunset share the treeX_leaf_day_* sprites, since sunset only
						// changes their image index. The step is 0.1*(1 or 2)*0.6, so 0.06 or 0.12
						// degrees, drawn fresh on each call. The swing runs between 15 and
						// TreeLendD[i].
						TreeLFlag[i] = degChangeRep(i, "L", get("treeL_leaf_day_"+i),  15,  TreeLendD[i], 0.1f*((Rand.nextInt(2)+1)*0.6f),   TreeLFlag[i],   false);
						// The right tree uses the same bounds but its own flag and end-angle
						// arrays, so the two trees drift out of step.
						TreeRFlag[i] = degChangeRep(i, "R", get("treeR_leaf_day_"+i),  15,  TreeRendD[i], 0.1f*((Rand.nextInt(2)+1)*0.6f),   TreeRFlag[i],   false);
					} else {
						// At night the name becomes treeL_leaf_night_i; setNight copied the day
						// angles onto these sprites, so the sway continues from where it was.
						TreeLFlag[i] = degChangeRep(i, "L", get("treeL_leaf"+timeZone+"_"+i),  15,  TreeLendD[i], 0.1f*((Rand.nextInt(2)+1)*0.6f),   TreeLFlag[i],   false);
						TreeRFlag[i] = degChangeRep(i, "R", get("treeR_leaf"+timeZone+"_"+i),  15,  TreeRendD[i], 0.1f*((Rand.nextInt(2)+1)*0.6f),   TreeRFlag[i],   false);
					}
				}

				// 昼間
				if( timeZone.equals("_day") ) {
					// Eight sea_light sprites share one position and show images 1,2,3,4,5,4,3,2,
					// so lighting them in turn loops the reflection forward and back. Each active
					// light (flag not 0) rises by 7 to 255, falls back, then stops at 0.
					for( int i=0; i<=7; i++ ) {
						if( SeaLightFlag[i] != 0 ) {
							SeaLightFlag[i] = alphaChange( get("sea_light"+i), 0, 255, 7, SeaLightFlag[i] );
						}
					}
					// Hand-off: when the current light is rising and its alpha is in 185..191, the
					// next one starts. The window is 7 wide, the same as the step, so a rise from
					// 0 hits it once: 0,7,...,182,189 triggers on the 27th step.
					if( (SeaLightFlag[SeaLightNow] == 1) && (get("sea_light"+SeaLightNow).nowAlpha >= 185) && (get("sea_light"+SeaLightNow).nowAlpha < 192) ){ 
						// SeaLightNow wraps from 7 back to 0, so the cycle never ends by itself.
						if( SeaLightNow == 7 ) { SeaLightNow = 0; }
						else { SeaLightNow++; }
						// A light that is still fading out keeps its flag and is not restarted;
						// only an idle light (flag 0) is switched on.
						if( SeaLightFlag[SeaLightNow] == 0 ) { SeaLightFlag[SeaLightNow] = 1; }
					}
					// 飛行機
					airplaneFlag = airplane.mvStoprestartX(0.4f, DispW, 0-get("airplane").getWidth(), airplaneFlag, 50, 300);
					// 船
					shipFlag = ship.mvStoprestartX(0.3f, DispW, 0-get("ship").getWidth(), shipFlag, 0, 0);
					// ヨット
					yachtFlag = yacht.mvStoprestartX(0.4f, DispW, 0-get("yacht").getWidth(), yachtFlag, 14, 538);
					// パラグライダー
					if( paraFlag != 0 ) {
						// While moving, para1 travels between -300 and DispW+300 at 1.5 per step.
						// para2 and para3 are pinned to it at +169 and +34 when the flag is -1, or
						// at -165 and -14 when it is 1, the same offsets setDay uses. Their scaleX
						// takes the flag so they mirror with para1.
						paraFlag = para1.mvStopX(1.5f, DispW+300, -300, paraFlag);
						if( paraFlag == -1 ) {
							get("para2").nowX = get("para1").nowX + 169;
							get("para3").nowX = get("para1").nowX + 34;
						} else if( paraFlag == 1 ) {
							get("para2").nowX = get("para1").nowX - 165;
							get("para3").nowX = get("para1").nowX - 14;
						}
						get("para2").nowScaleX = paraFlag;
						get("para3").nowScaleX = paraFlag;
					} else {
						// A stopped paraglider (flag 0) gets a new direction from mvStopSetX and a
						// fresh height: para1 at 595..604, para2 166 above it and para3 10 below
						// it.
						paraFlag = para1.mvStopSetX();
						get("para1").nowY = Rand.nextInt(10)+595;
						get("para2").nowY = get("para1").nowY - 166;
						get("para3").nowY = get("para1").nowY + 10;
					}
					
					// 鳥をカーブさせる
					mvBird(Bird0, 0, 1);
					// Both birds use the same launch odds; each keeps its own flight state in
					// birdFlag[i] and birdFlapFlag[i].
					mvBird(Bird1, 1, 1);
					// ドルフィン
					if( dolpNo == 1 ) {
						// Variant 1, the arc jump. startCircle's result becomes dolpFlag, so the
						// jump ends when it returns false, and DegChange turns the dolp sprite
						// along the arc each frame.
						if( dolpFlag ) {
							dolpFlag = dolphine.startCircle(get("dolp"));
							dolphine.DegChange(get("dolp"), 64, -76);	//終着点:0度、画面中央下と基準点との差
							// Bands are tested from the most advanced angle down, so only one acts
							// per frame. The angle starts at 64 and falls: at 0 or below with
							// stepDegree 5 it switches to 3 and hides the first cover, at -30 or
							// below with 3 it switches to 4, and at -66 or below it shows the
							// landing splash at cover2.
							if( get("dolp").nowDegrees <= -66 ) {
								get("dolp_cover2").visible = true;	// ここで更新しておくので、あとでdolp_coverの角度を変更してもずれない
								get("dolp_splash2").nowX = get("dolp_splash1").nowX = get("dolp_cover2").nowX - 3;
								// 広がったときのy座標は0固定とする（スプラインの位置では縁で泡が発生してるように見えない）
								get("dolp_splash2").nowY = get("dolp_splash1").nowY = get("dolp_cover2").nowY;
								get("dolp_splash1").nowAlpha = get("dolp_splash2").nowAlpha = 155; 
								get("dolp_splash1").visible = get("dolp_splash2").visible = true;
                                // Setting dolp_cnt to 1 on every frame in this band arms the
                                // splash fade that runs once dolpFlag is false. It also keeps
                                // touchAction from starting another dolphin.
                                dolp_cnt = 1;	//タッチ時は開始フラグをON、消える演出の時に変化をみるのに使うからすぐにOFFにしておく
                            } else if( get("dolp").nowDegrees <= -30 ) {
                            	// The stepDegree test makes this a one-time switch even though the
                            	// angle stays in the band for several frames.
                            	if( dolphine.stepDegree == 3 ) {
	                                dolphine.stepDChange(4);
	                                dolphine.startDegree = dolphine.Deg;	// 半端な位置からリスタートさせるための変更
	                                dolphine.DegSet(-36, -76);	// (ｘで指定した数字を）足しても－76か、先端の位置より数字が小さいときはこれで対応する
	                            }
                            } else if( get("dolp").nowDegrees <= 0 ) {	//0からの進行を途中でも出来るようにする
                            	if( dolphine.stepDegree == 5 ) {
                            		get("dolp_cover").visible = false;
	                                dolphine.stepDChange(3);
	                                dolphine.startDegree = dolphine.Deg;	// 半端な位置からリスタートさせるための変更
	                                dolphine.DegSet(0, -76);
                            	}
                            }
                        } else {
                            // カバー＆ドルフィン削除
                            get("dolp_cover2").visible = get("dolp_cover").visible = get("dolp").visible = false;
                            
                            // From 1 the counter runs as follows: at 2..5 splash alpha rises by 25
                            // each (155 to 255), at 10 splash1 hides, at 20..40 splash2 fades by
                            // 15, and at 41 splash2 hides and the counter returns to 0, which lets
                            // a new touch start.
                            if( dolp_cnt != 0 ) { dolp_cnt++; }	//エフェクトは停止カウンタがONの時のみ変化する
                            if( dolp_cnt >= 2 && dolp_cnt <= 5 ) {
                                get("dolp_splash1").nowAlpha += 25;
                                get("dolp_splash2").nowAlpha += 25;
                            } else if( dolp_cnt == 10 ) {
                                get("dolp_splash1").visible = false;
                            } else if( dolp_cnt >= 20 && dolp_cnt <= 40 ) {
                                get("dolp_splash2").nowAlpha -= 15;
                            } else if( dolp_cnt == 41 ) {
                                get("dolp_splash2").visible = false;
                                dolp_cnt = 0;	//エフェクトを消して停止カウンタOFF
                            }
                        }
					} else if ( dolpNo == 2 ) {	//2
						// Variant 2, the straight leap. dolp_cnt, set to 1 by the touch, drives a
						// fixed profile. Calls 2..10 rise 4, 11..17 rise 2 and 18..22 rise 1, 55
						// up in all. Then 23..27 sink 1, 28..33 sink 3, and from 34 on it sinks
						// 4.5 until it is below the cover.
						if( dolpFlag ) {
							dolp_cnt++;
							if( dolp_cnt >= 2 && dolp_cnt <= 10 ) {
								get("dolp_2").nowY -= 4;
							} else if ( dolp_cnt >= 11 && dolp_cnt <= 17 ) {
								get("dolp_2").nowY -= 2;
								// The cover hides once the dolphin's bottom (nowY plus height) is
								// at or above the cover's top y.
								if( get("dolp_2").nowY + get("dolp_2").getHeight() <= get("dolp_2_cover").nowY ) {
									get("dolp_2_cover").visible = false;
								}
							} else if ( dolp_cnt >= 18 && dolp_cnt <= 22 ) {
								get("dolp_2").nowY -= 1;
							} else if ( dolp_cnt >= 23 && dolp_cnt <= 27 ) {
								get("dolp_2").nowY += 1;
							} else if ( dolp_cnt >= 28 && dolp_cnt <= 33 ) {
								get("dolp_2").nowY += 3;
							} else if ( dolp_cnt >= 34 ) {
								get("dolp_2").nowY += 4.5;
								// エフェクトカバー表示タイミングの修正（頭だけではなく体も着水した頃に表示）
								if( get("dolp_2_cover").visible == false && get("dolp_2").nowY >= get("dolp_2_cover").nowY - (get("dolp_2").getHeight()/2) ) {
									get("dolp_2_cover").visible = true;
									get("dolp_2_splash1").nowAlpha = 155;
									get("dolp_2_splash1").visible = true;
								}
								// From 155 the splash takes five +25 steps to pass 255, after
								// which this test stops raising it.
								if( get("dolp_2_splash1").visible == true && get("dolp_2_splash1").nowAlpha <= 255 ) {
									get("dolp_2_splash1").nowAlpha += 25;
								}
								// Reaching 10 below the cover's top ends the leap: dolp_cnt goes
								// back to 1 and dolpFlag to false, so the else branch takes over
								// the splash.
								if( get("dolp_2").nowY >= get("dolp_2_cover").nowY + 10 ) {
									get("dolp_2").visible = false;
									get("dolp_2_cover").visible = false;
									dolp_cnt = 1;
									dolpFlag = false;
								}
							}
						} else {	//ドルフィンのフラグがOFFの時の処理（水しぶきを消える演出のみ）
							// With dolp_cnt at 1 the splash keeps brightening until its alpha
							// passes 255, then dolp_cnt becomes 2 and each later frame lowers it
							// by 5. At 0 or below it is hidden and dolp_cnt returns to 0, which
							// reopens touch.
							if( dolp_cnt == 1 ) {	//ONになるタイミングでもエフェクトが停止中の時のみ変化する処理を
								if( get("dolp_2_splash1").nowAlpha <= 255 ) {
									get("dolp_2_splash1").nowAlpha += 25;
								} else {//消え始めのタイミングで消えるカウントを開始する
									dolp_cnt++;
								}
							} else if( get("dolp_2_splash1").nowAlpha > 0 ) {
								get("dolp_2_splash1").nowAlpha -= 5;
							} else {
								get("dolp_2_splash1").visible = false;
								dolp_cnt = 0;
							}
						}
					}
						
					// 雲
					cloud_dayFlag[0] = cloud_day1.mvStopX(0.2f, DispW, 0-get("cloud_day1").getWidth(), cloud_dayFlag[0]);
					cloud_dayFlag[1] = cloud_day2.mvStopX(0.15f, DispW, 0-get("cloud_day2").getWidth(), cloud_dayFlag[1]);
					cloud_dayFlag[2] = cloud_day3.mvStopX(0.2f, DispW, 0-get("cloud_day3").getWidth(), cloud_dayFlag[2]);
					cloud_dayFlag[3] = cloud_day4.mvStopX(0.1f, DispW, 0-get("cloud_day4").getWidth(), cloud_dayFlag[3]);
					cloud_dayFlag[4] = cloud_day5.mvStopX(0.2f, DispW, 0-get("cloud_day5").getWidth(), cloud_dayFlag[4]);
					cloud_dayFlag[5] = cloud_day6.mvStopX(0.1f, DispW, 0-get("cloud_day6").getWidth(), cloud_dayFlag[5]);
					cloud_dayFlag[6] = cloud_day7.mvStopX(0.2f, DispW, 0-get("cloud_day7").getWidth(), cloud_dayFlag[6]);
					
					// A cloud whose mover returned 0 is placed back at the right edge with flag
					// -1; see cloudDay_randReset.
					for( int i=1; i<=7; i++ ) {
						cloudDay_randReset(i);
					}
					return;
				}
				// 夕方
				else if( timeZone.equals("_sunset") ) {
					// 船
					shipFlag = ship.mvStoprestartX(0.3f, DispW, 0-get("ship").getWidth(), shipFlag, 0, 0);
					// コテージ灯り
					for( int i=0; i<=2; i++ ) {
						// Cottage lights fade by 16 per frame in the direction touchAction set and
						// stop at 0 or 255. They run at sunset too, because setNight(false) shows
						// them when the period is sunset.
						cotage_light[i] = alphaChangeObj( get("cotage_night"+(i+1)), 16, cotage_light[i] );
					}
					// 鳥をカーブさせる
					mvBird(Bird0, 0, 1);
					mvBird(Bird1, 1, 1);
					// 雲
					cloud_sunsetFlag[0] = cloud_sunset1.mvStopX(0.2f, DispW, 0-get("cloud_sunset1").getWidth(), cloud_sunsetFlag[0]);
					cloud_sunsetFlag[1] = cloud_sunset2.mvStopX(0.15f, DispW, 0-get("cloud_sunset2").getWidth(), cloud_sunsetFlag[1]);
					cloud_sunsetFlag[2] = cloud_sunset3.mvStopX(0.2f, DispW, 0-get("cloud_sunset3").getWidth(), cloud_sunsetFlag[2]);
					cloud_sunsetFlag[3] = cloud_sunset4.mvStopX(0.1f, DispW, 0-get("cloud_sunset4").getWidth(), cloud_sunsetFlag[3]);
					cloud_sunsetFlag[4] = cloud_sunset5.mvStopX(0.2f, DispW, 0-get("cloud_sunset5").getWidth(), cloud_sunsetFlag[4]);
					cloud_sunsetFlag[5] = cloud_sunset6.mvStopX(0.1f, DispW, 0-get("cloud_sunset6").getWidth(), cloud_sunsetFlag[5]);
					cloud_sunsetFlag[6] = cloud_sunset7.mvStopX(0.2f, DispW, 0-get("cloud_sunset7").getWidth(), cloud_sunsetFlag[6]);
					
					for( int i=1; i<=7; i++ ) {
						cloudSunset_randReset(i);
					}
					return;
				}
				
				// 夜
				else if( timeZone.equals("_night") ) {
					// 雲
					cloud_nightFlag[0] = cloud_night1.mvStopX(0.2f, DispW, 0-get("cloud_night1").getWidth(), cloud_nightFlag[0]);
					cloud_nightFlag[1] = cloud_night2.mvStopX(0.1f, DispW, 0-get("cloud_night2").getWidth(), cloud_nightFlag[1]);
					cloud_nightFlag[2] = cloud_night3.mvStopX(0.2f, DispW, 0-get("cloud_night3").getWidth(), cloud_nightFlag[2]);
					cloud_nightFlag[3] = cloud_night4.mvStopX(0.1f, DispW, 0-get("cloud_night4").getWidth(), cloud_nightFlag[3]);
					cloud_nightFlag[4] = cloud_night5.mvStopX(0.2f, DispW, 0-get("cloud_night5").getWidth(), cloud_nightFlag[4]);
					
					for( int i=1; i<=5; i++ ) {
						cloudNight_randReset(i);
					}
					// スロープの灯り
					rampFlag1 = alphaChangeRep( get("ramp_night1"), 160, 210, 2, rampFlag1, true );
					// Ramp lights pulse between 160 and 210 by 2 per frame, and each frame has a 1
					// in 150 chance of turning early, so the three drift apart.
					rampFlag2 = alphaChangeRep( get("ramp_night2"), 160, 210, 2, rampFlag2, true );
					rampFlag3 = alphaChangeRep( get("ramp_night3"), 160, 210, 2, rampFlag3, true );
					
					// コテージ灯り
					for( int i=0; i<=2; i++ ) {
						cotage_light[i] = alphaChangeObj( get("cotage_night"+(i+1)), 16, cotage_light[i] );
					}
					
					// 流れ星
					if( star_cnt >= 1 ) {
						// star_cnt is 1 only from shootingstar_set until the fade ends;
						// shootingstar then returns 0, so star and star_cnt clear together.
						star = shootingstar(star);
					}
					
					// 星キラキラ
					StarKira();
					
					return;
				}
			}
		}

		/**
		 * Acts only on ACTION_DOWN. By day a press in the band x 0..650, y 620..670 starts a
		 * dolphin if none is running, alternating the two variants. At night a press at y 510 or
		 * less starts a shooting star. At sunset and night a press on a cottage light toggles it.
		 */
		@Override
		public void touchAction(int kind, int x, int y) {
			// 入力チェック
			if( kind == MotionEvent.ACTION_DOWN ) {
				if(timeZone.equals("_day")) {
			        // ドルフィン
					if( x >= 0 && x <= 650 && y >= 620 && y <= 670 && (dolpFlag == false && dolp_cnt == 0) ) {
			            // A running jump, or a splash still fading (dolp_cnt not 0), blocks a new
			            // start, so one dolphin plays at a time.
			            dolpFlag = true;
			            // dolpNo records the last variant and starts at 2, so the first touch
			            // plays the arc jump and later touches alternate.
			            if( dolpNo == 2 ) {
			            	dolpNo = 1;
			                dolphine = new Circle(36, 0.0, 5, 162);  // radius, start angle, angle step, goal angle
			                dolphine.xySet(x-36, y); // r=72だがタッチ場所は左端なので36差し引いて右端の位置にする
			                get("dolp").visible = true;
			                get("dolp").nowDegrees = 64;   // 画面中央下から数えて64度が開始位置になる
			                if( x >= 380 && x <= 650 ) { get("dolp_cover").nowImage = 1; get("dolp_cover2").nowImage = 1; }  //エフェクトも見えるタイミングでカバーが切り替わる
			                else { get("dolp_cover").nowImage = 0; get("dolp_cover2").nowImage = 0; }
			                get("dolp_cover").nowX = x;    // jump前に位置設定だけしておく
			                get("dolp_cover2").nowX = x - 72;
			                get("dolp_cover").nowY = get("dolp_cover2").nowY = y-20;
			                get("dolp_cover").visible = true;
			                get("dolp_cover2").visible = false; //更新しているのでこのタイミングではfalseのまま
			            } else {
			                // The straight leap anchors the dolphin, cover and splash at offsets
			                // from the touch point. The splash stays hidden at alpha 0 until
			                // roopAction shows it on landing.
			                dolpNo = 2;
			                dolp_cnt = 1;
			                // Cover image 1 is used for x 398..650 and image 0 elsewhere;
			                // dolp_2_cover was given exactly these two images.
			                if( x >= 398 && x <= 650 ) {
			                   get("dolp_2_cover").nowImage = 1;
			                } else {
			                   get("dolp_2_cover").nowImage = 0;
			                }
			                get("dolp_2").nowX = x - 21;
			                get("dolp_2").nowY = y-3;
			                get("dolp_2_cover").nowX = x - 33;
			                get("dolp_2_cover").nowY = y - 8;
			                get("dolp_2_splash1").nowX = x - 22;
			                get("dolp_2_splash1").nowY = y - 20;
			                get("dolp_2").visible = true;
			                get("dolp_2_cover").visible = true;
			                get("dolp_2_splash1").nowAlpha = 0;
			                get("dolp_2_splash1").visible = false;	//ここではtrueにできないのでFalse
			            }
					}
				}
				else if(timeZone.equals("_night") || timeZone.equals("_sunset")) {
					// 流れ星
					if(timeZone.equals("_night")) {
						// Only one star runs at a time, since star is 0 when idle. Example: a
						// touch at (600, 300) gives star 1 and "R", so the start is x 180, y 48.
						if ( (y<=510) && (star==0) ) {
							shootingstar_set(x, y);
						}
					}
					// 灯り
					if(isTouch("cotage_night1", x, y)) {
						// A toggle is accepted only while the light is idle (flag 0) and fully on
						// or off, so touches during a fade are ignored. Fully on starts a fade out
						// (-1); fully off starts a fade in (1).
						if(cotage_light[0] == 0) {
							if( get("cotage_night1").nowAlpha >= 255 ) { cotage_light[0] = -1; }
							else if( get("cotage_night1").nowAlpha <= 0 ) { cotage_light[0] = 1; }
						}
					}
					if(isTouch("cotage_night2", x, y)) {
						if(cotage_light[1] == 0) {
							if( get("cotage_night2").nowAlpha >= 255 ) { cotage_light[1] = -1; }
							else if( get("cotage_night2").nowAlpha <= 0 ) { cotage_light[1] = 1; }
						}
					}
					if(isTouch("cotage_night3", x, y)) {
						if(cotage_light[2] == 0) {
							if( get("cotage_night3").nowAlpha >= 255 ) { cotage_light[2] = -1; }
							else if( get("cotage_night3").nowAlpha <= 0 ) { cotage_light[2] = 1; }
						}
					}
				}
			}
		}
		
		/**
		 * Respawns cloud i (1-based) once its mover has reported 0. x goes to DispW, y to 510
		 * minus its height minus 0..199, and the flag to -1, so it is not respawned again next
		 * frame. Example: a height of 100 gives y in 211..410.
		 */
		private void cloudDay_randReset(int i) {
			if( cloud_dayFlag[i-1] == 0 ) {
				// X軸
				get("cloud_day"+i).nowX = DispW;
				// Y軸
				get("cloud_day"+i).nowY = 510 - get("cloud_day"+i).getHeight() - Rand.nextInt(200);
				cloud_dayFlag[i-1] = -1;
			}
		}
		/**
		 * Same respawn rule for the seven sunset clouds.
		 */
		private void cloudSunset_randReset(int i) {
			if( cloud_sunsetFlag[i-1] == 0 ) {
				// X軸
				get("cloud_sunset"+i).nowX = DispW;
				// Y軸
				get("cloud_sunset"+i).nowY = 510 - get("cloud_sunset"+i).getHeight() - Rand.nextInt(200);
				cloud_sunsetFlag[i-1] = -1;
			}
		}
		/**
		 * Same respawn rule for the five night clouds.
		 */
		private void cloudNight_randReset(int i) {
			if( cloud_nightFlag[i-1] == 0 ) {
				// X軸
				get("cloud_night"+i).nowX = DispW;
				// Y軸
				get("cloud_night"+i).nowY = 510 - get("cloud_night"+i).getHeight() - Rand.nextInt(200);
				cloud_nightFlag[i-1] = -1;
			}
		}
		
/**
 * Movers that wrap named sprites. The straight movers pair with an int flag that their mvStopX or
 * mvStoprestartX call both receives and returns; Bird0 and Bird1 follow a spline in mvBird
 * instead.
 */
private MvObj airplane,
			ship,
			para1,
			yacht,
			Bird0, Bird1,
			cloud_day1, cloud_day2, cloud_day3, cloud_day4, cloud_day5, cloud_day6, cloud_day7,
			cloud_sunset1, cloud_sunset2, cloud_sunset3, cloud_sunset4, cloud_sunset5, cloud_sunset6, cloud_sunset7,
			cloud_night1, cloud_night2, cloud_night3, cloud_night4, cloud_night5;
/**
 * Arc-jump driver, created anew by touchAction for each variant-1 jump and read only while dolpNo
 * is 1.
 */
private Circle dolphine;
/**
 * Direction flags, where 1 and -1 choose the travel direction and 0 means stopped. dolpNo is the
 * last dolphin variant started: 1 for the arc, 2 for the straight leap.
 */
private int airplaneFlag = 1, shipFlag = 1, paraFlag = 1, yachtFlag = 1,
			dolpNo = 2;
/**
 * True during a dolphin's jump; the splash fade that follows runs with it false.
 */
private boolean dolpFlag = false;
private boolean[] birdFlag = new boolean[2],	// 鳥が飛び始めたか？
													birdFlapFlag = new boolean[2];	// 鳥の羽ばたき開始点を検出するフラグ
/**
 * Start at -1, not 0, so every cloud moves on from the random position the set functions give it
 * instead of being respawned at once.
 */
private int[] cloud_dayFlag 		= new int[] {-1, -1, -1, -1, -1, -1, -1},
				cloud_sunsetFlag 	= new int[] {-1, -1, -1, -1, -1, -1, -1},
				cloud_nightFlag 	= new int[] {-1, -1, -1, -1, -1};
        
        // cotage
        private int[] cotage_light = new int[3];
        // スロープ（夜）
        private int rampFlag1 = 1, rampFlag2 = 1, rampFlag3 = 1;
        // 海
        private int seaFlag2 = 1, SeaLightNow, SeaLightFlag[] = new int[]{1, 0, 0, 0, 0, 0, 0, 0};
        // 木
        private int[] TreeLFlag = new int[]{1, 1, 1, 1, 1, 1, 1, 1},
        				TreeRFlag = new int[]{1, 1, 1, 1, 1, 1, 1, 1},
        				// 最終目的地点
        				TreeLendD = new int[]{19, 19, 19, 19, 19, 19, 19, 19},
        				TreeRendD = new int[]{19, 19, 19, 19, 19, 19, 19, 19};
        // 流れ星
        private int star = 0, stary = 0, star_cnt = 0;
        /**
         * Which shooting-star sprite is live, "L" or "R". shootingstar_set sets it before turning
         * star_cnt on, so shootingstar always finds it set.
         */
        private String starLR;
        // ドルフィン
        private int dolp_cnt = 0;
        
        // 星
        private int[] hosikazu = new int[]{3, 5, 10, 80};	// 大、やや大、小、極小の順に記述
        /**
         * 98 stars in all: indices 0..2 large, 3..7 fairly large, 8..17 small and 18..97 tiny,
         * from the tier counts in hosikazu. It is declared after hosikazu so the sum sees its
         * values.
         */
        private int hosiAllkazu = hosikazu[0]+hosikazu[1]+hosikazu[2]+hosikazu[3];
        /**
         * Per-star twinkle state: current brightness, upper and lower bounds, step per frame,
         * direction (true means brightening) and reversals since the last reroll.
         */
        private float[] alHosi = new float[hosiAllkazu];
        private float[] alMax = new float[hosiAllkazu];
        private float[] alMin = new float[hosiAllkazu];
        private float[] alSpeed = new float[hosiAllkazu];
        private boolean[] alMuki = new boolean[hosiAllkazu];
        private int[] alCnt = new int[hosiAllkazu];
        
        // その場限りの使用
        Random Rand = new Random(); 
		
		/**
		 * Applies or removes the day set. With vis true it swaps the shared sky, sea, island and
		 * cottage images to day, restarts the sea-light cycle and shows trees, ship and birds. The
		 * rest runs for either value, so even a call with false re-randomizes clouds, airplane,
		 * yacht and paraglider, hides every dolphin sprite and sets the table from the current
		 * timeZone.
		 */
		private void setDay(boolean vis) {
			if ( vis == true ) {
				get("sky").removeImage(0);
				get("sky").addImage(R.drawable.sky_day);
				get("sea1").removeImage(0);
				get("sea1").addImage(R.drawable.sea);
				get("sea2").removeImage(0);
				get("sea2").addImage(R.drawable.sea);
				get("island").removeImage(0);
				get("island").addImage(R.drawable.island);
				// 海
				SeaLightNow = 0;
				get("sea_light"+SeaLightNow).nowAlpha = 200;
				// Light 0 is the first to rise; the loop further down sets every light's alpha to
				// 0, so its rise starts from 0.
				SeaLightFlag[SeaLightNow] = 1;
				// オブジェクト
				SetTimeObj("");
				// 木
				get("treeL_day").nowImage = 0; get("treeL_day").visible = vis;
				get("treeL_leaf_day_0").nowImage = 0; get("treeL_leaf_day_0").visible = vis;
				get("treeR_day").nowImage = 0; get("treeR_day").visible = vis;
				get("treeR_leaf_day_0").nowImage = 0; get("treeR_leaf_day_0").visible = vis;
				// The other seven lights stay idle (flag 0) until the hand-off in roopAction
				// reaches them.
				for(int i=1; i<=7; i++) {
					SeaLightFlag[i] = 0;
					get("treeL_leaf_day_"+i).nowImage = 0; get("treeL_leaf_day_"+i).visible = vis;
					get("treeR_leaf_day_"+i).nowImage = 0; get("treeR_leaf_day_"+i).visible = vis;
				}
				get("ship").visible = vis;
				get("bird0").visible = vis; get("bird1").visible = vis;
				// コテージ
				get("cotage").removeImage(0);
				get("cotage").addImage(R.drawable.cotage);
			}
			// Clouds start anywhere from x -800 to 699, so some are already on screen; y is 510
			// minus height minus 0..199.
			for(int i=1; i<=7; i++) {
				// X軸
				get("cloud_day"+i).nowX = Rand.nextInt(1500)-800;
				// Y軸
				get("cloud_day"+i).nowY = 510 - get("cloud_day"+i).getHeight() - Rand.nextInt(200);
				get("cloud_day"+i).visible = vis;
			}
			// Coin flip for direction: from the right edge with scaleX -1 and flag -1, or from x
			// -200 with scaleX 1 and flag 1. The height 300..349 matches the 50 and 300 passed to
			// the airplane's mvStoprestartX in roopAction.
			if( Rand.nextInt(2) == 0 ) {
				SetXY("airplane", DispW, (Rand.nextInt(50)+300));
				get("airplane").nowScaleX = -1;
				airplaneFlag = -1;
			} else {
				SetXY("airplane", -200, (Rand.nextInt(50)+300));
				get("airplane").nowScaleX = 1;
				airplaneFlag = 1;
			}
			// Yacht at x 100..923 and y 538..551; the y range matches the 14 and 538 given to its
			// mover.
			SetXY("yacht", Rand.nextInt(824)+100, Rand.nextInt(14)+538);
			// パラグライダー
			if( Rand.nextInt(2) == 0 ) {
				get("para1").nowX = 700;
				get("para2").nowX = get("para1").nowX + 169;
				get("para3").nowX = get("para1").nowX + 34;
				for(int i=1; i<=3; i++) { get("para"+i).nowScaleX = -1; }
				// These offsets (+169, +34 or -165, -14) are the same ones roopAction reapplies on
				// every frame.
				paraFlag = -1;
			} else {
				get("para1").nowX = 200;
				get("para2").nowX = get("para1").nowX - 165;
				get("para3").nowX = get("para1").nowX - 14;
				for(int i=1; i<=3; i++) { get("para"+i).nowScaleX = 1; }
				paraFlag = 1;
			}
			get("para1").nowY = (Rand.nextInt(10)+595);
			get("para2").nowY = get("para1").nowY - 166;
			get("para3").nowY = get("para1").nowY + 10;
			// 海
			for(int i=0; i<=7; i++) { get("sea_light"+i).visible = vis; get("sea_light"+i).nowAlpha = 0; }
			get("airplane").visible = vis; get("yacht").visible = vis;
			get("para1").visible = vis; get("para2").visible = vis; get("para3").visible = vis;
			get("dolp").visible = false; get("dolp_cover").visible = false; get("dolp_cover2").visible = false;
			get("dolp_cover").nowImage = 0; get("dolp_cover2").nowImage = 0;
			get("dolp_splash1").visible = false; get("dolp_splash2").visible = false;
			get("dolp_2").visible = false; get("dolp_2_cover").visible = false; get("dolp_2_splash1").visible = false; //2
			// モノ置き
			if( timeZone.equals("_day") || timeZone.equals("_sunset") ) { get("table").visible = true; } else { get("table").visible = false; }
			// 蓄光文字看板
			get("astro_day").visible = vis;
		}

		/**
		 * Same pattern as setDay for the sunset set. vis true swaps the shared images and reuses
		 * the day tree sprites with image index 1. The sea overlay, signs, clouds, deck, ramps and
		 * chair follow vis either way. Ship and birds are only ever shown here; setNight(true)
		 * hides them.
		 */
		private void setSunset(boolean vis) {
			if ( vis == true ) {
				get("sky").removeImage(0);
				get("sky").addImage(R.drawable.sky_sunset);
				get("sea1").removeImage(0);
				get("sea1").addImage(R.drawable.sea_sunset);
				get("sea2").removeImage(0);
				get("sea2").addImage(R.drawable.sea_sunset);
				get("island").removeImage(0);
				get("island").addImage(R.drawable.island_sunset);
				// オブジェクト
				SetTimeObj("_sunset");
				get("ship").visible = vis;
				get("bird0").visible = vis; get("bird1").visible = vis;
				// コテージ
				get("cotage").removeImage(0);
				get("cotage").addImage(R.drawable.cotage_sunset);
				// 木
				get("treeL_day").nowImage = 1; get("treeL_day").visible = vis;
				get("treeR_day").nowImage = 1; get("treeR_day").visible = vis;
				for(int i=0; i<=7; i++) {
					get("treeL_leaf_day_"+i).nowImage = 1; get("treeL_leaf_day_"+i).visible = vis;
					get("treeR_leaf_day_"+i).nowImage = 1; get("treeR_leaf_day_"+i).visible = vis;
				}
			}
			get("sea_sunset_base").visible = vis;
			get("astro_sunset").visible = vis;
			get("astro_sunset_light").visible = vis;
			for(int i=1; i<=7; i++) {	
				// X軸
				get("cloud_sunset"+i).nowX = Rand.nextInt(1500)-800;
				// Y軸
				get("cloud_sunset"+i).nowY = 510 - get("cloud_sunset"+i).getHeight() - Rand.nextInt(200);
	
				get("cloud_sunset"+i).visible = vis;
			}
			// スロープ
			get("deck_sunset").visible = vis;
			for(int i=1; i<=3; i++) { get("ramp_sunset"+i).visible = vis; }
			// 座布団
			get("chair_sunset").visible = vis;
		}

		/**
		 * vis true starts the moonlight animation, puts back the day sea and island, and hides
		 * ship, birds and day trees; vis false stops the moonlight. For either value it copies the
		 * leaf angles, resets the ramp pulse to 160 and rising, and sets the cottage lights: on at
		 * 255 and idle for sunset or night, hidden otherwise. So setTime must already have set
		 * timeZone.
		 */
		private void setNight(boolean vis) {
			if ( vis == true ) {
				get("moonlight").startImage(true);
				get("sky").removeImage(0);
				get("sky").addImage(R.drawable.sky_night);
				get("sea1").removeImage(0);
				get("sea1").addImage(R.drawable.sea);
				get("sea2").removeImage(0);
				get("sea2").addImage(R.drawable.sea);
				get("island").removeImage(0);
				get("island").addImage(R.drawable.island);
				get("ship").visible = false;
				get("bird0").visible = false; get("bird1").visible = false;
				get("treeL_day").visible = false;
				get("treeR_day").visible = false;
				for(int i=0; i<=7; i++) {
					get("treeL_leaf_day_"+i).visible = false;
					get("treeR_leaf_day_"+i).visible = false;
				}
				// コテージ
				get("cotage").removeImage(0);
				get("cotage").addImage(R.drawable.cotage);
			} else {
				get("moonlight").stopImage();
			}
			get("night").visible = vis;
			get("moonlight").visible = vis;
			get("astro_night").visible = vis;
			get("star").visible = vis;
			get("shootingL").visible = false;
			get("shootingR").visible = false;
			get("treeL_night").visible = vis;
			get("treeR_night").visible = vis;
			
			// Night leaves use the day leaves' positions and base points, so copying each angle
			// keeps the sway continuous across the swap.
			for(int i=0; i<=7; i++) {
				get("treeL_leaf_night_"+i).nowDegrees = get("treeL_leaf_day_"+i).nowDegrees;
				get("treeL_leaf_night_"+i).visible = vis;
				get("treeR_leaf_night_"+i).nowDegrees = get("treeR_leaf_day_"+i).nowDegrees;
				get("treeR_leaf_night_"+i).visible = vis;
			}

			for(int i=1; i<=5; i++) {
				// X軸
				get("cloud_night"+i).nowX = Rand.nextInt(1500)-800;
				// Y軸
				get("cloud_night"+i).nowY = (510 - get("cloud_night"+i).getHeight() - Rand.nextInt(200));
				get("cloud_night"+i).visible = vis;
			}

			// Star visibility follows vis, but positions and brightness come from setStar.
			for( int i=0; i<hosiAllkazu; i++ ) {
    			get("hosi"+i).visible = vis;
    		}
			
			// スロープ
			get("ramp_night1").nowAlpha = get("ramp_night2").nowAlpha =  get("ramp_night3").nowAlpha = 160;
			rampFlag1 = rampFlag2 = rampFlag3 = 1;
			get("ramp_night1").visible = get("ramp_night2").visible =  get("ramp_night3").visible = vis;
			
			if( timeZone.equals("_sunset") || timeZone.equals("_night") ) {
				for( int i=1; i<=3; i++ ) {
					get("cotage_night"+i).visible = true;
					get("cotage_night"+i).nowAlpha = 255;
					cotage_light[i-1] = 0;
				}
			} else {
				for( int i=1; i<=3; i++ ) {
					get("cotage_night"+i).visible = false;
					cotage_light[i-1] = 0;
				}
			}
		}

		/**
		 * Re-skins ship, birds and table by appending timeZ to resource names ("" for day,
		 * "_sunset" for sunset). It runs before the callers make ship and birds visible. A hidden
		 * ship is placed at the right edge or at x 0 with y 542, and hidden birds are parked just
		 * off the top-left corner; visible ones keep their place.
		 */
		private void SetTimeObj(String timeZ) {
    		if( !get("ship").visible ) {
    			if( Rand.nextInt(2) == 0 ) { SetXY("ship", DispW, 542); }
        		else { SetXY("ship", 0, 542); }
    		}
    		
    		if( !get("bird0").visible ) {
    			SetXY("bird0", 0-get("bird0").getWidth(), 0-get("bird0").getHeight());
    			SetXY("bird1", 0-get("bird0").getWidth(), 0-get("bird0").getHeight());
    		}
    		
    		get("ship").removeImage(0);
    		get("ship").addImage( myCommon.getClassMember(R.drawable.class, "ship"+timeZ) );

    		// Remembers which bird is on its flap frame, so the rebuilt two-frame animation (100
    		// and 900) resumes on frame 1 with imageStartFlag set instead of dropping back to
    		// frame 0.
    		boolean[] flapFlag = new boolean[2];
			for( int i=0; i<2; i++) {
				if( get("bird"+i).nowImage == 1 ) {
					flapFlag[i] = true;
				}
			}
    		get("bird0").removeAllImage();
    		get("bird0").addImage( myCommon.getClassMember(R.drawable.class, "bird"+timeZ+"_1"), 100 );
    		get("bird0").addImage( myCommon.getClassMember(R.drawable.class, "bird"+timeZ+"_2"), 900 );
    		get("bird1").removeAllImage();
    		get("bird1").addImage( myCommon.getClassMember(R.drawable.class, "bird"+timeZ+"_1"), 100 );
    		get("bird1").addImage( myCommon.getClassMember(R.drawable.class, "bird"+timeZ+"_2"), 900 );
    		for( int i=0; i<2; i++) {
    			if( flapFlag[i] ) {
    				get("bird"+i).nowImage = 1;
    				get("bird"+i).imageStartFlag = true;
    			}
    		}

    		get("table").removeImage(0);
    		get("table").addImage( myCommon.getClassMember(R.drawable.class, "table"+timeZ) );
		}
		
		/**
		 * Registers a sprite under eName, gives it quality 2 and the R.drawable member named eRes,
		 * and sets its visibility. Every later get(eName) depends on this call.
		 */
		private void SetGet(String eName, String eRes, boolean vis) {
			set( eName );
			get(eName).setQuality( 2 );
			get(eName).addImage( myCommon.getClassMember(R.drawable.class, eRes) );
			get(eName).visible = vis;
		}

		private void SetXY(String eName, float x, float y) {
			get(eName).nowX = x;
			get(eName).nowY = y; 
		}

		/**
		 * Hours 6 through 16 are day, hour 17 is sunset, and hours 18 through 5 are night.
		 * Example: 17:30 gives "_sunset" and 05:59 gives "_night".
		 */
		private void setTime() {
			cal = Calendar.getInstance();
			if( cal.get(Calendar.HOUR_OF_DAY) < 18 && cal.get(Calendar.HOUR_OF_DAY) > 5 ) {
				if( cal.get(Calendar.HOUR_OF_DAY) == 17 ) {
					timeZone = "_sunset";
				}else {
					timeZone = "_day";
				}
			} else {
				timeZone = "_night";
			}
		}

		/**
		 * Seeds all 98 stars. Each starts at brightness 0 with a random direction, a ceiling of
		 * 170..254 for the first eight (the large tiers) or 200..254 for the rest, a floor of
		 * 0..119 or 0..99, and a step of 10..49. Each is placed at x 0..DispW-11, y 0..499, and
		 * shown.
		 */
		private void setStar() {
			for( int i=0; i<hosiAllkazu; i++ ) {
    			alHosi[i] = 0.0f;
    			if( Rand.nextInt(2) == 0 ) { alMuki[i] = true; }
    			else { alMuki[i] = false; }
    			
    			// 最大
    			if( i < hosikazu[0]+hosikazu[1] ) { // 大小の明るさ
    				alMax[i] = Rand.nextInt(85)+170;
    			} else {	// 小、極小の明るさ
    				alMax[i] = Rand.nextInt(55)+200;
    			}
    			
    			// 最小
    			if( i < hosikazu[0]+hosikazu[1] ) { // 大小の明るさ
    				alMin[i] = Rand.nextInt(120);
    			} else {	// 小、極小の明るさ
    				alMin[i] = Rand.nextInt(100);
    			}
    			
    			// ステップ
    			alSpeed[i] = Rand.nextInt(40)+10;
    			
    			alCnt[i] = 0;
    			
    			get("hosi"+i).nowX = Rand.nextInt(DispW-10);	//画像が欠けないように少し余裕を見る
				get("hosi"+i).nowY = Rand.nextInt(500);	//画像の位置が500以上の位置になることはないのでこれくらいを最大値にする
				get("hosi"+i).nowAlpha = (int)(alHosi[i]);
				get("hosi"+i).visible = true;
    		}
		}

		/**
		 * Moves each star's brightness by its step toward the bound its direction points at and
		 * clamps it there. While clamped, each frame has a 1 in 60 chance to reverse. Every
		 * reversal bumps alCnt, and one that finds it above 10 first rerolls bounds and speed, so
		 * the first reroll comes on the 12th reversal. Example: max 200 and speed 30 go
		 * 0,30,...,180, then clamp at 200.
		 */
		private void StarKira() {
			// リピート
			for( int i=0; i<hosiAllkazu; i++ ) {
				if( alMuki[i] == true ) {
					alHosi[i] += alSpeed[i];
					if( alHosi[i] > alMax[i] ) {
						alHosi[i] = alMax[i];
						if( Rand.nextInt(60) == 0 ) {
							alMuki[i] = false;
							if( alCnt[i] > 10 ) {
								// 最大
								if( i < hosikazu[0]+hosikazu[1] ) { // 大小の明るさ
				    				alMax[i] = Rand.nextInt(85)+170;
				    			} else {	// 小、極小の明るさ
				    				alMax[i] = Rand.nextInt(55)+200;
				    			}
				    			
								// 最小
				    			if( i < hosikazu[0]+hosikazu[1] ) { // 大小の明るさ
				    				alMin[i] = Rand.nextInt(120);
				    			} else {	// 小、極小の明るさ
				    				alMin[i] = Rand.nextInt(100);
				    			}
				    			
				    			// ステップ
				    			alSpeed[i] = Rand.nextInt(40) + 10;
				    			alCnt[i] = 0;
							}
							
							alCnt[i]++;
						}
					}
				} else {
					alHosi[i] -= alSpeed[i];
					if( alHosi[i] < alMin[i] ) {
						alHosi[i] = alMin[i];
						if( Rand.nextInt(60) == 0 ) {
							alMuki[i] = true;
							if( alCnt[i] > 10 ) {
								// 最大
								if( i < hosikazu[0]+hosikazu[1] ) { // 大小の明るさ
				    				alMax[i] = Rand.nextInt(85)+170;
				    			} else {	// 小、極小の明るさ
				    				alMax[i] = Rand.nextInt(55)+200;
				    			}
				    			
								// 最小
				    			if( i < hosikazu[0]+hosikazu[1] ) { // 大小の明るさ
				    				alMin[i] = Rand.nextInt(120);
				    			} else {	// 小、極小の明るさ
				    				alMin[i] = Rand.nextInt(100);
				    			}
				    			
				    			// ステップ
				    			alSpeed[i] = Rand.nextInt(40) + 10;
				    			alCnt[i] = 0;
							}
							
							alCnt[i]++;
						}
					}
				}
				get("hosi"+i).nowAlpha = (int)(alHosi[i]);
			}
		}

		/**
		 * Picks the sprite by screen half: x up to 512 uses "L" with star -1, otherwise "R" with
		 * star 1. The start is 420 to the side and 252 above the touch, the same 15:9 ratio as the
		 * fall in shootingstar, so the streak heads toward the touch. The left sprite is shifted
		 * by its own width. stary keeps the touch y for the stop test.
		 */
		private void shootingstar_set(int x, int y) {
				stary = y;
				if(x<=512) { star = -1; starLR = "L"; }
				else { star = 1; starLR = "R"; }

				int startX = x - star*420;
				if( starLR.equals("L") ) { startX -= get("shootingL").getWidth(); }
				int startY = y - 252;
				get("shooting"+starLR).nowX = startX;
				get("shooting"+starLR).nowY = startY;
				get("shooting"+starLR).nowScaleX = 0.3f;
				get("shooting"+starLR).nowScaleY = 0.3f;
				get("shooting"+starLR).visible = true;
				star_cnt = 1;
		}

		/**
		 * Three phases. First the scale grows by 0.1 until both axes reach 1. Then the star falls
		 * 15 sideways and 9 down per frame until it is within 72 of the touch y, which is 180
		 * down, or 20 frames. Finally it drifts at 10 and 6 while alpha drops by 51, five frames
		 * from 255, then hides, resets and returns 0 for star.
		 */
		private int shootingstar(int flag) {
			if( get("shooting"+starLR).nowScaleX < 1 && get("shooting"+starLR).nowScaleY < 1  ) {
				get("shooting"+starLR).nowScaleX += 0.1f;
				get("shooting"+starLR).nowScaleY += 0.1f;
			} else {
				if( get("shooting"+starLR).nowY < stary-72 ) {
					get("shooting"+starLR).nowX += 15*flag;
					get("shooting"+starLR).nowY += 9;
				} else if( get("shooting"+starLR).nowAlpha > 0 ) {
					get("shooting"+starLR).nowAlpha -= 51;
					get("shooting"+starLR).nowX += 10*flag;
					get("shooting"+starLR).nowY += 6;
				} else {
					get("shooting"+starLR).visible = false;
					get("shooting"+starLR).nowAlpha = 255;
					get("shooting"+starLR).nowScaleX = 100.0f;
					get("shooting"+starLR).nowScaleY = 100.0f;
					flag = 0; star_cnt = 0; stary = 0;
				}
			}

			return flag;
		}

        /**
         * Turns Obj by flag*StepDeg and reverses the flag when the angle reaches endDeg or falls
         * to startDeg. Each return to the low bound also picks a new high bound of 19..29 for that
         * side and index, so the swing width changes every cycle. yuragi adds a 1 in 150 early
         * reversal; roopAction passes false.
         */
        private int degChangeRep(int i, String sayuu, MyContent Obj, int startDeg, int endDeg, float StepDeg, int flag, boolean yuragi) {
			Obj.nowDegrees += (flag * StepDeg);
			
    		if( Obj.nowDegrees >= endDeg || Obj.nowDegrees <= startDeg ) {
        		flag *= -1;
        		if( Obj.nowDegrees <= startDeg ) {
        			if( sayuu.equals("L") ) { TreeLendD[i] = Rand.nextInt(11)+19; }
        			else if( sayuu.equals("R") ) { TreeRendD[i] = Rand.nextInt(11)+19; }
        		}
            } else if( yuragi == true ) {
                if( Rand.nextInt(150) == 0 ) { flag *= -1; }
            }
    		return flag;
        }

		/**
		 * One-time fade used for the sea lights: it rises until endAlpha, then falls, and at
		 * startAlpha or below the flag becomes 0, leaving the sprite dark until it is restarted.
		 */
		private int alphaChange( MyContent Obj, int startAlpha, int endAlpha, int StepAlpha, int flag ) {
            Obj.nowAlpha += ( StepAlpha * flag );

            if( Obj.nowAlpha >= endAlpha ) { flag *= -1; }
            else if( Obj.nowAlpha <= startAlpha )  { flag = 0; }
            return flag;
		}

		/**
		 * Endless back-and-forth between startAlpha and endAlpha: either bound reverses the flag,
		 * and with yuragi each frame also has a 1 in 150 chance to reverse mid-way. Example: sea2
		 * swings 0..255 in steps of 5.
		 */
		private int alphaChangeRep( MyContent Obj, int startAlpha, int endAlpha, int StepAlpha, int flag, boolean yuragi ) {
            Obj.nowAlpha += ( StepAlpha * flag );

            if( Obj.nowAlpha >= endAlpha || Obj.nowAlpha <= startAlpha )  { flag *= -1; }
            
            else if( yuragi == true ) {
                if( Rand.nextInt(150) == 0 ) { flag *= -1; }
            }
            return flag;
		}
		
		/**
		 * Fade that halts at either end, with the flag becoming 0 at 255 or at 0. Example: a step
		 * of 16 down from 255 reaches -1 after 16 frames.
		 */
		private int alphaChangeObj(MyContent Obj, int StepAlpha, int flag) {
			Obj.nowAlpha += ( StepAlpha * flag );
			if( Obj.nowAlpha >= 255 )  { flag = 0; }
            else if( Obj.nowAlpha <= 0 ) { flag = 0; }
			return flag;
		}

		/**
		 * An idle bird launches with a 1 in 400 chance per frame onto a three-point spline. It
		 * starts at x 100..923 just above the top edge and ends past the far side at y 300..499:
		 * to the right for starts at or left of 512, to the left otherwise. The control point sits
		 * beside the start at the end height. birdFlag[i] takes whatever mvSplineCurve returns.
		 */
		private void mvBird(MvObj Bird, int i, int flag) {
			if( birdFlag[i] == false ) {	// 鳥が飛んでいるかの設定
				if( Rand.nextInt(400) == 1 ) {
					get("bird"+i).imageStartFlag = false;
					get("bird"+i).nowImage = 0;
					get("bird"+i).nowDegrees = 0.0f;
					
					birdFlag[i] = true;
					
					birdFlapFlag[i] = false;
					
					Bird.SplineT = 0.0;
					
					// 開始の　ｘ、ｙ
					Bird.SplineX[0] = (Rand.nextInt(824)+100);
					Bird.SplineY[0] = 0-get("bird"+i).getHeight();
					
					// ゴールの　ｘ、ｙ、制御点x,ｙ
					int direction;
					// ｘ
					if( Bird.SplineX[0] <= DispW/2 ) {	// 左から
						direction = 1;
						Bird.SplineX[2] = DispW+get("bird0").getWidth() + Rand.nextInt(200);
					} else {	// 右から
						direction = -1;
						Bird.SplineX[2] = 0-get("bird0").getWidth()*2 - Rand.nextInt(200);
					}
					// ｙ
					Bird.SplineY[2] = (Rand.nextInt(200)+300);
					
					// 制御点
					Bird.SplineX[1] = Bird.SplineX[0] + Rand.nextInt(10);
					Bird.SplineY[1] = Bird.SplineY[2];
					
					// 向き
					get("bird"+i).nowScaleX = direction;
				}
			} else {
				if(get("bird"+i).nowImage == 0) { get("bird"+i).nowDegrees += 0.1f; }
				else { get("bird"+i).nowDegrees = 0.0f; }
				
				if( get("bird"+i).imageStartFlag ) {
					// While the flap animation runs, the step is 0.0041 or 0.0042; otherwise it is
					// 0.0040 for the first half of SplineT and 0.0035 after, so a gliding bird
					// slows on the second half.
					birdFlag[i] = Bird.mvSplineCurve(0.0041+Rand.nextInt(2)*0.0001, birdFlag[i]);	// 第１引数がステップで1mごとに値を１足すイメージ
				}
				else {
					if( Bird.SplineT <= 0.5 ) { birdFlag[i] = Bird.mvSplineCurve(0.0040, birdFlag[i]); }
					else { birdFlag[i] = Bird.mvSplineCurve(0.0035, birdFlag[i]); }
				}
				
				// 羽ばたき開始位置を設定
				if( Rand.nextInt(20) == 1 && get("bird"+i).nowY >= 200 ) {
					// birdFlapFlag allows only one flap start per flight; it is cleared only at
					// launch.
					if( get("bird"+i).imageStartFlag == false && get("bird"+i).nowImage == 0 && birdFlapFlag[i] == false ) {
						get("bird"+i).startImage(false);
						birdFlapFlag[i] = true;
					}
				}
				
				// When the flap animation has stopped on frame 1, frame 0 is forced so the glide
				// tilt applies again.
				if( get("bird"+i).imageStartFlag == false && get("bird"+i).nowImage == 1 ) {
					get("bird"+i).nowImage = 0;
				}
			}
		}

		/**
		 * Registers every sprite once with its images, position and first visibility, then applies
		 * the current period through setDay, setSunset and setNight. It needs timeZone from
		 * setTime, both for the sky image name and for the final choice of set.
		 */
		private void staticBgSetGet() {
			// 背景
			SetGet("sky", "sky"+timeZone, true);
			SetXY("sky", 0, 0);
			SetGet("sea_sunset_base", "sea_sunset_base", false);
			SetXY("sea_sunset_base",0,562);
			SetGet("astro_sunset", "astro_sunset", false);
			SetXY("astro_sunset",324,359);
			SetGet("sea1", "sea", true);
			SetXY("sea1", 0, DispH-get("sea1").getHeight());
			// sea2 is a mirrored copy laid over sea1 at alpha 0; roopAction pulses its alpha
			// 0..255 to blend the two.
			SetGet("sea2", "sea", true);
			get("sea2").nowScaleX = -1;
			get("sea2").nowAlpha = 0;
			SetXY("sea2", 0, DispH-get("sea2").getHeight());
			// sea_light0..4 get images 1..5 and sea_light5..7 get 4, 3 and 2 via 9-i+1, all at
			// (146, 559), so cycling 0..7 plays the reflection forward and back.
			for(int i=1; i<=5; i++) {
				SetGet("sea_light"+(i-1), "sea_light"+i, false);
				SetXY("sea_light"+(i-1), 146,559);
			}
			for(int i=6; i<=8; i++) {
				SetGet("sea_light"+(i-1), "sea_light"+(9-i+1), false);
				SetXY("sea_light"+(i-1), 146,559);
			}
			SetGet("astro_sunset_light", "astro_sunset_light", false);
			SetXY("astro_sunset_light",322,515);

			for(int i=1; i<=7; i++) {
				SetGet("cloud_day"+i, "cloud_day"+i, false);
				SetGet("cloud_sunset"+i, "cloud_sunset"+i, false);
			}
			SetGet("airplane", "airpla", false);
			SetGet("ship", "ship", false);
			SetGet("island", "island", true);
			SetXY("island",0,518);
			SetGet("yacht", "yacht", false);
			SetGet("para1", "para1", false);
			SetGet("para2", "para2", false);
			set("para3");	// アニメなのでこれ
			get("para3").setQuality( 2 );
			get("para3").addImage( R.drawable.para3, 100 );
			get("para3").addImage( R.drawable.para4, 100 );
			get("para3").startImage(true);
			get("para3").visible = false;
			
			// 鳥
			set("bird0");
			get("bird0").setQuality( 2 );
			get("bird0").addImage( R.drawable.bird_1, 100 );
			get("bird0").addImage( R.drawable.bird_2, 1000 );
			
			set("bird1");
			get("bird1").setQuality( 2 );
			get("bird1").addImage( R.drawable.bird_1, 100 );
			get("bird1").addImage( R.drawable.bird_2, 1000 );

			Bird0 = new MvObj(get("bird0"));
			Bird1 = new MvObj(get("bird1"));

			// ドルフィン
			SetGet("dolp", "dolp", false);
			// Both arc-jump covers carry two images, so touchAction can pick index 0 or 1 by touch
			// x.
			SetGet("dolp_cover", "dolp_cover", false);
			get("dolp_cover").addImage(R.drawable.dolp_cover_light);
			SetGet("dolp_cover2", "dolp_cover", false);
			get("dolp_cover2").addImage(R.drawable.dolp_cover_light);
			SetGet("dolp_splash1", "dolp_splash1", false); SetGet("dolp_splash2", "dolp_splash2", false);	// 水しぶき追加
			// 2
			SetGet("dolp_2", "dolp2", false);
			SetGet("dolp_2_cover", "dolp_cover2", false);
			get("dolp_2_cover").addImage(R.drawable.dolp_cover2_light);
			SetGet("dolp_2_splash1", "dolp_splash1", false);
			
			// コテージ
			SetGet("cotage", "cotage", true);
			SetXY("cotage", 654, 547);

			// 木
			SetGet("treeL_day", "tree_trunk_l_day", true);
			get("treeL_day").addImage(R.drawable.tree_trunk_l_sunset);
			SetXY("treeL_day", 9, 433);

			SetGet("treeL_leaf_day_0", "tree_leaf_0_day", true);
			get("treeL_leaf_day_0").addImage(R.drawable.tree_leaf_l_0_sunset);
			SetXY("treeL_leaf_day_0", -61, 306);
			get("treeL_leaf_day_0").setBasePoint(109, 102);
			SetGet("treeL_leaf_day_1", "tree_leaf_1_day", true);
			get("treeL_leaf_day_1").addImage(R.drawable.tree_leaf_l_1_sunset);
			SetXY("treeL_leaf_day_1", -165, 367);
			get("treeL_leaf_day_1").setBasePoint(162, 7);
			SetGet("treeL_leaf_day_2", "tree_leaf_2_day", true);
			get("treeL_leaf_day_2").addImage(R.drawable.tree_leaf_l_2_sunset);
			SetXY("treeL_leaf_day_2", -70, 421);
			get("treeL_leaf_day_2").setBasePoint(113, 15);
			SetGet("treeL_leaf_day_3", "tree_leaf_3_day", true);
			get("treeL_leaf_day_3").addImage(R.drawable.tree_leaf_l_3_sunset);
			SetXY("treeL_leaf_day_3", 38, 385);
			get("treeL_leaf_day_3").setBasePoint(72, 7);
			SetGet("treeL_leaf_day_4", "tree_leaf_4_day", true);
			get("treeL_leaf_day_4").addImage(R.drawable.tree_leaf_l_4_sunset);
			SetXY("treeL_leaf_day_4", 56, 416);
			get("treeL_leaf_day_4").setBasePoint(96, 8);
			SetGet("treeL_leaf_day_5", "tree_leaf_5_day", true);
			get("treeL_leaf_day_5").addImage(R.drawable.tree_leaf_l_5_sunset);
			SetXY("treeL_leaf_day_5", 57, 441);
			get("treeL_leaf_day_5").setBasePoint(59, 18);
			SetGet("treeL_leaf_day_6", "tree_leaf_6_day", true);
			get("treeL_leaf_day_6").addImage(R.drawable.tree_leaf_l_6_sunset);
			SetXY("treeL_leaf_day_6", -42, 402);
			get("treeL_leaf_day_6").setBasePoint(99, 29);
			SetGet("treeL_leaf_day_7", "tree_leaf_l_7_day", true);
			get("treeL_leaf_day_7").addImage(R.drawable.tree_leaf_l_7_sunset);
			SetXY("treeL_leaf_day_7", -99, 373);
			get("treeL_leaf_day_7").setBasePoint(146, 40);
			// Leaves start at 16 degrees, inside the first 15..19 swing that the initial TreeLendD
			// values allow.
			for(int i=0; i<=7; i++) { get("treeL_leaf_day_"+i).nowDegrees = 16; }

			SetGet("treeR_day", "tree_trunk_r_day", true);
			get("treeR_day").addImage(R.drawable.tree_trunk_r_sunset);
			SetXY("treeR_day", 922, 430);
			SetGet("treeR_leaf_day_0", "tree_leaf_0_day", true);
			get("treeR_leaf_day_0").addImage(R.drawable.tree_leaf_r_0_sunset);
			SetXY("treeR_leaf_day_0", 852, 305);
			get("treeR_leaf_day_0").setBasePoint(109, 102);
			SetGet("treeR_leaf_day_1", "tree_leaf_1_day", true);
			get("treeR_leaf_day_1").addImage(R.drawable.tree_leaf_r_1_sunset);
			SetXY("treeR_leaf_day_1", 752, 369);
			get("treeR_leaf_day_1").setBasePoint(162, 7);
			SetGet("treeR_leaf_day_2", "tree_leaf_2_day", true);
			get("treeR_leaf_day_2").addImage(R.drawable.tree_leaf_r_2_sunset);
			SetXY("treeR_leaf_day_2", 842, 418);
			get("treeR_leaf_day_2").setBasePoint(113, 15);
			SetGet("treeR_leaf_day_3", "tree_leaf_3_day", true);
			get("treeR_leaf_day_3").addImage(R.drawable.tree_leaf_r_3_sunset);
			SetXY("treeR_leaf_day_3", 950, 382);
			get("treeR_leaf_day_3").setBasePoint(72, 7);
			SetGet("treeR_leaf_day_4", "tree_leaf_4_day", true);
			get("treeR_leaf_day_4").addImage(R.drawable.tree_leaf_r_4_sunset);
			SetXY("treeR_leaf_day_4", 968, 413);
			get("treeR_leaf_day_4").setBasePoint(96, 8);
			SetGet("treeR_leaf_day_5", "tree_leaf_5_day", true);
			get("treeR_leaf_day_5").addImage(R.drawable.tree_leaf_r_5_sunset);
			SetXY("treeR_leaf_day_5", 969, 438);
			get("treeR_leaf_day_5").setBasePoint(59, 18);
			SetGet("treeR_leaf_day_6", "tree_leaf_6_day", true);
			get("treeR_leaf_day_6").addImage(R.drawable.tree_leaf_r_6_sunset);
			SetXY("treeR_leaf_day_6", 870, 399);
			get("treeR_leaf_day_6").setBasePoint(99, 29);
			SetGet("treeR_leaf_day_7", "tree_leaf_r_7_day", true);
			get("treeR_leaf_day_7").addImage(R.drawable.tree_leaf_r_7_sunset);
			SetXY("treeR_leaf_day_7", 820, 389);
			get("treeR_leaf_day_7").setBasePoint(146, 40);
			for(int i=0; i<=7; i++) { get("treeR_leaf_day_"+i).nowDegrees = 16; }
			SetGet("deck", "deck", true);
			SetXY("deck",0,759);
			// 夕方用
			SetGet("deck_sunset", "deck_sunset", false);
			SetXY("deck_sunset",0,759);
			for(int i=1; i<=3; i++) {
				SetGet("ramp"+i, "ramp_day", true);
				SetGet("ramp_sunset"+i, "ramp_sunset", false);
			}
			SetXY("ramp1", 26, 666);
			SetXY("ramp_sunset1", 26, 666);
			SetXY("ramp2", 433, 666);
			SetXY("ramp_sunset2", 433, 666);
			SetXY("ramp3", 842, 666);
			SetXY("ramp_sunset3", 842, 666);
			
			// All four chairs share (97, 666); only one is shown at a time, and reStartAction
			// chooses it again.
			for(int i=1; i<=4; i++) {
				SetGet("chair"+i, "chair"+i, false);
				SetXY("chair"+i, 79+18,666);
			}
			// ランダムに一つだけ表示
			get("chair"+(Rand.nextInt(4) + 1)).visible = true;
				
			SetGet("chair_sunset", "chair_sunset", false);
			SetXY("chair_sunset", 79+18,666);

			// 夜の背景
			SetGet("night", "night", false);
			SetXY("night", 0, 0);
			get("night").nowAlpha = 225;
			// 月明かり
			set("moonlight");
			get("moonlight").setQuality( 2 );
			get("moonlight").visible = false;
			SetXY("moonlight", 563, 563);
			// Moonlight is a 14-frame animation at 285 per frame, started and stopped by setNight.
			for(int i=0; i<=13; i++) {
				get("moonlight").addImage( myCommon.getClassMember(R.drawable.class, "moonlight"+(i+1)), 285 );
			}

			SetGet("table", "table", false);
			SetXY("table", 392, 738);
			SetGet("astro_day", "astro_day", false);
			SetGet("astro_night", "astro_night", false);
			SetXY("astro_day", 66,0);
			SetXY("astro_night", 438,63);
			
			SetGet("star", "star", false);
			// Sprite sizes follow the hosikazu tiers, so setStar's split at
			// hosikazu[0]+hosikazu[1] gives the two larger tiers their own brightness ranges.
			for( int i=0; i<hosiAllkazu; i++ ) {
				if( i < hosikazu[0] ) { SetGet("hosi"+i, "star_ll", false);	} // 大ほしの大きさでやる
				else if( i < (hosikazu[0]+hosikazu[1]) ) { SetGet("hosi"+i, "star_l", false); } // 大きめほし
				else if( i < (hosikazu[0]+hosikazu[1]+hosikazu[2]) ) { SetGet("hosi"+i, "star_m", false); } // 小さほし
				else { SetGet("hosi"+i, "star_s", false); }	// 極小ほし
			}
			
			SetGet("shootingL", "shooting_l", false);
			get("shootingL").setBasePoint(3);
			
			SetGet("shootingR", "shooting_r", false);
			get("shootingR").setBasePoint(1);
			
			for(int i=1; i<=5; i++) { SetGet("cloud_night"+i, "cloud_night"+i, false); }
		    
			// 灯り
			for(int i=1; i<=3; i++) {
				SetGet("cotage_night"+i, "cotage_night"+i, false); cotage_light[i-1] = 0;
			}
		    SetXY("cotage_night1", 665, 596);
		    SetXY("cotage_night2", 778, 614);
		    SetXY("cotage_night3", 886, 601);

		    // 木
			SetGet("treeL_night", "tree_trunk_l_night", true);
			get("treeL_night").addImage(R.drawable.tree_trunk_l_sunset);
			SetXY("treeL_night", 9, 433);

			// Night leaves reuse the day leaves' coordinates and base points, so setNight can copy
			// angles across directly.
			SetGet("treeL_leaf_night_0", "tree_leaf_0_night", true);
			get("treeL_leaf_night_0").addImage(R.drawable.tree_leaf_l_0_sunset);
			SetXY("treeL_leaf_night_0", -61, 306);
			get("treeL_leaf_night_0").setBasePoint(109, 102);
			SetGet("treeL_leaf_night_1", "tree_leaf_1_night", true);
			get("treeL_leaf_night_1").addImage(R.drawable.tree_leaf_l_1_sunset);
			SetXY("treeL_leaf_night_1", -165, 367);
			get("treeL_leaf_night_1").setBasePoint(162, 7);
			SetGet("treeL_leaf_night_2", "tree_leaf_2_night", true);
			get("treeL_leaf_night_2").addImage(R.drawable.tree_leaf_l_2_sunset);
			SetXY("treeL_leaf_night_2", -70, 421);
			get("treeL_leaf_night_2").setBasePoint(113, 15);
			SetGet("treeL_leaf_night_3", "tree_leaf_3_night", true);
			get("treeL_leaf_night_3").addImage(R.drawable.tree_leaf_l_3_sunset);
			SetXY("treeL_leaf_night_3", 38, 385);
			get("treeL_leaf_night_3").setBasePoint(72, 7);
			SetGet("treeL_leaf_night_4", "tree_leaf_4_night", true);
			get("treeL_leaf_night_4").addImage(R.drawable.tree_leaf_l_4_sunset);
			SetXY("treeL_leaf_night_4", 56, 416);
			get("treeL_leaf_night_4").setBasePoint(96, 8);
			SetGet("treeL_leaf_night_5", "tree_leaf_5_night", true);
			get("treeL_leaf_night_5").addImage(R.drawable.tree_leaf_l_5_sunset);
			SetXY("treeL_leaf_night_5", 57, 441);
			get("treeL_leaf_night_5").setBasePoint(59, 18);
			SetGet("treeL_leaf_night_6", "tree_leaf_6_night", true);
			get("treeL_leaf_night_6").addImage(R.drawable.tree_leaf_l_6_sunset);
			SetXY("treeL_leaf_night_6", -42, 402);
			get("treeL_leaf_night_6").setBasePoint(99, 29);
			SetGet("treeL_leaf_night_7", "tree_leaf_l_7_night", true);
			get("treeL_leaf_night_7").addImage(R.drawable.tree_leaf_l_7_sunset);
			SetXY("treeL_leaf_night_7", -99, 373);
			get("treeL_leaf_night_7").setBasePoint(146, 40);
			for(int i=0; i<=7; i++) { get("treeL_leaf_night_"+i).nowDegrees = 16; }

			SetGet("treeR_night", "tree_trunk_r_night", true);
			get("treeR_night").addImage(R.drawable.tree_trunk_r_sunset);
			SetXY("treeR_night", 922, 430);
			SetGet("treeR_leaf_night_0", "tree_leaf_0_night", true);
			get("treeR_leaf_night_0").addImage(R.drawable.tree_leaf_r_0_sunset);
			SetXY("treeR_leaf_night_0", 852, 305);
			get("treeR_leaf_night_0").setBasePoint(109, 102);
			SetGet("treeR_leaf_night_1", "tree_leaf_1_night", true);
			get("treeR_leaf_night_1").addImage(R.drawable.tree_leaf_r_1_sunset);
			SetXY("treeR_leaf_night_1", 752, 369);
			get("treeR_leaf_night_1").setBasePoint(162, 7);
			SetGet("treeR_leaf_night_2", "tree_leaf_2_night", true);
			get("treeR_leaf_night_2").addImage(R.drawable.tree_leaf_r_2_sunset);
			SetXY("treeR_leaf_night_2", 842, 418);
			get("treeR_leaf_night_2").setBasePoint(113, 15);
			SetGet("treeR_leaf_night_3", "tree_leaf_3_night", true);
			get("treeR_leaf_night_3").addImage(R.drawable.tree_leaf_r_3_sunset);
			SetXY("treeR_leaf_night_3", 950, 382);
			get("treeR_leaf_night_3").setBasePoint(72, 7);
			SetGet("treeR_leaf_night_4", "tree_leaf_4_night", true);
			get("treeR_leaf_night_4").addImage(R.drawable.tree_leaf_r_4_sunset);
			SetXY("treeR_leaf_night_4", 968, 413);
			get("treeR_leaf_night_4").setBasePoint(96, 8);
			SetGet("treeR_leaf_night_5", "tree_leaf_5_night", true);
			get("treeR_leaf_night_5").addImage(R.drawable.tree_leaf_r_5_sunset);
			SetXY("treeR_leaf_night_5", 969, 438);
			get("treeR_leaf_night_5").setBasePoint(59, 18);
			SetGet("treeR_leaf_night_6", "tree_leaf_6_night", true);
			get("treeR_leaf_night_6").addImage(R.drawable.tree_leaf_r_6_sunset);
			SetXY("treeR_leaf_night_6", 870, 399);
			get("treeR_leaf_night_6").setBasePoint(99, 29);
			SetGet("treeR_leaf_night_7", "tree_leaf_r_7_night", true);
			get("treeR_leaf_night_7").addImage(R.drawable.tree_leaf_r_7_sunset);
			SetXY("treeR_leaf_night_7", 820, 389);
			get("treeR_leaf_night_7").setBasePoint(146, 40);
			for(int i=0; i<=7; i++) { get("treeR_leaf_night_"+i).nowDegrees = 16; }

			// 夜用のスロープ灯り
			for(int i=1; i<=3; i++) { SetGet("ramp_night"+i, "ramp_night", false); }
			SetXY("ramp_night1", 26, 666);
			SetXY("ramp_night2", 433, 666);
			SetXY("ramp_night3", 842, 666);
			// 時間設定
			if( timeZone.equals("_day") ) { setDay(true); setSunset(false); setNight(false); }
			else if( timeZone.equals("_night") ) { setDay(false); setSunset(false); setNight(true); }
			else if( timeZone.equals("_sunset") ) {  setDay(false); setSunset(true); setNight(false); }
		}
	}
}
