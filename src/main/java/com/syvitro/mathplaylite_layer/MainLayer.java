/*
 * Builds the title screen: a background, a logo with a spinning overlay, decorative sprites and a
 * four-item menu whose items call handlers on this layer by method name. The play, option and help
 * handlers play a sound, clear state with moveToClear and fade to the StageLayer, OptionLayer or
 * HelpLayer scene. The collection item opens Chartboost's more-apps view instead. Entering the
 * layer asks the activity bridge to show an advert, init starts the main music looping, and the
 * back key calls the bridge's onKill once the entering fade has finished.
 */
package com.syvitro.mathplaylite_layer;

import android.view.KeyEvent;

import com.chartboost.sdk.Chartboost;
import com.syvitro.mathplaylite.ApplicationData;
import com.syvitro.mathplaylite.GameSystem;
import com.syvitro.mathplaylite.OnActivityAction;
import com.peldavio.cocos.CocosCommon;
import com.peldavio.cocos.SpriteManager;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class MainLayer extends CCLayer {
  /**
   * Set in onEnterTransitionDidFinish; until then the back key does nothing.
   */
  boolean isCanFinish = false;
	CCSprite backImg;
	CCSprite logoImg;
	CCSprite logoXImg;
	CCSprite missionImg;
	CCSprite missionImgOn;
	CCSprite collImg;
	CCSprite helpImg;
	CCSprite scoreImg;
	CCSprite scoreImgOn;
	CCSprite optionImg;
	CCSprite optionImgOn;
	CCSprite playImg;
	CCSprite playImgOn;
	CCSprite moyaImg;
	CCSprite araImg;
	CCSprite joaImg;
	CCSprite siroImg;
	
	private CocosCommon cocosCommon = CocosCommon.getInstance();
	private SpriteManager spriteManager = SpriteManager.getInstance();
	private GameSystem gameSystem = GameSystem.getInstance();
	
	/**
	 * Design-to-screen factors applied to every position in init.
	 */
	private float scaleX, scaleY;
	
	/**
	 * 액티비티 객체와 연결지어주는 매니져
	 */
	private OnActivityAction onActivityAction;

	/**
	 * 액티비티 객체와 연결지어주는 매니져를 얻음.
	 * 
	 * @return 액티비티 객체와 연결지어주는 매니져
	 */
	public OnActivityAction getOnActivityAction() {
		return onActivityAction;
	}

	/**
	 * 액티비티 객체와 연결지어주는 매니져를 설정
	 * 
	 * @param onActivityAction
	 *            액티비티 객체와 연결지어주는 매니져
	 */
	public void setOnActivityAction(OnActivityAction onActivityAction) {
		this.onActivityAction = onActivityAction;
	}
	
    public MainLayer() {
    	// The bridge taken from GameSystem here is what onEnter and ccKeyDown call.
    	setOnActivityAction(gameSystem.getOnActivityAction());
    	scaleX = cocosCommon.getScaleX();
    	scaleY = cocosCommon.getScaleY();
    	
		this.setIsTouchEnabled(true);
		this.setIsKeyEnabled(true);
        init();
        }
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
		isCanFinish = true;
	}
	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && isCanFinish)
		{
	        // The flag stays true after this call, so each later back press calls onKill again.
	        onActivityAction.onKill();
		}
		
		// Every key is reported as handled, not just back.
		return true;
	}
    public static CCScene scene() {
        CCScene scene = CCScene.node();
        return scene;
    }
    
    private void init()
    {
    	backImg = spriteManager.sprite("main/main_back.png", 0, 0, 0, 0);
    	collImg = CCSprite.sprite("main/main_c.png");
    	helpImg = CCSprite.sprite("main/main_help.png");
    	logoImg = spriteManager.sprite("main/main_logo.png");
    	logoXImg = spriteManager.sprite("main/main_logo_x.png");
    	moyaImg = spriteManager.sprite("main/main_play_nado.png");
    	araImg = spriteManager.sprite("main/main_option_ara.png");
    	// Passes the current language's entry of GameSystem.LanString to the sprite loader for the
    	// option and play images.
    	optionImg = spriteManager.sprite("main/main_option0.png", GameSystem.LanString[GameSystem.getLANGUAGE()], false);
    	optionImgOn = spriteManager.sprite("main/main_option1.png", GameSystem.LanString[GameSystem.getLANGUAGE()], false);
    	playImg = spriteManager.sprite("main/main_play0.png", GameSystem.LanString[GameSystem.getLANGUAGE()], false);
    	playImgOn = spriteManager.sprite("main/main_play1.png", GameSystem.LanString[GameSystem.getLANGUAGE()], false);
    	
    	// The collection and help items use one image for both states, so they have no pressed
    	// look; each handler string must match a public method below.
    	CCMenuItemSprite menuColl = spriteManager.menuItemSprite(collImg, collImg, this, "onClickCollection");
    	CCMenuItemSprite menuHelp = spriteManager.menuItemSprite(helpImg, helpImg, this, "onClickHelp");
    	CCMenuItemSprite menuOption = spriteManager.menuItemSprite(optionImg, optionImgOn, this, "onClickOption");
    	CCMenuItemSprite menuPlay = spriteManager.menuItemSprite(playImg, playImgOn, this, "onClickPlay");
    	
    	logoImg.setPosition(237 * scaleX, 623 * scaleY);
    	logoXImg.setPosition(213 * scaleX, 547 * scaleY);
    	menuColl.setPosition(54 * scaleX, 127 * scaleY);
    	menuHelp.setPosition(430 * scaleX, 142 * scaleY);
    	menuOption.setPosition(269 * scaleX, 274 * scaleY);
    	menuPlay.setPosition(248 * scaleX, 369 * scaleY);
    	
    	moyaImg.setPosition(132 * scaleX, 372 * scaleY);
    	araImg.setPosition(132 * scaleX, 276 * scaleY);

    	CCMenu menu = CCMenu.menu(menuColl, menuHelp, menuOption, menuPlay);    
    	// With zero anchor and the menu at the origin, the item positions above are in this
    	// layer's coordinates.
    	menu.setAnchorPoint(0, 0);    
      menu.setPosition(0, 0);    

    	CCRotateBy rb = CCRotateBy.action(1.0f, 360.0f);
      // Spins the logo overlay 360 degrees every second, forever.
      logoXImg.runAction(CCRepeatForever.action(rb));
    	
    	
    	// Added back to front, so the decorative sprites draw on top of the menu.
    	this.addChild(backImg);
        this.addChild(logoImg);
        this.addChild(logoXImg);
        this.addChild(menu);
        this.addChild(moyaImg);
        this.addChild(araImg);
        
        // Starts the main music with the looping flag set each time a MainLayer is built.
        ApplicationData.getInstance().playSound(ApplicationData.SOUND_BGM_MAIN, true);
    }
    
	public void onClickScore(Object sender) {
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
		gameSystem.moveToClear();
    	
    	// The score screen is a ScoreLayer placed in the scene returned by StageLayer.scene().
    	CCScene scene = StageLayer.scene();
    	ScoreLayer scoreLayer = new ScoreLayer();
    	scene.addChild(scoreLayer, 0);
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}
	public void onClickPlay(Object sender) {
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN_START);
		gameSystem.moveToClear();
    	
    	CCScene scene = StageLayer.scene();
    	StageLayer stageLayer = new StageLayer();
    	scene.addChild(stageLayer, 0);
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}
	public void onClickOption(Object sender) {
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
		gameSystem.moveToClear();
    	
    	CCScene scene = OptionLayer.scene();
    	OptionLayer optionLayer = new OptionLayer();
    	scene.addChild(optionLayer, 0);
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}
	public void onClickCollection(Object sender) {
		 // Shows Chartboost's more-apps view without leaving this scene or clearing state.
		 Chartboost.sharedChartboost().showMoreApps();
		 ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
        
	}
	public void onClickHelp(Object sender) {
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
		gameSystem.moveToClear();
    	
    	CCScene scene = HelpLayer.scene();
    	HelpLayer helpLayer = new HelpLayer();
    	scene.addChild(helpLayer, 0);
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}
	public void onClickMission(Object sender) {
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);
		// Only plays the button sound and clears state; no scene change follows.
		gameSystem.moveToClear();
	}
	
    public void onEnter() {
    	super.onEnter();
    	// Asks the activity to show its advert each time this layer enters the stage.
    	onActivityAction.onShowAdver(true);
    }
	@Override
	public void onExit() {
		super.onExit();
	}
}
