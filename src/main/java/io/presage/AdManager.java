/*
 * Loads, checks and shows ads from a remote ad service, and requests an EULA screen and a launch
 * call, reporting results to a registered listener. load, show and canShow all go through syncAds,
 * which posts an ad_sync request or reuses a recent answer. It then rewrites media URLs in the
 * answer to local cached file paths, and precacheAds downloads new entries through the session and
 * updates the AdCache. Load and show calls are rate-limited by sliding windows of timestamps, and
 * network work runs on a shared thread pool. Callbacks are posted through a Handler made in the
 * constructor, and the listener fields are overwritten by each public call.
 */
package io.presage;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import d.f_2;

import io.presage.core.ResponseCallback;
import io.presage.core.SdkSettings;
import io.presage.util.EventTracker;
import io.presage.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the presenter's state listener: its callbacks are forwarded to whichever handler
 * the latest load, show or requestInterstitial call stored.
 */
public class AdManager implements IEulaHandler, io.presage.listener.AdStateListener {

    public static final String TAG = AdManager.class.getSimpleName();
    private io.presage.util.AdCache adCache;
    private io.presage.manager.AdPresenter adPresenter;
    private Context context;
    /**
     * Zero means no count has been chosen yet; load clamps the value it stores, and the value
     * persists, so later show and canShow syncs send the same count.
     */
    private int adsToPrecache;
    /**
     * Replaced on each real sync request; parseSyncResponse and precacheAds read whichever session
     * is current, so a newer sync changes what a pending precache call sees.
     */
    private io.presage.manager.AdCacheSession adCacheSession;
    /**
     * Holds the parsed answer of the latest sync with remote URLs already swapped for local paths;
     * CanShowTask reads it directly after calling syncAds.
     */
    private JSONObject lastSyncResponse;
    /**
     * Set when a request starts, not when it succeeds, so the reuse window in syncAds is counted
     * from the start of the last attempt.
     */
    private long lastSyncTime;
    private EventTracker eventTracker = new EventTracker();
    /**
     * Millisecond times of allowed load calls, oldest first; the list never grows past the load
     * cap because throttled calls are not added.
     */
    private LinkedList<Long> loadTimestamps;
    private LinkedList<Long> showTimestamps;
    private Handler mainHandler;
    /**
     * Overwritten by load, show and requestInterstitial, so every notify helper reports to the
     * handler of the most recent such call.
     */
    private IADHandler adListener;
    private IEulaHandler eulaListener;
    // Idle worker threads end after a minute, so calls share threads instead of leaving one each.
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Each value's string is sent as ad_sync_type so the server knows which kind of call triggered
     * the sync.
     */
    private enum SyncType {
        LOAD("load"),
        CAN_SHOW("can_show"),
        SHOW("show");

        private final String value;

        private SyncType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so all posted
     * callbacks run on that thread and the constructor must run on a thread that has one.
     */
    public AdManager(Context context, io.presage.helper.AdProperties properties) {
        this.context = context;
        mainHandler = new Handler();
        adPresenter = new io.presage.manager.AdPresenter(context, SdkSettings.getInstance().getHttpClient(),
                properties, "ad", this, io.presage.ads.AdEnvironment.from(context));
        adCache = new io.presage.util.AdCache(context);
        loadTimestamps = new LinkedList<Long>();
        showTimestamps = new LinkedList<Long>();
        adsToPrecache = 0;
    }

