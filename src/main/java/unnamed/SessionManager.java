package unnamed;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SessionManager {
    public final CacheStore cacheStore;
    public Context appContext;
    public volatile SdkConfig cachedInfo;
    public ResourceLoader dataSources;
    public final Decryptor decryptor;
    public final SessionHolder sessionStore;

    public SessionManager(ConfigSource configSource) {
        CryptoConstants constants = new CryptoConstants();
        ConfigBuilder builder = new ConfigBuilder();
        this.cachedInfo = new SdkConfig(builder);
        this.cacheStore = new CacheStore(6);
        this.decryptor = new Decryptor(constants, this.cacheStore, configSource);
        this.sessionStore = new SessionHolder(1);
    }

    public final SdkConfig buildConfig() {
        if (this.dataSources != null) {
            List errors = new ArrayList();
            List ids = new ArrayList();

            ProbeResult probeResult;
            try {
                probeResult = ProbeRunner.run(this.dataSources.context);
            } catch (Exception e) {
                errors.add(StringFog.decrypt("", "") + e.getMessage());
                List codes = new ArrayList();
                codes.add(7);
                probeResult = new ProbeResult(true, true, codes);
            }
            ids.addAll(probeResult.codes);

            FeatureResult featureResult;
            try {
                featureResult = FeatureChecker.check(this.dataSources.context);
            } catch (Exception e) {
                errors.add(StringFog.decrypt("", "") + e.getMessage());
                List codes = new ArrayList();
                codes.add(21);
                featureResult = new FeatureResult(true, true, true, true, codes);
            }
            ids.addAll(featureResult.codes);

            HashMap sourceData = new HashMap();
            List critical = new ArrayList();
            List rare = new ArrayList();
            List<SourceEntry> summaryList = new ArrayList<>();

            for (Object item : this.dataSources.items) {
                DataSource dataSource = (DataSource) item;
                try {
                    SourceResult r = dataSource.collect();
                    summaryList.add(new SourceEntry(dataSource.getName(), r));
                    ids.addAll(r.codes);
                    if (!r.success && r.error != null) {
                        String name = dataSource.getName();
                        errors.add(name + StringFog.decrypt("", "") + r.error);
                    }
                    if (r.data != null) {
                        String name = dataSource.getName();
                        sourceData.put(name, r.data);
                    }
                    dataSource.getName();
                    // Codes 30-33, 40-42 and 44 are skipped; 60-64 and 50-56 are collected separately.
                    for (Integer idInt : (List<Integer>) r.codes) {
                        int value = idInt;
                        if (value != 30 && value != 31 && value != 33 && value != 32 && value != 40
                                && value != 42 && value != 44 && value != 41) {
                            if (value != 63 && value != 64 && value != 61 && value != 62 && value != 60) {
                                if (value >= 50 && value <= 56) {
                                    rare.add(idInt);
                                }
                                continue;
                            }
                            critical.add(idInt);
                        }
                    }

                } catch (Exception e) {
                    errors.add(dataSource.getName() + StringFog.decrypt("", "") + e.getMessage());
                    summaryList.add(new SourceEntry(dataSource.getName(), new SourceResult(false, Collections.EMPTY_LIST, null, null)));
                }
            }

            boolean isEmulator = probeResult.isEmulator;
            boolean hasDebugger = probeResult.hasDebugger;
            boolean featureDetected = featureResult.featureDetected;
            boolean hasHooking = featureResult.hasHooking;
            boolean hasRootAccess = featureResult.hasRootAccess;
            boolean hasTampering = featureResult.hasTampering;

            int trustScore = 0;

            if (!isEmulator) {
                trustScore += 1;
            }
            if (!hasDebugger) {
                trustScore += 1;
            }
            if (!featureDetected && !hasHooking && !hasRootAccess && !hasTampering) {
                trustScore += 2;
            }

            for (SourceEntry entry : summaryList) {
                SourceResult r = entry.result;
                if (r.success) {
                    Integer weight = (Integer) ResourceLoader.STATUS_CODES.get(entry.name);
                    if (weight != null) {
                        trustScore += weight;
                    } else {
                        trustScore += 1;
                    }
                }
            }

            ConfigBuilder builder = new ConfigBuilder();
            builder.score = trustScore;
            builder.critical = critical;
            builder.rare = rare;
            builder.sourceData = sourceData;
            builder.ids = ids;
            builder.errors = errors;
            return this.cachedInfo = new SdkConfig(builder);
        } else {
            Logs.warn(StringFog.decrypt("", ""));
            return null;
        }
    }

    public final void initialize(Context context) {
        this.appContext = context.getApplicationContext();
        this.dataSources = new ResourceLoader(this.appContext, Arrays.asList(new DataSource[]{
                new DeviceDataSource(this.appContext),
                new AppDataSource(this.appContext),
                new NetworkDataSource(this.appContext),
                new StorageDataSource(this.appContext)
        }));
        this.buildConfig();
    }

    public final byte[] decrypt(String sessionId, byte[] encryptedData) {
        SessionEntry sessionEntry = (SessionEntry) this.sessionStore.entries.remove(sessionId);

        if (sessionEntry != null && System.currentTimeMillis() - sessionEntry.createdAt > 60000L) {
            sessionEntry = null;
        }

        if (sessionEntry == null) {
            Logs.warn(MessageFormatter.format("", "", sessionId));
            return null;
        } else if (encryptedData.length < 29) {
            Logs.error(BuilderFormatter.format("", "",
                    new StringBuilder().append(StringFog.decrypt("", "")).append(encryptedData.length)));
            return null;
        } else {
            int saltLen = encryptedData[0] & 255;
            if (saltLen + 1 > encryptedData.length) {
                Logs.error(StringFog.decrypt("", ""));
                return null;
            } else {
                byte[] nonce = Arrays.copyOfRange(encryptedData, 1, saltLen + 1);
                byte[] ciphertext = Arrays.copyOfRange(encryptedData, saltLen + 1, encryptedData.length);
                if (ciphertext.length < 16) {
                    Logs.error(StringFog.decrypt("", ""));
                    return null;
                } else {
                    byte[] hkdfInfo = new byte[CryptoConstants.INFO_PREFIX.length + 3];
                    System.arraycopy(CryptoConstants.INFO_PREFIX, 0, hkdfInfo, 0, CryptoConstants.INFO_PREFIX.length);
                    hkdfInfo[CryptoConstants.INFO_PREFIX.length] = 0;
                    hkdfInfo[CryptoConstants.INFO_PREFIX.length + 1] = 1;
                    hkdfInfo[CryptoConstants.INFO_PREFIX.length + 2] = 2;

                    // Derive the cipher key from the session secret, the nonce and the info bytes
                    byte[] derivedKey = CryptoConstants.deriveKey(sessionEntry.secret, nonce, hkdfInfo);
                    byte[] aad = sessionEntry.label.getBytes(TextEncoding.CHARSET);

                    if (derivedKey.length != 32) {
                        String message = StringFog.decrypt("", "");
                        ValueLogger.log(derivedKey.length, message);
                        return null;
                    } else if (nonce.length != 12) {
                        String message = StringFog.decrypt("", "");
                        ValueLogger.log(nonce.length, message);
                        return null;
                    } else if (ciphertext.length < 16) {
                        Logs.error(StringFog.decrypt("", ""));
                        return null;
                    } else {
                        try {
                            Cipher cipher = Cipher.getInstance(CryptoConstants.TRANSFORMATION);
                            SecretKeySpec keySpec = new SecretKeySpec(derivedKey, StringFog.decrypt("", ""));
                            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, nonce);
                            cipher.init(2, keySpec, gcmSpec);
                            cipher.updateAAD(aad);
                            return cipher.doFinal(ciphertext);
                        } catch (GeneralSecurityException e) {
                            ErrorLogger.log(StringFog.decrypt("", ""), e);
                            return null;
                        }
                    }
                }
            }
        }
    }
}
