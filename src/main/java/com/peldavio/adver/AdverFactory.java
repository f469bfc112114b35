/*
 * A RelativeLayout that shows one ad banner chosen at runtime. init_view, run by both
 * constructors, gathers the device id, language and app version. startAdver2/startAdver3 send
 * these to Network.ADVER5, and the reply comes back to the Handler as an AdverBean. The bean's
 * type then picks which add* method builds the banner view. Every listener and the touch logger
 * report through Network with that same bean. An admob or revmob type needs the Activity to be set
 * first, and onDestory releases whatever views were created.
 */
package com.peldavio.adver;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.cauly.android.ad.AdInfo;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.peldavio.adver.bean.AdverBean;
import com.peldavio.library.system.Common;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.nbpcorp.mobilead.sdk.MobileAdListener;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.banner.RevMobBanner;

import net.daum.mobilead.AdConfig;
import net.daum.mobilead.AdHttpListener;
import net.daum.mobilead.MobileAdView;

public class AdverFactory extends RelativeLayout{

	/**
	 * Filled by init_view and sent with each ADVER5 request; startAdver2/3 rewrite a "ko" locale
	 * to "kr" before sending.
	 */
	String locale,ver,device_id;
	MobileAdView adverAdam;
	AdView adverAdmob;
	com.adsdk.sdk.banner.AdView adverMobfox;
	com.nbpcorp.mobilead.sdk.MobileAdView adverNaver;
	com.cauly.android.ad.AdView adverCauly;
	RevMob revmob;
	PackageInfo packageInfo;
	private Activity activity;
	private AdverBean adverBean ;
	private MoPubView mBanner;
	
