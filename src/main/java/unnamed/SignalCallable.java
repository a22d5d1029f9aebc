/*
 * Callable whose job is chosen by mode, producing one of three ad signal values. Mode 0 ignores
 * input and builds content fingerprint extras, taken from the content fetch thread's queue or,
 * failing that, from saved settings. Mode 1 builds a PerAppIdSignal from a PerAppSignalSource,
 * gated by ConfigManager flags. Any other mode reads the advertising id through an
 * AdIdSignalSource's context into an AdIdProto. Shared state is touched under the locks of the
 * fetch thread, the queue, the chosen signal, the settings and the two id store classes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class SignalCallable implements Callable {
    /**
     * The expected type of input depends on mode: unused for 0, a PerAppSignalSource for 1, an
     * AdIdSignalSource otherwise. A mismatch throws ClassCastException when call runs.
     */
    public final Object input;
    public final int mode;

    /**
     * Builds the per-app signal in stages: an early exit, an optional publisher id fetch, an
     * optional invalidation of paid ids for old clients, and an optional paid id fetch along with
     * the consent options. An IOException in any stage is reported and replaced by a signal
     * carrying only the enabled state.
     */
    private final Object buildPerAppSignal() {
        PerAppSignalSource source = (PerAppSignalSource) this.input;
        Objects.requireNonNull(source);
        PerAppIdSignal signal;
        try {
            Context context = source.context;

            boolean enabled = source.signalConfig.isEnabled();
            // Both ids start as fresh empty results, so any stage that is skipped still hands the
            // final constructor a value.
            AppIdResult publisherId = new AppIdResult();
            AppIdResult paidId = new AppIdResult();
            // When enabled and signalWhenEnabled reads false, PerAppIdSignal(true) is returned at
            // once and every fetch is skipped.
            if (enabled) {
                BooleanFlag signalFlag = FeatureFlags.signalWhenEnabled;
                if (!(Boolean) ConfigManager.instance.flagReader.get(signalFlag)) {
                    return new PerAppIdSignal(true);
                }
            }
            // Which flag applies depends on enabled. For example, with enabled false only
            // publisherIdWhenDisabled is consulted, and the fetch happens when it is true.
            if ((!enabled && (Boolean) ConfigManager.instance.flagReader.get(FeatureFlags.publisherIdWhenDisabled))
                    || (enabled && (Boolean) ConfigManager.instance.flagReader.get(FeatureFlags.publisherIdWhenEnabled))) {
                AppIdStore publisherStore = PublisherIdStore.getInstance(context);
                long publisherLimit = (Long) ConfigManager.instance.flagReader.get(FeatureFlags.publisherIdLimit);
                boolean fetchFlag = ((SharedSettings) AdsServices.INSTANCE.state.getSettings()).isFetchFlagSet();
                Objects.requireNonNull(publisherStore);
                // Fetches made here are serialized on the PublisherIdStore class lock.
                synchronized (PublisherIdStore.class) {
                    publisherId = publisherStore.fetch(null, null, publisherLimit, fetchFlag);
                }
            }
            ConfigManager config = ConfigManager.instance;
            // Paid ids are invalidated when invalidateOldPaidIds is on and the client is older
            // than paidIdMinVersion. For example, a minimum of 300 and a versionCode of 250
            // invalidate them, while 300 itself does not.
            if ((Boolean) config.flagReader.get(FeatureFlags.invalidateOldPaidIds)) {
                int version = source.clientInfo.versionCode;
                if (version < (Integer) config.flagReader.get(FeatureFlags.paidIdMinVersion)) {
                    PaidIdStore.getInstance(context).invalidate();
                }
            }
            boolean publisherOption;
            boolean userOption;
            // When this stage is skipped, both options stay true.
            if ((!enabled && (Boolean) config.flagReader.get(FeatureFlags.paidIdWhenDisabled))
                    || (enabled && (Boolean) config.flagReader.get(FeatureFlags.paidIdWhenEnabled))) {
                AppIdStore paidStore = PaidIdStore.getInstance(context);
                int version = source.clientInfo.versionCode;
                // A client below the minimum version skips the paid fetch, keeps an empty paidId
                // and reports publisherOption as true, but it still reads the stored user option.
                if (version >= (Integer) config.flagReader.get(FeatureFlags.paidIdMinVersion)) {
                    long paidLimit = (Long) config.flagReader.get(FeatureFlags.paidIdLimit);
                    boolean fetchFlag = ((SharedSettings) AdsServices.INSTANCE.state.getSettings()).isFetchFlagSet();
                    Objects.requireNonNull(paidStore);
                    synchronized (PaidIdStore.class) {
                        // A stored paidv2_publisher_option of false keeps the paid id empty; an
                        // absent value counts as true and allows the fetch.
                        if (!paidStore.preferences.sharedPreferences.getBoolean("paidv2_publisher_option", true)) {
                            paidId = new AppIdResult();
                        } else {
                            paidId = paidStore.fetch(null, null, paidLimit, fetchFlag);
                        }
                    }
                    // The publisher option is read again after the lock is released, so it
                    // reflects the preference at that moment.
                    publisherOption = paidStore.preferences.sharedPreferences.getBoolean("paidv2_publisher_option", true);
                } else {
                    publisherOption = true;
                }
                userOption = paidStore.preferences.sharedPreferences.getBoolean("paidv2_user_option", true);
            } else {
                publisherOption = true;
                userOption = true;
            }
            signal = new PerAppIdSignal(publisherId, paidId, publisherOption, userOption, enabled);
        } catch (IOException e) {
            // The fallback signal carries only the enabled state, with no ids or options.
            AdsServices.INSTANCE.state.reportException(e, "PerAppIdSignal");
            SignalConfig signalConfig = source.signalConfig;
            signal = new PerAppIdSignal(signalConfig.isEnabled());
        }
        return signal;
    }

    @Override
    public final Object call() throws IOException, SignalException {
        switch (this.mode) {
            case 0:
                {
                    AdsServices services = AdsServices.INSTANCE;
                    AdsUtilities utilities = services.utilities;
                    ContentFetchThread fetchThread = ((SharedSettings) services.state.getSettings()).getContentFetcher();
                    Bundle bundle = null;
                    // Extras are built only when a fetch thread exists and at least one of
                    // fingerprint or vertical data is not suppressed. Otherwise BundleResult
                    // receives a null bundle.
                    if (fetchThread != null && (!((SharedSettings) services.state.getSettings()).isFingerprintSuppressed() || !((SharedSettings) services.state.getSettings()).isVerticalSuppressed())) {
                        // A paused fetch thread is unpaused under its pause lock, and notifyAll
                        // wakes any thread waiting on that lock before the queue is read.
                        if (fetchThread.paused) {
                            synchronized (fetchThread.pauseLock) {
                                fetchThread.paused = false;
                                fetchThread.pauseLock.notifyAll();
                                DebugLog.log("ContentFetchThread: wakeup");
                            }
                        }
                        ContentSignalQueue queue = fetchThread.signalQueue;
                        boolean removeAfterRead = fetchThread.removeAfterRead;
                        ContentSignal contentSignal;
                        // An empty queue gives no signal. With two or more signals, the highest
                        // score is removed and used, with the earliest winning a tie because only
                        // a strictly greater score replaces it: scores 5, 9, 9 pick index 1. A
                        // lone signal is removed when removeAfterRead is set; otherwise it stays
                        // queued with its score lowered by 100 under its own lock.
                        synchronized (queue.lock) {
                            if (queue.signals.isEmpty()) {
                                DebugLog.log("Queue empty");
                                contentSignal = null;
                            } else if (queue.signals.size() >= 2) {
                                Iterator iterator = queue.signals.iterator();
                                int maxScore = Integer.MIN_VALUE;
                                int maxIndex = 0;
                                int index = 0;
                                contentSignal = null;
                                while (iterator.hasNext()) {
                                    ContentSignal candidate = (ContentSignal) iterator.next();
                                    int score = candidate.score;
                                    if (score > maxScore) {
                                        maxIndex = index;
                                        maxScore = score;
                                        contentSignal = candidate;
                                    }
                                    index++;
                                }
                                queue.signals.remove(maxIndex);
                            } else {
                                contentSignal = (ContentSignal) queue.signals.get(0);
                                if (removeAfterRead) {
                                    queue.signals.remove(0);
                                } else {
                                    synchronized (contentSignal.lock) {
                                        contentSignal.score -= 100;
                                    }
                                }
                            }
                        }
                        String fingerprint;
                        String altFingerprint;
                        String verticalHash;
                        // A chosen signal's non-null fingerprint and vertical hash are written
                        // into settings. The branch below reads those settings whenever no signal
                        // is chosen.
                        if (contentSignal != null) {
                            fingerprint = contentSignal.fingerprint;
                            altFingerprint = contentSignal.altFingerprint;
                            verticalHash = contentSignal.verticalHash;
                            if (fingerprint != null) {
                                ((SharedSettings) AdsServices.INSTANCE.state.getSettings()).setFingerprint(fingerprint);
                            }
                            if (verticalHash != null) {
                                ((SharedSettings) AdsServices.INSTANCE.state.getSettings()).setVerticalHash(verticalHash);
                            }
                        } else {
                            // With no signal, the fingerprint is read under the settings lock
                            // after ensureLoaded, the vertical hash comes from settings, and there
                            // is no alternate fingerprint.
                            AdsServices fallbackServices = AdsServices.INSTANCE;
                            SharedSettings settings = (SharedSettings) fallbackServices.state.getSettings();
                            settings.ensureLoaded();
                            synchronized (settings.lock) {
                                fingerprint = settings.fingerprint;
                            }
                            verticalHash = ((SharedSettings) fallbackServices.state.getSettings()).getVerticalHash();
                            altFingerprint = null;
                        }
                        // Unless vertical data is suppressed, v_fp_vertical is always added,
                        // holding the hash or no_hash when the hash is null or empty.
                        Bundle extras = new Bundle(1);
                        AdsServices currentServices = AdsServices.INSTANCE;
                        if (!((SharedSettings) currentServices.state.getSettings()).isVerticalSuppressed()) {
                            if (verticalHash != null && !TextUtils.isEmpty(verticalHash)) {
                                extras.putString("v_fp_vertical", verticalHash);
                            } else {
                                extras.putString("v_fp_vertical", "no_hash");
                            }
                        }
                        // The fingerprint is added only when it is present and not suppressed. The
                        // alternate goes under its own key whenever it differs, including when it
                        // is null.
                        if (fingerprint != null && !((SharedSettings) currentServices.state.getSettings()).isFingerprintSuppressed()) {
                            extras.putString("fingerprint", fingerprint);
                            if (!fingerprint.equals(altFingerprint)) {
                                extras.putString("", altFingerprint);
                            }
                        }
                        // An empty bundle becomes null, so the result holds either null or at
                        // least one extra. For example, with vertical data suppressed and no
                        // fingerprint, the bundle is null.
                        if (!extras.isEmpty()) {
                            bundle = extras;
                        }
                    }
                    return new BundleResult(bundle, 0);
                }
            case 1:
                return buildPerAppSignal();
            default:
                {
                    // Every mode other than 0 and 1 takes this branch.
                    AdIdSignalSource source = (AdIdSignalSource) this.input;
                    Objects.requireNonNull(source);
                    AdIdProtoBuilder builder = AdIdProto.newBuilder();
                    AdvertisingIdReader.IdInfo info = AdvertisingIdReader.read(source.context);
                    String id = info.id;
                    // On a pattern match, the id's UUID is packed as two big-endian longs into 16
                    // bytes and Base64-encoded with flags 11, replacing the textual id.
                    if (id != null && id.matches("")) {
                        UUID uuid = UUID.fromString(id);
                        byte[] bytes = new byte[16];
                        ByteBuffer buffer = ByteBuffer.wrap(bytes);
                        buffer.putLong(uuid.getMostSignificantBits());
                        buffer.putLong(uuid.getLeastSignificantBits());
                        id = Base64.encodeToString(bytes, 11);
                    }
                    // A null id leaves the builder untouched, so the proto is built without id,
                    // limit-tracking or id type.
                    if (id != null) {
                        builder.setId(id);
                        boolean limitTracking = info.limitTracking;
                        // copyOnWrite runs before each direct setter so that the builder's
                        // instance can be mutated on its own.
                        builder.copyOnWrite();
                        AdIdProto.setLimitTracking((AdIdProto) builder.instance, limitTracking);
                        builder.copyOnWrite();
                        AdIdProto.setIdType((AdIdProto) builder.instance);
                    }
                    return (AdIdProto) builder.build();
                }
        }
    }

    public SignalCallable(Object obj, int i) {
        this.mode = i;
        this.input = obj;
    }
}
