/*
 * Unpacks positional argument lists and passes them to StringCodec to search, match, validate and
 * split strings. It also decodes Base64 gzip payloads and runs a configured object search. Each
 * method reads its inputs through getArg by index and expected type, so arguments must come in the
 * positions shown. Where the second argument is a list rather than a single string, each entry is
 * applied in order, and the method returns either the first hit or all results combined.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public final class StringHelper extends ArgsHelper {

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    /**
     * Arguments 0 and 1 are the two strings passed to StringCodec.indexOf, and its result is
     * returned unchanged.
     */
    public static int indexOf(ArrayList args) {
        return StringCodec.indexOf((String) getArg(args, 0, String.class), (String) getArg(args, 1, String.class));
    }

    public static String findMatch(ArrayList exceptionTrace) {
        String good_error = (String) getArg(exceptionTrace, 0, String.class);
        boolean regex = true;
        // The third argument is optional; without it, the flag passed to StringCodec.findMatch
        // defaults to true.
        if (exceptionTrace.size() > 2) {
            regex = (Boolean) getArg(exceptionTrace, 2, Boolean.class);
        }
        if (exceptionTrace.get(1) instanceof String)
            return StringCodec.findMatch(good_error, (String) getArg(exceptionTrace, 1, String.class), regex);
        else {
            // Patterns in the list are tried in order through JSONArray.optString, and the first
            // non-null match wins; null means no pattern matched.
            JSONArray list = new JSONArray((List) getArg(exceptionTrace, 1, List.class));
            for (int i = 0; i < list.length(); i++) {
                String str = list.optString(i);
                String match = StringCodec.findMatch(good_error, str, regex);
                if (match != null) return match;
            }
            return null;
        }
    }

    public static boolean isValid(ArrayList exceptionTrace) {
        String err = (String) getArg(exceptionTrace, 0, String.class);
        return StringCodec.isValid(err);
    }

    public static ArrayList splitAll(ArrayList libraries) {
        String pack = (String) getArg(libraries, 0, String.class);
        // A single pattern returns its split directly; a list joins the splits of every pattern,
        // in list order, into one new list.
        if (libraries.get(1) instanceof String) {
            return StringCodec.split(pack, (String) getArg(libraries, 1, String.class), false);
        } else {
            JSONArray regexList = new JSONArray((List) getArg(libraries, 1, List.class));
            ArrayList regex = new ArrayList();
            for (int i = 0; i < regexList.length(); i++) {
                regex.addAll(StringCodec.split(pack, regexList.optString(i), false));
            }
            return regex;
        }
    }

    public static String decompress(ArrayList decompress_) {
        int offset = 0;
        String decompress = (String) getArg(decompress_, 0, String.class);
        // Null comes back for a null input, for a call on the main thread, for a string
        // StringCodec.isValid rejects, and for any decoding or decompression error.
        if (decompress != null) {
            Handler handler = ThreadUtils.handler;
            // decoding only runs off the main thread
            if (Looper.myLooper() != Looper.getMainLooper() && StringCodec.isValid(decompress)) {
                try {
                    byte s_compress[] = Base64.decode(decompress, Base64.DEFAULT);
                    ByteArrayInputStream byteStream = new ByteArrayInputStream(s_compress);
                    GZIPInputStream gzipInputStream = new GZIPInputStream(byteStream);
                    new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int len;
                    // the output is capped at the buffer size
                    while (offset < buffer.length
                            && (len = gzipInputStream.read(buffer, offset, buffer.length - offset)) != -1) {
                        offset += len;
                    }
                    gzipInputStream.close();
                    byteStream.close();
                    return new String(buffer, 0, offset, StringFog.decrypt("", ""));
                } catch (Throwable e) {
                    return null;
                }
            }
        }
        return null;
    }

    public static ArrayList queryItems(ArrayList api) {
        // Arguments are the object to search from, a list of filters and an integer limit;
        // ProducerKey serves as both the search key and the target type.
        Object itemClass = getArg(api, 0, Object.class);
        List factors = (List) getArg(api, 1, List.class);
        int limit = (Integer) getArg(api, 2, Integer.class);
        LeakFinder finders = ((LeakFinder) TaggedDelegate.getInstance().third);
        ProducerKey containerBuilder = new ProducerKey(0);
        SearchSpec containerBuilderVisitor_ = new SearchSpec(18);
        SearchOptions options = (SearchOptions) containerBuilderVisitor_.options;
        options.endIndex = -1;
        options.minDepth = -1;
        options.maxDepth = -1;
        options.startIndex = -1;
        containerBuilderVisitor_.key = containerBuilder;
        containerBuilderVisitor_.listener = null;
        options.filters = factors;
        options.limit = limit;
        options.targetType = ProducerKey.class;
        options.callback = null;
        SearchRequest instance = new SearchRequest(containerBuilderVisitor_);
        instance.enabled = true;
        // The finder comes from the third slot of the shared TaggedDelegate instance and fills
        // instance.results. That set is copied into a new list whose order follows the HashSet and
        // is unspecified.
        finders.find(itemClass, instance, 0, null);
        return new ArrayList<>((HashSet) instance.results);
    }
}
