/*
 * Static bridge between native code and Android: native code calls these static methods to play
 * sound effects and background music, read and write shared preferences, show dialogs, and start
 * purchases, sign-in, ad and social actions, while results go back through the declared native
 * methods. Requests that touch the UI are wrapped in runnables and posted with runOnUiThread.
 * Results bound for native code are mostly queued with queueGlRunnable, though the on* methods
 * call native code directly on whatever thread they run on. Most methods read the shared static
 * fields that initialize fills (activity, soundEffect, backgroundMusic, preferences), so
 * initialize must run first. Connectivity events that arrive before activity is set are buffered
 * in pendingConnectivityChanges.
 */
package com.drabevel.VTT;

import a2.BuyProductRunnable;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.system.OsConstants;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import c4.CodeRunnable;

import com.drabevel.OtherSDKHelp.UmengHelp;

import g0.TaskRunnable;

import java.io.File;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import k.ArgsRunnable;
import k.RestartAlarm;

import p4.BooleanRunnable;

import q4.UmengEventRunnable;

import t4.CallbackResult;

import u1.BuyItemRunnable;

import v4.AccountSignInRunnable;
import v4.ActionEvent;
import v4.ActionRunnable;
import v4.BackgroundMusic;
import v4.ConnectivityChangedRunnable;
import v4.ConnectivityReceiverRunnable;
import v4.EventTarget;
import v4.GetInventoryRunnable;
import v4.IncrementAchievementRunnable;
import v4.InstallationHelper;
import v4.JNICallbackRunnable;
import v4.LoadedSound;
import v4.MonitorVideoRunnable;
import v4.PendingConnectivityChange;
import v4.PendingSound;
import v4.SendEmailRunnable;
import v4.SketchMapRunnable;
import v4.SocialPublishRunnable;
import v4.StartAntiAddictionRunnable;
import v4.StringPairRunnable;
import v4.SubmitScoreRunnable;
import v4.DialogRequest;
import v4.InterstitialShowRunnable;
import v4.AsyncRunnable;

import y4.MusicPlayer;
import y4.RingBuffer;

public class SDHelper
{
 /**
  * These native entry points are bound at run time to native code, and calling one with no
  * registered implementation throws UnsatisfiedLinkError. The on* wrappers below forward to them,
  * sometimes in a different argument order: onBuyItemFinished(result, id) becomes
  * nativeBuyItemFinished(id, result).
  */
 private static native void nativeBuyItemFinished(String productId, int response);
 private static native void nativeGetItemFinished(String[] inAppPurchaseDataList, String[] dataSignatureList);
 private static native void nativeIABProvideContent(String productIDIndex, String purchaseToken, Object data);
 private static native void nativeCallJNICallbackStringBool(String string, boolean ok, long callbackID, long instanceID);
 private static native void nativeConnectivityChanged(boolean enabled, boolean initialChange, int typeID);
 public static native void nativeSetDialogResult(int bTrueFalse, long callbackID, long instanceID);
 private static native void nativeSetInformations(AssetManager assetMgr, String iid, String apkFileName, String expFilesDir, String filesDir, String cacheDir, String model, String language, String country, String packageName, String versionName, String umengChannel, int sdkVer, float physicalWidthInches, float physicalHeightInches, boolean debugMode, int orientation);
 public static native void nativeOnActivityResult(int requestCode, int resultCode);
 public static native void nativeSketchMapViewClosed(int isImage,boolean result,long callbackID);
 public static native void nativeCallJNICallback(int isImage,long result,long callbackID);
 public static native void nativeSocialPublishJNICallback(int isImage,long callbackID);
 private static native void nativeAplipayFinishedCB(String order, int error);
 public static native void nativeAccountSignInResult(int error, int activity, String userID, String token); 
 /**
  * cancelPendingRunnable removes this runnable from the activity handler; the field is null when
  * nothing is pending.
  */
 public static Runnable pendingRunnable = null;
 public static BackgroundMusic backgroundMusic;
 public static SDSoundEffect soundEffect;
 public static AssetManager assetManager;
 /**
  * Typed as EventTarget but cast to SDActivity at nearly every use, so whatever initialize stores
  * here must be an SDActivity or those calls throw ClassCastException. It stays null until
  * initialize runs, and notifyConnectivityChanged checks for that null to decide whether to buffer
  * an event.
  */
 public static EventTarget activity;
 public static SharedPreferences preferences;
 /**
  * Non-null only between speStartEdit and speEndEidt; the spePut* methods dereference it, so
  * calling them outside that window throws NullPointerException.
  */
 public static SharedPreferences.Editor preferencesEditor;
 
 /**
  * Set by initialize: true unless the channel returned by getUmengChannel equals the literal
  * checked there, and also true when the channel is missing.
  */
 public static boolean isNotGooglePlay=false; 
 /**
  * Holds connectivity events that arrived while activity was still null; initialize checks it once
  * activity has been set.
  */
 public static final ArrayList<PendingConnectivityChange> pendingConnectivityChanges=new ArrayList<>();
 
