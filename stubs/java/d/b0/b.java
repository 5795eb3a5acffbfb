/* Stand-in for the obfuscated name of Room's @Dao annotation (a marker; no annotation processor reads it). */
package d.b0;

public @interface b {
}
