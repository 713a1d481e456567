package com.b.a.a;

import a.a.a.a.e_2;

/** Stand-in for the async HTTP client's response handler (shrunk name c). */
public abstract class c {

    /** A 2xx answer. */
    public abstract void a(int statusCode, e_2[] headers, byte[] responseBody);

    /** Any other answer, or a failed connection (status 0, no headers or body). */
    public abstract void a(int statusCode, e_2[] headers, byte[] responseBody, Throwable error);
}