 /**
  * Tears down sound state in a fixed pattern: each resource is released or emptied, then its field
  * is nulled, and soundEffect.reset() runs last. The ring buffer's head, tail and full are zeroed
  * before its reference is dropped, and the null checks let a second call skip fields that are
  * already released.
  */
 public static void seEnd()
 	{		
	if (null!=soundEffect.soundPool)
		{
		soundEffect.soundPool.release();
		soundEffect.soundPool=null;
		}
	if (null!=soundEffect.loadedSounds)
		{
		soundEffect.loadedSounds.clear();
		soundEffect.loadedSounds=null;
		}
	if (null!=soundEffect.streamQueue)
		{
		soundEffect.streamQueue.tail=0;
		soundEffect.streamQueue.head=0;
		soundEffect.streamQueue.full=false;
		soundEffect.streamQueue=null;
		}
	if (null!=soundEffect.pendingSounds)
		{
		soundEffect.pendingSounds.clear();
		soundEffect.pendingSounds=null;
		}
	soundEffect.reset();
	}
 
 public static float seGetDefaultPitch()
 	{ return soundEffect.defaultPitch; }
 
 public static float seGetDefaultVolume()
 	{ return soundEffect.defaultVolume; }
 
 public static void seLoadPack(String packName)
 	{ soundEffect.loadPack(packName); }

 /**
  * autoPause and autoResume act on every stream in the pool at once, not on a single sound.
  */
 public static void sePauseAll()
  	{ soundEffect.soundPool.autoPause(); }
 	 	
 public static void sePlay(String fileName, float leftVolume, float rightVolume, float pitch, int flags)
 	{ soundEffect.play(fileName, leftVolume, rightVolume, pitch, flags); }
 	
 public static void sePlaySimple(String fileName, int flags)
 	{
	float volume=soundEffect.defaultVolume;
	soundEffect.play(fileName, volume, volume, soundEffect.defaultPitch, flags);
	}

 public static void seResumeAll()
  { soundEffect.soundPool.autoResume(); }

 /**
  * Pitch is clamped to 0.5 to 2.0 before it is stored, so 3.0 becomes 2.0; sePlaySimple uses this
  * stored default.
  */
 public static void seSetDefaultPitch(float pitch)
  { soundEffect.defaultPitch=SDSoundEffect.clamp(pitch, 0.5F, 2.0F); }
 
 /**
  * Volume is clamped to 0 to 1, so 1.3 becomes 1.0; sePlaySimple applies it to both channels.
  */
 public static void seSetDefaultVolume(float volume)
  { soundEffect.defaultVolume=SDSoundEffect.clamp(volume, 0.0F, 1.0F); }

 /**
  * Stops every stream id held in the ring buffer, oldest first. The live count is values.length
  * when the buffer is full and tail-head otherwise, and entry i sits at (head+i) % values.length.
  * With length 4, full and head 3, the loop stops the ids in slots 3, 0, 1 and 2. The bound is
  * checked again on each pass, and an index past it throws NoSuchElementException.
  */
 public static void seStopAll()
  {
	RingBuffer streams=soundEffect.streamQueue;
	int count=streams.full ? streams.values.length : streams.tail-streams.head;
	for (int i=0; i<count; i++)
		{
		RingBuffer queue=soundEffect.streamQueue;
		if (i >= (queue.full ? queue.values.length : queue.tail-queue.head))
			throw new NoSuchElementException();
		soundEffect.soundPool.stop(queue.values[(queue.head+i)%queue.values.length]);
		}
  }
 
 /**
  * unloadMask selects sounds by flag bits, and any overlap qualifies: a sound with flags 0b0110 is
  * removed by mask 0b0010 but kept by mask 0b1001. Loaded sounds are unloaded from the pool and
  * dropped from the map, while pending ones are only dropped from their list. Removal goes through
  * the iterator so the collections can change mid-loop without ConcurrentModificationException.
  */
 public static void seUnloadAll(int unloadMask)
  {
	if (!soundEffect.loadedSounds.isEmpty())
		{
		Iterator<Map.Entry<String, LoadedSound>> iterator=soundEffect.loadedSounds.entrySet().iterator();
		while (iterator.hasNext())
			{
			LoadedSound sound=iterator.next().getValue();
			if ((sound.flags&unloadMask) != 0)
				{
				soundEffect.soundPool.unload(sound.soundId);
				iterator.remove();
				}
			}
		}
	if (!soundEffect.pendingSounds.isEmpty())
		{
		Iterator<PendingSound> iterator=soundEffect.pendingSounds.iterator();
		while (iterator.hasNext())
			{
			if ((iterator.next().flags&unloadMask) != 0)
				iterator.remove();
			}
		}
  }
 
 public static void openURL(String url)
	{ ((SDActivity)activity).runOnUiThread(new androidx.activity.OpenUrlRunnable(url, 21)); }
 
 public static void openURLs(String[] urls)
 { ((SDActivity)activity).runOnUiThread(new androidx.activity.OpenUrlRunnable(urls, 22)); }

 /**
  * A null asyncIDList is passed on as null rather than as an empty list; otherwise the ids are
  * copied into a new ArrayList before the request is posted to the UI thread.
  */
 public static void getInventoryAsync(int eventID, String[] asyncIDList, boolean querySkuDetails)
 	{
	SDActivity sdActivity=(SDActivity)activity;
	if(asyncIDList==null)
 		sdActivity.runOnUiThread(new GetInventoryRunnable(sdActivity, eventID, null, querySkuDetails));
	else
		{
		ArrayList<String> productIDs=new ArrayList<>(Arrays.asList(asyncIDList));
		sdActivity.runOnUiThread(new GetInventoryRunnable(sdActivity, eventID, productIDs, querySkuDetails));
		}
 	}
 
