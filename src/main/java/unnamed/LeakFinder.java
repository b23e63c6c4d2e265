package unnamed;

import android.app.Activity;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public final class LeakFinder implements ByteProcessor, RemoteCall, ActivityStateListener {
    public Object primary;
    public Object secondary;

    public LeakFinder() {
    }

    // The kind selects which pair of values this instance holds.
    public LeakFinder(int kind) {
        switch (kind) {
            case 2:
                primary = new HashMap<>();
                secondary = new HashMap<>();
                return;
            case 8:
                primary = new HashSet<>();
                return;
            case 10:
                primary = StringFog.decrypt("", "");
                secondary = new HashMap<>();
                return;
            default:
                {
                    LeakFinder template = StaticDefaults.template;
                    primary = new SnapshotState((SnapshotState) template.primary);
                    secondary = Arrays.copyOf((long[]) template.secondary, 10);
                    return;
                }
        }
    }

    public LeakFinder(ConstructorRegistry registry) {
        primary = new HashMap<>(registry.constructors);
        secondary = new HashMap<>(registry.wrappers);
    }

    // Takes its arguments in reverse order; the flag only selects this overload.
    public LeakFinder(Object second, Object first, boolean swapped) {
        secondary = second;
        primary = first;
    }

    public LeakFinder(Object first, Object second) {
        primary = first;
        secondary = second;
    }

    public static String findStringField(Object target, Class type, String regex) {
        if (type != null && !type.equals(Object.class)) {
            ArrayList list = new ArrayList<>();
            Field[] declaredFields = type.getDeclaredFields();
            for (Field field : declaredFields) {
                if (field.getType().equals(String.class)) {
                    list.add(field);
                }
            }
            Field[] fields = (Field[]) list.toArray(new Field[0]);
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    String value = (String) field.get(target);
                    if (value != null && Pattern.compile(regex).matcher(value).matches()) {
                        return value;
                    }
                } catch (Exception exception) {
                    // Unreadable fields are skipped.
                }
            }
            return LeakFinder.findStringField(target, type.getSuperclass(), regex);
        }
        return null;
    }

    public static ArrayList toList(Object object, boolean includeCollections, boolean includeMaps, boolean includeArrays) {
        if (object == null) {
            return null;
        }
        if (object instanceof Collection && includeCollections) {
            return new ArrayList((Collection) object);
        }
        if (object.getClass().isArray() && includeArrays) {
            // The elements, read one by one so that arrays of primitives are listed too.
            ArrayList<Object> elements = new ArrayList<Object>();
            for (int i = 0; i < Array.getLength(object); i++) {
                elements.add(Array.get(object, i));
            }
            return elements;
        }
        if (object instanceof Map && includeMaps) {
            Map map = (Map) object;
            ArrayList<Object> arrayList = new ArrayList<Object>(map.values());
            arrayList.addAll(map.keySet());
            return arrayList;
        }
        return null;
    }

    @Override
    public void accept(Object client, Object callback) {
        ResultCallback resultCallback = (ResultCallback) callback;
        BinderProxyBase proxy = (ServiceProxy) ((RemoteClient) client).getService();
        CallbackBinder binder = new CallbackBinder(resultCallback, 1);
        RequestParams params = (RequestParams) primary;
        RequestOptions options = (RequestOptions) secondary;
        Parcel parcel = proxy.obtainParcel();
        int marker = ParcelHelper.marker;
        parcel.writeStrongBinder(binder);
        ParcelHelper.writeParcelable(parcel, params);
        ParcelHelper.writeParcelable(parcel, options);
        proxy.transact(parcel, 4);
    }

    public ReflectiveNode collectFields(Object target, SearchState state, int depth, ReflectiveNode parent) {
        SearchRequest request = (SearchRequest) state.config;
        HashSet visited = (HashSet) state.visited;
        if (depth != ((SearchOptions) request.options).maxDepth && target != null && !visited.contains(target)
                && (depth <= 0 || !(target instanceof Activity))) {
            visited.add(target);
            try {
                ClassFilter filter = (ClassFilter) request.filter;
                int index = 0;
                Field[] fields;
                if (filter != null) {
                    ReflectionSupport.ensureInit();
                    List classes = (List) filter.classes;
                    fields = FieldCollector.collect(target.getClass(), true, -1, classes);
                } else {
                    Class type = target.getClass();
                    SearchOptions options = (SearchOptions) request.options;
                    int levelCount = depth >= options.superclassDepth ? options.superclassLevels : 0;
                    fields = type.getDeclaredFields();
                    // Appends the declared fields of up to levelCount superclasses.
                    for (int level = 0; type != null && level != levelCount; level++) {
                        type = type.getSuperclass();
                        if (type != null) {
                            Field[] declaredFields = type.getDeclaredFields();
                            String label = ClassUtils.label;
                            int length = fields.length;
                            int extra = declaredFields.length;
                            Field[] merged = new Field[length + extra];
                            System.arraycopy(fields, 0, merged, 0, length);
                            System.arraycopy(declaredFields, 0, merged, length, extra);
                            fields = merged;
                        }
                    }
                }
                FieldPath path = (FieldPath) state.path;
                ArrayList levels = path.levels;
                int length = fields.length;
                for (; index < length; index++) {
                    Field field = fields[index];
                    field.setAccessible(true);
                    ((List) levels.get(path.index)).add(field);
                    ReflectiveNode found = visitReference(new ReflectiveNode(field, target, parent), state, depth);
                    if (found != null && !state.findAll) {
                        return found;
                    }
                    ((List) levels.get(path.index)).remove(field);
                }
            } catch (Throwable throwable) {
                String tag = (String) this.primary;
                ErrorReporter.reportError(tag, tag, StringFog.decrypt("", ""), throwable, null,
                        false);
            }
        }
        return null;
    }

    public ReflectiveNode findLeakPath(Object target, SearchRequest request) {
        long currentTimeMillis = System.currentTimeMillis();
        Class type = target.getClass();
        SearchOptions options = (SearchOptions) request.options;
        options.targetClass = type;
        HashMap cache = (HashMap) secondary;
        FieldPath cached = (FieldPath) cache.get(options);
        if (cached != null) {
            ReflectiveNode node;
            try {
                // Replays the cached field chain from the target.
                Iterator iterator = ((List) cached.levels.get(0)).iterator();
                Object current = target;
                ReflectiveNode chain = null;
                while (iterator.hasNext()) {
                    Field field = (Field) iterator.next();
                    Object next = WeakReference.class.isAssignableFrom(field.getType()) ? ((WeakReference) field.get(current)).get()
                            : field.get(current);
                    chain = new ReflectiveNode(field, current, chain);
                    current = next;
                }
                node = this.followPath(chain, cached, 1);
            } catch (Exception exception) {
                String tag = (String) this.primary;
                ErrorReporter.reportError(tag, tag, StringFog.decrypt("", ""),
                        exception, null, false);
                node = null;
            }
            if (node != null) {
                LeakMatcher matcher = (LeakMatcher) request.matcher;
                boolean matched = false;
                try {
                    matched = matcher.matches(node);
                } catch (Exception exception) {
                    // A failing matcher counts as no match.
                }
                if (matched) {
                    this.logLeak(node, target, StringBuilderUtil.appendAndBuild("", "",
                            new StringBuilder()
                            .append(StringFog.decrypt("", ""))
                            .append(System.currentTimeMillis() - currentTimeMillis)));
                    return node;
                }
            }
            ErrorReporter.warn((String) this.primary, target + StringFog.decrypt("", ""));
            cache.remove(options);
        }
        SearchState state = new SearchState(request);
        HashSet visited = (HashSet) state.visited;
        ReflectiveNode found = this.collectFields(target, state, 0, null);
        if (found != null) {
            this.logLeak(found, target, StringBuilderUtil.appendAndBuild("", "",
                    new StringBuilder().append(StringFog.decrypt("", ""))
                    .append(System.currentTimeMillis() - currentTimeMillis)
                    .append(StringFog.decrypt("", "")).append(visited.size())));
            cache.put(options, (FieldPath) state.path);
            return found;
        }
        this.logLeak(null, target,
                StringBuilderUtil.appendAndBuild("", "",
                new StringBuilder().append(StringFog.decrypt("", ""))
                .append(System.currentTimeMillis() - currentTimeMillis)
                .append(StringFog.decrypt("", "")).append(visited.size())));
        return null;
    }

    public ReflectiveNode followPath(ReflectiveNode node, FieldPath path, int level) {
        ArrayList levels = path.levels;
        if (level < levels.size()) {
            List fields = (List) levels.get(level);
            Object value = node.getValue();
            ArrayList elements = LeakFinder.toList(value, true, true, true);
            if (elements == null) {
                ErrorReporter.warn((String) this.primary,
                        StringFog.decrypt("", "")
                        + String.valueOf(value.getClass()));
                return null;
            }
            int size = elements.size();
            int index = 0;
            while (index < size) {
                Object current = elements.get(index);
                index++;
                try {
                    ReflectiveNode child;
                    if (value != null) {
                        if (value instanceof Collection) {
                            child = new ReflectiveNode((Collection) value, current, node);
                        } else if (value instanceof Map) {
                            child = new ReflectiveNode((Map) value, current, node);
                        } else if (value.getClass().isArray()) {
                            child = new ReflectiveNode(toList(value, false, false, true), current, node);
                        } else {
                            child = null;
                        }
                    } else {
                        child = null;
                    }
                    for (Field field : (List<Field>) fields) {
                        Object next = WeakReference.class.isAssignableFrom(field.getType())
                                ? ((WeakReference) field.get(current)).get() : field.get(current);
                        child = new ReflectiveNode(field, current, child);
                        current = next;
                    }
                    if (child != null) {
                        return this.followPath(child, path, level + 1);
                    }
                } catch (Exception exception) {
                    // Elements whose chain cannot be followed are skipped.
                }
            }
            return null;
        }
        return node;
    }

    public void logLeak(ReflectiveNode node, Object target, String details) {
        String tag = (String) this.primary;
        if (node != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(target);
            MessageAppender.append("7qs=\n", "1Iur6KRLbI8=\n", details, stringBuilder);
            ErrorReporter.info(tag, stringBuilder.append(StringFog.decrypt("", "")).append(node.getValue()).toString());
            return;
        }
        ErrorReporter.info(tag, target + StringFog.decrypt("", "") + details);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        String decoded = StringFog.decrypt("", "");
        ArrayList tracked = (ArrayList) primary;
        ActivityTracker tracker = (ActivityTracker) secondary;
        if (ActivityTracker.shouldReport(tracker, activity, tracked)) {
            String combined = MessageFormatter.format("CkZw53b1x54HX3PVfPjXn2U=\n", "SzYAoRmWsu0=\n", decoded);
            ActivityTracker.report(tracker, combined, true, false, Collections.singletonList(activity));
            ThreadUtils.post(new ActivityEventTask(this, combined, activity));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        String decoded = StringFog.decrypt("", "");
        ArrayList tracked = (ArrayList) primary;
        ActivityTracker tracker = (ActivityTracker) secondary;
        if (ActivityTracker.shouldReport(tracker, activity, tracked)) {
            String combined = MessageFormatter.format("CkZw53b1x54HX3PVfPjXn2U=\n", "SzYAoRmWsu0=\n", decoded);
            ActivityTracker.report(tracker, combined, true, false, Collections.singletonList(activity));
            ThreadUtils.post(new ActivityEventTask(this, combined, activity));
        }
    }

    public void registerConstructor(ConstructorEntry entry) throws GeneralSecurityException {
        if (entry == null) {
            Logs.throwNull("primitive constructor must be non-null");
            return;
        }
        ConstructorKey key = new ConstructorKey(entry.keyClass, entry.primitiveClass);
        HashMap constructors = (HashMap) primary;
        if (constructors.containsKey(key)) {
            ConstructorEntry existing = (ConstructorEntry) constructors.get(key);
            if (!existing.equals(entry) || !entry.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                        .concat(key.toString()));
            }
            return;
        }
        constructors.put(key, entry);
    }

    public void rebuildController(int sessionId) {
        LoudnessCodecController previous = (LoudnessCodecController) secondary;
        if (previous != null) {
            previous.close();
            secondary = null;
        }
        LoudnessCodecController controller = LoudnessControllerFactory.create(sessionId, new LoudnessUpdateListener());
        secondary = controller;
        // Codecs the new controller rejects are dropped from the set.
        Iterator iterator = ((HashSet) primary).iterator();
        while (iterator.hasNext()) {
            if (controller.addMediaCodec((MediaCodec) iterator.next())) continue;
            iterator.remove();
        }
    }

    public void removeMediaCodec(MediaCodec mediaCodec) {
        if (((HashSet) primary).remove((Object) mediaCodec)) {
            LoudnessCodecController loudnessCodecController = (LoudnessCodecController) secondary;
            if (loudnessCodecController != null) {
                loudnessCodecController.removeMediaCodec(mediaCodec);
            }
        }
    }

    public void dispatchEvent(MediaEvent event) {
        Iterator<HandlerListener> iterator = ((CopyOnWriteArrayList) secondary).iterator();
        while (iterator.hasNext()) {
            HandlerListener entry = iterator.next();
            EventListener listener = entry.listener;
            Handler handler = entry.handler;
            DispatchRunnable runnable = new DispatchRunnable(15, (Object) event, (Object) listener);
            String deviceInfo = PlatformUtil.deviceInfo;
            Looper looper = handler.getLooper();
            if (!looper.getThread().isAlive()) continue;
            if (looper == Looper.myLooper()) {
                runnable.run();
                continue;
            }
            handler.post((Runnable) runnable);
        }
    }

    @Override
    public byte[] process(int mode, byte[] input) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        // Inputs of up to 64 bytes go to the first processor.
        if (input.length <= 64) {
            return ((DirectProcessor) primary).process(mode, input);
        }
        return ((ChunkedProcessor) secondary).process(mode, input);
    }

    public ReflectiveNode visitReference(ReflectiveNode node, SearchState state, int depth) {
        Object value = node.getValue();
        HashSet visited = (HashSet) state.visited;
        HashSet found = (HashSet) state.found;
        SearchRequest request = (SearchRequest) state.config;
        SearchOptions options = (SearchOptions) request.options;
        boolean contains = visited.contains(value);
        ReflectiveNode result = null;
        if (!contains && !found.contains(value)) {
            int matchDepth = options.matchDepth;
            int index = 0;
            if (depth >= matchDepth) {
                LeakMatcher matcher = (LeakMatcher) request.matcher;
                boolean matched = false;
                try {
                    matched = matcher.matches(node);
                } catch (Exception exception) {
                    // A failing matcher counts as no match.
                }
                if (matched) {
                    if (state.findAll) {
                        ((HashSet) state.results).add(node);
                        found.add(value);
                    }
                    return node;
                }
            }
            if (value instanceof WeakReference) {
                Reference reference = (WeakReference) value;
                if (reference.get() != null && depth >= options.weakRefDepth) {
                    Object referent = reference.get();
                    List followClasses = options.followClasses;
                    if (referent != null ? ClassUtils.isAnyOf(referent.getClass(), followClasses) : false) {
                        return this.collectFields(reference.get(), state, depth + 1, node);
                    }
                }
            }
            List followClasses = options.followClasses;
            if (value != null ? ClassUtils.isAnyOf(value.getClass(), followClasses) : false) {
                result = this.collectFields(value, state, depth + 1, node);
            } else {
                if (options.markVisited && value != null) {
                    visited.add(value);
                }
                ArrayList list = LeakFinder.toList(value, depth >= options.collectionDepth, depth >= options.mapDepth, depth >= options.arrayDepth);
                FieldPath path = (FieldPath) state.path;
                if (list != null) {
                    int size = list.size();
                    result = null;
                    while (index < size) {
                        Object element = list.get(index);
                        index++;
                        ReflectiveNode child;
                        if (value != null) {
                            if (value instanceof Collection) {
                                child = new ReflectiveNode((Collection) value, element, node);
                            } else if (value instanceof Map) {
                                child = new ReflectiveNode((Map) value, element, node);
                            } else if (value.getClass().isArray()) {
                                child = new ReflectiveNode(toList(value, false, false, true), element, node);
                            } else {
                                child = null;
                            }
                        } else {
                            child = null;
                        }
                        // Each element gets its own path level while it is visited.
                        int current = path.index;
                        ArrayList levels = path.levels;
                        levels.add(path.index = current + 1, new ArrayList<Object>());
                        result = this.visitReference(child, state, depth);
                        if (result != null && !state.findAll) {
                            return result;
                        }
                        levels.remove(path.index);
                        --path.index;
                    }
                }
            }
        }
        return result;
    }
}
