/*
 * Throws a NullPointerException that names the parameter, so it never returns normally.
 */
package runtime.jvm.internal;

public final class NullChecks {
    private NullChecks() {
    }

    public static void throwParameterIsNull(String name) {
        throw new NullPointerException("Parameter " + name + " must not be null");
    }
}
