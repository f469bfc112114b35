/*
 * Shows a full-screen notice panel built from a layout, with yes and no image buttons that pass
 * clicks to an OnNoticeListener. It also sends the user to an app, launching it when it is
 * installed and otherwise opening a store page. showNotice drops the panel in from above with a
 * bouncing slide, and hideCollection slides it back up before hiding it. Both read displayMetrics,
 * so setDisplayMetrics must be called first. The isShow flag tracks visibility across those
 * animations, while market_state, tstoreAppId and newAppId decide which store page opens.
 */
package com.peldavio.talking.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldavio.library.R;
import com.peldavio.library.system.Common;

import java.util.List;

public class NoticeNewView extends RelativeLayout implements
		View.OnTouchListener {
	/**
	 * Becomes true as soon as showNotice starts and turns false only when the hide animation ends,
	 * so it reads true during both slides.
	 */
	private boolean isShow = false;
	private OnNoticeListener onNoticeListener;
	/**
	 * Only heightPixels is read, and it sets how far the panel travels in both animations; if it
	 * is left null, showNotice and hideCollection throw NullPointerException.
	 */
	private DisplayMetrics displayMetrics;
	private String appPackage;
	
	// 마켓타입
	public static final int MARKET_TSTORE = 0;
	public static final int MARKET_GOOGLE = 1;
	// 맨처음. 이렇게 설정하고 개발합니다.
	private int market_state = MARKET_TSTORE;
	
	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	public void setDisplayMetrics(DisplayMetrics displayMetrics) {
		this.displayMetrics = displayMetrics;
	}

	public NoticeNewView(Context context) {
		super(context);
		init();
	}
	
	public NoticeNewView(Context context,
						 AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public OnNoticeListener getOnNoticeListener() {
		return onNoticeListener;
	}

	public void setOnNoticeListener(OnNoticeListener onNoticeListener) {
		this.onNoticeListener = onNoticeListener;
	}

	/**
	 * Returns false so touches are never consumed here.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	private ImageView imgTitle, imgContent, imgBtnYes, imgBtnNo, imgBack;
	
	private void init() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated without a parent, so the XML root's layout attributes are dropped; the
		// FILL_PARENT params set below make the panel fill this layout instead.
		View v = layoutInflater.inflate(R.layout.layout_notice_new, null);
		imgTitle = v.findViewById(R.id.id_notice_title);
		imgContent = v.findViewById(R.id.id_notice_text);
		imgBtnYes = v.findViewById(R.id.id_notice_btn_0);
		imgBtnNo = v.findViewById(R.id.id_notice_btn_1);
		imgBack = v.findViewById(R.id.id_notice_image_back);
		
    	imgBtnYes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A click with no listener set is ignored, and the same holds for the no button.
				if (onNoticeListener != null) {
					onNoticeListener.onNoticeClickYes();
				}
			}
		});
		
    	imgBtnNo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onNoticeListener != null) {
					onNoticeListener.onNoticeClickNo();
				}
			}
		});

		int color = getResources().getColor(R.color.color_notice_back);
		
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		v.setLayoutParams(param);
		addView(v);

		// Starts hidden; showNotice is what makes it visible.
		setVisibility(View.INVISIBLE);
		
		// swallow clicks so they don't reach views underneath
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}
	
	public interface OnNoticeListener {
		public void onNoticeClickYes();
		public void onNoticeClickNo();
	}

	private String tstoreAppId;
	
	public String getTstoreAppId() {
		return tstoreAppId;
	}

	public void setTstoreAppId(String tstoreAppId) {
		this.tstoreAppId = tstoreAppId;
	}

	public int getMarket_state() {
		return market_state;
	}

	public void setMarket_state(int market_state) {
		this.market_state = market_state;
	}

	/**
	 * Opens the market page only when Common returns an intent; a null intent does nothing.
	 */
	public void goMarket(String strPackage) {
		Intent intent = Common.getIntentMarketPage(strPackage);
		if(intent!=null){
			getContext().startActivity(intent);
		}
	}

	public void goTstore(String prtID) {
		Intent intent = Common.getIntentTStorePage(getContext(), prtID, tstoreAppId);
		if(intent!=null){
			getContext().startActivity(intent);
		}
		
	}
	
	/**
	 * actionCollection calls this only after isExistPackage has found the package. A package
	 * with no launcher activity, or named in another letter case, gives no intent and opens
	 * nothing.
	 */
	public void launcher(String strPackage) {
		Intent intent = getContext().getPackageManager()
				.getLaunchIntentForPackage(strPackage);
		if(intent!=null){
			getContext().startActivity(intent);
		}
	}

	/**
	 * Launches the package if it is installed, otherwise opens a store page chosen by
	 * market_state. On the T-store path the product id passed is newAppId rather than strPackage,
	 * and nothing opens when tstoreAppId is null or empty. Any other market_state value takes the
	 * market path with strPackage.
	 */
	private void actionCollection(String strPackage) {
		if (isExistPackage(strPackage)) {
			launcher(strPackage);
		}else{
			if(market_state == MARKET_TSTORE){
				
				if(tstoreAppId == null || tstoreAppId.equalsIgnoreCase("")){
					Common.Debug("컬렉션 오류 : 티스토어 APPID 가 없음");
					return ;
				}
				Intent i = Common.getIntentTStorePage(getContext(), newAppId, tstoreAppId);
				if(i!=null){
					getContext().startActivity(i);
				}
			}else{
				Intent intent = Common.getIntentMarketPage(strPackage);
				if(intent!=null){
					getContext().startActivity(intent);
				}
			}
		}
	}
	
	private String newAppId;
	
	public String getNewAppId() {
		return newAppId;
	}

	public void setNewAppId(String newAppId) {
		this.newAppId = newAppId;
	}

	/**
	 * Slides the panel over 2000 ms with a bounce, from one screen height above down to its place;
	 * with heightPixels 1920 the start offset is -1920.
	 */
	public void showNotice() {
		isShow = true;
		this.setVisibility(View.VISIBLE);
		TranslateAnimation ta = new TranslateAnimation(0, 0,
				-displayMetrics.heightPixels, 0);
		ta.setDuration(2000);
		ta.setInterpolator(getContext(), android.R.anim.bounce_interpolator);
		startAnimation(ta);
		
	}

	/**
	 * Slides the panel up one screen height over 1000 ms. The view is set INVISIBLE and isShow
	 * cleared only when the animation ends, so the panel stays visible while it moves.
	 */
	public void hideCollection() {
		TranslateAnimation ta = new TranslateAnimation(0, 0, 0,
				-displayMetrics.heightPixels);
		ta.setDuration(1000);

		startAnimation(ta);

		ta.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				NoticeNewView.this.setVisibility(View.INVISIBLE);
				isShow = false;
			}
		});
	}
	
	public boolean isShow() {
		return isShow;
	}
	
	/**
	 * Scans every installed package and compares names ignoring case; returns false on an empty
	 * list or when nothing matches. Flag 0 asks for no extra package details.
	 */
	private boolean isExistPackage(String strPackage) {
		boolean installed = false;

		List<PackageInfo> packs = getContext().getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++) {
			if (packs.get(i).packageName.equalsIgnoreCase(strPackage)) {
				installed = true;
				break;
			}
		}
		return installed;
	}

	public String getAppPackage() {
		return appPackage;
	}
	
	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	public ImageView getImgTitle() {
		return imgTitle;
	}

	public void setImgTitle(ImageView imgTitle) {
		this.imgTitle = imgTitle;
	}

	public ImageView getImgBack() {
		return imgBack;
	}

	public void setImgBack(ImageView imgBack) {
		this.imgBack = imgBack;
	}

	public ImageView getImgContent() {
		return imgContent;
	}

	public void setImgContent(ImageView imgContent) {
		this.imgContent = imgContent;
	}

	public ImageView getImgBtnYes() {
		return imgBtnYes;
	}

	public void setImgBtnYes(ImageView imgBtnYes) {
		this.imgBtnYes = imgBtnYes;
	}

	public ImageView getImgBtnNo() {
		return imgBtnNo;
	}

	public void setImgBtnNo(ImageView imgBtnNo) {
		this.imgBtnNo = imgBtnNo;
	}

	
}
