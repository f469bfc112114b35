/*
 * Holds the game's shared state and its storage. Static fields track the current stage, level,
 * page, answer, score and wrong-answer count, and static tables give per-stage timing, star time
 * limits and score thresholds. Each database getter or setter gets the DataBase singleton for the
 * director's activity, opens it, runs one query or update on the level, stage or setting table,
 * and closes it again. Stage indexes are 0-based in code and shifted by one to match the 1-based
 * values that MathPlayActivity seeds. The single instance also carries the OnActivityAction the
 * activity registers.
 */
package com.syvitro.mathplaylite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.syvitro.mathplaylite_layer.MainLayer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

public class GameSystem {
    /**
     * Length in seconds of the scene fade used by mainBack.
     */
    public static final float FADETIME = 0.5f;

    //레벨별 문제풀이 추정시간
    public static final int[][] LEVEL_TIME = {
            {1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 3, 3, 3, 3, 3, 4, 4, 4},
            {1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 1, 2, 3, 4, 4, 4},
            {1, 1, 1, 1, 1, 2, 2, 3, 2, 2, 3, 4, 3, 4, 4, 5, 5, 6},
            {1, 1, 1, 2, 1, 1, 2, 2, 2, 2, 3, 3, 3, 4, 5, 5, 6, 7},
            {1, 1, 1, 1, 1, 2, 2, 2, 3, 3, 4, 4, 5, 5, 5, 7, 7, 6},
            {1, 1, 1, 1, 1, 1, 2, 3, 2, 4, 5, 5, 6, 7, 7, 8, 8, 8},
            {1, 3, 2, 4, 2, 2, 2, 3, 5, 1, 2, 3, 4, 4, 5, 9, 9, 8}
    };
    //제한시간 기준 (0~2 Star)
    public static final int[][] TIME_RULE = {
            {25, 30, 40},
            {30, 35, 45},
            {30, 40, 45},
            {35, 45, 50},
            {40, 45, 50},
            {40, 50, 55},
            {40, 55, 60},
            {45, 55, 65},
            {45, 60, 70}
    };
    //점수 기준
    public static final int[][] TIME_SCORE = {
            {10000, 8000, 5000},
            {12500, 10000, 8000},
            {15000, 11000, 9000},
            {18000, 13000, 10000},
            {20000, 15000, 12000},
            {25000, 18000, 15000},
            {30000, 25000, 20000},
            {50000, 30000, 20000},
            {55000, 40000, 30000}
    };
    //SCORE COMMON
    public static final int SCORECOMMON = 123;


    //스테이지 오픈 조건
    public static final int[] STAGE_OPEN_COUNT = {0, 55, 110, 165, 220, 275, 330};

    //오답 초과 허용 또는 지연시간(Vary)
    public static final int[] BAD_ANSWER_TIME = {2, 4, 6};

    //레벨(레벨선택창) 페이지 제한
    public static final int LEVELPAGELIMIT = 9;

    /**
     * These default to 99, outside every valid index, until the matching setter runs. With
     * nowStage still at 99, the stage queries look for seq 100, which createDB never inserts.
     */
    public static int nowStage = 99;
    public static int nowStageStarCount = 10;
    public static int nowLevel = 99;
    public static int nowPage = 99;
    public static int nowPageAnswer = 99;
    public static int nowLevelScore = 0;
    public static int nowLevelFalseCount = 0;

    //Database
    private static DataBase db = null;

    public static final String[] LanString = {null, "ko"};

    private Context context;
    private static GameSystem instance = null;

    //인스턴스 생성
    public static GameSystem getInstance() {
        // Creates the object on the first call only; later calls return the same one.
        if (instance == null)
            instance = new GameSystem();

        return instance;
    }

    //getter
    public static int getNowStage(){
        return nowStage;
    }
    public static int getNowLevel(){
        return nowLevel;
    }
    public static int getNowPage(){
        return nowPage;
    }
    public static int getNowPageAnswer(){
        return nowPageAnswer;
    }
    public static int getLevelpagelimit(){
        return LEVELPAGELIMIT;
    }
    public static int getNowLevelScore(){
        return  nowLevelScore;
    }
    public static int getNowLevelFalseCount(){
        return nowLevelFalseCount;
    }

    //setter
    public static void setNowStage(int _Stage){
        nowStage = _Stage;
    }
    public static void setNowLevel(int _Level){
        nowLevel = _Level;
    }
    public static void setNowPage(int _Page){
        nowPage = _Page;
    }
    public static void setNowPageAnswer(int _PageAnswer){
        nowPageAnswer = _PageAnswer;
    }
    public static void setNowLevelScore(int _Score){
        nowLevelScore = _Score;
    }
    public static void setNowLevelFalseCount(int _FalseCount){
        nowLevelFalseCount = _FalseCount;
    }

    //데이터베이스 호출
    //레벨정보 가져오기
    public static int getLEVELOPEN(int _Stage, int _Level){
        // The stage is shifted by one because level rows are seeded with stage_seq 1–7, while
        // callers pass 0–6; level_num is stored as 0–17, so it is used as is. Column index 3 is
        // read straight from the returned cursor, with no move call in between.
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        Cursor cs = db.getTableRow("level", null, "stage_seq = "+(_Stage+1)+" and level_num = "+_Level, null, null);
        db.close();
        return cs.getInt(3);
    }

