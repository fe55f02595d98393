// Stand-in for Google Mobile Ads' AdRequest and its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code a load fails with when no ad server can be reached. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final boolean childDirected;

    private AdRequest(Builder builder) {
        childDirected = builder.childDirected;
    }

    public boolean isChildDirected() {
        return childDirected;
    }

    public static class Builder {
        private boolean childDirected;

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
