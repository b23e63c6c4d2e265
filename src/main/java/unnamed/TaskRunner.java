/*
 * Runs one of many unrelated small tasks as a `Runnable`; the integer kind picks which one.
 * `run()` switches on kind, casts payload and target to the types that branch expects, and does
 * one action. The actions include delivering a billing override, opening an overflow menu popup,
 * handling a lost cellular network, draining a serial executor, batching coroutine tasks, updating
 * foreground work, handling API connection results and wiring ad logging. For kinds 6 and 11,
 * payload is overwritten with the task currently running. The caller must pair each kind with
 * objects of the matching types, or the casts throw `ClassCastException`. `toString()` gives
 * special text only for kinds 0 and 11.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.work.ListenableWorker;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.internal.ads.zzbym;
import com.drabevel.OtherSDKHelp.UmengHelp;
import com.drabevel.OtherSDKHelp.Videos.VideoManager;
import com.drabevel.VTT.CellularV6Helper;
import com.drabevel.VTT.SDActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class TaskRunner implements Runnable
{
   /**
    * Picks the branch in `run()` and `toString()`. Kinds 0–28 have their own cases. Any other
    * value falls to the default case, which treats payload as a message handler and target as its
    * string argument.
    */
   public final int kind;
   /**
    * Not final: `drainQueue` and kind 6 replace it with the task now running, and `drainQueue`
    * clears it after each task.
    */
   public Object payload;
   public final Object target;

   public TaskRunner(int kind, Object payload, Object target) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   /**
    * Builds a kind-11 executor worker. Payload starts null and `drainQueue` fills it task by task.
    */
   public TaskRunner(SerialExecutor executor) {
      this.kind = 11;
      this.target = executor;
   }

   /**
    * Same as the first constructor, with the target first. The boolean is not used.
    */
   public TaskRunner(Object target, Object payload, int kind, boolean flag) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   /**
    * Runs queued runnables one by one on the calling thread until the queue is empty. At most one
    * worker drains a given executor at a time: a second worker that finds the state already at 4
    * (RUNNING) returns at once.
    */
   public void drainQueue() {
      boolean started = false;
      boolean interrupted = false;
      try {
         while(true) {
            ArrayDeque queue = ((SerialExecutor)this.target).queue;
            synchronized (queue) {
               // Only on the first pass: the worker claims the executor by bumping `runCount` and
               // marking it RUNNING, under the same lock that enqueuers use.
               if (!started) {
                  SerialExecutor executor = (SerialExecutor)this.target;
                  if (executor.state == 4) {
                     return;
                  }

                  ++executor.runCount;
                  executor.state = 4;
                  started = true;
               }

               // Polling and the switch to IDLE (1) happen under the queue lock. An enqueuer
               // therefore never sees RUNNING after the last task has been taken, so its next
               // enqueue can start a new worker.
               this.payload = (Runnable)((SerialExecutor)this.target).queue.poll();
               if (this.payload == null) {
                  ((SerialExecutor)this.target).state = 1;
                  return;
               }
            }

            // Clears the interrupt flag before each task so an interrupt from one task does not
            // leak into the next. The `finally` below restores the interrupt if any task left one.
            interrupted |= Thread.interrupted();

            try {
               ((Runnable)this.payload).run();
            } catch (RuntimeException e) {
               // A `RuntimeException` is logged and the loop goes on with the next task. An
               // `Error` escapes to `run()`, which resets the state.
               SerialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + (Runnable)this.payload, e);
            } finally {
               // Cleared so `toString()` shows the executor state, not a finished task.
               this.payload = null;
            }
         }
      } finally {
         // restore an interrupt that was cleared while running tasks
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }

   @Override
   public final void run() {
      int kind = this.kind;
      switch(kind) {
      // Delivers a billing override. A future that already carries a failure goes straight to
      // `onFailure` without calling `get()`.
      case 0: {
         BillingOverrideCallback callback = (BillingOverrideCallback)this.target;
         Future future = (ObservableFuture)this.payload;
         if (future instanceof FailureAwareFuture) {
            Throwable failure = ((FailureAwareFuture)future).fastFailure();
            if (failure != null) {
               callback.onFailure(failure);
               return;
            }
         }

         Object value;
         boolean interrupted = false;
         try {
            // The future must already be done. If not, the `IllegalStateException` is caught below
            // and passed to `onFailure`.
            if (!future.isDone()) {
               throw new IllegalStateException(TextFormat.format("Future was expected to be done: %s", future));
            }

            // `get()` is retried after each `InterruptedException`. The interrupt is re-asserted
            // once a value or another exception comes back, so the flag is not lost.
            while(true) {
               try {
                  value = future.get();
               } catch (InterruptedException e) {
                  interrupted = true;
                  continue;
               } catch (Throwable e) {
                  if (interrupted) {
                     Thread.currentThread().interrupt();
                  }

                  throw e;
               }

               if (interrupted) {
                  Thread.currentThread().interrupt();
               }
               break;
            }
         } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
         } catch (Throwable e) {
            callback.onFailure(e);
            return;
         }

         Integer overrideValue = (Integer)value;
         int intValue = overrideValue;
         com.android.billingclient.api.p billing = (com.android.billingclient.api.p)callback.billingClient;
         // A positive override becomes a result carrying that code; it is logged with the
         // license-tester reason and sent to the listener. For example, 3 gives a result with code
         // 3, while 0 or a negative value runs the fallback instead.
         if (intValue > 0) {
            int operation = callback.operation;
            BillingResult result = com.android.billingclient.api.q.a(overrideValue, "Billing override value was set by a license tester.");
            billing.Z(operation, result, ResultReason.LICENSE_TESTER_BILLING_OVERRIDE);
            ((ResultConsumer)callback.resultListener).accept(result);
         } else {
            ((Runnable)callback.fallback).run();
         }

         return;
      }
      // Opens the overflow menu. The menu callback is told of the mode change first. The popup is
      // shown only while the menu view is attached to a window, that is, while it has a window
      // token.
      case 1: {
         OverflowPopup popup = (OverflowPopup)this.payload;
         MenuPresenter presenter = (MenuPresenter)this.target;
         MenuModel menu = presenter.menu;
         if (menu != null) {
            MenuModelCallback menuCallback = menu.callback;
            if (menuCallback != null) {
               menuCallback.onModeChange(menu);
            }
         }

         View menuView = (View)presenter.menuView;
         if (menuView != null && menuView.getWindowToken() != null) {
            // If the normal show fails but an anchor exists, the popup is shown at offset 0,0. The
            // presenter records the popup only when one of these two paths shows it.
            if (!popup.tryShow()) {
               if (popup.anchorView != null) {
                  popup.showAt(0, 0, false, false);
                  presenter.overflowPopup = popup;
               }
            } else {
               presenter.overflowPopup = popup;
            }
         }

         // Cleared whether or not the popup was shown.
         presenter.pendingOpenRunnable = null;
         return;
      }
      // Hands the typeface held in target to the callback stored in the payload's result.
      case 2:
         ((TypefaceCallback)((TypefaceResult)this.payload).callback).onTypefaceRetrieved((Typeface)this.target);
         return;
      // Handles a lost network. It acts only when the watcher's generation equals the helper's
      // current generation and the lost network is the current one, so callbacks from an older
      // watcher change nothing. It then clears the link info and network and refreshes.
      case 3: {
         Network network = (Network)this.payload;
         if (((NetworkWatcher)this.target).generation == CellularV6Helper.currentGeneration() && network.equals(CellularV6Helper.currentNetwork())) {
            CellularV6Helper.log("CELLV6 android onLost net=" + network);
            CellularV6Helper.setLinkInfo(null);
            CellularV6Helper.setNetwork(null);
            CellularV6Helper.refresh();
         }

         return;
      }
      // The size is read once. Each observer stores the source's current value, read again for
      // every observer, and is then dispatched with its own key.
      case 4: {
         ArrayList observers = (ArrayList)this.payload;
         int size = observers.size();
         int index = 0;
         while(index < size) {
            Object item = observers.get(index);
            index++;
            ValueObserver observer = (ValueObserver)item;
            Object value = observer.value = ((ValueSource)this.target).value;
            observer.dispatch(observer.key, value);
         }

         return;
      }
      // Forwards the bundle to the forwarder's delegate.
      case 5:
         ((BundleForwarder)this.target).delegate.deliver((Bundle)this.payload);
         return;
      // Runs the payload task, then keeps pulling tasks from the limited dispatcher on this thread
      // until none are left. A throwing task goes to the coroutine error handler with an empty
      // context and does not stop the loop.
      case 6:
         try {
            int dispatched = 0;
            while(true) {
               try {
                  ((Runnable)this.payload).run();
               } catch (Throwable e) {
                  CoroutineErrors.handle(EmptyContext.INSTANCE, e);
               }

               Runnable next = ((LimitedWorkerDispatcher)this.target).nextTask();
               if (next == null) {
                  return;
               }

               this.payload = next;
               // yield the thread after a batch of tasks so other work can run
               if (++dispatched >= 16) {
                  LimitedWorkerDispatcher limited = (LimitedWorkerDispatcher)this.target;
                  // The counter is never reset. From the 16th task on, the check runs after every
                  // task. When the dispatcher needs to dispatch, this same runner is resubmitted
                  // and the thread returns, so the worker slot stays taken.
                  if (DispatchHelper.needsDispatch(limited.dispatcher, limited)) {
                     LimitedWorkerDispatcher current = (LimitedWorkerDispatcher)this.target;
                     DispatchHelper.safeDispatch(current.dispatcher, current, this);
                     return;
                  }
               }
            }
         } catch (Throwable e) {
            // If anything escapes, for example from `nextTask` or the resubmit, the running-worker
            // count is lowered under the dispatcher lock before rethrowing, so the slot is not
            // kept forever.
            LimitedWorkerDispatcher limited = (LimitedWorkerDispatcher)this.target;
            synchronized (limited.lock) {
               LimitedWorkerDispatcher.runningWorkers.decrementAndGet(limited);
            }

            throw e;
         }
      // Passes target to the consumer held in payload.
      case 7:
         ((ObjectConsumer)this.payload).accept(this.target);
         return;
      // Removes the splash view once; the null check makes a repeat run do nothing. It then may
      // start sign-in and updates the state flags.
      case 8: {
         SDActivity activity = (SDActivity)this.target;
         View splash = activity.splashView;
         if (splash != null) {
            activity.rootLayout.removeView(splash);
            activity.splashView = null;
         }

         // Both substring checks test a literal, so their results are fixed. With this literal
         // neither marker occurs, so sign-in is tried only when there is no account and the stored
         // cancellation count is below 1.
         boolean tapTap = "normalGoogleplay".toLowerCase().contains("taptapcn");
         SignInManager signIn = activity.signInManager;
         if (!tapTap) {
            Activity host = (Activity)this.payload;
            signIn.activity = host;
            signIn.context = host.getApplicationContext();
            boolean international = "normalGoogleplay".toLowerCase().contains("cnintl");
            if (signIn.account == null
               && (international || ((Context)signIn.context)
                        .getSharedPreferences("ACCOUNT_SHARED_PREFS.xml", 0)
                        .getInt("KEY_SIGN_IN_CANCELLATIONS", 0)
                     < 1)) {
               // Mode 0 is used when the default language is not "zh" and the build is not
               // international; otherwise mode 1.
               if (!Locale.getDefault().getLanguage().equals("zh") && !international) {
                  signIn.activity = host;
                  signIn.context = host.getApplicationContext();
                  signIn.startSignIn(host, 0);
               } else {
                  signIn.activity = host;
                  signIn.context = host.getApplicationContext();
                  signIn.startSignIn(host, 1);
               }
            }
         }

         // Sets bit 2 and, if bit 1 is also set, clears bit 1. For example, flags 1 become 3 and
         // then 2; flags 0 become 2.
         int flags = activity.stateFlags | 2;
         activity.stateFlags = flags;
         if ((flags & 3) == 3) {
            activity.stateFlags = flags & ~1;
         }

         return;
      }
      // A non-empty array is requested item by item with the flag true. A null or empty array
      // falls back to the default request.
      case 9: {
         RequestDispatcher dispatcher = (RequestDispatcher)this.payload;
         String[] items = (String[])this.target;
         if (items != null && items.length > 0) {
            dispatcher.requestItems(items, true);
         } else {
            dispatcher.requestDefault();
         }

         return;
      }
      // Updates the singleton's uid and uuid. `Objects.equals` lets either value be null, and
      // changed is true if either one differs.
      case 10: {
         VideoManager manager = VideoManager.instance;
         String uid = (String)this.payload;
         String uuid = (String)this.target;
         boolean changed;
         if (!Objects.equals(uid, manager.uid)) {
            manager.uid = uid;
            changed = true;
         } else {
            changed = false;
         }

         if (!Objects.equals(uuid, manager.uuid)) {
            manager.uuid = uuid;
            changed = true;
         }

         // The values are written only if the activity reference is still live and something
         // changed. `commit()` writes synchronously on this thread.
         Context context = (Activity)manager.activityRef.get();
         if (context != null && changed) {
            SharedPreferences.Editor editor = context.getSharedPreferences("com.drabevel.AdMobRewardedVideoHelp.xml", 0).edit();
            editor.putString("uid", manager.uid);
            editor.putString("uuid", manager.uuid);
            editor.commit();
         }

         // Pushes the current ids as verification options to the primary ad and, if ready, the
         // fallback ad. Each remote call catches its own `RemoteException`, so one failing does
         // not skip the other.
         if (manager.rewardedAd != null || manager.fallbackAd.isReady()) {
            String currentUuid = manager.uuid;
            String currentUid = manager.uid;
            RewardedAdHandle primary = manager.rewardedAd;
            if (primary != null) {
               try {
                  RewardedAdService service = primary.service;
                  if (service != null) {
                     service.setVerificationOptions(new VerificationOptions(currentUid, currentUuid));
                  }
               } catch (RemoteException e) {
                  LogWriter.error("#007 Could not call remote method.", e);
               }
            }

            if (manager.fallbackAd.isReady()) {
               RewardedAdHandle fallback = manager.fallbackAd.ad;
               if (fallback != null) {
                  try {
                     RewardedAdService service = fallback.service;
                     if (service != null) {
                        service.setVerificationOptions(new VerificationOptions(currentUid, currentUuid));
                     }
                  } catch (RemoteException e) {
                     LogWriter.error("#007 Could not call remote method.", e);
                  }
               }
            }
         }

         return;
      }
      // On an `Error`, the executor is set back to IDLE (1) under the queue lock so it is not left
      // stuck at RUNNING, and the error is rethrown.
      case 11:
         try {
            this.drainQueue();
            return;
         } catch (Error e) {
            synchronized (((SerialExecutor)this.target).queue) {
               ((SerialExecutor)this.target).state = 1;
            }

            throw e;
         }
      // Sends an analytics event: payload is the event id and target holds the event's attributes.
      case 12:
         MobclickAgent.onEvent(UmengHelp.appContext, (String)this.payload, (HashMap)this.target);
         return;
      // Payload is a finished result holding the foreground details. Null details mean the worker
      // was marked important but supplied none.
      case 13: {
         ForegroundWorkRunnable work = (ForegroundWorkRunnable)this.target;
         SettableResult result = work.result;
         ListenableWorker worker = work.worker;
         WorkRecord spec = work.spec;
         try {
            ForegroundDetails details = (ForegroundDetails)((SettableResult)this.payload).get();
            if (details == null) {
               String message = "Worker was marked important (" + spec.workerClassName + ") but did not provide ForegroundInfo";
               throw new IllegalStateException(message);
            }

            WorkLogger.get().debug(ForegroundWorkRunnable.TAG, "Updating notification for " + spec.workerClassName);
            // Marks the worker as running in the foreground, queues the notification update, and
            // ties the outer result to that update's own result. Any failure, including one from
            // `get()`, is stored as the outer result's exception.
            worker.setRunInForeground(true);
            ForegroundUpdater updater = work.updater;
            Context context = work.context;
            UUID id = worker.getId();
            SettableResult update = new SettableResult();
            TaskExecutor executor = updater.taskExecutor;
            ForegroundUpdateTask task = new ForegroundUpdateTask(updater, update, id, details, context, 0);
            ((SerialTaskQueue)executor).enqueue(task);
            result.setFuture(update);
         } catch (Throwable e) {
            result.setException(e);
         }

         return;
      }
      // Handles a connection outcome. If no holder is registered for the API key, the outcome is
      // dropped. Code 0 counts as success; any other code is reported to the holder.
      case 14: {
         ConnectionOutcome outcome = (ConnectionOutcome)this.payload;
         ClientConnectionCallback callback = (ClientConnectionCallback)this.target;
         RemoteClient client = (RemoteClient)callback.client;
         ClientHolder holder = (ClientHolder)((ApiManager)callback.manager).clients.get((ApiKey)callback.apiKey);
         if (holder != null) {
            if (outcome.code == 0) {
               callback.connected = true;
               // Clients that need sign-in fetch their service only once an account accessor
               // exists. Other clients fetch it with their own scopes.
               if (client.requiresSignIn()) {
                  if (callback.connected) {
                     AccountAccessor accessor = (AccountAccessor)callback.accountAccessor;
                     if (accessor != null) {
                        client.getRemoteService(accessor, (Set)callback.scopes);
                     }
                  }
               } else {
                  try {
                     client.getRemoteService(null, client.getScopes());
                  } catch (SecurityException e) {
                     Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                     client.disconnect("Failed to get service from broker.");
                     holder.onConnectionFailed(new ConnectionOutcome(10, null, null), null);
                  }
               }
            } else {
               holder.onConnectionFailed(outcome, null);
            }
         }

         return;
      }
      // Resolves a failed connection, but only while the lifecycle callback is started. With a
      // resolution, it launches the resolution activity with request code 1. Otherwise it shows an
      // error dialog if one applies, handles the updating case, or reports the failure.
      case 15:
         if (((ApiLifecycleCallback)this.target).started) {
            ConnectionOutcome outcome = ((FailedConnection)this.payload).result;
            boolean hasResolution = outcome.code != 0 && outcome.resolution != null;
            ApiLifecycleCallback callback = (ApiLifecycleCallback)this.target;
            if (hasResolution) {
               LifecycleFragment fragment = callback.fragment;
               Activity activity = callback.getActivity();
               PendingIntent resolution = outcome.resolution;
               MessageAppender.checkNotNull(resolution);
               int clientId = ((FailedConnection)this.payload).clientId;
               int requestFlag = GoogleApiActivity.b;
               Intent intent = new Intent(activity, GoogleApiActivity.class);
               intent.putExtra("pending_intent", resolution);
               intent.putExtra("failing_client_id", clientId);
               intent.putExtra("notify_manager", false);
               fragment.startActivityForResult(intent, 1);
            } else {
               Activity activity = callback.getActivity();
               int errorCode = outcome.code;
               if (callback.availability.getResolutionIntent(activity, errorCode, null) != null) {
                  ApiLifecycleCallback current = (ApiLifecycleCallback)this.target;
                  Activity currentActivity = current.getActivity();
                  LifecycleFragment fragment = current.fragment;
                  int code = outcome.code;
                  ApiLifecycleCallback listener = (ApiLifecycleCallback)this.target;
                  current.availability.showErrorDialog(currentActivity, fragment, code, listener);
               } else {
                  int code = outcome.code;
                  ApiLifecycleCallback owner = (ApiLifecycleCallback)this.target;
                  if (code == 18) {
                     // services are being updated: show a progress dialog until the package is replaced
                     Activity dialogActivity = owner.getActivity();
                     ProgressBar bar = new ProgressBar(dialogActivity, null, android.R.attr.progressBarStyleLarge);
                     bar.setIndeterminate(true);
                     bar.setVisibility(0);
                     AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity);
                     builder.setView(bar);
                     builder.setMessage(ErrorMessages.getMessage(dialogActivity, 18));
                     builder.setPositiveButton("", null);
                     AlertDialog dialog = builder.create();
                     AvailabilityChecker.showDialog(dialogActivity, dialog, "GooglePlayServicesUpdatingDialog", owner);
                     ApiLifecycleCallback updating = (ApiLifecycleCallback)this.target;
                     Context applicationContext = updating.getActivity().getApplicationContext();
                     // Wraps this runner and the dialog as kind 11; the receiver gets it for
                     // package-added broadcasts.
                     PairTask onUpdated = new PairTask(this, dialog, 11, false);
                     IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                     filter.addDataScheme("package");
                     PackageAddedReceiver receiver = new PackageAddedReceiver(onUpdated);
                     int sdkInt = Build.VERSION.SDK_INT;
                     // On SDK 33 and up, the three-argument `registerReceiver` is used; there the
                     // inner condition always passes 2.
                     if (sdkInt >= 33) {
                        applicationContext.registerReceiver(receiver, filter, sdkInt < 33 ? 0 : 2);
                     } else {
                        applicationContext.registerReceiver(receiver, filter);
                     }

                     // The receiver keeps its context so it can unregister itself later.
                     receiver.context = applicationContext;
                     // If the update has already finished by the time the receiver is set up,
                     // everything is undone at once. The failed connection is cleared, message 3
                     // goes to the manager's handler, the dialog is dismissed and the receiver
                     // unregisters. Nulling its context under its lock stops a second unregister.
                     if (!PlayServicesUtil.isUpdating(applicationContext)) {
                        ApiLifecycleCallback stale = (ApiLifecycleCallback)this.target;
                        stale.failedConnection.set(null);
                        Handler handler = stale.apiManager.handler;
                        handler.sendMessage(handler.obtainMessage(3));
                        if (dialog.isShowing()) {
                           dialog.dismiss();
                        }

                        synchronized (receiver) {
                           Context registered = receiver.context;
                           if (registered != null) {
                              registered.unregisterReceiver(receiver);
                           }

                           receiver.context = null;
                        }
                     }
                  } else {
                     // Any other code clears the failed connection and hands the outcome and
                     // client id to the manager.
                     int failedClientId = ((FailedConnection)this.payload).clientId;
                     owner.failedConnection.set(null);
                     owner.apiManager.reportFailure(outcome, failedClientId);
                  }
               }
            }
         }

         return;
      // Loads the security provider on this thread. Success reports null; any `Exception` goes to
      // `onFailure`.
      case 16: {
         Context context = (Context)this.payload;
         ResultCallback callback = (ResultCallback)this.target;

         try {
            SecurityProviderLoader.load(context);
            callback.onSuccess(null);
         } catch (Exception e) {
            callback.onFailure(e);
         }

         return;
      }
      // Removes the registry entry whose key is the target string.
      case 17:
         ((Registry)((ListenerOwner)this.payload).registry).entries.remove((String)this.target);
         return;
      // Posts an entry built from the signal as message 25 on the session controller's queue, then
      // flushes the queue.
      case 18: {
         PairTask task = (PairTask)this.payload;
         AdSignal signal = (AdSignal)this.target;
         String tag = AdsConstants.TAG;
         AdSession session = (AdSession)task.target;
         MapEntryFactory entry = new MapEntryFactory(signal, 7);
         MessageQueue queue = session.controller.messages;
         queue.post(25, entry);
         queue.flush();
         return;
      }
      case 19: {
         // Dispatches the event on the session controller's event bus.
         PairTask task = (PairTask)this.payload;
         AdEvent event = (AdEvent)this.target;
         String tag = AdsConstants.TAG;
         ((AdSession)task.target).controller.eventBus.dispatch(event);
         return;
      }
      // A request that is not cached yet is stored. One that is already cached is run later as a
      // deferred task on the ads executor.
      case 20: {
         AdRequestTask task = (AdRequestTask)this.payload;
         Executor executor = (AdsExecutor)this.target;
         AdsServices services = AdsServices.instance;
         CacheChecker cache = services.cache;
         Context context = task.context;
         if (!cache.isCached(context, task.adUnitId, task.requestJson)) {
            services.cache.store(context, task.adUnitId, task.requestJson);
         } else {
            executor.execute(new DeferredTask(task, 3));
         }

         return;
      }
      // The view is removed from the window manager only while it still has a parent. A
      // `RuntimeException` from removal is logged, and the panel reference is cleared either way.
      case 21: {
         LoadingPanel panel = (LoadingPanel)this.payload;
         View view = (View)this.target;
         Log.i("HsdpLoadingPanel", "hideLoading");

         try {
            if (view.getParent() != null) {
               ((WindowManager)panel.windowManager).removeView(view);
            }
         } catch (RuntimeException e) {
            Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
         }

         panel.panelView = null;
         return;
      }
      // Runs the target script in the host's WebView; the result callback is null, so the result
      // is dropped.
      case 22:
         ((WebViewHost)((ScriptBridge)this.payload).host).webView.evaluateJavascript((String)this.target, null);
         return;
      // Registers two callbacks on the target: one forwarding to the holder's atomic reference and
      // one fixed callback.
      case 23: {
         ReferenceHolder holder = (ReferenceHolder)this.payload;
         CallbackTarget callbackTarget = (CallbackTarget)this.target;
         AtomicReference reference = holder.reference;
         callbackTarget.addCallbacks(new ForwardingCallback(reference, 16), new StaticCallback(12));
         return;
      }
      // When the payload task was cancelled, the target future is cancelled too, with interruption
      // allowed.
      case 24:
         if (((CancellableTask)this.payload).isCancelled()) {
            ((Future)this.target).cancel(true);
         }

         return;
      // Sets up ad event logging only when the flag is on. The logger is loaded from a dynamic
      // module. The binder's local interface is used if it has the right type; otherwise a proxy
      // wraps the binder.
      case 25: {
         FlagEntry flag = AdFlags.clearcutDynamite;
         boolean enabled = (Boolean)AdConfig.instance.flagStore.get(flag);
         Context context = (Context)this.target;
         AdEventReporter reporter = (AdEventReporter)this.payload;
         if (enabled) {
            try {
               ClearcutService service = null;
               try {
                  IBinder binder = (IBinder)ModuleLoader.load(context).instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                  int version = ClearcutStub.version;
                  if (binder != null) {
                     IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                     service = local instanceof ClearcutService ? (ClearcutService)local
                           : new ClearcutServiceProxy(binder, "com.google.android.gms.ads.clearcut.IClearcut", 5);
                  }
               } catch (Exception e) {
                  // Load failures become `ModuleLoadException`. That is caught below with
                  // `RemoteException` and `NullPointerException`, so a failed load only logs, and
                  // initialized stays as it was.
                  throw new ModuleLoadException(e);
               }

               // With a null binder, service stays null and the call below throws
               // `NullPointerException`, which the outer catch handles.
               reporter.service = service;
               MediaViewListener wrapper = new MediaViewListener(context);
               ((ClearcutServiceProxy)(ClearcutService)reporter.service).initialize(wrapper);
               reporter.initialized = true;
               return;
            } catch (ModuleLoadException | RemoteException | NullPointerException e) {
               LogWriter.debug("Cannot dynamite load clearcut");
            }
         }

         return;
      }
      case 26:
         ((TaskSource)this.payload).getTask().addListener(new ForwardingCallback((ResultCallback)this.target, 17));
         return;
      case 27: {
         WebView webView = (AdWebView)this.payload;
         String script = (String)this.target;
         boolean supported;
         // probe once whether evaluateJavascript works, then cache the answer
         synchronized (JsSupport.class) {
            Boolean cached = JsSupport.evaluateSupported;
            if (cached == null) {
               try {
                  // Probes with an empty function. An `IllegalStateException` marks
                  // `evaluateJavascript` as unsupported. The answer goes in a static field, so
                  // every later WebView reuses it.
                  webView.evaluateJavascript("(function(){})()", null);
                  cached = Boolean.TRUE;
                  JsSupport.evaluateSupported = cached;
               } catch (IllegalStateException e) {
                  cached = Boolean.FALSE;
                  JsSupport.evaluateSupported = cached;
               }
            }

            supported = cached;
         }

         if (supported) {
            webView.evaluateJavascript(script, null);
         } else {
            // Fallback path: runs the script as a javascript: URL.
            webView.loadUrl("javascript:".concat(script));
         }

         return;
      }
      // Launches the ad overlay described by the parcel, using the target's context field.
      case 28: {
         OverlayLauncher launcher = AdsServices.instance.overlayLauncher;
         OverlayLauncher.launch(((zzbym)this.target).a, (AdOverlayInfoParcel)this.payload, true, null);
         return;
      }
      // Every kind not listed above lands here.
      default:
         ((MessageHandler)this.payload).handle((String)this.target, null);
         return;
      }
   }

   /**
    * Kind 0 lists the callback in a description builder; kind 11 shows the running task or the
    * executor state; other kinds use `Object.toString()`.
    */
   @Override
   public String toString() {
      switch(this.kind) {
      case 0:
         DescriptionBuilder builder = new DescriptionBuilder(TaskRunner.class.getSimpleName(), 8);
         BillingOverrideCallback callback = (BillingOverrideCallback)this.target;
         Holder holder = new Holder(14);
         ((Holder)builder.last).secondary = holder;
         builder.last = holder;
         holder.primary = callback;
         return builder.toString();
      case 11:
         Runnable running = (Runnable)this.payload;
         StringBuilder text;
         if (running != null) {
            text = new StringBuilder();
            text.append("SequentialExecutorWorker{running=");
            text.append(running);
            text.append("}");
            return text.toString();
         } else {
            text = new StringBuilder();
            text.append("SequentialExecutorWorker{state=");
            String state;
            // Maps state codes 1 to 4 to names. Any other value prints "null".
            switch(((SerialExecutor)this.target).state) {
            case 1:
               state = "IDLE";
               break;
            case 2:
               state = "QUEUING";
               break;
            case 3:
               state = "QUEUED";
               break;
            case 4:
               state = "RUNNING";
               break;
            default:
               state = "null";
            }

            text.append(state);
            text.append("}");
            return text.toString();
         }
      default:
         return super.toString();
      }
   }
}