	/**
	 * Built with no Looper argument, so it is bound to the Looper of the thread that constructs
	 * this view, and the add* methods run on that thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2000:
			case 2100:
			case 2200:
			case 2300:
			case 2400:
		// Only a message whose what is one of the five listed codes and whose arg1 == 1 carries
		// the bean in obj. That bean replaces the field, so every later listener callback and
		// touch log reports against it.
		if(msg.arg1==1){
			adverBean = (AdverBean)msg.obj;
			if(adverBean!=null){
					Common.Debug(adverBean.toString());
				// Types 0, 1, 2, 4, 5 and 6 go to addCauly, addAdmob, addAdam, addMobFox,
				// addRevMob and addMoPub; any other value, for example 3 or 7, falls through to
				// addNaverAd.
				if(adverBean.getAdverType()==0)
					addCauly();
				else if(adverBean.getAdverType()==1)
					addAdmob(adverBean);
				else if(adverBean.getAdverType()==2)
					addAdam();
				else if(adverBean.getAdverType()==4)
					addMobFox();
				else if(adverBean.getAdverType()==5)
					addRevMob();
				else if(adverBean.getAdverType()==6)
					addMoPub();
				else 
					addNaverAd();
				}
			}
				break;
			default:
			break;
			}
		
			}
	};
	 private LocationManager locationManager;
	private int isAccessFineLocation;
	private int isAccessCoarseLocation;
	
	/**
	 * @return the adverBean
	 */
	public AdverBean getAdverBean() {
		return adverBean;
	}
	/**
	 * @param adverBean the adverBean to set
	 */
	public void setAdverBean(AdverBean adverBean) {
		this.adverBean = adverBean;
	}
	/**
	 * @return the activity
	 */
	public Activity getActivity() {
		return activity;
	}
	/**
	 * @param activity the activity to set
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	public AdverFactory(Context context ) {
		super(context);
		init_view();
	}
	public AdverFactory(Context context, AttributeSet attrs){
		super(context,attrs);
		init_view();
	}
	/**
	 * Prefers the last GPS fix when fine permission is granted and GPS is enabled. Otherwise it
	 * tries the network fix under coarse permission, so fine granted with GPS off still reaches
	 * the network branch. It returns null when locationManager is null or neither branch applies,
	 * and getLastKnownLocation itself may return null.
	 */
	private Location getLocation(){
		if(locationManager!=null){
			if(isAccessFineLocation==PackageManager.PERMISSION_GRANTED){
				boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
				if(isGpsEnabled){
					return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				}
			}
			if(isAccessCoarseLocation==PackageManager.PERMISSION_GRANTED){
				boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				if(isNetworkEnabled){
					return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			}
		}
		return null;
	}
	/**
	 * Releases each banner that exists; the first three fields are nulled, so a repeated call
	 * skips them.
	 */
	public void onDestory(){

		if(adverAdam!=null){
		adverAdam.destroy();
		adverAdam=null;
		}
		if(adverAdmob!=null){
		adverAdmob.destroy();
		adverAdmob=null;
		}
		if(adverNaver!=null){
		adverNaver.destroy();
		adverNaver=null;
		}
		if(adverMobfox!=null){
		adverMobfox.release();
		}
		if(mBanner!=null){
			mBanner.destroy();
		}
	}
	/**
	 * Each call builds a new view from the getEtc5 ad unit id; only a failure is reported
	 * (ADVER_ERROR2 with locale), and no view is logged on load.
	 */
	private void addMoPub(){
	
			mBanner = new MoPubView(getContext()); 
			mBanner.setAdUnitId(adverBean.getEtc5());
			 mBanner.setBannerAdListener(new MoPubView.BannerAdListener() {
			        @Override
			        public void onBannerLoaded(MoPubView banner){
			           
			        }

			        @Override
			        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
			        	Network.ADVER_ERROR2(adverBean, "errorcode : " + errorCode+"/ message : Mopub error",locale);
			        }

			        @Override
			        public void onBannerClicked(MoPubView banner){
			            
			        }

			        @Override
			        public void onBannerExpanded(MoPubView banner) {
			          
			        }

			        @Override
			        public void onBannerCollapsed(MoPubView banner){

			        }
			    });
			 mBanner.loadAd();
		 	addView(mBanner);

	}
	private void addRevMob(){
		
		// getActivity must be non-null here, set by startAdver2/3 or setActivity; getEtc4 is the
		// id passed to start.
		revmob = RevMob.start(getActivity(), adverBean.getEtc4() );	
		RevMobBanner banner = revmob.createBanner(getActivity(), new RevMobAdsListener() {
			

		    @Override
		    public void onRevMobAdReceived() {
		    	Common.Debug("onRevMobAdReceived");
		    }

		    @Override
		    public void onRevMobAdNotReceived(String message) {
				Common.Debug("onRevMobAdNotReceived : "+message);

		    	Network.ADVER_ERROR2(adverBean, "errorcode : " + message+"/ message : RevMob error",locale);
		    }

		    @Override
		    public void onRevMobAdDisplayed() {
				Common.Debug("onRevMobAdDisplayed");
				// The view is logged on display rather than on receipt, unlike the other SDKs,
				// which log when the ad loads.
				Network.ADVER_VIEW(adverBean);
		    }

		    @Override
		    public void onRevMobAdDismiss() {
				Common.Debug("onRevMobAdDismiss");
		    }

		    @Override
		    public void onRevMobAdClicked() {
				Common.Debug("onRevMobAdClicked");
		    }
		}); 
		addView(banner);	
	}
	private void addMobFox(){
		// getEtc3 is passed as the id argument along with the fixed request endpoint string.
		adverMobfox = new com.adsdk.sdk.banner.AdView(getContext(), "http://my.mobfox.com/request.php", adverBean.getEtc3(), true, true);
		adverMobfox.setAdListener(new AdListener() {

			
			@Override
			public void noAdFound() {
				Common.Debug("noAdFound");

		    	Network.ADVER_ERROR2(adverBean, "errorcode : none / message : MobFox error",locale);
			}
			
			// 광고보여지기 성공이냐 실패냐 인자로 알려줌.
			@Override
			public void adShown(Ad arg0, boolean arg1) {
				Common.Debug("adShown : "+arg1);

			}
			
			//광고 불러오기 성공
			@Override
			public void adLoadSucceeded(Ad arg0) {
				Common.Debug("adLoadSucceeded");
		    	Network.ADVER_VIEW(adverBean);

			}
			
			@Override
			public void adClosed(Ad arg0, boolean arg1) {

			}
			@Override
			public void adClicked() {
				
			}
		});
		addView(adverMobfox);
	}
	private void addAdam(){
		
		Common.Debug("adam : "+adverBean.getEtc3());
		// The trimmed getEtc3 value is set globally on AdConfig before the view exists, so it
		// applies to every Adam view, not only this one.
		AdConfig.setClientId(adverBean.getEtc3().trim());
		adverAdam = new MobileAdView(getContext());
		adverAdam.setAdListener(new AdHttpListener() {
			@Override
			public void failedDownloadAd_AdListener(int errorCode,String errorMsg) {
				Common.Debug("failedDownloadAd_AdListener : "+errorMsg);
				// Uses ADVER_ERROR without locale, unlike the MoPub, RevMob, MobFox and Admob
				// failures, which use ADVER_ERROR2.
				Network.ADVER_ERROR(adverBean,"errorcode : " + errorCode+" / message : "+ errorMsg);

			}
			@Override
			public void didDownloadAd_AdListener() {
				Common.Debug("didDownloadAd_AdListener");
		    	Network.ADVER_VIEW(adverBean);
		    	
			}
		});
		adverAdam.setVisibility(VISIBLE);
		addView(adverAdam);
	}
	
	
	private void addNaverAd(){
		Common.Debug("addNaverAd");
		adverNaver = new com.nbpcorp.mobilead.sdk.MobileAdView(getContext());
		adverNaver.setListener(new MobileAdListener() {
			
			@Override
			public void onReceive(int error) {
				Common.Debug("onReceive 222222222222:"+error);
				// An error value of 0 is taken as success and nothing is logged; any other code is
				// reported as an error.
				if(error!=0){
				Network.ADVER_ERROR(adverBean,"errorcode : " + error);
				}


			}
		});
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(     
	            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);     

		// The channel id comes from getEtc1 and the view fills the parent, while the Cauly and
		// Admob views wrap their content.
		adverNaver.setChannelID(adverBean.getEtc1());
		adverNaver.setLayoutParams(params);
		adverNaver.setTest(true);
		adverNaver.start();
		adverNaver.setVisibility(VISIBLE);
		addView(adverNaver);
	}
	private void addCauly(){
		Common.Debug("addCauly");
		AdInfo adInfo = new AdInfo();
		adInfo.initData(adverBean.getEtc1(), "cpc", "all", "all", "off", "circle", "yes", 30);
		adverCauly = new com.cauly.android.ad.AdView(getContext());
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(     
	            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);     
		adverCauly.setVisibility(VISIBLE);

		adverCauly.setLayoutParams(params);
		adverCauly.setAdListener(new com.cauly.android.ad.AdListener() {

			@Override
			public void onReceiveAd() {
				 Common.Debug("onReceiveAd");
				Network.ADVER_VIEW(adverBean);
			}
			
			@Override
			public void onFailedToReceiveAd(boolean isChargeableReq) {


				// Reports failure with an empty message; isChargeableReq only reaches the debug
				// log.
				Network.ADVER_ERROR(adverBean,"");
				Common.Debug("onFailedToReceiveAd :"+isChargeableReq);
				
			}
		});
		addView(adverCauly);
	}
	
