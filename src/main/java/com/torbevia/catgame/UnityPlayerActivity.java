/*
 * Hosts the Unity game view in one Android activity and links it to ad, payment and redeem-code
 * libraries. Public methods such as addBanner, addInsert and verifyExchangeCode are entry points
 * that move onto the UI thread or wait on an SDK callback, then report back to Unity through
 * UnityPlayer.UnitySendMessage on the IAPController object. Banner and interstitial ads each live
 * in a layout that is inflated and laid over the Unity view. Each is kept as a pair of fields, the
 * ad and its layer, and the old pair is torn down before a new one is made. The lifecycle
 * overrides pass Android events on to the UnityPlayer, to ControlCenter and, for pause, resume,
 * stop and destroy, to any HbAd field that is not null.
 */
package com.torbevia.catgame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hb.api.HbAd;
import com.hb.api.HbAdType;
import com.hb.api.HbBaseActivity;
import com.hbsdk.Ut;
import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;
import com.mt.act.Gift;
import com.mt.act.GiftType;
import com.mt.act.Prop;
import com.mt.act.VerifyCodeCallBack;
import com.mt.act.VerifyState;
import com.mt.ad.callback.IAdClick;
import com.mt.pay.callback.ExitCallback;
import com.mt.pay.callback.PayCallBack;
import com.mt.util.ControlCenter;
import com.mt.util.MarsAd;
import com.mt.util.MtActivity;
import com.mt.util.MtPay;
import com.mt.util.common.LogUtil;
import com.umeng.commonsdk.UMU3DCommonSDK;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class UnityPlayerActivity extends HbBaseActivity {
	protected UnityPlayer mUnityPlayer;
	/**
	 * Set in onCreate to the newest instance; the ad methods use it to inflate layers and add them
	 * to the window.
	 */
	private static Activity mContext;

	/**
	 * Each ad field is paired with its layer field: hbAdbanner with bannerLayer and hbAdinter with
	 * interLayer. hbAdbanner is null when no banner is shown.
	 */
	private HbAd hbAdinter;
	private HbAd hbAdbanner;
	private HbAd hbAdvideo;
	private View bannerLayer;
	private View interLayer;

	/**
	 * Slot ids passed to showAd: both interstitial methods use strInterId, and both video methods
	 * use strVideoId.
	 */
	String strInterId="10000055";
	String strBannerId="10000054";
	String strVideoId="100000353";
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// A window feature has to be requested before any content view is set, and the content
		// view is set further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		mContext = this;
		ApplicationInfo appInfo=null;
		try {
			// Reads the manifest meta-data so the UMENG_CHANNEL value can be passed to
			// UMU3DCommonSDK.init below.
			appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(UnityPlayerActivity.this, "渠道参数错误", Toast.LENGTH_LONG).show();
		}
		UMU3DCommonSDK.init(this, "YOUR_UMENG_APPKEY", appInfo.metaData.getString("UMENG_CHANNEL"), 1, null);
		MtPay.start(this);
		
		// The UnityPlayer becomes the whole content view. The ad layers are later added on top of
		// it with addContentView, not in its place.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		// Focus makes the Unity view the target of key input.
		mUnityPlayer.requestFocus();
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 各项广告调用接口
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		public void addBanner(){
		// Views may only be changed on the UI thread, so the work is posted there and addBanner
		// returns before any banner is added.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// All four MarsAd callbacks are empty, so banner present, fail, close or click
				// events never reach Unity.
				MarsAd.addBanner(UnityPlayerActivity.this, "0", Gravity.CENTER_HORIZONTAL,new IAdClick() {
					@Override
					public void onAdPresent(String adName) {
					}
					
					@Override
					public void onAdFailed(String adName) {
					}
					
					@Override
					public void onAdClosed(String adName) {
					}
					
					@Override
					public void onAdClick(String adName) {
					}
				});
					// The HbAd banner is added after the MarsAd banner. deleteBanner removes both.
					requestBannerXindong();//加新动BANNER
				}
			});
		}
		
		public void deleteBanner(){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MarsAd.deleteBanner(UnityPlayerActivity.this);
					deleteBannerXindong();
				}
			});
		}
		
		public void addInsert(){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					requestInter();	
				}
			});
		}

		public void addInsertNoTips(){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					requestInterNoTips();	
				}
			});
		}

		// 视频入口同样展示插屏
		public void addVideo(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Unity therefore gets the same callback_InterSucc "2" message here as from
				// addInsert, sent when the interstitial is requested, not when a video is watched.
				requestInter();	
			}
		});	
			
		}

		public void addVideoNoTips(){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					requestInterNoTips();	
				}
			});	
		}
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// 新动接口
	//////////////////////////////////////////////////////////////////
		////新动BANNER

		void requestBannerXindong(){


			// MATCH_PARENT on both axes, so the bottom rule does not change where the layer sits.
			RelativeLayout.LayoutParams rlLp= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// The layer covers the whole window.
			rlLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

			// The inflated layout has to be in the window before findViewById can find its
			// container. A banner shown before is taken away first.
			deleteBannerXindong();
			bannerLayer=mContext.getLayoutInflater().inflate(R.layout.banner,null);
			mContext.addContentView(bannerLayer,rlLp);
			RelativeLayout rl = findViewById(R.id.banner_container);

		// The listener only logs. A dismissed or failed banner leaves bannerLayer attached until
		// deleteBannerXindong runs.
		hbAdbanner=new HbAd(this, rl, new IHbAdListener() {
			@Override
			public void onAdShow() {
				Ut.logD("ad show");
			}
			@Override
			public void onAdFailed(HbAdError error) {
				Ut.logD("ad show fail:"+error.toString());
			}
			@Override
			public void onAdReady() {
				Ut.logD("ad ready");
			}
			@Override
			public void onAdClick() {
				Ut.logD("ad click");
			}
			@Override
			public void onAdDismissed() {
				Ut.logD("ad dismiss");
			}
		}, HbAdType.BANNER);
			hbAdbanner.showAd(strBannerId);
	}

		/**
		 * The null check makes a second delete do nothing. The ad is destroyed and the field
		 * cleared before its layer is detached.
		 */
		void deleteBannerXindong(){
			if(hbAdbanner==null)return;
			hbAdbanner.onDestory();
			hbAdbanner=null;
			((ViewGroup)bannerLayer.getParent()).removeView(bannerLayer);
		}

		////新动插屏
		void requestInter(){
			// The message goes to Unity right after showAd is called, before any listener event.
			// Unity is told of success even if the ad later fails.
			requestInterNoTips();

			UnityPlayer.UnitySendMessage("IAPController", "callback_InterSucc", "2");
		}
		
		void requestInterNoTips(){

			// This replaces the last interstitial and its full-window layer over the Unity view,
			// before the container is looked up by id.
			if(hbAdinter!=null){hbAdinter.onDestory();((ViewGroup)interLayer.getParent()).removeView(interLayer);}
			interLayer=mContext.getLayoutInflater().inflate(R.layout.interstial,null);
			mContext.addContentView(interLayer,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			RelativeLayout rl = findViewById(R.id.interstial_container);

		// Only logs. After dismissal interLayer stays over the Unity view until the next
		// requestInterNoTips call removes it.
		hbAdinter=new HbAd(this, rl, new IHbAdListener() {
			@Override
			public void onAdShow() {
				Ut.logD("ad show");
			}
			@Override
			public void onAdFailed(HbAdError error) {
				Ut.logD("ad show fail:"+error.toString());
			}
			@Override
			public void onAdReady() {
				Ut.logD("ad ready");
			}
			@Override
			public void onAdClick() {
				Ut.logD("ad click");
			}
			@Override
			public void onAdDismissed() {
				Ut.logD("ad dismiss");
			}
		}, HbAdType.INTERSTIAL);

			Ut.logD("展示插屏---->");
			hbAdinter.showAd(strInterId);
		}
		
		//新动激励视频
		void requestVideo(){

			if(hbAdvideo!=null)hbAdvideo.onDestory();
			// A video gets a new LinearLayout that is not added to the window here, unlike the
			// banner and interstitial, which get inflated layers.
			hbAdvideo=new HbAd(this, new LinearLayout(this), new IHbAdListener() {
				@Override
				public void onAdShow() {
					Ut.logD("Video onAdShow...");

					// Here the success message waits for onAdShow, unlike requestInter, which
					// sends it as soon as the ad is requested.
					UnityPlayer.UnitySendMessage("IAPController", "callback_InterSucc", "2");
				}
				@Override
				public void onAdFailed(HbAdError error) {
					Ut.logD("Video onAdFailed:"+error.toString());
				}
				@Override
				public void onAdReady() {
					Ut.logD("Video onAdReady");
				}
				@Override
				public void onAdClick() {
					Ut.logD("Video onAdClick");
				}
				@Override
				public void onAdDismissed() {
					Ut.logD("Video onAdDismissed");
				}
			}, HbAdType.VIDEO);
			Ut.logD("展示视频广告...");
			hbAdvideo.showAd(strVideoId);
		}

		//新动激励视频(不要tips)
		void requestVideoNoTips(){

			// Same as requestVideo except that no message is sent to Unity on show.
			if(hbAdvideo!=null)hbAdvideo.onDestory();
			hbAdvideo=new HbAd(this, new LinearLayout(this), new IHbAdListener() {
				@Override
				public void onAdShow() {
					Ut.logD("Video onAdShow...");
				}
				@Override
				public void onAdFailed(HbAdError error) {
					Ut.logD("Video onAdFailed:"+error.toString());
				}
				@Override
				public void onAdReady() {
					Ut.logD("Video onAdReady");
				}
				@Override
				public void onAdClick() {
					Ut.logD("Video onAdClick");
				}
				@Override
				public void onAdDismissed() {
					Ut.logD("Video onAdDismissed");
				}
			}, HbAdType.VIDEO);
			Ut.logD("展示视频广告...");
			hbAdvideo.showAd(strVideoId);
		}
	//////////////////////////////////////////////////////////////////
		// 兑换码校验
		////////////////////////////////////////////////////////////////
	    public  void verifyExchangeCode(String code) {
	        // Shown at once, because the check below finishes later in the callback.
	        Toast.makeText(UnityPlayerActivity.this, "验证兑换码中...请勿重复点击", Toast.LENGTH_SHORT).show();
	        LogUtil.i("exchange gifts:" + MtActivity.getGiftByType(GiftType.EXCHANGE_TYPE));
	        // Unity receives "state_name_count". For example, a successful code for one prop named
	        // coin with count 50 sends "1_coin_50". The states map to 1 success, 2 already used, 3
	        // expired and 4 unknown.
	        MtActivity.verifyExchangeCode(UnityPlayerActivity.this, code, new VerifyCodeCallBack() {
	            @Override
	            public void verifyResult(VerifyState verifyState, Gift gift) {
	                if (null != gift && null != gift.content) {
						ArrayList<Prop> props = gift.content;
						// A gift must carry exactly one prop. Zero or several give a toast and a
						// return, and Unity is not told.
						if(props.size() != 1) {
							Toast.makeText(UnityPlayerActivity.this, "礼物数量配置错误,请检查配置id:"+gift.id+" 名称:"+gift.name, Toast.LENGTH_LONG).show();
							return;
						}
	                    Prop prop = props.get(0);
	                    switch (verifyState) {
	                        case CODE_VERIFY_SUCCESS: //兑换成功
	                        	LogUtil.i("gift:" + gift);
	                            UnityPlayer.UnitySendMessage("IAPController", "callback_exchangeCode", "1"+"_"+prop.name+"_"+prop.count); 
	                            Toast.makeText(UnityPlayerActivity.this, "兑换成功!", Toast.LENGTH_LONG).show();
	                            break;
	                        case CODE_VERIFY_USERD: //兑换码已经兑换过
	                        	UnityPlayer.UnitySendMessage("IAPController", "callback_exchangeCode", "2"+"_"+prop.name+"_"+prop.count);
	                            Toast.makeText(UnityPlayerActivity.this, "兑换码已经兑换过!", Toast.LENGTH_LONG).show();
	                            break;
	                        case CODE_VERIFY_TIMEOUT: //兑换码过期
	                        	UnityPlayer.UnitySendMessage("IAPController", "callback_exchangeCode", "3"+"_"+prop.name+"_"+prop.count);
	                            Toast.makeText(UnityPlayerActivity.this, "兑换码已过期!", Toast.LENGTH_LONG).show();
	                            break;
	                        case CODE_VERIFY_UNKOWN: //未知错误
	                           	// In this state the middle field carries gift.name rather than
	                           	// prop.name.
	                           	UnityPlayer.UnitySendMessage("IAPController", "callback_exchangeCode", "4"+"_"+gift.name+"_"+prop.count);
	                            Toast.makeText(UnityPlayerActivity.this, "未知错误!", Toast.LENGTH_LONG).show();
	                            break;
	                        // Any other state only shows a toast; Unity gets no
	                        // callback_exchangeCode message.
	                        default:
	                            Toast.makeText(UnityPlayerActivity.this, "未知错误!礼物类型:" + prop.name, Toast.LENGTH_LONG).show();
	                            break;
	                    }
	                } else {
	                	// A null gift or null content also shows only a toast, with no message to
	                	// Unity.
	                	Toast.makeText(UnityPlayerActivity.this, "礼物为空，请核对兑换码", Toast.LENGTH_LONG).show();
	                }
	            }
	        });
	    }

	    @Override 
	    protected void onNewIntent(Intent intent) {
	        // After this, getIntent returns the newest intent rather than the one that started the
	        // activity.
	        setIntent(intent);
	        ControlCenter.onNewIntent(this, intent);
	    }

		@Override protected void onDestroy ()
		{
			// Ads and ControlCenter are shut down while the Unity player still runs; quit and
			// super.onDestroy come last.
			if(hbAdbanner!=null)hbAdbanner.onDestory();
			if(hbAdinter!=null)hbAdinter.onDestory();
			if(hbAdvideo!=null)hbAdvideo.onDestory();

			ControlCenter.onDestroy(this);

			mUnityPlayer.quit();
			super.onDestroy();
		}

		/**
		 * super runs first, then Unity is paused, then ControlCenter and the ads.
		 */
		@Override protected void onPause() {
			super.onPause();
			mUnityPlayer.pause();
			ControlCenter.onPause(this);

			if(hbAdbanner!=null)hbAdbanner.onPause();
			if(hbAdinter!=null)hbAdinter.onPause();
			if(hbAdvideo!=null)hbAdvideo.onPause();
		}

		@Override protected void onResume() {
			super.onResume();
			mUnityPlayer.resume();
			ControlCenter.onResume(this);

			if(hbAdbanner!=null)hbAdbanner.onResume();
			if(hbAdinter!=null)hbAdinter.onResume();
			if(hbAdvideo!=null)hbAdvideo.onResume();
		}

		@Override protected void onStart() {
			super.onStart();
			mUnityPlayer.start();
			ControlCenter.onStart(this);
		}

		@Override
		protected void onRestart(){
			super.onRestart();
			ControlCenter.onRestart(this);
        }


	    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        ControlCenter.onActivityResult(this, requestCode, resultCode, data);
	    }

		@Override protected void onStop() {
			super.onStop();

			mUnityPlayer.stop();
			if(hbAdbanner!=null)hbAdbanner.onStop();
			if(hbAdinter!=null)hbAdinter.onStop();
			if(hbAdvideo!=null)hbAdvideo.onStop();
		}

		@Override public void onLowMemory()
		{
			super.onLowMemory();
			mUnityPlayer.lowMemory();
		}

		@Override public void onTrimMemory(int level)
		{
			super.onTrimMemory(level);
			if (level == TRIM_MEMORY_RUNNING_CRITICAL) // 15
			{
				mUnityPlayer.lowMemory();
			}
		}

		@Override public void onConfigurationChanged(Configuration newConfig)
		{
			super.onConfigurationChanged(newConfig);
			mUnityPlayer.configurationChanged(newConfig);
		}

		@Override public void onWindowFocusChanged(boolean hasFocus)
		{
			super.onWindowFocusChanged(hasFocus);
			mUnityPlayer.windowFocusChanged(hasFocus);
		}

		@Override public boolean dispatchKeyEvent(KeyEvent event)
		{
			// ACTION_MULTIPLE events go straight to Unity. All others take the normal route to
			// onKeyDown and onKeyUp below.
			if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
				return mUnityPlayer.injectEvent(event);
			return super.dispatchKeyEvent(event);
		}

		/**
		 * Key-up for every key, back included, goes to Unity, while onKeyDown keeps the back key
		 * for the exit prompt.
		 */
		@Override public boolean onKeyUp(int keyCode, KeyEvent event)		{ return mUnityPlayer.injectEvent(event); }
		@Override public boolean onTouchEvent(MotionEvent event)						{ return mUnityPlayer.injectEvent(event); }
		@Override public boolean onGenericMotionEvent(MotionEvent event)		{ return mUnityPlayer.injectEvent(event); }


		public void InitBiliBiliSDK(){
		}
		
		public void getOrderDetail(){
			// Passes 0 and a callback whose three methods are empty, so the result is thrown away.
			ControlCenter.getOrderDetail(this, 0, new PayCallBack() {
				
				@Override
				public void onSuccess(String productName) {
				}
				
				@Override
				public void onFail(String errorMsg) {
				}
				
				@Override
				public void onCancel(String reason) {
				}
			});
		}
		@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
			
		    // The back key is always consumed by returning true. Cancelling the prompt leaves the
		    // game running, and Unity never sees this key-down.
		    if (keyCode == KeyEvent.KEYCODE_BACK) {
				MtPay.exitSdk(this, new ExitCallback() {

					@Override
					public void onConfirmExit() {
						UnityPlayerActivity.this.finish();
						// The whole process ends right after finish is requested.
						android.os.Process.killProcess(android.os.Process.myPid());
					}

					@Override
					public void onCancelExit() {
					}
				});
		    	return true;
	    	}
	    	return super.onKeyDown(keyCode, event);
	    }
}
