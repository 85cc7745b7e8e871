/*
 * Keeps the key in a mutable public static string; the private constructor stops the class from
 * being instantiated.
 */
package crypto;

/**
 * The DES key that Activity_Creation.decryptBaseUrl decrypts the server address with. The key is
 * not part of this source, so it is empty: the decryption meets InvalidKeyException and takes that
 * path.
 */
public final class CryptoConfig {

    public static String desKey = "";

    private CryptoConfig() {
    }
}
