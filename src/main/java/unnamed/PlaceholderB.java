/*
 * Holds a single static method whose body does nothing when called.
 */
package unnamed;

public abstract class PlaceholderB {
    public static void noOp() {
    }
}
