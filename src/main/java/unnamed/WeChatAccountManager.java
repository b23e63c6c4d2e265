package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * This class is an abstract WeChat AccountManagerBase implementation
 */
public abstract class WeChatAccountManager extends AccountManagerBase {
  public WeChatAccountManager(int accountType) {
    super(accountType);
  }
  public boolean connected;
  public String imageUrl;

  public String playerName;

  public boolean connecting;
  public boolean connectOnStart;
  public Context context;

  @Override
  public final void disableConnectOnStart() {
    connectOnStart = false;
  }

  @Override
  public final void clearAccount() {
    connectOnStart = false;
    if (context != null) {
      // Reset the stored WeChat tokens and remove them from both preference files
      WeChatAccountManagerImpl account = (WeChatAccountManagerImpl) this;
      TokenStore tokenStore = account.tokenStore;
      Context accountContext = account.context;
      tokenStore.userId = "";
      ExpiringToken accessToken = (ExpiringToken) tokenStore.accessToken;
      accessToken.value = "";
      accessToken.expiresAt = 0L;
      ExpiringToken refreshToken = (ExpiringToken) tokenStore.refreshToken;
      refreshToken.value = "";
      refreshToken.expiresAt = 0L;
      if (accountContext != null) {
        SharedPreferences.Editor wechatEditor = accountContext.getSharedPreferences("ACCOUNT_WECHAT_PREFS.xml", 0).edit();
        wechatEditor.remove("wx_uid");
        wechatEditor.remove("wx_access_token");
        wechatEditor.remove("wx_access_expires_date");
        wechatEditor.remove("wx_refresh_token");
        wechatEditor.remove("wx_refresh_expires_date");
        wechatEditor.commit();
      }
      SharedPreferences.Editor accountEditor = context.getSharedPreferences("ACCOUNT_SHARED_PREFS.xml", 0).edit();
      accountEditor.remove("wechat".concat("_uid"));
      accountEditor.remove("wechat".concat("_access_token"));
      accountEditor.remove("wechat".concat("_expires_in"));
      accountEditor.commit();
    }
    if (context != null) {
      playerName = "";
      imageUrl = "";
      SharedPreferences preferences = context.getSharedPreferences("ACCOUNT_SHARED_PREFS.xml", 0);
      preferences.edit().remove("wechat".concat("_player_name")).remove("wechat".concat("_image_url")).commit();
    }
    setState(2);
  }

  /**
   * Sets the connection state to the specified value and resets the connected flag to false
   * Delegates the state update to the superclass implementation
   */
  @Override
  public final void setState(int state) {
    connected = false;
    super.setState(state);
  }

  /**
   * Sets the connecting state of the account manager
   * Updates the connecting flag to the provided value
   */
  @Override
  public final void setConnecting(boolean connecting) {
    this.connecting = connecting;
  }

  @Override
  public final void attachActivity(Activity activity) {
    this.activity = activity;
    context = activity.getApplicationContext();
    if (connectOnStart && !connected) {
      connect();
    } else if (connecting) {
      Log.d("wechat", "mConnectOnStart == false. || isConnecting()");
    }
  }

  /**
   * Returns the name of the player
   * Retrieves the player name from the instance variable 'playerName'
   */
  @Override
  public final String getPlayerName() {
    return playerName;
  }

  /**
   * Returns true if the account is connected successfully
   * Retrieves the connection status from the instance variable 'connected'
   */
  @Override
  public final boolean isConnected() {
    return connected;
  }

  /**
   * Checks if a given user ID matches the identifier of the currently stored WeChat account
   * If the account is not logged in, it returns false
   */
  @Override
  public final boolean isSameUser(String id) {
    return isLoggedIn() && ((String) ((WeChatAccountManagerImpl) this).tokenStore.userId).equals(id);
  }

  /**
   * Requests the user's information asynchronously
   * If a valid image URL is available, creates and executes a background task to fetch the image;
   * otherwise, invokes the callback immediately with null and false
   */
  @Override
  public final void requestUserInfo(Callback callback) {
    if (isLoggedIn() && !TextUtils.isEmpty(imageUrl)) {
      ImageLoadTask task = new ImageLoadTask();
      task.managerRef = new WeakReference<>(this);
      task.callbackRef = new WeakReference<>(callback);
      task.enabled = true;
      task.execute(imageUrl);
    } else {
      callback.onResult(null, false);
    }
  }

}
