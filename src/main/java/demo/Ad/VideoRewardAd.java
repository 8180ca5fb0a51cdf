/*
 * Wraps one AnyThink rewarded-video placement in a shared instance that the game's JS side drives
 * through JSBridge. init() must run first. It builds the ATRewardVideoAd against
 * JSBridge.mMainActivity and attaches a listener that reports each ad event to AppLog. show()
 * plays a cached ad at once, or starts a load whose success callback then plays it, so one request
 * covers both paths. Results go back to JS through the "showADVideo" callback. The public static
 * isClose flag can be read by other ad code, and show() itself checks InterstitialAd.isClose.
 */
package demo.Ad;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;

import demo.FnSdk.config.helper;
import demo.JSBridge;
import demo.MainActivity;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoRewardAd {
	/**
	 * False from the start of show() until the ad fails to load, fails to play, or is closed.
	 */
	public static Boolean isClose = true;
    private static boolean isLoading;
    private String TAG= "VideoRewardAd";
    private static VideoRewardAd _vedioAd ;
    private boolean isLoaded = false;
    private boolean flagCD = false;
    private static int showCD = 9999999;
    /**
     * Creates the instance on the first call. Later calls return the same object, so the ad and
     * its listener built by init() persist across show requests.
     */
    public  static VideoRewardAd getInstance(){
        if(_vedioAd == null){
            _vedioAd = new VideoRewardAd();
        }
        return  _vedioAd;
    }
    private ATRewardVideoAd mRewardVideoAd = null;
    /**
     * Placement ids are indexed by curid_index. With a single entry, 0 is the only valid index.
     */
    private String[] ids = new String[]{
            Constants.Rewardid
    };
    private int curid_index = 0;
    /**
     * Must be called before show(), which dereferences mRewardVideoAd. JSBridge.mMainActivity must
     * already be set, because the ad is created against it. Calling init() again replaces the ad
     * object and its listener.
     */
    public void init(){
        Log.e(TAG,"创建新的视频" );
        mRewardVideoAd = new ATRewardVideoAd(JSBridge.mMainActivity, ids[curid_index]);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            // Fires when caching finishes. Showing straight away completes a show() call that
            // found no ready ad and fell back to load().
            @Override
            public void onRewardedVideoAdLoaded() {
                //视频缓存成功，此时才能调用广告展示方法
                isLoading = false;
                isLoaded = true;
                helper.printMessage("onRewardedVideoAdLoaded");
				JSONObject gift = new JSONObject();
				try{
					gift.put("onRewardedVideoAdLoaded","video");
				}catch(JSONException e){
					e.printStackTrace();
				}
				AppLog.onEventV3("onRewardedVideoAdLoaded", gift);
                showEx();
            }

            // On a load failure, clears the loading state, marks the video closed, shows a tip and
            // tells JS the request failed.
            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                //视频缓存失败
                isLoading = false;	
				JSBridge.tips("视频加载失败");
                isLoaded = false;
				isClose = true;
                helper.printMessage("onRewardedVideoAdFailed" + " error:" + errorCode.printStackTrace());
				JSONObject gift = new JSONObject();
				try{
					gift.put("onRewardedVideoAdFailed","video");
				}catch(JSONException e){
					e.printStackTrace();
				}
				AppLog.onEventV3("onRewardedVideoAdFailed", gift);
				JSONObject data = new JSONObject();
				try{
					data.put("code",-1);
					data.put("message","加载失败");
				}catch(JSONException e){
					e.printStackTrace();
				}
				// JS receives code -1 here and code 0 from onReward. No other callback in this
				// listener calls showADVideo, so a play failure or a close without a reward sends
				// JS nothing.
				ExportJavaFunction.CallBackToJS(JSBridge.class,"showADVideo",data.toString());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                //视频开始播放
                isLoading = false;
                helper.printMessage("onRewardedVideoAdPlayStart:\n" + entity.toString());
				JSONObject gift = new JSONObject();
				try{
					gift.put("onRewardedVideoAdPlayStart","video");
				}catch(JSONException e){
					e.printStackTrace();
				}
				AppLog.onEventV3("onRewardedVideoAdPlayStart", gift);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                //视频播放结束
                helper.printMessage("onRewardedVideoAdPlayEnd:\n" + entity.toString());
				JSONObject gift = new JSONObject();
				try{
					gift.put("onRewardedVideoAdPlayEnd","video");
				}catch(JSONException e){
					e.printStackTrace();
				}
				AppLog.onEventV3("onRewardedVideoAdPlayEnd", gift);
            }

            // A playback failure resets the same flags as a load failure and shows a tip, but it
            // reports only to AppLog.
            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                //视频播放失败
				isClose = true;
                isLoading = false;
				JSBridge.tips("视频播放失败");
                isLoaded = false;
                helper.printMessage("onRewardedVideoAdPlayFailed" + "error:" + errorCode.printStackTrace());
				JSONObject gift = new JSONObject();
				try{
					gift.put("onRewardedVideoAdPlayFailed","video");
				}catch(JSONException e){
					e.printStackTrace();
				}
				AppLog.onEventV3("onRewardedVideoAdPlayFailed", gift);
            }

            // Calls MainActivity.hideBottomUIMenu on the main activity's decor view and sets
            // JSBridge.otherCanShowNativeInsert to false.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                //视频播放关闭
				isClose = true;
                helper.printMessage("onRewardedVideoAdClosed:\n" + entity.toString());
				MainActivity.hideBottomUIMenu(JSBridge.mMainActivity.getWindow().getDecorView());
				JSONObject gift = new JSONObject();
				try{
					gift.put("video_close","video");
				}catch(JSONException e){
					e.printStackTrace();
				}
				AppLog.onEventV3("video_close", gift);
				JSBridge.otherCanShowNativeInsert = false;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                //视频广告点击
				helper.printMessage("onRewardedVideoAdPlayClicked:\n" + entity.toString());
				JSONObject gift = new JSONObject();
				try{
					gift.put("video_click","video");
				}catch(JSONException e){
					e.printStackTrace();
				}
				AppLog.onEventV3("video_click", gift);
            }
      
            // The reward is reported to JS as code 0 with message "播放成功", through the same
            // "showADVideo" callback name used for failures.
            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG,"onReward:\n" + entity.toString());
				JSONObject data = new JSONObject();
				try{
					data.put("code",0);
					data.put("message","播放成功");
				}catch(JSONException e){
					e.printStackTrace();
				}
				ExportJavaFunction.CallBackToJS(JSBridge.class,"showADVideo",data.toString());
				JSONObject gift = new JSONObject();
				try{
					gift.put("video_Reward","video");
				}catch(JSONException e){
					e.printStackTrace();
				}
				AppLog.onEventV3("video_Reward", gift);
            }
        });

    }
   /**
    * isClose is set to false before any check, so it reads false even when this call returns
    * early.
    */
   public void show(){
        helper.printMessage("show1");
        helper.printMessage("show277777");
	    helper.printMessage("激励视频冷却重置");
		isClose = false;
        // If an interstitial is still open, this call flips InterstitialAd.isClose to true and
        // returns without showing, so the next show() gets past this check. Example: with the
        // interstitial open, the first call returns here and the second call reaches isAdReady().
        if(!InterstitialAd.isClose){
            helper.printMessage("插屏没有关闭,本次不显示激励视频");
			InterstitialAd.isClose = true;
            return;
        }
		if (mRewardVideoAd.isAdReady()) {
			GameReportHelper.onEventPurchase("gift", "flower", "008", 1, "wechat",
                    "¥", true, 1);
           showEx();
            helper.printMessage("show3");
        } else {
			JSBridge.tips("暂无视频， 加载视频中...");
            helper.printMessage("show4");
            mRewardVideoAd.load();
        }
   }
   
	/**
	 * Shows on the main activity, using the same placement id the ad was created with.
	 */
	private  void showEx(){
		mRewardVideoAd.show(JSBridge.mMainActivity,ids[curid_index]);
	}
	/**
	 * Resets to the first id. In this class the index is only ever 0.
	 */
	private void jumpToNextBannerId(){
		curid_index = 0;
	}
}
