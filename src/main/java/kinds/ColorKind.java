/*
 * Two ColorKind constants, SMALL and LARGE, are separate instances, each built with 10 through
 * ValueKind.
 */
package kinds;

public final class ColorKind extends ValueKind {
    public static final ColorKind SMALL = new ColorKind(10);
    public static final ColorKind LARGE = new ColorKind(10);

    public ColorKind(int i) {
        super(i);
    }
}
