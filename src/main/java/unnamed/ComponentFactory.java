/*
 * Builds a HeartbeatController from values looked up in a dependency container: the app context,
 * the persistence key, the consumer set provider, the user agent provider and the executor
 * registered under the stored qualifier.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Creates a HeartbeatController from the dependencies of the given container.
 */
public final class ComponentFactory implements ComponentCreator {

    public final QualifiedKey executorQualifier;

    public ComponentFactory(QualifiedKey executorQualifier) {
        this.executorQualifier = executorQualifier;
    }

    @Override
    public final Object create(DependencyContainer container) {
        QualifiedKey qualifier = executorQualifier;
        // The cast requires the container passed in to also be a ComponentResolver, or a
        // ClassCastException is thrown.
        ComponentResolver resolver = (ComponentResolver) container;
        return new HeartbeatController(
                resolver.get(Context.class),
                resolver.get(AppHandle.class).getPersistenceKey(),
                resolver.setOfProvider(HeartbeatConsumer.class),
                resolver.getProvider(UserAgentSource.class),
                (Executor) resolver.getQualified(qualifier));
    }
}