 public static void BuyProduct(String productID, boolean isConsumable)
 	{
	SDActivity sdActivity=(SDActivity)activity;
	sdActivity.runOnUiThread(new BuyProductRunnable(sdActivity, sdActivity, productID, isConsumable));
	}

 /**
  * These on* callbacks call native code directly on the current thread, while the post* methods
  * further down queue the same kinds of result with queueGlRunnable.
  */
 public static void onBuyItemFinished(int iaResult, String productID)
 	{ nativeBuyItemFinished(productID, iaResult); }

 public static void onAlipayFinished(int iaResult, String extInfo)
	{ nativeAplipayFinishedCB(extInfo, iaResult); }
 
 public static void onGetItemFinished(String[] iaPurchaseList, String[] itemDetailList)
 	{ nativeGetItemFinished(iaPurchaseList, itemDetailList); }

 public static void onIABProvideContent(String itemName, String purchaseToken, Object data)
 	{ nativeIABProvideContent(itemName, purchaseToken, data); }

 public static void onCallbackStringBool(String string, boolean ok, long callbackID, long instanceID)
	{ nativeCallJNICallbackStringBool(string, ok, callbackID, instanceID); }

 /**
  * Unlike the on* methods above, this hands its result to the UI thread instead of calling native
  * code.
  */
 public static void onProvideContentFinished(String[] productIDs, Object data)
 	{ ((SDActivity)activity).runOnUiThread(new ArgsRunnable(data, productIDs, 26)); }
 
 public static void submitScore(String leaderboard, String score, long arg)
	{
	SDActivity sdActivity=(SDActivity)activity;
	sdActivity.runOnUiThread(new SubmitScoreRunnable(sdActivity, leaderboard, score, arg));
	}
 
 public static void unlockAchievement(String achievement, String achDescr)
 	{
	SDActivity sdActivity=(SDActivity)activity;
	sdActivity.runOnUiThread(new TaskRunnable(sdActivity, achievement, achDescr, 13));
	}
 
 public static void incrementAchievement(String achievement, String achDescr, int step)
	{
	SDActivity sdActivity=(SDActivity)activity;
	sdActivity.runOnUiThread(new IncrementAchievementRunnable(sdActivity, achievement, achDescr, step));
	}

 /**
  * Queued with queueGlRunnable rather than runOnUiThread, so the callback runs wherever that queue
  * is drained, not on the UI thread.
  */
 public static void postJNICallback(int callbackID, long result, long arg)
	{ ((SDActivity)activity).queueGlRunnable(new JNICallbackRunnable(callbackID, result, arg)); }
 
 public static boolean spGetBoolean(String key, boolean defValue)
 	{ return(preferences.getBoolean(key, defValue)); }

 public static float spGetFloat(String key, float defValue)
 	{ return(preferences.getFloat(key, defValue)); }

 public static int spGetInt(String key, int defValue)
 	{ return(preferences.getInt(key, defValue)); }

 public static long spGetLong(String key, long defValue)
 	{ return(preferences.getLong(key, defValue)); }

 public static String spGetString(String key, String defValue)
 	{ return(preferences.getString(key, defValue)); }

 /**
  * Ends an edit session begun by speStartEdit. commit writes synchronously and returns whether it
  * succeeded, then the editor is dropped, so any later spePut* needs a new speStartEdit.
  */
 public static boolean speEndEidt()
	{
	boolean committed=preferencesEditor.commit(); 
	preferencesEditor=null;
	return committed;
	}
 
 public static void spePutBoolean(String key, boolean b)
 	{ preferencesEditor.putBoolean(key, b); }

 public static void spePutFloat(String key, float f)
 	{ preferencesEditor.putFloat(key, f); }

 public static void spePutInt(String key, int i)
 	{ preferencesEditor.putInt(key, i); }

 public static void spePutLong(String key, long l)
 	{ preferencesEditor.putLong(key, l); }

 public static void spePutString(String key, String s)
 	{ preferencesEditor.putString(key, s); }
 
 /**
  * Each call creates a new editor, and any uncommitted changes on the previous editor are never
  * applied.
  */
 public static void speStartEdit()
	{ preferencesEditor=preferences.edit(); }

 public static void sendEmailTo(final String address, final String subject, final String text)
 	{ ((SDActivity)activity).runOnUiThread(new SendEmailRunnable(0, address, subject, text)); }
 
 /**
  * Dialogs reach the activity handler as a Message with what=1 carrying a DialogRequest;
  * Message.obtain reuses pooled messages. The callback and instance ids travel with the request so
  * the result can be matched to its caller.
  */
 public static void showDialog(String caption, String text, String[] buttonLabels, long callbackID, long instanceID)
	{
	Message message=Message.obtain();
	message.what=1;
	message.obj=new DialogRequest(caption, text, buttonLabels, callbackID, instanceID);
	((SDActivity)activity).handler.sendMessage(message);
	}
 
 /**
  * Single-button variant; its callback and instance ids are both 0.
  */
 public static void showDialogSimple(String caption, String text, String buttonLabel)
	{
	String[] labels={buttonLabel};
	Message message=Message.obtain();
	message.what=1;
	message.obj=new DialogRequest(caption, text, labels, 0L, 0L);
	((SDActivity)activity).handler.sendMessage(message);
	}
 