	private void addAdmob(AdverBean bean){
		Common.Debug("addAdmob");
		// With no Activity, the only thing done is a debug line and no view is added, so this bean
		// shows nothing.
		if(activity==null){
			Common.Debug("activity null");
		}
		else{
		Common.Debug("가져온 코드 : "+bean.getEtc2());
		adverAdmob = new AdView(activity,AdSize.BANNER,bean.getEtc2()); 
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(     
	            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);     
		adverAdmob.setVisibility(VISIBLE);
		
		adverAdmob.setLayoutParams(params);
		adverAdmob.setAdListener(new com.google.ads.AdListener() {
			
			@Override
			public void onReceiveAd(com.google.ads.Ad arg0) {

				Common.Debug("onReceiveAd");
				Network.ADVER_VIEW(adverBean);
			}
			
			@Override
			public void onPresentScreen(com.google.ads.Ad ad) {
				// A click is logged here when the ad opens a screen, which is why
				// onInterceptTouchEvent skips ADVER_CLICK for type 1.
				Network.ADVER_CLICK(adverBean);
			}
			
			@Override
			public void onLeaveApplication(com.google.ads.Ad arg0) {

				
			}
			
			@Override
			public void onFailedToReceiveAd(com.google.ads.Ad arg0, AdRequest.ErrorCode arg1) {
				Network.ADVER_ERROR2(adverBean, "errorcode : " + arg1.name(),locale);
				Common.Debug("onFailedToReceiveAd : "+arg0.toString()+" / errcode"+arg1.name());
			}
			
			@Override
			public void onDismissScreen(com.google.ads.Ad arg0) {
			}
		});
		
		// The view is attached before loadAd, and the ad is requested only after it is in the
		// layout.
		addView(adverAdmob);
		adverAdmob.loadAd(new AdRequest());
		}
	}
	
