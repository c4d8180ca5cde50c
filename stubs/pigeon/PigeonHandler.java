// Stand-in for the Pigeon instance-manager API handler: its registrar and the instance manager behind it.
package pigeon;

import java.util.HashMap;
import java.util.Map;

public class PigeonHandler {
    public final Registrar registrar;

    public PigeonHandler(InstanceManager instanceManager) {
        registrar = new Registrar(instanceManager);
    }

    public static class Registrar {
        public final InstanceManager instanceManager;

        public Registrar(InstanceManager instanceManager) {
            this.instanceManager = instanceManager;
        }
    }

    /** Instances by identifier; releasing an unknown identifier fails. */
    public static class InstanceManager {
        public final Map<Long, Object> instances = new HashMap<>();

        public Object release(long identifier, InstanceCallback callback) {
            Object instance = instances.remove(identifier);
            if (instance == null) {
                throw new PigeonError("missing-instance", "No instance with identifier: " + identifier, null);
            }
            return instance;
        }
    }
}