    /**
     * Synchronized so concurrent load, show and canShow calls do not interleave requests or
     * overwrite the session and stored answer halfway. If getAdSyncCacheSeconds is 30, a call 12 s
     * after the last sync reuses the stored answer, while a call 31 s after makes a new request.
     */
    private synchronized JSONObject syncAds(SyncType syncType) throws IOException, JSONException {

        // If the last sync call was recent enough and answered, reuse its response instead of doing
        // another one.
        if (lastSyncResponse != null && System.currentTimeMillis() - lastSyncTime < SdkSettings.getInstance().getAdSyncCacheSeconds() * 1000L) {
            // Integer division truncates the elapsed time, so 1999 ms is logged as 1s.
            Logger.debug(TAG, "lastAdSyncCall was " + (System.currentTimeMillis() - lastSyncTime)/1000 + "s ago");
            // The cached response is parsed again rather than returned as is, so files precached
            // since the last sync get their remote URLs swapped for local paths. toString escapes
            // each slash as \/, which is turned back so the URLs match.
            lastSyncResponse = parseSyncResponse(lastSyncResponse.toString().replace("\\/", "/"));
            return lastSyncResponse;
        }

        // Make an ad sync call
        lastSyncTime = System.currentTimeMillis();
        // The developer must specify how many ads they would like to precache using one of the load methods.
        // If, for some reason, a show call is made before a load call, then the default number
        // should be used.
        if (adsToPrecache == 0) { adsToPrecache = SdkSettings.getInstance().getDefaultAdsToPrecache(); }
        String responseJson;
        JSONObject jsonRequest;
        String baseUrl;
        f_2 mediaType;

        // The body is a base request whose content object carries the sync type, the campaign ids
        // already cached and the number of ads to precache.
        jsonRequest = SdkSettings.getInstance().getHttpClient().getRequestFactory().createBaseRequest();
        JSONObject json = new JSONObject();
        json.put("ad_sync_type", syncType.toString());
        json.put("cached", getCachedCampaignIds());
        json.put("ads_to_precache", adsToPrecache);
        jsonRequest.put("content", json);
        baseUrl = SdkSettings.getInstance().getHttpClient().getEndpointUrl("ad_sync");
        mediaType = SdkSettings.getInstance().getHttpClient().getRequestFactory().getContentType();
        // The timeout is set on the shared client right before each post, so the current setting
        // applies to this request.
        SdkSettings.getInstance().getHttpClient().setTimeout(SdkSettings.getInstance().getTimeoutSeconds());
        // This post blocks until the server answers, which is why every caller runs syncAds on the
        // executor or in the AsyncTask background method.
        responseJson = SdkSettings.getInstance().getHttpClient().post(baseUrl, mediaType, 1, jsonRequest.toString()).f().f();

        // Get ready for ad cache
        adCacheSession = new io.presage.manager.AdCacheSession(responseJson);

        // Store response
        lastSyncResponse = parseSyncResponse(responseJson);

        eventTracker.onAdSynced();
        return lastSyncResponse;
    }

    /**
     * Parses the answer and, for each ad whose campaign is already cached, replaces every asset
     * URL with its local file path and sets the ad id to the cached ad id. A JSONException for a
     * missing or empty campaign_id or a missing id aborts the whole parse, so syncAds throws and
     * its caller reports an error.
     */
    private JSONObject parseSyncResponse(String rawResponse) throws JSONException {

        JSONObject jsonResponse = new JSONObject(rawResponse);
        if (adCache == null) {
            adCache = new io.presage.util.AdCache(context);
        }
        // Created here when absent, because getCacheEntry is called on the session below.
        if (adCacheSession == null) {
            adCacheSession = new io.presage.manager.AdCacheSession(rawResponse);
        }

        // Replace the remote URLs in the JSON with the local paths of the cached files
        if (!(jsonResponse.has("ad"))|| jsonResponse.getJSONArray("ad").length() == 0) {
            Logger.warn(TAG, "ad key doesn't exist or is empty");
        }
        else {
            // adArray is the same array object held by jsonResponse, so the element put at index i
            // below is the one whose id is then overwritten.
            JSONArray adArray = jsonResponse.getJSONArray("ad");
            String campaignId;
            String cachedAdId;
            String originalUrl;
            String localUrl;
            JSONObject adSyncResponse;

            for (int i = 0; i < adArray.length(); i++) {
                if (!adArray.getJSONObject(i).has("campaign_id")) { throw new JSONException("campaign_id key in ad object doesn't exist");}
                campaignId = adArray.getJSONObject(i).getString("campaign_id");
                if (campaignId.isEmpty()) { throw new JSONException("campaign_id key is null");}
                // A null or empty cached ad id means the campaign is not on disk yet; that ad
                // keeps its remote URLs and its server id.
                cachedAdId = adCache.getCachedAdId(campaignId);
                if (cachedAdId == null || cachedAdId.isEmpty()) {
                    Logger.info("prepareAdSyncResponse", "The campaign " + campaignId + " isn't in the cache folder yet");
                    continue;
                }
                for (io.presage.core.CachedAssets.Asset asset : adCache.getAssets(adCacheSession.getCacheEntry(campaignId), campaignId, cachedAdId, false)) {
                    originalUrl = asset.getUrl();
                    localUrl = asset.getDirectory() + File.separator + asset.getFileName();
                    // String.replace swaps every occurrence in the whole raw text, and rawResponse
                    // keeps the swaps from earlier ads, so a URL shared by several ads or by the
                    // cache array is rewritten everywhere.
                    rawResponse = rawResponse.replace(originalUrl, "file://" + localUrl);
                }
                // The rewritten text is reparsed after each cached ad and only ad i is copied
                // back, so the returned object keeps the raw text of entries that were not
                // processed.
                adSyncResponse = new JSONObject(rawResponse);
                jsonResponse.getJSONArray("ad").put(i, adSyncResponse.getJSONArray("ad").getJSONObject(i));
                if (!adArray.getJSONObject(i).has("id")) { throw new JSONException("id key in ad object doesn't exist");}
                adArray.getJSONObject(i).put("id", cachedAdId);
            }
        }
        return jsonResponse;
    }

