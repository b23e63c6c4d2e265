/*
 * Runs one of many unrelated jobs, chosen by the taskType fixed at construction. run() switches on
 * that code and casts the shared payload, source and target slots to whatever types that branch
 * expects, so whoever builds a runner must pair each code with objects of matching types or the
 * casts throw ClassCastException. The jobs include network updates, WorkManager constraint proxies
 * and worker lifecycles, bitmap loading, web view script evaluation and cookie checks, response
 * delivery, action dispatch, remote overlay and session calls, and a cached signal lookup. Any
 * code outside 0 to 28 falls to the default branch. Only taskType is final, so the slots can still
 * be assigned after construction and before run().
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.LinkProperties;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.drabevel.VTT.CellularV6Helper;
import com.drabevel.VTT.SDActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunner2 implements Runnable {
    /**
     * Selects the branch in run(); being final, one instance always performs the same job.
     */
    public final int taskType;
    /**
     * The three slots have no fixed meaning; each case in run() states by its casts what it
     * expects in them.
     */
    public Object payload;
    public Object source;
    public Object target;

    /**
     * Builds a type-14 runner: the web view goes to target, the collector to payload, and source
     * gets a new WebEvalListener built from this runner, the content target, the web view and the
     * flag.
     */
    public TaskRunner2(WebContentCollector collector, WebContentTarget contentTarget, WebView webView, boolean flag) {
        this.taskType = 14;
        this.target = webView;
        this.payload = collector;
        this.source = new WebEvalListener(this, contentTarget, webView, flag);
    }

    /**
     * Stores the slots as given; no type is checked until run() casts them.
     */
    public TaskRunner2(int taskType, Object payload, Object source, Object target) {
        this.taskType = taskType;
        this.payload = payload;
        this.source = source;
        this.target = target;
    }

    /**
     * Same as the four-argument form but with source and target first and payload third, so
     * callers must mind the order.
     */
    public TaskRunner2(Object source, Object target, Object payload, int taskType, boolean flag) {
        this.taskType = taskType;
        this.source = source;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Leaves all three slots null, so they must be assigned before run() for any branch that reads
     * them.
     */
    public TaskRunner2(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {

        int selector = taskType;
        switch (selector) {

            case 0: {
                TaskStateHolder stateHolder = (TaskStateHolder) payload;
                // Applies the network and link properties only when the holder's token equals the
                // helper's active token; updates carrying any other token are dropped.
                if (stateHolder.token == CellularV6Helper.getActiveToken()) {
                    Network network = (Network) source;
                    LinkProperties properties = (LinkProperties) target;
                    CellularV6Helper.setNetwork(network);
                    CellularV6Helper.setLinkProperties(properties);
                    CellularV6Helper.refreshAddresses();
                }
                return;
            }

            case 1: {
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) payload;
                Context context = (Context) target;
                Intent intent = (Intent) source;
                try {
                    // Each proxy flag defaults to false, so an intent missing an extra passes
                    // false for that proxy.
                    boolean batteryNotLow =
                            intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryCharging =
                            intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLow =
                            intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkState =
                            intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    WorkLogger.get()
                            .debug(
                                    ConstraintProxyUpdateReceiver.a,
                                    String.format(
                                            "Updating proxies: BatteryNotLowProxy enabled (%s), BatteryChargingProxy enabled (%s), StorageNotLowProxy (%s), NetworkStateProxy enabled (%s)",
                                            batteryNotLow,
                                            batteryCharging,
                                            storageNotLow,
                                            networkState));
                    // The four component toggles follow the same order as the values in the log
                    // line.
                    ComponentToggler.setEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLow);
                    ComponentToggler.setEnabled(context, ConstraintProxy$BatteryChargingProxy.class, batteryCharging);
                    ComponentToggler.setEnabled(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLow);
                    ComponentToggler.setEnabled(context, ConstraintProxy$NetworkStateProxy.class, networkState);
                } finally {
                    // Finishing in finally releases the broadcast's pending result even if logging
                    // or toggling throws; a PendingResult must be finished once.
                    pendingResult.finish();
                }
                return;
            }

            case 2: {
                // Starts at true, so an interrupted or failed future still reports true to the
                // listener; only a completed future's own Boolean replaces it.
                boolean result = true;
                try {
                    FutureResult future = (FutureResult) payload;
                    result = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException e) {
                    // keeps the default value
                }
                ResultListener listener = (ResultListener) source;
                String key = (String) target;
                listener.onExecuted(key, result);
                return;
            }

            case 3: {
                // Stays null if the call throws, so the holder receives null rather than an error.
                Object value = null;
                try {
                    ResultCall call = (ResultCall) source;
                    value = call.call();
                } catch (Exception e) {
                    // exception swallowed
                }
                ResultHolder holder = (ResultHolder) target;
                ((Handler) payload).post(new CallbackRunnable(7, holder, value));
                return;
            }

            case 4: {
                SDActivity activity = ((SDActivity) this.payload);
                ServiceHolder holder = activity.serviceHolder;
                String request = (String) source;
                MessageService service = (MessageService) holder.service;
                // The request string is checked with canHandle, but the target string is what gets
                // handled; the service is read again before handle() and skipped if that second
                // read is null.
                if (service != null && service.canHandle(request)) {
                    ServiceHolder holder2 = activity.serviceHolder;
                    String reply = (String) target;
                    MessageService service2 = (MessageService) holder2.service;
                    if (service2 != null) {
                        service2.handle(reply);
                    }
                }
                return;
            }

            case 5: {
                WorkProcessor processor = ((WorkProcessor) this.source);
                // Starts the work named by target with payload as its extras, on whatever thread
                // runs this runner.
                processor.processor.startWork((String) this.target, (WorkExtras) this.payload);
                return;
            }

            case 6: {
                WorkDatabase db = (WorkDatabase) source;
                String workId = (String) target;
                // Only specs that exist and have constraints are tracked; an unknown id or a spec
                // without constraints changes nothing.
                WorkSpecEntry workSpec = db.n().getWorkSpec(workId);
                if (workSpec != null && workSpec.hasConstraints()) {
                    WorkQueue queue = (WorkQueue) payload;
                    Object lock = queue.lock;
                    // Map insert, list append and the tracker update happen together under the
                    // queue's lock, and replace() always receives the whole tracked list, not just
                    // the new spec.
                    synchronized (lock) {
                        WorkQueue queue2 = (WorkQueue) payload;
                        queue2.specsById.put((String) target, workSpec);
                        queue2.trackedSpecs.add(workSpec);
                        WorkQueue queue3 = (WorkQueue) payload;
                        queue3.constraintTracker.replace(queue3.trackedSpecs);
                    }
                }
                return;
            }

            case 7: {
                FutureResult mutableFuture = (FutureResult) target;
                WorkerRunner runner = (WorkerRunner) payload;
                try {
                    ((FutureResult) source).get();
                    WorkLogger.get().debug(WorkerRunner.TAG, "Starting work for " + runner.workSpec.workerClassName);
                    FutureResult workerFuture = runner.worker.startWork();
                    // The worker's future is kept on the runner and also chained into the settable
                    // future, so the runner holds its own handle to it.
                    runner.innerFuture = workerFuture;
                    mutableFuture.setFuture(workerFuture);
                } catch (Throwable t) {
                    // Catching Throwable means any failure, errors included, completes the
                    // settable future instead of leaving it pending.
                    mutableFuture.setException(t);
                }
                return;
            }

            case 8: {
                String workDescription = (String) target;
                WorkerRunner wrapper = (WorkerRunner) payload;

                try {
                    FutureResult resultFuture = (FutureResult) source;
                    ResultValue result = (ResultValue) resultFuture.get();
                    // A null result is logged as a failure and leaves wrapper.result unchanged.
                    if (result == null) {
                        WorkLogger.get()
                                .error(
                                        WorkerRunner.TAG,
                                        wrapper.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                    } else {
                        WorkLogger.get().debug(
                                WorkerRunner.TAG,
                                String.format("%s returned a %s result.", wrapper.workSpec.workerClassName, result));
                        wrapper.result = result;
                    }
                    // break leaves the switch only after the finally block has run.
                    break;
                } catch (CancellationException e) {
                    // Cancellation is logged at info level, not as an error, and leaves the result
                    // unchanged.
                    WorkLogger.get().info(WorkerRunner.TAG, workDescription + " was cancelled", e);
                    break;
                } catch (InterruptedException | ExecutionException e) {
                    // Interruption and a failed future are logged as errors; as with a null
                    // result, wrapper.result keeps its previous value.
                    WorkLogger.get().error(
                            WorkerRunner.TAG,
                            workDescription + " failed because it threw an exception/error",
                            e);
                } finally {
                    // onWorkFinished runs on every path, including cancellation and exceptions not
                    // caught here.
                    wrapper.onWorkFinished();
                }
                return;
            }

            case 9: {
                Uri uri = (Uri) source;
                ParcelFileDescriptor fd = (ParcelFileDescriptor) target;
                Bitmap bitmap = null;
                // On the main thread the decode is refused: it logs and reports, and nothing is
                // posted to the holder.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    String threadName = String.valueOf(Thread.currentThread());
                    String mainName = String.valueOf(Looper.getMainLooper().getThread());
                    // Capacity covers both thread names, the 55 characters of the two fixed
                    // phrases (35 plus 20), and 1 for the trailing "!".
                    StringBuilder sb = new StringBuilder(threadName.length() + 55 + mainName.length() + 1);
                    StringHelper.appendAll(sb, "checkNotMainThread: current thread ", threadName, " IS the main thread ", mainName);
                    Log.e("Asserts", sb.append("!").toString());
                    Logs.report("LoadBitmapFromDiskRunnable can't be executed in the main thread");
                } else {
                    if (fd != null) {
                        try {
                            // Only OutOfMemoryError is caught; on OOM, or when the descriptor is
                            // null, bitmap stays null and null is still posted.
                            bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
                        } catch (OutOfMemoryError e) {
                            android.util.Log.e(
                                    "ImageManager",
                                    "OOM while loading bitmap for uri: " + String.valueOf(uri),
                                    e);
                        }
                        // The descriptor is closed after decoding whether or not the decode
                        // succeeded; a close failure is only logged.
                        try {
                            fd.close();
                        } catch (IOException e) {
                            android.util.Log.e("ImageManager", "closed failed", e);
                        }
                    }
                    // Passes a one-count latch along with the posted runnable and waits on it, so
                    // this thread blocks until the latch is released or the wait is interrupted.
                    CountDownLatch latch = new CountDownLatch(1);
                    ImageHolder holder = (ImageHolder) payload;
                    holder.handler.post(new com.google.android.gms.common.images.b(holder, uri, bitmap, latch));
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        // Interruption ends the wait with only a warning; the runnable may still
                        // run later on the handler.
                        android.util.Log.w("ImageManager", "Latch interrupted while posting " + String.valueOf(uri));
                    }
                }
                return;
            }

            case 10: {
                RequestWrapper wrapper = (RequestWrapper) target;
                RequestData adapter = wrapper.data;
                LoadCallback listener = (LoadCallback) this.payload;
                Context context = (Context) source;
                // Builds a LoadTask of kind 0 from the context and the request's data, then loads
                // it with the payload listener.
                LoadTask task = new LoadTask(0, context, adapter);
                task.load(listener);
                return;
            }

            case 11: {
                EventDispatcher tagged = (EventDispatcher) source;
                EventPayload callback = (EventPayload) target;
                EventSession session = (EventSession) payload;
                // Dereferences the dispatcher, so a null one throws NullPointerException here
                // rather than deeper in.
                tagged.getClass();
                String tag = LogTagHolder.TAG;
                ComponentHolder holder = (ComponentHolder) tagged.component;
                EventLogger eventLogger = holder.core.eventLogger;
                EventBuilder builderWrapper = eventLogger.newEvent();
                // Logs event code 1017 with an ArgumentFactory built from the new event, the
                // callback and the session.
                eventLogger.logEvent(
                        builderWrapper, 1017, new ArgumentFactory(builderWrapper, callback, session));
                return;
            }

            case 12: {
                Object volleyLock = ((NetRequest) source).lock;
                synchronized (volleyLock) {
                }

                NetResponse result = (NetResponse) target;
                NetError error = (NetError) result.error;
                // A null error means success and the result is delivered; otherwise the error
                // listener is read under the request's lock and called outside it.
                if (error == null) {
                    ((NetRequest) source).deliverResponse(result.result);
                } else {
                    ErrorCallback deliveryInstance;
                    Object lock = ((NetRequest) source).lock;
                    synchronized (lock) {
                        deliveryInstance = ((NetRequest) source).errorListener;
                    }
                    deliveryInstance.onError(error);
                }
                // An intermediate response only adds a marker and leaves the request open; a final
                // one finishes it with "done".
                if (result.intermediate) {
                    ((NetRequest) source).addMarker("intermediate-response");
                } else {
                    ((NetRequest) source).finish("done");
                }
                // The optional follow-up runs last, after delivery and finish, and is skipped when
                // null.
                Runnable runnable = (Runnable) payload;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }

            case 13: {
                LifecycleListener service = (LifecycleListener) source;
                ExperimentParam param = (ExperimentParam) payload;

                // Replays lifecycle calls up to the recorded state: 1 gives onCreate, 2 adds
                // onStart, 3 adds onResume, 4 or more adds onStop; e.g. state 3 calls onCreate,
                // onStart, onResume, and state 0 calls nothing.
                if (param.state > 0) {
                    Bundle bundle = (Bundle) param.savedState;
                    Bundle comparisonBundle = null;
                    // onCreate receives the sub-bundle stored under the target key, or null when
                    // there is no saved state or no such key.
                    if (bundle != null) {
                        String key = (String) target;
                        comparisonBundle = bundle.getBundle(key);
                    }
                    service.onCreate(comparisonBundle);
                }

                if (param.state >= 2) {
                    service.onStart();
                }
                if (param.state >= 3) {
                    service.onResume();
                }
                if (param.state >= 4) {
                    service.onStop();
                }
                return;
            }

            case 14: {
                WebEvalListener listener = (WebEvalListener) source;
                WebView webView = (WebView) target;
                // Evaluates only when JavaScript is enabled; otherwise the listener is never
                // called.
                if (webView.getSettings().getJavaScriptEnabled()) {
                    try {
                        // The script returns an object holding the page body's visible text; if
                        // evaluation throws, the listener gets an empty string instead.
                        webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", listener);
                    } catch (Throwable t) {
                        listener.onReceiveValue("");
                    }
                }
                return;
            }

            case 15: {
                WebAdHost context = (WebAdHost) source;
                Bundle extras = (Bundle) target;
                LoadListener listener = (LoadListener) payload;

                WebViewUtils utils = ServiceRegistry.instance.webViewUtils;
                Context appContext = context.context;
                android.webkit.CookieManager cm = utils.getCookieManager();
                // Defaults to false when no cookie manager is available, so the accept_3p_cookie
                // extra is written in every case.
                boolean cookieAccept = false;
                if (cm != null) {
                    cookieAccept = cm.acceptThirdPartyCookies(context.webView);
                }
                extras.putBoolean("accept_3p_cookie", cookieAccept);

                // Builds a kind-1 request carrying the extras, wraps it, and starts loading with
                // the host's context and the payload listener.
                RequestBuilder b3 = (RequestBuilder) new RequestBuilder(1).addExtras(extras);
                RequestWrapper request = new RequestWrapper(b3);
                CallbackTask.startLoad(appContext, request, listener);
                return;
            }

            case 16: {
                String action = (String) source;
                // Null or empty action names are logged and dropped before any parsing.
                if (TextUtils.isEmpty(action)) {
                    android.util.Log.d("UserMessagingPlatform", "Error on action: empty action name");
                } else {
                    String params = (String) target;
                    // Lowercased with the default locale; handlers and log lines see only the
                    // lowercase name.
                    String actionLower = action.toLowerCase();
                    JSONObject args;
                    // Null or empty params become an empty JSON object, while unparsable params
                    // abort the whole action after one log line.
                    if (TextUtils.isEmpty(params)) {
                        args = new JSONObject();
                    } else {
                        try {
                            args = new JSONObject(params);
                        } catch (JSONException e) {
                            android.util.Log.d(
                                    "UserMessagingPlatform", "Action[" + actionLower + "]: failed to parse args: " + params);
                            return;
                        }
                    }
                    ActionHandler[] listeners = (ActionHandler[]) payload;
                    android.util.Log.d("UserMessagingPlatform", "Action[" + actionLower + "]: " + args.toString());
                    // Handlers are tried in array order, each on its own executor, with this
                    // thread blocking on every result; the first true stops the loop, while false
                    // or a failure moves on. E.g. with A, B, C where A returns false and B true, C
                    // never runs.
                    for (ActionHandler listener : listeners) {
                        ActionCall task = new ActionCall(3, listener, actionLower, args);
                        FutureTask futureTask = new FutureTask(task);
                        listener.executor().execute(futureTask);
                        try {
                            boolean handled = (Boolean) futureTask.get();
                            if (handled) {
                                break;
                            }
                        } catch (ExecutionException e) {
                            android.util.Log.d(
                                    "UserMessagingPlatform", StringHelper.concat("Failed to run Action[", actionLower, "]: "), e.getCause());
                        } catch (InterruptedException e) {
                            android.util.Log.d(
                                    "UserMessagingPlatform", "Thread interrupted for Action[" + actionLower + "]: ", e);
                        }
                    }
                }
                return;
            }

            case 17: {
                VideoPlayer doObj = (VideoPlayer) payload;
                VideoEventListener tracker = doObj.eventListener;
                // Sends an error event with source as the what value and target as the extra
                // value; without a listener nothing happens.
                if (tracker != null) {
                    tracker.dispatchEvent("error", "what", (String) source, "extra", (String) target);
                }
                return;
            }

            case 18: {
                Object sdkWebView = source;
                String script = (String) this.target;
                ValueCallback callback = (ValueCallback) this.payload;
                AdWebView webView = (AdWebView) sdkWebView;
                // Forwards the script and callback to the ad web view unchanged.
                webView.evaluateScript(script, callback);
                return;
            }

            case 19: {
                WebViewPreloader holder = (WebViewPreloader) source;
                Context context = (Context) target;
                StartupParams startupParams = (StartupParams) payload;
                ServiceRegistry appService = ServiceRegistry.instance;
                appService.getClass();

                // Times the loader's init with elapsed realtime, which is monotonic, so wall-clock
                // changes do not skew the measurement.
                long startTimeMs = SystemClock.elapsedRealtime();
                appService.webViewLoader.init(context, startupParams.data);

                Flag flag = Flags.WEBVIEW_STARTUP_LOGGING;
                FlagRegistry api = FlagRegistry.INSTANCE;
                // Each flag value is unboxed directly, so each flag must have an entry in the
                // registry map or this throws.
                if (((Boolean) api.values.get(flag)).booleanValue()) {
                    long endTimeMs = SystemClock.elapsedRealtime();
                    // E.g. a start of 1000 and an end of 1250 give 250, sent as the string "250".
                    long diffMs = endTimeMs - startTimeMs;
                    MetricsEvent logger = holder.metrics.newEvent();
                    logger.put("action", "webview_startup_l");
                    logger.put("webview_startup_l", Long.toString(diffMs));
                    logger.send();
                }

                Flag flag2 = Flags.WEBVIEW_POST_STARTUP_TASK;
                if (((Boolean) api.values.get(flag2)).booleanValue()) {
                    // Schedules a type-27 SwitchTask for the preloader on the default background
                    // executor.
                    BackgroundExecutors.DEFAULT.execute(new SwitchTask(holder, 27));
                }
                return;
            }

            case 20: {
                EventReporter loggerWrapper = (EventReporter) source;
                String message = (String) target;
                ArgumentFactory logger = (ArgumentFactory) payload;
                // Reports the message with the argument factory and null for the two remaining
                // arguments.
                loggerWrapper.report(message, logger, null, null);
                return;
            }

            case 21: {
                SQLiteDatabase db = (SQLiteDatabase) source;
                String queryId = (String) target;
                PingRecorder recorder = (PingRecorder) payload;

                String[] selectionArgs = new String[] { queryId };
                ContentValues cv = new ContentValues();
                // Marks every buffered ping for this query id with event_state 1; the update runs
                // first, so whatever sendPending reads already carries the new state.
                cv.put("event_state", Integer.valueOf(1));

                db.update("offline_buffered_pings", cv, "gws_query_id = ?", selectionArgs);
                OfflinePingStore.sendPending(db, recorder);
                return;
            }

            case 22: {
                LoadCoordinator.run((LoadState) source, (LoadRequest) target, (LoadResultListener) payload);
                return;
            }

            case 23: {
                OnceHolder holder = (OnceHolder) source;
                Subscriber subscriber = (Subscriber) target;
                EventMessage message = (EventMessage) payload;

                // compareAndSet makes delivery one-shot across every runner sharing this holder:
                // only the first to flip done from false to true delivers, and later ones do
                // nothing.
                if (holder.done.compareAndSet(false, true)) {
                    subscriber.deliver(message, true);
                }
                return;
            }

            case 24: {
                IncomingMessage messageInfo = (IncomingMessage) target;
                Intent intent = messageInfo.intent;

                // Reads the prefixed extra first and falls back to the unprefixed one; e.g. with
                // only message_id set, that value is used.
                String messageId = intent.getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = intent.getStringExtra("message_id");
                }
                PendingTask future;

                // Without an id nothing is sent and an already-completed task is used, so the
                // completion listener below still runs.
                if (TextUtils.isEmpty(messageId)) {
                    future = TaskUtil.completed(null);
                } else {
                    Bundle data = new Bundle();
                    Intent endIntent = messageInfo.intent;
                    // Re-reads the id with the same fallback and stores it under the prefixed key
                    // only.
                    String endMessageId = endIntent.getStringExtra("google.message_id");
                    if (endMessageId == null) {
                        endMessageId = endIntent.getStringExtra("message_id");
                    }
                    data.putString("google.message_id", endMessageId);

                    Intent productIntent = messageInfo.intent;
                    // The product id is copied only when present, since getIntExtra would
                    // otherwise supply 0.
                    if (productIntent.hasExtra("google.product_id")) {
                        int productId = productIntent.getIntExtra("google.product_id", 0);
                        data.putInt("google.product_id", productId);
                    }

                    Context context = (Context) source;
                    data.putBoolean("supports_message_handled", true);

                    MessengerClient client = MessengerClient.getInstance(context);

                    int requestId;
                    // The id is taken and incremented under the client's monitor, so concurrent
                    // senders each get a distinct request id.
                    synchronized (client) {
                        requestId = client.nextRequestId;
                        client.nextRequestId = requestId + 1;
                    }

                    OutgoingRequest request = new OutgoingRequest(requestId, 2, data, 0);
                    future = client.send(request);
                }

                CountDownLatch latch = (CountDownLatch) payload;

                // Sent or not, completion runs a type-25 CallbackTask holding the latch, on the
                // direct executor.
                future.addCompleteListener(ExecutorHolder.DIRECT, new CallbackTask(latch, 25));

                return;
            }


            case 25: {
                ParamCollector interceptor = (ParamCollector) source;
                HashMap params = (HashMap) target;
                Context context = (Context) payload;

                // Provider params go in first, then the interceptor's own, and the fixed f and ctx
                // entries are written last, so they replace any same-named keys.
                params.putAll(interceptor.provider.collect());
                interceptor.addParams(params);

                params.put("f", "q");
                params.put("ctx", context);
                return;
            }

            case 26: {
                OverlayService service = (OverlayService) source;
                DismissOverlayParams params = (DismissOverlayParams) target;
                ClientHolder client = (ClientHolder) payload;
                String callerPackage = service.callerPackage;
                try {
                    ServiceRef serviceRef = service.serviceRef;
                    Object serviceObj = serviceRef.service;
                    ServiceInterface stub = (ServiceInterface) serviceObj;

                    // When the service reference holds null, nothing is sent and no callback is
                    // created.
                    if (stub != null) {
                        Bundle meta = new Bundle();
                        meta.putString("callerPackage", callerPackage);
                        String sessionToken = params.sessionToken;
                        // The session token and app id are added trimmed, and only when not blank.
                        if (!OverlayService.isBlank(sessionToken)) {
                            sessionToken.getClass();
                            meta.putString("sessionToken", sessionToken.trim());
                        }
                        String appId = params.appId;
                        if (!OverlayService.isBlank(appId)) {
                            appId.getClass();
                            meta.putString("appId", appId.trim());
                        }
                        // Writes the token header, the metadata bundle and a callback binder into
                        // one parcel, in that order, and sends it through transactOneWay with code
                        // 2.
                        OverlayCallbackStub stubCallback = new OverlayCallbackStub(service, client);
                        BaseBinderProxy proxy = (OverlayServiceProxy) stub;
                        Parcel p = proxy.obtainAndWriteToken();
                        ParcelUtils.writeParcelable(p, meta);
                        ParcelUtils.writeBinder(p, stubCallback);
                        proxy.transactOneWay(p, 2);
                    }
                } catch (RemoteException e) {
                    // Remote failures are logged with the caller package and otherwise swallowed.
                    OverlayService.LOG.error(e, "dismiss overlay display from: %s", callerPackage);
                }
                return;
            }

            case 27: {
                // Delegates to showOverlay, which reads the same three slots as show-specific
                // types.
                showOverlay();
                return;
            }

            case 28: {
                Bundle startIntent = (Bundle) target;
                RemoteSession session = (RemoteSession) source;
                SessionCallback callback = (SessionCallback) payload;

                try {
                    SessionServiceRef serviceRef = session.serviceRef;
                    SessionInterface sessionIfc = (SessionInterface) (IInterface) serviceRef.service;
                    if (sessionIfc != null) {
                        BaseBinderProxy sessionStub = (SessionStub) sessionIfc;
                        Parcel p = sessionStub.createRequestParcel();

                        int codecVersion = ParcelCodec.version;
                        // Writes 1 before the bundle, the usual marker that a non-null Parcelable
                        // follows, then the bundle and the callback binder; the receiver must read
                        // in this same order.
                        p.writeInt(1);

                        startIntent.writeToParcel(p, 0);

                        p.writeStrongBinder(callback);

                        sessionStub.sendRequest(p, 1);
                    }
                } catch (RemoteException e) {
                    // A remote failure is only logged; the callback is not told.
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e);
                }
                return;
            }

            default: {

                SignalCache controller = (SignalCache) source;
                Object webViewObj = target;
                Pair consentPair = (Pair) payload;

                boolean acceptThirdParty = false;

                // Only a real WebView is checked for third-party cookie acceptance; anything else,
                // null included, counts as false.
                if (webViewObj instanceof WebView) {
                    Context context = controller.context;
                    android.webkit.CookieManager cm = ServiceRegistry.instance.webViewUtils.getCookieManager();
                    boolean result = false;
                    if (cm != null) {
                        result = cm.acceptThirdPartyCookies((WebView) webViewObj);
                    }
                    acceptThirdParty = result;
                }

                HashMap cache = controller.cache;
                // Both the cache and the pending map are keyed by this boolean, so each holds at
                // most two entries.
                Boolean key = acceptThirdParty;
                Object cached = cache.get(key);
                CachedSignal cachedEntry = (CachedSignal) cached;
                if (cachedEntry != null) {
                    long now = System.currentTimeMillis();
                    // A cached entry is used only while its expiry is strictly after now; e.g.
                    // expiry 5000 is delivered at 4999 but not at 5000.
                    if (cachedEntry.expiresAtMillis > now) {
                        SignalCache ctx = controller;
                        // Delivering from cache returns at once, so the pair is not also queued.
                        ctx.deliver(cachedEntry, consentPair, true);
                        return;
                    }
                }

                HashMap pending = controller.pending;
                List list = (List) pending.get(key);
                // Otherwise the pair is queued under its key, with the list created on first use;
                // this branch only queues and does not deliver.
                if (list == null) {
                    list = new ArrayList();
                    pending.put(key, list);
                }
                list.add(consentPair);
                return;
            }
        }
    }

    /**
     * Builds the show request: caller package, window token, an optional trimmed ad field and app
     * id, layout values, and display, trigger and theme all set to 0, then sends it with code 1.
     */
    private final void showOverlay() {
        OverlayService service = (OverlayService) source;
        ShowOverlayParams params = (ShowOverlayParams) target;
        ClientHolder client = (ClientHolder) payload;
        String callerPackage = service.callerPackage;

        try {
            ServiceRef serviceRef = service.serviceRef;
            ServiceInterface svc = (ServiceInterface) serviceRef.service;
            // A null service ends the call quietly, without sending anything.
            if (svc == null) {
                return;
            }

            Bundle meta = new Bundle();
            meta.putString("callerPackage", callerPackage);
            // The window token travels as a binder inside the bundle, not as a separate parcel
            // entry.
            meta.putBinder("windowToken", params.windowToken);

            String ad = params.adField;

            if (!OverlayService.isBlank(ad)) {
                ad.getClass();
                meta.putString("adFieldEnifd", ad.trim());
            }

            meta.putInt("layoutGravity", params.layoutGravity);
            meta.putFloat("layoutVerticalMargin", params.layoutVerticalMargin);
            meta.putInt("displayMode", 0);
            meta.putInt("triggerMode", 0);
            meta.putInt("theme", 0);
            meta.putInt("windowWidthPx", params.windowWidthPx);

            // only the unset optional values are supported
            if (!OverlayService.isBlank(null)) {
                throw new NullPointerException();
            }
            if (!OverlayService.isBlank(null)) {
                throw new NullPointerException();
            }

            String appId = params.appId;
            if (!OverlayService.isBlank(appId)) {
                appId.getClass();
                meta.putString("appId", appId.trim());
            }

            if (OverlayService.isBlank(null)) {
                meta.putBoolean("stableSessionToken", true);
                OverlayCallbackStub stub = new OverlayCallbackStub(service, client);
                BaseBinderProxy proxy = (OverlayServiceProxy) svc;
                Parcel in = proxy.obtainAndWriteToken();
                // Unlike the dismiss call, this parcel carries the caller package as a plain
                // string ahead of the bundle.
                in.writeString(callerPackage);
                ParcelUtils.writeParcelable(in, meta);
                ParcelUtils.writeBinder(in, stub);
                proxy.transactOneWay(in, 1);
                return;
            }
        } catch (RemoteException e) {
            // A RemoteException is logged with the caller package and the method returns without
            // rethrowing.
            OverlayService.LOG.error(e, "show overlay display from: %s", callerPackage);
            return;
        }
        throw new NullPointerException();
    }
}
