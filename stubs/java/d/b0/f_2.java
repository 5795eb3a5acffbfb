/* Stand-in for the obfuscated name of Room's @Delete annotation (a marker; no annotation processor reads it). */
package d.b0;

public @interface f_2 {
    Class<?> entity() default Object.class;
}
