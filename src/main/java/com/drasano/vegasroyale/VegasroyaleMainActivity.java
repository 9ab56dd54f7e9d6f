/*
 * Hosts the cocos2d-x game in a single Android activity and bridges it to native code and to many
 * third-party SDKs: crash reporting, analytics, push, in-app billing, Facebook, and several ad
 * networks. Lifecycle callbacks pass their events to these SDKs. Results go back to native code as
 * Runnables queued on the Cocos2dxGLSurfaceView thread, while store, dialog and ad calls are moved
 * onto the UI thread with runOnUiThread. isAmazon() picks the Amazon or Google Play path for
 * billing, push and ad keys, and _isTango skips the Facebook session work. Ad-readiness flags,
 * Facebook user fields and the pending promo query are instance fields that are written by SDK
 * callbacks and read by later request calls.
 */
package com.drasano.vegasroyale;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.amazon.device.messaging.ADM;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.crashlytics.android.Crashlytics;
import com.crittercism.app.CritterCallback;
import com.crittercism.app.CritterUserData;
import com.crittercism.app.CritterUserDataRequest;
import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismConfig;
import com.facebook.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.purchase.InAppPurchaseResult;
import com.google.android.gms.ads.purchase.PlayStorePurchaseListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.hyprmx.android.sdk.HyprMXHelper;
import com.hyprmx.android.sdk.HyprMXPresentation;
import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.api.data.OffersAvailableResponse;
import com.hyprmx.android.sdk.utility.OfferHolder;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.drasano.vegasroyale.AmazonBilling.IAPAmazon;
import com.drasano.vegasroyale.AmazonNotification.ADMMessageHandler;
import com.drasano.vegasroyale.AppConfig.JavaAppConfig2CppJni;
import com.drasano.vegasroyale.GooglePlayBilling.IAPGooglePlay;
import com.drasano.vegasroyale.GooglePlayNotification.NotificationRegister;
import com.drasano.vegasroyale.ads.JavaAds2CppJni;
import com.drasano.vegasroyale.alertDialog.JavaAlertView2CppJni;
import com.drasano.vegasroyale.appUtils.JavaAppUtils2CppJni;
import com.drasano.vegasroyale.appUtils.JavaStatsTracker2CppJni;
import com.drasano.vegasroyale.facebook.JavaFacebook2CppJni;
import com.drasano.vegasroyale.notification.NotifyService;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jp.co.geniee.gnadsdk.interstitial.GNInterstitial;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Besides being the game activity, it implements HyprMX's listener and the AdMob Play Store
 * purchase listener, so offer results and purchases made from the IAP interstitial both call back
 * into this same object.
 */
public class VegasroyaleMainActivity extends Cocos2dxActivity implements HyprMXHelper.HyprMXListener,PlayStorePurchaseListener { 
	
    /**
     * Most recently created activity. onCreate reads it before assigning it, so _firstLaunch
     * becomes true only when no earlier instance existed in this process.
     */
    private static VegasroyaleMainActivity _instance = null;
    /**
     * True from the first instance's onCreate until the first getURLScheme call clears it. While
     * it is true, an incoming promo query is kept pending instead of being sent to native code.
     */
    private boolean _firstLaunch = false;
    private InterstitialAd mAdmobInterstitial;
    private InterstitialAd mAdmobIAPInterstitial;
    /**
     * Filled in by the background thread started in doAdsStart. It stays null until that thread
     * finishes, or for good if the lookup fails, so getAdvertisingID can return null.
     */
    private String _AdvertisingID = null;
    /**
     * Last promo query handed to native code. getURLScheme compares each incoming query with it,
     * so a link whose query equals the last delivered one, for example "a=1" after "a=1", is
     * dropped instead of being redeemed twice.
     */
    private String _lastRedemptionQuery = null;
    private String _redemptionQuery = null;
    /**
     * HyprMX readiness. It is set by the offer-preparation callbacks and onNoContentAvailable, and
     * returned by requestOffersHyprMX as it stands at the time of the call.
     */
    private boolean _MXisAdReady = false;
    /**
     * AdMob readiness flags. They are set in onAdLoaded, cleared in onAdClosed, and read by the
     * display request methods without any fresh check against the SDK.
     */
    private boolean _AdmobReady = false;
    private boolean _AdmobIAPReady = false;
    /**
     * Current HyprMX presentation. doAdsStart creates it, and each requestOffersHyprMX call
     * replaces it with a new one before preparing offers.
     */
    HyprMXPresentation _presentation = null;
    
    /**
     * Rewarded video and plain interstitial from AppLovin. Both are created in doAdsStart and used
     * by the request methods, which assume doAdsStart has already run.
     */
    private AppLovinIncentivizedInterstitial applovinVideoAd;
    private AppLovinInterstitialAdDialog applovinDisplayAd;
    
    /**
     * Creates the APP_TRACKER tracker on first use from the analytics_id string resource and
     * caches it in mTrackers. It is synchronized, so two threads calling at once cannot both
     * create and store a tracker. Every analytics method in this class goes through it.
     */
    synchronized Tracker getTracker() {        
        TrackerName trackerId = TrackerName.APP_TRACKER;
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(getString(R.string.analytics_id));
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }
    
