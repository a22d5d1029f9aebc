/*
 * get() builds a new result on each call, chosen by variant. Variant 0 puts the first two
 * providers' values into a ResultHolder. Variant 1 wraps either an AdLoader or a fallback in a
 * LazyResult, depending on a feature flag. Any other variant wraps the first provider's data
 * source. The two-argument constructor fixes variant 2, with ComponentGroups.global as second.
 */
package unnamed;

public final class SupplierDelegate implements AdLoaderTypeSource {
   public final int variant;
   public final DependencyProvider first;
   public final DependencyProvider second;
   public final Object third;

   public SupplierDelegate(DependencyProvider first, DependencyProvider second, DependencyProvider third, int variant) {
      this.variant = variant;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public SupplierDelegate(ViewComponents components, DependencyProvider provider) {
      ProviderBinding binding = ComponentGroups.global;
      this.variant = 2;
      this.third = components;
      this.first = provider;
      this.second = binding;
   }

   @Override
   public final Object get() {
      switch (this.variant) {
         case 0: {
            SessionInfo session = (SessionInfo) first.get();
            SettingsInfo settings = (SettingsInfo) second.get();
            ModelProvider model = (ModelProvider) ((DependencyProvider) third).get();
            return new ResultHolder(session, settings);
         }
         case 1: {
            Object fallback = (ContextSupplier) first.get();
            ProviderOptions options = ProviderRegistry.options;
            ProviderValidator.validate(options);
            AdLoader loader = (AdLoader) ((DependencyProvider) third).get();
            FlagKey flag = FeatureFlags.useAdLoader;
            // The flag's stored Boolean is unboxed, so a missing entry throws
            // NullPointerException. When the flag is true, the AdLoader from third is chosen;
            // otherwise the first provider's value is used.
            Object chosen = true == ((Boolean) ConfigManager.holder.values.get(flag)).booleanValue() ? loader : fallback;
            return new LazyResult(chosen, options);
         }
         default: {
            DataSource2 source = (DataSource2) first.get();
            ProviderOptions options = ProviderRegistry.options;
            ProviderValidator.validate(options);
            return new LazyResult(source, options);
         }
      }
   }
}