 /**
  * Uses what=3 and sets only the ids; caption, text and labels stay null.
  */
 public static void showQuitGameDialog(long callbackID, long instanceID)
	{
	Message message=Message.obtain();
	message.what=3;
	message.obj=new DialogRequest(null, null, null, callbackID, instanceID);
	((SDActivity)activity).handler.sendMessage(message);
	}

 public static void hideSplashScreen()
 	{
	SDActivity sdActivity=(SDActivity)activity;
	sdActivity.runOnUiThread(new ArgsRunnable(24, sdActivity, sdActivity));
	}

 /**
  * Out-of-range values are clamped, so 1.4 becomes 1.0 and -0.2 becomes 0.0. The value is stored
  * on both channels even when there is no player, and it is applied at once when a player exists.
  */
 public static void setBackgroundMusicVolume(float val)
	{
	if (val < 0.0F)
		val=0.0F;
	if (val > 1.0F)
		val=1.0F;
	backgroundMusic.rightVolume=val;
	backgroundMusic.leftVolume=val;
	MusicPlayer player=backgroundMusic.player;
	if (player != null)
		player.setVolume(val, val);
	}

 /**
  * Acts only on a player that is playing. From state 3, 4 or 6 it pauses and records state 4, the
  * only state from which resumeBackgroundMusic restarts. Any other state is overwritten with 7 and
  * logged, and playback is left running.
  */
 public static void pauseBackgroundMusic()
	{
	MusicPlayer player=backgroundMusic.player;
	if (player != null && player.mediaPlayer.isPlaying())
		{
		int state=player.state;
		if (3 != state && 4 != state && 6 != state)
			{
			player.state=7;
			Log.e("MusicPlayer", "[pause] wrong state: " + player.state);
			}
		else
			{
			player.mediaPlayer.pause();
			player.state=4;
			}
		}
	}
 
 /**
  * Returns the mean of the two channel volumes, so 0.8 and 0.6 give 0.7. It returns 0 when there
  * is no player, even if a volume was set.
  */
 public static float getBackgroundMusicVolume()
 	{ return(backgroundMusic.player != null ? (backgroundMusic.leftVolume + backgroundMusic.rightVolume) / 2.0F : 0.0F); }

 /**
  * A player is created on the first call or when path differs from currentPath; before that, the
  * old MediaPlayer is released and its wrapper is marked state 8. A call with the same path reuses
  * the current player and restarts it from the beginning.
  */
 public static void playBackgroundMusic(String path, boolean isLoop)
	{
	BackgroundMusic music=backgroundMusic;
	if (music.currentPath == null)
		{
		music.player=music.createPlayer(path);
		music.currentPath=path;
		}
	else if (!music.currentPath.equals(path))
		{
		MusicPlayer oldPlayer=music.player;
		if (oldPlayer != null)
			{
			MediaPlayer mediaPlayer=oldPlayer.mediaPlayer;
			if (mediaPlayer != null)
				{
				mediaPlayer.release();
				oldPlayer.mediaPlayer=null;
				oldPlayer.state=8;
				}
			}
		music.player=music.createPlayer(path);
		music.currentPath=path;
		}
	if (music.player == null)
		Log.e("BackgroundMusic", "playBackgroundMusic: background media player is null");
	else
		{
		// Looping is set on every call. The player is prepared again only from state 1 or 5, then
		// seeks to 0 and starts; an exception in any of these steps is only logged.
		music.player.stop();
		music.player.setLooping(isLoop);
		try
			{
			MusicPlayer player=music.player;
			int state=player.state;
			if (1 == state || 5 == state)
				player.prepare(music.context);
			music.player.mediaPlayer.seekTo(0);
			music.player.start();
			}
		catch (Exception ex)
			{ Log.e("BackgroundMusic", "playBackgroundMusic: error state"); }
		}
	}
 
 /**
  * Returns false when there is no player.
  */
 public static boolean isBackgroundMusicPlaying()
	{
	MusicPlayer player=backgroundMusic.player;
	return (player == null ? false : player.mediaPlayer.isPlaying());
	}
 
 /**
  * Swaps players the same way as playBackgroundMusic but does not start playback, so a later play
  * call with the same path reuses this player.
  */
 public static void preloadBackgroundMusic(String path)
	{
	BackgroundMusic music=backgroundMusic;
	if (music.currentPath == null || !music.currentPath.equals(path))
		{
		MusicPlayer oldPlayer=music.player;
		if (oldPlayer != null)
			{
			MediaPlayer mediaPlayer=oldPlayer.mediaPlayer;
			if (mediaPlayer != null)
				{
				mediaPlayer.release();
				oldPlayer.mediaPlayer=null;
				oldPlayer.state=8;
				}
			}
		music.player=music.createPlayer(path);
		music.currentPath=path;
		}
	}

 /**
  * Starts playback only from state 4, which pauseBackgroundMusic sets; any other state is ignored.
  */
 public static void resumeBackgroundMusic()
	{
	MusicPlayer player=backgroundMusic.player;
	if (player != null && 4 == player.state)
		player.start();
	}
 
 /**
  * Restarts from position 0 without stopping or changing looping, preparing again first from state
  * 1 or 5 as playBackgroundMusic does.
  */
 public static void rewindBackgroundMusic()
	{
	BackgroundMusic music=backgroundMusic;
	MusicPlayer player=music.player;
	if (player != null)
		{
		try
			{
			int state=player.state;
			if (1 == state || 5 == state)
				player.prepare(music.context);
			music.player.mediaPlayer.seekTo(0);
			music.player.start();
			}
		catch (Exception ex)
			{ Log.e("BackgroundMusic", "rewindBackgroundMusic: error state"); }
		}
	}
 
