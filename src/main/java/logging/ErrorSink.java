package logging;

// The project's exception sink, called from its catch blocks.
public final class ErrorSink {
    public static void report(Throwable t) {
        t.printStackTrace();
    }
}
