package app.ads;

/**
 * Only keeps a reference to the given activity and adds no behaviour.
 */
public final class ContextHolder {
    public final BaseAdActivity activity;

    public ContextHolder(BaseAdActivity activity) {
        this.activity = activity;
    }
}
