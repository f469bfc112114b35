/*
 * A cocos2d layer for the score screen that shows a background, a language-specific logo and a
 * back button. The constructor takes the activity callback and the scale factors from singletons,
 * then init builds the sprites. Positions are design coordinates multiplied by scaleX/scaleY, and
 * the main music starts as the layer is built. Back goes to GameSystem.mainBack.
 */
package com.syvitro.mathplaylite_layer;

import com.syvitro.mathplaylite.ApplicationData;
import com.syvitro.mathplaylite.GameSystem;
import com.syvitro.mathplaylite.OnActivityAction;
import com.peldavio.cocos.CocosCommon;
import com.peldavio.cocos.SpriteManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;

public class ScoreLayer extends CCLayer {

    private CocosCommon cocosCommon = CocosCommon.getInstance();
    private SpriteManager spriteManager = SpriteManager.getInstance();
    private GameSystem gameSystem = GameSystem.getInstance();
    private OnActivityAction onActivityAction;

    CCSprite logoImg;
    CCSprite backImg;
    CCSprite returnImg;
    CCSprite returnImgOn;
    private float scaleX;
    private float scaleY;

    /**
     * Returns an empty scene; the caller must add a ScoreLayer to it.
     */
    public static CCScene scene() {
        CCScene scene = CCScene.node();
        return scene;
    }

    public OnActivityAction getOnActivityAction() {
        return onActivityAction;
    }

    public void setOnActivityAction(OnActivityAction onActivityAction) {
        this.onActivityAction = onActivityAction;
    }

    public ScoreLayer() {
        setOnActivityAction(gameSystem.getOnActivityAction());
        // Read before init, because every setPosition there multiplies by these factors, for
        // example 257*scaleX for the logo.
        scaleX =cocosCommon.getScaleX();
        scaleY = cocosCommon.getScaleY();
        setIsTouchEnabled(true);
        init();
    }

    private void init() {
        backImg = spriteManager.sprite("main/main_back.png", 0, 0, 0, 0);
        logoImg = spriteManager.sprite("help/help_logo.png", GameSystem.LanString[GameSystem.getLANGUAGE()], true);
        returnImg =CCSprite.sprite("help/help_back0.png");
        returnImgOn =CCSprite.sprite("help/help_back1.png");
        // The item calls back by method name, so "onClickBack" must keep matching the public
        // method below.
        CCMenuItemSprite menuBack =spriteManager.menuItemSprite(returnImg, returnImgOn, this, "onClickBack");
        logoImg.setPosition(257*scaleX,737*scaleY);
        menuBack.setPosition(61*scaleX,741*scaleY);
        CCMenu menu =CCMenu.menu(menuBack);
        // With the menu at the origin, each item's position is an absolute layer coordinate.
        menu.setAnchorPoint(0,0);
        menu.setPosition(0,0);

        addChild(backImg);
        addChild(logoImg);
        addChild(menu);
        ApplicationData.getInstance().playSound(ApplicationData.SOUND_BGM_MAIN, true);
    }

    public void onClickBack(Object sender) {
        gameSystem.mainBack();
    }
}
