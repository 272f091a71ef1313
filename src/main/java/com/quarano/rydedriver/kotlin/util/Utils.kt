/*
 * Provides shared helpers for parsing a fare string into a number and for symmetric encryption to
 * and from Base64 text. The algorithm, cipher mode, IV and key are read from APIKeys once, when
 * the object is first used. encrypt and decrypt share these same settings, so each reverses the
 * other.
 */
package com.quarano.rydedriver.kotlin.util

import android.util.Base64
import com.quarano.rydedriver.APIKeys
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Utils {
    val apiKeys = APIKeys()
    private val ALGORITHM = apiKeys.getEncryptionAlgorithm()
    private val MODE = apiKeys.getEncryptionMode()
    private val IV = apiKeys.getEncryptionIV()
    private val KEY = apiKeys.getEncryptionKey()

    fun convertCurrencyToDouble(fare: String): Double {
        // Keeps digits only and treats them as cents: "$12.50" becomes "1250" and then 12.5, and a
        // string with no digits yields 0.0.
        val amount = fare.replace("\\D".toRegex(), "")
        return (amount.ifBlank { "0" }).toDouble() / 100
    }

    fun decrypt(value: String?): String {
        val keyBytes = Base64.decode(value, Base64.DEFAULT)
        val key = SecretKeySpec(KEY.toByteArray(), ALGORITHM)
        val cipher = Cipher.getInstance(MODE)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(IV.toByteArray()))
        val decryptedKey = cipher.doFinal(keyBytes)
        return String(decryptedKey)
    }

    fun encrypt(value: String): String? {
        val key = SecretKeySpec(KEY.toByteArray(), ALGORITHM)
        val cipher = Cipher.getInstance(MODE)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(IV.toByteArray()))
        val encryptedKey = cipher.doFinal(value.toByteArray())
        return Base64.encodeToString(encryptedKey, Base64.DEFAULT)
    }
}
