/*
 * Four ModeKind constants, FAST, SLOW, AUTO and MANUAL, are separate instances, each built with 10
 * through TypeKind.
 */
package kinds;

public final class ModeKind extends TypeKind {
    public static final ModeKind FAST = new ModeKind(10);
    public static final ModeKind SLOW = new ModeKind(10);
    public static final ModeKind AUTO = new ModeKind(10);
    public static final ModeKind MANUAL = new ModeKind(10);

    public ModeKind(int i) {
        super(i);
    }
}
