// Stand-in for the transport runtime's TransportContext: backend name, priority and extras, made by a builder.
package transport;

import priority.PriorityMapper;

public class TransportContext {
    public final String backendName;
    public final PriorityMapper.Priority priority;
    public final byte[] extras;

    private TransportContext(Builder builder) {
        backendName = builder.backendName;
        priority = builder.priority;
        extras = builder.extras;
    }

    /**
     * Priority stays null here, while the real builder() presets Priority.DEFAULT.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String backendName;
        public PriorityMapper.Priority priority;
        public byte[] extras;

        public void setBackendName(String backendName) {
            this.backendName = backendName;
        }

        public TransportContext build() {
            return new TransportContext(this);
        }
    }
}
