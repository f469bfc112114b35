/*
 * Builds five looping character animations and places one animated sprite for each along a single
 * row. init calls createAnimation first, because each sprite's action reads its animation from
 * _hutosAni by index. Both the list and the sprites share one order: 0 ara, 1 joa, 2 moya, 3 nado,
 * 4 siro.
 */
package com.syvitro.mathplaylite_layer;

import com.peldavio.cocos.CocosCommon;
import com.peldavio.cocos.SpriteManager;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;

//훗즈 설명
public class HutosLayer extends CCLayer {
	//image
	CCSprite moyaImg;
	CCSprite siroImg;
	CCSprite joaImg; 
	CCSprite nadoImg;
	CCSprite araImg;
	
	//animation data
	private ArrayList<CCAnimation> _hutosAni;
	
	//Singleton Class
	private SpriteManager spriteManager = SpriteManager.getInstance();	//this class is resource loading
	private CocosCommon cocosCommon 	= CocosCommon.getInstance();	//common function class
	
	/**
	 * Each layout x and y is multiplied by these factors so positions scale with the screen.
	 */
	private float scaleX = cocosCommon.getScaleX();		//Layout Size
	private float scaleY = cocosCommon.getScaleY();
	
	//Start Layer
	public HutosLayer(){
		init();
	}
	
	public void init(){
		// Must run before the runAction calls below, which read _hutosAni by index.
		createAnimation();
		
		araImg = spriteManager.sprite("game/hutos/game_hutos_ara0.png");
		joaImg = spriteManager.sprite("game/hutos/game_hutos_joa0.png");
		moyaImg = spriteManager.sprite("game/hutos/game_hutos_moya0.png");
		nadoImg = spriteManager.sprite("game/hutos/game_hutos_nado0.png");
		siroImg = spriteManager.sprite("game/hutos/game_hutos_siro0.png");
		
		araImg.setPosition(140*scaleX, 110*scaleY);
		joaImg.setPosition(335*scaleX, 110*scaleY);
		// Sorted by x, the row runs moya 43, ara 140, siro 234, joa 335, nado 435; nado sits 6
		// units higher than the others.
		moyaImg.setPosition(43*scaleX, 110*scaleY);
		nadoImg.setPosition(435*scaleX, 116*scaleY);
		siroImg.setPosition(234*scaleX, 110*scaleY);
		
		// Each sprite plays its whole animation in 0.3 seconds, and CCRepeatForever restarts it
		// without end.
		float aTime = 0.3f;
		araImg.runAction(CCRepeatForever.action(CCAnimate.action(aTime, _hutosAni.get(0), false)));
		joaImg.runAction(CCRepeatForever.action(CCAnimate.action(aTime, _hutosAni.get(1), false)));
		moyaImg.runAction(CCRepeatForever.action(CCAnimate.action(aTime, _hutosAni.get(2), false)));
		nadoImg.runAction(CCRepeatForever.action(CCAnimate.action(aTime, _hutosAni.get(3), false)));
		siroImg.runAction(CCRepeatForever.action(CCAnimate.action(aTime, _hutosAni.get(4), false)));
		
		addChild(araImg);
		addChild(joaImg);
		addChild(moyaImg);
		addChild(nadoImg);
		addChild(siroImg);
	}
	
	//init _hutosAni animation class
	//array list make animation
	public void createAnimation(){
		_hutosAni = new ArrayList<CCAnimation>();
		
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		
		// The entries at the same index in pListName, fName, loopType, loopCnt and frameChk
		// describe one animation, so all five arrays must keep the same length and order.
		String [] pListName = {
				"game/hutos/hutos_ara",
				"game/hutos/hutos_joa",
				"game/hutos/hutos_moya",
				"game/hutos/hutos_nado",
				"game/hutos/hutos_siro"
		};
		String [] fName = {
				"game_hutos_ara",
				"game_hutos_joa",
				"game_hutos_moya",
				"game_hutos_nado",
				"game_hutos_siro"
		};
		
		boolean [] loopType = {
				true,
				true,
				true,
				true,
				true
		};
		
		int [] loopCnt = {
				1,
				1,
				1,
				1,
				1
		};
		
		// The first and second values of each pair are passed straight to animationCreate as two
		// separate arguments.
		int [][] frameChk = { {0, 2}, {0, 2}, {0, 2}, {0, 2}, {0, 2} };
		
		for(int i=0; i<pListName.length; i++){
			CCAnimation animation = cocosCommon.animationCreate(cache, fName[i], pListName[i], loopCnt[i], frameChk[i][0], frameChk[i][1], loopType[i]);		
			// Adding at index i on a list that already holds i items simply appends, so list
			// position i matches array index i.
			_hutosAni.add(i, animation);
		}
	}
}
