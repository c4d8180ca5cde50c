// Stand-in for the renamed database-task interface the dispatcher implements (a "run one store task" callback).
package sync;

public interface EventLogSource {
    Object runDatabaseTask();
}
