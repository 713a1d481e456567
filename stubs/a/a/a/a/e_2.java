package a.a.a.a;

/** Stand-in for the HTTP client's response header (shrunk name e_2). */
public class e_2 {
    public final String name;
    public final String value;

    public e_2(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
