/*
 * Hosts the libGDX puzzle game in an Android activity and answers the game's ActionResolver calls
 * for ads, analytics, network checks and toasts. onCreate builds a full-screen window and creates
 * the game view, passing this activity to Puzzle_game. It then stacks a hidden smart banner at the
 * bottom of a RelativeLayout, above the game view. Ad and toast calls come from the game and are
 * posted with runOnUiThread, so the views are touched only on the UI thread. Analytics trackers
 * are created lazily and cached per TrackerName in mTrackers.
 */
package com.velbebex.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.velbebex.ActionResolver;
import com.velbebex.Puzzle_game;
import com.velbebex.R;

import java.util.HashMap;

public class AndroidLauncher extends AndroidApplication implements ActionResolver {
	
	
	/**
	 * Keys for the tracker cache; getTracker maps only GLOBAL_TRACKER to a tracker configuration.
	 */
	public enum TrackerName {
	    APP_TRACKER,
	    GLOBAL_TRACKER,
	    ECOMMERCE_TRACKER,
	}
	/**
	 * Set in onCreate only when Google Play services report SUCCESS, and replaced by the cached
	 * tracker on each setTrackerScreenName call.
	 */
	private Tracker globalTracker;

	/**
	 * Creates a tracker on the first request for a name and returns the cached one after that;
	 * synchronized so two threads cannot both create and store one. Names other than
	 * GLOBAL_TRACKER get null, and that null is cached too, so later calls return null without
	 * retrying.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		  if (!mTrackers.containsKey(trackerId)) {

		   GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		   analytics.setDryRun(false);
		   analytics.getLogger().setLogLevel(Logger.LogLevel.INFO);
		    Tracker t = null;

		    if (trackerId == TrackerName.GLOBAL_TRACKER)  
		        t = analytics.newTracker(R.xml.global_tracker);        

		    if(t != null) t.enableAdvertisingIdCollection(true);
		    mTrackers.put(trackerId, t);
		  }
		  return mTrackers.get(trackerId);
	}
	
	   @Override
	    public void setTrackerScreenName(String s) {{
	    	
		     // Goes through the cache rather than the field, so the tracker used does not depend
		     // on whether onCreate set globalTracker.
		     globalTracker = getTracker(TrackerName.GLOBAL_TRACKER);
		     globalTracker.setScreenName(s);
		     globalTracker.send(new HitBuilders.AppViewBuilder().build());
		    }
	    } 
	
	
	@Override
	  public void onStart()
	  {
		System.out.println("ANDROID START");
	    super.onStart();
	    // Analytics is told when the activity starts so it can track sessions; this pairs with the
	    // stop report in onStop.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	  }
	
	@Override
	  public void onStop()
	  {
		System.out.println("ANDROID STOP");
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	  }
	 
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID";
	private static final String INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/INTERSTITIAL_AD_UNIT_ID";
	AdView bannerAd;
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("ANALISTICS on create");
	    System.out.println("A  "+GooglePlayServicesUtil.isGooglePlayServicesAvailable(this));
	    System.out.println("A  "+ConnectionResult.SUCCESS);
	    if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this)==ConnectionResult.SUCCESS){
	      globalTracker = GoogleAnalytics.getInstance(getBaseContext()).newTracker(R.xml.global_tracker);
	    }
	    System.out.println("ANALISTICS  create new Traker complete");
	    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	    // Window features must be requested before content is set, so this comes before
	    // setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	    this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	    // The game gets this activity as its ActionResolver, which is how game code reaches the ad
	    // and network methods below.
	    View gameView = initializeForView(new Puzzle_game(this), config);

	    // Must run before the layout is built, because bannerAd is added to it just below and
	    // would otherwise be null.
	    setupAds();

	    RelativeLayout layout = new RelativeLayout(this);
	    layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

	    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // The banner sits at the bottom over the full-size game view instead of shrinking it.
	    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    layout.addView(bannerAd, adParams);


	    setContentView(layout);
	}

	public void setupAds() {

	    bannerAd = new AdView(this);
	    // Created hidden; no ad is requested until showBannerAd runs.
	    bannerAd.setVisibility(View.INVISIBLE); //hide
	    bannerAd.setAdUnitId(BANNER_AD_UNIT_ID);
	    bannerAd.setAdSize(AdSize.SMART_BANNER);
	    
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
	}

	@Override
	public void showBannerAd() {

	    runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	            // Every call both shows the banner and requests a fresh ad.
	            bannerAd.setVisibility(View.VISIBLE); //show it
	            bannerAd.loadAd(new AdRequest.Builder().build());
	        }
	    });
	}

	@Override
	public void hideBannerAd() {

	    runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	            // Only hides the view; it does not cancel any request.
	            bannerAd.setVisibility(View.INVISIBLE);
	        }
	    });
	}

	@Override
	public boolean isWifiConnected() {

	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getNetworkInfo returns null on a device without Wi-Fi, which is reported as not
	    // connected.
	    NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    return ni != null && ni.isConnected();

	}

	@Override
	public boolean isInternetConnected() {
	    boolean flag = false;
	    // Returns true when mobile data or Wi-Fi is connected or still connecting; with no
	    // connectivity service, or neither network present, it returns false.
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (cm != null) {
	        boolean connected_3G;
	        if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
	            connected_3G = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
	        } else {
	            connected_3G = false;
	        }
	        boolean connected_wifi;
	        if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
	            connected_wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
	        } else {
	            connected_wifi = false;
	        }
	        if (connected_3G || connected_wifi) {
	            flag = true;
	        } 
	    }
	    return flag;
	}
	
	@Override
	public void loadInterstitialAd() {
	    try { 
	    	this.runOnUiThread(new Runnable() {
	           @Override
	           public void run() {
	           // Starts an interstitial request; showInterstitialAd can display it only after
	           // loading finishes.
	           interstitialAd.loadAd(new AdRequest.Builder().build());
	           } 
	       });
	    } catch (Exception e) {
	    }
	}

	@Override
	public void showInterstitialAd() {
	   try {
	      this.runOnUiThread(new Runnable() {
	          @Override
	          public void run() {
	          // If no ad has loaded yet, the call does nothing and starts no new load.
	          if(interstitialAd.isLoaded()){ 
	             interstitialAd.show();
	             System.out.println("interstitial Show");
	         }
	         }
	      });
	   } catch (Exception e) {
	   }    
	}

	@Override
	public void showAndLoadInterstitialAd() {
	   try {
	      this.runOnUiThread(new Runnable() {
	          @Override
	          public void run() {
	          if(interstitialAd.isLoaded()){
	             
	             interstitialAd.show();
	             System.out.println("interstitial Show");
	         }else{
	        	 interstitialAd.loadAd(new AdRequest.Builder().build());
	         }
	         }
	      });
	   } catch (Exception e) {
	   }    
	}
	
	@Override
	public void showAndroidMessage(final String text){
		// text is final so the Runnable can capture it; the toast is built on the UI thread with
		// the application context.
		this.runOnUiThread(new Runnable() {
	          @Override
	          public void run() {
	        	  Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	          }});
	}
	
}
