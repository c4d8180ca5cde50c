// Stand-in for the renamed holder of the event store.
package scheduling;

public class StoreHolder {
    public final Object store;

    public StoreHolder(Object store) {
        this.store = store;
    }
}