 public static void stopBackgroundMusic()
	{
	MusicPlayer player=backgroundMusic.player;
	if (player != null)
		player.stop();
	}
 
 /**
  * Releases the MediaPlayer, forgets both the player and the path, and resets both channel volumes
  * to 0.5, so the next play or preload always builds a new player.
  */
 public static void endBackgroundMusic()
	{
	BackgroundMusic music=backgroundMusic;
	MusicPlayer player=music.player;
	if (player != null)
		{
		MediaPlayer mediaPlayer=player.mediaPlayer;
		if (mediaPlayer != null)
			{
			mediaPlayer.release();
			player.mediaPlayer=null;
			player.state=8;
			}
		}
	music.leftVolume=0.5F;
	music.rightVolume=0.5F;
	music.player=null;
	music.currentPath=null;
	}
 
 /**
  * The system vibrator service is looked up again on every call.
  */
 public static void Vibrate(final int milliseconds)
 	{ ((Vibrator)((SDActivity)activity).getSystemService(SDActivity.VIBRATOR_SERVICE)).vibrate(milliseconds); }

 public static void showMoreGamesView()
  	{ ((SDActivity)activity).runOnUiThread(new CodeRunnable(11)); }
 
 /**
  * These ad, sign-in and social helpers only post a runnable to the UI thread; they differ only in
  * the runnable class and the arguments or number passed to it.
  */
 public static void AdMobRewardedAdsSetUidAndUuid(String uid, String uuid)
	{ ((SDActivity)activity).runOnUiThread(new StringPairRunnable(uid, uuid, 0)); }
 
 public static void AdMobAdsSetSex(boolean isMale)
	{ ((SDActivity)activity).runOnUiThread(new BooleanRunnable(isMale, 4)); }
 
 public static void setAdMobAdsVisibility(boolean isShow)
 	{ ((SDActivity)activity).runOnUiThread(new BooleanRunnable(isShow, 2)); }
 
 public static void enableAdMobAds(boolean isEnabled)
 	{ ((SDActivity)activity).runOnUiThread(new BooleanRunnable(isEnabled, 3)); }
 
 public static void showSketchMapView(int id,boolean isImage,long callbackID)
	{ ((SDActivity)activity).runOnUiThread(new SketchMapRunnable(id, isImage, callbackID)); }

 
 public static void _JNI_ChartboostSetCustomID(String customID)
 	{
	}
 
 /**
  * Kills the current process at once, so nothing after this call in the caller runs.
  */
 public static void terminateProcess()
 	{ android.os.Process.killProcess(android.os.Process.myPid()); }
 
 public static void gpLoadPhoto()
 	{
	SDActivity sdActivity=(SDActivity)activity;
	sdActivity.runOnUiThread(new ActionRunnable(sdActivity, 3));
	}
 
 public static void ShowLeaderboardsRequested()
 	{
	SDActivity sdActivity=(SDActivity)activity;
	sdActivity.runOnUiThread(new ActionRunnable(sdActivity, 5));
	}
 
 public static void ShowAchievementsRequested()
 	{
	SDActivity sdActivity=(SDActivity)activity;
	sdActivity.runOnUiThread(new ActionRunnable(sdActivity, 4));
	}
 
 public static void AccountSignIn(int signInTypeID, int iconID, long callbackID, long instanceID)
 	{ ((SDActivity)activity).runOnUiThread(new AccountSignInRunnable(signInTypeID, iconID, callbackID, instanceID)); }
 
 public static void AccountSignOut()
 	{
	SDActivity sdActivity=(SDActivity)activity;
	sdActivity.runOnUiThread(new ActionRunnable(sdActivity, 2));
	}
 
 public static void SocialHelpFollow(int type, String userOrTopicID, long callbackID, long instanceID)
	{ ((SDActivity)activity).runOnUiThread(new SocialFollowTask(type, userOrTopicID, callbackID, instanceID)); }
 
 public static void SocialHelpPublish(int type, String userID, String content, long instanceID)
	{ ((SDActivity)activity).runOnUiThread(new SocialPublishRunnable(type, userID, content, instanceID)); }
 
 public static void ClientApiLevelTooLow()
	{ ((SDActivity)activity).runOnUiThread(new CodeRunnable(12)); }
 
