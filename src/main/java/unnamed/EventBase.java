package unnamed;

/**
 * Item provider for EventItem with no members of its own.
 */
public abstract class EventBase extends BaseItemProvider<EventItem> {

}
