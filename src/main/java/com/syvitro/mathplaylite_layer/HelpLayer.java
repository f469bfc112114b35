package com.syvitro.mathplaylite_layer;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.syvitro.mathplaylite.ApplicationData;
import com.syvitro.mathplaylite.GameSystem;
import com.peldavio.cocos.CocosCommon;
import com.peldavio.cocos.SpriteManager;

import org.cocos2d.actions.ease.CCEaseElasticOut;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

//도움말
public class HelpLayer extends CCLayer {
	CCSprite backImg;		//back image
	CCSprite logoImg;
	CCSprite returnImg, returnImgOn;	//return btn
	/**
	 * Stays false until the enter transition has finished, so the back key does nothing while the
	 * scene is still fading in.
	 */
	boolean isCanFinish = false;		//checking can finish?

	//Singleton Class
	private SpriteManager spriteManager = SpriteManager.getInstance();	//get sprite data
	private CocosCommon cocosCommon		= CocosCommon.getInstance();	//get cocos data
	private GameSystem gameSystem 		= GameSystem.getInstance();		//get gameSystem data
	
	private float scaleX = cocosCommon.getScaleX();		//layout size
	private float scaleY = cocosCommon.getScaleY();

	// 씬 만들고 리턴하기
	public static CCScene scene() {
		// 'scene' is an autorelease object
		CCScene scene = CCScene.node();
		// return the scene
		return scene;
	}
	
	//Start Layer
	public HelpLayer() {
		// initialize
		init();
	}

	private void init()
	{
		//enable hardware key input
		setIsKeyEnabled(true);
		
		//load resource
		backImg = spriteManager.sprite("main/main_back.png", 0, 0, 0, 0);
		logoImg	= spriteManager.sprite("help/help_logo.png", GameSystem.LanString[GameSystem.getLANGUAGE()], true);
		returnImg		= CCSprite.sprite("help/help_back0.png");
		returnImgOn		= CCSprite.sprite("help/help_back1.png");
		
		//callback function
		CCMenuItemSprite menuBack = spriteManager.menuItemSprite(returnImg, returnImgOn, this, "onClickBack");
		
		//set position
		logoImg.setPosition(257*scaleX, 737*scaleY);
		menuBack.setPosition(61*scaleX, 741*scaleY);
		
		//create menu
		CCMenu menu = CCMenu.menu(menuBack);
	    // A CCMenu is centred on the screen by default; putting it at the origin makes the item's
	    // own position act as a screen position.
	    menu.setAnchorPoint(0, 0);
	    menu.setPosition(0, 0);
		
		//addChild
		addChild(backImg);
		addChild(logoImg);
		addChild(menu);
		// Added last so the pager draws above the background, logo and back button.
		CoverFlowLayer cf = new CoverFlowLayer();
		addChild(cf);
	}

	// When enter transition finished
	@Override
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();

