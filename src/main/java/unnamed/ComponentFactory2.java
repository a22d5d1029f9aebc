/*
 * Assembles an AdComponent from nine dependency providers held as fields. get reads one value from
 * each provider in a fixed order and passes them all to the AdComponent constructor, so each call
 * builds a new component. Several providers are cast to concrete module types and read through
 * their own methods or fields rather than get. A provider of a different class in those slots
 * therefore fails with ClassCastException.
 */
package unnamed;

import java.util.Set;

public final class ComponentFactory2 implements AdLoaderTypeSource {
   public final DependencyProvider infoProvider;
   public final DependencyProvider signalsProvider;
   public final DependencyProvider clockProvider;
   public final DependencyProvider configProvider;
   public final DependencyProvider storageProvider;
   public final DependencyProvider networkProvider;
   public final DependencyProvider cacheProvider;
   public final DependencyProvider listenerProvider;
   public final DependencyProvider timeProvider;

   public ComponentFactory2(DependencyProvider infoProvider, DependencyProvider signalsProvider, DependencyProvider clockProvider, DependencyProvider configProvider, DependencyProvider storageProvider, DependencyProvider networkProvider, DependencyProvider cacheProvider, DependencyProvider listenerProvider, DependencyProvider timeProvider) {
      this.infoProvider = infoProvider;
      this.signalsProvider = signalsProvider;
      this.clockProvider = clockProvider;
      this.configProvider = configProvider;
      this.storageProvider = storageProvider;
      this.networkProvider = networkProvider;
      this.cacheProvider = cacheProvider;
      this.listenerProvider = listenerProvider;
      this.timeProvider = timeProvider;
   }

   @Override
   public final AdComponent get() {
      // Info and signals come from provide on their concrete modules, not from the generic get.
      AdInfo info = ((InfoModule)infoProvider).provide();
      Signals signals = ((SignalsModule)signalsProvider).provide();
      Clock clock = (Clock)clockProvider.get();
      AdConfig config = (AdConfig)configProvider.get();
      // Storage is read straight from the storage module's component field, with no provider call.
      Storage storage = ((StorageModule)storageProvider).component.storage;
      NetworkClient network = ((NetworkModule)networkProvider).provide();
      AdCache cache = (AdCache)cacheProvider.get();
      // The listener module's set factory yields a raw Set, which is wrapped in a fresh
      // ListenerSet on every call.
      Set s = ((SetFactory)((ListenerSetModule)listenerProvider).listeners).get();
      ListenerSet listenerSet = new ListenerSet(s);
      TimeSource time = (TimeSource)timeProvider.get();
      return new AdComponent(info, signals, clock, config, storage, network, cache, listenerSet, time);
   }

}
