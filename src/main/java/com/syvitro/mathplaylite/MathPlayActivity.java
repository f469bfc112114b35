/*
 * Hosts the game. onCreate sets up a full-screen window, a call-state listener and a Chartboost
 * session. init then seeds the database if it is empty, attaches the cocos2d director to a GL
 * view, starts the intro scene, and lays a hidden ad view and a collection view over it. Game
 * layers reach the activity through the OnActivityAction registered with GameSystem. Each callback
 * only posts a message to the handler, which changes views or goes back on the activity's thread.
 * Lifecycle callbacks pause and resume the director and sound together, and onStart and onStop
 * open and close the analytics and ad sessions.
 */
package com.syvitro.mathplaylite;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.flurry.android.FlurryAgent;
import com.syvitro.mathplaylite_layer.IntroLayer;
import com.google.ads.AdView;
import com.peldavio.adver.AdverFactory;
import com.peldavio.cocos.CocosCommon;
import com.peldavio.collection.CollectionCategoryView;
import com.peldavio.library.system.Common;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

public class MathPlayActivity extends Activity implements OnActivityAction {

	/**
	 * The handler is created on the activity's thread, so each message is handled there, whichever
	 * thread posted it. An arg1 of 1 shows the collection or ad view, and any other value hides
	 * it. Messages whose what is not COLLECTION, ADVER or KILL are ignored.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == kHANDLER_MESSAGE_COLLECTION) {
				
				if (msg.arg1 == 1) {
					colView.showCollection();
				}
				else {
					colView.hideCollection();
				}
				
			} else if (msg.what == kHANDLER_MESSAGE_ADVER) {
				
				if (msg.arg1 == 1) {
					Common.Debug("ttttt22222222tttttt");
					adver.setVisibility(View.VISIBLE);
				}
				else {
					adver.setVisibility(View.GONE);
				}
				
			} else if (msg.what == kHANDLER_MESSAGE_KILL) {
				onBackPressed();
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Director and sound are paused together so the game loop and audio stop in the
		// background, and the call listener stops so a call ending then resumes no sound;
		// onResume undoes all three.
		CCDirector.sharedDirector().pause();
		SoundEngine.sharedEngine().pauseAllSound();
		tm.listen(listener, PhoneStateListener.LISTEN_NONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		SoundEngine.sharedEngine().resumeAllSound();
		tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	private GameSystem gameSystem;
	public static final int kHANDLER_MESSAGE_COLLECTION = 1;
	public static final int kHANDLER_MESSAGE_ADVER = 2;
	public static final int kHANDLER_MESSAGE_VIDEO = 3;
	public static final int kHANDLER_MESSAGE_BACK = 4;
	public static final int kHANDLER_MESSAGE_KILL = 5;

	private IntroLayer introLayer;

	private CollectionCategoryView colView;

	private AdverFactory adver;

	private ApplicationData applicationdata;

	private CCGLSurfaceView _glSurfaceView;

	private DataBase db;

	private Chartboost cb;
	/**
	 * Allows every request and display Chartboost asks about, including in the first session, and
	 * acts only when an interstitial is dismissed.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

		@Override
		public boolean shouldRequestInterstitial(String location) {

			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {

			return true;
		}

		@Override
		public void didFailToLoadInterstitial(String location) {

		}

		@Override
		public void didDismissInterstitial(String location) {

			// Immediately re-caches an interstitial
			cb.cacheInterstitial(location);

		}

		@Override
		public void didCloseInterstitial(String location) {

		}

		@Override
		public void didClickInterstitial(String location) {

		}

		@Override
		public void didCacheInterstitial(String location) {

		}

		@Override
		public void didShowInterstitial(String location) {

		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps() {
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps() {
			return true;
		}

		@Override
		public void didFailToLoadMoreApps() {
		}

		@Override
		public void didCacheMoreApps() {
		}

		@Override
		public void didDismissMoreApps() {
		}

		@Override
		public void didCloseMoreApps() {
		}

		@Override
		public void didClickMoreApps() {
		}

		@Override
		public void didShowMoreApps() {

		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			return true;
		}

	};

	AdView adViewBanner;
	TelephonyManager tm;
	PhoneStateListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Goes full screen, keeps the screen on, and shows over, wakes and dismisses the lock
		// screen while this activity is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		// 전화 수신 리스너
		tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Ringing pauses all sound and idle resumes it. Off-hook is not handled, so when a ringing
		// call is answered, sound stays paused until the call ends and the state returns to idle.
		listener = new PhoneStateListener() {

			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE: { // 통화 없음
					SoundEngine.sharedEngine().resumeAllSound();
					break;
				}
				case TelephonyManager.CALL_STATE_RINGING: { // 전화 벨이 울리는 상태
					SoundEngine.sharedEngine().pauseAllSound();
					break;
				}
				}
			}
		};

		// Registered here and again in onResume, and cleared in onPause.
		tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

		// Must come before init, which looks up id_layout_main and id_collection_view in this
		// layout.
		setContentView(R.layout.main);

		// Get the Chartboost singleton instance.
		cb = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

		// Configure Chartboost with your app/signature pair and delegate
		cb.onCreate(this, appId, appSignature, chartBoostDelegate);
		cb.startSession();

		init();
	}

	private void init() {

		gameSystem = GameSystem.getInstance();
		applicationdata = ApplicationData.getInstance();

		// 전체 레이아웃 추가
		_glSurfaceView = new CCGLSurfaceView(this);

		// The director is attached to the view object here, and the view is placed in the layout
		// just after.
		gameStart();

		RelativeLayout layout = findViewById(R.id.id_layout_main);

		layout.addView(_glSurfaceView);

		adver = new AdverFactory(this);
		String kAdKey = "hutos_math";

		if (kAdKey != null) {
			// ============================ ADVER =========================================
			adver.startAdver3(this, kAdKey, "kr");

			// The ad view starts hidden and is shown later when a game layer calls onShowAdver.
			adver.setVisibility(View.GONE);

			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Anchored bottom-centre; it is added after the GL view and raised with bringToFront,
			// so it draws over the game.
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			param.addRule(RelativeLayout.CENTER_HORIZONTAL);

			param.bottomMargin = (int) CocosCommon.getInstance().getResizeY(0);
			param.leftMargin = (int) CocosCommon.getInstance().getResizeX(0);

			layout.addView(adver, param);
			adver.bringToFront();
		}

		colView = findViewById(R.id.id_collection_view);

		DisplayMetrics displayMetrics = new DisplayMetrics(); // 현재 Activity의 화면 정보를 얻기 위한 정보
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); // 화면 정보 가져옴
		// Hands the collection view the current display metrics.
		colView.setDisplayMetrics(displayMetrics);

	}

	private void gameStart() {

		// Seeding comes first, so the rows that GameSystem queries exist before the intro scene
		// runs.
		createDB();

		// glsurface view 세팅
		CCDirector.sharedDirector().attachInView(_glSurfaceView);
		CCDirector.sharedDirector().setDeviceOrientation(1); // portrait
		CCDirector.sharedDirector().setDisplayFPS(false);
		// 1/60 s between frames, a 60 fps target.
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);

		// Registered before runWithScene, so a layer can call back into the activity from the
		// first scene onward.
		gameSystem.setOnActivityAction(this);

		CCScene scene = IntroLayer.scene();
		introLayer = new IntroLayer();
		scene.addChild(introLayer, 0);

		CCDirector.sharedDirector().runWithScene(scene);
	}

	private void createDB() {
		db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
		db.open();
		Cursor cs = db.getTableRow("setting", null, null, null, null);

		Common.Debug("COUNT : " + cs.getCount());
		// Seeds data only when the setting table has no rows; once one exists, stored progress is
		// left alone.
		if (cs.getCount() == 0) {
			// 언어 환경설정
			ContentValues inSetting = new ContentValues();
			inSetting.put("language", 0);
			inSetting.put("sound", 0);
			inSetting.put("bgm", 0);

			db.insertTableData("setting", inSetting);

			// Creates seven stage rows, each followed by its 18 level rows, for 126 level rows in
			// total. Stages 0–4 get open_chk 0 and stages 5–6 get 1; within each stage, only level
			// 0 gets open_chk 0.
			for (int i = 0; i < 7; i++) {
				ContentValues inStage = new ContentValues();
				if (i <= 4) {
					inStage.put("open_chk", 0);
				} else {
					inStage.put("open_chk", 1);
				}
				inStage.put("star_count", 0);
				db.insertTableData("stage", inStage);
				for (int k = 0; k < 18; k++) {
					ContentValues inLevel = new ContentValues();
					// stage_seq is stored 1-based (1–7), which is why GameSystem adds 1 to its
					// 0-based stage index; level_num stays 0–17.
					inLevel.put("stage_seq", i+1);
					inLevel.put("level_num", k);
					if (k == 0) {
						inLevel.put("open_chk", 0);
					} else {
						inLevel.put("open_chk", 1);
					}
					inLevel.put("star_count", 0);
					inLevel.put("high_score", 0);
					inLevel.put("time", 0);

					db.insertTableData("level", inLevel);
				}
			}
		}

		cs.close();
		db.close();

	}

	@Override
	public void onKill() {
		// Goes through the handler, so back handling runs on the activity's thread.
		handler.sendMessage(handler.obtainMessage(kHANDLER_MESSAGE_KILL, 0, 0));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key goes to the director, and its result decides whether the event counts as
		// consumed.
		return CCDirector.sharedDirector().onKeyDown(event);
	}

	@Override
	public void onShowCollection(boolean isShow) {
		if (isShow)
			handler.sendMessage(handler.obtainMessage(kHANDLER_MESSAGE_COLLECTION, 1, 0));
		else
			handler.sendMessage(handler.obtainMessage(kHANDLER_MESSAGE_COLLECTION, 0, 0));
	}

	@Override
	public void onShowAdver(boolean isShow) {
		if (isShow) // cocos2d layer call
			handler.sendMessage(handler.obtainMessage(kHANDLER_MESSAGE_ADVER, 1, 0));
		else
			handler.sendMessage(handler.obtainMessage(kHANDLER_MESSAGE_ADVER, 0, 0));

	}

	@Override
	public void onBackPressed() {
		// If an interstitial is on screen, close it.
		if (!cb.onBackPressed()) {
			// Otherwise, normal back handling finishes the activity, and the process is then asked
			// to end.
			super.onBackPressed();

			Common.requestKillProcess(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After the activity's own teardown, frees effects and sounds, drops the shared sound
		// engine, then ends the director.
		SoundEngine.sharedEngine().realesAllEffects();
		SoundEngine.sharedEngine().realesAllSounds();
		SoundEngine.purgeSharedEngine();
		CCDirector.sharedDirector().end();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start opens an analytics session, which onStop ends, and also asks Chartboost to
		// show an interstitial.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		// ============================ CHARTBOOST=========================================
		cb.onStart(this);

		// Notify the beginning of a user session.
		cb.showInterstitial();

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);

		// ============================ CHARTBOOST=========================================
		// Notify the end of a user session
		cb.onStop(this);

	}

}
