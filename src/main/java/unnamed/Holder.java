/*
 * Holder is a two-slot object whose meaning comes from kind. primary and secondary hold
 * collaborators for one role, and each method casts them to the types it needs, so a holder works
 * only with the methods that match how it was built. onSuccess, onFailure and toString switch on
 * kind. The other methods read the slots directly: memoised lookups, JSON events sent to a web
 * bridge, a section parser that registers readers by id, report-parameter collection,
 * work-database queries, image-view tinting, package-signature checks and binder calls. A slot
 * holding the wrong type fails with ClassCastException at the first cast.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.drabevel.OtherSDKHelp.UmengHelp;
import com.drabevel.VTT.SDActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Holder implements ClassCache, ParametrizedCache, ValueProvider, ChoiceListener, SectionReader, AdRequestSource, FutureListener, ConnectionListener, AdapterInitializer, PageListener {

    // Selects which of the shared callbacks this instance serves.
    public final int kind;

    /**
     * First collaborator. Its type depends on the constructor used and the method called. It is
     * null for kind 14 and for the constructors that set only secondary.
     */
    public Object primary;
    /**
     * Second collaborator, read by the methods that need a second object. It is left null by the
     * ImageView constructor and the kind 14 case.
     */
    public Object secondary;

    /**
     * Kind 12 puts a byte buffer in primary and a DataOutputStream over that same buffer in
     * secondary, so writes through secondary collect in primary. Kind 14 leaves both slots null.
     * Any other kind gets an empty HashMap and an empty ArrayList.
     */
    public Holder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                {
                    // 512 is only the starting capacity, and the buffer grows as data is written.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                    this.primary = stream;
                    this.secondary = new DataOutputStream(stream);
                    return;
                }
            case 14:
                return;
            default:
                this.primary = new HashMap<>();
                this.secondary = new ArrayList<>();
                return;
        }
    }

    /**
     * Discards its argument and changes no state.
     */
    private final void ignore(Object o) {
    }

    /**
     * Sends {"state": state} as an onStateChanged event through the WebBridge in primary. If
     * building the JSON fails, a warning is logged and no event is sent.
     */
    public void notifyStateChanged(String state) {
        try {
            JSONObject jSONObject = new JSONObject().put("state", state);
            ((WebBridge) this.primary).dispatchEvent("onStateChanged", jSONObject);
        } catch (JSONException e) {
            LogWriter.warn("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * Builds one JSON object holding the size, the maximum size, density and rotation, then sends
     * it as onScreenInfoChanged. org.json rejects a NaN or infinite double, so such a density
     * throws JSONException, the event is dropped and a warning is logged.
     */
    public void notifyScreenInfoChanged(float density, int width, int height, int maxWidth, int maxHeight, int rotation) {
        try {
            JSONObject jSONObject = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth)
                    .put("maxSizeHeight", maxHeight).put("density", density).put("rotation", rotation);
            ((WebBridge) this.primary).dispatchEvent("onScreenInfoChanged", jSONObject);
        } catch (JSONException e) {
            LogWriter.warn("Error occurred while obtaining screen information.", e);
        }
    }

    /**
     * Resolves key to its Java class, reads that class from the Cache held in secondary by the
     * ValueFactory constructor, and returns the stored entry's value.
     */
    @Override
    public Output lookup(Key key) {
        return ((Entry) ((Cache) this.secondary).get(ClassResolver.toJavaClass(key))).value;
    }

    /**
     * Does nothing with the event, reporter or sink.
     */
    @Override
    public void init(Event ev, Reporter writer, Sink sink) {
    }

    /**
     * Memoises on two levels: one Bucket per key class, then one result per argument list inside
     * it. ArrayList equality compares contents, so an equal list built later finds the same
     * result, but changing a list after it is used as a key breaks that lookup. A failed
     * invocation is stored as an ErrorResult, so the same key and arguments are never invoked
     * again. A null args makes ConcurrentHashMap.get throw NullPointerException.
     */
    @Override
    public Object lookupParametrized(Key key, ArrayList args) {
        // secondary is the ConcurrentHashMap created by the Invocable constructor (kind 3).
        ConcurrentHashMap cache = (ConcurrentHashMap) this.secondary;
        Class keyClass = ClassResolver.toJavaClass(key);
        Object bucket = cache.get(keyClass);
        if (bucket == null) {
            bucket = new Bucket();
            // putIfAbsent settles a race. If another thread stored a bucket first, that bucket is
            // used and this one is dropped.
            Object existingBucket = cache.putIfAbsent(keyClass, bucket);
            if (existingBucket != null) {
                bucket = existingBucket;
            }
        }
        ConcurrentHashMap argsMap = ((Bucket) bucket).entries;
        Object argsResult = argsMap.get(args);
        // Two threads can both miss here and both invoke. Only the first stored result is kept,
        // and both callers return it.
        if (argsResult == null) {
            Object value;
            try {
                // The cast to Output sits inside the try. A non-Output return value throws
                // ClassCastException, which is caught and cached as an ErrorResult like any other
                // failure.
                value = (Output) ((Invocable) this.primary).invoke(key, args);
            } catch (Throwable e) {
                value = new ErrorResult(e);
            }
            ValueResult wrapped = new ValueResult(value);
            // A non-null return means another thread stored a result first; that one is returned
            // and this value is discarded.
            argsResult = argsMap.putIfAbsent(args, wrapped);
            if (argsResult == null) {
                argsResult = wrapped;
            }
        }
        return ((ValueResult) argsResult).value;
    }

    /**
     * A positive choice with empty text falls through and does nothing, the same as the neutral
     * button.
     */
    @Override
    public void onChoice(int resultCode) {
        // The positive button forwards the stored text only when it is non-empty. The neutral
        // button does nothing. Any other code saves the secondary text and sets status 2.
        if (resultCode == DialogInterface.BUTTON_POSITIVE) {
            SDActivity activity = UmengHelp.activity;
            // primary must be a non-null String, because isEmpty is called on it directly.
            String text = (String) this.primary;
            if (!text.isEmpty()) {
                activity.handleResult(text);
                return;
            }
        } else if (resultCode != DialogInterface.BUTTON_NEUTRAL) {
            UmengHelp.lastText = (String) this.secondary;
            UmengHelp.status = 2;
            return;
        }
    }

    /**
     * Returns the request stored in secondary without copying or checking it.
     */
    @Override
    public AdRequest getAdRequest() {
        return (AdRequest) this.secondary;
    }

    /**
     * Kinds 17, 20, 23 and 26 each handle a successful result differently. Any other kind ignores
     * it.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 17:
                ((DataListener) this.primary).notifySuccess(result);
                return;
            case 20:
                ((ViewTracker) this.secondary).onViewEvent((View) this.primary, (ViewEvent) result);
                return;
            case 23:
                {
                    // Kind 23: the result is a ParcelFileDescriptor, sent back to the remote
                    // client either alone or together with the original request.
                    RemoteClient client = (RemoteClient) this.secondary;
                    RemoteRequest request = (RemoteRequest) this.primary;
                    ParcelFileDescriptor descriptor = (ParcelFileDescriptor) result;
                    try {
                        AppSettings settings = AppSettings.instance;
                        // RECORD_BINDER_CALL_START is read only when SEND_WITH_REQUEST is on. The
                        // timestamp is added only when the request carries an extras bundle.
                        if ((Boolean) settings.config.get(Flags.SEND_WITH_REQUEST)) {
                            if ((Boolean) settings.config.get(Flags.RECORD_BINDER_CALL_START)) {
                                BaseBundle extras = request.extras;
                                if (extras != null) {
                                    extras.putLong("binder-call-start", System.currentTimeMillis());
                                }
                            }
                            client.sendWithRequest(descriptor, request);
                        } else {
                            client.send(descriptor);
                        }
                    } catch (RemoteException e) {
                        LogWriter.error("Service can't call client", e);
                    }
                    return;
                }
            case 26:
                {
                    // Kind 26: under the session's lock, the current slot is cleared and the task
                    // in primary goes to the head of the queue, so it is the next one taken.
                    // Processing resumes only when the session's state is 1.
                    Session session = (Session) this.secondary;
                    // Holding the session's monitor makes the clear, the push and the state check
                    // one step for any other code that locks the same session.
                    synchronized (session) {
                        session.current = null;
                        ((ArrayDeque) session.queue).addFirst((Task) this.primary);
                        if (session.state == 1) {
                            session.processNext();
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // 23 is the length of the prefix "onConnectionSuspended: ", so the builder is sized for
        // the prefix plus the decimal digits of i, including a minus sign. For i = 3 the capacity
        // is 24; for i = -1 it is 25.
        int capacity = String.valueOf(i).length() + 23;
        String message = TextJoiner.concatInt(new StringBuilder(capacity), "onConnectionSuspended: ", i);
        RuntimeException runtimeException = new RuntimeException(message);
        ((CallbackHolder) this.primary).fail(runtimeException);
    }

    /**
     * Each call builds a new Transport and asks the provider in primary for a new uploader. The
     * provider in secondary is passed on without being called.
     */
    @Override
    public Object get() {
        EventClock eventClock = new EventClock(4);
        UptimeClock uptimeClock = new UptimeClock(3);
        ValueProvider initializer = (ValueProvider) this.secondary;
        Uploader uploader = (Uploader) ((ValueProvider) this.primary).get();
        Schedulers scheduler = Schedulers.DEFAULT;
        return new Transport(eventClock, uptimeClock, scheduler, uploader, initializer);
    }

    /**
     * Reads only when the first byte is 0 and the second byte has its high bit set. It then skips
     * 6 bytes and splits the rest into 4-byte entries: a 16-bit number, 3 skipped bits and a
     * 13-bit id. Example: bytes 00 01 E1 00 give number 1, skip the bits 111, then id 0x100 = 256,
     * which gets a new Session if the readers table has no entry for 256.
     */
    @Override
    public void consume(Packet data) {
        ProgramTable table = (ProgramTable) this.secondary;
        SparseArray sparseArray = table.readers;
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            data.skipBytes(6);
            // Integer division drops a trailing partial entry. With 10 bytes left, two entries are
            // read and the last 2 bytes are ignored.
            int entriesCount = data.bytesLeft() / 4;
            for (int i = 0; i < entriesCount; i++) {
                // primary is the 4-byte Bits scratch buffer from the ProgramTable constructor. It
                // is refilled and rewound to position 0 for each entry, so bits never carry over
                // between entries.
                Bits tempBits = (Bits) this.primary;
                data.readBytes(0, tempBits.data, 4);
                tempBits.setPosition(0);
                int programNumber = tempBits.readBits(16);
                tempBits.skipBits(3);
                // An entry numbered 0 has its remaining 13 bits skipped and registers nothing.
                if (programNumber == 0) {
                    tempBits.skipBits(13);
                } else {
                    int pid = tempBits.readBits(13);
                    // An id that already has a reader keeps it. A repeated id in the same or a
                    // later section does not replace the reader.
                    if (sparseArray.get(pid) == null) {
                        sparseArray.put(pid, new SlotEntry(new Session(table, pid)));
                    }
                }
            }
            // Key 0 is removed after the loop, so no reader stays registered under id 0, whether
            // it was added by this section or an earlier one.
            sparseArray.remove(0);
        }
    }

    /**
     * The bundle is not read. The service from the wrapper's connection completes the callback,
     * and a DeadObjectException fails it instead.
     */
    @Override
    public void onConnected(Bundle bundle) {
        try {
            ((CallbackHolder) this.primary).complete((ResultParcel) ((Wrapper) this.secondary).connection.getService());
        } catch (DeadObjectException e) {
            ((CallbackHolder) this.primary).fail(e);
        }
    }

    /**
     * Debug mode is set first, then the service is initialised with a MediaViewListener around
     * context. Any Throwable from initializeWith is wrapped as a ProxyException. A ProxyException
     * from either step is then rethrown as ProxyRuntimeException carrying its cause.
     */
    @Override
    public void initialize(boolean debug, Context context, ClientFactory httpClientFactory) throws ProxyRuntimeException {
        try {
            ServiceProxy serviceProxy = (ServiceProxy) ((RewardedAdapterListener) this.primary).delegate;
            serviceProxy.setDebugMode(debug);
            try {
                serviceProxy.service.initializeWith(new MediaViewListener(context));
            } catch (Throwable th) {
                throw new ProxyException(th);
            }
        } catch (ProxyException e) {
            throw new ProxyRuntimeException(e.getCause());
        }
    }

    /**
     * Appends "name=text" to the list in primary, which toString for kind 6 later joins. The
     * builder is sized as name length + 1 + text length. String.valueOf turns a null value into
     * "null", so add(null, "x") stores "x=null".
     */
    public void add(Object value, String name) {
        int nameLength = name.length();
        String text = String.valueOf(value);
        int textLength = text.length();
        String entry = TextJoiner.concat3(name, "=", text, new StringBuilder(nameLength + 1 + textLength));
        ((ArrayList) this.primary).add(entry);
    }

    @Override
    public void onFailure(Throwable e) {
        switch (this.kind) {
            // Kind 17 tells the CallbackSource that a failure happened but does not pass the
            // throwable on.
            case 17:
                ((CallbackSource) this.secondary).notifyFailure();
                return;
            case 20:
                {
                    // Kind 20 reports the exception only when the REPORT_OMID_DISPLAY_EXCEPTION
                    // flag is on; otherwise it is dropped.
                    if ((Boolean) AppSettings.instance.config.get(Flags.REPORT_OMID_DISPLAY_EXCEPTION)) {
                        ServiceRegistry.instance.exceptionReporter.report("omid native display exp", e);
                    }
                    return;
                }
            case 23:
                try {
                    RemoteClient client = (RemoteClient) this.secondary;
                    AdErrorParcel adErrorParcel = ErrorMapper.toAdError(e);
                    // The throwable's own message is preferred; the mapped parcel's message is
                    // used only when that one is null or empty. The code always comes from the
                    // mapped parcel.
                    String message = StringChecks.isNullOrEmpty(e.getMessage()) ? adErrorParcel.message : e.getMessage();
                    client.sendError(new ErrorDetail(message, adErrorParcel.code));
                } catch (RemoteException e2) {
                    LogWriter.error("Service can't call client", e2);
                }
                return;
            case 26:
                {
                    // Kind 26 only clears the current slot under the session lock. Unlike
                    // onSuccess, it does not requeue the task or resume processing.
                    Session session = (Session) this.secondary;
                    synchronized (session) {
                        session.current = null;
                        return;
                    }
                }
            default:
                {
                    // The error and the completion flag are both set before the sender goes back
                    // to the pool, so whoever reuses it sees the final state.
                    Sender sender = (Sender) this.secondary;
                    sender.setError(e);
                    sender.setComplete(false);
                    ((Pool) this.primary).release(sender);
                    return;
                }
        }
    }

    /**
     * With no drawable, nothing happens. With a drawable but a null TintInfo in secondary, the
     * drawable is fixed but not tinted. Tinting uses the view's current drawable state.
     */
    public void applySupportImageTint() {
        ImageView imageView = (ImageView) this.primary;
        Drawable d = imageView.getDrawable();
        if (d != null) {
            DrawableUtils.fixDrawable(d);
        }
        if (d != null) {
            TintInfo tintInfo = (TintInfo) this.secondary;
            if (tintInfo != null) {
                int[] drawableState = imageView.getDrawableState();
                DrawableTinter.tintDrawable(d, tintInfo, drawableState);
            }
        }
    }

    /**
     * Below API 31 the listener gets "" at once. Otherwise a list of trusted certificates is built
     * and passed, with the package name, to PackageSignatures.verify, with the listener wrapped in
     * a Response. Every normal return gives "". A missing package, a certificate that cannot be
     * parsed, or a missing class also gives the listener "".
     */
    public Object checkSignatures(Callback listener) {
        Context context = (Context) this.primary;
        CertificateSettings deviceInfo = (CertificateSettings) this.secondary;
        if (Build.VERSION.SDK_INT < 31) {
            // The listener is answered before returning so callers on old API levels still get a
            // result.
            listener.onResult("");
            return "";
        }
        try {
            String packageName = context.getPackageName();
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            String[] certsArray = new String[2];
            // TextUtils.isEmpty treats null as empty, so a null release certificate falls back to
            // the built-in hex entry.
            String appStoreCert = deviceInfo.getReleaseCertificate();
            // j is declared here but used only by the search over the second pair on non-user
            // builds.
            int j = 0;
            certsArray[0] = appStoreCert;
            certsArray[1] = "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a";
            // The first non-empty entry is used; non-user builds also trust a second certificate.
            int i = 0;
            String certificate;
            while (true) {
                if (i >= 2) {
                    certificate = "";
                    break;
                }
                certificate = certsArray[i];
                if (!TextUtils.isEmpty(certificate)) {
                    break;
                }
                i++;
            }
            Codec codec = Codec.instance;
            // The chosen string is hex-decoded into DER bytes for the X.509 factory.
            byte[] bytes = codec.hex().decode(certificate);
            ArrayList trustedSignatures = new ArrayList<>();
            // generateCertificate throws CertificateException on bytes it cannot parse, which the
            // catch below turns into an empty result.
            trustedSignatures.add(certificateFactory.generateCertificate(new ByteArrayInputStream(bytes)));
            // The second certificate is added only when Build.TYPE is not "user".
            if (!Build.TYPE.equals("user")) {
                String[] cupcakeCertsArray = {deviceInfo.getDebugCertificate(),
                        "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"};
                String debugCertificate;
                while (true) {
                    if (j >= 2) {
                        debugCertificate = "";
                        break;
                    }
                    debugCertificate = cupcakeCertsArray[j];
                    if (!TextUtils.isEmpty(debugCertificate)) {
                        break;
                    }
                    j++;
                }
                byte[] debugBytes = codec.hex().decode(debugCertificate);
                trustedSignatures.add(certificateFactory.generateCertificate(new ByteArrayInputStream(debugBytes)));
            }
            PackageSignatures.verify(context.getPackageManager(), packageName, trustedSignatures, new Response(listener, 2));
            return "";
        } catch (PackageManager.NameNotFoundException | CertificateException | NoClassDefFoundError e) {
            listener.onResult("");
            return "";
        }
    }

    /**
     * Only the id from the original message in secondary is used; the page arguments are not read.
     * The id must be a String, or the cast throws.
     */
    @Override
    public void onPageLoaded(int reason, String doc, boolean seen2, String fileUri) {
        ValidatorBridge messenger = (ValidatorBridge) this.primary;
        Map messageData = (Map) this.secondary;
        HashMap newMessageData = new HashMap<>();
        newMessageData.put("messageType", "validatorHtmlLoaded");
        newMessageData.put("id", (String) messageData.get("id"));
        messenger.channel.send(newMessageData);
    }

    /**
     * Encoders are looked up by the entity's exact runtime class in a HashMap, so an encoder
     * registered only for a superclass or an interface is not found. Both slots must hold
     * HashMaps, and both are handed to the EncoderContext along with the output stream.
     */
    public void encode(Object entity, ByteArrayOutputStream out) throws IOException {
        HashMap encoders = (HashMap) this.primary;
        EncoderContext encoderVar = new EncoderContext(out, encoders, (HashMap) this.secondary);
        Serializer encoder = (TypedSerializer) encoders.get(entity.getClass());
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(entity.getClass()));
        }
        encoder.encode(entity, encoderVar);
    }

    /**
     * Returns the ids that depend on workSpecId. A null id is bound as SQL NULL, and "= NULL"
     * matches no rows, so the result is an empty list.
     */
    public ArrayList getDependentWorkIds(String workSpecId) {
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        RoomQuery roomQuery = RoomQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (workSpecId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, workSpecId);
        }
        database.b();
        Cursor query = database.i(roomQuery);
        ArrayList list;
        try {
            // The list is pre-sized to the cursor's row count.
            list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                list.add(query.getString(0));
            }
        } finally {
            query.close();
            roomQuery.release();
        }
        return list;
    }

    /**
     * DISTINCT collapses repeated tags, so each tag appears once even if it is stored several
     * times. A null id gives an empty list, as above.
     */
    public ArrayList getTagsForWorkSpecId(String id) {
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        RoomQuery roomQuery = RoomQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (id == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, id);
        }
        database.b();
        Cursor query = database.i(roomQuery);
        ArrayList list;
        try {
            list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                list.add(query.getString(0));
            }
        } finally {
            query.close();
            roomQuery.release();
        }
        return list;
    }

    /**
     * Reads the image-view attributes for this view and records them on the view. A drawable is
     * loaded from index 1 only when the view has none. A tint list is applied from index 2 and a
     * tint mode from index 3, each only if the attribute is present.
     */
    public void loadFromAttributes(AttributeSet attr, int defStyleAttr) {
        ImageView imageView = (ImageView) this.primary;
        Context context = imageView.getContext();
        int[] styleable = Styleable.imageView;
        TypedArrayHelper helper = TypedArrayHelper.obtain(context, attr, styleable, defStyleAttr);
        TypedArray typedArray = (TypedArray) helper.array;
        ViewAttributes.saveAttributeData(imageView, imageView.getContext(), styleable, attr, (TypedArray) helper.array, defStyleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                // A resource id of -1 means the attribute is absent, so no drawable is loaded.
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = GamesClientHelper.getDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableUtils.fixDrawable(drawable);
            }
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(helper.getColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                imageView.setImageTintMode(DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // The typed array is recycled in finally, so it is released even if applying an
            // attribute throws.
            helper.recycle();
        }
    }

    /**
     * Each value is stored only if it is non-empty, under a fixed report key.
     */
    public void addRequestParams(AdRequest request) {
        putIfNotEmpty("aai", request.adapterId);
        putIfNotEmpty("request_id", request.requestId);
        putIfNotEmpty("ad_format", AdRequest.formatName(request.format));
    }

    /**
     * For kind 6 the result is the simple class name of secondary followed by the entries from
     * add, joined inside braces. Entries "id=3" and "x=null" on a Foo give "Foo{id=3, x=null}".
     * Other kinds fall back to Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 6:
                {
                    StringBuilder sb = new StringBuilder(100);
                    sb.append(this.secondary.getClass().getSimpleName());
                    sb.append('{');
                    ArrayList entries = (ArrayList) this.primary;
                    int size = entries.size();
                    for (int i = 0; i < size; i++) {
                        sb.append((String) entries.get(i));
                        if (i < size - 1) {
                            sb.append(", ");
                        }
                    }
                    return sb.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * TextUtils.isEmpty is true for null, so nulls never reach the ConcurrentHashMap, which would
     * throw NullPointerException on a null key or value.
     */
    public void putIfNotEmpty(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            ((ConcurrentHashMap) this.primary).put(key, value);
        }
    }

    /**
     * Runs a ReportTask for this holder on the dispatcher's executor instead of the calling
     * thread.
     */
    public void postReport() {
        ReportTask task = new ReportTask(this, 1);
        ((ReportDispatcher) this.secondary).executor.execute(task);
    }

    /**
     * With SYNC_REPORTING on, the parameters are formatted into a URL and sent on the calling
     * thread, and the sender's result is returned; an empty map is only logged and returns
     * SUCCESS. With the flag off, the report is handed to the executor and SUCCESS is returned
     * whatever happens later.
     */
    public ReportResult report() {
        boolean enabled = (Boolean) AppSettings.instance.config.get(Flags.SYNC_REPORTING);
        ReportResult success = ReportResult.SUCCESS;
        if (enabled) {
            ReportDispatcher dispatcher = (ReportDispatcher) this.secondary;
            ConcurrentHashMap params = (ConcurrentHashMap) this.primary;
            ReportClient client = dispatcher.client;
            if (params.isEmpty()) {
                LogWriter.info("Empty paramMap.");
                return success;
            }
            String url = client.formatter.format(params);
            LogWriter.debug(url);
            return client.sender.send(url, null);
        }
        postReport();
        return success;
    }

    /**
     * Like postReport, but the ReportTask is built with 0 instead of 1.
     */
    public void postFallbackReport() {
        ReportTask task = new ReportTask(this, 0);
        ((ReportDispatcher) this.secondary).executor.execute(task);
    }

    /**
     * The action comes from secondary. org.json drops a key whose value is null, so a null
     * secondary sends the event without an "action" field.
     */
    public void notifyError(String message) {
        try {
            JSONObject jSONObject = new JSONObject().put("message", message).put("action", (String) this.secondary);
            ((WebBridge) this.primary).dispatchEvent("onError", jSONObject);
        } catch (JSONException e) {
            LogWriter.warn("Error occurred while dispatching error event.", e);
        }
    }

    /**
     * Sends the position and size as one onSizeChanged event. A JSON failure is logged and the
     * event is dropped.
     */
    public void notifySizeChanged(int x, int y, int width, int height) {
        try {
            JSONObject jSONObject = new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
            ((WebBridge) this.primary).dispatchEvent("onSizeChanged", jSONObject);
        } catch (JSONException e) {
            LogWriter.warn("Error occurred while dispatching size change.", e);
        }
    }

    /**
     * Takes a parcel from the shell's binder proxy, writes the request in secondary into it, and
     * calls transact with code 1.
     */
    @Override
    public void perform() {
        Shell shell = (Shell) this.primary;
        ParcelableRequest request = (ParcelableRequest) this.secondary;
        BinderProxyBase proxy = (ServiceBinderProxy) shell.binder;
        Parcel data = proxy.obtainParcel();
        ParcelWriter.writeParcelable(data, request);
        proxy.transact(data, 1);
    }

    /**
     * The second argument is not stored; primary and secondary are taken as given.
     */
    public Holder(int kind, Object unused, Object primaryObj, Object secondaryObj) {
        this.kind = kind;
        this.primary = primaryObj;
        this.secondary = secondaryObj;
    }

    /**
     * Only secondary is set, so primary stays null until assigned.
     */
    public Holder(Object secondaryObj, int kind) {
        this.kind = kind;
        this.secondary = secondaryObj;
    }

    /**
     * The argument order is swapped on purpose: handlers go to primary and interceptors go to
     * secondary. The boolean is not stored.
     */
    public Holder(Object interceptors, Object handlers, int kind, boolean z) {
        this.kind = kind;
        this.primary = handlers;
        this.secondary = interceptors;
    }

    /**
     * Kind 6: events are passed to MessageAppender.check and then stored. primary gets the empty
     * list that add fills and toString joins.
     */
    public Holder(Object events) {
        this.kind = 6;
        MessageAppender.check(events);
        this.secondary = events;
        this.primary = new ArrayList<>();
    }

    /**
     * Kind 13: primary gets the 4-byte scratch Bits that consume reuses for every entry.
     */
    public Holder(ProgramTable pidTracker) {
        this.kind = 13;
        this.secondary = pidTracker;
        this.primary = new Bits(4, new byte[4]);
    }

    /**
     * Kind 22: primary gets the empty concurrent map that putIfNotEmpty fills and report reads.
     */
    public Holder(ReportDispatcher dispatcher) {
        this.kind = 22;
        this.secondary = dispatcher;
        this.primary = new ConcurrentHashMap<>();
    }

    /**
     * Kind 29: primary holds the wrapped thunk set and secondary holds the default ids array as
     * given.
     */
    public Holder(ThunkSet thunkSet, int[] defaultThunkIds) {
        this.kind = 29;
        this.primary = ArrayHelper.wrap(thunkSet);
        this.secondary = defaultThunkIds;
    }

    /**
     * The given kind is stored. Kind 10 builds its DaoDelegate with 6, any other kind with 0, and
     * the database is kept in primary for the query methods.
     */
    public Holder(WorkDatabase_Impl database, int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.primary = database;
                this.secondary = new DaoDelegate(database, 6);
                return;
            default:
                this.primary = database;
                this.secondary = new DaoDelegate(database, 0);
                return;
        }
    }

    /**
     * Stores the kind and both slots as given, with no checks.
     */
    public Holder(int kind, Object primaryObj, Object secondaryObj) {
        this.kind = kind;
        this.primary = primaryObj;
        this.secondary = secondaryObj;
    }

    /**
     * Kind 2: the factory is in primary before the Cache receives this, so the holder already has
     * its factory when the cache is built.
     */
    public Holder(ValueFactory factory) {
        this.kind = 2;
        this.primary = factory;
        this.secondary = new Cache(this);
    }

    /**
     * Kind 1: secondary stays null, so applySupportImageTint only fixes the drawable until a
     * TintInfo is stored.
     */
    public Holder(ImageView imageView) {
        this.kind = 1;
        this.primary = imageView;
    }

    /**
     * Kind 3: primary holds the Invocable and secondary holds the per-class bucket map that
     * lookupParametrized uses.
     */
    public Holder(Invocable invocable) {
        this.kind = 3;
        this.primary = invocable;
        this.secondary = new ConcurrentHashMap<>();
    }
}
