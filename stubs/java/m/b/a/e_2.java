/* Stand-in for the obfuscated name of the @Nullable annotation (a marker only). */
package m.b.a;

public @interface e_2 {
}
