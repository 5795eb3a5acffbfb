/* Stand-in for the obfuscated name of kotlin.Metadata that the DAO interfaces carry (a marker only). */
package i;

public @interface e0 {
    int[] bv() default {};

    String[] d1() default {};

    String[] d2() default {};

    int k() default 1;

    int[] mv() default {};
}
