/*
 * Constant values shared across the game: result codes, build switches, an id string and asset
 * tables. StageImgPoint, StageIMG and LevelLogo each hold seven entries, one per stage index 0–6.
 * LevelImgPoint holds nine x,y pairs as three rows of three, the same count as
 * GameSystem.LEVELPAGELIMIT. With cocos2d's bottom-left origin, its first row at y 574 sits
 * highest on screen.
 */
package com.syvitro.mathplaylite;

//상수
public class Const {

    /**
     * Outcome codes, with 9 kept apart from the 0/1 pair as a separate end value.
     */
    public static final int RESULT_FAIL = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_END = 9;

    /**
     * These are final booleans, so any branch that tests them is fixed when the code is compiled.
     */
    public static final boolean DRM_CHECK = false;

    public static final boolean isFree = true;

    public static final boolean isSKT = false;

    public static final String AID = "YOUR_TSTORE_AID";

    //스테이지 이미지 좌표
	public static final float[][] StageImgPoint = {{84f,587f},{239f,581f},{392f,590f},{84f,429f},{243f,427f},{398f,428f},{243f,273f}};

    //레벨 로고 좌표
	public static final float[][] LevelImgPoint = {
		{82f,574f},{241f,574f},{399f,574f},
		{82f,424f},{241f,424f},{399f,424f},
		{82f,262f},{241f,262f},{399f,262f}
	};

    //스테이지 이미지
    public static final String[][] StageIMG = {
        {"select/stage_select_add0.png", "select/stage_select_add1.png", "select/stage_select_add0.png"},
        {"select/stage_select_sub0.png", "select/stage_select_sub1.png", "select/stage_select_subhold.png"},
        {"select/stage_select_mix1_0.png", "select/stage_select_mix1_1.png", "select/stage_select_mix1hold.png"},
        {"select/stage_select_mul0.png", "select/stage_select_mul1.png", "select/stage_select_mulhold.png"},
        {"select/stage_select_div0.png", "select/stage_select_div1.png", "select/stage_select_divhold.png"},
        {"select/stage_select_mix2_0.png", "select/stage_select_mix2_1.png", "select/stage_select_mix2hold.png"},
        {"select/stage_select_mix3_0.png", "select/stage_select_mix3_1.png", "select/stage_select_mix3hold.png"},
    };

    //레벨 로고
    public static final String[] LevelLogo = {
            "level/level_logoadd.png",
            "level/level_logosub.png",
            "level/level_logomix1.png",
            "level/level_logomul.png",
            "level/level_logodiv.png",
            "level/level_logomix2.png",
            "level/level_logomix3.png"};
}
