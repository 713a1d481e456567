package com.google.android.gms.ads;

/** Stand-in for the ads service's ad request (shrunk name c_2); this stand-in has no network. */
public class c_2 {

    /** Builds a request. */
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
