/*
 * Runs one timed arithmetic game level as a cocos2d layer: it builds the board, plays a countdown,
 * then shows each question from ApplicationData and times the player. The constructor calls init,
 * which schedules countDown; countDown's animation ends in gameStart, which starts the timers and
 * draws the first page with gamePageSetting. onClickAnswer then advances the page through the
 * GameSystem static state or records a miss, and the last correct answer stores userTime as the
 * score and opens ResultLayer. Each leaving path cancels this layer's schedules, calls moveToClear
 * and replaces the scene with a fade.
 */
package com.syvitro.mathplaylite_layer;

import android.view.KeyEvent;

import com.syvitro.mathplaylite.ApplicationData;
import com.syvitro.mathplaylite.GameSystem;
import com.peldavio.cocos.CocosCommon;
import com.peldavio.cocos.SpriteManager;
import com.peldavio.library.system.Common;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGRect;

public class GameLayer extends CCLayer {
	private static int levelTime = 0;
	
	private CocosCommon cocosCommon;
	private SpriteManager spriteManager;
	private GameSystem gameSystem;
	private ApplicationData applicationdata;

	private float scaleX;
	private float scaleY;
	
	/**
	 * Animations built by createAnimation, read by index: 0 the running timer digit, 1 the last
	 * digit, 2 the countdown, 3 the menu list.
	 */
	private ArrayList<CCAnimation> _timerAni;

	CCSprite backImg, qboxImg, timeImg,mainImg, mainImgOn, levelHImg
	, menuLevelImg, menuLevelOnImg
	, menuMainImg, menuMainOnImg, replayImg, replayImgOn
	, menuResumeImg, menuResumeOnImg, countImg, menuAniImg
	, timeMin1, timeMin2, timeColonImg, timeSec1, timeSec2, timePeriod, timeMsec, timeMsec1, timeMsec2, timeMlast
	, ansTrue, ansFalse;
	/**
	 * The two-slot arrays hold the two digits of a number formatted with %02d; falseTime holds one
	 * image per miss tier.
	 */
	CCSprite[] aboxImg = new CCSprite[4], pageImg = new CCSprite[2], stageImg = new CCSprite[2]
	, levelImg = new CCSprite[2], falseTime = new CCSprite[3];

	/**
	 * The in-game list (level, main, resume); it is added only after the list animation ends and
	 * removed on resume.
	 */
	CCMenu menu2;

	/**
	 * Stays false until the entry transition finishes, and is cleared again on the first back
	 * press, so one press leaves once.
	 */
	boolean isCanFinish = false;
	/**
	 * Each tag equals the box index, 0 and 1 on the top row and 2 and 3 below, and onClickAnswer
	 * compares it with the page's answer index.
	 */
	CCMenuItemSprite[] menuaBox = new CCMenuItemSprite[4];
	/**
	 * cschk counts countdown beeps; countSound stops after three.
	 */
	int cschk = 0, beforeVal;

	//문제 이미지
	CCSprite[] que = null;
	/**
	 * que stays null until gameStart draws the first page, so it also marks that play has begun;
	 * ans rows are sized 8, so each answer string may have at most eight characters.
	 */
	CCSprite[][] ans = null;

	// 타이머
	int sec = 0, min = 0,userTime = 0;

	//시간 문자열
	String cString[] = new String[10];

	/**
	 * The scale factors must be read before init, because every position in init is a
	 * reference-layout coordinate multiplied by them.
	 */
	public GameLayer() {
		cocosCommon = CocosCommon.getInstance();
		spriteManager = SpriteManager.getInstance();
		gameSystem = GameSystem.getInstance();
		applicationdata = ApplicationData.getInstance();
		
		scaleX = cocosCommon.getScaleX();
		scaleY = cocosCommon.getScaleY();
		
		setIsTouchEnabled(true);
		setIsKeyEnabled(true);

		init();
	}