 /**
  * Any pending runnable is cancelled first. An errorCode of 0 gives action code 0 and no toast. An
  * errorCode of -2 gives 2, and every other nonzero code gives 1; each nonzero code shows a short
  * toast with its message and the number. The callback id saved under the fixed key is then queued
  * back together with the action code.
  */
 public static void onWeChatShareResult(final SharedPreferences prefs, final Context context, final int errorCode)
	{
	cancelPendingRunnable();
	int runnableCode = 0;  
	if(errorCode!=0)
		{
		String text;  
		// WeChat error codes: -2 cancelled, -3 send failed, -4 auth denied, -5 unsupported.
		switch (errorCode)  
			{  
			case -2:  
				runnableCode = 2;  
				text = "发送被取消了。";  
				break;  
			case -3:  
				runnableCode = 1;  
				text = "发送失败了。";  
				break;  
			case -4:  
				runnableCode = 1;  
				text = "授权失败了。";  
				break;  
			case -5:  
				runnableCode = 1;  
				text = "此版本的微信不支持。";  
				break;  
			default:  
				runnableCode = 1;  
				text = "其他错误。";  
				break;  
			}
		Toast.makeText(context, String.format("%s（错误代码：%d）", text, errorCode), Toast.LENGTH_SHORT).show();
		}
	
	// Falls back to 0 when no id was saved.
	long callbackID = prefs.getLong("com.drabevel.VTT.socialwx.arg", 0);
	((SDActivity)SDHelper.activity).queueGlRunnable(new ActionEvent(runnableCode, callbackID));
	
	// Clears every key in the given preferences, not only the callback id, and commits
	// synchronously.
	final SharedPreferences.Editor editor = prefs.edit();
	editor.clear();
	editor.commit();
	}
 
 /**
  * This and postBuyItemFinished below match onGetItemFinished and onBuyItemFinished but queue the
  * result with queueGlRunnable instead of calling native code directly.
  */
 public static void postGetItemFinished(final String[] iaPurchaseList,final String[] iaSkuDetailList){
 	((SDActivity)activity).queueGlRunnable(new ArgsRunnable(iaPurchaseList, iaSkuDetailList, 25));
 }
 
 public static void postBuyItemFinished(final int errorcode,final String productID){
 	((SDActivity)activity).queueGlRunnable(new BuyItemRunnable(productID, errorcode, 3));
 }
 
 public static void _JNI_EnableConnectivityChangeReceiver(boolean enabled, boolean initialChange)
 	{ ((SDActivity)activity).runOnUiThread(new ConnectivityReceiverRunnable(initialChange, enabled)); }
 
 /**
  * Returns the non-loopback addresses of every interface: all IPv4 addresses, plus IPv6 addresses
  * when preferIpv6 is set. In that case a first pass reads link-address flags from
  * ConnectivityManager to build lists of deprecated and temporary IPv6 addresses. A second pass
  * over NetworkInterface then drops link-local and deprecated IPv6 addresses. Finally the first
  * non-temporary IPv6 address is swapped into the slot of the first IPv6 address, and IPv4 entries
  * stay where they are.
  */
 public static String[] GetLocalIpAddresses(boolean preferIpv6)
 	{
	ArrayList<String> deprecatedAddresses = null;
	ArrayList<String> temporaryAddresses = null;
	if (preferIpv6)
		{
		// A failure here is only printed; the lists may then be partly filled, and the second pass
		// still uses whatever they hold.
		try
			{
			Context context;
			// appContext is read under the SDActivity class lock. When it is null, both lists stay
			// null, so no address counts as deprecated or temporary.
			synchronized (SDActivity.class)
				{ context = SDActivity.appContext; }
			if (context != null)
				{
				deprecatedAddresses = new ArrayList<String>();
				temporaryAddresses = new ArrayList<String>();
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				for(Network network: cm.getAllNetworks())
					{
					LinkProperties lp = cm.getLinkProperties(network);
					if (lp == null) continue;
					for (LinkAddress linkAddress : lp.getLinkAddresses())
						{
						InetAddress inetAddress = linkAddress.getAddress();
						if (inetAddress instanceof Inet6Address && !inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress())
							{
							String address = inetAddress.getHostAddress();
							// The zone suffix after '%' is stripped so these strings match the
							// ones built in the second pass.
							int i = address.indexOf('%');
							if (i >= 0) address = address.substring(0, i);
							
							int flags = linkAddress.getFlags();
							// An address lands in both lists when both flags are set.
							if ((flags&OsConstants.IFA_F_DEPRECATED) != 0)
								deprecatedAddresses.add(address);
							if ((flags&OsConstants.IFA_F_TEMPORARY) != 0)
								temporaryAddresses.add(address);
							}
						}
					}
				}
			}
		catch (Exception ex)
			{ ex.printStackTrace(); }
		}
	
	// The capacity is only a starting size; the list grows with every address found.
	ArrayList<String> results = new ArrayList<String>(preferIpv6 ? 2 : 1);
	// Despite its name, ipv4Index ends up holding the position of the first IPv6 address not found
	// in temporaryAddresses, while ipv6Index holds the position of the first IPv6 address added.
	// Both stay -1 when preferIpv6 is false.
	int ipv4Index = -1;
	int ipv6Index = -1;
	// If enumeration fails partway, the addresses collected so far are still returned.
	try
		{
		for (Enumeration<NetworkInterface> interfacesEnum = NetworkInterface.getNetworkInterfaces(); interfacesEnum.hasMoreElements();)
			{
			NetworkInterface networkInterface = interfacesEnum.nextElement();
			for (Enumeration<InetAddress> addressesEnum = networkInterface.getInetAddresses(); addressesEnum.hasMoreElements();)
				{
				InetAddress addr = addressesEnum.nextElement();
				if (addr.isLoopbackAddress()) continue;
				String address = addr.getHostAddress();
				
				if (addr instanceof Inet6Address)
					{
					// Without preferIpv6 every IPv6 address is skipped, so only IPv4 addresses
					// come back.
					if (!preferIpv6) continue;

					int i = address.indexOf('%');
					if (i >= 0) address = address.substring(0, i);
					
					if (addr.isLinkLocalAddress()) continue;
					
					// Deprecated address deny list.
					if (deprecatedAddresses != null && deprecatedAddresses.contains(address)) continue;
					
					if (ipv6Index < 0)
						ipv6Index = results.size();
					// When temporaryAddresses is null, every IPv6 address counts as non-temporary,
					// so both indexes match and no swap happens.
					if (ipv4Index < 0 && (temporaryAddresses == null || !temporaryAddresses.contains(address)))
						ipv4Index = results.size();
					}
				results.add(address);
				}
			}
		}
	catch (SocketException ex)
		{ ex.printStackTrace(); }
	
	// Example: results [A4, T6, N6] with T6 temporary give ipv6Index 1 and ipv4Index 2, so the
	// swap yields [A4, N6, T6].
	if (ipv4Index >=0 && ipv6Index >= 0 && ipv6Index != ipv4Index)
		{
		// Move the first non-temporary IPv6 address to the place of the first IPv6 address.
		String tmp = results.get(ipv4Index);
		results.set(ipv4Index, results.get(ipv6Index));
		results.set(ipv6Index, tmp);
		}
	
	return results.toArray(new String[results.size()]);
 	}
 
