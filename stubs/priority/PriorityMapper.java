// Stand-in for PriorityMapping: stored int to priority.
package priority;

public final class PriorityMapper {
    private PriorityMapper() {
    }

    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    /**
     * Out-of-range values throw ArrayIndexOutOfBoundsException here, unlike
     * PriorityMapping.valueOf, which throws IllegalArgumentException.
     */
    public static Priority fromInt(int value) {
        return Priority.values()[value];
    }
}