    public static int getLEVELHighScore(int _Stage, int _Level){

        // Same row lookup as getLEVELOPEN, but it reads column index 5.
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        Cursor cs = db.getTableRow("level", null, "stage_seq = "+(_Stage+1)+" and level_num = "+_Level, null, null);
        db.close();

        return cs.getInt(5);
    }

    //스테이지 별개수 가져오기
    public static int getNowStageStarCount(){
        // Uses the static nowStage rather than a parameter, so setNowStage must run first. It
        // reads column index 2 of the stage row whose seq is nowStage + 1.
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        Cursor cs = db.getTableRow("stage", null, "seq = "+(nowStage+1), null, null);
        db.close();
        return cs.getInt(2);
    }

    //레벨별 별개수 가져오기
    public static int getNowLevelStarCount(int _Stage, int _Level){
        // Same level-row lookup as getLEVELOPEN, reading column index 4.
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        Cursor cs = db.getTableRow("level", null, "stage_seq = "+(_Stage+1)+" and level_num = "+_Level, null, null);
        db.close();
        return cs.getInt(4);
    }

    //스테이지 오픈정보
    public static int getSTAGEOPEN(int _Stage){
        // Reads column index 1 of the stage row whose seq is _Stage + 1.
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        Cursor cs = db.getTableRow("stage", null, "seq = "+(_Stage+1), null, null);
        db.close();
        return cs.getInt(1);
    }

    //환경설정
    public static int getBGMCHK(){
        // The query has no where clause, so it reads the first setting row, and createDB inserts
        // only one. This method reads column 2; getLANGUAGE reads column 0 and getSoundchk reads
        // column 1.
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        Cursor cs = db.getTableRow("setting", null, null, null, null);
        db.close();
        return cs.getInt(2);
    }

    public static int getLANGUAGE(){
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        Cursor cs = db.getTableRow("setting", null, null, null, null);
        db.close();
        return cs.getInt(0);
    }

    public static int getSoundchk() {
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        Cursor cs = db.getTableRow("setting", null, null, null, null);
        db.close();
        return cs.getInt(1);
    }

    public static void setSoundchk(int SOUNDCHK){
        // A null where clause updates every setting row; createDB inserts only one, so that row
        // alone changes.
        ContentValues upSetting = new ContentValues();
        upSetting.put("sound", SOUNDCHK);
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        db.updateTable("setting", upSetting, null);
        db.close();
    }

    public static void setBGMCHK(int BGMCHK){
        // Same whole-table update as setSoundchk, writing the bgm column.
        ContentValues upSetting = new ContentValues();
        upSetting.put("bgm", BGMCHK);
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        db.updateTable("setting", upSetting, null);
        db.close();
    }

    public static void setLANGUAGE(int LANGUAGE){
        // Same whole-table update as setSoundchk, writing the language column.
        ContentValues upSetting = new ContentValues();
        upSetting.put("language", LANGUAGE);
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        db.updateTable("setting", upSetting, null);
        db.close();
    }

    //스테이지 오픈여부 변경
    public static void setSTAGEOPEN(int _Stage, int _Value){
        // createDB seeds open_chk as 0 for stages 0–4 and 1 for stages 5 and 6; this overwrites it
        // for the row whose seq is _Stage + 1.
        ContentValues upStage = new ContentValues();
        upStage.put("open_chk", _Value);
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        db.updateTable("stage", upStage, "seq = "+(_Stage+1));
        db.close();
    }

    //스테이지 별 기록정보 변경
    public static void setNowStageStarCount(){
        // Sums star_count over every level row of the current stage and stores the total in that
        // stage's row, so it must run after the level's own star_count has been written with
        // setLEVELField. For example, stars 3, 2 and 0 on levels 0–2, with the rest 0, store 5.
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        // Unlike the other calls, which pass bare conditions, the where text here carries its own
        // leading "where" keyword.
        int starSum = db.getSumRow("level", "star_count", " where stage_seq = "+(nowStage+1));
        db.close();
        ContentValues upStage = new ContentValues();
        upStage.put("star_count", starSum);
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        db.updateTable("stage", upStage, "seq = "+(nowStage+1));
        db.close();
    }

    //레벨별 정보 변경
    public static void setLEVELField(int _Stage, int _Level, String _Field, int _Value){
        // _Field names the level column to overwrite, such as star_count, high_score or time as
        // seeded in createDB. Only the row for stage _Stage + 1 and level _Level changes.
        ContentValues upLevel = new ContentValues();
        upLevel.put(_Field, _Value);
        db = DataBase.getInstance(CCDirector.sharedDirector().getActivity());
        db.open();
        db.updateTable("level", upLevel, "stage_seq = "+(_Stage+1)+" and level_num = "+_Level);
        db.close();
    }

    //Activity Action
    private OnActivityAction onActivityAction;
    public OnActivityAction getOnActivityAction() {
        return onActivityAction;
    }

    /**
     * MathPlayActivity registers itself here in gameStart, before the first scene runs, so layers
     * can reach it through getInstance().
     */
    public void setOnActivityAction(OnActivityAction onActivityAction) {
        this.onActivityAction = onActivityAction;
    }
    
    public void moveToClear() {
    }

    public void mainBack() {
    	// Plays the button sound, then fades through black over FADETIME (0.5 s) to a new MainLayer scene.
    	moveToClear();
    	
        ApplicationData.getInstance().playEffect(ApplicationData.SOUND_BTN);

        CCScene scene = MainLayer.scene();
        MainLayer mainLayer = new MainLayer();
        scene.addChild(mainLayer, 0);

        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(FADETIME, scene, new ccColor3B(0, 0, 0)));
    }
}
