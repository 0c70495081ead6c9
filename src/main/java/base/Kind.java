/*
 * Stores the int that subclass constructors pass up in the final field value.
 */
package base;

/**
 * The root of the kinds in the kinds package; each kind passes an int up to here.
 */
public abstract class Kind {
    public final int value;

    public Kind(int value) {
        this.value = value;
    }
}
