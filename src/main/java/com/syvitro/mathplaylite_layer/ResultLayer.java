/*
 * Shows the result of a finished level. It turns the level's time and wrong-answer count into a
 * clear rank, stars, a score and possibly a new high score, then offers replay, next and menu
 * buttons. init must run gameResultSet first, because the rank chooses the logo and the stars.
 * createAnimation must run before starSetting, because the star and digit animations come from
 * _ani. starSetting computes the score, unlocks the next level when at least one star is earned,
 * and calls scoreSetting. Each digit's animation in scoreSetting ends in scoretextset, which shows
 * the real digit and saves a higher score together with its stars and time. The buttons replace
 * the scene with a fade to either a new GameLayer or the StageLayer.
 */
package com.syvitro.mathplaylite_layer;

import com.syvitro.mathplaylite.ApplicationData;
import com.syvitro.mathplaylite.GameSystem;
import com.peldavio.cocos.CocosCommon;
import com.peldavio.cocos.SpriteManager;
import com.peldavio.library.system.Common;

import java.util.ArrayList;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGRect;

public class ResultLayer extends CCLayer {
	CCSprite backImg, star1Img, star2Img, star3Img, replayImg, replayOnImg,
			nextImg, nextOnImg, menuImg, menuOnImg, hScoreImg, logoImg,hScoreNumImg,moyaImg,araImg,nadoImg,
			newImg,hScoreBackImg,newBackImg;
	/**
	 * One sprite per score digit, indexed left to right; the index doubles as the sprite's tag.
	 */
	CCSprite[] score = new CCSprite[5];
	/**
	 * clearType starts at 4, meaning no time rule matched. lt is the 1-based time-rule row for the
	 * level, and userTime is the stored level value plus penalty seconds.
	 */
	int clearType = 4, userScore = 0, starCnt = 0,lt,userTime;
	private CocosCommon cocosCommon =  CocosCommon.getInstance();
	private SpriteManager spriteManager = SpriteManager.getInstance();
	private GameSystem gameSystem = GameSystem.getInstance();
	private float scaleX =cocosCommon.getScaleX();
	private float scaleY =cocosCommon.getScaleY();
	/**
	 * Index 0 holds the star animation and index 1 the number animation, both filled by
	 * createAnimation.
	 */
	private ArrayList<CCAnimation> _ani;

