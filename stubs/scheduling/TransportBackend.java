// Stand-in for the transport runtime's upload-scheduling side: the event store and the work scheduler.
package scheduling;

import transport.TransportContext;

public class TransportBackend {
    public final Object store;
    public final Scheduler scheduler;

    public TransportBackend(Object store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }

    public interface Scheduler {
        void schedule(TransportContext context, int attempt, boolean force);
    }
}
