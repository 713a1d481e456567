package com.a.a.h.a;

/** Stand-in for the image loader's transition (shrunk name c); the stand-in loader hands none. */
public interface c<R> {
}