		isCanFinish = true;
	}

	//callback back key event
	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		// Always returns true, so the back key is consumed even while it is being ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && isCanFinish) {
			isCanFinish = false;
			gameSystem.mainBack();
		}

		return true;
	}
	
	//return btn
	public void onClickBack(Object sender) {
		gameSystem.mainBack();
	}
	
	//help page pager
	public class CoverFlowLayer extends CCLayer {
		/**
		 * state is STATE_MOVE while a drag or slide is in progress and STATE_WAIT otherwise;
		 * function_move and function_moveend set it back to STATE_WAIT.
		 */
		private static final int STATE_WAIT = 0;
	    private static final int STATE_MOVE = 1;
		private final static int	GAP				= 130;
		CCSprite sprite[];
		private boolean isTouch;
		private boolean isMove;
		private float prevX;
		private int state;
		private int currentSelect = 0;
		private float startX;
		
		public static final int kTagActionMove = 10000;
		CGRect touchRect;
	
		public CoverFlowLayer() {
			sprite = new CCSprite[2];
			initSprite();
			setIsTouchEnabled(true);
			setContentSize(cocosCommon.getScSize().getWidth(), cocosCommon.getScSize().getHeight());
		}
		
		//auto moving code
		public void onEnter(){
			super.onEnter();
			// Every time the layer enters, it returns to the first page and plays the slide sound.
			currentSelect = 0;
			function_move();
		}
		
		private void initSprite() {
			isTouch = false;
			for (int i = 0; i < sprite.length; i++) {
				CCSprite s = spriteManager.sprite(String.format("help/help_img%02d.png", i + 1), GameSystem.LanString[GameSystem.getLANGUAGE()], true);
				sprite[i] = s;
				// Works out to W*i + W/2, so each page is centred one screen apart. With W=480,
				// the pages sit at x=240 and x=720.
				s.setPosition(cocosCommon.getScSize().getWidth()/2*i+cocosCommon.getScSize().getWidth()/2*(i+1), cocosCommon.getResizeY(471));
				addChild(s);
				
				CCSprite s_txt = spriteManager.sprite(String.format("help/help_img%02d_text.png", i + 1), GameSystem.LanString[GameSystem.getLANGUAGE()], true);
				s_txt.setPosition(cocosCommon.getScSize().getWidth()/2*i+cocosCommon.getScSize().getWidth()/2*(i+1), cocosCommon.getResizeY(169));
				addChild(s_txt);
				
				if(i == 1){
					// Taken in layer coordinates. Tap detection at touch end shifts the screen point
					// by the layer's scroll before comparing.
					touchRect = sprite[i].getBoundingBox();
				}
			}
		}

		public void moveLeft() {
			if (state == STATE_MOVE) {
				// move 중이면
				return;
			} else if (currentSelect > sprite.length - 2) {
				// 마지막 포지션이면
				return;
			}
			currentSelect++;
			state = STATE_MOVE;
			function_move();
		}

		public void moveRight() {
			if (state == STATE_MOVE) {
				// move 중이면
				return;
			} else if (currentSelect < 1) {
				// 처음 포지션이면
				return;
			}
			currentSelect--;
			state = STATE_MOVE;
			function_move();
		}

		@Override
		public boolean ccTouchesBegan(MotionEvent event) {
			CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));

			isTouch = true;
			isMove = false;
			stopAction(kTagActionMove);

			// startX is kept for the whole gesture to decide the direction at touch end. prevX is
			// updated on every move.
			prevX = point.x;
			startX = point.x;
			return super.ccTouchesBegan(event);
		}

		//움직임
		@Override
		public boolean ccTouchesMoved(MotionEvent event) {
			CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
			if (isTouch) {
				// 드래그 시작
				if (prevX != point.x) {
					// 동작 감지
					state = STATE_MOVE;
				}

				// The layer follows the finger horizontally by the distance moved since the last
				// event.
				setPosition(getPosition().x + (point.x - prevX), getPosition().y);
			}
			prevX = point.x;
			return super.ccTouchesMoved(event);
		}

		//터치 끝
		@Override
		public boolean ccTouchesEnded(MotionEvent event) {
			CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
			
			// A touch with no movement inside touchRect only clears isTouch and returns false, so
			// the page is not re-snapped.
			if(isTouch && state == STATE_WAIT && touchRect.contains(point.x - getPosition().x, point.y)){
				//tap on the page without dragging
				isTouch = false;
			}else{
				isTouch = false;
				// 드래그가 끝나면 다음Index로 바꾼다

				if (point.x > startX) {
					changeSelect(true);
				} else {
					changeSelect(false);
				}
				return super.ccTouchesEnded(event);
			}
			return false;
		}

		//Move End -> Moving State restore
		public void function_moveend(Object sender) {
			state = STATE_WAIT;
		}

		public void function_move() {
			ApplicationData.getInstance().playEffect(ApplicationData.SOUND_SL_SELECT);
			state = STATE_WAIT;
			// The target x is -W*currentSelect. Page 1 with W=480 slides the layer to x=-480.
			CCMoveTo moveAction = CCMoveTo.action(0.5f, CGPoint.ccp(cocosCommon.getScSize().getWidth() * -currentSelect, getPosition().y));
			CCSequence moveS = CCSequence.actions(CCEaseElasticOut.action(moveAction, 0.5f), CCCallFuncND.action(this, "function_moveend"));
			moveS.setTag(kTagActionMove);
			runAction(moveS);
		}
		
		private void changeSelect(boolean right){
			CGPoint aniPoint = getPosition();
			// When the layer is exactly at x=0, no snap and no sound happen.
			if (aniPoint.x != 0) {
				// This is the number of whole page widths the layer is offset, truncated toward
				// zero. Example: x=-100 and width 480 give cnt=0. A leftward drag then selects
				// |0-1| = 1, the second page.
				int cnt = (int)(aniPoint.x / sprite[0].getBoundingBox().size.width);
				int chk = Math.abs((int)(aniPoint.x % sprite[0].getBoundingBox().size.width));

				// the adjusted values are not applied to cnt
				if (chk > sprite[0].getBoundingBox().size.width / 2 - 20) {
					int adjusted = cnt - 1;
				} else if(chk > sprite[0].getBoundingBox().size.width / 2 + 20) {
					int adjusted = cnt + 1;
				}

				setSelect(Math.abs(right ? cnt : cnt - 1));
				function_move();
			}
		}
		//범위가 넘어 가지 않도록 처리해준다.
		private void setSelect(int select) {
			// Clamped to the valid range 0..sprite.length-1.
			currentSelect = select;
			if (select < 0) {
				currentSelect = 0;
			}
			if (select > sprite.length - 1) {
				currentSelect = sprite.length - 1;
			}
		}
	}
}
