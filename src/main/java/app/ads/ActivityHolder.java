package app.ads;

/**
 * Only keeps a reference to the given activity and adds no behaviour.
 */
public final class ActivityHolder {
    public final BaseAdActivity activity;

    public ActivityHolder(BaseAdActivity activity) {
        this.activity = activity;
    }
}
