/* Stand-in for the obfuscated name of Room's @Insert annotation (a marker; no annotation processor reads it). */
package d.b0;

public @interface s {
    int onConflict() default 3;
}