 /**
  * Reads the channel from the application meta-data. A missing package or a null metaData bundle
  * (caught as NullPointerException) gives an empty string, and so does a missing key, through the
  * default.
  */
 public static String getUmengChannel(Context context)
	{
	try
		{
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		Bundle metaData = ai.metaData;
		return metaData.getString("UMENG_CHANNEL", "");
		} 
	catch(PackageManager.NameNotFoundException e)
		{ e.printStackTrace(); }
	catch(NullPointerException np)
		{ np.printStackTrace(); }
	return("");	
	}
 
 public static void _JNI_GetCurrentConnectivityState()
 	{ ((SDActivity)activity).runOnUiThread(new CodeRunnable(17)); }
 
 public static void Umeng_OnEvent(final String key,HashMap<String, String> map)
 	{ UmengHelp.activity.runOnUiThread(new UmengEventRunnable(key,map)); }
 
 public static String Umeng_getConfigParams(String key)
 	{ return UmengHelp.getConfigParam(key); }
 
 /**
  * Schedules the restart alarm's PendingIntent about 100 ms ahead with setExact on the RTC clock,
  * holding the alarm's monitor while doing so, and then kills the process. From VERSION_CODES.S
  * on, exact alarms need canScheduleExactAlarms; when it returns false the failure is only logged,
  * the process is still killed, and no restart is scheduled.
  */
 public static void _JNI_FinishRestartApplication()
 	{
	RestartAlarm alarm = ((SDActivity)SDHelper.activity).restartAlarm;
	synchronized (alarm)
		{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			{
			if (alarm.alarmManager.canScheduleExactAlarms())
				{ alarm.alarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + 100, alarm.pendingIntent); }
			else
				{ Log.e("SDActivity", "SCHEDULE_EXACT_ALARM permission not granted, canScheduleExactAlarms return false"); }
			}
		else
			{ alarm.alarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + 100, alarm.pendingIntent); }
		}
	android.os.Process.killProcess(android.os.Process.myPid());
 	}
 
 /**
  * Reads the active network at call time. A connected network yields enabled=true with its type;
  * otherwise enabled is false and the type is -1. Before initialize has set activity, the event
  * goes into pendingConnectivityChanges; after that it is queued with queueGlRunnable.
  */
 public static void notifyConnectivityChanged(Context context, boolean initialChange)
 	{
	ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    if ((activeNetwork != null) && activeNetwork.isConnected())
    	{
    	int type=activeNetwork.getType();
		if(activity==null){pendingConnectivityChanges.add(new PendingConnectivityChange(initialChange,true,type));}
		else
			{
	    	ConnectivityChangedRunnable r = new ConnectivityChangedRunnable(initialChange, true, type);
			((SDActivity)activity).queueGlRunnable(r);
			}
		}
    else
		{
    	if(activity==null){pendingConnectivityChanges.add(new PendingConnectivityChange(initialChange,false,-1));}
    	else
    		{
    		ConnectivityChangedRunnable r = new ConnectivityChangedRunnable(initialChange, false, -1);
        	((SDActivity)activity).queueGlRunnable(r);
        	}
		}
 	}
 
 /**
  * Argument order differs from the native signature: type comes first here but last there.
  */
 public static void onConnectivityChanged(int type, boolean initialChange, boolean enabled)
 	{ nativeConnectivityChanged(enabled, initialChange, type); }

 public static void _JNI_StartAntiAddiction(String descr, long callbackID, long instanceID)
 	{ ((SDActivity)activity).runOnUiThread(new StartAntiAddictionRunnable(descr, callbackID, instanceID)); }

 public static void _JNI_EndAntiAddiction()
 	{ ((SDActivity)activity).runOnUiThread(new CodeRunnable(18)); }

 public static void _JNI_TriggerFullScreen() {
 	((SDActivity)activity).runOnUiThread(new CodeRunnable(15));
 	}
 
 public static void _JNI_VideoMangerShowVideo()
 {
 	((SDActivity)activity).runOnUiThread(new CodeRunnable(14));
 }
 
 public static void _JNI_OpenApp(String pkgName, String alternateUrl, long callbackID, long instanceID){
 	((SDActivity)activity).runOnUiThread(new OpenAppTask(pkgName, alternateUrl, callbackID, instanceID)); 
 }
 
 public static void _JNI_StartMonitorVideoAvailablity(long callbackID, long result)
 	{ ((SDActivity)activity).runOnUiThread(new MonitorVideoRunnable(callbackID, result)); }
 
 public static void _JNI_StopMonitorVideoAvailablity() 
 	{ ((SDActivity)activity).runOnUiThread(new CodeRunnable(16)); }
 
 public static void _JNI_InterstitialFree(boolean isLeave)
 	{ ((SDActivity)activity).runOnUiThread(new BooleanRunnable(isLeave, 5)); }
 
 public static void _JNI_InterstitialEnable(boolean isEnable)
 	{ ((SDActivity)activity).runOnUiThread(new BooleanRunnable(isEnable, 6)); }
 
 public static void _JNI_InterstitialShow(long callbackID, long resultChanged, long adid)
 	{ ((SDActivity)activity).runOnUiThread(new InterstitialShowRunnable(callbackID, resultChanged, adid)); }
 
 /**
  * Host resolution runs on a new thread, so the caller does not block. If creating or starting
  * that thread throws, a failure result with an empty string and ok=false is queued back under the
  * same ids.
  */
 public static void _JNI_ResolveHostAsync(String hostname, long callbackID, long instanceID)
 	{
	try
		{
		AsyncRunnable r = new AsyncRunnable(activity, hostname, callbackID, instanceID);
		new Thread(r).start();
		}
	catch (Throwable ex)
		{
		ex.printStackTrace();
		// Send callback to report an error.
		((SDActivity)activity).queueGlRunnable(new CallbackResult("", false, callbackID, instanceID, 1));
		}
 	}

 public static void _JNI_AlipayBuy(String prodID, String orderInfo)
	{ ((SDActivity)activity).runOnUiThread(new StringPairRunnable(prodID, orderInfo, 1)); }
 
 /**
  * Must run before the other helpers because it fills the shared static fields. assetManager is
  * assigned before nativeSetInformations, which receives it, and activity is assigned before the
  * pending-connectivity check that reads it.
  */
 public static void initialize(final Context context, final EventTarget targetActivity, boolean debugMode, int orientation)
	{
	ApplicationInfo info=context.getApplicationInfo();
	String versionName;
	try
		{
		PackageInfo packageInfo = context.getPackageManager().getPackageInfo(info.packageName, 0);
		versionName = packageInfo.versionName;
		}
	catch (PackageManager.NameNotFoundException ex)
		{
		// When the package cannot be found, the version name falls back to 1.0.
		Log.e("SDHelper.versionName", ex.getMessage());
		versionName = "1.0";
		}

	WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	Display display = wm.getDefaultDisplay();
	// The metrics give the physical size passed to native code, pixels divided by dots per inch:
	// 1080 px at 420 xdpi is about 2.57 inches wide.
	DisplayMetrics metrics = new DisplayMetrics();
	display.getMetrics(metrics);

	// Every sp* and spe* method works on this private preferences file.
	preferences=context.getSharedPreferences("glt_sp", Context.MODE_PRIVATE);

	activity=targetActivity;
	backgroundMusic=new BackgroundMusic(context);
	soundEffect=new SDSoundEffect(context);
	assetManager=context.getAssets();
	String UmengChannel=getUmengChannel(context);
	
	isNotGooglePlay=!UmengChannel.equals("GooglePlay");

	// Installation id is cached after being read from (or first written to) the INSTALLATION file.
	String installationId;
	// The id is read once per process and cached in InstallationHelper. The file is written only
	// when it is missing, and any failure aborts initialization with a RuntimeException. The class
	// lock stops two threads from creating the file at the same time.
	synchronized (InstallationHelper.class)
		{
		if (InstallationHelper.installationId == null)
			{
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try
				{
				if (!installation.exists())
					InstallationHelper.writeInstallationFile(context, installation);
				InstallationHelper.installationId = InstallationHelper.readInstallationFile(installation);
				}
			catch (Exception ex)
				{ throw new RuntimeException(ex); }
			}
		installationId = InstallationHelper.installationId;
		}

	// The expansion-files path is built by hand under external storage as
	// /Android/data/<package>/files/assets/, and language and country come from the default locale
	// at this moment.
	nativeSetInformations(assetManager, installationId, info.sourceDir, Environment.getExternalStorageDirectory() + "/Android/data/" + info.packageName + "/files/assets/", context.getFilesDir().getAbsolutePath(), context.getCacheDir().getAbsolutePath(), android.os.Build.MODEL, Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(), info.packageName, versionName, UmengChannel, android.os.Build.VERSION.SDK_INT, metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi, debugMode, orientation);
	
	// Buffered connectivity events trigger a CodeRunnable posted one second later. new Handler()
	// binds to the calling thread's Looper, so this step needs a thread that has one.
	if(activity!=null && pendingConnectivityChanges!=null && pendingConnectivityChanges.size()>0)
		new Handler().postDelayed(new CodeRunnable(13), 1000);
	}
 
 /**
  * Removes the stored runnable from the activity handler queue if it has not run yet, then forgets
  * it, so a second call does nothing.
  */
 public static void cancelPendingRunnable()
 	{
	if (null != pendingRunnable)
		{  
		((SDActivity)activity).handler.removeCallbacks(pendingRunnable);  
		pendingRunnable = null;   
		}  
	}
}
