package com.a.a.h.b;

import com.a.a.h.a.c;

/** Stand-in for the image loader's target (shrunk name g): takes the loaded resource. */
public abstract class g<Z> {

    public abstract void a(Z resource, c<? super Z> transition);
}
