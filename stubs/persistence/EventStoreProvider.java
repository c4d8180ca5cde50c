// Stand-in for the renamed event-store interface (only cast through).
package persistence;

public interface EventStoreProvider {
}
