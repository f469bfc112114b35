/*
 * Plays the opening screen on a white background, then moves to the main screen. init preloads
 * sounds, mutes if the saved sound setting is 1, loads eight sprites, starts the intro sound and
 * schedules introPlay every 0.3 seconds. Each tick adds the next sprite with a pop-in scale; the
 * eighth sprite's sequence ends by calling nextLayer, which fades to a new MainLayer scene. onExit
 * stops the intro sound as the layer leaves.
 */
package com.syvitro.mathplaylite_layer;

import com.syvitro.mathplaylite.ApplicationData;
import com.syvitro.mathplaylite.GameSystem;
import com.peldavio.cocos.CocosCommon;
import com.peldavio.cocos.SpriteManager;
import com.peldavio.library.system.Common;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

//intro screen
public class IntroLayer extends CCLayer {

	private CGSize winSize = CCDirector.sharedDirector().displaySize();

	private CCColorLayer bgLayer;

	/**
	 * The array order is the reveal order; each sprite is added to the layer only on its own tick.
	 */
	private CCSprite[] intro = new CCSprite[8];
	private CCSprite hutos;
	/**
	 * Index of the next sprite to reveal, counting up from 0 to 8; introPlay reads it and
	 * increments it.
	 */
	int chk = 0;
	//Singleton Class
	CocosCommon app = CocosCommon.getInstance();	//common function class
	private SpriteManager spriteManager 	= SpriteManager.getInstance();	//this class is resource loading
	private GameSystem gameSystem 			= GameSystem.getInstance();		//측정값과 설정값 관리
	private ApplicationData applicationdata	= ApplicationData.getInstance();//sound class
	
	private float scaleX = app.getScaleX();	//layout size
	private float scaleY = app.getScaleY();
	
	public IntroLayer() {
		init();
	}

	public static CCScene scene() {
		// 'scene' is an autorelease object
		CCScene scene = CCScene.node();
		// return the scene
		return scene;
	}
	
	//init preload sound and load resource & add Layer
	public void init(){
		// preload sound
		applicationdata.preloadSound();

		// Applies the saved silent setting before the intro effect below is played.
		if (GameSystem.getSoundchk() == 1) {
			// 무음설정이면 무음으로 시작
			ApplicationData.getInstance().setMute(true);
		}
		
		// b g
		bgLayer = CCColorLayer.node(new ccColor4B(255,255,255, 255));
		addChild(bgLayer);
		
		intro[0] = spriteManager.sprite("intro/intro_hutos.png");
		intro[1] = spriteManager.sprite("intro/intro_m.png");
		intro[2] = spriteManager.sprite("intro/intro_a.png");
		intro[3] = spriteManager.sprite("intro/intro_t.png");
		intro[4] = spriteManager.sprite("intro/intro_h.png");
		intro[5] = spriteManager.sprite("intro/intro_ax.png");
		intro[6] = spriteManager.sprite("intro/intro_sub.png");
		intro[7] = spriteManager.sprite("intro/intro_div.png");
		
		Common.Debug("scaleX : "+scaleX+" / scaleY : "+scaleY);
		
		intro[0].setPosition(241*scaleX, 484*scaleY);
		intro[1].setPosition(112*scaleX, 335*scaleY);
		intro[2].setPosition(210*scaleX, 340*scaleY);
		intro[3].setPosition(293*scaleX, 341*scaleY);
		intro[4].setPosition(377*scaleX, 335*scaleY);
		intro[5].setPosition(209*scaleX, 344*scaleY);
		intro[6].setPosition(81*scaleX, 631*scaleY);
		intro[7].setPosition(397*scaleX, 201*scaleY);
		
		//표지음 재생
		applicationdata.playEffect(ApplicationData.SOUND_INTRO);
		
		// Tick 1 shows intro[0], and tick 8, about 2.4 seconds in, shows intro[7].
		schedule("introPlay", 0.3f);
	}
	
	//play intro image
	//when end this action, call nextLayer function
	public void introPlay(float dt){
		// By the ninth tick all eight sprites are shown, so the timer stops here rather than
		// reading past the array.
		if(chk == 8){
			unschedule("introPlay");
		}else{
			// scale action
			CCScaleTo sc = CCScaleTo.action(0.2f, 1.1f*scaleX);
			CCScaleTo sc2 = CCScaleTo.action(0.1f, 1.0f*scaleX);
			// rotate action
			CCRotateBy rb = CCRotateBy.action(0.5f, 360 * 2);

			CCSequence ac;
			// Only intro[5] also spins two full turns over 0.5 seconds after its scale steps.
			if(chk == 5)
			{
				ac = CCSequence.actions(sc, sc2, rb);
			}
			else if(chk == 7)
			{
				// nextLayer runs only after the last sprite's scale steps finish, about 0.3
				// seconds after it appears.
				ac = CCSequence.actions(sc, sc2, CCCallFunc.action(this, "nextLayer"));
			}
			else
			{
				ac = CCSequence.actions(sc, sc2);
			}

			CCSprite s = intro[chk];
			// run
			s.setScale(0.5f);
			s.runAction(ac);
			// Z order 10 keeps each sprite above the background layer added at the default order.
			addChild(s, 10);
			chk++;
		}
	}
	
	//goto next layer(main layer)
	public void nextLayer(){
		CCScene scene = MainLayer.scene();
		MainLayer mainLayer = new MainLayer();
		scene.addChild(mainLayer, 0);

		// run
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	//stop sound
	@Override
	public void onExit() {
		// Stops the intro sound if it is still playing when the fade to the main screen removes
		// this layer.
		applicationdata.stopEffect(ApplicationData.SOUND_INTRO);
		super.onExit();
	}
}
