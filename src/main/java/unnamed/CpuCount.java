/*
 * Reads the runtime's available processor count once, when the class initializes, and keeps it.
 */
package unnamed;

public final class CpuCount {

    public static final int CPU_COUNT;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
    }
}
