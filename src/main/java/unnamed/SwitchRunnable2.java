/*
 * Posted runnable whose fixed mode chooses one UI or lifecycle action. The actions are refreshes,
 * LAN connection handling, dialogs, notification permission flow, releasing the clip and promo
 * video players, fullscreen prompts, and, for unmatched modes, an ad-view visibility pass. Nearly
 * every mode works through static fields of helper classes, so those, mostly the current activity,
 * must be set before the runnable runs. The visibility pass classifies each started, unfinished
 * tracked ad session as visible or hidden, builds JSON state for each group, and queues publish
 * tasks on a serial async queue. It then clears its caches so the next pass starts empty.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabevel.LAN.Connection;
import com.drabevel.OtherSDKHelp.UmengHelp;
import com.drabevel.VTT.CellularV6Helper;
import com.drabevel.VTT.R;
import com.drabevel.VTT.SDActivity;
import com.drabevel.VTT.SDChatMsgBoxHelper;
import com.drabevel.VTT.SDClipPreview;
import com.drabevel.VTT.SDClipRecorder;
import com.drabevel.VTT.SDHelper;
import com.drabevel.VTT.SDMediaShare;
import com.drabevel.VTT.SDPromoVideo;
import com.drabevel.VTT.SDRenderer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchRunnable2 implements Runnable {
    /**
     * Set once per instance. Modes 0, 7, 24 and 25 do nothing, mode 21 always throws, and any
     * value with no case, such as 29 or a negative number, runs the default visibility pass.
     */
    public final int mode;

    /**
     * Both arguments are ignored, and mode is always 0, so run() does nothing for instances made
     * here.
     */
    public SwitchRunnable2(IdleTaskHost host, int i) {
        mode = 0;
    }
    
    private final void stepOne() {
    }
    
    private final void stepTwo() {
    }
    
    private final void stepThree() {
    }
    
    private final void stepFour() {
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 is a deliberate no-op.
                break;
            case 1:
                CellularV6Helper.refresh();
                break;
            case 2:
                Connection.update();
                // Modes 2 and 4 both only call Connection.update().
                return;
            case 3:
                Connection.check();
                return;
            case 4:
                Connection.update();
                return;
            case 5:
                final Connection current = Connection.current;
                if (current != null) {
                    // The session is closed before the static is cleared, so a later mode 6 finds
                    // no connection and shows nothing.
                    current.session.close();
                    Connection.current = null;
                    return;
                }
                return;
            case 6:
                final Connection connection = Connection.current;
                if (connection != null) {
                    // Nothing is shown when there is no current connection; the dialog itself is
                    // the click listener for all three buttons.
                    final PromptDialog dialog = new PromptDialog(Connection.activity, connection);
                    final Resources resources = Connection.activity.getResources();
                    // The host_join_msg template is filled with the session's name.
                    dialog.setMessage(String.format(resources.getString(R.string.host_join_msg), connection.session.getName()));
                    // The ids -1, -2 and -3 match the positive, negative and neutral button
                    // constants of Android's DialogInterface.
                    dialog.setButton(-1, resources.getString(R.string.host), dialog);
                    dialog.setButton(-2, resources.getString(R.string.join), dialog);
                    dialog.setButton(-3, resources.getString(R.string.sd_vtt_cancel), dialog);
                    dialog.show();
                    return;
                }
                return;
            case 8:
                // Mode 8 refreshes and then falls into mode 7's return, so no break is needed.
                SDActivity.refresh();
            case 7:
                return;
            case 9:
                SDRenderer.nativeKeyDown(4);
                return;
            case 10:
                // The dialog is fetched twice, and the order is fixed: beforeDismiss, dismiss,
                // clear the stored reference, then afterDismiss.
                if (SDChatMsgBoxHelper.getDialog() != null) {
                    SDChatMsgBoxHelper.beforeDismiss();
                    SDChatMsgBoxHelper.getDialog().dismiss();
                    SDChatMsgBoxHelper.clearDialog();
                    SDChatMsgBoxHelper.afterDismiss();
                    return;
                }
                return;
            case 11:
                // Toggles the blink state again every 750 ms while blinking is on
                if (SDClipPreview.isBlinking()) {
                    SDClipPreview.setBlinkVisible(!SDClipPreview.isBlinkVisible());
                    SDClipPreview.updateBlink();
                    // The runnable reposts itself, so visibility flips every 750 ms until
                    // isBlinking() turns false. For example, it hides at 0 ms, shows at 750 ms and
                    // hides again at 1500 ms.
                    SDClipPreview.getHandler().postDelayed(this, 750L);
                    return;
                }
                return;
            case 12:
                // The timer is cancelled first so it cannot fire while playback state is being
                // torn down.
                if (SDClipPreview.getTimer() != null) {
                    SDClipPreview.getTimer().cancel();
                    SDClipPreview.clearTimer();
                }
                SDClipPreview.stopProgressUpdates();
                // References are captured before the statics are cleared, so the release below
                // still reaches the old player, surface and views.
                final TextureView textureView = SDClipPreview.getTextureView();
                final View view = SDClipPreview.getOverlayView();
                final MediaPlayer mediaPlayer = SDClipPreview.getMediaPlayer();
                final Surface surface = SDClipPreview.getSurface();
                SDClipPreview.setTextureView(null);
                SDClipPreview.clearOverlayView();
                SDClipPreview.setMediaPlayer(null);
                SDClipPreview.clearSurface();
                SDClipPreview.resetPlayback();
                SDClipPreview.setPlaying(false);
                SDClipPreview.clearListener();
                SDClipPreview.setPrepared(false);
                // Without a texture view there is nothing to fade, so the player is released at
                // once and the overlay is removed from its container; removal errors are ignored.
                if (textureView == null) {
                    SDClipPreview.releasePlayer(mediaPlayer, surface);
                    if (view != null) {
                        try {
                            if (SDClipPreview.getContainer() != null) {
                                SDClipPreview.getContainer().removeView(view);
                            }
                        }
                        catch (Throwable ignored) {}
                    }
                    return;
                }
                // The surface listener is detached before the fade so texture callbacks do not
                // touch the player being released.
                textureView.setSurfaceTextureListener(null);
                // The release task is built before animating so the same task runs either at the
                // end of the 200 ms fade or immediately if starting the animation throws.
                final PlayerReleaseTask releaseTask = new PlayerReleaseTask(mediaPlayer, surface, textureView, view, 1, false);
                try {
                    if (view != null) {
                        // The overlay fades alongside, but only the texture view's fade carries
                        // the end action that releases the player.
                        view.animate().alpha(0.0f).setDuration(200L).start();
                    }
                    textureView.animate().alpha(0.0f).setDuration(200L).withEndAction(releaseTask).start();
                    return;
                }
                catch (Throwable animError) {
                    Log.e("SDClipPreview", "hide anim failed", animError);
                    releaseTask.run();
                    return;
                }
            case 13:
                // Mode 13 only stops progress updates and keeps the player.
                SDClipPreview.stopProgressUpdates();
                return;
            case 14:
                SDClipRecorder.refresh();
                return;
            case 15:
                SDRenderer.refresh();
                return;
            case 16:
                // The state is read even when the activity is null; it is posted to the renderer
                // with code 8 only when an activity exists.
                final int notificationState = SDHelper.getNotificationState(SDHelper.activity);
                final SDActivity activity = SDHelper.activity;
                if (activity != null) {
                    activity.postToRenderer(new NativeIntTask(notificationState, 8));
                    return;
                }
                return;
            case 17:
                final SDActivity requestActivity = SDHelper.activity;
                final int permissionState = SDHelper.getNotificationState(requestActivity);
                // The runtime permission is requested only when the state is 0 and the SDK is 33
                // or newer, the level where POST_NOTIFICATIONS became a runtime permission.
                // Otherwise the state is posted, and state 2 also registers for push first. For
                // example, state 0 on SDK 31 just posts 0.
                if (permissionState != 0 || Build.VERSION.SDK_INT < 33) {
                    if (permissionState == 2) {
                        SDHelper.requestPushRegistration();
                    }
                    final SDActivity targetActivity = SDHelper.activity;
                    if (targetActivity != null) {
                        targetActivity.postToRenderer(new NativeIntTask(permissionState, 8));
                    }
                    return;
                }
                // The pending flag is set before the request is issued, and the request uses code
                // 23057.
                SDHelper.notificationRequestPending = true;
                PermissionCompat.requestPermissions(requestActivity, new String[] { "android.permission.POST_NOTIFICATIONS" }, 23057);
                return;
            case 18:
                // Pending results are flushed to the renderer in list order and the list is then
                // cleared. For example, three entries post three tasks and leave it empty. Without
                // an activity the list is kept for a later run.
                final ArrayList pending = SDHelper.pendingResults;
                if (SDHelper.activity != null && pending != null) {
                    if (pending.size() > 0) {
                        for (int j = 0; j < pending.size(); ++j) {
                            final PendingNativeResult result = (PendingNativeResult) pending.get(j);
                            SDHelper.activity.postToRenderer(new NativeResultTask(result.flag, result.secondaryFlag, result.value));
                        }
                        pending.clear();
                    }
                    return;
                }
                return;
            case 19:
                final FragmentActivity hostActivity = SDHelper.activity;
                // getClass() acts as a null check here: a null activity throws
                // NullPointerException before any fragment work.
                hostActivity.getClass();
                final ContainerFragment fragment = new ContainerFragment();
                final FragmentManager fm = hostActivity.getSupportFragmentManager();
                // The ContainerFragment is added into fragment_container_view with reordering
                // allowed, then committed with false.
                final DialogTransaction dialogTransaction = new DialogTransaction(fm);
                dialogTransaction.reorderingAllowed = true;
                dialogTransaction.addFragment(R.id.fragment_container_view, fragment, (String)null);
                dialogTransaction.commit(false);
                return;
            case 20:
                // A missing config entry, an empty string, unparsable JSON or an object without
                // "url" all end with url set to "", because org.json's getString throws when the
                // key is absent.
                final String configKey = SDHelper.getConfigKey(UmengHelp.activity);
                String configJson = (String)RemoteConfigCache.values.get(configKey);
                if (configJson == null) {
                    configJson = "";
                }
                String url;
                if (!configJson.isEmpty()) {
                    try {
                        url = new JSONObject(configJson).getString("url");
                    }
                    catch (JSONException ex) {
                        ex.printStackTrace();
                        url = "";
                    }
                }
                else {
                    url = "";
                }
                // With no url only an OK notice is shown; otherwise the update dialog gets yes and
                // later buttons, and its listener receives the url.
                if (url.equals("")) {
                    final PromptDialog noticeDialog = new PromptDialog(UmengHelp.activity, null);
                    noticeDialog.setTitle(R.string.update_title);
                    noticeDialog.setMessage(UmengHelp.activity.getResources().getString(R.string.api_level_too_low_msg));
                    noticeDialog.setButtonRes(-1, R.string.ok, noticeDialog);
                    noticeDialog.show();
                    return;
                }
                final PromptDialog updateDialog = new PromptDialog(UmengHelp.activity, new UrlOpenListener(url, 2));
                updateDialog.setTitle(R.string.update_title);
                updateDialog.setMessage(UmengHelp.activity.getResources().getString(R.string.api_level_too_low_msg));
                updateDialog.setButtonRes(-1, R.string.update_yes, updateDialog);
                updateDialog.setButtonRes(-2, R.string.update_later, updateDialog);
                updateDialog.show();
                return;
            case 21:
                // Mode 21 always throws.
                throw new UnsupportedOperationException("Not implemented.");
            case 22:
                final SDActivity optionsActivity = SDHelper.activity;
                // Same null-check idiom as mode 19, applied to the activity before building the
                // dialog.
                optionsActivity.getClass();
                final PromptDialog fullScreenDialog = new PromptDialog(optionsActivity, new SwitchHandler(optionsActivity, 6));
                SharedPreferences sharedPreferences;
                // The preferences are loaded once and cached on the activity, so later runs reuse
                // that instance.
                if ((sharedPreferences = optionsActivity.globalOptions) == null) {
                    sharedPreferences = optionsActivity.getSharedPreferences("com.drabevel.VTT.global.options", 0);
                    optionsActivity.globalOptions = sharedPreferences;
                }
                String message;
                // The default is true, so with nothing stored the dialog offers to exit
                // fullscreen.
                if (sharedPreferences.getBoolean("fullScreenMode", true)) {
                    message = optionsActivity.getString(R.string.exit_fullscreen);
                }
                else {
                    message = optionsActivity.getString(R.string.enter_fullscreen);
                }
                fullScreenDialog.setMessage(message);
                fullScreenDialog.setButtonRes(-1, R.string.yes, fullScreenDialog);
                fullScreenDialog.setButtonRes(-2, R.string.no, fullScreenDialog);
                fullScreenDialog.show();
                return;
            case 23:
                final SDActivity fullScreenActivity = SDHelper.activity;
                // Throws if no activity is set, before updateActivity is called with true.
                fullScreenActivity.getClass();
                SDHelper.updateActivity(fullScreenActivity, true);
                return;
            case 26:
                // Mode 26 requests the storage permission with code 49431 and then falls through
                // to the return shared with 24 and 25.
                PermissionCompat.requestPermissions(SDMediaShare.getActivity(), new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 49431);
            case 24:
            case 25:
                return;
            case 27:
                // The request flag is set before the checks, so it is recorded even when the
                // player is missing or not prepared. Playback starts only if the player is
                // prepared and not already playing, and failures are only logged.
                SDPromoVideo.setPlayRequested(true);
                try {
                    if (SDPromoVideo.getMediaPlayer() != null && SDPromoVideo.isPrepared() && !SDPromoVideo.getMediaPlayer().isPlaying()) {
                        SDPromoVideo.getMediaPlayer().start();
                    }
                    return;
                }
                catch (Throwable playError) {
                    Log.e("SDPromoVideo", "play failed", playError);
                    return;
                }
            case 28:
                // Follows the same teardown as mode 12, but clears more static state first. On the
                // immediate path it does not remove the overlay from a container, since the
                // container reference has just been cleared.
                final TextureView promoTextureView = SDPromoVideo.getTextureView();
                final View overlay = SDPromoVideo.getOverlayView();
                final MediaPlayer videoPlayer = SDPromoVideo.getMediaPlayer();
                final Surface videoSurface = SDPromoVideo.getSurface();
                SDPromoVideo.setTextureView(null);
                SDPromoVideo.setOverlayView(null);
                SDPromoVideo.setMediaPlayer(null);
                SDPromoVideo.setSurface(null);
                SDPromoVideo.setCompletionCallback(null);
                SDPromoVideo.setContainer(null);
                SDPromoVideo.clearListeners();
                SDPromoVideo.resetState();
                SDPromoVideo.setErrorCallback(null);
                SDPromoVideo.setSource(null);
                if (promoTextureView == null) {
                    SDPromoVideo.releasePlayer(videoPlayer, videoSurface);
                    return;
                }
                promoTextureView.setSurfaceTextureListener(null);
                // Created before the fade so it runs either as the animation's end action or
                // directly in the catch below.
                final PlayerReleaseTask promoReleaseTask = new PlayerReleaseTask(videoPlayer, videoSurface, promoTextureView, overlay, 2, false);
                try {
                    if (overlay != null) {
                        overlay.animate().alpha(0.0f).setDuration(200L).start();
                    }
                    promoTextureView.animate().alpha(0.0f).setDuration(200L).withEndAction(promoReleaseTask).start();
                }
                catch (Throwable hideError) {
                    Log.e("SDPromoVideo", "hide anim failed", hideError);
                    promoReleaseTask.run();
                }
                return;
            default:
                final AdTreeWalker walker = AdTreeWalker.instance;
                // Throws if the walker instance is missing; the views visited in the previous pass
                // are then forgotten.
                walker.getClass();
                walker.visitedViews.clear();
                // The loop only dereferences each registered session, so a null entry throws here
                // before any state is built.
                for (final Iterator iterator1 = Collections.unmodifiableCollection(AdSessionRegistry.instance.sessions).iterator(); iterator1.hasNext();) {
                    final TrackedAdSession session = (TrackedAdSession) iterator1.next();
                    session.getClass();
                }
                System.nanoTime();
                final ProcessorPair holder = walker.holder;
                final TaskDispatcher dispatcher = walker.dispatcher;
                final AsyncTaskQueue taskQueue = (AsyncTaskQueue)dispatcher.taskQueue;
                final AdViewCache cache = walker.cache;
                final HashMap notVisibleReasons = (HashMap)cache.notVisibleReasons;
                final HashMap viewToSessionId = (HashMap)cache.viewToSessionId;
                final HashSet walkedViews = (HashSet)cache.walkedViews;
                final HashMap sessionIdToView = (HashMap)cache.sessionIdToView;
                final HashSet visibleIds = (HashSet)cache.visibleSessionIds;
                final HashSet hiddenIds = (HashSet)cache.hiddenSessionIds;
                final AdSessionRegistry registry = AdSessionRegistry.instance;
                // Only sessions that are started and not finished are classified; all others are
                // left out of both the visible and the hidden set.
                if (registry != null) {
                    for (final Iterator iterator2 = Collections.unmodifiableCollection(registry.sessions).iterator(); iterator2.hasNext();) {
                        final TrackedAdSession session = (TrackedAdSession) iterator2.next();
                        final View adView = (View)session.viewRef.get();
                        if (session.started && !session.finished) {
                            final String sessionId = session.sessionId;
                            if (adView != null) {
                                String reason;
                                // A detached view is hidden with reason notAttached, and no parent
                                // walk is done.
                                if (!adView.isAttachedToWindow()) {
                                    reason = "notAttached";
                                }
                                else {
                                    // Views that have focus are dropped from the cache. A view
                                    // without focus returns its cached value, or is cached as
                                    // FALSE the first time, so focusLost is TRUE only if the cache
                                    // already held TRUE for that view.
                                    final boolean hasWindowFocus = adView.hasWindowFocus();
                                    final WeakHashMap focusStates = (WeakHashMap)cache.focusStates;
                                    Boolean focusLost;
                                    if (hasWindowFocus) {
                                        focusStates.remove(adView);
                                        focusLost = Boolean.FALSE;
                                    }
                                    else if (focusStates.containsKey(adView)) {
                                        focusLost = (Boolean)focusStates.get(adView);
                                    }
                                    else {
                                        focusLost = Boolean.FALSE;
                                        focusStates.put(adView, focusLost);
                                    }
                                    if (!focusLost) {
                                        // Walk up the parents; the first hidden reason found wins
                                        final HashSet chain = new HashSet();
                                        // chain gathers every view checked on the way up and is
                                        // copied into walkedViews only when no ancestor reported a
                                        // hidden reason.
                                        reason = null;
                                        View current2 = adView;
                                        while (current2 != null) {
                                            final String hiddenReason = ViewVisibility.hiddenReason(current2);
                                            if (hiddenReason != null) {
                                                reason = hiddenReason;
                                                break;
                                            }
                                            chain.add(current2);
                                            final ViewParent parent = current2.getParent();
                                            // The walk stops at the first parent that is not a
                                            // View, such as the window's root parent.
                                            current2 = ((parent instanceof View) ? ((View)parent) : null);
                                        }
                                        if (reason == null) {
                                            walkedViews.addAll((Collection)chain);
                                        }
                                    }
                                    else {
                                        reason = "noWindowFocus";
                                    }
                                }
                                if (reason == null) {
                                    // A visible session is recorded both in the id set and in the
                                    // view-to-id map.
                                    visibleIds.add(sessionId);
                                    viewToSessionId.put(adView, sessionId);
                                    final Iterator observers = session.observers.iterator();
                                    if (observers.hasNext()) {
                                        observers.next().getClass();
                                        ObjectStreamFactory.throwClassCast();
                                        return;
                                    }
                                }
                                else {
                                    // Sessions without window focus are skipped and land in
                                    // neither set. The identity check matches because it compares
                                    // the same interned literal assigned above.
                                    if (reason == "noWindowFocus") {
                                        continue;
                                    }
                                    // Hidden sessions keep their view and reason by id for
                                    // building that session's state below.
                                    hiddenIds.add(sessionId);
                                    sessionIdToView.put(sessionId, adView);
                                    notVisibleReasons.put(sessionId, reason);
                                }
                            }
                            else {
                                // A session whose view reference is cleared is hidden with reason
                                // noAdView and has no view entry.
                                hiddenIds.add(sessionId);
                                notVisibleReasons.put(sessionId, "noAdView");
                            }
                        }
                    }
                }
                // One timestamp is shared by every publish task queued in this pass.
                final long nanoTime = System.nanoTime();
                final SwitchHandler handler = (SwitchHandler)holder.handler;
                if (hiddenIds.size() > 0) {
                    // Each hidden id gets its own state and task, with a single-id set, so hidden
                    // sessions are published one by one.
                    for (final String hiddenId : (HashSet<String>) hiddenIds) {
                        final JSONObject state = handler.buildState(null);
                        final View hiddenView = (View)sessionIdToView.get(hiddenId);
                        final ViewStateProcessor processor = (ViewStateProcessor)holder.processor;
                        final String notVisibleReason = (String)notVisibleReasons.get(hiddenId);
                        if (notVisibleReason != null) {
                            // For a noAdView session there is no view entry, so the view looked up
                            // for it is null here.
                            final JSONObject viewState = processor.getViewState(hiddenView);
                            try {
                                // JSON failures are only logged, and the state is still finished
                                // and queued.
                                viewState.put("adSessionId", hiddenId);
                            }
                            catch (JSONException ex2) {
                                Log.e("OMIDLIB", "Error with setting ad session id", ex2);
                            }
                            try {
                                viewState.put("notVisibleReason", notVisibleReason);
                            }
                            catch (JSONException ex3) {
                                Log.e("OMIDLIB", "Error with setting not visible reason", ex3);
                            }
                            JsonStateUtil.appendChild(state, viewState);
                        }
                        JsonStateUtil.finish(state);
                        final HashSet ids = new HashSet();
                        ids.add(hiddenId);
                        final PublishStateTask publishTask = new PublishStateTask(dispatcher, ids, state, nanoTime, 0);
                        // The queue runs one task at a time: a new task is appended to pending,
                        // and only if nothing is current is the head polled and started on the
                        // executor.
                        publishTask.queue = taskQueue;
                        final ArrayDeque arrayDeque = (ArrayDeque)taskQueue.pending;
                        arrayDeque.add(publishTask);
                        if ((QueuedAsyncTask)taskQueue.current == null) {
                            final QueuedAsyncTask next = (QueuedAsyncTask) arrayDeque.poll();
                            taskQueue.current = next;
                            if (next != null) {
                                next.executeOnExecutor((ThreadPoolExecutor)taskQueue.executor);
                            }
                        }
                    }
                }
                if (visibleIds.size() > 0) {
                    // All visible ids share one combined state built from walking their root
                    // views.
                    final JSONObject rootState = handler.buildState(null);
                    final ArrayList rootViews = new ArrayList();
                    final AdSessionRegistry rootRegistry = AdSessionRegistry.instance;
                    if (rootRegistry != null) {
                        // Collect the distinct root views of shown ad views, ordered by elevation
                        final Collection unmodifiableCollection = Collections.unmodifiableCollection(rootRegistry.sessions);
                        // The map is presized from the session count; for example, 4 sessions give
                        // 4 * 2 + 3 = 11.
                        final int n2 = unmodifiableCollection.size() * 2 + 3;
                        final IdentityHashMap identityHashMap = new IdentityHashMap(n2);
                        sessionLoop:
                        for (final TrackedAdSession session : (Collection<TrackedAdSession>) unmodifiableCollection) {
                            final View shownView = (View)session.viewRef.get();
                            // Only attached, shown views count, and any ancestor with alpha
                            // exactly 0 skips the whole session through the labelled continue.
                            if (shownView != null && shownView.isAttachedToWindow() && shownView.isShown()) {
                                View ancestor = shownView;
                                while (ancestor != null) {
                                    if (ancestor.getAlpha() == 0.0f) {
                                        continue sessionLoop;
                                    }
                                    final ViewParent parent2 = ancestor.getParent();
                                    ancestor = ((parent2 instanceof View) ? ((View)parent2) : null);
                                }
                                final View rootView = shownView.getRootView();
                                // The identity map keeps each root once. Insertion keeps the list
                                // ordered by ascending z, with ties staying in arrival order. For
                                // example, with roots at z 0 and 2, a new root at z 1 stops at
                                // index 1, giving 0, 1, 2.
                                if (rootView != null && !identityHashMap.containsKey(rootView)) {
                                    identityHashMap.put(rootView, rootView);
                                    final float z = rootView.getZ();
                                    int n3 = rootViews.size();
                                    while (n3 > 0 && ((View)rootViews.get(n3 - 1)).getZ() > z) {
                                        --n3;
                                    }
                                    rootViews.add(n3, rootView);
                                }
                            }
                        }
                    }
                    final Iterator iterator8 = rootViews.iterator();
                    while (iterator8.hasNext()) {
                        // Roots are walked in ascending z order into the shared root state.
                        walker.walk((View)iterator8.next(), (ViewStateProcessor)handler.processor, rootState, false);
                    }
                    JsonStateUtil.finish(rootState);
                    final HashSet visibleSet = visibleIds;
                    // Unlike the hidden tasks, this single task carries the whole visible id set.
                    final PublishStateTask visibleTask = new PublishStateTask(dispatcher, visibleSet, rootState, nanoTime, 1);
                    visibleTask.queue = taskQueue;
                    final ArrayDeque arrayDeque2 = (ArrayDeque)taskQueue.pending;
                    arrayDeque2.add(visibleTask);
                    if ((QueuedAsyncTask)taskQueue.current == null) {
                        final QueuedAsyncTask next2 = (QueuedAsyncTask) arrayDeque2.poll();
                        taskQueue.current = next2;
                        if (next2 != null) {
                            next2.executeOnExecutor((ThreadPoolExecutor)taskQueue.executor);
                        }
                    }
                }
                else {
                    // When nothing is visible an empty-state task is queued instead, even if
                    // hidden tasks were queued above.
                    final EmptyStateTask emptyTask = new EmptyStateTask(dispatcher);
                    emptyTask.queue = taskQueue;
                    final ArrayDeque arrayDeque3 = (ArrayDeque)taskQueue.pending;
                    arrayDeque3.add(emptyTask);
                    if ((QueuedAsyncTask)taskQueue.current == null) {
                        final QueuedAsyncTask next3 = (QueuedAsyncTask) arrayDeque3.poll();
                        taskQueue.current = next3;
                        if (next3 != null) {
                            next3.executeOnExecutor((ThreadPoolExecutor)taskQueue.executor);
                        }
                    }
                }
                // Every per-pass collection is cleared and the cache is marked unprepared, so the
                // next pass starts from empty state.
                viewToSessionId.clear();
                ((HashMap)cache.auxiliaryViews).clear();
                sessionIdToView.clear();
                walkedViews.clear();
                visibleIds.clear();
                hiddenIds.clear();
                notVisibleReasons.clear();
                cache.prepared = false;
                System.nanoTime();
                final ArrayList listeners = walker.listeners;
                if (listeners.size() > 0) {
                    final Iterator iterator10 = listeners.iterator();
                    if (iterator10.hasNext()) {
                        iterator10.next().getClass();
                        ObjectStreamFactory.throwClassCast();
                    }
                }
        }
    }

    /**
     * The only constructor that chooses the mode; it decides which branch run() takes.
     */
    public SwitchRunnable2(int mode) {
        this.mode = mode;
    }

    /**
     * The host is ignored, and mode 7 makes run() a no-op.
     */
    public SwitchRunnable2(SilentTaskHost host) {
        this.mode = 7;
    }
}
