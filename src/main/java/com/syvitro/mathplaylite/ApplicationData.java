/*
 * Keeps one shared object that wraps the cocos2d SoundEngine and builds random arithmetic quiz
 * questions. Sound calls take an index into one of two resource tables, and playback is skipped
 * while a mute flag is set; setMute also forwards that flag to the engine. queReturn reads three
 * static tables indexed by stage and level (question type, operator list, operand ranges) and
 * draws operands with randInt until the type's rule holds. It returns the question text, four
 * choices, the correct choice index and the type, all as strings. Wrong numeric choices come from
 * normalAnsWrong, and the field beforeVal carries the last correct position from one call to the
 * next.
 */
package com.syvitro.mathplaylite;

import android.content.Context;

import com.peldavio.cocos.CocosCommon;
import com.peldavio.library.system.Common;

import java.util.ArrayList;
import java.util.Arrays;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class ApplicationData {
	
	/**
	 * Background music resources; the index is the SOUND_BGM_* value passed to playSound and
	 * stopSound.
	 */
	public static final int[] BGM_DATA = new int[] {
		R.raw.bgm_main,			// SOUND_BGM_MAIN			0
		R.raw.bgm_game,			// SOUND_BGM_GAME			1
	};

	/**
	 * Effect resources; each entry's position must match its SOUND_* constant below (SOUND_SCORE =
	 * 11 picks the twelfth entry), so inserting an entry means renumbering every later constant.
	 */
	public static final int[] RAW_DATA = new int[] {
		R.raw.snd_10sec,		// SOUND_TEN_SECOND			0
		R.raw.snd_321count,		// SOUND_COUNTDOWN			1
		R.raw.snd_btn_all,		// SOUND_BTN				2
		R.raw.snd_btn_start,	// SOUND_BTN_START			3
		R.raw.snd_clear_failre,	// SOUND_CLEAR_FAIL			4
		R.raw.snd_clear_success,// SOUND_CLEAR_SUCCESS		5
		R.raw.snd_eraser,		// SOUND_ERASER				6
		R.raw.snd_failre,		// SOUND_FAIL				7
		R.raw.snd_highscore,	// SOUND_HIGHSCORE			8
		R.raw.snd_intro,		// SOUND_INTRO				9
		R.raw.snd_level_slide,	// SOUND_LEVEL_SLIDE		10
		R.raw.snd_score,		// SOUND_SCORE				11
		R.raw.snd_sl_select,	// SOUND_SL_SELECT			12
		R.raw.snd_star_01,		// SOUND_STAR01				13
		R.raw.snd_star_02,		// SOUND_STAR02				14
		R.raw.snd_star_03,		// SOUND_STAR03				15
		R.raw.snd_success,		// SOUND_SUCCESS			16
	};
	
	/**
	 * Indices into BGM_DATA, not resource ids.
	 */
	public static final int SOUND_BGM_MAIN = 0;
	public static final int SOUND_BGM_GAME = 1;

	/**
	 * Indices into RAW_DATA for playEffect and stopEffect; each value equals the entry's position
	 * in that array.
	 */
	public static final  int SOUND_TEN_SECOND = 0;
	public static final  int SOUND_COUNTDOWN = 1;
	public static final  int SOUND_BTN = 2;
	public static final  int SOUND_BTN_START = 3;
	public static final  int SOUND_CLEAR_FAIL = 4;
	public static final  int SOUND_CLEAR_SUCCESS = 5;
	public static final  int SOUND_ERASER = 6;
	public static final  int SOUND_FAIL = 7;
	public static final  int SOUND_HIGHSCORE = 8;
	public static final  int SOUND_INTRO = 9;
	public static final  int SOUND_LEVEL_SLIDE = 10;
	public static final  int SOUND_SCORE = 11;
	public static final  int SOUND_SL_SELECT = 12;
	public static final  int SOUND_STAR01 = 13;
	public static final  int SOUND_STAR02 = 14;
	public static final  int SOUND_STAR03 = 15;
	public static final  int SOUND_SUCCESS = 16;
	
	/**
	 * Created on the first getInstance call and reused afterwards; getInstance has no locking.
	 */
	private static ApplicationData instance;
	/**
	 * Both fields capture the director's activity and display size once, when the singleton is
	 * built.
	 */
	private Context context		= CCDirector.sharedDirector().getActivity();
	CGSize winSize				= CCDirector.sharedDirector().displaySize();
	
	private SoundEngine	engine;
	/**
	 * Starts false; only playSound and playEffect check it, so pause, resume and stop calls still
	 * reach the engine while muted.
	 */
	private boolean	isMute;
	
	/* [stage][level] */
	public static final int[][] QueType = {
			/* 0	1	2	3	4	5	6	7	8	9	10	11	12	13	14	15	16	17	*/
		{	0,	0,	0,	0,	1,	1,	1,	1,	2,	0,	0,	0,	3,	3,	2,	0,	4,	0},		// Stage 1
		{	0,	0,	0,	0,	1,	1,	1,	1,	2,	0,	0,	0,	3,	3,	2,	0,	0,	4},		// Stage 2
		{	0,	0,	1,	1,	1,	1,	2,	2,	4,	4,	4,	4,	1,	1,	0,	4,	0,	4},		// Stage 3
		{	0,	0,	0,	0,	1,	1,	1,	1,	2,	0,	0,	0,	3,	3,	2,	0,	0,	4},		// Stage 4
		{	0,	0,	0,	0,	1,	1,	1,	1,	2,	0,	0,	3,	3,	2,	0,	0,	3,	0},		// Stage 5
		{	0,	0,	0,	0,	0,	0,	0,	1,	1,	2,	3,	0,	4,	4,	4,	1,	3,	4},		// Stage 6
		{	0,	2,	0,	0,	1,	0,	0,	0,	4,	1,	3,	2,	0,	3,	0,	4,	4,	4}		// Stage 7
	};
	
	/**
	 * Operator symbols indexed by the values stored in QueOper; queReturn evaluates indices 0 to 3
	 * as +, -, * and integer /.
	 */
	public static final String[] QueOperString = {
		"+", "-", "*", "/", "="
	};

	/**
	 * Choices for question type 3; queReturn marks index 0 when the shown number is larger than
	 * the result, 1 when it is smaller and 2 when they are equal.
	 */
	public static final String[] QueAnsString = {
		"<", ">", "="
	};

	/* [stage][level][operator] */
	public static final int[][][] QueOper = {
		{	{0},	{0},	{0},	{0},	{0},	{0},	{0},	{0},	{0},	{0},	{0},	{0},	{0},	{0},	{0},	{0},	{0, 0},	{0},	},			// Stage 1
		{	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1},	{1, 1},	},			// Stage 2
		{	{0},	{1},	{0},	{1},	{0},	{1},	{1},	{0},	{1, 0},	{0, 1},	{0, 1},	{1, 0},	{1, 0},	{0, 1},	{0},	{0, 1},	{1},	{0, 1},	},			// Stage 3
		{	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2},	{2, 2},	},			// Stage 4
		{	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	{3},	},			// Stage 5
		{	{2},	{3},	{2},	{3},	{2},	{3},	{2},	{3},	{2},	{2},	{3},	{2},	{2, 3},	{2, 3},	{2, 3},	{2},	{3},	{2, 3},	},			// Stage 6
		{	{0},	{3},	{1},	{2},	{0},	{1},	{2},	{3},	{0, 1},	{2},	{1},	{1},	{0},	{3},	{1},	{0, 3},	{0, 2},	{2, 1},	},			// Stage 7
	};
	
	/* [stage][level][operand][min, range] */
	public static final int[][][][] QueScope = {
		{	{{1, 7}, {1, 7}},		{{1, 10}, {1, 10}},		{{3, 15}, {3, 15}},		{{5, 20}, {5, 20}},
			{{1, 7}, {1, 7}},		{{1, 10}, {1, 10}},		{{1, 15}, {1, 15}},		{{3, 20}, {3, 20}},
			{{2, 19}, {2, 19}},		{{10, 50}, {1, 5}},		{{51, 90}, {1, 9}},		{{10, 99}, {1, 9}},
			{{1, 9}, {1, 18}},		{{10, 50}, {1, 9}},		{{10, 30}, {10, 30}},	{{10, 50}, {1, 19}},
			{{1, 19}, {1, 9}, {1, 9}},		{{100, 300}, {1, 19}} },						// Stage 1
		{	{{1, 7}, {1, 7}},		{{1, 10}, {1, 10}},		{{1, 20}, {1, 20}},		{{1, 30}, {1, 30}},
			{{1, 7}, {1, 7}},		{{1, 10}, {1, 10}},		{{1, 20}, {1, 20}},		{{1, 30}, {1, 30}},
			{{1, 19}, {1, 19}},		{{10, 50}, {1, 5}},		{{51, 90}, {1, 9}},		{{10, 99}, {1, 9}},
			{{1, 9}, {1, 9}},		{{10, 50}, {1, 9}},		{{10, 30}, {10, 30}},	{{10, 70}, {10, 20}},
			{{100, 300}, {1, 9}},	{{10, 19}, {1, 9}, {1, 5}} },							// Stage 2
		{	{{1, 10}, {1, 10}},		{{1, 10}, {1, 10}},		{{1, 15}, {1, 15}},		{{1, 20}, {1, 20}},
			{{1, 15}, {1, 15}},		{{1, 20}, {1, 20}},		{{1, 20}, {1, 20}},		{{2, 30}, {2, 30}},
			{{1, 7}, {1, 7}, {1, 7}},		{{1, 10}, {1, 10}, {1, 10}},	{{1, 15}, {1, 15}, {1, 15}},
			{{1, 19}, {1, 19}, {1, 19}},	{{1, 7}, {1, 7}, {1, 7}},		{{1, 10}, {1, 10}, {1, 10}},
			{{100, 300}, {1, 19}},	{{10, 50}, {1, 5}, {1, 3}},	{{100, 500}, {1, 19}},	{{100, 300}, {1, 9}, {1, 9}} },	// Stage 3
		{	{{1, 7}, {1, 7}},		{{1, 10}, {1, 10}},		{{1, 15}, {1, 15}},		{{1, 19}, {1, 19}},
			{{1, 7}, {1, 7}},		{{1, 10}, {1, 10}},		{{1, 15}, {1, 15}},		{{1, 19}, {1, 19}},
			{{1, 19}, {1, 19}},		{{1, 20}, {1, 3}},		{{51, 90}, {1, 9}},		{{10, 99}, {1, 9}},
			{{1, 9}, {1, 9}},		{{10, 50}, {1, 9}},		{{10, 20}, {10, 20}},	{{10, 30}, {1, 10}},
			{{10, 30}, {1, 10}},	{{1, 9}, {1, 9}, {1, 3}} },								// Stage 4
		{	{{1, 9}, {1, 9}},		{{1, 20}, {1, 20}},		{{1, 30}, {1, 30}},		{{1, 50}, {1, 50}},
			{{1, 9}, {1, 9}},		{{1, 30}, {1, 30}},		{{1, 60}, {1, 60}},		{{1, 90}, {1, 90}},
			{{2, 20}, {2, 20}},		{{1, 50}, {1, 5}},		{{50, 100}, {1, 10}},	{{1, 9}, {1, 9}},
			{{10, 99}, {1, 9}},		{{10, 30}, {10, 20}},	{{10, 80}, {2, 20}},	{{1, 100}, {2, 20}},
			{{1, 100}, {2, 20}},	{{100, 300}, {1, 9}} },									// Stage 5
		{	{{1, 7}, {1, 7}},		{{1, 9}, {1, 9}},		{{1, 10}, {1, 10}},		{{1, 20}, {1, 20}},
			{{1, 15}, {1, 15}},		{{1, 30}, {1, 30}},		{{1, 19}, {1, 19}},		{{1, 9}, {1, 9}},
			{{1, 7}, {1, 7}},		{{1, 19}, {1, 19}},		{{1, 9}, {1, 9}},		{{10, 30}, {1, 10}},
			{{1, 9}, {1, 9}, {1, 9}},		{{1, 10}, {1, 10}, {1, 10}},	{{1, 15}, {1, 15}, {1, 15}},
			{{1, 9}, {1, 9}},		{{1, 9}, {1, 9}},		{{1, 9}, {1, 9}, {1, 9}} },				// Stage 6
		{	{{3, 15}, {3, 15}},		{{2, 20}, {2, 20}},		{{10, 50}, {1, 5}},		{{1, 15}, {1, 15}},
			{{1, 15}, {1, 15}},		{{10, 50}, {1, 5}},		{{1, 19}, {1, 19}},		{{1, 50}, {1, 5}},
			{{10, 50}, {1, 5}, {1, 3}},		{{1, 7}, {1, 7}},		{{10, 50}, {1, 9}},		{{10, 50}, {10, 50}},
			{{100, 300}, {1, 19}},	{{1, 9}, {1, 9}},		{{10, 70}, {10, 20}},	{{1, 9}, {1, 9}, {1, 9}},
			{{1, 9}, {1, 9}, {1, 9}},		{{1, 10}, {1, 5}, {1, 9}} },					// Stage 7
	};

	/**
	 * Position of the correct choice from the previous queReturn call; starts at 0.
	 */
	int beforeVal;
	
	/**
	 * Private so instances come only from getInstance; takes the shared engine and sets the effect
	 * volume to full.
	 */
	private ApplicationData() {
		engine		= SoundEngine.sharedEngine();
		engine.setSoundVolume(1.0f);
	}
	
	public static ApplicationData getInstance() {
		if(instance == null)	instance = new ApplicationData();
		return instance;
	}
	
	/**
	 * Both tables go through preloadEffect, including the music tracks that playSound later plays.
	 */
	public void preloadSound() {
		
		for(int i=0;i < RAW_DATA.length;i++) 
			engine.preloadEffect(CCDirector.sharedDirector().getActivity(), RAW_DATA[i]);
		for(int i=0;i < BGM_DATA.length;i++) 
			engine.preloadEffect(CCDirector.sharedDirector().getActivity(), BGM_DATA[i]);
	}
	
	/**
	 * id indexes BGM_DATA; while muted the request is dropped, not recorded, so unmuting does not
	 * start this track unless it is requested again.
	 */
	public void playSound(int id , boolean loop) {
		if(!isMute)		engine.playSound(CCDirector.sharedDirector().getActivity(), BGM_DATA[id], loop);
	}
	
	public void playEffect(int id) {
		if(!isMute)		engine.playEffect(CCDirector.sharedDirector().getActivity(), RAW_DATA[id]);
	}
	
	/**
	 * Releases the music track through the engine's realesSound; the mute flag is not checked.
	 */
	public void stopSound(int id) {
		engine.realesSound(BGM_DATA[id]);
	}
	
	public void pauseSound() {
		engine.pauseSound();
	}
	
	public void resumeSound() {
		engine.resumeSound();
	}
	
	public void stopEffect(int id) {
		engine.stopEffect(CCDirector.sharedDirector().getActivity(), RAW_DATA[id]);
	}
	
	public boolean isMute() {
		return isMute;
	}

	/**
	 * Stores the flag for later play calls and also mutes or unmutes the engine itself.
	 */
	public void setMute(boolean isMute) {
		this.isMute = isMute;
		if(isMute == true)		engine.mute();
		else					engine.unmute();
	}
	
	/**
	 * Each question type loops on random draws until its validity rule holds, so a QueScope range
	 * that can never satisfy the rule makes this call loop forever. stage and level index the
	 * QueType, QueOper and QueScope tables directly.
	 */
	public ArrayList<String> queReturn(int stage, int level, int quenum) {
		
		ArrayList<String> val = new ArrayList<String>();
		String StringQue = null, StringAns[] = new String[4];
		int que1 = 0, que2 = 0, que3 = 0, wans = 0, ans = 0, ansP = 0, temp = 0;
		int ansWrong[];

		// The correct slot is drawn again once if it equals the previous call's slot; a second
		// equal draw is kept, so repeats become less likely but stay possible.
		ansP = CocosCommon.rand(4);	
		
		if(beforeVal == ansP)		ansP = CocosCommon.rand(4);
		beforeVal = ansP;
		
		Boolean chkWhile = true;
		// Type 0 shows "a op b" with numeric choices. Non-positive results are redrawn, for
		// example 3-5. A division is kept only when it is exact and neither the divisor nor the
		// quotient is 1: 12/3=4 passes, while 7/2 and 5/5 are redrawn.
		if(QueType[stage][level] == 0) {
			while(chkWhile) {
				que1 = randInt(QueScope[stage][level][0][0], QueScope[stage][level][0][1]);		// 1st
				que2 = randInt(QueScope[stage][level][1][0], QueScope[stage][level][1][1]);		// 2nd

				if(QueOper[stage][level][0] == 0)				ans = que1 + que2;
				else if(QueOper[stage][level][0] == 1)			ans = que1 - que2;
				else if(QueOper[stage][level][0] == 2)			ans = que1 * que2;
				else if(QueOper[stage][level][0] == 3)			ans = que1 / que2;
				if(ans > 0) {
					if(QueOper[stage][level][0] == 3) {
						if(que1 % que2 == 0){
							if(que2 != 1)		{
								if(ans != 1)		{
									chkWhile = false;
								}
							}
						}
					}
					else
						chkWhile = false;
				}
			}
			StringQue = que1 + QueOperString[QueOper[stage][level][0]] + que2;
			// The three wrong numbers fill the other slots in order, so wchk runs 0 to 2 while i
			// skips ansP.
			ansWrong = normalAnsWrong(ans);
			
			int wchk = 0;
			for(int i = 0;i<4;i++){
				if(i == ansP)
					StringAns[i] = String.valueOf(ans);
				else {
					StringAns[i] = String.valueOf(ansWrong[wchk]);
					wchk++;
				}
			}
		}
		else if(QueType[stage][level] == 1) {
			// Type 1 hides the second operand and shows "a op ?=result"; sans recovers it from a
			// and the result. For 12/3 the text is "12/?=4" and sans = 12/4 = 3.
			int sans = 0;
			while(chkWhile) {
				que1 = randInt(QueScope[stage][level][0][0], QueScope[stage][level][0][1]);		// 1st
				que2 = randInt(QueScope[stage][level][1][0], QueScope[stage][level][1][1]);		// 2nd
				
				if(QueOper[stage][level][0] == 0) {
					ans = que1 + que2;
					sans= ans - que1;
				}
				else if(QueOper[stage][level][0] == 1) {
					ans = que1 - que2;
					sans= que1 - ans;
				}
				else if(QueOper[stage][level][0] == 2) {
					ans = que1 * que2;
					sans = ans / que1;
				}
				else if(QueOper[stage][level][0] == 3)			ans = que1 / que2;
				if(ans > 0) {
					if(QueOper[stage][level][0] == 3) {
						if(que1 % que2 == 0) {
							// Exactness is checked before this division, so sans equals que2; a
							// hidden divisor of 1 is rejected.
							sans = que1 / ans;
							if(sans != 1)
								chkWhile = false;
						}
					}
					else
						chkWhile = false;
				}
			}
			StringQue = que1 + QueOperString[QueOper[stage][level][0]]  + "?=" + ans;
			
			ansWrong = normalAnsWrong(sans);
			int wchk = 0;
			for(int i = 0;i<4;i++){
				if(i == ansP)
					StringAns[i] = String.valueOf(sans);
				else {
					StringAns[i] = String.valueOf(ansWrong[wchk]);
					wchk++;
				}
			}
		}
		else if(QueType[stage][level] == 2) {
			// Type 2 shows only the result, which must exceed 1, and the choices are expressions;
			// one of them evaluates to that result.
			while(chkWhile) {
				que1 = randInt(QueScope[stage][level][0][0], QueScope[stage][level][0][1]);			// 1st
				que2 = randInt(QueScope[stage][level][1][0], QueScope[stage][level][1][1]);		// 2nd
				
				if(QueOper[stage][level][0] == 0)				ans = que1 + que2;
				else if(QueOper[stage][level][0] == 1)			ans = que1 - que2;
				else if(QueOper[stage][level][0] == 2)			ans = que1 * que2;
				else if(QueOper[stage][level][0] == 3)			ans = que1 / que2;
				if(ans > 1) {
					if(QueOper[stage][level][0] == 3) {
						if(que1 % que2 == 0) {
							chkWhile = false;
						}
					}
					else
						chkWhile = false;
				}
			}
			StringQue = String.valueOf(ans);
			
			int wchk = 0;
			for(int i = 0;i<4;i++){
				if(i == ansP)
					StringAns[i] = String.valueOf(que1) + QueOperString[QueOper[stage][level][0]] + String.valueOf(que2);
				else {
					Boolean chkW = true;
					int wque1 = 0, wque2 = 0;
					// wrong expressions are derived from the correct operands
					while(chkW) {
						// Wrong operands grow with the slot index, but their ranges overlap, so a
						// repeat of an earlier slot's expression is drawn again.
						wque1 = que1 + (i*2) + CocosCommon.rand(20) + 4;
						wque2 = que2 + (i*2) + CocosCommon.rand(3);
						wans = 0;
						if(QueOper[stage][level][0] == 0)				wans = wque1 + wque2;
						else if(QueOper[stage][level][0] == 1)			wans = wque1 - wque2;
						else if(QueOper[stage][level][0] == 2)			wans = wque1 * wque2;
						else if(QueOper[stage][level][0] == 3)			wans = wque1 / wque2;
						// A wrong expression must not evaluate to the correct result, must differ from
						// the other slots and must use two different positive operands; for division
						// the left must be larger, without requiring an exact quotient.
						if(ans != wans && wque1 != wque2 && wque1 > 0 && wque2 > 0
								&& !Arrays.asList(StringAns).contains(wque1 + QueOperString[QueOper[stage][level][0]] + wque2)) {
							if(QueOper[stage][level][0] == 3) {
								if(wque1 > wque2) {
									chkW = false;
								}
							}
							else
								chkW = false;
						}
					}
					StringAns[i] = String.valueOf(	wque1 +
													QueOperString[QueOper[stage][level][0]] +
													wque2);
					wchk++;
				}
			}
		}
		else if(QueType[stage][level] == 3) {
			// Type 3 compares the expression with a shifted number wans. vv 0 raises wans, vv 1
			// lowers it, and vv 2 leaves it equal. For example, 4+5 compared with a raised 11
			// makes "<" correct, at index 0.
			int vv = 0;
			while(chkWhile) {
				que1 = randInt(QueScope[stage][level][0][0], QueScope[stage][level][0][1]);		// 1st
				que2 = randInt(QueScope[stage][level][1][0], QueScope[stage][level][1][1]);		// 2nd
				
				if(QueOper[stage][level][0] == 0)				ans = que1 + que2;
				else if(QueOper[stage][level][0] == 1)			ans = que1 - que2;
				else if(QueOper[stage][level][0] == 2)			ans = que1 * que2;
				else if(QueOper[stage][level][0] == 3)			ans = que1 / que2;
				wans = ans;
				vv = CocosCommon.rand(3);
				if(vv == 0)		wans += CocosCommon.rand(3) + 1;
				else if(vv == 1)wans -= CocosCommon.rand(3) + 1;
				// Both the result and the shown number must be positive; for division the quotient
				// must also be exact.
				if(ans > 0 && wans > 0) {
					if(QueOper[stage][level][0] == 3) {
						if(que1 % que2 == 0) {
							chkWhile = false;
						}
					}
					else
						chkWhile = false;
				}
			}
			// The comparison index becomes the correct position, replacing the slot drawn at the
			// start.
			ansP = vv;
			StringQue = que1 + QueOperString[QueOper[stage][level][0]] + que2 +"?" + wans;
			
			// Only three choices are set here, so result slot 4 holds null for this type.
			for(int i = 0;i<3;i++){
				StringAns[i] = QueAnsString[i];
			}
		}
		else if(QueType[stage][level] == 4) {
			// Type 4 uses three operands combined strictly left to right, ans = (que1 op0 que2)
			// op1 que3, with no operator precedence; for example, 2+3*4 gives 5*4 = 20.
			while(chkWhile) {
				que1 = randInt(QueScope[stage][level][0][0], QueScope[stage][level][0][1]);		// 1st
				que2 = randInt(QueScope[stage][level][1][0], QueScope[stage][level][1][1]);		// 2nd
				que3 = randInt(QueScope[stage][level][2][0], QueScope[stage][level][2][1]);		// 3rd
				temp = 0;
				for(int i=0;i < QueOper[stage][level].length;i++) {
					if(i == 0) {
						if(QueOper[stage][level][0] == 0)				temp	= que1 + que2;
						else if(QueOper[stage][level][0] == 1)			temp	= que1 - que2;
						else if(QueOper[stage][level][0] == 2)			temp	= que1 * que2;
						else if(QueOper[stage][level][0] == 3)			temp	= que1 / que2;
					}
					else {
						if(QueOper[stage][level][1] == 0)				ans		= temp + que3;
						else if(QueOper[stage][level][1] == 1)			ans		= temp - que3;
						else if(QueOper[stage][level][1] == 2)			ans		= temp * que3;
						else if(QueOper[stage][level][1] == 3)			ans		= temp / que3;
					}
				}
				if(ans > 0) {
					// When the second operator is division, temp must be divisible by que3.
					if(QueOper[stage][level][1] == 3) {
						if(temp % que3 == 0) {
							chkWhile = false;
						}
					}
					else
						chkWhile = false;
				}
			}
			// Stage index 6 shows parentheses around the first pair; other stages print the
			// operators without them, although the value is computed in the same order.
			if(stage == 6) {
				StringQue = "(" + que1 + QueOperString[QueOper[stage][level][0]] + que2 + ")" + QueOperString[QueOper[stage][level][1]] + que3;
			}
			else {
				StringQue = que1 + QueOperString[QueOper[stage][level][0]] + que2 + QueOperString[QueOper[stage][level][1]] + que3;
			}
			ansWrong = normalAnsWrong(ans);
			
			int wchk = 0;
			for(int i = 0;i<4;i++) {
				if(i == ansP)
					StringAns[i] = String.valueOf(ans);
				else {
					StringAns[i] = String.valueOf(ansWrong[wchk]);
					wchk++;
				}
			}
		}
		else if(QueType[stage][level] == 5) {
			// Type 5 draws four expressions with distinct values and marks the smallest as
			// correct. wchk starts all zero, so a value of 0 is rejected as well. Each expression
			// needs a left operand larger than the right, and a division must be exact.
			int[] wchk = new int[4];
			for(int i = 0;i<4;i++){
				Boolean chkW = true;
				while(chkW) {
					que1 = randInt(QueScope[stage][level][0][0], QueScope[stage][level][0][1]);		// 1st
					que2 = randInt(QueScope[stage][level][1][0], QueScope[stage][level][1][1]);		// 2nd
					
					if(QueOper[stage][level][0] == 0)				ans = que1 + que2;
					else if(QueOper[stage][level][0] == 1)			ans = que1 - que2;
					else if(QueOper[stage][level][0] == 2)			ans = que1 * que2;
					else if(QueOper[stage][level][0] == 3)			ans = que1 / que2;
					
					Boolean wchkB = true;
					// Compares against every slot, including slots not yet filled, which still
					// hold 0.
					for(int k=0;k<wchk.length;k++) {
						if(wchk[k] == ans)		wchkB = false;
					}
					if(wchkB && que1 > que2) {
						if(QueOper[stage][level][0] == 3) {
							if(que1 % que2 == 0) {
								chkW = false;
							}
						}
						else
							chkW = false;
					}
				}
				
				StringAns[i] = String.valueOf(	que1 +
												QueOperString[QueOper[stage][level][0]] +
												que2);
				wchk[i] = ans;
			}
			
			// Strict < keeps the earliest index on a tie, though the values are already distinct.
			ansP = 0;
			int minans = wchk[0];
			for(int i=0;i<wchk.length;i++) {
				Common.Debug(i + " : " + wchk[i] + " < " + minans);
				if(wchk[i] < minans) {
					minans = wchk[i];
					ansP = i;
				}
			}
			// Slot 0 carries "0" instead of an expression for this type.
			StringQue = "0";
			
		}
		else if(QueType[stage][level] == 6) {
			// Type 6 follows the same drawing rules as type 5 but marks the largest value as
			// correct.
			int[] wchk = new int[4];
			for(int i = 0;i<4;i++){
				Boolean chkW = true;
				while(chkW) {
					que1 = randInt(QueScope[stage][level][0][0], QueScope[stage][level][0][1]);		// 1st
					que2 = randInt(QueScope[stage][level][1][0], QueScope[stage][level][1][1]);		// 2nd
					
					if(QueOper[stage][level][0] == 0)				ans = que1 + que2;
					else if(QueOper[stage][level][0] == 1)			ans = que1 - que2;
					else if(QueOper[stage][level][0] == 2)			ans = que1 * que2;
					else if(QueOper[stage][level][0] == 3)			ans = que1 / que2;
					
					Boolean wchkB = true;
					for(int k=0;k<wchk.length;k++) {
						if(wchk[k] == ans)		wchkB = false;
					}
					if(wchkB && que1 > que2) {
						if(QueOper[stage][level][0] == 3) {
							if(que1 % que2 == 0) {
								chkW = false;
							}
						}
						else
							chkW = false;
					}
				}
				
				StringAns[i] = String.valueOf(	que1 +
												QueOperString[QueOper[stage][level][0]] +
												que2);
				wchk[i] = ans;
			}
			
			ansP = 0;
			int maxans = wchk[0];
			for(int i=0;i<wchk.length;i++) {
				Common.Debug(i + " : " + wchk[i] + " < " + maxans);
				if(wchk[i] > maxans) {
					maxans = wchk[i];
					ansP = i;
				}
			}
			StringQue = "0";
			
		}
		
		// Slot 5 holds an index from 0 to 3 into choice slots 1 to 4, or from 0 to 2 for type 3.
		val.add     ( 0, StringQue   );
		val.add     ( 1, StringAns[0]);
		val.add     ( 2, StringAns[1]);
		val.add     ( 3, StringAns[2]);		
        val.add     ( 4, StringAns[3]);		
		val.add		( 5, String.valueOf( ansP ));						// 답
		val.add     ( 6, String.valueOf( QueType[stage][level] ));		// 보기형식
		
		return (val);
	}
	
	/**
	 * The second argument is a count, not an upper bound: the result lies from start to
	 * start+end-1 because Math.random is below 1. For example, scope {10, 50} gives 10 to 59.
	 */
	public static int randInt(int start, int end) {
		return ((int) (Math.random() * end) + start);
	}
	
	/**
	 * True only when s parses as an int; "1.5" and null give false.
	 */
	public static boolean isStringInteger(String s) {
	    try {
	        Integer.parseInt(s);
	        return true;
	    } catch (NumberFormatException ex) {
	        return false;
	    }
	}
	
	/**
	 * Returns three wrong answers, each positive, each different from ans and each different from
	 * the others. Each value is redrawn until it satisfies all three rules, and the offsets widen
	 * with the slot index so that later slots sit further from ans.
	 */
	public int[] normalAnsWrong(int ans) {
		int[] ansWrong = new int[3];
		for(int i = 0;i<ansWrong.length;i++) {
			Boolean chkWhile = true;
			while(chkWhile) {
				// A coin flip picks a value above or below ans, offset by 2i+1 plus a random term.
				// With ans 10, i 1 and a random term of 2, the two branches give 10+3+2 = 15 or
				// 10-3+2 = 9. Because the random term is added in both branches, the downward
				// value can reach ans itself, and that value is rejected below.
				if(CocosCommon.rand(2) == 0)
					ansWrong[i] = ans + (i*2) + 1 + (CocosCommon.rand(5));
				else
					ansWrong[i] = ans - (i*2) - 1 + (CocosCommon.rand(5));
				
				Boolean tWhile = true;
				if(ansWrong[i] > 0) {
					if(ans != ansWrong[i]) {
						// Unfilled slots still hold 0, which the positivity test already excludes,
						// so only values already drawn can force a retry.
						for(int k = 0;k<ansWrong.length;k++) {
							if(i != k) {
								if(ansWrong[k] == ansWrong[i]) {
									tWhile = false;
								}
							}
						}
					}
					else
						tWhile = false;
				}
				else {
					tWhile = false;
				}
				
				if(tWhile)		chkWhile = false;
			}
		}
		
		return ansWrong;
	}
	
}
