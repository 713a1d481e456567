package android.support.v4.app;

/** Stand-in for the support library's Fragment, named in the image loader's methods; none is made here. */
public class Fragment {
}
