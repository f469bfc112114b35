/*
 * Builds the options screen: a background, a sound toggle whose handle slides between two spots, a
 * language button and a back button, all placed at design coordinates multiplied by the shared
 * screen scale. The constructor enables touch and keys, then builds everything in init. The Back
 * key works only after the enter transition has finished, and it leads through onClickBack to the
 * game system's mainBack. The sound handler stores the new setting in GameSystem and updates mute
 * on ApplicationData. It then blocks further taps through isMove until the slide animation calls
 * chkMove.
 */
package com.syvitro.mathplaylite_layer;

import android.view.KeyEvent;

import com.syvitro.mathplaylite.ApplicationData;
import com.syvitro.mathplaylite.GameSystem;
import com.peldavio.cocos.CocosCommon;
import com.peldavio.cocos.SpriteManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class OptionLayer extends CCLayer {
	CCSprite backImg, logoImg, returnImg, returnImgOn,
			langEnImg,langEnOnImg, soundImg,soundChkImg,soundbgImg,
			bgmImg,bgmChkImg,lanImg,lanKrImg,bgmbgImg,
			langKrOnImg;
	CCMenuItemSprite menuSound, menuBGM;
	/**
	 * isCanFinish keeps the Back key inactive until the enter transition ends; isMove stays true
	 * while a toggle handle is sliding.
	 */
	boolean isCanFinish = false, isMove = false;
	private CocosCommon cocosCommon = CocosCommon.getInstance();
	private SpriteManager spriteManager = SpriteManager.getInstance();
	private GameSystem gameSystem=GameSystem.getInstance();
	/**
	 * Screen scale factors from CocosCommon; every position below is a design coordinate
	 * multiplied by these.
	 */
	private float scaleX =cocosCommon.getScaleX();
	private float scaleY =cocosCommon.getScaleY();

	/**
	 * Returns an empty scene; the caller adds an OptionLayer to it.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		return scene;
	}

	public OptionLayer() {
		// Layer 터치 가능 set
		setIsTouchEnabled(true);
		setIsKeyEnabled(true);
		init();
	}

	//애니메이션이 끝난후 실행된다
	@Override
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
		isCanFinish = true;
	}

	@Override
	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		// Clearing the flag first means a second Back press before the screen changes cannot call
		// onClickBack again. Returning true consumes every key, not only Back.
		if (keyCode == KeyEvent.KEYCODE_BACK && isCanFinish) {
			isCanFinish = false;
			onClickBack(null);
		}
		return true;
	}


	private void init() {
		backImg = spriteManager.sprite("select/selectscreen_back.png", 0, 0, 0,0);
		logoImg = spriteManager.sprite("option/option_logo.png", GameSystem.LanString[GameSystem.getLANGUAGE()],true);
		returnImg = CCSprite.sprite("help/help_back0.png");
		returnImgOn = CCSprite.sprite("help/help_back1.png");
		soundImg = spriteManager.sprite("option/option_sound.png", GameSystem.LanString[GameSystem.getLANGUAGE()],true);
		soundChkImg = spriteManager.sprite("option/option_notifyt.png");
		soundbgImg = spriteManager.sprite("option/option_notify.png");
		lanImg =spriteManager.sprite("option/option_language.png", GameSystem.LanString[GameSystem.getLANGUAGE()],true);
		langEnImg = spriteManager.sprite("option/option_language0.png", GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		langEnOnImg = spriteManager.sprite("option/option_language1.png", GameSystem.LanString[GameSystem.getLANGUAGE()],false);

		// Each menu item invokes the public method named by the string on this layer, so renaming
		// a handler breaks its button.
		CCMenuItemSprite menuBack = spriteManager.menuItemSprite(returnImg, returnImgOn, this, "onClickBack");
		CCMenuItemSprite menuLan = spriteManager.menuItemSprite(langEnImg, langEnOnImg, this, "onClickLanguage");
		// The sound handle uses the same sprite for both states; the bar behind it is soundbgImg.
		menuSound = spriteManager.menuItemSprite(soundChkImg,soundChkImg, this, "onClickSound");


		//Menu Position Set  [Start]
		logoImg.setPosition(290*scaleX , 738*scaleY);
		menuBack.setPosition(61*scaleX , 741*scaleY);
		menuLan.setPosition(377*scaleX , 423*scaleY);
		soundImg.setPosition(115*scaleX , 564*scaleY);
		soundbgImg.setPosition(323*scaleX , 563*scaleY);
		// Setting 0 puts the handle at x 360 and setting 1 at x 285; the 75-unit gap is exactly
		// the distance onClickSound slides it.
		if(GameSystem.getSoundchk()==0){
			menuSound.setPosition(360*scaleX , 563*scaleY);
		}else{
			menuSound.setPosition(285*scaleX , 563*scaleY);
		}

		lanImg.setPosition(159*scaleX , 423*scaleY);
		//Menu Position Set  [End]

		//Menu Add [Start]
		CCMenu menu = CCMenu.menu(menuBack, menuLan,menuSound);
		//Menu Add [End]
		//Menu 좌표 설정
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		//화면에 ADD [Start]
		addChild(backImg);
		addChild(logoImg);
		addChild(soundImg);
		addChild(soundbgImg);
		addChild(lanImg);
		addChild(menu);
		HutosLayer hl =new HutosLayer();
		addChild(hl);
		//화면에 ADD [End]
	}
	
	
	public void onClickSound(Object sender) {
		// Taps that arrive during the 0.3 s slide are ignored until chkMove clears the flag.
		if (!isMove) {
			isMove = true;
			CCMoveBy action;
			// From 0 the handle moves 75 left (360 to 285), the setting becomes 1 and audio is
			// muted; from 1 it moves back right and audio is unmuted.
			if (GameSystem.getSoundchk() == 0) {
				action = CCMoveBy.action(0.3f, CGPoint.ccp(-75*scaleX, 0));
				GameSystem.setSoundchk(1);
				ApplicationData.getInstance().setMute(true);
			} else {
				action = CCMoveBy.action(0.3f, CGPoint.ccp(75*scaleX, 0));
				GameSystem.setSoundchk(0);
				if (ApplicationData.getInstance().isMute()) {
					ApplicationData.getInstance().setMute(false);

				}
			}
			// The CCCallFunc runs chkMove only after the move has finished, which reopens the
			// toggle.
			CCSequence actionMethod = CCSequence.actions(action,CCCallFunc.action(this, "chkMove"));
			menuSound.runAction(actionMethod);
			ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
		}

	}

	public void onClickBGM(Object sender) {
		if (!isMove) {
			isMove = true;
			CCMoveBy action;
			if (GameSystem.getBGMCHK() == 0) {
				action = CCMoveBy.action(0.3f, CGPoint.ccp(-75*scaleX, 0));
				GameSystem.setBGMCHK(1);
			} else {
				action = CCMoveBy.action(0.3f, CGPoint.ccp(75*scaleX, 0));
				GameSystem.setBGMCHK(0);
			}
			CCSequence actionMethod = CCSequence.actions(action,CCCallFunc.action(this, "chkMove"));
			menuBGM.runAction(actionMethod);

		}

	}
	public void onClickLanguage(Object sender) {

		// The language index alternates between 0 and 1; only the two language button sprites are
		// re-textured below.
		if(GameSystem.getLANGUAGE()==0){
			GameSystem.setLANGUAGE(1);
		}else{
			GameSystem.setLANGUAGE(0);
		}


		// The texture cache loads the language-suffixed file, so the button changes its look
		// without being rebuilt.
		langEnImg.setTexture(CCTextureCache.sharedTextureCache().addImage(languageString("option/option_language0.png", GameSystem.LanString[GameSystem.getLANGUAGE()])));
		langEnOnImg.setTexture(CCTextureCache.sharedTextureCache().addImage(languageString("option/option_language1.png", GameSystem.LanString[GameSystem.getLANGUAGE()])));
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
	}

	/**
	 * Inserts "-lang" before the extension, for example "a.png" with lang "x" gives "a-x.png"; a
	 * null lang returns the name unchanged. The split expects exactly one dot in the name.
	 */
	private String languageString(String fileName,String lang){

		String[] array =fileName.split("[.]");
		String rFileName;
		if(lang==null){
			rFileName= fileName;
		}else{
			rFileName=array[0] + "-" + lang + "." + array[1];
		}

		return rFileName;

	}

	/**
	 * Callback named in the slide sequences; it releases the isMove lock.
	 */
	public void chkMove() {
		isMove = false;
	}

	public void onClickBack(Object sender) {
		gameSystem.mainBack();
	}
}
