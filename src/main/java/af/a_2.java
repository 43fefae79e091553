package af;

/**
 * The private constructor keeps this class from being instantiated. It only forwards static calls
 * to c_2.
 */
public final class a_2 extends c_2 {
    private a_2() {
    }

    public static int a(int value) {
        return c_2.a(value);
    }

    public static int b(double value) {
        return c_2.b(value);
    }

    public static int c(float value) {
        return c_2.c(value);
    }
}
