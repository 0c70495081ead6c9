package app.ads;

/**
 * Looks up viewId on the activity and only tests it for null. Modes 0 and 1 behave alike. Other
 * modes also absorb exceptions from the lookup.
 */
public final class ViewCheckTask implements Runnable {
    public final int mode;
    public final BaseAdActivity activity;
    public final int viewId;

    public ViewCheckTask(BaseAdActivity activity, int viewId, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (activity.findViewById(viewId) != null) {
                    // Lookup only, the view is not used further
                }
                return;
            case 1:
                if (activity.findViewById(viewId) != null) {
                    // Lookup only, the view is not used further
                }
                return;
            default:
                try {
                    if (activity.findViewById(viewId) != null) {
                        // Lookup only, the view is not used further
                    }
                } catch (Exception e) {}
                return;
        }
    }
}
