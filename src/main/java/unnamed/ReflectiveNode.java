package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class ReflectiveNode extends ArgsHelper implements ObjectAccessor {
    public static final String logTag = StringFog.decrypt("", "");
    public static final String valueKey = StringFog.decrypt("", "");
    public static final String setValueKey = StringFog.decrypt("", "");
    public static final String hasFieldKey = StringFog.decrypt("", "");
    public static final String fieldKey = StringFog.decrypt("", "");
    public static final String hasCollectionKey = StringFog.decrypt("", "");
    public static final String collectionKey = StringFog.decrypt("", "");
    public static final String hasMapKey = StringFog.decrypt("", "");
    public static final String mapKey = StringFog.decrypt("", "");
    public static final String parentKey = StringFog.decrypt("", "");
    public static final String objectKey = StringFog.decrypt("", "");
    
    public final ReflectiveNode parent;
    public Collection collection;
    public Map map;
    public Field field;
    public final Object target;

    public ReflectiveNode(Field field, Object target, ReflectiveNode parent) {
        this.field = field;
        this.target = target;
        this.parent = parent;
    }

    public ReflectiveNode(Collection collection, Object target, ReflectiveNode parent) {
        this.collection = collection;
        this.target = target;
        this.parent = parent;
    }

    public ReflectiveNode(Map map, Object target, ReflectiveNode parent) {
        this.map = map;
        this.target = target;
        this.parent = parent;
    }

    public final Object getValue() {
        if (field != null) {
            try {
                return field.get(target);
            } catch (Exception e) {
                return null;
            }
        }
        if (collection != null || map != null) {
            return target;
        }
        return null;
    }

    // Answers a named query about the wrapped field, collection or map; unknown names are reported.
    @Override
    public final Object dispatch(Session session, String command, ArrayList args, CallContext context,
                           Config config) {
        try {
            switch(command.hashCode()) {
                case -2039060844:
                    if (command.equals(collectionKey)) {
                        return collection;
                    }
                    break;
                case -1661939189:
                    if (command.equals(objectKey)) {
                        return target;
                    }
                    break;
                case 1406685743:
                    if (command.equals(setValueKey)) {
                        Object value = getArgument(args, 0, Object.class);
                        if (field != null) {
                            try {
                                field.set(target, value);
                            } catch (Exception ignored) {
                            }
                        }
                        return null;
                    }
                    break;
                case 100472786:
                    if (command.equals(hasMapKey)) {
                        return map != null;
                    }
                    break;
                case 429960040:
                    if (command.equals(hasCollectionKey)) {
                        return collection != null;
                    }
                    break;
                case 700591008:
                    if (command.equals(parentKey)) {
                        return parent;
                    }
                    break;
                case 1967798203:
                    if (command.equals(valueKey)) {
                        return getValue();
                    }
                    break;
                case -1249356250:
                    if (command.equals(mapKey)) {
                        return map;
                    }
                    break;
                case 1953253188:
                    if (command.equals(fieldKey)) {
                        return field;
                    }
                    break;
                case 2058833392:
                    if (command.equals(hasFieldKey)) {
                        return field != null;
                    }
            }

            (new ErrorReporter(session, config, logTag, command, 0)).report(session.getTag());
            return null;
        } catch (Exception e) {
            String tag = session.getTag();
            StringBuilder builder = new StringBuilder();
            MessageAppender.append("sNxECSMf8WWcwlNGNEfjboDaXwg2H8lvn8tVEhdW42GR51sWPR/obIHHQANxUuN5ncFSRnY=\n", "9a42ZlE/hg0=\n", command, builder);
            ErrorLog.log(tag, StringBuilderUtil.build("IQ==\n", "Br+AQ3/STws=\n", builder), e, null);
            return null;
        }
    }

}
