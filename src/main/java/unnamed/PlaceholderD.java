/*
 * Holds a single static method whose body does nothing when called.
 */
package unnamed;

public abstract class PlaceholderD {
    public static void noOp() {
    }
}
