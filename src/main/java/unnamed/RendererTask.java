/*
 * Runs one of two asynchronous steps, chosen by kind, on five loosely typed slots whose real types
 * depend on that kind. Kind 0 builds a custom-tabs intent for a Uri and wraps it in an overlay
 * parcel. It hands that parcel to a callback holder and returns an already completed future of the
 * built renderer. Any other kind treats the input as an optional preload unit and derives a new
 * load session from it. It then loads with the unit's plan, reuses a matching prefetched future,
 * or dispatches a fresh request. The context's queue, prefetched slot and currentOptions are state
 * shared across calls.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class RendererTask implements AsyncTransform
{
    /**
     * Selects the branch in apply: 0 is the custom-tabs render and every other value is the
     * preload path. The five Object slots are cast to different types per branch, so callers must
     * fill them in the order that branch expects.
     */
    public final int kind;
    public final Object context;
    public final Object request;
    public final Object session;
    public final Object loader;
    public final Object options;

    /**
     * kind comes last in the parameter list even though it is the first field set.
     */
    public RendererTask(Object context, Object request, Object session, Object loader, Object options, int kind )
    {
        this.kind = kind;
        this.context = context;
        this.request = request;
        this.session = session;
        this.loader = loader;
        this.options = options;
    }

    @Override
    public final PendingFuture apply(Object input )
    {
        switch (this.kind) {
            case 0 -> {
                CustomTabsRenderer ctx = (CustomTabsRenderer) this.context;
                Uri uri = (Uri) this.request;
                RenderSession session = (RenderSession) this.session;
                RenderLoader loader = (RenderLoader) this.loader;
                RenderOptions options = (RenderOptions) this.options;

                try {
                    // A fresh intent is built on every call, so setting its data does not affect
                    // other renders.
                    Intent intent = (Intent) new CustomTabsBuilder().build().intent;
                    intent.setData(uri);
                    OverlayIntentHolder holder = new OverlayIntentHolder(intent, null);

                    // The holder is created empty and handed to the OverlayCallback before the
                    // overlay parcel exists; it is filled only once the parcel is built further
                    // down.
                    CallbackHolder callback = new CallbackHolder();
                    RendererComponents chainBuilder = (RendererComponents) ctx.rendererComponents;

                    ResponseHandler responseHandler = new ResponseHandler(session, loader, null);
                    TaskRequest requestWrapper = new TaskRequest(21,
                            new OverlayCallback(ctx, callback, loader, 13, false),
                            null);
                    RendererBuilder builder = new RendererBuilder(
                            chainBuilder.config,
                            chainBuilder.dependencies,
                            responseHandler,
                            requestWrapper
                    );

                    // The listener produced by the builder is the one embedded in the overlay
                    // parcel, so parcel and renderer share it.
                    OverlayListener response = (OverlayListener) builder.listenerProvider.get();
                    AdVersionInfo versionInfo = new AdVersionInfo(0, 0, false);

                    AdOverlayInfoParcel overlayParcel = new AdOverlayInfoParcel(
                            holder,
                            null,
                            response,
                            null,
                            versionInfo,
                            null,
                            null,
                            options.extras
                    );

                    // The parcel goes into the holder before the stats are recorded and the
                    // renderer is built, so the callback can see it by the time build() runs.
                    callback.set(overlayParcel);
                    ((RenderStats) ctx.renderStats).record(2, 3);

                    // The built renderer is returned as an already completed future rather than
                    // scheduled work.
                    return StringCodec.immediate(builder.build());
                } catch (Throwable t) {
                    int level = LogWriter.level;
                    LogWriter.logError(
                            "Error in CustomTabsAdRenderer",
                            t
                    );
                    // The original throwable is rethrown unchanged after logging, so the caller
                    // sees the same failure.
                    throw t;
                }
            }
            default -> {
                LoadContext context = (LoadContext) this.context;
                TaskRequest request = (TaskRequest) this.request;
                LoadSession session = (LoadSession) this.session;
                RequestLoader loader = (RequestLoader) this.loader;
                RequestOptions options = (RequestOptions) this.options;

                // A null input skips all session handling, and the original request goes straight
                // to the dispatcher below.
                PreloadUnit unit = (PreloadUnit) input;
                if (unit != null) {
                    RequestLoader sessionLoader = session.loader;
                    TaskRequest sessionFuture = session.request;
                    TaskScheduler sessionScheduler = session.scheduler;
                    String sessionId = session.sessionId;
                    Executor executor = session.executor;
                    SessionMetadata sessionMeta = session.metadata;

                    PartialKey partial = unit.key;
                    // The new session copies six fields of the current session and adds the unit's
                    // key, which is what prefetched results are later matched against.
                    LoadSession newSession = new LoadSession(
                            sessionLoader,
                            sessionFuture,
                            sessionScheduler,
                            sessionId,
                            executor,
                            sessionMeta,
                            partial
                    );

                    LoadPlan plan = unit.plan;
                    // With a plan, the new session is queued and loading follows the plan; the
                    // dispatcher is not used, and currentOptions is cleared first.
                    if (plan != null) {
                        context.currentOptions = null;
                        SessionQueue manager = (SessionQueue) context.sessionQueue;
                        synchronized (manager) {
                            // enqueue the new session
                            ArrayDeque<LoadSession> deque =
                                    (ArrayDeque<LoadSession>) manager.queue;
                            deque.add(newSession);
                        }
                        return context.loadWithPlan(plan, request);
                    }

                    SessionQueue manager = (SessionQueue) context.sessionQueue;
                    CachedFuture futureCache = null;
                    synchronized (manager) {
                        // The state is set while holding the queue's monitor, before the
                        // prefetched slot is inspected.
                        manager.state = 2;

                        PrefetchedResult decorator;
                        // This lock is already held by the enclosing block, and Java monitors are
                        // reentrant, so this does not block.
                        synchronized (manager) {
                            decorator = (PrefetchedResult) manager.prefetched;
                        }
                        // Reuse a prefetched result whose key matches this unit
                        if (decorator != null) {
                            // A prefetched future is taken only when it is not cancelled, not yet
                            // consumed and its session's key equals this unit's key. Marking it
                            // consumed under its own lock lets at most one caller take it.
                            synchronized (decorator) {
                                if (!decorator.cancelled) {
                                    if (!decorator.consumed) {
                                        LoadSession current =
                                                (LoadSession) decorator.session;
                                        PartialKey currentPartial =
                                                current.partial;
                                        if (currentPartial != null && currentPartial.equals(partial)) {
                                            decorator.consumed = true;
                                            futureCache = (CachedFuture) decorator.future;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // On reuse the new session is not queued. The cached future is transformed on
                    // the context's executor, and currentOptions is cleared.
                    if (futureCache != null) {
                        context.currentOptions = null;
                        return StringCodec.transformAsync(
                                futureCache,
                                new ContextCallback(context, 11),
                                (Executor) context.executor
                        );
                    }

                    // Without a reusable result the session is queued, and the request is rebuilt
                    // from the old digest and the unit's info before dispatch.
                    synchronized (manager) {
                        ((ArrayDeque<LoadSession>)
                                manager.queue).add(newSession);
                    }

                    RequestDigest digest = (RequestDigest) request.digest;
                    RequestInfo info = unit.info;
                    request = new TaskRequest(digest, info, 27, false);
                }

                TaskDispatcher scheduler = (TaskDispatcher) context.dispatcher;
                PendingFuture fallback = scheduler.dispatch(request, loader, options);
                // currentOptions is set only after dispatch, so only this path leaves it non-null;
                // the plan and reuse paths clear it.
                context.currentOptions = options;
                return fallback;
            }
        }
    }

}
