// Stand-in for com.applovin.mediation.MaxAdFormat: the format of a MaxAd, read for its label.
package com.applovin.mediation;

public final class MaxAdFormat {
    private final String label;

    public MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
