package androidx.appcompat.widget;

// The project's exception sink (R8 moved it into this package), called from its catch blocks.
public final class mhmqqoyy_2 {
    public static void q丨y(Throwable t) {
        t.printStackTrace();
    }
}
