/*
 * Builds the level-select screen for the current stage. The screen has a header with the stage
 * logo and a two-digit star total, a back button, and a swipeable CoverFlowLayer of 18 level
 * tiles, nine to a page one screen wide. init loads the star animation first, because
 * CoverFlowLayer reads it while it creates its tiles. On the inner layer a drag slides the tiles
 * between pages with an elastic move, and a tap maps the tapped tile to a level and replaces the
 * scene with a GameLayer. The back key and the back button return to StageLayer, and both exits
 * call moveToClear before a fade transition.
 */
package com.syvitro.mathplaylite_layer;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.syvitro.mathplaylite.ApplicationData;
import com.syvitro.mathplaylite.Const;
import com.syvitro.mathplaylite.GameSystem;
import com.syvitro.mathplaylite.OnActivityAction;
import com.peldavio.cocos.CocosCommon;
import com.peldavio.cocos.SpriteManager;
import com.peldavio.library.system.Common;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.ease.CCEaseElasticOut;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveTo;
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
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class LevelLayer extends CCLayer {
  /**
   * Stays false until the entering fade finishes, so the back key is ignored during the
   * transition.
   */
  boolean isCanFinish = false;
	CCSprite backImg;
	CCSprite logoImg;
	CCSprite logoStageImg;
	CCSprite returnImg;
	CCSprite returnImgOn;
	CCSprite starImg;
	CCSprite starSlashImg;
	CCSprite starnum1;
	CCSprite starnum2;
	CCSprite starnum3;
	CCSprite starnum4;
	
	/**
	 * Filled by createAnimation; index 0 is the looping star animation that every CoverFlowLayer
	 * star sprite runs.
	 */
	private ArrayList<CCAnimation> _ani;
	
	private CocosCommon cocosCommon = CocosCommon.getInstance();
	private SpriteManager spriteManager = SpriteManager.getInstance();
	private GameSystem gameSystem = GameSystem.getInstance();
	
	/**
	 * Factors from CocosCommon that map the layout's fixed design coordinates to the device
	 * screen; every setPosition below multiplies by them.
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
	
    public LevelLayer() {
    	// Takes the activity bridge held by GameSystem at construction time; a later change in
    	// GameSystem is not seen by this layer.
    	setOnActivityAction(gameSystem.getOnActivityAction());
    	scaleX = cocosCommon.getScaleX();
    	scaleY = cocosCommon.getScaleY();
    	
		this.setIsTouchEnabled(true);
		this.setIsKeyEnabled(true);
        // init runs last so the scale factors are already set when it computes positions.
        init();
        }
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
		isCanFinish = true;
	}
	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && isCanFinish)
		{
			// Cleared so a second press during the fade-out leaves the scene only once.
			isCanFinish = false;
	        onClickBack(null);
		}
		
		// Returns true for every key, so this layer consumes all key events, not just back.
		return true;
	}
    /**
     * Returns an empty scene; callers add the layer themselves, as onClickBack does with
     * StageLayer.
     */
    public static CCScene scene() {
        CCScene scene = CCScene.node();
        return scene;
    }
    
    public void init()
    {
    	// Level 설졍 가지고 오기
    	GameSystem.setNowStageStarCount();
    	
    	// Must come before the CoverFlowLayer is built at the end of init, since its tiles read
    	// _ani.get(0).
    	createAnimation();
    	
    	backImg = spriteManager.sprite("select/selectscreen_back.png", 0, 0, 0, 0);
    	logoImg = spriteManager.sprite("level/level_logo.png", GameSystem.LanString[GameSystem.getLANGUAGE()], true);
    	logoStageImg = spriteManager.sprite(Const.LevelLogo[GameSystem.getNowStage()]);
    	returnImg = CCSprite.sprite("help/help_back0.png");
    	returnImgOn = CCSprite.sprite("help/help_back1.png");
    	starImg = spriteManager.sprite("level/level_starnum_mark.png");
    	starSlashImg = spriteManager.sprite("level/level_starnum_slash.png");

    	// Pads the total to two digits and shows one image per digit; for example 7 becomes "07",
    	// giving level_starnum00.png and level_starnum07.png.
    	String nsc = String.format("%02d", GameSystem.getNowStageStarCount());
    	String rnsc1 ="", rnsc2="";
    	
        if (nsc.length() > 1) {
            rnsc1 = nsc.substring(0, 1);
            rnsc2 = nsc.substring(1, 2);
        } else {
        	rnsc1 = "0";
        	rnsc2 = nsc;
        }
    	starnum1 = spriteManager.sprite(String.format("level/level_starnum%02d.png", Integer.parseInt(rnsc1)));
    	starnum2 = spriteManager.sprite(String.format("level/level_starnum%02d.png", Integer.parseInt(rnsc2)));
    	// The two images after the slash are fixed and do not depend on the star count.
    	starnum3 = spriteManager.sprite("level/level_starnum05.png");
    	starnum4 = spriteManager.sprite("level/level_starnum04.png");
    	
    	// Binds the button to onClickBack by method name, so renaming that method breaks the
    	// button.
    	CCMenuItemSprite menuBack = spriteManager.menuItemSprite(returnImg, returnImgOn, this, "onClickBack");
    	
    	logoImg.setPosition(243 * scaleX, 735 * scaleY);
    	logoStageImg.setPosition(371 * scaleX, 759 * scaleY);
    	starImg.setPosition(430 * scaleX, 766 * scaleY);
    	starSlashImg.setPosition(428 * scaleX, 721 * scaleY);

    	starnum1.setPosition(390 * scaleX, 721 * scaleY);
    	starnum2.setPosition(405 * scaleX, 721 * scaleY);
    	starnum3.setPosition(445 * scaleX, 721 * scaleY);
    	starnum4.setPosition(460 * scaleX, 721 * scaleY);
    	
    	menuBack.setPosition(61 * scaleX, 741 * scaleY);

    	// Children draw back to front in the order they are added, so the background goes first.
    	this.addChild(backImg);
        this.addChild(logoImg);
        this.addChild(logoStageImg);
        this.addChild(starImg);
        this.addChild(starSlashImg);
        this.addChild(starnum1);
        this.addChild(starnum2);
        this.addChild(starnum3);
        this.addChild(starnum4);
        
        CCMenu menu = CCMenu.menu(menuBack);    
        // With the menu at the origin, the item position set above is in this layer's coordinates.
        menu.setAnchorPoint(0, 0);    
        menu.setPosition(0, 0);    
        
        this.addChild(menu);

        // The tile strip and the HutosLayer are added last, so they draw above the header.
        CoverFlowLayer cf = new CoverFlowLayer();
        this.addChild(cf);
        
        HutosLayer hl = new HutosLayer();
        this.addChild(hl);
    }
    
	/**
	 * sender is not read, which lets ccKeyDown call this with null.
	 */
	public void onClickBack(Object sender) {
		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);

		// Clears game state before the stage scene is built.
		gameSystem.moveToClear();
    	
    	CCScene scene = StageLayer.scene();
    	StageLayer stageLayer = new StageLayer();
    	scene.addChild(stageLayer, 0);
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
	}
	
	// Level 별 Star 이미지
	public void createAnimation() {
		this._ani = new ArrayList<CCAnimation>();
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
		// Parallel arrays with one entry per animation; index i of each describes animation i, and
		// each row of frameChk holds the two frame bounds passed to animationCreate.
		String[] pListName = {"clear/level_small_star"};
		String[] fName = {"level_star1_"};
		boolean[] loopType = {true};
		int[] loopCnt = { 1};
		int[][] frameChk = {{0,2}};
		for (int i = 0; i < pListName.length; i++) {
			Common.Debug("plistname : " + pListName[i]);
			CCAnimation animation = cocosCommon.animationCreate(cache, fName[i], pListName[i], loopCnt[i], frameChk[i][0], frameChk[i][1], loopType[i]);
			// Inserted at index i so the list order matches the arrays.
			this._ani.add(i, animation);
		}
	}
	
    /**
     * Strip of level tiles that moves horizontally as a whole; at rest it sits at x = -screenWidth
     * * currentSelect. A drag sets state to STATE_MOVE, which turns the touch end into a page snap
     * instead of a tap.
     */
    public class CoverFlowLayer extends CCLayer {
    	private int state;
    	private static final int STATE_WAIT = 0;
    	private static final int STATE_MOVE = 1;

    	
    	CGRect touchRect;
    	
    	private boolean isTouch;
    	
    	private boolean isMove;
    	
    	private float prevX;
    	private float startX;
    	
    	private int currentSelect = 0;
    	/**
    	 * Minimum horizontal distance in pixels between two move events before the strip follows
    	 * the finger.
    	 */
    	private float startXPlus = 30f;
    	
    	private static final int GAP = 130;
    	
    	/**
    	 * One tile per level; tiles 0-8 fill the first page and tiles 9-17 the second, one screen
    	 * width to the right.
    	 */
    	CCSprite sprite[] = new CCSprite[18];
    	
    	        
        public CoverFlowLayer() { 
        	initSprite();
        	
        	this.setIsTouchEnabled( true );
        	this.setContentSize(cocosCommon.getScSize().getWidth(), cocosCommon.getScSize().getHeight());
        }
        
        @Override
    	public void onEnter() {
    		super.onEnter();
    		// Each entry starts on page 0 with a slide back to it.
    		currentSelect = 0;
        	function_move();
    	}
        
        private void initSprite()
        {
        	isTouch = false;
        	for(int i=0; i<sprite.length; i++)
        	{
        		CCSprite s, s1;
        		
        		CCSprite star[] = new CCSprite[3];
        		int starCnt = 0;

        		// When getLEVELOPEN returns 0, the tile gets its selectable image and stars; any
        		// other value gives the hold image and no stars.
        		if (GameSystem.getLEVELOPEN(GameSystem.getNowStage(), i) == 0)
        		{
        			s = spriteManager.sprite(String.format("level/level_select_%02d_0.png",i + 1));
        			s1 = spriteManager.sprite(String.format("level/level_select_%02d_1.png",i + 1));
        			
        			// 별 붙이기
            		starCnt = GameSystem.getNowLevelStarCount(GameSystem.getNowStage(), i);
            		// Builds three animated stars, 40 apart, centred under the tile and 45 below
            		// it; only the first starCnt are added further down, so a count of 2 shows the
            		// left and middle stars.
            		for (int k = 0; k < 3; k++)
            		{
                		star[k] = spriteManager.sprite("level/level_star1_0.png");
            			star[k].runAction( CCRepeatForever.action(CCAnimate.action(1.0f, _ani.get(0), false)));

                  	    // Second-page tiles reuse the first page's points, shifted right by one
                  	    // screen width.
                  	    if (i < 9) 
                        	star[k].setPosition((Const.LevelImgPoint[i][0] + (k * 40) - 40) * scaleX, (Const.LevelImgPoint[i][1] - 45) * scaleY);
                        else if (i > 8 && i < 18)
                      	  star[k].setPosition((Const.LevelImgPoint[i-9][0] + (k * 40) - 40) * scaleX + cocosCommon.getScSize().getWidth(), (Const.LevelImgPoint[i-9][1] - 45) * scaleY);
            		}
        			
        		}
        		else 
        		{
        			s = spriteManager.sprite("level/levelscreen_hold.png");
        			s1 = spriteManager.sprite("level/levelscreen_hold.png");       			
        		}
        		sprite[i] = s;
        		// The tag stores the tile index, which ccTouchesEnded uses to work out the level.
        		sprite[i].setTag(i);
            	
        		if (i < 9)
            	  sprite[i].setPosition(Const.LevelImgPoint[i][0] * scaleX, Const.LevelImgPoint[i][1] * scaleY);
        		else if (i > 8 && i < 18)
        		  sprite[i].setPosition(Const.LevelImgPoint[i-9][0] * scaleX + cocosCommon.getScSize().getWidth(), Const.LevelImgPoint[i-9][1] * scaleY);
        		else
            	  sprite[i].setPosition(Const.LevelImgPoint[i-18][0] * scaleX + cocosCommon.getScSize().getWidth() * 2 , Const.LevelImgPoint[i-18][1] * scaleY);
        		
        		if (i == 1)
        		    touchRect = sprite[i].getBoundingBox();
        		
        		// The tile is added before its stars so the stars draw on top of it.
        		addChild(sprite[i]);
        		
        		if (starCnt > 0)
        		{
        			for (int k = 0; k < starCnt; k++)
        				addChild(star[k]);
        		}
        	}
        }
        
    	/**
    	 * Advances currentSelect by one, up to sprite.length - 1, and starts the slide; the call
    	 * is ignored while state is STATE_MOVE.
    	 */
    	public void moveLeft() {
            if(state == STATE_MOVE)
            	return;
            if(currentSelect < sprite.length - 1)
            {
            	currentSelect++;
            	state = STATE_MOVE;
            	
            	function_move();
            }
	    } 
            
     	public void moveRight() { 
            if(state == STATE_MOVE)
            	return;
            if(currentSelect > 0)
            {
            	currentSelect--;
            	state = STATE_MOVE;
            	function_move();
            }
	    } 
     	
    	/**
    	 * Tag on the slide action, so a new touch can stop a running slide by tag.
    	 */
    	public static final int kTagActionMove = 10000; 
    	
        public boolean ccTouchesBegan(MotionEvent event) {
            // Converts the view's top-left-origin touch to cocos2d's bottom-left-origin
            // coordinates.
            CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));	
            
            isTouch = true;
            isMove = false;
            // Stops any running slide so the finger takes over from the strip's current position.
            this.stopAction(kTagActionMove);
            prevX = point.x;
            startX = point.x;
            
    		return super.ccTouchesBegan(event);
    	}
    	
     	public boolean ccTouchesMoved(MotionEvent event) {
    		CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY())); 
  		
    		// The strip follows only when one move event covers more than startXPlus. prevX
    		// updates on every event, so steps of 30 pixels or less leave the strip still. For
    		// example, a 40-pixel jump moves the strip 40 and a 20-pixel step moves it 0.
    		if(isTouch && Math.abs(prevX - touchPoint.x) > startXPlus)
    		{
     			state = STATE_MOVE;
    			setPosition(getPosition().x + touchPoint.x - prevX, getPosition().y);
     		}	
     		prevX = touchPoint.x;
    		return super.ccTouchesMoved(event);
    	}
     	
     	public boolean ccTouchesEnded(MotionEvent event) {
    		CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY())); 
    		
    		// A touch counts as a tap only if no drag set STATE_MOVE.
    		if(isTouch && state == STATE_WAIT)
    		{
    			CCSprite tbtn = null;
				// Compares the screen point with tile boxes in the strip's own space without
				// converting it, so on page 1 the hit is the page-0 tile at that spot; if several
				// boxes contain the point, the last one wins.
				for(CCSprite btn : sprite)
				{
					if(btn.getBoundingBox().contains(touchPoint.x, touchPoint.y))
					{
						tbtn = btn;
					}
				}
				if(tbtn != null)
				{
					isTouch = false;
		        	     				
		    			// On page 0 the tag is the level; on any other page 9 is added, so tapping
		    			// the third slot on page 1 hits tag 2 and gives level 11.
		    			int level = 0;
		    			
		    			// 0, 9, 18 일때는 왼쪽에 붙어 있을때임.
		    			if (currentSelect == 0 )
		    				level = tbtn.getTag();
		    			else
		    			{
		    				if (tbtn.getTag() == 0) 	level = 9;
		    				else level = tbtn.getTag() + 9;
		    			}
		    			
		    			// Swaps an open tile to its pressed image before leaving; gameStart checks
		    			// the same condition again.
		    			if (GameSystem.getLEVELOPEN(GameSystem.getNowStage(), level) == 0)
			    			sprite[level].setTexture(CCTextureCache.sharedTextureCache().addImage(String.format("level/level_select_%02d_1.png",level + 1)));
		    			
						gameStart(level);
						// Returning false here skips the snap logic below.
						return false;
				}
    		}
    		isTouch = false;
    		// Otherwise the strip snaps by drag direction: ending to the right of the start point
    		// moves toward the previous page.
    		if(touchPoint.x > startX)
			{
				changeSelect(true);
			}else
			{
				changeSelect(false);
			}
    		return super.ccTouchesEnded(event);
    	}
     		
    	public void function_moveend(Object sender)
    	{
    		// Called by the slide sequence when the move finishes.
    		state = STATE_WAIT;
    	}
    	
    	public void function_move()
    	{
    		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_LEVEL_SLIDE);
    		// state goes back to STATE_WAIT as the slide starts, so taps are accepted while it
    		// runs.
    		state = STATE_WAIT;
    		Common.Debug("Width1 : " + cocosCommon.getScSize().getWidth());
    		Common.Debug("currentSelect : " + currentSelect);
    		Common.Debug("======== " + (cocosCommon.getScSize().getWidth() * -currentSelect));
    		// Moves to x = -width * currentSelect over 0.5 seconds with elastic easing, then calls
    		// function_moveend; for width 480 and page 1 the target is -480.
    		CCMoveTo moveAction = CCMoveTo.action(0.5f, CGPoint.ccp(cocosCommon.getScSize().getWidth() * -currentSelect, getPosition().y));
    		CCSequence moveS = CCSequence.actions(CCEaseElasticOut.action(moveAction, 0.5f), 
       		 CCCallFuncND.action(this, "function_moveend"));
    		moveS.setTag(kTagActionMove);
    		runAction(moveS);
    	}
    	
    	private void changeSelect(boolean right)
		{
			CGPoint aniPoint = getPosition();
			// With the strip at x = 0, no slide is started.
			if(aniPoint.x != 0)
			{
				// cnt is the whole number of screen widths the strip is offset, truncated toward
				// zero.
				int cnt = (int)(aniPoint.x / cocosCommon.getScSize().getWidth());
				int cnt2 = Math.abs((int)(aniPoint.x % cocosCommon.getScSize().getWidth()));
				int cnt3 = cnt;
				if(cnt2  > cocosCommon.getScSize().getWidth()/2f-20)
				{
					cnt3 = cnt - 1;
				}else if(cnt2  > cocosCommon.getScSize().getWidth()/2f+20)
				{
					cnt3 = cnt + 1;
				}
				// The direction decides the result: right keeps cnt, left takes cnt - 1, and
				// setSelect clamps the absolute value. For example, with width 480, dragging left
				// from page 0 to x = -200 gives cnt 0, then -1, so page 1. Dragging right from
				// page 1 to x = -280 gives cnt 0, so page 0.
				if(right)
				{
					cnt3 = cnt;
				}else
				{
					cnt3 = cnt - 1;
				}
				
				setSelect(Math.abs(cnt3));
				
	        	function_move();
	        	Common.Debug("cnt / cnt2 /cnt3: " + cnt + "/" + cnt2 + "/" + currentSelect);
			}
		}
		
		private void setSelect(int select)
		{
			currentSelect = select;
			if(select < 0)
			{
				currentSelect = 0;
			}
			// Limits the page to sprite.length / 9 - 1, which is 1 for 18 tiles.
			if(select > sprite.length / 9 -1)
			{
				currentSelect = sprite.length / 9 -1;
			}
		}
		
    	public void gameStart(int level)
    	{
    		Common.Debug("LEVEL : " + level);
    		
        	// Proceeds only when getLEVELOPEN returns 0 for the level; otherwise the tap does
        	// nothing.
        	if (GameSystem.getLEVELOPEN(GameSystem.getNowStage(), level) == 0)
        	{
        		// 레벨 사운드
        		ApplicationData.getInstance().playEffect(ApplicationData.SOUND_SL_SELECT);
        		// Stores the chosen level in GameSystem before the GameLayer is created.
        		GameSystem.setNowLevel(level);
        		gameSystem.moveToClear();
            	CCScene scene = GameLayer.scene();
            	GameLayer gameLayer = new GameLayer();
            	scene.addChild(gameLayer, 0);
                CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
        	}
    	}
    }
    
	@Override
	public void onExit() {
		// Only delegates to the base class.
		super.onExit();
	}
	
}
