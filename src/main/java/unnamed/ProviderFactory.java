/*
 * Builds a new object on every get call and chooses the recipe by type: 0 makes a NonceSession, 1
 * makes a ListenerDispatcher, and any other value makes a set of listener-executor pairs that is
 * empty unless clearcut logging is enabled. The four providers mean different things for each
 * type, and several are cast to narrower provider types, so a factory must be built with providers
 * that match its type.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory implements InstanceFactory {

    public final int type;
    public final InstanceSource firstProvider;
    public final InstanceSource secondProvider;
    public final InstanceSource thirdProvider;
    public final InstanceSource fourthProvider;

    public ProviderFactory(InstanceSource firstProvider, InstanceSource secondProvider, InstanceSource thirdProvider, InstanceSource fourthProvider, int type) {
        this.type = type;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                {
                    SessionInfo sessionInfo = (SessionInfo) this.firstProvider.get();
                    NonceGenerator nonceGenerator = (NonceGenerator) this.secondProvider.get();
                    // This provider is cast and read through fetch rather than get, so a different
                    // provider type throws ClassCastException.
                    FetchedFlags fetchedFlags = ((FetchedFlagsProvider) this.thirdProvider).fetch();
                    String adUnit = (String) this.fourthProvider.get();
                    return new NonceSession(sessionInfo, nonceGenerator, fetchedFlags, adUnit);
                }
            case 1:
                {
                    Set listeners = ((SetProvider) ((ListenerSetModule) this.firstProvider).setProvider).get();
                    ListenerSet listenerSet = new ListenerSet(listeners);
                    Set trackers = ((SetProvider) this.secondProvider).get();
                    // The shared default executor is null-checked before it is handed on.
                    TaskExecutor executor = ExecutorHolder.DEFAULT;
                    NullChecks.checkNotNull(executor);
                    ScheduledExecutorService service = (ScheduledExecutorService) this.fourthProvider.get();
                    return new ListenerDispatcher(listenerSet, trackers, executor, service);
                }
            default:
                {
                    String loggerTag = (String) this.firstProvider.get();
                    Context context = ((ContextProvider) this.secondProvider).provideContext();
                    TaskExecutor executor = ExecutorHolder.DEFAULT;
                    NullChecks.checkNotNull(executor);
                    Map localFlags = ((MapProvider) this.fourthProvider).get();
                    FlagDefinition flag = AdsFlags.clearcutLoggingEnabled;
                    Set set;
                    // The flag value is unboxed, so a null value would throw NullPointerException,
                    // and false yields an empty set.
                    if ((Boolean) FlagStore.instance.reader.read(flag)) {
                        AdClearcutLogger logger = new AdClearcutLogger(new ClearcutContext(context));
                        // The tag is set while holding the logger's lock, and only if the logger
                        // reports itself enabled.
                        synchronized (logger) {
                            if (logger.enabled) {
                                try {
                                    MessageBuilder builder = logger.eventBuilder;
                                    // copyOnWrite comes before the write to builder.instance,
                                    // which is then cast to ClearcutEvent.
                                    builder.copyOnWrite();
                                    ClearcutEvent.setLoggerTag((ClearcutEvent) builder.instance, loggerTag);
                                } catch (NullPointerException e) {
                                    // A NullPointerException while setting the tag is reported
                                    // rather than thrown, so the logger is still used below.
                                    AdsRuntime.instance.errorReporter.report(e, "AdMobClearcutLogger.modify");
                                }
                            }
                        }
                        ClearcutFlagReporter reporter = new ClearcutFlagReporter(logger, localFlags);
                        // A one-element set pairing the reporter, which gets the logger and the
                        // local flag map, with the default executor.
                        set = Collections.singleton(new ListenerWithExecutor(reporter, executor));
                    } else {
                        set = Collections.emptySet();
                    }
                    NullChecks.checkNotNull(set);
                    return set;
                }
        }
    }
}
