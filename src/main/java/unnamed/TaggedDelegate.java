/*
 * Bundles several unrelated callback and helper roles into one class: the behaviour depends on the
 * type tag and on two untyped slots, first and second, which each constructor fills differently.
 * The interface callbacks accept, onError, onSuccess, onAdLoadFailed and onRejected switch on type
 * to decide how to cast those slots. Other methods assume one fixed pairing, such as a cached File
 * with an AppHandle for the persisted-installation methods, or a LogContext with a LogTransport
 * for the billing logging methods. The logging methods wrap the event in a LogEntry carrying a
 * context and pass it to the transport, turning any failure into a warning. Callers must pick the
 * constructor that matches the methods they will call, because the slots are cast without checks.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;
import android.view.animation.Animation;

import com.android.billingclient.api.BillingResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public final class TaggedDelegate implements ParametrizedCache, TaskContinuation, ValueConsumer, RejectionCallback, CacheDirSupplier, ConnectionFailedListener, ProviderSource, FutureListener, MediationLoadCallback, ErrorListener {
    /**
     * Shared instance for getInstance, which creates it lazily while holding the class lock.
     */
    public static TaggedDelegate instance;
    // Selects which of the merged behaviours this instance performs.
    public final int type;
    /**
     * Meaning depends on the constructor used, for example a cached File, a LogContext, a Handler
     * or a callback target; second is the partner object the same methods cast alongside it.
     */
    public Object first;
    public Object second;

    /**
     * Type 10 creates a SizedPool of 8 and a PoolWrapper around that same pool, so both slots
     * refer to one pool; every other type gets a fresh CounterState(0, false) in first and a
     * LeakFinder(10) in second.
     */
    public TaggedDelegate(int type) {
        this.type = type;
        switch (type) {
            case 10:
                this.first = new SizedPool(8);
                this.second = new PoolWrapper((SizedPool) this.first, 9);
                return;
            default:
                this.first = new CounterState(0, false);
                this.second = new LeakFinder(10);
                return;
        }
    }

    /**
     * The third argument is accepted but not stored; only type and the two slot values are kept.
     */
    public TaggedDelegate(int type, Object ignored, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets only the type and leaves both slots null, for roles that fill the slots later or never
     * read them.
     */
    public TaggedDelegate(int type, boolean ignored) {
        this.type = type;
    }

    /**
     * Taking the slot value before the type keeps this signature distinct from the three-argument
     * constructor; first stays null.
     */
    public TaggedDelegate(Object second, int type) {
        this.type = type;
        this.first = null;
        this.second = second;
    }

    /**
     * Arguments arrive as second then first; the boolean is not stored.
     */
    public TaggedDelegate(Object second, Object first, int type, boolean ignored) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    public TaggedDelegate(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * The first call builds a type-0 instance, which falls into the default constructor branch
     * (CounterState plus LeakFinder). Later calls return that same object, and synchronization
     * stops two concurrent first calls from creating two instances.
     */
    public static synchronized TaggedDelegate getInstance() {
        TaggedDelegate delegate = TaggedDelegate.instance;
        if (delegate == null) {
            delegate = new TaggedDelegate(0);
            TaggedDelegate.instance = delegate;
        }
        return delegate;
    }

    private final void ignoreError(Throwable th) {
    }

    /**
     * Sets the failure on the SettableResult while holding the lock owned by the AdEventReporter,
     * so it is ordered with other code that synchronizes on that same lock.
     */
    @Override
    public final void onConnectionFailed(ConnectionStatus connectionStatus) {
        synchronized (((AdEventReporter) this.second).lock) {
            ((SettableResult) this.first).setException(new RuntimeException("Connection failed."));
        }
    }

    /**
     * Lazy, double-checked creation of the cached File. The unlocked read skips locking once the
     * file is set, and the second read under the lock stops two threads from each building and
     * storing a File. For example, a persistence key of abc gives PersistedInstallation.abc.json
     * inside the app's files directory.
     */
    public final File getPersistedInstallationFile() {
        File file = (File) this.first;
        if (file == null) {
            synchronized (this) {
                file = (File) this.first;
                if (file == null) {
                    AppHandle appHandle = (AppHandle) this.second;
                    // ensureAlive runs before the context is read, so a handle that fails that
                    // check never yields a path.
                    appHandle.ensureAlive();
                    File filesDir = appHandle.context.getFilesDir();
                    file = new File(filesDir, "PersistedInstallation." + ((AppHandle) this.second).getPersistenceKey() + ".json");
                    this.first = file;
                }
            }
        }
        return file;
    }

    /**
     * Serializes the entry to JSON, writes it to a temporary file, then renames that file over the
     * persisted one, so readers see either the old file or the complete new one. JSON errors, I/O
     * errors and a failed rename, which is raised as an IOException, are all caught and dropped,
     * so the caller is never told the write failed.
     */
    public final void writePersistedInstallation(InstallationEntry installationEntry) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", installationEntry.fid);
            // Status is stored as an ordinal number; readPersistedInstallation turns it back by
            // indexing StringBuilderUtil2.values(5).
            jSONObject.put("Status", StringBuilderUtil2.ordinalOf(installationEntry.registrationStatus));
            jSONObject.put("AuthToken", installationEntry.authToken);
            jSONObject.put("RefreshToken", installationEntry.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", installationEntry.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", installationEntry.expiresInSecs);
            jSONObject.put("FisError", installationEntry.fisError);
            AppHandle appHandle = (AppHandle) this.second;
            appHandle.ensureAlive();
            // The temporary file is created in the same files directory as the target, so renameTo
            // moves it within one directory.
            File createTempFile = File.createTempFile("PersistedInstallation", "tmp", appHandle.context.getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(createTempFile)) {
                fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            }
            if (!createTempFile.renameTo(getPersistedInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException unused) {
        }
    }

    @Override
    public final Object invokeMemoized(TypeKey typeKey, ArrayList arrayList) {
        ConcurrentHashMap map = ((CacheEntry) ((ClassCache) this.second).get(ClassMappings.toJavaClass(typeKey))).map;
        Object cached = map.get(arrayList);
        if (cached == null) {
            Object obj;
            try {
                obj = (FieldDescriptor) ((PairFunction) this.first).invoke(typeKey, arrayList);
            } catch (Throwable th) {
                obj = new FailureResult(th);
            }
            ResultBox resultBox = new ResultBox(obj);
            // putIfAbsent returns the box another thread stored first, or null if this thread's
            // box went in, in which case this thread's box is used.
            cached = map.putIfAbsent(arrayList, resultBox);
            if (cached == null) {
                cached = resultBox;
            }
        }
        return ((ResultBox) cached).value;
    }

    /**
     * Notifies the observer of the new state first, then asks the registry to refresh, so the
     * refresh runs after the observer has seen the change.
     */
    public final void dispatchCode(int state) {
        ((MediaStateObserver) this.first).onStateChanged(state);
        StateRegistry stateRegistry = (StateRegistry) this.second;
        ArrayList arrayList = StateRegistry.listeners;
        stateRegistry.refresh();
    }

    /**
     * Looks for the first id attribute on the current tag, resolves it to an int, parses the
     * nested constraint tags into a new ConstraintGroup, and stores that group in the SparseArray
     * under the id. If the tag has no id attribute, nothing is parsed or stored.
     */
    public final void loadConstraintSet(Context context, XmlResourceParser xmlResourceParser) {
        ConstraintGroup group = new ConstraintGroup();
        int attributeCount = xmlResourceParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = xmlResourceParser.getAttributeName(i);
            String attributeValue = xmlResourceParser.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int parseInt;
                // A value such as @id/header is resolved by looking up the name after the first
                // slash as an id resource in the app package. If that lookup returns -1, or there
                // is no slash, the code falls back to numeric parsing.
                if (attributeValue.contains("/")) {
                    parseInt = context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf(47) + 1), "id", context.getPackageName());
                } else {
                    parseInt = -1;
                }
                if (parseInt == -1) {
                    // The fallback drops the first character and parses the rest, so x12 becomes
                    // 12. A non-numeric remainder makes Integer.parseInt throw
                    // NumberFormatException, which leaves this method. A one-character value only
                    // logs an error and keeps -1 as the key.
                    if (attributeValue.length() > 1) {
                        parseInt = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = xmlResourceParser.getEventType();
                    ConstraintEntry entry = null;
                    parsing:
                    for (; eventType != 1; eventType = xmlResourceParser.next()) {
                        if (eventType == 0) {
                            xmlResourceParser.getName();
                        } else if (eventType == 2) {
                            // Constraint, Guideline, Barrier and ConstraintOverride each start a
                            // new entry; only ConstraintOverride passes true to createEntry.
                            // Layout, Motion, PropertySet and Transform fill one section of the
                            // open entry and throw if no entry is open. Unknown tags are skipped.
                            switch (xmlResourceParser.getName()) {
                                case "Layout":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    entry.layout.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    continue;
                                case "Motion":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    entry.motion.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    continue;
                                case "ConstraintOverride":
                                    entry = ConstraintGroup.createEntry(context, Xml.asAttributeSet(xmlResourceParser), true);
                                    continue;
                                case "PropertySet":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    entry.propertySet.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    continue;
                                case "Transform":
                                    if (entry == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                    }
                                    entry.transform.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    continue;
                                case "Guideline":
                                    entry = ConstraintGroup.createEntry(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    // Guideline and Barrier are plain constraint entries whose
                                    // layout section is marked afterwards, as a guideline or with
                                    // helper type 1.
                                    entry.layout.isGuideline = true;
                                    continue;
                                case "CustomMethod":
                                    // CustomAttribute and CustomMethod break out of the switch,
                                    // unlike the other cases that continue, so that they reach the
                                    // shared parsing code below.
                                    break;
                                case "Barrier":
                                    entry = ConstraintGroup.createEntry(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    entry.layout.helperType = 1;
                                    continue;
                                case "CustomAttribute":
                                    break;
                                case "Constraint":
                                    entry = ConstraintGroup.createEntry(context, Xml.asAttributeSet(xmlResourceParser), false);
                                    continue;
                                default:
                                    continue;
                            }
                            // Only custom attribute/method tags reach this point.
                            if (entry == null) {
                                throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                            }
                            // Custom attributes are added to the open entry's customAttributes
                            // map, so such a tag outside a constraint is rejected above.
                            CustomAttributeParser.parse(context, xmlResourceParser, entry.customAttributes);
                        } else if (eventType == 3) {
                            // End tags are compared in lower case. Closing a constraint, guideline
                            // or constraintoverride stores the open entry under its viewId.
                            // Closing constraintset stops parsing. Other end tags, such as Layout
                            // or Motion, are skipped.
                            switch (xmlResourceParser.getName().toLowerCase(Locale.ROOT)) {
                                case "guideline":
                                    break;
                                case "constraint":
                                    break;
                                case "constraintoverride":
                                    break;
                                case "constraintset":
                                    break parsing;
                                default:
                                    continue;
                            }
                            // Clearing entry after storing it means any later sub-tag not inside a
                            // new constraint fails the open-entry check instead of changing an
                            // entry that is already stored.
                            group.constraints.put(entry.viewId, entry);
                            entry = null;
                        }
                    }
                } catch (XmlPullParserException e) {
                    // Parse and I/O errors are only printed; the group built so far is still
                    // stored under the id and the method returns.
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                ((SparseArray) this.second).put(parseInt, group);
                return;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 21:
                List list = ((BatchResult) obj).items;
                CompletionSink sink = (CompletionSink) this.first;
                BatchProcessor processor = (BatchProcessor) this.second;
                ListeningExecutor executor = processor.executor;
                // For type 21, the steps are chained one after another from an already-completed
                // empty result. Each link first maps a failure of the previous link through
                // FailureMapper, then applies StepFunction for the next step, so with steps A and
                // B, B's function starts only after A's link has finished. A BatchCompletion
                // listener is attached to the final link.
                if (list != null && !list.isEmpty()) {
                    PendingResult pendingResult = CompletedFutures.empty;
                    for (PendingResult step : (List<PendingResult>) list) {
                        pendingResult = StringCodec.transform(StringCodec.catching(pendingResult, Throwable.class, new FailureMapper(sink, 3), executor), new StepFunction(1, processor, sink, step), executor);
                    }
                    pendingResult.addListener(new TaskRunnable(0, pendingResult, new BatchCompletion(processor, sink, 23, false)), executor);
                    return;
                }
                // A null or empty list skips chaining and runs EmptyBatchTask on the same
                // executor.
                executor.execute(new EmptyBatchTask(sink, 0));
                return;
            case 23:
                ((ScriptTarget) obj).register((String) this.first, (ResultHandler) this.second);
                return;
            case 26:
                RequestQueue requestQueue = (RequestQueue) this.second;
                // Holding the queue's lock makes completing this request and dispatching the next
                // one a single step with respect to onError, which uses the same lock; at most one
                // waiting request is dispatched here.
                synchronized (requestQueue) {
                    ((PendingQueue) requestQueue.pending).complete((ResponseData) obj, (PendingRequest) this.first);
                    PendingRequest next = ((PendingQueue) requestQueue.pending).poll();
                    if (next != null) {
                        requestQueue.dispatch(next);
                    }
                }
                return;
            // Any other type posts a ListSupplier for the listener on the host's runner, so the
            // listener runs there and not on the calling thread.
            default:
                ((ListenerHost) ((ClientSettings) this.second).host).runner.post(new ListSupplier((ResultListener) this.first, 2));
                return;
        }
    }

    @Override
    public final Object computeResult(TaskResult taskResult) {
        KeySource keySource = (KeySource) this.first;
        KeySource keySource2 = (KeySource) this.second;
        if (taskResult.isSuccessful()) {
            return (KeyBundle) taskResult.getResult();
        }
        KeyData converted = KeyConverter.convert(keySource);
        KeyFormat format = KeySource.format;
        KeyData empty = KeyData.empty;
        return new KeyBundle(converted, empty, KeyConverter.convert(keySource2), empty);
    }

    /**
     * Reads the whole file in 16 KiB chunks into memory and parses it as JSON. A missing,
     * unreadable or malformed file becomes an empty object, so every field takes its default: null
     * strings, 0 for status and both times.
     */
    public final InstallationEntry readPersistedInstallation() {
        JSONObject json;
        String missing;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        try (FileInputStream in = new FileInputStream(getPersistedInstallationFile())) {
            while (true) {
                int read = in.read(buffer, 0, 16384);
                if (read < 0) {
                    json = new JSONObject(out.toString());
                    break;
                }
                out.write(buffer, 0, read);
            }
        } catch (IOException | JSONException unused) {
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        int status = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        // The stored ordinal is turned back into a status value by indexing the values array; if
        // that value is 0, the missing status is reported and null is returned instead of an
        // entry.
        int registrationStatus = StringBuilderUtil2.values(5)[status];
        if (registrationStatus != 0) {
            if (registrationStatus == 0) {
                missing = " registrationStatus";
            } else {
                missing = "";
            }
            if (missing.isEmpty()) {
                // The constructor takes expiresInSecs before tokenCreationEpochInSecs, the reverse
                // of the order of the local variables, so keep this argument order if either side
                // changes.
                return new InstallationEntry(fid, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
            }
            BuilderChecks.reportMissing("Missing required properties:".concat(missing));
            return null;
        }
        BuilderChecks.reportNull("Null registrationStatus");
        return null;
    }

    /**
     * Submits a WorkCallable for the work source on the executor, and when it completes runs a
     * type-26 ChainCallback holding this delegate and the request on that same executor.
     */
    public final void chainAsync(ChainRequest chainRequest) {
        ListeningExecutor executor = (ListeningExecutor) this.second;
        PendingResult pendingResult = executor.submit(new WorkCallable((WorkSource) this.first, 6));
        pendingResult.addListener(new TaskRunnable(0, pendingResult, new ChainCallback(26, this, chainRequest)), executor);
    }

    @Override
    public final void onAdLoadFailed(AdError adError) {
        switch (this.type) {
            case 17:
                try {
                    String canonicalName = ((MediationAdapterHolder) this.second).adapter.getClass().getCanonicalName();
                    int code = adError.getCode();
                    String message = adError.message;
                    String domain = adError.domain;
                    // The capacity adds the lengths of the three literals (41, 17 and 16
                    // characters) to the length of each value, so the builder is sized once;
                    // String.valueOf turns a null into the four-character text null.
                    StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17 + String.valueOf(message).length() + 16 + String.valueOf(domain).length());
                    sb.append(canonicalName);
                    sb.append("failed to load mediation ad: ErrorCode = ");
                    sb.append(code);
                    sb.append(". ErrorMessage = ");
                    sb.append(message);
                    sb.append(". ErrorDomain = ");
                    sb.append(domain);
                    LogWriter.debug(sb.toString());
                    EventDelegate eventDelegate = (EventDelegate) this.first;
                    eventDelegate.onAdFailedToLoadWithError(adError.toInternal());
                    eventDelegate.onAdFailedToLoadWithMessage(adError.getCode(), message);
                    eventDelegate.onAdFailedToLoad(adError.getCode());
                    return;
                } catch (RemoteException e) {
                    LogWriter.warn("", e);
                    return;
                }
            default:
                try {
                    ((NativeLoadCallback) this.first).onFailure(adError.toInternal());
                    return;
                } catch (RemoteException e) {
                    LogWriter.warn("", e);
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.type) {
            case 21:
                ((CompletionSink) this.first).fail(th);
                SharedExecutors.background.execute(new RetryTask((BatchProcessor) this.second, 4));
                return;
            case 23:
                return;
            case 26:
                RequestQueue requestQueue = (RequestQueue) this.second;
                synchronized (requestQueue) {
                    ((PendingQueue) requestQueue.pending).remove((PendingRequest) this.first);
                    PendingRequest next = ((PendingQueue) requestQueue.pending).poll();
                    // A failed request with drainAll set dispatches every remaining queued
                    // request, not just the next one, so nothing is left waiting behind it.
                    if (((PendingRequest) this.first).drainAll) {
                        while (next != null) {
                            requestQueue.dispatch(next);
                            next = ((PendingQueue) requestQueue.pending).poll();
                        }
                    } else if (next != null) {
                        requestQueue.dispatch(next);
                    }
                }
                return;
            default:
                ((ListenerHost) ((ClientSettings) this.second).host).runner.post(new FailureTask(0, (ResultListener) this.first, th));
                return;
        }
    }

    /**
     * Sends the event with the stored context unchanged; sendLogEvent already ignores a null
     * event.
     */
    public final void logEvent(BillingEvent billingEvent) {
        try {
            sendLogEvent(billingEvent, (LogContext) this.first);
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Replaces the stored context with a copy carrying the given code, so this log and every later
     * one from this delegate carry that code until it is set again.
     */
    public final void logEventWithCode(BillingEvent billingEvent, int code) {
        try {
            MessageBuilder builder = (LogContextBuilder) ((LogContext) this.first).toBuilder();
            builder.copyOnWrite();
            LogContext.setCode((LogContext) builder.instance, code);
            this.first = (LogContext) builder.build();
            logEvent(billingEvent);
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * The code is saved into the stored context for later logs, but the duration is added only to
     * a local copy for this one entry. A duration of 0 means no duration field is set.
     */
    public final void logEventWithCodeAndDuration(BillingEvent billingEvent, int code, long duration) {
        try {
            MessageBuilder builder = (LogContextBuilder) ((LogContext) this.first).toBuilder();
            builder.copyOnWrite();
            LogContext.setCode((LogContext) builder.instance, code);
            this.first = (LogContext) builder.build();
            LogContext logContext = (LogContext) this.first;
            if (duration != 0) {
                LogContextBuilder builder2 = (LogContextBuilder) logContext.toBuilder();
                builder2.setDuration(duration);
                logContext = (LogContext) builder2.build();
            }
            sendLogEvent(billingEvent, logContext);
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    @Override
    public final Object onSuccess(Object obj) {
        switch (this.type) {
            case 17:
                EventDelegate eventDelegate = (EventDelegate) this.first;
                LoadedAd loadedAd = (LoadedAd) obj;
                try {
                    ((MediationAdapterHolder) this.second).loadedAd = loadedAd;
                    eventDelegate.onAdLoaded();
                } catch (RemoteException e2) {
                    LogWriter.warn("", e2);
                }
                return new LoadedAdCallback(eventDelegate);
            default:
                NativeLoadCallback nativeLoadCallback = (NativeLoadCallback) this.first;
                ViewProvider viewProvider = (ViewProvider) obj;
                try {
                    View view = viewProvider.getView();
                    nativeLoadCallback.onViewReady(new MediaViewListener(view));
                } catch (RemoteException e3) {
                    LogWriter.warn("", e3);
                }
                return new AdEventForwarder((EventDelegate) this.second);
        }
    }

    /**
     * Sets the flag on a rebuilt copy of the event's details and the duration on a local copy of
     * the context; the stored context is not changed.
     */
    public final void logEventWithFlag(BillingEvent billingEvent, long duration, boolean flag) {
        try {
            BillingEventBuilder eventBuilder = (BillingEventBuilder) billingEvent.toBuilder();
            DetailsBuilder detailsBuilder = (DetailsBuilder) billingEvent.getDetails().toBuilder();
            detailsBuilder.copyOnWrite();
            EventDetails.setFlag((EventDetails) detailsBuilder.instance, flag);
            eventBuilder.copyOnWrite();
            BillingEvent.setDetails((BillingEvent) eventBuilder.instance, (EventDetails) detailsBuilder.build());
            BillingEvent billingEvent2 = (BillingEvent) eventBuilder.build();
            LogContext logContext = (LogContext) this.first;
            if (duration != 0) {
                LogContextBuilder builder = (LogContextBuilder) logContext.toBuilder();
                builder.setDuration(duration);
                logContext = (LogContext) builder.build();
            }
            sendLogEvent(billingEvent2, logContext);
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Combines logEventWithCode and logEventWithFlag: the code is saved into the stored context
     * for later logs, while the flag and the non-zero duration apply to this entry only.
     */
    public final void logEventFull(BillingEvent billingEvent, int code, long duration, boolean flag) {
        try {
            MessageBuilder builder = (LogContextBuilder) ((LogContext) this.first).toBuilder();
            builder.copyOnWrite();
            LogContext.setCode((LogContext) builder.instance, code);
            this.first = (LogContext) builder.build();
            BillingEventBuilder eventBuilder = (BillingEventBuilder) billingEvent.toBuilder();
            DetailsBuilder detailsBuilder = (DetailsBuilder) billingEvent.getDetails().toBuilder();
            detailsBuilder.copyOnWrite();
            EventDetails.setFlag((EventDetails) detailsBuilder.instance, flag);
            eventBuilder.copyOnWrite();
            BillingEvent.setDetails((BillingEvent) eventBuilder.instance, (EventDetails) detailsBuilder.build());
            BillingEvent billingEvent2 = (BillingEvent) eventBuilder.build();
            LogContext logContext = (LogContext) this.first;
            if (duration != 0) {
                LogContextBuilder builder2 = (LogContextBuilder) logContext.toBuilder();
                builder2.setDuration(duration);
                logContext = (LogContext) builder2.build();
            }
            sendLogEvent(billingEvent2, logContext);
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    @Override
    public final void onRejected() {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (type) {
            case 16:
                LogWriter.info("callJs > getEngine: Promise rejected");
                ((CallbackHolder) obj2).fail(new ScriptEngineException("Unable to obtain a JavascriptEngine."));
                ((EngineHolder) obj).release();
                return;
            default:
                ErrorFormatter errorFormatter = (ErrorFormatter) obj2;
                RemoteCallback remoteCallback = (RemoteCallback) obj;
                BinderProxy binderProxy = (RemoteServiceProxy) errorFormatter.service;
                Parcel parcel = binderProxy.obtainRequest();
                ParcelHelper.writeStrongInterface(parcel, remoteCallback);
                binderProxy.transactOneway(parcel, 1);
                return;
        }
    }

    /**
     * Events are dropped when no handler is stored; the type-12 constructor stores a null handler
     * whenever the callback is null, so a missing callback also silences posting.
     */
    public final void postOnHandler(PlaybackEvent playbackEvent) {
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new PostedTask(18, this, playbackEvent));
        }
    }

    /**
     * Subscription counterpart of logEventWithFlag: the flag goes into a rebuilt copy of the event
     * details, and a non-zero duration only into a local copy of the context.
     */
    public final void logSubscriptionEvent(SubscriptionEvent subscriptionEvent, long duration, boolean flag) {
        try {
            MessageBuilder builder = (SubscriptionEventBuilder) subscriptionEvent.toBuilder();
            MessageBuilder builder2 = (DetailsBuilder) subscriptionEvent.getDetails().toBuilder();
            builder2.copyOnWrite();
            EventDetails.setFlag((EventDetails) builder2.instance, flag);
            builder.copyOnWrite();
            SubscriptionEvent.setDetails((SubscriptionEvent) builder.instance, (EventDetails) builder2.build());
            SubscriptionEvent subscriptionEvent2 = (SubscriptionEvent) builder.build();
            LogContext logContext = (LogContext) this.first;
            if (duration != 0) {
                LogContextBuilder builder3 = (LogContextBuilder) logContext.toBuilder();
                builder3.setDuration(duration);
                logContext = (LogContext) builder3.build();
            }
            sendSubscriptionEvent(subscriptionEvent2, logContext);
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Wraps the feature event in an entry with the current stored context and sends it; any
     * failure, including a missing transport, is logged as a warning.
     */
    public final void logFeatureEvent(FeatureEvent featureEvent) {
        try {
            LogEntryBuilder entry = LogEntry.newBuilder();
            entry.setContext((LogContext) this.first);
            entry.copyOnWrite();
            LogEntry.setFeatureEvent((LogEntry) entry.instance, featureEvent);
            LogEntry logEntry = (LogEntry) entry.build();
            ((LogTransport) this.second).send(logEntry);
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Uses two guarded phases. A failure while building the action event logs and returns before
     * anything is sent, and a failure while adding the context or sending is logged separately. A
     * null billing result sends the action with type 4 and the update action but no result
     * section.
     */
    public final void logBillingResult(BillingResult billingResult, long duration) {
        MessageBuilder action;
        LogEntryBuilder entry;
        try {
            action = ActionEvent.newBuilder();
            action.copyOnWrite();
            ActionEvent.setType((ActionEvent) action.instance, 4);
            ActionType actionType = ActionType.IN_APP_BILLING_RESULT_UPDATE_ACTION;
            action.copyOnWrite();
            ActionEvent.setAction((ActionEvent) action.instance, actionType);
            if (billingResult != null) {
                ResultBuilder result = BillingResultMessage.newBuilder();
                result.setResponseCode(billingResult.getResponseCode());
                String debugMessage = billingResult.getDebugMessage();
                result.copyOnWrite();
                BillingResultMessage.setDebugMessage((BillingResultMessage) result.instance, debugMessage);
                action.copyOnWrite();
                ActionEvent.setResult((ActionEvent) action.instance, (BillingResultMessage) result.build());
            }
            entry = LogEntry.newBuilder();
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
            return;
        }
        LogContext logContext = (LogContext) this.first;
        try {
            if (duration != 0) {
                LogContextBuilder builder = (LogContextBuilder) logContext.toBuilder();
                builder.setDuration(duration);
                logContext = (LogContext) builder.build();
            }
            entry.setContext(logContext);
            entry.copyOnWrite();
            LogEntry.setActionEvent((LogEntry) entry.instance, (ActionEvent) action.build());
            LogEntry logEntry = (LogEntry) entry.build();
            ((LogTransport) this.second).send(logEntry);
        } catch (Throwable th2) {
            LogUtil.warn("BillingLogger", "Unable to log.", th2);
        }
    }

    /**
     * Builds an action of type 2 with the default flag and the purchase attached, then sends it
     * with the stored context unchanged.
     */
    public final void logPurchaseEvent(PurchaseEvent purchaseEvent) {
        try {
            LogEntryBuilder entry = LogEntry.newBuilder();
            entry.setContext((LogContext) this.first);
            MessageBuilder action = ActionEvent.newBuilder();
            action.copyOnWrite();
            ActionEvent.setDefaultFlag((ActionEvent) action.instance);
            action.copyOnWrite();
            ActionEvent.setType((ActionEvent) action.instance, 2);
            action.copyOnWrite();
            ActionEvent.setPurchase((ActionEvent) action.instance, purchaseEvent);
            entry.copyOnWrite();
            LogEntry.setActionEvent((LogEntry) entry.instance, (ActionEvent) action.build());
            LogEntry logEntry = (LogEntry) entry.build();
            ((LogTransport) this.second).send(logEntry);
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Same pattern as logFeatureEvent, but attaches a user event; the transport is read before the
     * entry is built.
     */
    public final void logUserEvent(UserEvent userEvent) {
        try {
            LogTransport transport = (LogTransport) this.second;
            LogEntryBuilder entry = LogEntry.newBuilder();
            entry.setContext((LogContext) this.first);
            entry.copyOnWrite();
            LogEntry.setUserEvent((LogEntry) entry.instance, userEvent);
            transport.send((LogEntry) entry.build());
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * A null event returns before anything is built, so it is neither sent nor warned about.
     */
    public final void logNullableEvent(NullableEvent nullableEvent) {
        if (nullableEvent == null) {
            return;
        }
        try {
            LogEntryBuilder entry = LogEntry.newBuilder();
            entry.setContext((LogContext) this.first);
            entry.copyOnWrite();
            LogEntry.setNullableEvent((LogEntry) entry.instance, nullableEvent);
            ((LogTransport) this.second).send((LogEntry) entry.build());
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Takes the context as a parameter instead of reading the stored one, so callers can send a
     * copy with a duration without changing the stored context; a null event is ignored.
     */
    public final void sendLogEvent(BillingEvent billingEvent, LogContext logContext) {
        if (billingEvent == null) {
            return;
        }
        try {
            LogEntryBuilder entry = LogEntry.newBuilder();
            entry.setContext(logContext);
            entry.copyOnWrite();
            LogEntry.setBillingEvent((LogEntry) entry.instance, billingEvent);
            LogEntry logEntry = (LogEntry) entry.build();
            ((LogTransport) this.second).send(logEntry);
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Subscription counterpart of sendLogEvent, with the same null check and the same use of the
     * context passed in.
     */
    public final void sendSubscriptionEvent(SubscriptionEvent subscriptionEvent, LogContext logContext) {
        if (subscriptionEvent == null) {
            return;
        }
        try {
            LogEntryBuilder entry = LogEntry.newBuilder();
            entry.setContext(logContext);
            entry.copyOnWrite();
            LogEntry.setSubscriptionEvent((LogEntry) entry.instance, subscriptionEvent);
            ((LogTransport) this.second).send((LogEntry) entry.build());
        } catch (Throwable th) {
            LogUtil.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Creates the type-22 logging delegate. If transport setup throws for any reason, the
     * transport is marked disabled instead of the error being passed on, so construction still
     * succeeds. Messages are sent as their protobuf byte form under the proto encoding name.
     */
    public TaggedDelegate(Context context, LogContext logContext) {
        this.type = 22;
        LogTransport transport = new LogTransport();
        try {
            TransportRegistry.initialize(context);
            transport.transport = TransportRegistry.getInstance().newFactory(TransportConfig.defaultBackend).getTransport("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), message -> ((ProtoMessage) message).toByteArray());
        } catch (Throwable th) {
            transport.disabled = true;
        }
        this.second = transport;
        this.first = logContext;
    }

    @Override
    public final Provider getProvider() {
        ProviderConfig providerConfig = (ProviderConfig) this.first;
        Provider provider = ((ProviderSource) this.second).getProvider();
        ImageScaleTarget imageScaleTarget = new ImageScaleTarget(providerConfig, 19);
        String name = providerConfig.name;
        int version = providerConfig.version;
        Context context = providerConfig.context;
        return new ConfiguredProvider(context, provider, name, version, providerConfig, imageScaleTarget);
    }

    /**
     * Creates the volley subdirectory path under the cache directory on first use and caches the
     * File in first; later calls return the cached object without looking up the cache directory
     * again.
     */
    @Override
    public final File getVolleyCacheDir() {
        File file = (File) this.first;
        if (file == null) {
            File file2 = new File(((Context) this.second).getCacheDir(), "volley");
            this.first = file2;
            return file2;
        }
        return file;
    }

    /**
     * Type 12 keeps the handler only when a callback is given, so postOnHandler does nothing when
     * there is nobody to notify.
     */
    public TaggedDelegate(Handler handler, EventCallback eventCallback) {
        this.type = 12;
        if (eventCallback == null) {
            handler = null;
        }
        this.first = handler;
        this.second = eventCallback;
    }

    /**
     * Type 7 pairs the executor in first with a new TaskQueue in second.
     */
    public TaggedDelegate(ExecutorService executorService) {
        this.type = 7;
        this.second = new TaskQueue(0);
        this.first = executorService;
    }

    /**
     * Type 2 is the memoizing role used by invokeMemoized: the function to call in first and a new
     * ClassCache in second.
     */
    public TaggedDelegate(PairFunction pairFunction) {
        this.type = 2;
        this.first = pairFunction;
        this.second = new ClassCache();
    }

    /**
     * Type 6 is the persisted-installation role; first stays null until
     * getPersistedInstallationFile fills it with the File.
     */
    public TaggedDelegate(AppHandle appHandle) {
        this.type = 6;
        this.second = appHandle;
    }

    /**
     * Type 4 holds only the animation; second is set to null explicitly.
     */
    public TaggedDelegate(Animation animation) {
        this.type = 4;
        this.first = animation;
        this.second = null;
    }
}
