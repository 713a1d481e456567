package com.a.a.d.b;

/** Stand-in for the image loader's disk cache strategy (shrunk name b_2). */
public enum b_2 {
    ALL
}
