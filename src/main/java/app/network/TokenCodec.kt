package app.network

import android.util.Base64
import java.util.UUID

class TokenCodec {

    companion object {
        private const val MAX_LENGTH = 56

        // Maps each letter A..V to a digit or '-' (the sequence repeats after 'K')
        private fun toDigits(s: String): String {

            val map = mutableMapOf<Char, String>()
            map['A'] = "1"
            map['B'] = "2"
            map['C'] = "3"
            map['D'] = "4"
            map['E'] = "5"
            map['F'] = "6"
            map['G'] = "7"
            map['H'] = "8"
            map['I'] = "9"
            map['J'] = "0"
            map['K'] = "-"
            map['L'] = "1"
            map['M'] = "2"
            map['N'] = "3"
            map['O'] = "4"
            map['P'] = "5"
            map['Q'] = "6"
            map['R'] = "7"
            map['S'] = "8"
            map['T'] = "9"
            map['U'] = "0"
            map['V'] = "-"

            var result = ""

            for (i in s.indices) {
                result += map[s[i].uppercaseChar()]
            }
            return result
        }

        private fun randomKey(): String {
            val data = UUID.randomUUID().toString() + "-" + UUID.randomUUID().toString()
            val str = data.substring(0, MAX_LENGTH)
            return Base64.encodeToString(str.toByteArray(), Base64.NO_WRAP)
        }

        // The payload sits after a 28-character random prefix; only 10 characters of it are read
        fun decrypt(encryptedData: String): String {
            val decodedBytes = Base64.decode(encryptedData.trim().replace("\$", "="), Base64.NO_WRAP)
            val decodedString = String(decodedBytes)
            return toDigits(decodedString.substring(28, 38))
        }

        // Wraps the data between the two halves of a random key, then Base64 with '=' replaced by '$'
        fun encrypt(data: String): String {
            val key = randomKey()
            val prefix = key.substring(0, 28)
            val suffix = key.substring(28, 28 * 2)
            val encryptedData = prefix + data + suffix
            val encoded = Base64.encodeToString(encryptedData.toByteArray(), Base64.NO_WRAP)
            return encoded.trim().replace("=", "\$")
        }
    }
}
