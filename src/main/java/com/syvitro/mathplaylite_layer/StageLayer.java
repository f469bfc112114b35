/*
 * A cocos2d stage-select layer with a back button and one menu item per Const.StageIMG row. Open
 * stages get language-specific normal and pressed sprites; locked ones reuse a single image for
 * both states. Tapping an open stage records it and fades to LevelLayer, while a locked one shows
 * an interstitial. The back key acts only after the enter transition ends, and only once, and a
 * HutosLayer is added on top.
 */
package com.syvitro.mathplaylite_layer;

import android.view.KeyEvent;

import com.chartboost.sdk.Chartboost;
import com.syvitro.mathplaylite.ApplicationData;
import com.syvitro.mathplaylite.Const;
import com.syvitro.mathplaylite.GameSystem;
import com.peldavio.cocos.CocosCommon;
import com.peldavio.cocos.SpriteManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class StageLayer extends CCLayer {

    private CocosCommon cocosCommon = CocosCommon.getInstance();
    private SpriteManager spriteManager = SpriteManager.getInstance();
    private GameSystem gameSystem = GameSystem.getInstance();
    /**
     * Field initializers run before the constructor calls init; cocosCommon is declared above
     * these lines, so it is already set when they run.
     */
    private float scaleX=cocosCommon.getScaleX();
    private float scaleY=cocosCommon.getScaleY();
    CCSprite logoImg;
    CCSprite backImg;
    CCSprite returnImg;
    CCSprite returnImgOn;
    /**
     * Stays false until the enter transition finishes; ccKeyDown clears it, so repeated back
     * presses call onClickBack only once.
     */
    boolean isCanFinish=false;
    public static CCScene scene() {
        CCScene scene = CCScene.node();

        return scene;
    }

    public StageLayer(){
        setIsTouchEnabled(true);
        setIsKeyEnabled(true);



        init();
    }
    @Override
    public void onEnterTransitionDidFinish () {
        super.onEnterTransitionDidFinish();
        isCanFinish=true;
    }
    /**
     * Overriding callback that will be invoked when a key is clicked on a soft keypad
     * @param keyCode     The value in event.getKeyCode().
     * @param event       Description of the key event.
     * @return If you handled the event, return true. If you want to allow the event to be handled by the next receiver, return false.
     */
    @Override
    public boolean ccKeyDown(int keyCode, android.view.KeyEvent event) {
        // Every key returns true, so no key event is passed on to the next receiver, whether it is
        // back or not.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(isCanFinish)
            {
                isCanFinish = false;
                onClickBack(null);
            }
        }
        return true;
    }

    public void init(){
        backImg = spriteManager.sprite("select/selectscreen_back.png", 0, 0, 0, 0);
        logoImg = spriteManager.sprite("select/stage_logo.png", GameSystem.LanString[GameSystem.getLANGUAGE()], true);
        returnImg = CCSprite.sprite("help/help_back0.png");
        returnImgOn = CCSprite.sprite("help/help_back1.png");
        CCMenuItemSprite menuBack = spriteManager.menuItemSprite(returnImg, returnImgOn, this, "onClickBack");
        logoImg.setPosition(256 * scaleX, 735 * scaleY);
        menuBack.setPosition(61 * scaleX, 741 * scaleY);

        addChild(backImg);
        addChild(logoImg);
        // The menu below names exactly menuStage[0] through [6], so StageIMG needs at least seven
        // rows; rows past index 6 are built without being placed in the menu.
        CCMenuItemSprite[] menuStage =new CCMenuItemSprite[Const.StageIMG.length];
        CCSprite[] stage =new CCSprite[Const.StageIMG.length];
        CCSprite[] stageOn =new CCSprite[Const.StageIMG.length];

        for(int i=0;i<Const.StageIMG.length;i++){
            //열린 스테이지 아이템의 경우
            if(GameSystem.getSTAGEOPEN(i)==0){
                stage[i] = spriteManager.sprite(Const.StageIMG[i][0], GameSystem.LanString[GameSystem.getLANGUAGE()], false);
                stageOn[i] = spriteManager.sprite(Const.StageIMG[i][1], GameSystem.LanString[GameSystem.getLANGUAGE()], false);
                // The callback name is built from the index, for example i=3 gives
                // "onClickStage3", so every index needs a matching public method; seven are
                // defined below.
                menuStage[i] = spriteManager.menuItemSprite(stage[i], stageOn[i], this, "onClickStage" + i);
            }
            //잠긴 스테이지 아이템의 경우
            else{
                // Column 2 holds the locked image; locked items keep their callback, so a tap
                // still reaches StageStart.
                stage[i] = CCSprite.sprite(Const.StageIMG[i][2]);
                stageOn[i] = CCSprite.sprite(Const.StageIMG[i][2]);
                menuStage[i] = spriteManager.menuItemSprite(stage[i], stageOn[i], this, "onClickStage" + i);
            }
            // StageImgPoint[i] holds the design x and y, each multiplied by its scale factor.
            menuStage[i].setPosition(Const.StageImgPoint[i][0] * scaleX, Const.StageImgPoint[i][1] * scaleY);
        }

        CCMenu menu =CCMenu.menu(menuBack,
                menuStage[0],menuStage[1],menuStage[2],
                menuStage[3],menuStage[4],menuStage[5],menuStage[6]);
        menu.setAnchorPoint(0,0);
        menu.setPosition(0,0);

        addChild(menu);
        /*Hutos 레이어 추가*/
        HutosLayer hl = new HutosLayer();
        addChild(hl);
    }
    public void onClickBack(Object sender){
        gameSystem.mainBack();
    }
    public void onClickStage0(Object sender){
        StageStart(0);
    }
    public void onClickStage1(Object sender){
        StageStart(1);
    }
    public void onClickStage2(Object sender){
        StageStart(2);
    }
    public void onClickStage3(Object sender){
        StageStart(3);
    }
    public void onClickStage4(Object sender){
        StageStart(4);
    }
    public void onClickStage5(Object sender){
        StageStart(5);
    }
    public void onClickStage6(Object sender){
        StageStart(6);
    }
    /**
     * The button sound plays on every tap. A value of 1 shows the interstitial; 0 or any other
     * value opens the stage.
     */
    public void StageStart(int stage){
        ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);

        if(GameSystem.getSTAGEOPEN(stage)==1){
            Chartboost.sharedChartboost().showInterstitial();
        }else{
            // The stage is recorded and moveToClear is called before the LevelLayer is
            // constructed.
            GameSystem.setNowStage(stage);
            gameSystem.moveToClear();
            CCScene scene = LevelLayer.scene();
            LevelLayer layer =new LevelLayer();
            scene.addChild(layer,0);
            // The LevelLayer sits at z 0 in its scene, which fades in over GameSystem.FADETIME.
            CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(GameSystem.FADETIME, scene));
        }
    }
}