	/**
	 * Returns an empty scene; each caller creates the layer and adds it at z 0 itself.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();

		return scene;
	}

	@Override
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
		isCanFinish = true;
	}

	/**
	 * Every key returns true, so all key events stop here; only back acts, sending the player to
	 * the level screen.
	 */
	@Override
	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && isCanFinish) {
			isCanFinish = false;
			onClickMenuLevel(null);
		}

		return true;
	}

	/**
	 * A fresh layer always starts at page 0 with no misses, which is also how replay restarts a
	 * level.
	 */
	public void init() {
		ApplicationData.getInstance().stopSound(ApplicationData.SOUND_BGM_MAIN);

		GameSystem.setNowPage(0);
		GameSystem.setNowLevelFalseCount(0);

		// Both must run before anything reads _timerAni or cString: the countdown, menu and timer
		// callbacks do.
		createAnimation();
		createTimerSprite();

		// 배경 이미지
		backImg = spriteManager.sprite("game/back_game.png"
				,0,0,0,0);
		addChild(backImg);

		//메뉴 이미지
		replayImg = spriteManager.sprite("game/game_replay0.png"
				,GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		replayImgOn = spriteManager.sprite("game/game_replay1.png"
				,GameSystem.LanString[GameSystem.getLANGUAGE()],false);

		mainImg = spriteManager.sprite("game/game_menu0.png"
				,GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		mainImgOn = spriteManager.sprite("game/game_menu1.png"
				,GameSystem.LanString[GameSystem.getLANGUAGE()],false);

		menuLevelImg = spriteManager.sprite("game/game_menulist_level0.png"
				, GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		menuLevelOnImg = spriteManager.sprite("game/game_menulist_level1.png"
				,GameSystem.LanString[GameSystem.getLANGUAGE()],false);

		menuMainImg = spriteManager.sprite("game/game_menulist_main0.png"
				,GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		menuMainOnImg = spriteManager.sprite("game/game_menulist_main1.png"
				,GameSystem.LanString[GameSystem.getLANGUAGE()],false);

		menuResumeImg = spriteManager.sprite("game/game_menulist_resume0.png"
				,GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		menuResumeOnImg = spriteManager.sprite("game/game_menulist_resume1.png"
				,GameSystem.LanString[GameSystem.getLANGUAGE()],false);

		// a박스 구역
		for (int i=0; i<4; i++) {
			aboxImg[i] = CCSprite.sprite("game/a/abox.png");
		}

		//false Time
		falseTime[0] = spriteManager.sprite("game/img_game_plustime1.png");
		falseTime[1] = spriteManager.sprite("game/img_game_plustime2.png");
		falseTime[2] = spriteManager.sprite("game/img_game_plustime3.png");

		// 메뉴 보여주는 이미지
		menuAniImg = spriteManager.sprite("game/game_menulist0.png");
		
		// 정답 처리 이미지
		ansTrue = spriteManager.sprite("game/game_markingo.png");

		ansFalse = spriteManager.sprite("game/game_markingx.png");

		// q박스 구역
		qboxImg = spriteManager.sprite("game/q/qbox.png");

		// 시간 이미지
		timeImg = spriteManager.sprite("game/time/time_font.png"
				,GameSystem.LanString[GameSystem.getLANGUAGE()],true);
		timeColonImg = spriteManager.sprite("game/time/time_colon.png");

		timePeriod = spriteManager.sprite("game/time/time_period.png");
		timeMin1 = spriteManager.sprite("game/time/tnum_0.png");
		timeMin2 = spriteManager.sprite("game/time/tnum_0.png");
		timeSec1 = spriteManager.sprite("game/time/tnum_0.png");
		timeSec2 = spriteManager.sprite("game/time/tnum_0.png");
		timeMsec = spriteManager.sprite("game/time/tnum_0.png");
		timeMsec1 = spriteManager.sprite("game/time/tnum_0.png");
		timeMsec2 = spriteManager.sprite("game/time/tnum_0.png");
		timeMlast = spriteManager.sprite("game/time/tnum_last0.png");
		
		// 문제 페이지 표시
				
		// 10단위의 페이지만 확인
		String tmp = String.format("%02d", GameSystem.getNowPage()+1);
		// Page 0 formats as "01", giving pnum_00.png and pnum_01.png for the two page slots.
		int tmp_len = tmp.length();
		for(int i=0; i<tmp_len; i++){
			int pnum = Integer.parseInt(tmp.substring(i,i+1));
			pageImg[i] = spriteManager.sprite(String.format
					("game/page/pnum_%02d.png",pnum));	
		}// 이미지 가져오는 for
		
		countImg = spriteManager.sprite("game/game_count0.png");
		
		// 스테이지와 레벨 표시
		String tmp1 = String.format("%02d", GameSystem.getNowStage()+1);
		// Stage index 4 formats as "05" and loads lnum_00.png and lnum_05.png; both loops here run
		// for two digits.
		int tmp_len1 = tmp.length();
		for(int i=0; i<tmp_len1; i++){
			int pnum = Integer.parseInt(tmp1.substring(i,i+1));
			stageImg[i] = spriteManager.sprite(String.format
					("game/level/lnum_%02d.png",pnum));	
		}// 이미지 가져오는 for
		levelHImg = spriteManager.sprite("game/level/lnum_hyphen.png");

		String tmp2 = String.format("%02d", GameSystem.getNowLevel()+1);
		int tmp_len2 = tmp.length();
		for(int i=0; i<tmp_len2; i++){
			int pnum = Integer.parseInt(tmp2.substring(i,i+1));
			levelImg[i] = spriteManager.sprite(String.format
					("game/level/lnum_%02d.png",pnum));	
		}// 이미지 가져오는 for


		// 메뉴 항목 생성
		CCMenuItemSprite menuReplay = spriteManager.menuItemSprite(replayImg
				, replayImgOn, this, "onClickReplay");
		CCMenuItemSprite menuMainMenu = spriteManager.menuItemSprite(mainImg
				, mainImgOn, this, "onClickMainMenu");
		
		// 보여지는 메뉴 이미지
		CCMenuItemSprite menuLevel = spriteManager.menuItemSprite(menuLevelImg
				, menuLevelOnImg
				, this, "onClickMenuLevel");
		CCMenuItemSprite menuMainGo = spriteManager.menuItemSprite(menuMainImg
				, menuMainOnImg
				, this, "onClickMenuMainGo");
		CCMenuItemSprite menuResume = spriteManager.menuItemSprite(menuResumeImg
				, menuResumeOnImg
				, this, "onClickMenuResume");

		// a 박스 메뉴
		for (int i=0; i<4; i++) {
			// The same sprite serves as normal and selected image, so a box shows no pressed
			// state.
			menuaBox[i] = spriteManager.menuItemSprite(aboxImg[i]
					,aboxImg[i],this,"onClickAnswer");
			menuaBox[i].setTag(i);
		}
		
		// 메뉴 위치 설정
		// replay 93,744	mainMenu:403,744
		menuReplay.setPosition(93 * scaleX, 744 * scaleY);
		menuMainMenu.setPosition(403 * scaleX, 744 * scaleY);
		
		// These three list items belong to menu2, which is not added yet; they become visible only
		// when the menu list opens.
		menuLevel.setPosition(250 * scaleX, 494 * scaleY);
		menuMainGo.setPosition(250 * scaleX, 392 * scaleY);
		menuResume.setPosition(250 * scaleX, 291 * scaleY);
		
		// 이미지 위치 설정
		menuAniImg.setAnchorPoint(0,0);
		menuAniImg.setPosition(0,0);
		// menuaBox1: 127,321		 menuaBox2: 347,321
		menuaBox[0].setPosition(127 * scaleX, 321 * scaleY);
		// Boxes 0 and 1 sit at y 321 and 2 and 3 at y 222, so box order runs left to right, top
		// row first.
		menuaBox[1].setPosition(347 * scaleX, 321 * scaleY);
		// menuaBox3: 127,222		 menuaBox4: 347,222
		menuaBox[2].setPosition(127 * scaleX, 222 * scaleY);
		menuaBox[3].setPosition(347 * scaleX, 222 * scaleY);

		// q박스 위치 조정
		qboxImg.setPosition(238 * scaleX, 490 * scaleY);

		// level 숫자 위치 조정
		levelHImg.setPosition(251 * scaleX, 739 * scaleY);
		stageImg[0].setPosition(191 * scaleX, 739 * scaleY);
		stageImg[1].setPosition(221 * scaleX, 739 * scaleY);
		levelImg[0].setPosition(281 * scaleX, 739 * scaleY);
		levelImg[1].setPosition(311 * scaleX, 739 * scaleY);

		// 시간 위치 조정
		timeImg.setPosition(68 * scaleX, 621 * scaleY);
		timeMin1.setPosition(128 * scaleX, 621 * scaleY);
		timeMin2.setPosition(158 * scaleX, 621 * scaleY);
		timeColonImg.setPosition(178 * scaleX, 621 * scaleY);
		timeSec1.setPosition(198 * scaleX, 621 * scaleY);
		timeSec2.setPosition(228 * scaleX, 621 * scaleY);
		timePeriod.setPosition(248 * scaleX, 621 * scaleY);
		timeMsec.setPosition(268 * scaleX, 621 * scaleY);
		timeMsec1.setPosition(298 * scaleX, 621 * scaleY);
		timeMsec2.setPosition(328 * scaleX, 621 * scaleY);
		timeMlast.setPosition(308 * scaleX, 621 * scaleY);
		
		// 페이지 위치 조정
		pageImg[0].setPosition(377 * scaleX, 624 * scaleY);
		pageImg[1].setPosition(407 * scaleX, 624 * scaleY);
		
		// The countdown image is centered on the screen and added only when countDown runs.
		countImg.setPosition(cocosCommon.getScSize().width / 2
				, cocosCommon.getScSize().height / 2);
		
		// 메뉴 추가
		CCMenu menu = CCMenu.menu(menuReplay, menuMainMenu, menuaBox[0], menuaBox[1], menuaBox[2], menuaBox[3]);
		// Menu items carry absolute positions, so the menu is anchored and placed at the origin to
		// keep those coordinates unchanged.
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);

		menu2 = CCMenu.menu(menuLevel, menuMainGo, menuResume);
		menu2.setAnchorPoint(0,0);
		menu2.setPosition(0,0);

		// The answer menu sits at z 20 so the question and answer glyphs at z 50 draw over the
		// boxes, and the list at z 100 covers both.
		addChild(menu, 20);

		// 이미지 추가
		addChild(qboxImg);
		addChild(levelHImg);
		addChild(stageImg[0]);
		addChild(stageImg[1]);
		addChild(levelImg[0]);
		addChild(levelImg[1]);
		addChild(timeImg);
		addChild(timeMin1);
		addChild(timeMin2);
		addChild(timeColonImg);
		addChild(timeSec1);
		addChild(timeSec2);
		addChild(timePeriod);
		addChild(timeMsec);
		addChild(timeMsec1);
		addChild(timeMsec2);
		
		addChild(pageImg[0]);
		addChild(pageImg[1]);
		
		HutosLayer hl = new HutosLayer();
		// After this, countDown is scheduled with a one-second interval; it unschedules itself on
		// its first call, so it runs once.
		addChild(hl);

		// 카운트 다운
		schedule("countDown", 1);
	}

	// 레벨 화면으로 이동
	public void onClickMenuLevel(Object sender) {
		//스케줄 초기화
		unscheduleAllSelectors();
		// All selectors are stopped first so the timer and countdown callbacks cannot fire while
		// the fade to the next scene runs.
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
		gameSystem.moveToClear();
		CCScene scene = LevelLayer.scene();
		LevelLayer levelLayer = new LevelLayer();
		scene.addChild(levelLayer, 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}

	// 메뉴 화면으로 이동
	public void onClickMenuMainGo(Object sender) {
		//스케줄 초기화
		unscheduleAllSelectors();
		// Same exit sequence as the level path, ending on the main screen instead.
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
		gameSystem.moveToClear();
		CCScene scene = MainLayer.scene();
		MainLayer mainLayer = new MainLayer();
		scene.addChild(mainLayer, 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}

	// 메뉴 없앰
	public void onClickMenuResume(Object sender) {
		// Removing with cleanup drops the list and its image; the game timer kept running while
		// the list was open.
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
		removeChild(menuAniImg, true);
		removeChild(menu2, true);
	}

	// 메뉴 표시
	public void onClickMainMenu(Object sender) {
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_ERASER);
		// A press while the list is open or opening starts it over.
		removeChild(menuAniImg, true);
		// Cleanup on removal also stops any pending animation sequence, so an earlier menuAniStart
		// call cannot still add menu2 later.
		removeChild(menu2, true);
		addChild(menuAniImg, 100);

		// The 0.5-second list animation plays on menuAniImg, and only when it ends does
		// menuAniStart put the buttons on screen.
		CCSequence actionMethod = CCSequence.actions(
				CCAnimate.action(0.5f, _timerAni.get(3), false),CCCallFunc
						.action(this, "menuAniStart"));

		menuAniImg.runAction(actionMethod);
	}
	
	/**
	 * Called by the CCCallFunc at the end of the list animation.
	 */
	public void menuAniStart(){
		addChild(menu2,100);
	}

	// 문제 다시 시작
	public void onClickReplay(Object sender) {
		//스케줄 초기화
		unscheduleAllSelectors();
		GameSystem.setNowLevel(GameSystem.getNowLevel());
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
		// The new GameLayer's init resets the page and miss count, so the same stage and level
		// starts over from page one.
		gameSystem.moveToClear();
		CCScene scene = GameLayer.scene();
		GameLayer gameLayer = new GameLayer();
		scene.addChild(gameLayer, 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}


	// 선택한 정답 선언
	public void onClickAnswer(Object sender) {
		// Tags are set only on the four answer items, so sender is one of those.
		CCMenuItemSprite node = (CCMenuItemSprite) sender;
		// Before gameStart draws the first page there is no question to answer, so a tap during
		// the countdown counts for nothing.
		if (que == null)
			return;
		// One fade serves the mark of either branch, since a single call shows only one of them.
		CCFadeOut fo = CCFadeOut.action(0.5f);

		// getNowPageAnswer was set from the page data in gamePageSetting, so a match means the
		// tapped box index equals that value.
		if (node.getTag() == GameSystem.getNowPageAnswer()) {
			ApplicationData.getInstance().playEffect(ApplicationData.SOUND_SUCCESS);
			ansTrue.setPosition(node.getPositionRef().x, node.getPositionRef().y);
			// The mark stays a child after its fade, so it is taken off before it is added again.
			removeChild(ansTrue, true);
			ansTrue.runAction(fo);
			addChild(ansTrue);

			// When the current page equals the page limit, the level ends; otherwise the page
			// index advances by one and the next question is drawn.
			if (GameSystem.getNowPage() == GameSystem.getLevelpagelimit()) {

				timeMlast.stopAllActions();
				timeMsec.stopAllActions();

				unscheduleAllSelectors();

				// userTime is the whole seconds counted since gameStart, so that count becomes the
				// level score.
				GameSystem.setNowLevelScore(userTime);
				gameSystem.moveToClear();

				CCScene scene = ResultLayer.scene();
				ResultLayer resultLayer = new ResultLayer();
				scene.addChild(resultLayer, 0);
				CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
			} else {
				// 다음 문제로 이동
				GameSystem.setNowPage(GameSystem.getNowPage() + 1);

				// gamePageSetting clears the old glyphs before drawing the new page's question and
				// answers.
				gamePageSetting();
			}
		} else {

			// A miss does not change the page; the player stays on the question and may tap again.
			ApplicationData.getInstance().playEffect(ApplicationData.SOUND_FAIL);

			// 틀린 횟수 증가
			GameSystem.setNowLevelFalseCount((GameSystem.getNowLevelFalseCount() + 1));

			// x 표시
			ansFalse.setPosition(node.getPositionRef().x, node.getPositionRef().y);
			removeChild(ansFalse, true);
			ansFalse.runAction(fo);
			addChild(ansFalse);

			// The count was just raised from at least 0, so it is 1 or more and one branch always
			// picks an image: first miss image 0, second image 1, third and later image 2.
			CCSprite ft = null;

			if (GameSystem.getNowLevelFalseCount() == 1) {
				ft = falseTime[0];
			} else if (GameSystem.getNowLevelFalseCount() == 2) {
				ft = falseTime[1];
			} else if (GameSystem.getNowLevelFalseCount() > 2) {
				ft = falseTime[2];
			}

			// The extra image is shifted right by half the X mark's width so it sits beside the
			// mark.
			ft.setPosition(node.getPositionRef().x + ansFalse.getContentSize().width / 2, node.getPositionRef().y);
			// The second sprite gets a copy, so the X mark and this image do not share one action
			// instance. From the third miss on, the same image is shown each time.
			removeChild(ft, true);
			ft.runAction(fo.copy());

			addChild(ft);

		}

	}//선택한 정답 선언

	// 카운트 다운
	public void countDown(float dt) {
		// Runs once, one second after init; it unschedules itself so it never repeats.
		addChild(countImg);

		// 카운트 다운 제거
		unschedule("countDown");

		CCSequence actionMethod = CCSequence.actions(
				CCAnimate.action(2f, _timerAni.get(2), false),CCCallFunc
						.action(this, "gameStart"));

		// The 2-second countdown animation ends in gameStart, while countSound beeps alongside it.
		countImg.runAction(actionMethod);

		// 카운트 다운 사운드
		schedule("countSound", 0.55f);
	}

	/*********** 카운트 다운 ***********/

	public void countSound(float dt) {
		// Fires every 0.55 seconds: beeps at about 0.55, 1.10 and 1.65 seconds, then on the fourth
		// call cschk is 3 and it stops.
		if (cschk == 3) {
			unschedule("countSound");
		} else {
			ApplicationData.getInstance().playEffect(ApplicationData.SOUND_COUNTDOWN);

			cschk++;
		}
	}

	/*********** 게임 시작 ***********/
	public void gameStart(){
		// Called by the CCCallFunc at the end of the countdown animation.
		removeChild(countImg, true);

		// 밀리세컨드 타이머 시작
		schedule("millSec", 0.1f);

		// 1초타이머 시작
		schedule("timer", 1f);

		// The tenth digit loops through the timer frames once per second, independent of the timer
		// callback.
		timeMsec.runAction(CCRepeatForever.action(CCAnimate.action
				(1, _timerAni.get(0), false)));

		// The first page is drawn only now, which sets que and lets onClickAnswer accept taps.
		gamePageSetting();

		ApplicationData.getInstance().playSound(ApplicationData.SOUND_BGM_GAME, true);
	}

	//문자열 검사
	public static boolean isNumber(String str){
		boolean check = true;

		for(int i=0;i<str.length();i++){
			if(!Character.isDigit(str.charAt(i))){ 
				check = false;
				break;
			}
		}
		return check;
	}
	/*********** 문제 및 정답 세팅 ***********/
	private void gamePageSetting() {
		// Removes the previous page's sprites, if any, before new ones are made.
		gameSetClear();

		// Entries used: 0 the question text, 1 to 4 the answer texts, 5 the correct box index, 6
		// the question type.
		ArrayList<String> val = applicationdata.queReturn(GameSystem.getNowStage(),
				GameSystem.getNowLevel(),GameSystem.getNowPage());

		Common.Debug("val : "+val);

		// 페이지 수정
		String tmp1 = String.format("%02d", GameSystem.getNowPage()+1);
		// Page digits are swapped by texture, with the texture rect reset to the new image size,
		// rather than by making new sprites.
		int tmp_len1 = tmp1.length();
		for(int i=0; i<tmp_len1; i++){
			int pnum = Integer.parseInt(tmp1.substring(i,i+1));
			CCTexture2D sText = CCTextureCache.sharedTextureCache().addImage(
					String.format("game/page/pnum_%02d.png",pnum));
			pageImg[i].setTexture(sText);
			pageImg[i].setTextureRect(CGRect.make(0, 0, sText.getWidth(), sText.getHeight()));
		}

		// Sized by the question text even for picture questions, where only slot 0 is filled and
		// the rest stay null.
		que = new CCSprite[val.get(0).length()];

		// 유형 값이 5 미만이면 수식 문제
		if (Integer.parseInt(val.get(6)) < 5) {
			// 문제 설정
			for (int k = 0; k < val.get(0).length(); k++) {
				// Digits map to qnum_<digit>.png; other characters map to an operator index.
				if (isNumber(val.get(0).substring(k, k+1))) {

					que[k] = spriteManager.sprite("game/q/qnum_"
							+ val.get(0).substring(k, k+1) + ".png");
					
				} else {
					// Any character not listed keeps 0 and is shown with the + image.
					int qmeth=0;
					
					if(val.get(0).substring(k, k+1).equalsIgnoreCase("+"))
                        qmeth = 0; 
					else if(val.get(0).substring(k, k+1).equalsIgnoreCase("-")){qmeth = 1;}
					else if(val.get(0).substring(k, k+1).equalsIgnoreCase("*")){qmeth = 2;}
					else if(val.get(0).substring(k, k+1).equalsIgnoreCase("/")){qmeth = 3;}
					else if(val.get(0).substring(k, k+1).equalsIgnoreCase("?")){qmeth = 4;}
					else if(val.get(0).substring(k, k+1).equalsIgnoreCase("=")){qmeth = 5;}
					else if(val.get(0).substring(k, k+1).equalsIgnoreCase("(")){qmeth = 6;}
					else if(val.get(0).substring(k, k+1).equalsIgnoreCase(")")){qmeth = 7;}
					// Brackets have their own images; indexes 0 to 5 use qmeth_<index>.png.
					if(qmeth==6)
						que[k] = spriteManager.sprite("game/q/qnum_bracket1.png" );
					else if(qmeth==7)
						que[k] = spriteManager.sprite("game/q/qnum_bracket2.png" );
					else
						que[k] = spriteManager.sprite("game/q/qmeth_" + qmeth + ".png");

				}

				// Centers n glyphs 50 scaled units apart; width-2s equals 50*scaleX*n, so each
				// step is 50*scaleX+1. With width 480, scale 1 and five glyphs, s is 115 and x
				// runs 140, 191, 242 and so on.
				float s = (cocosCommon.getScSize().width-50*scaleX*que.length)/2;
				float x = s+(((cocosCommon.getScSize().width
						- (2*s))/(que.length))+1)*k+25;

				que[k].setPosition(x, qboxImg.getPositionRef().y);

				
				addChild(que[k], 50);
			}
		}
		else {
			// Type 5 uses the qnum_s image, any type above 5 the qnum_b image, both in the current
			// language, centered on the question box.
			if(Integer.parseInt(val.get(6)) == 5)	que[0] = spriteManager.sprite("game/q/qnum_s.png"
					,GameSystem.LanString[GameSystem.getLANGUAGE()],true);
			else que[0] = spriteManager.sprite("game/q/qnum_b.png"
					,GameSystem.LanString[GameSystem.getLANGUAGE()],true);

			que[0].setPosition(qboxImg.getPositionRef().x, qboxImg.getPositionRef().y);
			addChild(que[0], 50);
		}

		// 정답 선언
		ans = new CCSprite[4][8];

		// 정답 설정
		GameSystem.setNowPageAnswer(Integer.parseInt(val.get(5)));
		
		// A null answer text leaves its box empty, while a blank one draws nothing.
		for (int p = 0; p < 4; p++) {
			// Answer characters map the same way as the question, with their own operator set;
			// unlisted characters show ameth_0.
			if(val.get(p+1) != null){
				String tmp = val.get(p+1);

				int tmp_len = tmp.length();
				for (int k = 0; k < tmp_len; k++) {

					if (isNumber(tmp.substring(k, k+1))) {
						ans[p][k] = spriteManager.sprite("game/a/anum_" + tmp.substring(k, k+1) + ".png");

					} else {
						int ameth=0;
						if(tmp.substring(k, k+1).equalsIgnoreCase("+")){ ameth = 0; }
                        else if(tmp.substring(k, k+1).equalsIgnoreCase("-")){ameth = 1;}
                        else if(tmp.substring(k, k+1).equalsIgnoreCase("*")){ameth = 2;}
                        else if(tmp.substring(k, k+1).equalsIgnoreCase("/")){ameth = 3;}
                        else if(tmp.substring(k, k+1).equalsIgnoreCase("=")){ameth = 4;}
                        else if(tmp.substring(k, k+1).equalsIgnoreCase("<")){ameth = 5;}
                        else if(tmp.substring(k, k+1).equalsIgnoreCase(">")){ameth = 6;}
						ans[p][k] = spriteManager.sprite("game/a/ameth_"+ameth+".png");
					}

					// Centers the text on its box in 30-unit steps: three characters on the box at
					// x 127, scale 1, give s 45 and glyphs at 97, 127 and 157.
					float s = (30*scaleX*tmp_len)/2;
					float x = menuaBox[p].getPositionRef().x
							+(30*scaleX*k)-s+15;

					ans[p][k].setPosition(x, menuaBox[p].getPositionRef().y);

					addChild(ans[p][k], 50);
				}

			}
		}
	}

	/**
	 * que and ans are set together in gamePageSetting, so a non-null que means ans exists too;
	 * null slots are skipped.
	 */
	private void gameSetClear(){
		if(que != null){

		for (int i = 0; i < que.length; i++) {
			if (que[i] != null)
				que[i].removeSelf();
		}

		for (int i = 0; i < ans.length; i++) {
			for (int k = 0; k < ans[i].length; k++) {
				if (ans[i][k] != null)
					ans[i][k].removeSelf();

			}
		}
		}
	}

	/*********** 밀리세컨드 ***********/
	public void millSec(float dt) {

		// Runs once, 0.1 seconds after gameStart, replacing the two fixed tenth digits with the
		// looping timeMlast animation.
		unschedule("millSec");

		removeChild(timeMsec1, true);
		removeChild(timeMsec2, true);
		addChild(timeMlast);

		timeMlast.runAction(CCRepeatForever.action(CCAnimate.action
				(0.1f, _timerAni.get(1), false)));

	}

	/*********** 1초 타이머 ***********/
	public void timer(float dt) {
		// Runs once a second after gameStart; sec and min drive the display and userTime is the
		// running total used as the score.
		sec++;
		userTime++;
		
		// 75 seconds in, sec is 15 and min 1, shown as 01:15.
		if(sec==60){
			sec=0;
			min++;
		}
		
		// At 60 minutes the level is abandoned through gameTimeOut, which stops this callback.
		if(min==60){
			// 60분이 지나면 시간 초과
			gameTimeOut();
		}
			
		// 초단위 표시
		// 한자리 수일때
		if (sec < 10) {
			// cString index equals the digit, so sec 7 shows tnum_0 then tnum_7.
			timeSec1.setTexture(CCTextureCache.sharedTextureCache().addImage
					(cString[0]));
			timeSec2.setTexture(CCTextureCache.sharedTextureCache().addImage
					(cString[sec]));
		}
		// 초단위 시간이 '10' 이상일때
		else if (sec >= 10) {
			// Two-digit seconds split into tens and ones: 42 gives tnum_4 and tnum_2.
			String second = Integer.toString(sec);
			String fs = second.substring(0, 1);
			String es = second.substring(1, 2);

			timeSec2.setTexture(CCTextureCache.sharedTextureCache().addImage
					(cString[Integer.parseInt(es)]));
			timeSec1.setTexture(CCTextureCache.sharedTextureCache().addImage
					(cString[Integer.parseInt(fs)]));
		}
		// 분단위 표시
		// 한자리 수일때
		if (min > 0 && min < 10) {
			// For 1 to 9 minutes only the ones digit changes; the tens digit keeps the tnum_0
			// image set in init.
			timeMin2.setTexture(CCTextureCache.sharedTextureCache().addImage
					(cString[min]));
		}
		// 분단위 시간이 '10' 이상일때
		else if (min >= 10) {
			String minite = Integer.toString(min);
			String fm = minite.substring(0, 1);
			String em = minite.substring(1, 2);

			timeMin2.setTexture(CCTextureCache.sharedTextureCache().addImage
					(cString[Integer.parseInt(em)]));
			timeMin1.setTexture(CCTextureCache.sharedTextureCache().addImage
					(cString[Integer.parseInt(fm)]));
		}
		
		// Also true when sec wraps to 0, so the effect plays every ten seconds including each full
		// minute.
		if(sec%10==0){
			ApplicationData.getInstance().playEffect(ApplicationData.SOUND_TEN_SECOND);
		}
	}
	
	/*********** 유저의 문제풀이가 60분이상 넘어갈 경우 ***********/
	public void gameTimeOut(){
		// Leaves for the level screen without storing a score.
		unschedule("timer");
		timeMsec.stopAllActions();
		gameSystem.moveToClear();
		
		CCScene scene = LevelLayer.scene();
		LevelLayer levelLayer = new LevelLayer();
		scene.addChild(levelLayer, 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));		
	}

	/*********** 각종 이미지 Animation 생성 ***********/
	public void createAnimation(){
		// Indexes follow the array order below, which the 0 to 3 lookups elsewhere depend on.
		_timerAni = new ArrayList<CCAnimation>();

		// Get an animation.
		CCSpriteFrameCache cache = CCSpriteFrameCache
				.sharedSpriteFrameCache();

		//List of Variable 
		String[] pListName = {"game/time/timer","game/time/timerlast",
			"game/countdown", "game/game_menulist"};
		String[] fName = {"tnum_","tnum_last","game_count", "game_menulist"};


		boolean[] loopType = { true,true,true,true };
		int[] loopCnt = { 1,1,1,1 };
		// Frame range per animation passed to animationCreate, with each animation built from one
		// plist, frame prefix and loop settings.
		int[][] frameChk = { {0,10},{0,4},{0,3},{0,4} };

		for (int i = 0; i < pListName.length; i++) {
			CCAnimation animation = cocosCommon.animationCreate(cache
					, fName[i]
					, pListName[i]
					, loopCnt[i], frameChk[i][0], frameChk[i][1]
					, loopType[i]);

			_timerAni.add(i, animation);
		}
	}

	/*********** 시간 이미지 Sprite 생성 ***********/

	public void createTimerSprite() {
		// Fills digit texture paths so timer can look up an image by digit value.
		for (int i = 0; i < 10; i++) {
			cString[i] = "game/time/tnum_" + i + ".png";
		}
	}
	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onExit() {
		// This swaps the game music started in gameStart back to the main music, looped, whichever way
		// the layer is left.
		ApplicationData.getInstance().stopSound(ApplicationData.SOUND_BGM_GAME);
		ApplicationData.getInstance().playSound(ApplicationData.SOUND_BGM_MAIN, true);
		super.onExit();
	}
}