    /**
     * Keys for mTrackers. getTracker only ever stores and returns APP_TRACKER.
     */
    public static enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }
    
    /**
     * Cache filled by getTracker. It is a plain HashMap, so getTracker's synchronized block is the
     * only place it is touched.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
    
    /**
     * Sends one screen-view hit named screenName. The name is then cleared on the shared tracker
     * so that later hits, such as transactions or timings, do not carry it.
     */
    public void googleAnalyticsTrack(String screenName) {                    
            Tracker t = getTracker();            
            // Screen view tracking
            t.setScreenName(screenName);
            t.send(new HitBuilders.AppViewBuilder().build());
            t.setScreenName(null);
            
    }
    
    public void googleAnalyticsTrackTxn(String packageId, double price,String currency,double qty,double discount,String saleType) {                        
      
        Tracker t = getTracker();
        //force revenue with amount price in default currency
        String txnId  = getUDID()+"_"+new Date().getTime();
        // Reports price as the whole revenue with zero tax and shipping and a fixed USD currency
        // code. The item hit below always sends a quantity of 1.
        t.send(new HitBuilders.TransactionBuilder()
        .setTransactionId( txnId)
        .setAffiliation("In-app Store")
        .setRevenue(price)    // Total transaction value (incl. tax and shipping)
        .setTax(0.00)
        .setShipping(0.0)
        .setCurrencyCode("USD")
        .build());
        
        // The item category packs the sale type and discount together. For example, saleType
        // "promo" with discount 0.25 gives the category "promo(0.25)".
        t.send(new HitBuilders.ItemBuilder()
                .setTransactionId(txnId)
                .setName( packageId)
                .setSku(packageId)
                .setCategory( saleType+"("+discount+")" )
                .setPrice( price)
                .setQuantity(1)
                .setCurrencyCode("USD")
                .build());
        
          
    }
    
    /**
     * Sends a timing hit whose value is interval multiplied by 1000. For example, an interval of 3
     * goes out as 3000. The name becomes the hit's variable and category its category.
     */
    public void googleAnalyticsTrackTiming( String category,String name,long interval) {                        
      
        Tracker t = getTracker();
        
        t.send(new HitBuilders.TimingBuilder()
            .setCategory(category)
            .setValue(interval*1000)
            .setVariable(name)
            .build());        
    }
    
    public void adjustTrackTxn(String packageId, double price,String currency,double qty,double discount,String saleType) {   
    
        // Only the product name is attached as a callback parameter. The other arguments are not
        // sent to Adjust.
        Map<String, String> parameters= new HashMap<String, String>();
        parameters.put("productName", packageId);
        
        // Revenue is passed as 100 times price, so a price of 2.5 is sent as 250.0. It goes under
        // the event token from the adjust_event_id resource.
        Adjust.trackRevenue( 100*price,  getResources().getString(R.string.adjust_event_id),parameters);
        
        Log.v( LOG_TAG,"Adjust is used for event tracking... eventId="+getResources().getString(R.string.adjust_event_id));
    }
    
    /**
     * Returns the first device account name that matches Android's email-address pattern. It
     * returns "" when no account matches or there are no accounts. onCreate passes the result to
     * AppsFlyer as the user email.
     */
    private String getEmails(){
        Pattern emailPattern = Patterns.EMAIL_ADDRESS; // API level 8+
      
        Account[] accounts = AccountManager.get(this ).getAccounts();

        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
              String possibleEmail = account.name;
              return possibleEmail;
            }
        }
        return "";
    }
    
    public   void sendEmail( String EMAIL_ADDRESS, String subject, String message){
 
        try
        {
            // A mailto URI with ACTION_SENDTO offers only mail apps in the chooser. Any exception,
            // such as having no app to start, is swallowed, so the call then has no visible
            // effect.
            Intent intent = new Intent( Intent.ACTION_SENDTO, Uri.fromParts( "mailto",EMAIL_ADDRESS, null));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        }
        catch(Exception e) {
        }
 
    }
    
    public static final String LOG_TAG =  "VegasroyaleMainActivity" ;
    
    /**
     * Set in onCreate by comparing the running class name with the Tango activity name. When it is
     * true, every Facebook session step is skipped and fbEventLogger stays null.
     */
    private boolean _isTango = false;
    
    /**
     * Set in onCreate only if the ADM class can be loaded. ADM service start and registration run
     * only when it is true.
     */
    private boolean isAdmAvaliable = false;
    
    /**
     * Created and registered in onResume and unregistered in onPause, both only on Amazon devices.
     */
    private BroadcastReceiver adm_msgReceiver;
    
    /**
     * Native libraries load when the class is first initialised. A missing tango_sdk is only
     * logged, but vegasroyale is loaded without a catch, so a missing game library stops class
     * initialisation.
     */
    static
    {
        // the tango sdk library is optional
        try{ 
            System.loadLibrary("tango_sdk");
        }
        catch(UnsatisfiedLinkError e)
        {
            Log.d("drasano", "tango sdk not found" );
        }
    	
        System.loadLibrary("vegasroyale");
    }
    
    @Override    
    protected void onCreate(Bundle savedInstanceState) {
        // Initialisation order: Crittercism comes first so later steps can leave breadcrumbs. Then
        // come _instance, push and billing for the detected store, the Facebook session,
        // AppsFlyer, ads through doAdsStart, and finally Google Analytics and Crashlytics.
        super.onCreate(savedInstanceState);
         
        _isTango = "me.tango.slotsmoneyrain.MoneyMainActivity".equals( getClass().getName() );
        
        //init CrittercismConfig
        CrittercismConfig config = new CrittercismConfig();
        config.setNdkCrashReportingEnabled(true);
        
        String crittercismAppId="";
        // The Crittercism app id comes from native config for the detected store. An empty id
        // skips Crittercism initialisation, the crash check and the first breadcrumbs in this
        // block.
        if( isAmazon())
        {
            crittercismAppId = JavaAppConfig2CppJni.getCrittercismAndroidAmazonAppId(); 
        }
        else
        {
            crittercismAppId = JavaAppConfig2CppJni.getCrittercismAndroidGoogleAppId();
        }
        
        if( !crittercismAppId.equals(""))
        {
            Crittercism.initialize( getApplicationContext(), crittercismAppId, config);
            Log.v(LOG_TAG, "Crittercism is initalized...");
            // The device id from getUDID is used as the Crittercism username. The same id is also
            // given to Crashlytics, HyprMX and the analytics transaction ids.
            Crittercism.setUsername(getUDID());
            // check if crash on last session
            CritterCallback cb = new CritterCallback() {
                @Override
                public void onCritterDataReceived(CritterUserData userData) {
                    boolean didCrashOnLastLoad = userData.crashedOnLastLoad();
                    if (didCrashOnLastLoad) {
                        leaveBreadcrumb("crashed on last load");
                        JavaStatsTracker2CppJni.trackUncaughtException();
                    }                
                }
            };
            Log.v(LOG_TAG, "Crittercism is configurated...");
            CritterUserDataRequest request = new CritterUserDataRequest(cb).requestDidCrashOnLastLoad();
            request.makeRequest();
            leaveBreadcrumb("onCreate start");
        }
         
        // A recreated activity, for example after a configuration change, finds _instance already
        // set and leaves _firstLaunch false. This check therefore has to read _instance before it
        // is overwritten.
        if ( null == _instance)
        {
            _firstLaunch = true;
        }
        // first launch must set first
        _instance = this;
        Log.v(LOG_TAG, "App instance is created...");

        try 
        {
            // Loading the class by name tests whether the Amazon messaging library is present. A
            // ClassNotFoundException leaves isAdmAvaliable false, and the ADM setup below is
            // skipped.
            Class.forName( "com.amazon.device.messaging.ADM");
            isAdmAvaliable = true;
        } catch (ClassNotFoundException e)
        {
            Log.w(LOG_TAG, "ADM is not found");
        }
         
        if( isAmazon())
        {
            if( isAdmAvaliable )
            {
                // Start up the ADM Service so we can receive push notifications.
                startService(new Intent(this, ADMMessageHandler.class));
                Log.v(LOG_TAG, "ADM Service is started...");
                ADM adm = new ADM(this);
                Log.v(LOG_TAG, "ADM is initialized...");
                if (adm.isSupported())
                {
                    // Registration starts only when no id is cached yet. Per the comment below it
                    // completes later, so the id logged right after startRegister can still be
                    // null.
                    if (adm.getRegistrationId() == null) 
                    {
                        // Registration with ADM is only necessary once. The device's registration ID is
                        // cached when the registration call completes.
                        adm.startRegister();
                        Log.v(LOG_TAG, "ADM is registered...");
    
                        Log.i(LOG_TAG, "ADM's reg id: " + adm.getRegistrationId());
                    } 
                    else 
                    {
                        Log.w(LOG_TAG, "ADM cannot be registered, ADM's reg id is missing.");
                    }
                }
            }

	    	// Creates the store singleton with this activity. Later calls use getInstance()
	    	// without arguments, so this must run before requestProducts, doBuyProduct, onResume
	    	// or onActivityResult reach the store.
	    	IAPAmazon.getInstance(this);
	    	Log.v(LOG_TAG, "Amazon's IAP is initialized...");
        }
        else
        {
	    	IAPGooglePlay.getInstance(this);
	    	Log.v(LOG_TAG, "GooglePlay's IAP is initialized...");
	    	// On Google Play devices the app registers for push notifications using the sw_app_id
	    	// resource.
	    	NotificationRegister.getInstance().register( this, this.getString(R.string.sw_app_id));
	    	Log.v(LOG_TAG, "GooglePlay's GCM is registered...");
        }        
        
        if( !_isTango )
        {
	        Settings.setAppVersion(getCurrentAppVersion());
	
	        //use facebook sdk to fetch cached accessToken/fbId/fbName/etc.
	        Session session = Session.getActiveSession();
	        // The session is chosen in this order: the active session if there is one, then one
	        // restored from the state saved in onSaveInstanceState, then a new Session.
	        // setFacebookSession then opens it without login UI if it already holds a cached
	        // token.
	        if (session == null) {
	            if (savedInstanceState != null) {
	                session = Session.restoreSession( this, null, statusCallback, savedInstanceState);
	            }
	            if (session == null) {
	                session = new Session(this);
	            }
	            setFacebookSession(session);
	        }
        
	        // fbEventLogger is only assigned here. fbLogEvent therefore depends on this non-Tango
	        // branch having run.
	        fbEventLogger = AppEventsLogger.newLogger(this);
	        
	        Log.v(LOG_TAG, "FacebookSDK is configurated...");
        }
        
        leaveBreadcrumb("onCreate end");
        
        //AppsFlyer init
        AppsFlyerLib.setAppsFlyerKey( getString(R.string.appsflyer_id));
        AppsFlyerLib.setAppId( this.getString(R.string.sw_app_id));
        AppsFlyerLib.setUserEmail( getEmails());
        AppsFlyerLib.sendTracking(this.getApplicationContext());
        AppsFlyerLib.sendTrackingWithEvent(this.getApplicationContext(), "AppLoad_Android", "");
        Log.v(LOG_TAG, "AppsFlyer is configurated...");
        
        // savedInstanceState is passed on because HyprMX's handleOnCreate inside doAdsStart needs
        // it.
        doAdsStart( savedInstanceState);
        
        // Obtain the shared Tracker instance.
        Tracker t = getTracker();
        
        // Advertising-id collection and automatic exception reporting are enabled on the shared
        // tracker, so they apply to every hit sent through getTracker.
        t.enableAdvertisingIdCollection(true);
        
        t.enableExceptionReporting(true);
        
        Crashlytics.start( this );
        
        // Crashlytics reports carry the same device id used as the Crittercism username.
        Crashlytics.setString("udid",  getUDID());
        
        Log.v(LOG_TAG, "Crashlytics is initalized...");
    }
    
    @Override
    protected void onResume() 
    {
        leaveBreadcrumb("android Java onResume");
        
        // Logs 'install' and 'app activate' App Events.
        if( !_isTango )
        {
        	AppEventsLogger.activateApp(this, getString(R.string.facebook_app_id));
        }
        if( isAmazon())
        {
	        final String msgKey = getString(R.string.json_data_msg_key); 
	        final String intentAction = getString(R.string.intent_msg_action);
	        final String msgCategory = getString(R.string.intent_msg_category);
	        // If ADM messages arrived while the activity was away, the notification with the
	        // sample_app_notification_id is cancelled. inBackground is set false here and set true
	        // again in onPause.
	        final int numberOfMissedMessages = ADMMessageHandler.getNumberOfMissedMessages();
	        ADMMessageHandler.inBackground = false;
	        if (numberOfMissedMessages > 0) 
	        {
	            final String msg = ADMMessageHandler.getMostRecentMissedMessage();
	            Log.i("savedMsg", msg);
	            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		        mNotificationManager.cancel( this.getResources().getInteger(R.integer.sample_app_notification_id));
	        }
	       
	        // A new receiver is built on every resume. onPause unregisters it, so each
	        // registerReceiver call is paired with exactly one unregisterReceiver call.
	        adm_msgReceiver = createBroadcastReceiver(msgKey);
	        final IntentFilter messageIntentFilter = new IntentFilter(intentAction);
	        messageIntentFilter.addCategory(msgCategory);
	        registerReceiver(adm_msgReceiver, messageIntentFilter);
        }
        
        if( isAmazon())
        {
		    //amazon iap resume
		    IAPAmazon.getInstance().onResume();    
        }
        
        // Stops NotifyService while the activity is in front. onStop starts it again when the
        // activity leaves the screen.
        doStopService();        
        
        getURLScheme();
        
        doAdsResume();        
        
        // getExtras() returns null when the intent has no extras. The resulting exception, like a
        // missing key, is caught and ignored. After tracking, the extra is set to "" so the same
        // notification is not counted again on a later resume with the same intent.
        try {
			String notifMsg = getIntent().getExtras().getString("localNotification");
			if (!notifMsg.equals(""))
			{
				JavaStatsTracker2CppJni.trackLocalNotification(notifMsg);
				getIntent().putExtra("localNotification", "");
			}
		} catch (Exception e) {
		}
        
        try {
        	// Same handling as the local notification above, for the remoteNotification extra and
        	// the remote-notification stat.
        	String notifMsg = getIntent().getExtras().getString("remoteNotification");
			if (!notifMsg.equals(""))
			{
				JavaStatsTracker2CppJni.trackRemoteNotification(notifMsg);
				getIntent().putExtra("remoteNotification", "");
			}
		} catch (Exception e) {
		}
        
        // The SDK resume calls for Chartboost, AdColony and Adjust come after the cocos2d-x
        // resume.
        super.onResume();
        
        Chartboost.onResume(this);
        
        AdColony.resume(this);

        Adjust.onResume(this);
    }
    
    @Override
    protected void onPause() 
    {
        leaveBreadcrumb("android Java onPause");
        
        // On Amazon devices the receiver is unregistered and inBackground set back to true before
        // super.onPause, undoing what onResume did.
        if( isAmazon())
        {
	        // Unregister the adm_msgReceiver when the app is in the background.
	        ADMMessageHandler.inBackground = true;
	        unregisterReceiver(adm_msgReceiver);
        }
        
        super.onPause();
        
        if( isAmazon())
        {
            //amazon iap pause
            IAPAmazon.getInstance().onPause();
        }
     
        doAdsPause();         
        
        // Each SDK pause call mirrors a resume call in onResume.
        Chartboost.onPause(this);
        
        AdColony.pause();

        Adjust.onPause();
    }
    
    @Override
    protected void onNewIntent(Intent intent) 
    {        
        leaveBreadcrumb("android Java onNewIntent");
        
        super.onNewIntent(intent);
        // setIntent replaces what getIntent() returns, so the following onResume reads the deep
        // link and notification extras from this intent rather than the original launch intent.
        this.setIntent(intent);
    }
    
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // Every result goes to all three consumers regardless of requestCode. The Facebook session
        // is skipped for Tango and Google Play billing on Amazon, while HyprMX always gets it.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("drasano", "onActivityResult");
        leaveBreadcrumb("onActivityResult start");
    	if( !_isTango )
        {
    	    // For facebook login
        	Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }
    	// For google play Iap result
        if( !isAmazon())
        {
        	IAPGooglePlay.getInstance().onActivityResult(requestCode, resultCode, data);    	
        }
        HyprMXHelper.processActivityResult(this, requestCode, resultCode, data, this);
        leaveBreadcrumb("onActivityResult end");
    }
	
	@Override
	public void onStart() {
        super.onStart();
        leaveBreadcrumb("onStart start");        
        if( !_isTango )
        {
        	// statusCallback is attached to the active session while the activity is started.
        	// onStop removes the same instance.
        	Session.getActiveSession().addCallback(statusCallback);
        }
        leaveBreadcrumb("onStart end");
        Chartboost.onStart(this);
        // Chartboost interstitial placements are cached in advance by class name, so a later
        // showInterstitial for one of these locations can find an ad already loaded.
        if ("me.tango.slotsmoneyrain.MoneyMainActivity".equals(getClass().getName())) 
        {
            Chartboost.cacheInterstitial("slotsmoneyrain_gameplay_ad");
            Chartboost.cacheInterstitial("slotsmoneyrain_bootup_ad");
        }
        else
        {
            Chartboost.cacheInterstitial("Time_Bonus_Collected");
            Chartboost.cacheInterstitial("Return_Lobby");
        }

	}
    
    @Override
    public void onStop() {
        super.onStop();
        leaveBreadcrumb("onStart start");
        if( !_isTango )
        {
    	    // Removes the callback added in onStart, so session changes while stopped do not reach
    	    // SessionStatusCallback.
    	    Session.getActiveSession().removeCallback(statusCallback);
        }
        leaveBreadcrumb("onStart end");
        
        // Starts NotifyService whenever the activity leaves the screen. This pairs with
        // doStopService in onResume.
        doStartService();
           
        Chartboost.onStop(this);
    }
    
    @Override
    protected void onDestroy() 
    {
        leaveBreadcrumb("android Java onDestroy");
            
        super.onDestroy();
        
        Chartboost.onDestroy(this);
     }
    
    @Override
	public void onBackPressed() {
        // HyprMX sees the back press first. The default back behaviour runs only when Chartboost
        // reports that it did not consume the press, for example by closing an interstitial.
        HyprMXHelper.handleOnBackPressed();
        
        // If an interstitial is on screen, close it. Otherwise continue as normal.
        if (!Chartboost.onBackPressed())
	        super.onBackPressed();
	   
	}
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	leaveBreadcrumb("onSaveInstanceState start");    	
        super.onSaveInstanceState(outState);
        if( !_isTango )
        {
	        Session session = Session.getActiveSession();
	        // The saved session is what lets onCreate call Session.restoreSession after the
	        // activity is recreated. Tango builds save nothing here.
	        Session.saveSession(session, outState);
        }
        leaveBreadcrumb("onSaveInstanceState end");
    }
    
    @Override
    public void onLowMemory() 
    {
        // Only records a breadcrumb before the default handling.
        leaveBreadcrumb("android Java low memory");

        super.onLowMemory(); 
    }

    /**
     * Returns the last created activity, typed as Object. It is null before the first onCreate.
     */
    public static Object getInstance() {
        return _instance;
    }
      
    // -----------------------------------------------------------------------------
    // ------------------------- generic method to show notification---------------------
    // -----------------------------------------------------------------------------

    @SuppressWarnings("deprecation")
	private BroadcastReceiver createBroadcastReceiver(String msgKey)
    {
        // Builds the receiver used on Amazon devices while the activity is in front. msgKey names
        // the extra that holds the message text. Every non-null broadcast cancels the app's
        // notification, whether or not it carries a message.
        final String sharedKey = msgKey;
        // Create a Broadcast Receiver that handles ADM messages
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() 
        {     

            @Override
            public void onReceive(Context context, Intent broadcastIntent) 
            {
                if (broadcastIntent != null) 
                {
                     // Extracts message from the broadcast.
                    String msg = broadcastIntent.getStringExtra(sharedKey);
                    
                    if (msg != null) 
                    {                        
                        // Logs msg to logcat.
                        Log.i("broadcastReceiver", msg);
                    }                 
                     
                    // Clears the broadcasted msg.
                	NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        	        mNotificationManager.cancel( context.getResources().getInteger(R.integer.sample_app_notification_id));
                }
            }
        };
        return broadcastReceiver;
    }
    
    //-----------------------------------------------------------------------------
    //-----------------------------Local notification------------------------------
    //-----------------------------------------------------------------------------
    
    private int notification_size = 0;
    /**
     * Intent last used for NotifyService. doStartService sets it, doStopService nulls it, and
     * doRestartService creates it when it is null.
     */
    private Intent notificationService;
        
    /**
     * Stores one scheduled message in the notification_array preferences. The in-memory counter is
     * incremented and the entry written at index counter minus 1: with the counter at 2, the call
     * writes notification_msg_2 and notification_time_2 and saves a count of 3. A timeInterval of
     * zero or less writes nothing.
     */
    private void setNotification(String msg,int timeInterval)
    {
        if( timeInterval <=0 )
        {
            Log.i( LOG_TAG,"timeInterval <= 0");
            return;
        }
        Log.i( LOG_TAG,"set notification here");
        Date date = new Date();                    
        
        notification_size ++;
        // MODE_MULTI_PROCESS makes the preferences file be reloaded when it is opened, so a reader
        // in another process sees these writes.
        SharedPreferences prefs = this.getSharedPreferences("notification_array", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();      
        
        editor.putInt("notification_size", notification_size);
        editor.putString("notification_msg_" + (notification_size - 1), msg);
        // Fire time is now plus timeInterval seconds in milliseconds, so 60 adds 60000. The 1000L
        // keeps the product a long, so intervals above about 2.1 million seconds cannot overflow
        // int.
        editor.putLong("notification_time_" + (notification_size - 1), date.getTime() + timeInterval*1000L);        
        // commit writes synchronously, so the entry is saved before the method returns.
        editor.commit();          
        
    }
    
    /**
     * Clears every stored entry including the count, resets the counter to 0, and cancels all
     * notifications this app has posted.
     */
    private void removeAllNotification()
    {
        Log.i( LOG_TAG,"remove notification here");
        
        notification_size = 0;
        SharedPreferences prefs = this.getSharedPreferences("notification_array", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();          
        editor.clear();
        editor.commit();
        
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);          
        nMgr.cancelAll();       
        
    }
    
    void doStartService() 
    {      
        
        leaveBreadcrumb("android Java doStartService");
        
        // A fresh Intent is made on each call and kept so doStopService can stop the same
        // component later.
        notificationService = new Intent( this  , NotifyService.class );
        this.startService(notificationService);        
    }
    
    /**
     * After doStopService notificationService is null, so a fresh Intent is made before the
     * service is stopped and started.
     */
    void doRestartService() 
    {     

        leaveBreadcrumb("android Java doRestartService");
         
        // After doStopService the field is null, which is the case this check handles.
        if (notificationService == null)
        {
            notificationService = new Intent( this  , NotifyService.class );
        }
        // Stopping and then starting makes NotifyService go through a new start.
        this.stopService(notificationService);
        this.startService(notificationService);
    }
    
    void doStopService() 
    {
        leaveBreadcrumb("android Java doStopService");
        
        // Both branches end with NotifyService stopped and notificationService null. When no
        // Intent is held, for example in a new instance that never started the service, a new
        // Intent for the same component is started and then stopped.
        if (notificationService != null)
        {
            this.stopService(notificationService);
            notificationService = null;
        }
        else 
        {
            // if notification exist, stop it
            notificationService = new Intent( this  , NotifyService.class );
            this.startService(notificationService);
            
            this.stopService(notificationService);
            notificationService = null;
        }
    }    
    
    //For Chartboost video
    private ChartboostDelegate CBdelegate = new ChartboostDelegate() {
        //Called after a rewarded video has been viewed completely and user is eligible for reward.
        @Override
        public void didCompleteRewardedVideo(final String location, int reward)
        {
            // A completed rewarded video is reported after a 2 second sleep on a new thread. The
            // calls are then queued on the GL thread, with the Chartboost frequency cap raised
            // before onFinish. An exception during the sleep skips both calls.
            new Thread() 
            {
                @Override
                public void run() 
                {
                    try 
                    {
                        sleep(2000);
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                            	Log.d(LOG_TAG, "ads: request offer Chartboost complete 2s");
                            	JavaAds2CppJni.increaseFeqCapChartboost();
                                JavaAds2CppJni.onFinish();
                            }
                        });
                    } 
                    catch (Exception e) 
                    {
                    }
                }
            }.start();
        }
        
        //Called after a rewarded video has been dismissed.
        @Override
        public void didCloseRewardedVideo(final String location)
        {
            // Native ad callbacks are queued on the cocos2d-x GL thread rather than called from
            // the SDK's thread. Closing a rewarded video is reported as onAbort.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() 
                {
                    JavaAds2CppJni.onAbort();
                }
            });
        }
        
        //Called when a rewarded video has been displayed on the screen.
        @Override
        public void didDisplayRewardedVideo(final String location){
            // Display of a rewarded video is reported to native code as onStarted.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() 
                {
                    JavaAds2CppJni.onStarted() ;
                }
            });   
        }

        //Called after a rewarded video has attempted to load from the Chartboost API
        //servers but failed.
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error){

            // A load failure is reported as onError, whatever the location or error type.
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() 
                {
                    JavaAds2CppJni.onError() ;
                }
            });
        }
    };
    
    //For AdColony video
    AdColonyV4VCListener listener = new AdColonyV4VCListener()
    {
        @Override
        public void onAdColonyV4VCReward(AdColonyV4VCReward reward)
        {
            // A successful reward follows the same 2 second delayed path as Chartboost, raising
            // the AdColony cap before onFinish. An unsuccessful reward reports onAbort at once on
            // the GL thread.
            if(reward.success())
            {
                new Thread() 
                {
                    @Override
                    public void run() 
                    {
                        try 
                        {
                            sleep(2000);
                            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                @Override
                                public void run() 
                                {
                                	JavaAds2CppJni.increaseFeqCapAdColony();
                                    JavaAds2CppJni.onFinish();
                                }
                            });
                        } 
                        catch (Exception e) 
                        {
                        }
                    }
                }.start();
                
            }
            else
            {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() 
                    {
                        JavaAds2CppJni.onAbort();
                    }
                });
            }
        }
    };    
    
    /**
     * Static wrappers over Crittercism, so code that has no activity reference can still leave
     * breadcrumbs and mark transactions.
     */
    public static void leaveBreadcrumb(String breadcrumb)
    {
        Crittercism.leaveBreadcrumb(breadcrumb);
    }
    
    public static void beginTransaction(String transaction_name)
    {
        Log.i( LOG_TAG,"Transaction: beginTransaction");
        Crittercism.beginTransaction(transaction_name);
    }
    
    public static void endTransaction(String transaction_name)
    {
        Log.i( LOG_TAG,"Transaction: endTransaction");
        Crittercism.endTransaction(transaction_name);
    }
    
    public static void failTransaction(String transaction_name)
    {
        Log.i( LOG_TAG,"Transaction: failTransaction");
        Crittercism.failTransaction(transaction_name);
    }
    
    public void increaseTransactionValude(String transaction_name,long price)
    {   
        Log.i( LOG_TAG,"Transaction: increaseTransactionValude");
        // Adds price to the transaction's current value and casts the sum to int. For example, a
        // stored 500 plus a price of 199 stores 699.
        int valueInCents = Crittercism.getTransactionValue(transaction_name);

        valueInCents = (int) ( valueInCents + price );

        Crittercism.setTransactionValue(transaction_name, valueInCents);
    }


    /**
     * Product ids set by resetProductArray and read later on the UI thread by requestProducts.
     * Without a prior reset, null is passed to the store.
     */
    ArrayList<String> _productList;
     
    private void resetProductArray( ArrayList<String> productList)
    {
        leaveBreadcrumb("android Java resetProductArray");
         
        _productList = productList;
    }
     
    private void requestProducts()
    {
        leaveBreadcrumb("android Java requestProducts");
        
        // Run the store calls on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                if( isAmazon())
                {
	                try
	                {
	                    IAPAmazon iap = IAPAmazon.getInstance();
	                    iap.getProductList(_productList);
	                }
	                catch (Exception e)
	                {
	                    leaveBreadcrumb("android Java requestProducts exception");
	                }
                }
                else
                {
	                try
	                {
	                	IAPGooglePlay iap = IAPGooglePlay.getInstance();
	                    iap.getProductList(_productList);
	                }
	                catch (Exception e)
	                {
	                    leaveBreadcrumb("android Java requestProducts exception");
	                }	                
                }
            }
        });
    }
    
    private void doBuyProduct( final String sku)
    {


        leaveBreadcrumb("android Java doBuyProduct");
        
        // Run the store calls on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                if( isAmazon())
                {
	                try
	                {
	                    IAPAmazon iap = IAPAmazon.getInstance();
	                    iap.doBuyProduct(sku);
	                }
	                catch (Exception e)
	                {	                    
	                    leaveBreadcrumb("Amazon Java doBuyProduct exception");
	                }
                }
                else
                {
                	try
        	        {
                		IAPGooglePlay iap = IAPGooglePlay.getInstance();
        	            iap.doBuyProduct(sku);
        	        }
                	catch (Exception e)
                	{	                    
                		leaveBreadcrumb("android Java doBuyProduct exception");
                	}              	
                }
            }
        });
    }  
    
    private boolean isAmazon()
    {
        // Compares Build.MANUFACTURER with the manufacturer string configured in native code,
        // using an exact, case-sensitive match. The result picks the billing, push,
        // crash-reporting and ad keys throughout this class.
        return getDeviceManufacturer().equals( JavaAppUtils2CppJni.getKConfigDeviceManufacturerAmazon());
    }
    
    private void backKey() 
    {
        // Builds a confirmation dialog that cannot be cancelled. Yes moves the whole task to the
        // background instead of finishing the activity, and No just closes the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                new AlertDialog.Builder(VegasroyaleMainActivity.this)
                .setMessage( getString(R.string.exit_game_confirmation))
                .setCancelable(false)
                .setPositiveButton( getString(R.string.text_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        leaveBreadcrumb("backkey: YES key pressed");
                        moveTaskToBack(true);
                    }
                })
                .setNegativeButton( getString(R.string.text_no), null)
                .show();
            }
        });
    } 
    
    //-----------------------------------------------------------------------------
    //-----------------------------URL Scheme---------------------------------------
    //-----------------------------------------------------------------------------    
    
    private void getURLScheme()
    {
        // Reads promo links whose host is promo_code. A missing data URI or host throws an
        // exception that is caught and only recorded as a breadcrumb. On first launch the query
        // stays in _redemptionQuery without being sent; otherwise doRemptionCheck sends it
        // immediately. _firstLaunch is cleared on every path.
        try
        {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            uri.getScheme();
             
            if( uri.getHost().equals("promo_code"))
            {
                if( _lastRedemptionQuery != null && _lastRedemptionQuery.equals(uri.getQuery()))
                {
                    _redemptionQuery = null;
                }
                else
                {
                    _redemptionQuery = uri.getQuery();
                    if( !_firstLaunch )
                    {
                        doRemptionCheck();
                    }
                }
            }
        }
        catch (Exception e)
        {
            leaveBreadcrumb("android Java scheme error:"+e.toString());
        } 
        
        _firstLaunch = false;
    }
     
    private void doRemptionCheck()
    {
        // Hands the pending query to native code on the GL thread. The query is read and cleared
        // inside the queued Runnable, so it stays pending until the GL thread runs it.
        // _lastRedemptionQuery then blocks a repeat of the same query.
        if( _redemptionQuery != null )
        {
            Log.i( LOG_TAG,"have redemption code : "+_redemptionQuery);
            leaveBreadcrumb("android Java redemption code : "+_redemptionQuery);
             
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run()
                {
                    JavaAppUtils2CppJni.setPromoCodeQuery(_redemptionQuery);
                     
                    _lastRedemptionQuery = _redemptionQuery;
                    _redemptionQuery = null;
                }
            });
        }
    }    
    
    //-----------------------------------------------------------------------------
    //-----------------------------Ads-----------------------------------------
    //-----------------------------------------------------------------------------
    
    private String _AdsColonyZoneID = "";
    /**
     * Set only for the four class names listed in doAdsStart, and only when its id parsed and load
     * was called; otherwise null. requestDisplayOffersApplovin prefers it over AppLovin when it is
     * non-null.
     */
    private GNInterstitial Mediinterstitial;
    
    /**
     * Each network is set up inside its own try block, so one failing SDK does not stop the
     * others. Ids come from native config, and a null or empty id skips Unity, HyprMX and
     * AdColony.
     */
    private void doAdsStart( Bundle savedInstanceState)
    {          

        {        
            // get advertising id
            new Thread() 
            {                
                @Override
                public void run() 
                {
                    // get advertising id
                    try {
                       // The advertising-id lookup runs on its own thread. If one of the checked
                       // exceptions is caught, adInfo stays null, getId throws, the outer catch
                       // swallows it, and _AdvertisingID stays null.
                       AdvertisingIdClient.Info adInfo = null;
                       try {
                           Log.i(LOG_TAG,"ads: start get adid ") ;
                           Context ctx = getApplicationContext();
                           adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
                       } catch (IOException e) {
                           // Unrecoverable error connecting to Google Play services (e.g.,
                           // the old version of the service doesn't support getting AdvertisingId).
                       } catch (GooglePlayServicesRepairableException e) {
                           // Encountered a recoverable error connecting to Google Play services.
                       } catch (GooglePlayServicesNotAvailableException e) {
                           // Google Play services is not available entirely.
                       }
                       final String adid = adInfo.getId();
                       _AdvertisingID = adid;
                       final boolean isLAT = adInfo.isLimitAdTrackingEnabled();
                       Log.i(LOG_TAG,"ads: get ad id: "+adid+"Ad tracking permission:" + Boolean.toString(isLAT)) ;
                    }
                    catch (Exception e) {
                    }

                }
            }.start();
        }
        
        try 
        {            
            Log.v(LOG_TAG , "ads: start Unity");
            
            String UnityID = JavaAds2CppJni.getKConfigUnityAndroidID();
            
            if( UnityID != null && !UnityID.isEmpty())
            {
                // Only onShow and onVideoCompleted reach native code, as onStarted and onFinish.
                // The other callbacks are empty.
                IUnityAdsListener unityAdsListener = new IUnityAdsListener() 
                {
                    @Override 
                    public void onHide() {}
                    @Override 
                    public void onShow() 
                    {
                        JavaAds2CppJni.onStarted();
                    }
                    @Override 
                    public void onVideoStarted() {}
                    @Override 
                    public void onVideoCompleted(String itemKey, boolean skipped) 
                    {
                        Log.i( LOG_TAG,"ads: Unity complete ");
                        JavaAds2CppJni.onFinish();
                    }
                    @Override 
                    public void onFetchCompleted() {}
                    @Override 
                    public void onFetchFailed() {}
                };
            
                UnityAds.init(this, UnityID, unityAdsListener);
            }
        }
        catch (RuntimeException  e) 
        {
            Log.w(LOG_TAG, "ads: Unity " + e.getLocalizedMessage() );
        }   
        
        try
        {
            Log.v(LOG_TAG , "ads: start hyprMX" );
            
            String HyprMXPropID = JavaAds2CppJni.getKConfigHyprMXAndroidPropID();
            String HyprMXDistID = JavaAds2CppJni.getKConfigHyprMXAndroidDistID();
            
            if( HyprMXPropID != null && !HyprMXPropID.isEmpty())
            {                
                // The helper is created with the device id as user id, pending rewards are
                // delivered, and an initial preparation sets _MXisAdReady, which the first
                // requestOffersHyprMX call returns.
                HyprMXHelper.getInstance(this, HyprMXDistID, HyprMXPropID, getUDID());    
                
                HyprMXHelper.getInstance().deliverPendingRewards(this);
                HyprMXHelper.handleOnCreate(this, savedInstanceState);
                
                _presentation = new HyprMXPresentation();        
                
                _presentation.prepare(new OfferHolder.OnOffersAvailableResponseReceivedListener(){

                    @Override
                    public void onError(int errorCode) 
                    {                         
                        _MXisAdReady = false;
                         
                        Log.v(LOG_TAG , "ads: request offer HyprMX on error:" + errorCode);
                        
                    }
                    @Override
                    public void onNoOffersAvailable(OffersAvailableResponse response) 
                    {   
                        _MXisAdReady = false;
                                 
                        Log.v(LOG_TAG , "ads: request offer HyprMX no Offers availabl");
                        
                    }

                    @Override
                    public void onOffersAvailable(OffersAvailableResponse response) 
                    {   
                        _MXisAdReady = true;
                         
                        Log.v(LOG_TAG , "ads: request offer HyprMX Offers availabl");
                        
                    }
                });
                
            }
        }
        catch (RuntimeException  e) 
        {
            Log.w(LOG_TAG, "ads: hyprMX ini fail:  " + e.getLocalizedMessage() );
        }         
        
        try
        {
            
            String AdsColonyAppID;
            String AdsColonyZoneID;
            
            if( isAmazon())
            {
                AdsColonyAppID = JavaAds2CppJni.getKConfigAdColonyAmazonAppID();
                AdsColonyZoneID = JavaAds2CppJni.getKConfigAdColonyAmazonZoneID();
            }
            else
            {
                AdsColonyAppID = JavaAds2CppJni.getKConfigAdColonyAndroidAppID();
                AdsColonyZoneID = JavaAds2CppJni.getKConfigAdColonyAndroidZoneID();
            }
            
            // The zone id is stored even when the app id is empty, so requestOffersAdColony always
            // builds its ad from the configured zone.
            _AdsColonyZoneID = AdsColonyZoneID;
             
            if( AdsColonyAppID != null && !AdsColonyAppID.isEmpty())
            {
                AdColony.configure(this, "AdColony", AdsColonyAppID, AdsColonyZoneID);
                 
                AdColony.addV4VCListener(listener);
            } 
            
        }
        catch( Exception e)
        {
            Log.w(LOG_TAG, "ads: AdsColony " + e.getLocalizedMessage() );
        }           
        
        try
        {
        	String chartboostAppID;
        	String chartboostAppSign;
        	
        	if( isAmazon())
            {
                chartboostAppID = JavaAds2CppJni.getKConfigChartboostAmazonAppID();
                chartboostAppSign = JavaAds2CppJni.getKConfigChartboostAmazonAppSign();
            }
            else
            {
                chartboostAppID = JavaAds2CppJni.getKConfigChartboostAndroidAppID();
                chartboostAppSign = JavaAds2CppJni.getKConfigChartboostAndroidAppSign();
            }
        	
	        // The delegate is set before onCreate and before the first Default rewarded-video
	        // cache, so reward and failure callbacks reach CBdelegate.
	        Chartboost.startWithAppId(this, chartboostAppID,chartboostAppSign);        	
	        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
	        Chartboost.setDelegate(CBdelegate);
	        Chartboost.onCreate(this);
	        Chartboost.cacheRewardedVideo( "Default");
        }
        catch( Exception e)
        {
            Log.w(LOG_TAG, "ads: Chartboost " + e.getLocalizedMessage() );
        } 
        
        try
        {            
            AppLovinSdk.initializeSdk( VegasroyaleMainActivity.this );

            // The video ad is preloaded now so requestOffersApplovin can find it ready. The
            // display ad only gets a logging listener.
            applovinVideoAd = AppLovinIncentivizedInterstitial.create( AppLovinSdk.getInstance( VegasroyaleMainActivity.this ) );
            applovinVideoAd.preload( new AppLovinAdLoadListener()
            {
                @Override
                public void adReceived( final AppLovinAd ad )
                {
                    Log.i(LOG_TAG,  "ads: video adReceived");
                }

                @Override
                public void failedToReceiveAd( final int errorCode )
                {
                    Log.i(LOG_TAG, "ads: video failedToReceiveAd" );
                }
            } );
           
            applovinDisplayAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( VegasroyaleMainActivity.this ), VegasroyaleMainActivity.this );
            applovinDisplayAd.setAdDisplayListener( new AppLovinAdDisplayListener()
            {
                @Override
                public void adDisplayed( AppLovinAd ad )
                {
                    Log.i(LOG_TAG,  "ads: display ad was displayed" );
                }

                @Override
                public void adHidden( final AppLovinAd ad )
                {
                    Log.i(LOG_TAG,  "ads: display ads was hidden" );
                }
            } );
          
        }
        catch( Exception e)
        {
            Log.w(LOG_TAG, "ads: Applovin " + e.getLocalizedMessage() );
        } 
        
        // The GNInterstitial is set up only for these four class names. Integer.valueOf throws
        // NumberFormatException for a non-numeric id, and the catch then leaves Mediinterstitial
        // null.
        if( getClass().getName().equals("com.drasano.jpgolden.JPGoldenMainActivity") ||
                getClass().getName().equals("com.drasano.jppandora.JPPandoraMainActivity") ||
                getClass().getName().equals("com.drasano.jpfanta.JPFantaMainActivity") ||
                getClass().getName().equals("hk.icompany.goldenslots.GoldenSlotsMainActivity"))
        {
            //nendads initialize
            try
            {
                String NendAppID = JavaAds2CppJni.getKConfigNendAndroidAppID();
                Mediinterstitial = new GNInterstitial(this,Integer.valueOf(NendAppID) );
                Mediinterstitial.load(this);
                Log.i( LOG_TAG, "ads: nendads: initial finish");
            }
            catch( Exception e)
            {
                Mediinterstitial = null;
                Log.i( LOG_TAG, "ads: nendads " + e.getLocalizedMessage() );
            }
        }
        else
        {
            Mediinterstitial = null;
        }
        
        try
        {  
            String AdmobID = JavaAds2CppJni.getKConfigAdmobUnitID();
            String AdmobIAPID = JavaAds2CppJni.getKConfigAdmobIAPUnitID();
            
	        // Two AdMob interstitials are kept, one plain and one for in-app purchases. Each
	        // listener sets its ready flag on load; on close it clears the flag and requests a new
	        // ad, so one is loading or loaded for the next show.
	        mAdmobInterstitial = new InterstitialAd(this);
	        mAdmobInterstitial.setAdUnitId(AdmobID);
	        requestNewInterstitial();
	        mAdmobInterstitial.setAdListener(new AdListener() {
		        @Override
	            public void onAdClosed()
	            {
		            Log.i(LOG_TAG,  "ads: admob ad closed ");
	                _AdmobReady = false;
	                requestNewInterstitial();
	            }
		        
		        @Override
	            public void onAdLoaded()
	            {
		        	Log.i(LOG_TAG,  "ads: admob load successfully ");
	                _AdmobReady = true;
	            }
	        });
	        
	        mAdmobIAPInterstitial = new InterstitialAd(this);
            // Passing this as purchase listener routes purchases made from the IAP interstitial to
            // isValidPurchase and onInAppPurchaseFinished.
            mAdmobIAPInterstitial.setPlayStorePurchaseParams( this, null);
            
            mAdmobIAPInterstitial.setAdUnitId(AdmobIAPID);
            requestNewIAPInterstitial();
            mAdmobIAPInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed()
                {
                    Log.i(LOG_TAG,  "ads: admobIAP ad closed ");
                    _AdmobIAPReady = false;
                    requestNewIAPInterstitial();
                }
                
                @Override
                public void onAdLoaded()
                {
                    Log.i(LOG_TAG,  "ads: admobIAP load successfully ");
                    _AdmobIAPReady = true;
                }
            });
        }
        catch( Exception e)
        {
            Log.w(LOG_TAG, "ads: Admob " + e.getLocalizedMessage() );
        }     
    }
    
    /**
     * Loads a new interstitial with a default request. _AdmobReady becomes true only when the
     * listener's onAdLoaded fires.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
        .build();
            
        Log.i( LOG_TAG,"ads: admob ad inied , now load an ad "+mAdmobInterstitial.getAdUnitId());
          
        mAdmobInterstitial.loadAd(adRequest);
    }
    
    /**
     * Same as requestNewInterstitial, for the IAP interstitial and its _AdmobIAPReady flag.
     */
    private void requestNewIAPInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
        .build();
            
        Log.i( LOG_TAG,"ads: admobIAP ad inied , now load an ad "+mAdmobIAPInterstitial.getAdUnitId());
          
        mAdmobIAPInterstitial.loadAd(adRequest);
    }   
    
    @Override
    public boolean isValidPurchase(String sku) {
        // Accepts every sku, so no purchase from the IAP interstitial is refused here.
        return true;
    }

    @Override
    public void onInAppPurchaseFinished(final InAppPurchaseResult result) {
        Log.i("Iap-Ad", "onInAppPurchaseFinished Start");
        // Run the store calls on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                if( isAmazon())
                {
                    try
                    {
                        IAPAmazon iap = IAPAmazon.getInstance();
                        iap.adPurchaseFinished(result);
                    }
                    catch (Exception e)
                    {                       
                        leaveBreadcrumb("Amazon Java doBuyProduct exception");
                    }
                }
                else
                {
                    try
                    {
                        IAPGooglePlay iap = IAPGooglePlay.getInstance();
                        iap.adPurchaseFinished(result);
                    }
                    catch (Exception e)
                    {                       
                        leaveBreadcrumb("android Java doBuyProduct exception");
                    }                   
                }
            }
        });
      
        Log.i( "Iap-Ad", "onInAppPurchaseFinished End");
    }
    
    private void doAdsResume()
    {
    }
    
    private void doAdsPause()
    {
    }
    
    /**
     * Readiness is sampled on the calling thread and returned, while show or preload runs later on
     * the UI thread. A fully watched video raises the AppLovin cap and then finishes; partial
     * viewing, a declined ad and a rejected reward report abort. Hiding the ad preloads the next
     * one, and when nothing is ready a preload starts for a later call.
     */
    private boolean requestOffersApplovin()
    {
        Log.d(LOG_TAG , "ads: request offer applovin");

        final boolean isAdReady = applovinVideoAd.isAdReadyToDisplay();
        Log.i( LOG_TAG ,"ads: isAdReady: " + isAdReady );
        
       try
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if( isAdReady)
                    {
                         
                        //Rewarded videos are handled through the AppLovinAdRewardListener.
                        Log.i( LOG_TAG ,"ads: show Applovin video ads");
                        
                        applovinVideoAd.show( VegasroyaleMainActivity.this, new AppLovinAdRewardListener()
                        {
                            @Override public void userRewardVerified(final AppLovinAd ad, final Map response) {}
                            @Override public void userOverQuota(final AppLovinAd ad, final Map response)  {}
                            @Override public void userRewardRejected(final AppLovinAd ad, final Map response)  {
                                JavaAds2CppJni.onAbort() ;
                            }
                            @Override public void userDeclinedToViewAd(final AppLovinAd ad)  {
                                JavaAds2CppJni.onAbort() ;
                            }
                            @Override public void validationRequestFailed(final AppLovinAd ad, final int errorCode)  {}
                        }, new AppLovinAdVideoPlaybackListener()
                        {
                            @Override public void videoPlaybackBegan(final AppLovinAd ad)
                            {
                                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                    @Override
                                    public void run() 
                                    {
                                        JavaAds2CppJni.onStarted();
                                    }
                                });
                            }
                            @Override public void videoPlaybackEnded(final AppLovinAd ad, final double percentViewed, final boolean fullyWatched)
                            {
                                if(fullyWatched)
                                {    
                                    
                                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                        @Override
                                        public void run() 
                                        {
                                        	JavaAds2CppJni.increaseFeqCapApplovin();
                                            JavaAds2CppJni.onFinish();
                                        }
                                    });
                                    
                                }    
                                else
                                {
                                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                        @Override
                                        public void run() 
                                        {
                                              JavaAds2CppJni.onAbort();
                                        }
                                    }); 

                                }
                            }
                        }, new AppLovinAdDisplayListener() 
                        {
                            @Override public void adDisplayed(final AppLovinAd ad) {}
                            @Override public void adHidden(final AppLovinAd ad) {
                                applovinVideoAd.preload( new AppLovinAdLoadListener()
                                {
                                    @Override
                                    public void adReceived( final AppLovinAd ad )
                                    {
                                        Log.i(LOG_TAG,  "ads: applovin hidden , video adReceived");
                                    }

                                    @Override
                                    public void failedToReceiveAd( final int errorCode )
                                    {
                                        Log.i(LOG_TAG, "ads: applovin hidden, video failedToReceiveAd" );
                                    }
                                } );                                
                            }
                        });
                    }                                              
                    else
                    {
                        Log.i( LOG_TAG ,"ads: no Applovin video ads");

                        applovinVideoAd.preload( new AppLovinAdLoadListener()
                        {
                            @Override
                            public void adReceived( final AppLovinAd ad )
                            {
                                Log.i(LOG_TAG,  "ads: video adReceived");
                            }

                            @Override
                            public void failedToReceiveAd( final int errorCode )
                            {
                                Log.i(LOG_TAG, "ads: video failedToReceiveAd" );
                            }
                        } );
                    }
                }
            });            
        }
        catch( Exception e)
        {
            Log.e(LOG_TAG , "ads: request offer error:" + e.toString() );
        }
        
        return isAdReady;
    }  
    
    private boolean requestOffersChartboost() 
    {
        Log.d(LOG_TAG, "ads: request offer chartboost video" );
         
        // Returns whether a Default rewarded video was cached when the method was called. The
        // UI-thread Runnable always asks for a new cache and shows only when the sampled value was
        // true.
        final boolean isAdReady = Chartboost.hasRewardedVideo("Default");                 
        
        try
        {
            runOnUiThread(new Runnable() 
            {
                @Override
                public void run() 
                {                    
                    Chartboost.cacheRewardedVideo("Default");                    
                    
                    if( isAdReady)
                    {    
                        Log.i( LOG_TAG ,"ads: show chartboost video ads");
                        Chartboost.showRewardedVideo( "Default");
                    }
                    else
                    {
                        Log.i( LOG_TAG ,"ads: no chartboost video ads");
                    }
                }
            });            
        }
        catch( Exception e)
        {
            Log.e(LOG_TAG , "ads: request offer error:" + e.toString() );
        }
        
        return isAdReady;
    }  
    
    private boolean requestOffersVungle() 
    {
        // Always returns false and shows nothing.
        boolean isAdReady = false;
        
        return isAdReady;
    }  
    
    private boolean requestOffersUnity() {
    Log.d(LOG_TAG , "ads: request offer unity" );
         
        // With no Unity id configured, it returns false and shows nothing. Otherwise the rewarded
        // zone is selected before both canShow checks, and the result of those checks is returned
        // while show runs later on the UI thread.
        boolean isAdReady = false;
        
        final String UnityID = JavaAds2CppJni.getKConfigUnityAndroidID();
            
        if( UnityID != null && !UnityID.isEmpty())
        {
            UnityAds.setZone( "rewardedVideoZone" );
            
            if (UnityAds.canShow() && UnityAds.canShowAds())
            {
                isAdReady = true;
            }
            final boolean adReady = isAdReady;
            
            try
            {
                runOnUiThread(new Runnable() 
                {
                    @Override
                    public void run() 
                    {                    
                        if( adReady)
                        {
                            Log.i( LOG_TAG ,"ads: show Unity video ads");
                            UnityAds.show(); 
                        }
                        else
                        {
                            Log.i( LOG_TAG ,"ads: no Unity video ads");  
                        }
                    }
                });            
            }
            catch( Exception e)
            {
                Log.e(LOG_TAG , "ads: request offer error:" + e.toString() );
            } 
        }
        else
        {
            Log.i( LOG_TAG, "Video Ads: unity no id,return false " );
        }
        return isAdReady;
    }  
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
         
        // Returns true without adding any menu items; it only logs.
        Log.d(LOG_TAG , "ads: request offer HyprMX onCreateOptionsMenu");
        
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    
    
    @Override
    public void onNoContentAvailable() {
        // With no content, the flag is cleared so the next requestOffersHyprMX call returns false.
        _MXisAdReady = false;
        Log.d(LOG_TAG , "ads: request offer HyprMX no content");
    }
    
    @Override
    public void onOfferCancelled(Offer offer) {
        // A cancelled offer is reported to native code as onAbort, called directly in this
        // callback.
        Log.d(LOG_TAG , "ads: request offer HyprMX cancel");
        JavaAds2CppJni.onAbort();
    }
    
    @Override
    public void onUserOptedOut() {
        Log.d(LOG_TAG , "ads: request offer HyprMX OptedOut");
    }
    
    @Override
    public void onOfferCompleted(Offer offer) {
        // A completed offer follows the same 2 second delayed path as the other networks, raising
        // the HyprMX cap before onFinish on the GL thread.
        new Thread() 
        {
            @Override
            public void run() 
            {
                try 
                {
                    sleep(2000);
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                        @Override
                        public void run() 
                        {
                        	Log.d(LOG_TAG, "ads: request offer HyprMX complete 2s");
                        	JavaAds2CppJni.increaseFeqCapHyprMX();
                            JavaAds2CppJni.onFinish();
                        }
                    });
                } 
                catch (Exception e) 
                {
                }
            }
        }.start();
    }
    
    private boolean requestOffersHyprMX()
    {
    	
        // Returns _MXisAdReady as it stood before this call, because the new preparation runs
        // later on the UI thread. When offers arrive, the presentation is shown only if the flag
        // was already true; otherwise the flag is just set, so the next call returns true. If the
        // flag was true and preparation now fails or finds nothing, native code gets onAbort.
        Log.d(LOG_TAG , "ads: request offer HyprMX" );

                
        try
        {
            runOnUiThread(new Runnable() 
            {
                @Override
                public void run() 
                {
                    _presentation = new HyprMXPresentation();
                    _presentation.prepare(new OfferHolder.OnOffersAvailableResponseReceivedListener(){

                        @Override
                        public void onError(int errorCode)
                        {
                            if(_MXisAdReady)
                            {
                                JavaAds2CppJni.onAbort();
                            }
                            _MXisAdReady = false;
                             
                            Log.d(LOG_TAG , "ads: request offer HyprMX on error:" + errorCode);
                            
                        }
                        @Override
                        public void onNoOffersAvailable(OffersAvailableResponse response)
                        {   
                            if(_MXisAdReady)
                            {
                                JavaAds2CppJni.onAbort();
                            }     
                            _MXisAdReady = false;
                                     
                            Log.d(LOG_TAG , "ads: request offer HyprMX no Offers availabl");
                            
                        }

                        @Override
                        public void onOffersAvailable(OffersAvailableResponse response)
                        {   
                            if(_MXisAdReady)
                            {
                                _presentation.show( VegasroyaleMainActivity.this );
                            }

                            _MXisAdReady = true;
                                     
                            Log.d(LOG_TAG , "ads: request offer HyprMX Offers availabl");
                            
                        }
                    });           
                }
            });            
        }
        catch( Exception e)
        {
            Log.e(LOG_TAG , "ads: request offer error:" + e.toString() );
        } 
        
        Log.d(LOG_TAG , "HyprMX return value: " + _MXisAdReady );
        
        return _MXisAdReady;
    }  
    
    
    private boolean requestOffersAdColony()
    {
        Log.d(LOG_TAG , "ads: request offer AdColony");
         
        // Readiness is checked on one V4VC ad for the configured zone, and a second new ad for the
        // same zone is shown on the UI thread. Rewards arrive through the listener registered in
        // doAdsStart.
        final AdColonyV4VCAd ad = new AdColonyV4VCAd(_AdsColonyZoneID);
        
        final boolean isAdReady = ad.isReady();
         
        try
        {
            runOnUiThread(new Runnable() 
            {
                @Override
                public void run() 
                {
                    if( isAdReady )
                    {
                        AdColonyV4VCAd ad = new AdColonyV4VCAd( _AdsColonyZoneID );
                         
                        Log.i( LOG_TAG ,"AdColony: show display ads");
                        ad.show();
                    }
                    else
                    {
                        Log.i( LOG_TAG ,"AdColony: no display ads");                          
                    }
                }
            });            
        }
        catch( Exception e)
        {
            Log.e(LOG_TAG, "ads: request offer error:" + e.toString() );
        }
        
        return isAdReady;
    }
    
    private boolean requestDisplayOffersApplovin()
    {
        // When the GNInterstitial exists, the result is whatever its show returns, and AppLovin is
        // not tried. Otherwise the result is AppLovin's readiness, sampled before the show is
        // posted to the UI thread.
        boolean displayed = false;
        if( Mediinterstitial != null )
        {
            try{
                Log.i( LOG_TAG, "ads: nendads: display offer");
                
                displayed = Mediinterstitial.show(this);

                if( displayed)
                {
                    Log.i( LOG_TAG, "ads: nendads: display success");
                }
                else
                {
                    Log.i( LOG_TAG, "ads: nendads: display fail");
                }
            }
            catch( Exception e)
            {
                Log.e(LOG_TAG , "ads: nendads request display offer error:" + e.toString() );
            } 
        }
        else
        {
        
            Log.d(LOG_TAG , "ads: request display offer");
             
            final boolean isAdReady = applovinDisplayAd.isAdReadyToDisplay();
             
            try
            {
                runOnUiThread(new Runnable() 
                {
                    @Override
                    public void run() 
                    {                    
                        if( isAdReady)
                        {
                            applovinDisplayAd.show();
                             
                            Log.i( LOG_TAG ,"ads: show display ads");
                        }
                        else
                        {
                            Log.i( LOG_TAG ,"ads: no display ads");
                        }
                    }
                });            
            }
            catch( Exception e)
            {
                Log.e(LOG_TAG , "ads: request display offer error:" + e.toString() );
            } 
             
            displayed = isAdReady;
        }
        return displayed;
    }
    
    private boolean requestDisplayOffersChartboost(String location) 
    {
    
        Log.d(LOG_TAG , "ads: request display offer Chartboost");
         
        // A null or empty location falls back to "Default". For example, "" becomes "Default" and
        // "Return_Lobby" is kept.
        final String loc = (location == null || "".equals(location))? "Default" : location ;
        
        final boolean isAdReady = Chartboost.hasInterstitial(loc);                 
        
        try
        {
            runOnUiThread(new Runnable() 
            {
                @Override
                public void run() 
                {                    
                    if( isAdReady)
                    {    
                        Chartboost.showInterstitial(loc);
                        Log.i( LOG_TAG ,"ads: show display ads chartboost");
                    }
                    else
                    {
                        // When no ad is cached, a cache request starts so a later call for the
                        // same location can show one. This call returns false.
                        Chartboost.cacheInterstitial(loc);
                        Log.i( LOG_TAG ,"ads: no ads, cache display ads chartboost");
                    }
                }
            });            
        }
        catch( Exception e)
        {
            Log.e(LOG_TAG , "ads: request display offer error:" + e.toString() );
        }
        
        return isAdReady;
    }
     
    private boolean requestDisplayOffersAdmob()
    {
        Log.d(LOG_TAG , "ads: request display offer Admob");
         
        // Returns the flag as read on the calling thread. The queued Runnable reads it again
        // before showing, and the onAdClosed listener clears it and loads the next ad.
        try
        {
            runOnUiThread(new Runnable() 
            {
                @Override
                public void run() 
                {
                    if( _AdmobReady )
                    {
                        Log.i( LOG_TAG ,"ads: admob loaded, show now!");
                        
                        mAdmobInterstitial.show();                        
                    }
                }
            });
        }
        catch( Exception e)
        {
            Log.e(LOG_TAG , "ads: admob error" + e.toString() );
        }
        
        return _AdmobReady;
    }
    
    private boolean requestDisplayOffersAdmobIAP()
    {
        Log.d(LOG_TAG , "ads: request display offer AdmobIAP");
         
        // Same pattern as requestDisplayOffersAdmob, using the IAP interstitial and its own flag.
        try
        {
            runOnUiThread(new Runnable() 
            {
                @Override
                public void run() 
                {
                    if( _AdmobIAPReady )
                    {
                        Log.i( LOG_TAG ,"ads: admobIAP loaded, show now!");
                        
                        mAdmobIAPInterstitial.show();                        
                    }
                }
            });
        }
        catch( Exception e)
        {
            Log.e(LOG_TAG , "ads: admobIAP error" + e.toString() );
        }
        
        return _AdmobIAPReady;
    }
    
    //-----------------------------------------------------------------------------
    //-----------------------------UI Alert View (dialog)-------------------------------------
    //-----------------------------------------------------------------------------

    private void showAlertView(final String title, final String message, 
            final String cancelButtonText, final String otherButtonText, final String link)
    {
        // The dialog cannot be dismissed with back or an outside touch, and clicks reach native
        // code on the GL thread. With an empty link, the two buttons call doLeftButton and
        // doRightButton. With a link, the left button does nothing further and the right button
        // opens the link through gotoURL.
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                new AlertDialog.Builder( VegasroyaleMainActivity.this )
                .setTitle( title )
                .setMessage( message)
                .setCancelable(false)
                .setPositiveButton(  cancelButtonText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d(LOG_TAG , "left button");
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run()
                            {
                                if( "".equals(link) )
                                {
                                    JavaAlertView2CppJni.doLeftButton();   
                                }
                            } 
                        }); 
                    }
                })
                .setNegativeButton( otherButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d(LOG_TAG , "right button");
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run()
                            {
                             
                                    if( "".equals(link) )
                                    {
                                        JavaAlertView2CppJni.doRightButton();   
                                    }
                                    else
                                    {
                                        gotoURL( link );
                                    }
                            }
                        });
                    }
                })
                .show();
            }
        });
    }
    
    private void showOneButtonAlertView(final String title, final String message, 
            final String okButtonText)
    {
        // The single button only closes the dialog and logs; nothing is sent to native code.
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                new AlertDialog.Builder( VegasroyaleMainActivity.this )
                .setTitle( title )
                .setMessage( message )
                .setCancelable(false)
                .setPositiveButton(  okButtonText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Log.d(LOG_TAG , "ok button"); 
                    }
                })
                .show();
            }
        });
    }
    
    private void copyToClipboard( final String copyString)
    {
        // The copied string is used as both the clip label and the clip text. Failures are only
        // logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                try
                {
                    //ClipboardManager requires API Level 11
                    ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText( copyString, copyString);
                    clipboard.setPrimaryClip(clip);
                }
                catch (Exception e)
                {
                    Log.e( LOG_TAG, "copyToClipboard: error:" + e.toString() );
                }
            }
        });
    }
    
    //-----------------------------------------------------------------------------
    //-----------------------------Facebook-------------------------------------
    //-----------------------------------------------------------------------------

    private String                        fbID            = null;
    private String                        fbUserName        = null;
    private String                        fbFirstName     = null;
    private String                        fbLastName      = null;
    /**
     * A single shared callback instance, so onStart's addCallback and onStop's removeCallback act
     * on the same object.
     */
    private Session.StatusCallback        statusCallback  = new SessionStatusCallback();
    private AppEventsLogger                fbEventLogger    = null;

    /**
     * Reacts to every session state change. After a failed login, a new session built with the
     * facebook_app_id resource becomes active so a later login starts from scratch. On OPENED or
     * CLOSED, native code gets fbLoginLoading, then a /me request fills the fb* fields and sends
     * the access token through fbLoginCompleted.
     */
    private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(final Session session, SessionState state, Exception exception) 
        {
            leaveBreadcrumb("SessionStatusCallback.call - start");
            
            if( state == SessionState.CLOSED_LOGIN_FAILED ){
                Session activeSession = new Session.Builder(VegasroyaleMainActivity.this).setApplicationId(getString(R.string.facebook_app_id)).build();
                Session.setActiveSession(activeSession);
            }
            
            if (state == SessionState.OPENED || state == SessionState.CLOSED) {

                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run()
                    {
                        JavaFacebook2CppJni.fbLoginLoading();
                    }
                });
                
                // make request to the /me API
                Request request = Request.newMeRequest(session, new Request.GraphUserCallback() {
                            @Override
                            public void onCompleted(GraphUser user, Response response) {
                                leaveBreadcrumb("SessionStatusCallback.call.Request.onCompleted - start");
                                
                                // A null user, for example when the request failed, leaves the
                                // cached fields unchanged and sends nothing further to native
                                // code.
                                if (user != null) {
                                    fbID = user.getId();
                                    fbUserName = user.getName();
                                    fbFirstName = user.getFirstName();
                                    fbLastName = user.getLastName();
                                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                        @Override
                                        public void run()
                                        {
                                            JavaFacebook2CppJni.fbLoginCompleted(session.getAccessToken());
                                        }
                                     });
                                }
                                
                                leaveBreadcrumb("SessionStatusCallback.call.Request.onCompleted - end");
                            }
         });
                
                // Limits the /me response to the four fields stored above.
                request.getParameters().putString("fields", "id,name,first_name,last_name");
                
                Request.executeBatchAsync(request);
                
                leaveBreadcrumb("SessionStatusCallback.call - end");
            }
        }
    }
        
    /**
     * Works as a toggle. A session that is neither opened nor closed is opened for reading with
     * profile, email and friends permissions; any other state goes to onLogout.
     */
    private void onLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                leaveBreadcrumb("onLogin start - runOnUiThread");
                    
                Session session = Session.getActiveSession();
                if (!session.isOpened() && !session.isClosed()) {
                    session.openForRead(new Session.OpenRequest(
                             VegasroyaleMainActivity.this).setPermissions(Arrays.asList("public_profile", "email", "user_friends")).setCallback(statusCallback));
                } else {
                    onLogout();
                }
                    
                leaveBreadcrumb("onLogin end - runOnUiThread");
            }
        });
    }
    
    /**
     * When the active session is not closed, it is closed and its cached token cleared, native
     * code is given an empty token, and a new Session is installed so the next onLogin starts
     * fresh. A session that is already closed is left alone.
     */
    private void onLogout() 
    {
        leaveBreadcrumb("onLogout start");
        
        final Session session = Session.getActiveSession();
        if (!session.isClosed()) {
            session.closeAndClearTokenInformation();
            
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run()
                {
                    JavaFacebook2CppJni.fbLoginCompleted( "" );
                }
            });
                
            setFacebookSession(new Session(this));
        }
        
        leaveBreadcrumb("onLogout start");
    }

    /**
     * Makes the session active. A session whose token was loaded from cache (CREATED_TOKEN_LOADED)
     * is opened at once without login UI, and statusCallback reports the result.
     */
    private void setFacebookSession(Session session) {
        
                leaveBreadcrumb("setFacebookSession start");
        
        Session.setActiveSession(session);
        
        if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
            session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
        }
        
        leaveBreadcrumb("setFacebookSession end");
    }

    private String getAccessToken() 
    {
        Session session = Session.getActiveSession();
        String ret = null;
        // Returns null unless the active session is opened.
        if (session.isOpened()) {
            ret = session.getAccessToken();
        }
        return ret;
    }
    
    private String getFacebookID() 
    {
        // These getters return values cached by the /me callbacks. They are null until such a
        // request has completed with a user.
        return fbID;
    }
    
    private String getFacebookUserName() 
    {
        return fbUserName;
    }
    
    private String getFacebookFirstName() 
    {
        return fbFirstName;
    }
    
    private String getFacebookLastName() 
    {        
        return fbLastName;
    }

    /**
     * Refreshes the name and id from /me when the session is open. A missing first or last name
     * becomes "" before being sent. Results are dropped if the session closed in the meantime, and
     * the native update calls run directly in the request callback.
     */
    private void updateUserinfo()
    {
        final Session session = Session.getActiveSession();
        
        if (session.isOpened() && !session.isClosed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() 
                {                    
                Request request = Request.newMeRequest(session,
                        new Request.GraphUserCallback() {
    
                            @Override
                            public void onCompleted( GraphUser user,Response response) {
                                if( !session.isClosed())
                                {
                                    if (user != null) 
                                    {
                                        fbID = user.getId();
                                        fbUserName = user.getName();
                                        fbFirstName = user.getFirstName();

                                        if( fbFirstName == null )
                                            fbFirstName = "";
                                        
                                        fbLastName = user.getLastName();

                                        if( fbLastName == null )
                                            fbLastName = "";
                                        
                                        JavaFacebook2CppJni.updateUserName( fbUserName);
                                        JavaFacebook2CppJni.updateFirstName( fbFirstName);
                                        JavaFacebook2CppJni.updateLastName( fbLastName);
                                        JavaFacebook2CppJni.updateUserID( fbID);
                                    }
                                }
                                
                                if (response.getError() != null) {
                                }
                            }
                        });
                    request.getParameters().putString("fields", "id,name,first_name,last_name");
                    request.executeAsync();
                }
            });
        }
    }
        
    private boolean isLogin() 
    {
        Session session = Session.getActiveSession();
        // True only while the active session is opened.
        return session.isOpened();
    }
    
    private void requestPermissions()
    {
        // Acts only when native config asks for publish actions and the session is open. A request
        // is made only if publish_actions is missing from the granted permissions, so calls after
        // it has been granted do nothing.
        if( JavaAppConfig2CppJni.getKConfigRequestPublishActions())
        {
            final Session session = Session.getActiveSession();
            if (session.isOpened() && !session.isClosed()) {
            
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() 
                    {
                        List<String> requestPermission = Arrays.asList("publish_actions");
                        List<String> currentPermissions = session.getPermissions();
                        if (!isSubsetOf(requestPermission, currentPermissions)) {
                            Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(VegasroyaleMainActivity.this, requestPermission);
                            session.requestNewPublishPermissions(newPermissionsRequest);
                        }
                    }
                });
            }
        }
    }

    private void sendAppRequest()
    {
        final Session session = Session.getActiveSession();
        
        // Shows the friend-invite dialog only for an open session. Any error is reported as a
        // failed invite; every other completion is reported as completed.
        if (session.isOpened() && !session.isClosed()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() 
                {
                    WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(VegasroyaleMainActivity.this,
                        Session.getActiveSession(),
                        null))
                        .setOnCompleteListener(new WebDialog.OnCompleteListener() {
    
                            @Override
                            public void onComplete(Bundle values,FacebookException error) {
                                if (error != null) {
                                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                        @Override
                                        public void run()
                                        {
                                            JavaFacebook2CppJni.fbInviteFriendFailed();
                                        }
                                    });
                                }
                                else {
                                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                                        @Override
                                        public void run()
                                        {
                                            JavaFacebook2CppJni.fbInviteFriendCompleted();
                                        }
                                    });
                                }
                            }
    
                        })
                        .setMessage("Invite your friends to play")
                        .build();
                    requestsDialog.show();
                }
            });
        }
    }
        
    private void checkPageLikes() 
    {
        // Queries me/likes/ plus the page id. A liked page returns at least one entry in "data",
        // so reading index 0 succeeds and completion is reported. An empty array, a missing graph
        // object or any parse error throws and is reported as failed, and so is a null response.
        String fbPageID = JavaAppUtils2CppJni.getkConfigFBFanPageID();
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                Session session = Session.getActiveSession();
                Request.Callback callback = new Request.Callback() {
                    @Override
                    public void onCompleted(Response response) {
                        if (response != null) {
                            try {
                                // the page is liked if the "data" array has a first entry
                                response.getGraphObject().getInnerJSONObject().getJSONArray("data").getJSONObject(0);
                                
                                JavaFacebook2CppJni.fbCheckPageLikesCompleted();  
                            
                            }
                            catch (Exception e) {
                                JavaFacebook2CppJni.fbCheckPageLikesFailed();  
                            }
                            
                        }
                        else
                        {
                            JavaFacebook2CppJni.fbCheckPageLikesFailed();
                        }
                    }
                };
                
                Request request = new Request(session, "me/likes/"+fbPageID, null, HttpMethod.GET, callback);
                RequestAsyncTask task = new RequestAsyncTask(request);
                task.execute();
                
            }
        });
    }
    
    /**
     * True when every element of subset is in superset, and true for an empty subset. For example,
     * ["publish_actions"] checked against ["email"] gives false.
     */
    private static boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
        for (String string : subset) {
            if (!superset.contains(string)) {
                return false;
            }
        }
        return true;
    }
        
    private void fbLogEvent( String eventName,HashMap<String,String> params)
    {
        
        // Copies each map entry into a Bundle as a string before logging. fbEventLogger is only
        // set in non-Tango onCreate.
        Bundle parameters = new Bundle();
        
        for ( String key : params.keySet() ) 
        {
            parameters.putString(key, 
                    params.get(key) );
        }
        
        
        fbEventLogger.logEvent( eventName, parameters);
    }
    
    //-----------------------------------------------------------------------------
    //-----------------------------ID-------------------------------------
    //-----------------------------------------------------------------------------
     
    private String getAdvertisingID() {
        // Null until the background lookup in doAdsStart has finished successfully.
        return _AdvertisingID;
    }
    
    /**
     * Vibrates once for 500 milliseconds.
     */
    private void doVibrate()
    {
        ((Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);   
    }
     
    private void doWakeLockOn()
    {
        // The window flag is changed on the UI thread. The screen stays on until doWakeLockOff
        // clears the same flag.
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
    
    private void doWakeLockOff()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() 
            {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
     
    /**
     * Uses Display.getSize from HONEYCOMB_MR2 onward and falls back to getWidth before that. The
     * pixel count is returned as a float, so 1080 becomes 1080.0.
     */
    private float getScreenWidth() {
        int width=0;
        int version = Build.VERSION.SDK_INT;
        Display display = getWindowManager().getDefaultDisplay();  

        if( version >= Build.VERSION_CODES.HONEYCOMB_MR2 ){
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        } else {
            width = display.getWidth();  // deprecated
        }

        return width;
    }
    
    /**
     * Same approach as getScreenWidth, for the height.
     */
    private float getScreenHeight() {
        int height=0;
        int version = Build.VERSION.SDK_INT;
        Display display = getWindowManager().getDefaultDisplay();  

        if( version >= Build.VERSION_CODES.HONEYCOMB_MR2 ) {
            Point size = new Point();
            display.getSize(size);
            height = size.y;
        } else {
            height = display.getHeight();  // deprecated
        }

        return height;
    }
    
    private String getDeviceManufacturer() {
        // Raw manufacturer string. isAmazon compares it exactly with the configured Amazon value.
        return Build.MANUFACTURER;
    }
    
    private String getDeviceType() {
        return Build.DEVICE;
    }
    
    private String getDeviceName() {
        return Build.MODEL;
    }
    
    /**
     * Returns the package's versionName, or "android-none" if the lookup throws. onCreate hands it
     * to Facebook Settings.
     */
    private String getCurrentAppVersion() {
        String appVersion = "android-none";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            appVersion = info.versionName;
        }
        catch (Exception e) {}
        return appVersion;
    }
    
    private String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
    /**
     * Reads ANDROID_ID. When it equals the one fixed value checked here, the telephony device id
     * is used instead.
     */
    public String getUDID() {
        
        String id = android.provider.Settings.System.getString(super.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        
        if( id.equals("9774d56d682e549c") )
        {
            TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            id =  tm.getDeviceId();
        }
        
        return id;
    }
    
    //-----------------------------------------------------------------------------
    //-----------------------------Web Connect-------------------------------------
    //-----------------------------------------------------------------------------

    private boolean getNetworkConnectivity()
    {
        // Checks mobile data first, then Wi-Fi, and returns true if either is CONNECTED. Other
        // network types are not checked, and any exception gives false.
        boolean connected = false;
        try 
        {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) connected = true;
            else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) connected = true;
            }
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return connected;
    }
    
    private boolean getWifiConnectivity() {
        
        // Looks only at the Wi-Fi network and reports whether it is connected.
        boolean status = false;
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        
        if( mWifi.isConnected()) status = true;
        
        return status;
    }
    
    private boolean getHostReachability(String hostname) {
        
        // Returns true for any hostname without touching the network.
        return true;
    }
    
    private void gotoURL(String url) 
    {
        try
        {
            // Opens the URL with ACTION_VIEW. A malformed URL or the lack of an app to handle it
            // throws, and the exception is swallowed.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
        catch (Exception e)
        {
        }
    }
    
    private void doRating()
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s",getPackageName()))));
    }
    
    //-----------------------------------------------------------------------------
    //-----------------------------Memory-------------------------------------
    //-----------------------------------------------------------------------------

    private long doMemoryInfo() 
    {
        leaveBreadcrumb("android Java doMemoryInfo");
        
        // Returns the system's available memory in bytes, or 0 if the query throws.
        long availableBytes = 0;
        try
        {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
             
            ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
             
            // available memory in bytes
            availableBytes = mi.availMem;
        }
        catch (Exception e)
        {
             
        }
         
        return availableBytes;
    }    
       
    private void removeDirectory(String path) 
    {
        // Deletes depth-first, removing children before their directory, because File.delete only
        // removes empty directories. A failed delete is ignored.
        leaveBreadcrumb("android Java removeDirectory");
        
        File fileOrDirectory = new File(path);
        if (fileOrDirectory.isDirectory()) 
        {
            for (File child : fileOrDirectory.listFiles())
            {
                removeDirectory(child.getPath());
            }
        }
        fileOrDirectory.delete();
    }   
    
    private void Purchase_event(String price) {
    	
    	leaveBreadcrumb("AppsFlyer Purchase Event");
    	
    	// Sends AppsFlyer a purchase_Android event with the price string as its value.
    	AppsFlyerLib.sendTrackingWithEvent(this.getApplicationContext(), "purchase_Android", price);
    }
}