	public ResultLayer() {
		setIsTouchEnabled(true);
		init();
	}

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		return scene;
	}

	public void init() {
		// Must run before the logo choice below, which reads clearType.
		gameResultSet();
		createAnimation();
		backImg = spriteManager.sprite("select/selectscreen_back.png", 0, 0, 0, 0);

		moyaImg =spriteManager.sprite("main/main_play_nado.png");
		araImg = spriteManager.sprite("main/main_option_ara.png");
		nadoImg =spriteManager.sprite("main/main_help.png");



		star1Img = spriteManager.sprite("clear/clear_star0.png");
		star2Img = spriteManager.sprite("clear/clear_star0.png");
		star3Img = spriteManager.sprite("clear/clear_star0.png");
		replayImg  = spriteManager.sprite("clear/clear_replay0.png", GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		replayOnImg = spriteManager.sprite("clear/clear_replay1.png", GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		nextImg = spriteManager.sprite("clear/clear_next0.png", GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		nextOnImg = spriteManager.sprite("clear/clear_next1.png", GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		menuImg = spriteManager.sprite("clear/clear_menu0.png", GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		menuOnImg = spriteManager.sprite("clear/clear_menu1.png", GameSystem.LanString[GameSystem.getLANGUAGE()],false);
		hScoreImg = spriteManager.sprite("clear/clear_highscore.png", GameSystem.LanString[GameSystem.getLANGUAGE()],true);


		// Ranks 0 to 2 each get their own logo; rank 3 and the unmatched 4 share the last one.
		if(clearType==0){
			logoImg = spriteManager.sprite("clear/clear_ex.png", GameSystem.LanString[GameSystem.getLANGUAGE()],true);
		}else if(clearType==1){
			logoImg = spriteManager.sprite("clear/clear_gr.png", GameSystem.LanString[GameSystem.getLANGUAGE()],true);
		}else if(clearType==2){
			logoImg = spriteManager.sprite("clear/clear_go.png", GameSystem.LanString[GameSystem.getLANGUAGE()],true);
		}else{
			logoImg = spriteManager.sprite("clear/clear_fa.png", GameSystem.LanString[GameSystem.getLANGUAGE()],true);
		}

		hScoreBackImg= spriteManager.sprite("clear/clear_hiscoreback.png");
		newImg=spriteManager.sprite("clear/clear_new.png");
		newBackImg=spriteManager.sprite("clear/clear_newback.png");


		CCMenuItemSprite menuReplay = spriteManager.menuItemSprite(replayImg,	replayOnImg, this, "onClickReplay");
		CCMenuItemSprite menuNext = spriteManager.menuItemSprite(nextImg,nextOnImg, this, "onClickNext");
		CCMenuItemSprite menuMenu = spriteManager.menuItemSprite(menuImg,menuOnImg, this, "onClickMenu");

		menuReplay.setPosition(152*scaleX ,200*scaleY );
		menuNext.setPosition(400*scaleX ,200*scaleY );
		menuMenu.setPosition(267*scaleX ,124*scaleY );

		moyaImg.setPosition(44*scaleX ,204*scaleY );
		araImg.setPosition(296*scaleX ,202*scaleY );
		nadoImg.setPosition(174*scaleX ,125*scaleY );



		logoImg.setPosition(239*scaleX ,633*scaleY );
		star1Img.setPosition(108*scaleX ,494*scaleY );
		star2Img.setPosition(234*scaleX ,494*scaleY );
		star3Img.setPosition(360*scaleX ,494*scaleY );


		hScoreImg.setPosition(239*scaleX ,369*scaleY );
		hScoreBackImg.setPosition(239*scaleX ,369*scaleY );
		newImg.setPosition(426*scaleX ,341*scaleY );
		newBackImg.setPosition(426*scaleX ,341*scaleY );

		CCMenu menu = CCMenu.menu(menuReplay, menuNext, menuMenu);
		// Menu 좌표 설정
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);

		addChild(backImg);
		addChild(menu);

		addChild(moyaImg);
		addChild(araImg);
		addChild(nadoImg);




		addChild(logoImg);
		addChild(star1Img);
		addChild(star2Img);
		addChild(star3Img);

		starSetting();
	}

	/**
	 * Penalty seconds by wrong answers: 0 gives 0, 1 gives 2, 2 gives 6, and each further mistake
	 * adds 6, so 4 wrong answers give 6 + 2*6 = 18.
	 */
	private void gameResultSet(){
		int fc=GameSystem.getNowLevelFalseCount();
		int fsec=0;
		if(fc==1){
			fsec=2;
		}else if(fc==2){
			fsec=6;
		}else if(fc>2){
			fsec=6+(fc-2)*6;
		}
		userTime=GameSystem.getNowLevelScore() + fsec;

		Common.Debug("userTime : " + userTime + " / fsec : " + fsec);

		// LEVEL_TIME maps stage and level to a 1-based row shared by TIME_RULE and TIME_SCORE,
		// hence the lt-1 indexing.
		lt=GameSystem.LEVEL_TIME[GameSystem.getNowStage()][GameSystem.getNowLevel()];
		// Thresholds are scanned in order, and the first one that userTime does not exceed gives
		// the rank. If a row held 30, 45, 60 and 90, a userTime of 50 would give rank 2; above
		// every threshold, clearType stays 4.
		for(int i=0;i<GameSystem.TIME_RULE[lt-1].length;i++){
			if(userTime<=GameSystem.TIME_RULE[lt-1][i]){
				clearType=i;
				break;
			}
		}
		Common.Debug("clearType : " + clearType);




	}

	public void starSetting() {
		// The same star animation runs for 1.0, 1.5 and 2.0 s on the three stars, so they finish
		// one after another, and each then plays its own sound.
		CCSequence action1=CCSequence.actions(CCAnimate.action(1.0f,_ani.get(0),false),CCCallFuncN.action(this, "starSound1"));
		CCSequence action2=CCSequence.actions(CCAnimate.action(1.5f,_ani.get(0),false),CCCallFuncN.action(this, "starSound2"));
		CCSequence action3=CCSequence.actions(CCAnimate.action(2.0f,_ani.get(0),false),CCCallFuncN.action(this, "starSound3"));


		// Rank 0 gives three stars, rank 1 two and rank 2 one; ranks 3 and 4 leave every star idle
		// and starCnt at 0.
		if (clearType == 0) {
			star1Img.runAction(action1);
			star2Img.runAction(action2);
			star3Img.runAction(action3);
			starCnt=3;
		} else if (clearType == 1) {
			star1Img.runAction(action1);
			star2Img.runAction(action2);
			starCnt=2;
		} else if (clearType == 2) {
			star1Img.runAction(action1);
			starCnt=1;
		}


		// Only the default clearType 4 scores zero. Otherwise the rule's base score is added to
		// userTime times SCORECOMMON (123), so 20 seconds adds 2460.
		if(clearType>3){
			userScore=0;
		}else{
			userScore = (GameSystem.TIME_SCORE[lt-1][clearType]) + (userTime * GameSystem.SCORECOMMON);

		}
		Common.Debug("userScore : " + userScore);
		// Earning any star unlocks the next level by setting its open_chk field to 0, as long as
		// the current level is below 10.
		if(starCnt>0){
			ApplicationData.getInstance().playEffect(ApplicationData.SOUND_CLEAR_SUCCESS);
			if(GameSystem.getNowLevel()<10){
				GameSystem.setLEVELField(GameSystem.getNowStage(),GameSystem.getNowLevel()+1,"open_chk",0);
			}
		}else{
			ApplicationData.getInstance().playEffect(ApplicationData.SOUND_CLEAR_FAIL);
		}
		// Digits are built only after userScore is known, since their count comes from its length.
		scoreSetting();
	}


	public void starSound1(Object sender){
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_STAR01);
	}
	public void starSound2(Object sender){
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_STAR02);
	}
	public void starSound3(Object sender){
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_STAR03);
	}


	public void scoreSetting() {


		// A zero score shows no digits and so never reaches scoretextset or its high-score check.
		if(userScore!=0) {
			// One sprite per digit of the score (at most five).
			for (int i = 0; i < String.valueOf(userScore).length(); i++) {
				// Every digit starts on the 0 image; the real digit is set when its animation
				// ends.
				score[i] = spriteManager
						.sprite("clear/clear_num0.png");
				// Digits are spaced 26 scaled units apart: index 0 sits 52 left of the screen
				// centre, so five digits are centred on the third and index 4 sits 52 right.
				score[i]
						.setPosition(
								((cocosCommon.getScSize().width / 2) + (i * 26*scaleX))-(52*scaleX),
								304*scaleY);

				// The tag tells scoretextset which digit sprite called it.
				score[i].setTag(i);
				// The duration is 5 * i * 0.1 s, so the digits finish at 0, 0.5, 1.0 s and so on,
				// from left to right.
				CCSequence actionMethod = CCSequence.actions(CCAnimate.action(score.length*i*0.1f,_ani.get(1),false),CCCallFuncN.action(this, "scoretextset"));

				score[i].runAction(actionMethod);
				addChild(score[i]);
			}
		}
	}

	/**
	 * Called once per digit sprite. It loads the image for that digit of userScore and resizes the
	 * texture rect to the new image.
	 */
	public void scoretextset(Object sender) {

		CCNode node = (CCNode) sender;
		String tmp = String.valueOf(userScore);
		int tmp_len=tmp.length();

		for(int k=0;k<tmp_len;k++){
			// Only the digit whose position equals the sender's tag is updated.
			if (node.getTag() == k) {
				CCTexture2D sText = CCTextureCache.sharedTextureCache().addImage("clear/clear_num" + tmp.substring(k,k+1) + ".png");
				score[node.getTag()].setTexture(sText);
				score[node.getTag()].setTextureRect(CGRect.make(0, 0,sText.getWidth(), sText.getHeight()));
			}
		}

		// Runs on every digit callback. When the stored high score is lower, stars, score and time
		// are saved together and the new-record art is added, with its badge background spinning
		// 1080 degrees (three turns) in 2 s.
		if(GameSystem.getLEVELHighScore(GameSystem.getNowStage(),GameSystem.getNowLevel())<userScore) {
			GameSystem.setLEVELField(GameSystem.getNowStage(), GameSystem.getNowLevel(), "star_count", starCnt);
			GameSystem.setLEVELField(GameSystem.getNowStage(), GameSystem.getNowLevel(), "high_score", userScore);
			GameSystem.setLEVELField(GameSystem.getNowStage(), GameSystem.getNowLevel(), "time", userTime);

			addChild(hScoreBackImg);
			addChild(hScoreImg);
			addChild(newBackImg);
			addChild(newImg);

			CCRotateBy rb=CCRotateBy.action(2,1080);
			newBackImg.runAction(rb);
			ApplicationData.getInstance().playEffect(ApplicationData.SOUND_HIGHSCORE);
		}

	}

	public void onClickReplay(Object sender) {
		// The level index is kept, so the same level restarts.
		GameSystem.setNowLevel(GameSystem.getNowLevel());
		gameSystem.moveToClear();
		CCScene scene = GameLayer.scene();
		GameLayer gameLayer = new GameLayer();
		scene.addChild(gameLayer, 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}

	public void onClickNext(Object sender) {

		// The last level of the stage always returns to the stage screen.
		if ( GameSystem.getNowLevel()== (GameSystem.LEVEL_TIME[GameSystem.getNowStage()].length - 1)) {
			goStageLayer();
		} else {
			// Without a star the player goes back to the stage screen. With a star, the next level
			// starts if the current level is below 9, and otherwise the stage screen opens.
			if(starCnt>0){
				if ( GameSystem.getNowLevel()<9) {
					GameSystem.setNowLevel(GameSystem.getNowLevel()+1);
					gameSystem.moveToClear();
					CCScene scene = GameLayer.scene();
					GameLayer gameLayer = new GameLayer();
					scene.addChild(gameLayer, 0);
					CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
				}else{
					goStageLayer();
				}
			}else{
				goStageLayer();

			}
		}
	}

	public void onClickMenu(Object sender) {
		goStageLayer();
	}

	public void goStageLayer() {
		// The level index is reset to 0 before leaving for the stage screen.
		GameSystem.setNowLevel(0);
		gameSystem.moveToClear();
		CCScene scene = StageLayer.scene();
		StageLayer stageLayer = new StageLayer();
		scene.addChild(stageLayer, 0);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}

	/**
	 * Builds both animations from the sprite frame cache, using the prefixes, frame ranges (0 to 8
	 * and 0 to 10) and counts given here. The insertion order fixes the indexes that starSetting
	 * and scoreSetting read.
	 */
	public void createAnimation() {
		_ani = new ArrayList<CCAnimation>();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		String[] pListName= new String[]{"clear/clear_star","clear/clear_num"};
		String[] fName=new String[]{"clear_star","clear_num"};
		boolean[] loopType={true,true};
		int[] loopCnt={1,5};
		int[][] frameChk={{0,8},{0,10}};

		for(int i=0;i<pListName.length;i++){
			CCAnimation animation = cocosCommon.animationCreate(cache,fName[i], pListName[i], loopCnt[i], frameChk[i][0], frameChk[i][1],loopType[i]);
			_ani.add(i, animation);
		}
	}
}
