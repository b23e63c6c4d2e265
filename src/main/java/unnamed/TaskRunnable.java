/*
 * A single Runnable whose taskType picks one of thirty behaviours in run(): cases 0 to 28, plus a
 * default branch for any other value. The payload and target are plain Objects, and each branch
 * casts them to the types it expects. Two private helpers share a manager's service, binding,
 * pendingTasks and connection fields. connectService queues work while a bind is pending, and
 * onServiceConnected drains that queue once the binder arrives. Most other branches hand a value
 * from target or payload to a listener, future, queue or helper, and log or report failures
 * instead of rethrowing them.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.common.api.Status;
import com.drabevel.OtherSDKHelp.UmengHelp;
import com.drabevel.VTT.CellularV6Helper;
import com.drabevel.VTT.R$string;
import com.drabevel.VTT.SDEditBoxHelper;
import com.drabevel.VTT.SDHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    public final Object payload;
    public final Object target;
    /**
     * Chooses the branch in run(). A payload or target of the wrong type for that branch fails
     * with ClassCastException when run() executes, not when the object is built.
     */
    public final int taskType;

    /**
     * Always builds a type-13 task, which injects the script into the WebView. The first argument
     * is not stored.
     */
    public TaskRunnable(WebViewHelper nativeadmob, WebView adapter, String script) {
        taskType = 13;
        this.target = adapter;
        this.payload = script;
    }

    /**
     * Has three outcomes, decided by the manager's state. If a bind is in progress, the payload is
     * queued. If a service is already held, the payload runs at once. Otherwise the payload is
     * queued, a new BoundServiceConnection is created, binding is set and bindService is called.
     * Binding is set before the call, so a task that arrives meanwhile joins the queue instead of
     * starting a second bind.
     */
    private final void connectService() {
        IInterface bound = (IInterface) ((ServiceConnectionManager) this.target).service;
        // This is true when a service is held or a bind is pending, and the inner test tells the
        // two apart.
        if (bound != null || ((ServiceConnectionManager) this.target).binding) {
            if (((ServiceConnectionManager) this.target).binding) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                }
                // pendingTasks is always touched under its own monitor, because onServiceConnected
                // drains the same list.
                ArrayList arrayList = (ArrayList) ((ServiceConnectionManager) this.target).pendingTasks;
                synchronized (arrayList) {
                    ((ArrayList) ((ServiceConnectionManager) this.target).pendingTasks).add((Runnable) this.payload);
                }
                return;
            }
            ((Runnable) this.payload).run();
            return;
        }
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
        }
        ArrayList arrayList2 = (ArrayList) ((ServiceConnectionManager) this.target).pendingTasks;
        synchronized (arrayList2) {
            ((ArrayList) ((ServiceConnectionManager) this.target).pendingTasks).add((Runnable) this.payload);
        }
        ((ServiceConnectionManager) this.target).connection = new BoundServiceConnection((ServiceConnectionManager) this.target, 1);
        ((ServiceConnectionManager) this.target).binding = true;
        // The flags 65 are passed as given. A true result means the request was accepted, and the
        // queued task waits for the connection callback.
        if (((ServiceConnectionManager) this.target).context.bindService((Intent) ((ServiceConnectionManager) this.target).bindIntent, ((ServiceConnectionManager) this.target).connection, 65)) {
            return;
        }
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
        }
        ((ServiceConnectionManager) this.target).binding = false;
        ArrayList arrayList3 = (ArrayList) ((ServiceConnectionManager) this.target).pendingTasks;
        synchronized (arrayList3) {
            ((ArrayList) ((ServiceConnectionManager) this.target).pendingTasks).clear();
        }
    }

    /**
     * Collects the target view into a new snapshot, bounded by the fetcher's limits. The snapshot
     * is offered to the fetcher's queue only when it found text or web views. Any exception is
     * logged and reported, not thrown, so the UI-thread caller carries on.
     */
    private final void fetchContentOnUiThread() {
        Context context;
        ContentFetcher contentFetchTask = (ContentFetcher) this.payload;
        View view = (View) this.target;
        try {
            ContentSnapshot snapshot = new ContentSnapshot(contentFetchTask.wordLimit, contentFetchTask.sentenceLimit,
                    contentFetchTask.charLimit, contentFetchTask.viewLimit, contentFetchTask.depthLimit,
                    contentFetchTask.textLimit, contentFetchTask.webViewLimit, contentFetchTask.fetchMode);
            ContextTracker tracker = AdsRuntime.instance.contextTracker;
            Object obj = tracker.lock;
            // The current tracked context is read under the tracker's lock, since another thread
            // may replace it.
            synchronized (obj) {
                context = null;
                if (((TrackedContext) tracker.current) != null) {
                    context = ((TrackedContext) tracker.current).context;
                }
            }
            // With no context, the id resource cannot be resolved, so the skip-tag check is
            // bypassed and the view is always collected.
            if (context != null) {
                String skipTag = contentFetchTask.skipTag;
                if (!TextUtils.isEmpty(skipTag)) {
                    Resources resources = context.getResources();
                    Flag tagIdFlag = Flags.CONTENT_TAG_ID_NAME;
                    // The id's name comes from a flag and is looked up in the app package at run
                    // time. A view tagged with skipTag under that id is not collected at all.
                    String tag = (String) view.getTag(resources.getIdentifier((String) FlagStore.INSTANCE.values.get(tagIdFlag), "id",
                            context.getPackageName()));
                    if (tag != null && tag.equals(skipTag)) {
                        return;
                    }
                }
            }
            ContentCounts counts = contentFetchTask.collect(view, snapshot);
            // finish() runs before signalCount is read below.
            snapshot.finish();
            // Example: 3 text items, no web views and signalCount 0 returns at the next test. With
            // signalCount 5, the snapshot is kept unless an equal one is already queued.
            if (counts.textCount != 0 || counts.webViewCount != 0) {
                if (counts.webViewCount == 0 && snapshot.signalCount == 0) {
                    return;
                }
                // A snapshot that includes web views skips the duplicate check and is always
                // offered.
                if (counts.webViewCount == 0) {
                    ExperimentParam snapshots = contentFetchTask.snapshots;
                    Object obj2 = snapshots.lock;
                    synchronized (obj2) {
                        if (((LinkedList) snapshots.queue).contains(snapshot)) {
                            return;
                        }
                    }
                }
                contentFetchTask.snapshots.offer(snapshot);
            }
        } catch (Exception e) {
            int level = LogWriter.level;
            LogWriter.error("Exception in fetchContentOnUIThread", e);
            AdsRuntime.instance.errorReporter.report("ContentFetchTask.fetchContent", e);
        }
    }

    /**
     * Here target is the connection and payload is the connected IBinder. The binder is converted
     * through the owner's converter into the service interface, a line is logged for each
     * listener, and the death recipient is linked. Then binding is cleared and every queued task
     * runs in order under the list's monitor. Once service is set and binding is false,
     * connectService runs later tasks directly instead of queueing them.
     */
    private final void onServiceConnected() {
        ((ServiceConnectionManager) ((BoundServiceConnection) this.target).owner).service = (IInterface) ((BinderConverter) ((ServiceConnectionManager) ((BoundServiceConnection) this.target).owner).binderConverter).asInterface((IBinder) this.payload);
        Log.i("ServiceConnMgrImpl", "notifyOnConnected");
        for (HsdpClient client : (CopyOnWriteArrayList<HsdpClient>) ((ServiceConnectionManager) ((BoundServiceConnection) this.target).owner).listeners) {
            Log.i("HsdpClientImpl", "HSDP bound service connected");
        }
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "linkToDeath");
        }
        try {
            IInterface iInterface = (IInterface) ((ServiceConnectionManager) ((BoundServiceConnection) this.target).owner).service;
            if (iInterface != null) {
                // A RemoteException here is only logged. The service still counts as connected,
                // and the queue is drained anyway.
                iInterface.asBinder().linkToDeath((ServiceDeathRecipient) ((ServiceConnectionManager) ((BoundServiceConnection) this.target).owner).deathRecipient, 0);
            } else {
                throw null;
            }
        } catch (RemoteException e) {
            Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
        }
        ((ServiceConnectionManager) ((BoundServiceConnection) this.target).owner).binding = false;
        ArrayList arrayList = (ArrayList) ((ServiceConnectionManager) ((BoundServiceConnection) this.target).owner).pendingTasks;
        synchronized (arrayList) {
            ArrayList pending = (ArrayList) ((ServiceConnectionManager) ((BoundServiceConnection) this.target).owner).pendingTasks;
            // Size is read once before the loop. The list is cleared only after every counted task
            // has run, still inside the same lock.
            int size = pending.size();
            int index = 0;
            while (index < size) {
                Object obj = pending.get(index);
                index++;
                ((Runnable) obj).run();
            }
            ((ArrayList) ((ServiceConnectionManager) ((BoundServiceConnection) this.target).owner).pendingTasks).clear();
        }
    }

    @Override
    public final void run() {
        // Each case casts payload and target to its own types and returns from inside the switch.
        // There is no shared step after it.
        switch (this.taskType) {
            case 0:
                // A failure that can be peeked without blocking is delivered first. Otherwise
                // getDone supplies the value: an ExecutionException is unwrapped to its cause, and
                // any other throwable is passed on as is.
                FutureListener listener = (FutureListener) this.payload;
                PendingResult future = (PendingResult) this.target;
                if (future instanceof FailureAccess) {
                    Throwable failure = ((FailureAccess) future).peekFailure();
                    if (failure != null) {
                        listener.fail(failure);
                        return;
                    }
                }
                Object value;
                try {
                    value = StringCodec.getDone(future);
                } catch (ExecutionException e) {
                    listener.fail(e.getCause());
                    return;
                } catch (Throwable th) {
                    listener.fail(th);
                    return;
                }
                // complete is outside the try, so an exception thrown by the listener is not
                // turned into a fail call.
                listener.complete(value);
                return;
            case 1:
                // Wraps the accepted socket in a new connection. connected is true only when
                // start() succeeds; on failure the connection is set back to null.
                BluetoothLink link = ((BluetoothConnector) this.payload).link;
                BluetoothSocket bluetoothSocket = (BluetoothSocket) this.target;
                UUID serviceUuid = BluetoothLink.SERVICE_UUID;
                boolean connected = false;
                link.connector = null;
                link.connection = new BluetoothConnection(bluetoothSocket);
                if (!link.connection.start()) {
                    link.connection = null;
                } else {
                    connected = true;
                }
                // A connector still attached at this point is cancelled and detached.
                BluetoothConnector connector = link.connector;
                if (connector != null) {
                    connector.cancel();
                    link.connector = null;
                }
                // The listener hears the outcome only on the change into state 1. If the state is
                // already 1, nothing is reported, even when start() failed.
                if (link.state != 1) {
                    link.listener.onConnected(connected);
                    link.state = 1;
                    return;
                }
                return;
            case 2:
                Network network = (Network) this.target;
                // Callbacks from an older request are ignored by matching requestId against the
                // helper's current one.
                if (((NetworkAvailableCallback) this.payload).requestId == CellularV6Helper.getRequestId()) {
                    CellularV6Helper.log("CELLV6 android onAvailable net=" + network);
                    NetworkCapabilities networkCapabilities = CellularV6Helper.getConnectivityManager().getNetworkCapabilities(network);
                    // Null capabilities are accepted, as is a network reporting capability 18. A
                    // network lacking it is not stored, and a fresh request is made instead.
                    if (networkCapabilities == null || networkCapabilities.hasCapability(18)) {
                        CellularV6Helper.setCellularNetwork(network);
                        CellularV6Helper.setTimedOut(false);
                        // The timed-out flag is cleared first. Then a DeferredTask of type 4,
                        // holding this runnable, is posted to run 5000 ms later, before listeners
                        // are notified.
                        CellularV6Helper.getHandler().postDelayed(new DeferredTask(this, 4), 5000);
                        CellularV6Helper.notifyNetworkChanged();
                        return;
                    }
                    CellularV6Helper.retryRequest();
                    return;
                }
                return;
            case 3:
                LinkChangeEvent linkEvent = (LinkChangeEvent) this.payload;
                // Uses the same stale-request guard as case 2. On a match, the stored addresses
                // are cleared and replaced by the event's network and interface name and by the
                // address string in target.
                if (linkEvent.requestId == CellularV6Helper.getRequestId()) {
                    CellularV6Helper.clearAddresses();
                    CellularV6Helper.setLinkNetwork((Network) linkEvent.network);
                    CellularV6Helper.setInterfaceName((String) linkEvent.interfaceName);
                    CellularV6Helper.setAddress((String) this.target);
                    CellularV6Helper.notifyNetworkChanged();
                    return;
                }
                return;
            case 4:
                // With the worker's field b held as the lock, flag c chooses between setting a
                // RetryResult on d and handing d the future in target.
                synchronized (((ConstraintTrackingWorker) this.payload).b) {
                    if (((ConstraintTrackingWorker) this.payload).c) {
                        ((ConstraintTrackingWorker) this.payload).d.set(new RetryResult());
                    } else {
                        ((ConstraintTrackingWorker) this.payload).d.setFuture((PendingResult) this.target);
                    }
                }
                return;
            case 5:
                Logger logger = Logger.get();
                String tag = DelayedWorkTracker.TAG;
                WorkItem[] items = new WorkItem[1];
                // Wraps the single work item in a one-element array for schedule(), logging its id
                // first.
                WorkItem item = (WorkItem) this.target;
                String workId = item.id;
                items[0] = item;
                logger.debug(tag, StringBuilderUtil2.concat("Scheduling work ", workId));
                ((DelayedWorkTracker) this.payload).scheduler.schedule(items);
                return;
            case 6:
                // get() blocks until the future in target completes. On failure, the throwable's
                // cause is used when present, else the throwable itself. For example, an
                // ExecutionException wrapping an IOException resumes with Failure(IOException),
                // while a CancellationException cancels the call instead.
                SuspendedCall call = (SuspendedCall) this.payload;
                try {
                    call.resumeWith(((PendingResult) this.target).get());
                    return;
                } catch (Throwable th2) {
                    Throwable cause = th2.getCause();
                    if (cause == null) {
                        cause = th2;
                    }
                    if (th2 instanceof CancellationException) {
                        call.cancel(cause);
                        return;
                    } else {
                        call.resumeWith(new Failure(cause));
                        return;
                    }
                }
            case 7:
                ((SuspendedCall) this.payload).registerCancelHandler((CancelHandler) this.target);
                return;
            case 8:
                // Passes the edited text from target along with the native id of the edit box that
                // owns the listener.
                SDEditBoxHelper.__editBoxEditingChanged(((EditBoxView) ((EditBoxListener) this.payload).editBox).nativeId, (String) this.target);
                return;
            case 9:
                // target holds the keys and payload holds the values, in that order.
                SDHelper.setKeyValues((String[]) this.target, (String[]) this.payload);
                return;
            case 10:
                String configKey = (String) this.target;
                // Nothing happens unless the online config update for configKey returns true.
                if (OnlineConfig.update(((Activity) ((ValueHolder) this.payload).value).getApplicationContext(), configKey, true)) {
                    // Time is in seconds to match lastCheckTime. A lastCheckTime of 0 always
                    // passes the test, and Math.abs also lets a clock that moved backwards by a
                    // day pass. Example: last 1000 and now 87400 gives exactly 86400, which
                    // passes.
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    long lastCheck = UmengHelp.lastCheckTime;
                    // look for a newer version at most once a day
                    if (lastCheck == 0 || Math.abs(currentTimeMillis - lastCheck) >= 86400) {
                        UmengHelp.lastCheckTime = currentTimeMillis;
                        UmengHelp.checkState = 2;
                        String updateKey = SDHelper.getUpdateKey(UmengHelp.activity);
                        String updateInfo = (String) OnlineConfig.values.get(updateKey);
                        // A missing config value becomes empty, which skips the dialog and falls
                        // through to queueing GameTask 1.
                        if (updateInfo == null) {
                            updateInfo = "";
                        }
                        if (!updateInfo.isEmpty()) {
                            try {
                                // The config value is parsed as JSON that must carry both vn, the
                                // offered version, and url, the download link.
                                JSONObject updateJson = new JSONObject(updateInfo);
                                String latestVersion = updateJson.getString("vn");
                                String downloadUrl = updateJson.getString("url");
                                try {
                                    String installedVersion = UmengHelp.activity.getPackageManager().getPackageInfo(UmengHelp.activity.getPackageName(), 0).versionName;
                                    // The dialog is skipped when compareVersion(installed, vn) is
                                    // 0 or more. It is also skipped when a non-empty ignored
                                    // version compares 0 or more against vn. In both cases
                                    // GameTask 1 is queued instead.
                                    if (UmengHelp.compareVersion(installedVersion, latestVersion) >= 0 || (!UmengHelp.ignoredVersion.isEmpty() && UmengHelp.compareVersion(UmengHelp.ignoredVersion, latestVersion) >= 0)) {
                                        UmengHelp.activity.queueTask(new GameTask(1));
                                        return;
                                    }
                                    // The url and version travel to the dialog in a type-9 Holder.
                                    // The buttons use the standard positive, negative and neutral
                                    // ids -1, -2 and -3, and the dialog is its own click listener.
                                    UpdateDialog dialog = new UpdateDialog(UmengHelp.activity, new Holder(9, downloadUrl, latestVersion));
                                    dialog.setTitle(R$string.update_title);
                                    dialog.setMessage(String.format(UmengHelp.activity.getResources().getString(R$string.update_msg), latestVersion));
                                    dialog.addButton(-1, R$string.update_yes, dialog);
                                    dialog.addButton(-2, R$string.update_no, dialog);
                                    dialog.addButton(-3, R$string.update_later, dialog);
                                    dialog.show();
                                    return;
                                } catch (PackageManager.NameNotFoundException e2) {
                                    e2.printStackTrace();
                                    UmengHelp.activity.queueTask(new GameTask(1));
                                    return;
                                }
                            } catch (JSONException e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                    UmengHelp.activity.queueTask(new GameTask(1));
                    return;
                }
                return;
            case 11:
                // done() sits in finally, so the tracker is told even when the runnable throws.
                // The exception still propagates to the caller.
                RunTracker runTracker = (RunTracker) this.target;
                try {
                    ((Runnable) this.payload).run();
                    return;
                } finally {
                    runTracker.done();
                }
            case 12:
                ((ResultFuture) this.target).setFuture(((ForegroundRequest) this.payload).worker.getForegroundInfoAsync());
                return;
            case 13:
                WebViewHelper.injectScript((WebView) this.target, (String) this.payload);
                return;
            case 14:
                SignInFlow signInFlow = (SignInFlow) this.payload;
                // A non-zero errorCode on the outer result, or on the account reply, is reported
                // as failure. Otherwise the account accessor is built from the binder and stored
                // with the scopes on the listener. The client is disconnected on every path.
                SignInReply reply = (SignInReply) this.target;
                ConnectionStatus connectionStatus = reply.result;
                if (connectionStatus.errorCode == 0) {
                    AccountReply accountReply = reply.accountReply;
                    Checks.notNull(accountReply);
                    ConnectionStatus accountStatus = accountReply.status;
                    if (accountStatus.errorCode != 0) {
                        String valueOf = String.valueOf(accountStatus);
                        StringBuilder sb = new StringBuilder(valueOf.length() + 50);
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(valueOf);
                        Log.wtf("SignInCoordinator", sb.toString(), new Exception());
                        signInFlow.listener.onFailure(accountStatus);
                        signInFlow.client.disconnect();
                        return;
                    }
                    AccountListener accountListener = signInFlow.listener;
                    IBinder accessorBinder = accountReply.accessorBinder;
                    AccountAccessor accessor = null;
                    if (accessorBinder != null) {
                        int apiLevel = BinderBase.apiLevel;
                        // A binder living in the same process returns its local AccountAccessor
                        // directly. Any other binder is wrapped in a proxy using the same
                        // descriptor.
                        IInterface queryLocalInterface = accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof AccountAccessor) {
                            accessor = (AccountAccessor) queryLocalInterface;
                        } else {
                            accessor = new AccessorProxy(accessorBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }
                    Set scopes = signInFlow.scopes;
                    // A null accessor binder or null scopes is reported as a failure with code 4.
                    if (accessor == null || scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        accountListener.onFailure(new ConnectionStatus(4, null, null));
                    } else {
                        accountListener.accountAccessor = accessor;
                        accountListener.scopes = scopes;
                        // The remote service is fetched now only if the listener is already
                        // connected. Otherwise the accessor and scopes are just stored.
                        if (accountListener.connected) {
                            ((ApiClient) accountListener.apiClient).fetchRemoteService(accessor, scopes);
                        }
                    }
                } else {
                    signInFlow.listener.onFailure(connectionStatus);
                }
                signInFlow.client.disconnect();
                return;
            case 15:
                AdLoadTask adLoadTask = (AdLoadTask) this.target;
                AdRequestInfo requestInfo = (AdRequestInfo) this.payload;
                // The request info is converted to a parcel using the task's context. A
                // RemoteException from the loader is logged and swallowed.
                try {
                    adLoadTask.loader.loadAd(WebViewHelper.toParcel(adLoadTask.context, requestInfo));
                    return;
                } catch (RemoteException e4) {
                    LogWriter.error("Failed to load ad.", e4);
                    return;
                }
            case 16:
                ((HsdpClient) ((RequestHandle) this.target).client).pendingRequests.remove((String) this.payload);
                return;
            case 17:
                SignalCollector collector = (SignalCollector) this.target;
                // Only the first array element is used. A non-null signal is wrapped in an
                // already-completed future and inserted at the front of the queue under its lock,
                // ahead of older entries.
                Signal signal = ((Signal[]) this.payload)[0];
                if (signal != null) {
                    SignalQueue queue = collector.queue;
                    DoneFuture doneFuture = StringCodec.immediate(signal);
                    synchronized (queue) {
                        queue.entries.addFirst(doneFuture);
                    }
                    return;
                }
                return;
            case 18:
                TaggedDelegate telemetryLoggingClient = (TaggedDelegate) this.target;
                TelemetryPayload payloadData = (TelemetryPayload) this.payload;
                synchronized (payloadData) {
                }
                String buildVersion = BuildFlags.versionName;
                // An event is built from the logger's configured client info, then sent with code
                // 1020 and a factory that combines the event with the payload.
                TelemetryLogger telemetry = ((TelemetryHost) telemetryLoggingClient.secondary).owner.logger;
                TelemetryEvent event = telemetry.newEvent((ClientInfo) telemetry.options.clientInfo);
                telemetry.send(event, 1020, new MapEntryFactory(event, payloadData));
                return;
            case 19:
                PendingLaunch launch = (PendingLaunch) this.target;
                Executor executor = (WorkExecutor) this.payload;
                AdsRuntime runtime = AdsRuntime.instance;
                // If the availability check fails, a request is made instead of launching. Only a
                // passing check runs a type-4 LaunchTask on the supplied executor.
                if (!runtime.availabilityChecker.check(launch.context, launch.url, launch.params)) {
                    AvailabilityChecker checker = runtime.availabilityChecker;
                    Context launchContext = launch.context;
                    checker.request(launchContext, launch.url, launch.params);
                } else {
                    executor.execute(new LaunchTask(launch, 4));
                }
                return;
            case 20:
                try {
                    ((RequestDispatcher) this.payload).queue.put((QueuedRequest) this.target);
                    return;
                } catch (InterruptedException unused2) {
                    Thread.currentThread().interrupt();
                    return;
                }
            case 21:
                ((ClickTaggingInterface) ((JsBridge) this.target).jsInterface).webView.evaluateJavascript((String) this.payload, null);
                return;
            case 22:
                connectService();
                return;
            case 23:
                fetchContentOnUiThread();
                return;
            case 24:
                ClickTaggingInterface tagging = (ClickTaggingInterface) this.target;
                // Click signals are added through the delegate when the flag is on and a delegate
                // exists, and through signalAppender otherwise. If appending throws
                // SignalException, the unmodified URL is still opened.
                String clickUrl = (String) this.payload;
                WebView webView = tagging.webView;
                Context context2 = tagging.context;
                Uri parse = Uri.parse(clickUrl);
                try {
                    Flag delegateFlag = Flags.CLICK_SIGNAL_DELEGATE_ENABLED;
                    if (((Boolean) FlagStore.INSTANCE.values.get(delegateFlag)).booleanValue()) {
                        ClickSignalDelegate clickDelegate = tagging.clickDelegate;
                        if (clickDelegate != null) {
                            parse = clickDelegate.appendSignals(parse, context2, webView, null);
                        } else {
                            parse = tagging.signalAppender.appendClickSignal(parse, context2, webView, null);
                        }
                    } else {
                        parse = tagging.signalAppender.appendClickSignal(parse, context2, webView, null);
                    }
                } catch (SignalException e5) {
                    int levelAtClick = LogWriter.level;
                    LogWriter.warn("Failed to append the click signal to URL: ", e5);
                    AdsRuntime.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e5);
                }
                tagging.urlHandler.open(parse.toString(), null, null, null);
                return;
            case 25:
                onServiceConnected();
                return;
            case 26:
                AuthSession session = (AuthSession) this.target;
                TokenRequest tokenRequest = (TokenRequest) this.payload;
                // Must run on the main thread. An authenticated session fetches a token and
                // notifies the request through a type-16 TokenListener, and a failed session fails
                // it with status code 4. Any other state adds the request to waiters.
                Checks.onMainThread("Must be called on the main thread.");
                AuthState state = (AuthState) session.state.get();
                if (state == AuthState.AUTHENTICATED) {
                    AuthToken token = (AuthToken) session.token.get();
                    ((TokenClient) tokenRequest.owner.client).fetch(token).addListener(DirectExecutor.INSTANCE, new TokenListener(tokenRequest, 16));
                } else if (state == AuthState.AUTHENTICATION_FAILED) {
                    tokenRequest.callback.onFailure(new ApiError(new Status(4, null, null, null)));
                } else {
                    session.waiters.add(tokenRequest);
                }
                return;
            case 27:
                EngineFuture engineFuture = (EngineFuture) this.payload;
                JsEngineConfig engineConfig = (JsEngineConfig) this.target;
                AdsRuntime.instance.getClass();
                // This start time and arrayList are shared by the load listener and the timeout
                // check, and the time also goes to the /jsLoaded handler.
                long currentTimeMillis2 = System.currentTimeMillis();
                ArrayList arrayList = new ArrayList();
                JavascriptEngine engine;
                try {
                    LogWriter.debug("loadJavascriptEngine > Before createJavascriptEngine");
                    Context engineContext = (Context) engineConfig.context;
                    SdkVersionInfo versionInfo = (SdkVersionInfo) engineConfig.versionInfo;
                    engine = new JavascriptEngine();
                    // The engine runs in a zero-sized web view with no size or tracking extras,
                    // and it is told not to draw.
                    engine.webView = AdWebViewFactory.create(engineContext, new WebViewSize(0, 0, 0), "", false, false, null, null, versionInfo, null, null, new AdEventTracker(), null, null, null, null, null);
                    engine.webView.getView().setWillNotDraw(true);
                    LogWriter.debug("loadJavascriptEngine > After createJavascriptEngine");
                } catch (Throwable th3) {
                    int levelAtError = LogWriter.level;
                    LogWriter.error("Error creating webview.", th3);
                    FlagStore flagStore = FlagStore.INSTANCE;
                    // The error flag is checked first: it reports through the future and returns
                    // without markFailed. Otherwise the warning flag, or the default path, reports
                    // the error and then marks the future failed.
                    if (((Boolean) flagStore.values.get(Flags.REPORT_ENGINE_ERROR)).booleanValue()) {
                        engineFuture.reportError("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", th3);
                        return;
                    }
                    if (((Boolean) flagStore.values.get(Flags.REPORT_ENGINE_WARNING)).booleanValue()) {
                        AdsRuntime.instance.errorReporter.reportWarning("SdkJavascriptFactory.loadJavascriptEngine", th3);
                        engineFuture.markFailed();
                        return;
                    }
                    AdsRuntime.instance.errorReporter.report("SdkJavascriptFactory.loadJavascriptEngine", th3);
                    engineFuture.markFailed();
                    return;
                }
                LogWriter.debug("loadJavascriptEngine > Before setting new engine loaded listener");
                EngineLoadedListener loadedListener = new EngineLoadedListener(engineConfig, arrayList, currentTimeMillis2, engineFuture, engine);
                AdWebView engineView = engine.webView;
                if (engineView != null) {
                    engineView.getAdWebViewClient().onLoadedListener = new ListenerAdapter(loadedListener, 17);
                }
                LogWriter.debug("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                engine.registerHandler("/jsLoaded", new JsLoadedHandler(engineConfig, currentTimeMillis2, engineFuture, engine));
                // The holder and handler refer to each other: the holder is passed into the
                // handler, then set to hold that handler.
                ValueHolder reloadHolder = new ValueHolder(16, false);
                ReloadRequestHandler reloadHandler = new ReloadRequestHandler(engineConfig, engine, reloadHolder);
                reloadHolder.value = reloadHandler;
                LogWriter.debug("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                // /requestReload is registered unless the RELOAD_GMS_ONLY flag is on and the host
                // package is not com.google.android.gms.
                if (!((Boolean) ClientFlags.RELOAD_GMS_ONLY.value()).booleanValue() || TextUtils.equals(((Context) engineConfig.context).getPackageName(), "com.google.android.gms")) {
                    engine.registerHandler("/requestReload", reloadHandler);
                }
                // The string is loaded in one of three ways. A path ending in .js is wrapped in a
                // minimal page whose script tag points at it, so engine.js becomes a script with
                // src engine.js. A string starting with <html> is loaded as HTML. Anything else
                // goes to EngineLoadTask in mode 1.
                String javascriptPath = (String) engineConfig.javascriptPath;
                LogWriter.debug("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(javascriptPath)));
                if (javascriptPath.endsWith(".js")) {
                    LogWriter.debug("loadJavascriptEngine > Before newEngine.loadJavascript");
                    LogWriter.debug("loadJavascript on adWebView from path: ".concat(javascriptPath));
                    String html = "<!DOCTYPE html><html><head><script src=\"" + javascriptPath
                            + "\"></script></head><body></body></html>";
                    JavascriptEngine.runOnUi(new EngineLoadTask(engine, html, 0));
                    LogWriter.debug("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (javascriptPath.startsWith("<html>")) {
                    LogWriter.debug("loadJavascriptEngine > Before newEngine.loadHtml");
                    LogWriter.debug("loadHtml on adWebView from html");
                    JavascriptEngine.runOnUi(new EngineHtmlTask(engine, javascriptPath, 0));
                    LogWriter.debug("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    LogWriter.debug("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    LogWriter.debug("loadHtmlWrapper on adWebView from path: ".concat(javascriptPath));
                    JavascriptEngine.runOnUi(new EngineLoadTask(engine, javascriptPath, 1));
                    LogWriter.debug("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                LogWriter.debug("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                Handler uiHandler = UiThreadUtil.uiHandler;
                // The timeout comes from a flag in milliseconds and is read on each load. The
                // check is queued after the load task has been posted.
                uiHandler.postDelayed(new EngineTimeoutCheck(engineConfig, engineFuture, engine, arrayList, currentTimeMillis2, 0), ((Integer) FlagStore.INSTANCE.values.get(Flags.ENGINE_LOAD_TIMEOUT_MS)).intValue());
                return;
            case 28:
                // A canceled input cancels the listener without calling then(). Otherwise then()'s
                // result is set. An ExecutionFailure is unwrapped when its cause is an Exception
                // and kept whole otherwise.
                if (((TaskResult) ((AsyncResult) this.target)).canceled) {
                    ((ExecutorCallback) this.payload).listener.cancel();
                    return;
                }
                try {
                    Object result = ((ExecutorCallback) this.payload).helper.then((AsyncResult) this.target);
                    ((ExecutorCallback) this.payload).listener.setResult(result);
                    return;
                } catch (ExecutionFailure e6) {
                    if (e6.getCause() instanceof Exception) {
                        ((ExecutorCallback) this.payload).listener.setError((Exception) e6.getCause());
                        return;
                    } else {
                        ((ExecutorCallback) this.payload).listener.setError(e6);
                        return;
                    }
                } catch (Exception e7) {
                    ((ExecutorCallback) this.payload).listener.setError(e7);
                    return;
                }
            default:
                // The bitmap is compressed to PNG bytes. Then an image entry with MIME type
                // image/png and kind 2 is appended to the recorder's shared report builder.
                final ScreenshotRecorder recorder = (ScreenshotRecorder) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                recorder.getClass();
                BytesFactory factory = Bytes.factory;
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                BytesOutput output = new BytesOutput();
                // Compression happens before the lock is taken, so only the builder update is
                // serialized. The quality value has no effect on lossless PNG.
                bitmap.compress(compressFormat, 0, output);
                synchronized (recorder.lock) {
                    BaseWrapper report = recorder.reportBuilder;
                    BaseWrapper image = ImageEntry.newBuilder();
                    Bytes data = output.toBytes();
                    // ensureMutable comes before each setter on a builder, including the report
                    // before addImage.
                    image.ensureMutable();
                    ((ImageEntry) image.message).setData(data);
                    image.ensureMutable();
                    ((ImageEntry) image.message).setMimeType("image/png");
                    image.ensureMutable();
                    ((ImageEntry) image.message).setKind(2);
                    ImageEntry entry = (ImageEntry) image.build();
                    report.ensureMutable();
                    ((ScreenshotReport) report.message).addImage(entry);
                }
                return;
        }
    }

    @Override
    public final String toString() {
        // For type 0, the class name is rendered with the listener attached as a value through the
        // helper. Every other type falls back to Object.toString.
        switch (this.taskType) {
            case 0:
                Primitive helper = new Primitive(TaskRunnable.class.getSimpleName(), 15);
                FutureListener listener = (FutureListener) this.payload;
                CurvePoint entry = new CurvePoint();
                ((CurvePoint) helper.lastEntry).next = entry;
                helper.lastEntry = entry;
                entry.value = listener;
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The boolean is never read. Arguments come in payload-then-target order, the reverse of the
     * other general constructor.
     */
    public TaskRunnable(Object payload, Object target, int taskType, boolean ignored) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Arguments come in the order taskType, target, payload.
     */
    public TaskRunnable(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }
}
