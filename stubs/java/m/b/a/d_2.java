/* Stand-in for the obfuscated name of the @NotNull annotation (a marker only). */
package m.b.a;

public @interface d_2 {
}
