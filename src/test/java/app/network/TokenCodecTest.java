/*
 * Checks that TokenCodec's encrypt hides its input, gives a different result on each call, and
 * that decrypt maps letters to digits as the cases below assert.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenCodecTest {
    @Test
    public void decryptOfEncryptMapsTheFirstTenLettersToDigits() {
        String sealed = TokenCodec.Companion.encrypt("ABCDEFGHIJ");
        assertFalse(sealed.contains("ABCDEFGHIJ"));
        // Two encryptions of the same text differ, yet both must decrypt alike.
        assertNotEquals(sealed, TokenCodec.Companion.encrypt("ABCDEFGHIJ")); // a fresh random key each time
        assertEquals("1234567890", TokenCodec.Companion.decrypt(sealed));
        // lower case maps alike; only ten characters are read; '=' padding travels as '$'
        String padded = TokenCodec.Companion.encrypt("klmnopqrstu");
        assertTrue(padded.endsWith("$$"));
        assertEquals("-123456789", TokenCodec.Companion.decrypt(padded));
    }
}
