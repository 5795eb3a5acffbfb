/*
 * Stand-in for the round-button view class whose shape enum RoundButtonHelper.Builder keeps; no
 * registry serves that library, and only the type is used.
 */
package e.m.a;

public final class c_2 {
    private c_2() {}

    public enum h_2 {
        RECTANGLE,
        OVAL
    }
}
