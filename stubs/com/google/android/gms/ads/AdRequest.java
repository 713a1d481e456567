package com.google.android.gms.ads;

/** Stand-in for the ads service's AdRequest; this stand-in has no network. */
public class AdRequest {

    /** Builds a request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
