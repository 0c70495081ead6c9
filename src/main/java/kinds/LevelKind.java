/*
 * Nine LevelKind constants, TINY through SHALLOW, are all built with the same argument 10. They
 * differ only as separate instances, so tell them apart by identity, not by that number.
 */
package kinds;

public final class LevelKind extends FlagKind {
    public static final LevelKind TINY = new LevelKind(10);
    public static final LevelKind MEDIUM = new LevelKind(10);
    public static final LevelKind HUGE = new LevelKind(10);
    public static final LevelKind WIDE = new LevelKind(10);
    public static final LevelKind NARROW = new LevelKind(10);
    public static final LevelKind TALL = new LevelKind(10);
    public static final LevelKind SHORT = new LevelKind(10);
    public static final LevelKind DEEP = new LevelKind(10);
    public static final LevelKind SHALLOW = new LevelKind(10);

    public LevelKind(int i) {
        super(i);
    }
}
