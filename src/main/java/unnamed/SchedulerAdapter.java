package unnamed;

/**
 * Builder whose starting default instance depends on which constructor is used.
 */
public final class SchedulerAdapter extends MessageBuilder implements SchedulerAdapterOrBuilder {

  public SchedulerAdapter(int type) {
    // Type 3 starts from the second default instance, every other type from the first
    super(type != 3 ? IntervalConfig.getDefaultInstance() : BackoffConfig.getDefaultInstance());
  }

  /**
   * Always starts from the SchedulerConfig default instance, whatever the marker.
   */
  public SchedulerAdapter(AccessMarker marker) {
    super(SchedulerConfig.getDefaultInstance());
  }
}