    /**
     * Error codes seen in this class are 0 for an exception and 3 for a throttled call; with no
     * listener set, the error is dropped.
     */
    private void notifyAdError(final int errorNumber){
        if(adListener == null) {
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                adListener.onAdError(errorNumber);
            }
        });
    }

    /**
     * A non-empty ad array is handed to the presenter, whose later state changes arrive through
     * the listener methods of this class; any failure in presenting is reported as error 0.
     */
    private void handleAdResponse(JSONObject ad) {
        try {
            if (ad.has("ad") && ad.getJSONArray("ad").length() != 0) {
                adPresenter.showAd(ad);
            }
            else {
                notifyAdNotAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyAdError(0);
        }
    }

    /**
     * notify controls the callbacks from the precache result and from an empty "cache" array. An
     * exception always reports not available.
     */
    private void precacheAds(JSONObject ads, final boolean notify) {
        try {
            // See if we have any new ads to cache
            if (ads != null && ads.has("cache") && ads.getJSONArray("cache").length() != 0) {

                // Use the current session object to precache new ads
                adCacheSession.precache(context, new io.presage.manager.AdCacheSession.PrecacheCallback(){
                    @Override
                    public void onPrecached() {
                        if (notify) {
                            notifyAdLoaded();
                        }
                    }

                    @Override
                    public void onPrecacheFailed() {
                        if (notify) {
                            notifyAdNotAvailable();
                        }
                    }
                });
            }
            else if (notify) {
                notifyAdNotAvailable();
            }
            // The cache is updated with the session's entries right after precaching starts,
            // without waiting for the callback, and also when there was nothing new to cache.
            adCache.update(adCacheSession.getCacheEntries());
        } catch (Exception e) {
            e.printStackTrace();
            notifyAdNotAvailable();
        }
    }

    /**
     * Sliding window check that also records the call. With a rate of 60 s and a cap of 3, loads
     * at 0, 10 and 20 s are allowed and a load at 30 s is throttled and not recorded. A load at 61
     * s finds the oldest entry 61 s old, drops it and is allowed.
     */
    private boolean isLoadThrottled() {

        long now = System.currentTimeMillis();
        long loadRate = SdkSettings.getInstance().getLoadRateSeconds();
        int loadCap = SdkSettings.getInstance().getLoadCap();

        // If loadTimestamps is empty, there's no limit.
        if (loadTimestamps.size() == 0) {
            loadTimestamps.addLast(now);
            return false;
        }

        // If the time is outside of the desired time range, pop off the oldest element and add the new timestamp.
        if (now - loadTimestamps.getFirst() >= loadRate * 1000) {
            // Only the single oldest entry is dropped, so the list stays at its current size and
            // the next check compares against the new oldest time.
            loadTimestamps.pollFirst();
            loadTimestamps.addLast(now);
            return false;
        }

        // We know we're still inside of the desired time range, but maybe loadTimestamps isn't full yet.
        if (loadTimestamps.size() < loadCap) {
            loadTimestamps.addLast(now);
            return false;
        }

        // We reached the load cap within the time range, so throttle.
        return true;
    }

    /**
     * Read-only variant used by canShow, so asking whether an ad can be shown does not use up the
     * show quota. With a cap of 2 and a rate of 60 s, shows at 0 and 5 s make a check at 30 s
     * return true, and a check at 60 s return false.
     */
    private boolean isShowThrottled() {

        long now = System.currentTimeMillis();
        long showRate = SdkSettings.getInstance().getShowRateSeconds();
        int showCap = SdkSettings.getInstance().getShowCap();

        // If showTimestamps is empty, there's no limit.
        if (showTimestamps.size() == 0) {
            return false;
        }

        // If the time is outside of the desired time range, then the
        // fact that there is always at least one element in showTimestamps is irrelevant.
        if (now - showTimestamps.getFirst() >= showRate * 1000) {
            return false;
        }

        // We know we're still inside of the desired time range.
        // If showTimestamps reached the cap, then we need to throttle.
        // Otherwise, we're within cap.
        return showTimestamps.size() >= showCap;
    }

    /**
     * Same window as isLoadThrottled but over show times; show calls it before syncing, so an
     * allowed attempt is counted even if the sync later fails.
     */
    private boolean recordShowThrottled() {

        long now = System.currentTimeMillis();
        long showRate = SdkSettings.getInstance().getShowRateSeconds();
        int showCap = SdkSettings.getInstance().getShowCap();

        // If showTimestamps is empty, there's no limit.
        if (showTimestamps.size() == 0) {
            showTimestamps.addLast(now);
            return false;
        }

        // If the time is outside of the desired time range, pop off the oldest element and add the new timestamp.
        if (now - showTimestamps.getFirst() >= showRate * 1000) {
            showTimestamps.pollFirst();
            showTimestamps.addLast(now);
            return false;
        }

        // We know we're still inside of the desired time range, but maybe showTimestamps isn't full yet.
        if (showTimestamps.size() < showCap) {
            showTimestamps.addLast(now);
            return false;
        }

        // We reached the show cap within the time range, so throttle.
        return true;
    }

    /**
     * An empty cache gives an empty JSON array, so the request always carries a cached key.
     */
    private JSONArray getCachedCampaignIds() {
        JSONArray jsonCampaignIds = new JSONArray();
        ArrayList<String> cachedCampaignIds = adCache.getCachedCampaignIds();
        if (cachedCampaignIds.size() < 1) {
            return jsonCampaignIds;
        }
        for (String cachedCampaignId : cachedCampaignIds) {
            jsonCampaignIds.put(cachedCampaignId);
        }
        return jsonCampaignIds;
    }
    
    /**
     * Like every notify helper, it posts to the main handler so the listener runs on the
     * constructing thread rather than on a pool thread.
     */
    private void notifyAdNotAvailable(){
        if(adListener == null) {
            return;
        }
        mainHandler.post(new Runnable(){
            @Override
            public void run(){
                adListener.onAdNotAvailable();
            }
        });
    }

    private void notifyAdAvailable(){
        if(adListener == null) {
            return;
        }
        mainHandler.post(new Runnable(){
            @Override
            public void run(){
                adListener.onAdAvailable();
            }
        });
    }

    private void notifyAdLoaded() {
        if (adListener == null) {
            return;
        }
        mainHandler.post(new Runnable(){
            @Override
            public void run(){
                adListener.onAdLoaded();
            }
        });
    }

    private void notifyAdClosed(){
        if(adListener == null) {
            return;
        }
        mainHandler.post(new Runnable(){
            @Override
            public void run(){
                adListener.onAdClosed();
            }
        });
    }

    private void notifyAdDisplayed() {
        if (adListener == null) {
            return;
        }
        mainHandler.post(new Runnable(){
            @Override
            public void run(){
                adListener.onAdDisplayed();
            }
        });
    }

    /**
     * The EULA helpers report to eulaListener, which only checkEula sets, and are kept separate
     * from the ad listener.
     */
    private void notifyEulaFound(){
        if(eulaListener == null) {
            return;
        }
        mainHandler.post(new Runnable(){
            @Override
            public void run(){
                eulaListener.onEulaFound();
            }
        });
    }
    
    private void notifyEulaNotFound(){
        if(eulaListener == null) {
            return;
        }
        mainHandler.post(new Runnable(){
            @Override
            public void run(){
                eulaListener.onEulaNotFound();
            }
        });
    }
    
    private void notifyEulaClosed(){
        if(eulaListener == null) {
            return;
        }
        mainHandler.post(new Runnable(){
            @Override
            public void run(){
                eulaListener.onEulaClosed();
            }
        });
    }

    /**
     * Shared tracker that records sync, load, show and canShow events from the methods below.
     */
    public EventTracker getEventTracker() {
        return eventTracker;
    }

    /**
     * A count below 1 returns with no callback and leaves the listener unchanged. Otherwise the
     * count is clamped, so with a maximum of 5 a count of 8 stores 5. The disabled and throttled
     * cases call the handler directly on the calling thread, unlike the posted notify helpers.
     */
    public void load(int count, final IADHandler handler) {

        if (count < 1) {
            Logger.warn(TAG, "load was called with adsToPrecache="+count+". Must be > 0");
            return;
        }

        adsToPrecache = count > SdkSettings.getInstance().getMaxAdsToPrecache() ? SdkSettings.getInstance().getMaxAdsToPrecache() : count;
        adListener = handler;

        if (!SdkSettings.getInstance().isEnabled()) {
            if (handler != null) {
                handler.onAdNotAvailable();
            }
            return;
        }

        if (isLoadThrottled()) {
            if (handler != null) {
                handler.onAdError(3);
            }
            return;
        }

        // Make an ad sync call
        executor.submit(new Runnable(){
            public void run(){

                try {
                    // Make an ad_sync call
                    JSONObject response = syncAds(SyncType.LOAD);
                    // Precache the images
                    precacheAds(response, true);
                    // Track the load event
                    eventTracker.track(new EventTracker.Event(EventTracker.EventType.LOAD));
                } catch (Exception e) {
                    e.printStackTrace();
                    // This runs on the worker thread, not the main thread.
                    if (handler != null) {
                        handler.onAdError(0);
                    }
                }
            }
        });
    }

    /**
     * Skips the sync cache, the precache and the throttling; the server answer is presented only
     * when the key that keys() returns first is "ad".
     */
    public void requestInterstitial(final IADHandler handler) {

        adListener = handler;

        if (!SdkSettings.getInstance().isEnabled()) {
            notifyAdNotAvailable();
            return;
        }

        // Request an interstitial and present it if an ad is served.
        executor.submit(new Runnable(){
            public void run(){

                JSONObject jsonRequest;
                String baseUrl;
                f_2 mediaType;


                jsonRequest = SdkSettings.getInstance().getHttpClient().getRequestFactory().createBaseRequest();
                JSONObject json = new JSONObject();
                try {
                    json.put("type", "interstitial");
                    jsonRequest.put("content", json);
                } catch (JSONException e) {
                    notifyAdNotAvailable();
                    e.printStackTrace();
                    return;
                }
                baseUrl = SdkSettings.getInstance().getHttpClient().getEndpointUrl("ad_to_serve");
                mediaType = SdkSettings.getInstance().getHttpClient().getRequestFactory().getContentType();
                SdkSettings.getInstance().getHttpClient().setTimeout(SdkSettings.getInstance().getTimeoutSeconds());

                SdkSettings.getInstance().getHttpClient().postAsync(baseUrl, mediaType, 1, jsonRequest.toString(), new ResponseCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        try{
                            JSONObject response = new JSONObject(responseBody);
                            // On an empty answer object next() throws NoSuchElementException,
                            // which the catch below reports as not available.
                            String key = response.keys().next();
                            if (key.equals("ad")) {
                                adPresenter.showAd(response);
                            }
                            else {
                                notifyAdNotAvailable();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            notifyAdNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(int code, String status) {
                        notifyAdNotAvailable();
                    }
                }, null);
            }
        });
    }

    /**
     * Asks the launch endpoint for a eula-type answer; when the first key is "ad", the presenter
     * shows it with this object as EULA handler, so its callbacks reach eulaListener through the
     * notify helpers.
     */
    public void checkEula(IEulaHandler handler){

        eulaListener = handler;

        if (!SdkSettings.getInstance().isEnabled()) {
            notifyEulaNotFound();
            return;
        }

        // Request the EULA and present it if one is served.
        executor.submit(new Runnable(){
            public void run(){

                JSONObject jsonRequest;
                String baseUrl;
                f_2 mediaType;


                jsonRequest = SdkSettings.getInstance().getHttpClient().getRequestFactory().createBaseRequest();
                JSONObject json = new JSONObject();
                try {
                    json.put("type", "eula");
                    jsonRequest.put("content", json);
                } catch (JSONException e) {
                    notifyAdNotAvailable();
                    e.printStackTrace();
                    return;
                }
                baseUrl = SdkSettings.getInstance().getHttpClient().getEndpointUrl("launch");
                mediaType = SdkSettings.getInstance().getHttpClient().getRequestFactory().getContentType();
                SdkSettings.getInstance().getHttpClient().setTimeout(SdkSettings.getInstance().getTimeoutSeconds());

                SdkSettings.getInstance().getHttpClient().postAsync(baseUrl, mediaType, 1, jsonRequest.toString(), new ResponseCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        try{

                            JSONObject response = new JSONObject(responseBody);
                            String key = response.keys().next();
                            if (key.equals("ad")) {
                                adPresenter.showEula(response, AdManager.this);
                            }
                            else {
                                notifyEulaNotFound();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            notifyEulaNotFound();
                        }
                    }

                    @Override
                    public void onFailure(int code, String status) {
                        notifyEulaNotFound();
                    }
                }, null);
            }
        });
    }

    /**
     * Sends a launch request with an empty content object and ignores both success and failure.
     */
    public void requestLaunch(){
        if (!SdkSettings.getInstance().isEnabled()) {
            return;
        }

        // We make a launch request, but we don't do anything with the result.
        executor.submit(new Runnable(){
            public void run(){

                JSONObject jsonRequest;
                String baseUrl;
                f_2 mediaType;


                jsonRequest = SdkSettings.getInstance().getHttpClient().getRequestFactory().createBaseRequest();
                JSONObject json = new JSONObject();
                try {
                    jsonRequest.put("content", json);
                } catch (JSONException e) {
                    notifyAdNotAvailable();
                    e.printStackTrace();
                    return;
                }
                baseUrl = SdkSettings.getInstance().getHttpClient().getEndpointUrl("launch");
                mediaType = SdkSettings.getInstance().getHttpClient().getRequestFactory().getContentType();
                SdkSettings.getInstance().getHttpClient().setTimeout(SdkSettings.getInstance().getTimeoutSeconds());

                SdkSettings.getInstance().getHttpClient().postAsync(baseUrl, mediaType, 1, jsonRequest.toString(), new ResponseCallback() {
                    @Override
                    public void onSuccess(String responseBody) {}

                    @Override
                    public void onFailure(int code, String status) {}
                }, null);
            }
        });
    }

    /**
     * The default count still goes through load, so it is clamped to the maximum and the load
     * throttle applies.
     */
    public void loadWithDefaultCount(final IADHandler handler) {
        load(SdkSettings.getInstance().getDefaultAdsToPrecache(), handler);
    }

    /**
     * Syncs with type show, starts precaching without callbacks, then presents the first available
     * answer through handleAdResponse. Within the reuse window the stored answer is presented
     * without a new request. handleAdResponse and precacheAds catch their own exceptions, so error
     * 0 here comes from a failed sync, and it is called on the worker thread.
     */
    public void show(final IADHandler handler) {

        adListener = handler;

        if (!SdkSettings.getInstance().isEnabled()) {
            if (handler != null) {
                handler.onAdNotAvailable();
            }
            return;
        }

        if (recordShowThrottled()) {
            if (handler != null) {
                handler.onAdError(3);
            }
            return;
        }

        executor.submit(new Runnable(){
            public void run(){
                try {
                    // Make an ad_sync call
                    JSONObject response = syncAds(SyncType.SHOW);
                    // Precache the images
                    precacheAds(response, false);
                    // Show the ad
                    handleAdResponse(response);
                    // Track the show event
                    eventTracker.track(new EventTracker.Event(EventTracker.EventType.SHOW));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (handler != null) {
                        handler.onAdError(0);
                    }
                }
            }
        });
    }

    /**
     * Blocks the calling thread until CanShowTask returns or the timeout passes; a timeout,
     * interruption or failure yields false and is tracked as false, while the disabled case
     * returns false without tracking.
     */
    public boolean canShow() {
        boolean canShow = false;

        if (!SdkSettings.getInstance().isEnabled()) {
            return canShow;
        }

        try {
            canShow = new CanShowTask().execute().get(SdkSettings.getInstance().getTimeoutSeconds(), TimeUnit.SECONDS);
            eventTracker.track(new EventTracker.Event(canShow));
        } catch (InterruptedException e) {
            e.printStackTrace();
            eventTracker.track(new EventTracker.Event(false));
        } catch (ExecutionException e) {
            e.printStackTrace();
            eventTracker.track(new EventTracker.Event(false));
        } catch (TimeoutException e) {
            e.printStackTrace();
            eventTracker.track(new EventTracker.Event(false));
        }
        return canShow;
    }

    /**
     * Returns true only if the device is connected, the show window allows another show, and every
     * ad in the answer has a non-null id and campaign_id whose campaign the cache reports as
     * cached; one uncached ad makes the whole result false.
     */
    private class CanShowTask extends AsyncTask<Void, Void, Boolean> {
        protected Boolean doInBackground(Void... params) {

            try {
                if (!io.presage.helper.NetworkHelper.isConnected(context)) {
                    return false;
                }
                syncAds(SyncType.CAN_SHOW);
                // Precaching is started on the pool and not awaited, so the isCached checks below
                // do not wait for downloads started by this call.
                executor.submit(new Runnable(){
                    public void run(){
                        try {
                            precacheAds(lastSyncResponse, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Uses the read-only check, so a positive result leaves the show quota for the
                // show call itself.
                if (isShowThrottled()) {
                    return false;
                }
                if (lastSyncResponse == null) {
                    return false;
                }
                if (!lastSyncResponse.has("ad")) {
                    return false;
                }
                if (lastSyncResponse.getJSONArray("ad").length() < 1) {
                    return false;
                }
                for (int i = 0; i < lastSyncResponse.getJSONArray("ad").length(); i++) {
                    if (!lastSyncResponse.getJSONArray("ad").getJSONObject(i).has("id")) {
                        return false;
                    }
                    if (lastSyncResponse.getJSONArray("ad").getJSONObject(i).isNull("id")) {
                        return false;
                    }
                    if (!lastSyncResponse.getJSONArray("ad").getJSONObject(i).has("campaign_id")) {
                        return false;
                    }
                    if (lastSyncResponse.getJSONArray("ad").getJSONObject(i).isNull("campaign_id")) {
                        return false;
                    }
                    if (!adCache.isCached(lastSyncResponse.getJSONArray("ad").getJSONObject(i).getString("campaign_id"))) {
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    /**
     * The presenter reports here; each callback is forwarded to the current listener on the main
     * thread.
     */
    @Override
    public void onAdAvailable() {
        notifyAdAvailable();
    }

    @Override
    public void onAdNotAvailable() {
        notifyAdNotAvailable();
    }

    @Override
    public void onAdClosed() {
        notifyAdClosed();
    }

    @Override
    public void onAdDisplayed() {
        notifyAdDisplayed();
    }

    /**
     * EULA callbacks from the presenter are forwarded to eulaListener in the same way.
     */
    @Override
    public void onEulaClosed() {
        notifyEulaClosed();
    }

    @Override
    public void onEulaFound() {
        notifyEulaFound();
    }

    @Override
    public void onEulaNotFound() {
        notifyEulaNotFound();
    }

}
