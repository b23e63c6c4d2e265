/*
 * Gathers independent static helpers for Bundles, reflection, constraint layout grouping,
 * coroutine contexts and string checks. It also defines an abstract value holder whose int type
 * picks its toString form. Among the helpers, only newCoroutineContext calls another one,
 * mergeContexts. The only shared mutable state the helpers touch is WidgetRunGroup.nextId, which
 * getOrCreateWidgetGroup advances when it creates a group. The static block fills the tag byte
 * arrays, the experiment parameters and the app-set flag definitions. DEFAULT_FLAGS is declared
 * after that block and is initialized last.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseUtils {
    public static final ExperimentParam AFS_CSA_EXPERIMENT_ID;
    public static final FlagDefinition APP_SET_ID;
    public static final ExperimentParam APP_INDEX_EXPERIMENT_ID;
    public static final ExperimentParam BLOCK_AUTOCLICKS_EXPERIMENT_ID;
    public static final ExperimentParam COREWEBVIEW_EXPERIMENT_ID;
    public static final ExperimentParam SDK_CORE_EXPERIMENT_ID;
    public static final ExperimentParam SPAM_APP_CONTEXT_EXPERIMENT_ID;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_1;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_10;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_11;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_12;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_13;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_14;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_15;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_2;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_3;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_4;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_5;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_6;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_7;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_8;
    public static final ExperimentParam TEMPORARY_EXPERIMENT_ID_9;
    public static final FlagDefinition[] APP_SET_ID_ARRAY;
    public static final byte[] TAG_001;
    public static final byte[] TAG_001_ALT;
    public static final byte[] TAG_002;
    public static final byte[] TAG_005;
    public static final byte[] TAG_009;
    public static final byte[] TAG_010;
    public static final byte[] TAG_015;

    /**
     * Selects the toString behaviour: 14 makes toString print getValue(), and any other value uses
     * Object's default.
     */
    public final int type;

    public BaseUtils(final int type) {
        this.type = type;
    }

    /**
     * toIndex equal to size is accepted as an exclusive end bound. For example, checkToIndex(4, 4)
     * returns, while checkToIndex(5, 4) throws with a message naming both numbers.
     */
    public static void checkToIndex(final int toIndex, final int size) {
        if (toIndex > size)
            throw new IndexOutOfBoundsException(
                    "toIndex (" + toIndex + ") is greater than size (" + size + ")."
            );
    }

    /**
     * Rebuilds a SavedState from either a restored Bundle or a fallback Bundle. With no saved
     * state, it copies every entry of defaultStore into a HashMap, or returns an empty SavedState
     * when defaultStore is also null. A restored Bundle must hold "keys" and "values" parcelable
     * lists of equal size. Otherwise a warning is logged and null is returned, so callers must
     * handle null.
     */
    public static SavedState restoreState(
            final Bundle savedInstanceState,
            final Bundle defaultStore) {
        if (savedInstanceState == null) {
            if (defaultStore == null) {
                return new SavedState();
            }
            HashMap map = new HashMap();
            for (String key : defaultStore.keySet()) {
                map.put(key, defaultStore.get(key));
            }
            return new SavedState(map);
        }

        ArrayList keysList = savedInstanceState.getParcelableArrayList("keys");
        ArrayList valuesList = savedInstanceState.getParcelableArrayList("values");

        if (keysList == null || valuesList == null
                || keysList.size() != valuesList.size()) {
            Logs.warn("Invalid bundle passed as restored state");
            return null;
        }

        // LinkedHashMap keeps the pairs in list order, so keys [a, b] with values [1, 2] iterate
        // as a=1 then b=2.
        LinkedHashMap map = new LinkedHashMap();
        int size = keysList.size();

        for (int i = 0; i < size; i++) {
            // A non-String entry in keys fails the cast with ClassCastException. A repeated key
            // keeps its last value but stays at the position where it first appeared.
            map.put((String) keysList.get(i), valuesList.get(i));
        }

        return new SavedState(map);
    }

    /**
     * Gets the WebView provider's InvocationHandler. It loads SupportLibReflectionUtil through the
     * class loader of WebView's implementation and invokes the static
     * createWebViewProviderFactory. Failures while finding the factory before API 28 are logged
     * and return null. Failures in the final class lookup and invocation propagate to the caller.
     */
    public static InvocationHandler getWebViewProviderFactory()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        ClassLoader classLoader;

        // API 28 and later expose the loader directly; older versions call the declared static
        // getFactory by reflection and take the loader of the object it returns.
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = WebView.getWebViewClassLoader();
        } else {
            Method factoryMethod;
            Object factory;

            try {
                factoryMethod = WebView.class.getDeclaredMethod("getFactory");
                factoryMethod.setAccessible(true);
                factory = factoryMethod.invoke((Object) null);
            } catch (NoSuchMethodException | InvocationTargetException
                     | IllegalAccessException exception) {
                ErrorLogger.log(exception);
                return null;
            }
            classLoader = factory.getClass().getClassLoader();
        }

        // Passing false leaves static initialization of the class until its method is invoked
        // below.
        Class factoryClass = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false, classLoader);
        return (InvocationHandler) factoryClass.getDeclaredMethod("createWebViewProviderFactory")
                .invoke((Object) null);
    }

    /**
     * Places constraintWidget in a WidgetRunGroup for one orientation and returns that group;
     * orientation 0 reads m0, and any other value reads n0. If the widget's id matches the passed
     * group, that group is returned at once. If the id names another group in arrayList, merge is
     * called on the passed group with that group, the passed group is removed from the list, and
     * the listed group is used. With no group so far, a container takes the group of its first
     * child that has one. Failing that, a new group is created. The widget is then added once, its
     * id field is set, and b is called on its orientation fields and on O.
     */
    public static WidgetRunGroup getOrCreateWidgetGroup(ConstraintWidget constraintWidget, int orientation, ArrayList arrayList, WidgetRunGroup widgetRunGroup) {
        int groupId;
        if (orientation == 0) {
            groupId = constraintWidget.m0;
        } else {
            groupId = constraintWidget.n0;
        }

        // A groupId of -1 means the widget has no group yet in this orientation. That case falls
        // through with the passed group, which may be null.
        if (groupId == -1 || (widgetRunGroup != null && groupId == widgetRunGroup.id)) {
            // The widget already belongs to the given group.
            if (groupId != -1) {
                return widgetRunGroup;
            }
        } else {
            // If no listed group has this id, the passed group is kept unchanged.
            for (int i = 0; i < arrayList.size(); i++) {
                WidgetRunGroup widgetRunGroup2 = (WidgetRunGroup) arrayList.get(i);
                if (widgetRunGroup2.id == groupId) {
                    if (widgetRunGroup != null) {
                        widgetRunGroup.merge(orientation, widgetRunGroup2);
                        arrayList.remove(widgetRunGroup);
                    }
                    widgetRunGroup = widgetRunGroup2;
                    break;
                }
            }
        }

        if (widgetRunGroup == null) {
            if (constraintWidget instanceof ConstraintContainer) {
                ConstraintContainer constraintContainer = (ConstraintContainer) constraintWidget;
                int childGroupId = -1;
                for (int i = 0; i < constraintContainer.childCount; i++) {
                    ConstraintWidget child = constraintContainer.children[i];

                    // The assignment inside the condition records each child's id for this
                    // orientation. The loop stops at the first child whose id is not -1, and
                    // leaves -1 when no child has one or there are no children.
                    if ((orientation == 0 && (childGroupId = child.m0) != -1)
                            || (orientation == 1 && (childGroupId = child.n0) != -1)) {
                        break;
                    }
                }

                if (childGroupId != -1) {
                    for (int j = 0; j < arrayList.size(); j++) {
                        WidgetRunGroup group = (WidgetRunGroup) arrayList.get(j);
                        if (group.id == childGroupId) {
                            widgetRunGroup = group;
                            break;
                        }
                    }
                }
            }

            if (widgetRunGroup == null) {
                // A new group gets no merge target, an empty widget list, position -1 and the next
                // id from the shared counter. For example, if nextId is 7, the group gets 7 and
                // the counter moves to 8.
                widgetRunGroup = new WidgetRunGroup();
                widgetRunGroup.mergedInto = null;
                widgetRunGroup.widgets = new ArrayList<>();
                widgetRunGroup.position = -1;
                widgetRunGroup.id = WidgetRunGroup.nextId++;
                widgetRunGroup.orientation = orientation;
            }
            // The group found through a child, or newly created, is appended to arrayList here.
            arrayList.add(widgetRunGroup);
        }

        ArrayList arrayList2 = widgetRunGroup.widgets;
        // This early return stops the widget from being added twice and the b calls below from
        // being repeated.
        if (arrayList2.contains(constraintWidget)) {
            return widgetRunGroup;
        }
        arrayList2.add(constraintWidget);
        if (constraintWidget instanceof Barrier) {
            Barrier barrier = (Barrier) constraintWidget;
            // For a Barrier, s0.b receives 1 when t0 is 0 and 0 otherwise, in the place of the
            // orientation argument.
            barrier.s0.b((barrier.t0 == 0) ? 1 : 0, widgetRunGroup, arrayList);
        }

        // The id is stored before the b calls, so any later call for this widget and orientation
        // finds the group through the id check at the top.
        int id = widgetRunGroup.id;
        if (orientation == 0) {
            constraintWidget.m0 = id;
            constraintWidget.H.b(orientation, widgetRunGroup, arrayList);
            constraintWidget.J.b(orientation, widgetRunGroup, arrayList);
        } else {
            constraintWidget.n0 = id;
            constraintWidget.I.b(orientation, widgetRunGroup, arrayList);
            constraintWidget.L.b(orientation, widgetRunGroup, arrayList);
            constraintWidget.K.b(orientation, widgetRunGroup, arrayList);
        }

        constraintWidget.O.b(orientation, widgetRunGroup, arrayList);
        return widgetRunGroup;
    }


    /**
     * Combines two coroutine contexts. Each context is folded from FALSE with FoldFunction(3);
     * when both folds give false, the contexts are simply added with plus. Otherwise, outer is
     * rebuilt by folding from EmptyContext with FoldFunction(4). Inner is rebuilt with
     * FoldFunction(5) only if its own fold gave true, and the two results are added.
     */
    public static final CoroutineContext mergeContexts(
            final CoroutineContext outer,
            final CoroutineContext inner, final boolean isNewCoroutine) {
        boolean outerContainsInternal = ((Boolean) outer.fold(
                Boolean.FALSE, new FoldFunction(3)
        )).booleanValue();
        boolean innerContainsInternal = ((Boolean) inner.fold(
                Boolean.FALSE, new FoldFunction(3)
        )).booleanValue();

        if (!outerContainsInternal && !innerContainsInternal) {
            return outer.plus(inner);
        }

        CoroutineContext copiedOuter = (CoroutineContext) outer.fold(
                (CoroutineContext) EmptyContext.INSTANCE,
                new FoldFunction(4)
        );
        CoroutineContext copiedInner = innerContainsInternal
                ? (CoroutineContext) inner.fold(
                (CoroutineContext) EmptyContext.INSTANCE,
                new FoldFunction(5)
        )
                : inner;

        return copiedOuter.plus(copiedInner);
    }

    /**
     * Builds the context for a new coroutine by merging the scope's context with addedContext. It
     * then adds DispatchersHolder.DEFAULT when the merged context has no element under
     * ContinuationInterceptorKey.KEY and is not the default dispatcher itself. For example, a
     * scope holding only a job, with an empty addedContext, gets the default dispatcher added,
     * while a context that already holds an interceptor is returned unchanged.
     */
    public static final CoroutineContext newCoroutineContext(
            final CoroutineScope context,
            final CoroutineContext addedContext) {
        CoroutineContext mergedContext = (
                mergeContexts(
                        context.getCoroutineContext(),
                        addedContext,
                        true)
        );

        CoroutineDispatcher dispatcher = DispatchersHolder.DEFAULT;

        return (mergedContext != dispatcher
                && mergedContext.get(
                ContinuationInterceptorKey.KEY
        ) == null)
                ? mergedContext.plus((CoroutineContext) dispatcher)
                : mergedContext;
    }

    /**
     * Looks for an UndispatchedCoroutine among the caller frames of completion. This happens only
     * when completion is a CoroutineStackFrame and context has an element under
     * CoroutineIdKey.KEY; otherwise null is returned at once. The walk starts at the first caller,
     * not at completion itself. It stops once it reaches a CoroutineFrameRoot or a frame with no
     * caller. When a match is found, e0 is called on it with context and value, and it is
     * returned; otherwise the result is null.
     */
    public static final UndispatchedCoroutine updateUndispatchedCompletion(
            final Continuation completion,
            final CoroutineContext context, final Object value) {
        UndispatchedCoroutine undispatchedCoroutine = null;

        if ((completion instanceof CoroutineStackFrame) &&
                (context.get(CoroutineIdKey.KEY) != null)) {
            CoroutineStackFrame coroutineStackFrame = (CoroutineStackFrame) completion;
            while (true) {
                if ((!(coroutineStackFrame instanceof CoroutineFrameRoot)) &&
                        (coroutineStackFrame = coroutineStackFrame.getCallerFrame()) != null) {
                    if (coroutineStackFrame instanceof UndispatchedCoroutine) {
                        undispatchedCoroutine = (UndispatchedCoroutine) coroutineStackFrame;
                        break;
                    } else
                        continue;
                }
                break;
            }
            if (undispatchedCoroutine != null)
                undispatchedCoroutine.e0(context, value);
            return undispatchedCoroutine;
        } else {
            return undispatchedCoroutine;
        }
    }

    /**
     * Returns true when either flag qualifies. A value of 1 or 2 always counts. A value of 4
     * counts only if its paired value is not 2; the pair for matchFlag is first, and the pair for
     * exactFlag is second. For example, (2, 0, 4, 4) fails on matchFlag because first is 2, but
     * passes on exactFlag because second is 0, so it returns true. (2, 2, 4, 0) returns false.
     */
    public static boolean isMatchOrExactFlag(
            final int first, final int second, final int matchFlag, final int exactFlag
    ) {
        boolean hasMatchOrExact;

        if (matchFlag != 1 && matchFlag != 2 && (matchFlag != 4 || first == 2)) {
            hasMatchOrExact = false;
        } else {
            hasMatchOrExact = true;
        }
        return hasMatchOrExact
                || (exactFlag == 1
                || exactFlag == 2
                || (exactFlag == 4 && second != 2));
    }

    /**
     * Multiplies source by a fixed constant and keeps the low 32 bits. It then rotates that value
     * left by 15 bits and multiplies by a second constant, again keeping only the low 32 bits.
     * Zero maps to zero.
     */
    public static int hashMix(
            final int source
    ) {
        final long rotated = Integer.rotateLeft((int) ((long) source * 0xcc9e2d51L), 0xf);
        final long result = 0x1b873593L;

        return (int) (rotated * result);
    }


    /**
     * Returns the nested Bundle stored under key, or a new empty Bundle when key holds none.
     */
    public static Bundle getOrCreateBundle(Bundle bundle, final String key) {
        Bundle nestedBundle = bundle.getBundle(key);
        if (nestedBundle == null) {
            nestedBundle = new Bundle();
        }
        return nestedBundle;
    }

    /**
     * Looks up each name in map and gathers the resulting WidgetGroups. Without a starting group:
     * null elements give null, an empty array gives null, a single name returns its map entry
     * directly (null when absent), and several names fill a new group. With a starting group,
     * every name's entry is added to it and the same group is returned. That group is unchanged
     * when elements is null or empty.
     */
    public static WidgetGroup collectWidgetGroups(
            WidgetGroup widgetGroup, String[] elements, Map map
    ) {
        int length;
        if (widgetGroup == null) {
            if (elements == null) {
                return null;
            }
            length = elements.length;
            if (length == 1) {
                return (WidgetGroup) map.get(elements[0]);
            }
            if (length > 1) {
                widgetGroup = new WidgetGroup();
                for (int i = 0; i < length; i++) {
                    widgetGroup.add((WidgetGroup) map.get(elements[i]));
                }
            }
        } else {
            if (elements != null && elements.length == 1) {
                widgetGroup.add((WidgetGroup) map.get(elements[0]));
            } else if (elements != null && (length = elements.length) > 1) {
                for (int i2 = 0; i2 < length; i2++) {
                    widgetGroup.add((WidgetGroup) map.get(elements[i2]));
                }
            }
        }
        return widgetGroup;
    }

    /**
     * Walks the chars once. Each high surrogate must be followed at once by a low surrogate, which
     * is then skipped. A lone low surrogate, a high surrogate in the last position, or a high
     * surrogate followed by an ordinary char such as 'a' returns false. The empty string returns
     * true.
     */
    public static boolean isWellFormedUtf16(final String string) {
        int endIndex = string.length();

        int index = 0;
        while (index != endIndex) {
            final char ch = string.charAt(index++);

            if (Character.isSurrogate(ch)) {
                if (Character.isLowSurrogate(ch) || index == endIndex) {
                    return false;
                }
                final char nextChar = string.charAt(index);
                if (Character.isLowSurrogate(nextChar)) {
                    index++;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Parses str by handing a JsonReader to la4.O. A NumberFormatException is rethrown as
     * IOException, so number errors reach callers as the declared checked exception.
     */
    public static JsonElement parseJsonElement(String str) throws IOException {
        try {
            JsonReader jsonReader = new JsonReader((new StringReader(str)));
            return la4.O(jsonReader);

        } catch (NumberFormatException e) {
            throw new IOException(e);
        }
    }

    /**
     * Writes only when enabled and value is non-null, so a null value leaves any existing entry
     * under key in place.
     */
    public static void putStringIfEnabled(Bundle bundle, String key, String value, boolean enabled) {
        if (enabled && value != null) {
            bundle.putString(key, value);
        }
    }

    /**
     * Unlike putStringIfEnabled, this helper and putBooleanIfEnabled have no null case: enabled
     * alone decides.
     */
    public static void putIntIfEnabled(Bundle bundle, String key, int value, boolean enabled) {
        if (enabled) {
            bundle.putInt(key, value);
        }
    }

    public static void putBooleanIfEnabled(Bundle bundle, String key, boolean value, boolean enabled) {
        if (enabled) {
            bundle.putBoolean(key, value);
        }
    }

    /**
     * Returns the provider's flag, or value when getFlag throws any Exception, and logs the
     * failure under the "RuntimeFlags" tag. Errors are not caught.
     */
    public static Object getRuntimeFlagOrDefault(final RuntimeFlagProvider runtimeFlagProvider, Number value) {
        try {
            return runtimeFlagProvider.getFlag();
        } catch (Exception e) {
            LogUtil.info("RuntimeFlags", "Fail to get the runtime flags: " + e.toString());
            return value;
        }
    }

    /**
     * The parameter order differs from the put*IfEnabled helpers: name, then the target Bundle,
     * then data. Null data writes nothing.
     */
    public static void putNonNullString(String name, Bundle target, String data) {
        if (data != null) {
            target.putString(name, data);
        }
    }

    /**
     * Supplies the value that toString prints when type is 14.
     */
    public abstract Object getValue();

    @Override
    public String toString() {
        switch (this.type) {
            case 14:
                return getValue().toString();
            default:
                return super.toString();
        }
    }

    static {
        // TAG_001 and TAG_001_ALT have equal contents but are separate arrays, so they are not ==
        // to each other.
        TAG_015 = new byte[]{48, 49, 53, 0};
        TAG_010 = new byte[]{48, 49, 48, 0};
        TAG_009 = new byte[]{48, 48, 57, 0};
        TAG_005 = new byte[]{48, 48, 53, 0};
        TAG_001 = new byte[]{48, 48, 49, 0};
        TAG_001_ALT = new byte[]{48, 48, 49, 0};
        TAG_002 = new byte[]{48, 48, 50, 0};

        // Every experiment parameter is built with the same leading 4 and 11 and an empty last
        // argument; they differ only in their key strings.
        AFS_CSA_EXPERIMENT_ID = new ExperimentParam(4, 11, "gads:afs:csa:experiment_id", "");
        APP_INDEX_EXPERIMENT_ID = new ExperimentParam(4, 11, "gads:app_index:experiment_id", "");
        BLOCK_AUTOCLICKS_EXPERIMENT_ID = new ExperimentParam(4, 11, "gads:block_autoclicks_experiment_id", "");
        SDK_CORE_EXPERIMENT_ID = new ExperimentParam(4, 11, "gads:sdk_core_experiment_id", "");
        SPAM_APP_CONTEXT_EXPERIMENT_ID = new ExperimentParam(4, 11, "gads:spam_app_context:experiment_id", "");
        TEMPORARY_EXPERIMENT_ID_1 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:1", "");
        TEMPORARY_EXPERIMENT_ID_10 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:10", "");
        TEMPORARY_EXPERIMENT_ID_11 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:11", "");
        TEMPORARY_EXPERIMENT_ID_12 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:12", "");
        TEMPORARY_EXPERIMENT_ID_13 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:13", "");
        TEMPORARY_EXPERIMENT_ID_14 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:14", "");
        TEMPORARY_EXPERIMENT_ID_15 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:15", "");
        TEMPORARY_EXPERIMENT_ID_2 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:2", "");
        TEMPORARY_EXPERIMENT_ID_3 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:3", "");
        TEMPORARY_EXPERIMENT_ID_4 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:4", "");
        TEMPORARY_EXPERIMENT_ID_5 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:5", "");
        TEMPORARY_EXPERIMENT_ID_6 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:6", "");
        TEMPORARY_EXPERIMENT_ID_7 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:7", "");
        TEMPORARY_EXPERIMENT_ID_8 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:8", "");
        TEMPORARY_EXPERIMENT_ID_9 = new ExperimentParam(4, 11, "gads:temporary_experiment_id:9", "");
        COREWEBVIEW_EXPERIMENT_ID = new ExperimentParam(4, 11, "gads:corewebview:experiment_id", "");

        // APP_SET_ID_ARRAY holds exactly this one definition, so APP_SET_ID must be created first.
        APP_SET_ID = new FlagDefinition("app_set_id");
        APP_SET_ID_ARRAY = new FlagDefinition[]{APP_SET_ID};
    }

    /**
     * This runs after the static block, because static initializers run in textual order.
     */
    public static final FlagFactory DEFAULT_FLAGS = new FlagFactory(19);
}