	//터치 조건을 만족시킬때마다 로그를 쌓을 수 없기때문에 쿨타임(1초)을 설정했습니다.
	long prevTouchTime  = 0;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Only ACTION_UP counts, and only when getUseTouchCount is 1. A touch is logged only if
		// more than 1000 ms have passed since the previous up, but prevTouchTime resets on every
		// up. For ups at t, t+800 and t+1600, only t is logged, because each later gap is 800.
		// super is returned, so the event still reaches the ad view.
		if (adverBean != null && ev.getAction() == MotionEvent.ACTION_UP) {
			if (adverBean.getUseTouchCount() == 1) {
				// 1초 쿨타임
				if (System.currentTimeMillis() - prevTouchTime > 1000) {
					Network.ADVER_TOUCH(adverBean);

					if (adverBean.getAdverType() != 1) {
						// 어드몹은 클릭로그가 두번쌓이기때문에
						Network.ADVER_CLICK(adverBean);
					}
				}
				prevTouchTime = System.currentTimeMillis();
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * The Activity must be stored before ADVER5 answers, because addAdmob and addRevMob read it
	 * when the handler runs; the match on "ko" ignores case, so "KO" also becomes "kr".
	 */
	public void startAdver2(Activity app, String _app_key, String psw){
		activity = app;
		if(locale.equalsIgnoreCase("ko"))
			locale="kr";
		Network.ADVER5(handler, _app_key, locale, ver, device_id);
		
	}
	/**
	 * Same steps as startAdver2, with the same request and handler.
	 */
	public void startAdver3(Activity app, String _app_key, String psw){
		activity = app;
		if(locale.equalsIgnoreCase("ko"))
			locale="kr";
		Network.ADVER5(handler, _app_key, locale, ver, device_id);
		
		
	}
	/**
	 * If the package lookup throws, the error is logged and ver stays null for later requests;
	 * device_id and locale are already set by then.
	 */
	public void init_view(){
		device_id = Settings.Secure.getString( getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		locale = getResources().getConfiguration().locale.getLanguage();
		try{
			packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(),0);
			ver = packageInfo.versionName;
			Common.Debug("ver : " + packageInfo.versionName +"/"+device_id);
		}catch(Exception e){
			Common.Debug("error ", e);
		}
	}
}
