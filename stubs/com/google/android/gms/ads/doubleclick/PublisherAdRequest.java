// Stand-in for the ad SDK: no ad server here, so no ad ever loads.
package com.google.android.gms.ads.doubleclick;

/** A publisher ad request; it carries nothing, as there is no server to send it to. */
public final class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
