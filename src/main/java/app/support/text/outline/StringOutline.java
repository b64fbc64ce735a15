package app.support.text.outline;

public final class StringOutline {
    private StringOutline() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
