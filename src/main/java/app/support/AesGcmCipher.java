/*
 * Encrypts and decrypts strings with AES-GCM, using a key made by hashing a password with SHA-256.
 * It also offers a repeating-key XOR encoder and a SHA-256 hex digest. encrypt produces Base64
 * text laid out as a 4-byte IV length, the IV, then the ciphertext with its tag, and decrypt reads
 * that same layout back. Both methods get their key from deriveKey, so the text only decrypts with
 * the password that encrypted it. The class keeps no state, and every method is static.
 */
package app.support;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmCipher {

    /**
     * Reverses encrypt: it Base64-decodes the text, reads the length prefix and the IV, then GCM
     * checks the tag while decrypting. A wrong password or changed data fails the tag check and
     * comes out as GeneralSecurityException. Text that is not Base64, or that decodes to fewer
     * than four bytes, throws an unchecked exception from the decoder or the buffer instead.
     */
    public static String decrypt(String input, String password)
            throws GeneralSecurityException {
        byte[] iv = null;

        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(Base64.decode(input, Base64.NO_WRAP));

            //read iv length
            int ivLen = byteBuffer.getInt();
            // Accepts IV lengths of 12 through 15 bytes; encrypt always writes 12.
            if (ivLen < 12 || ivLen >= 16) { // check input parameter
                throw new GeneralSecurityException("invalid iv length");
            }
            iv = new byte[ivLen];
            byteBuffer.get(iv);

            // Everything after the IV is ciphertext followed by the 16-byte tag, which doFinal
            // verifies and strips.
            byte[] cipherText = new byte[byteBuffer.remaining()];
            byteBuffer.get(cipherText);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            byte[] aesKey = deriveKey(password);
            SecretKeySpec aesKeySpec = new SecretKeySpec(aesKey, "AES");
            cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, new GCMParameterSpec(GCM_TAG_LENGTH, iv));

            byte[] plainText = cipher.doFinal(cipherText);
            return new String(plainText);
        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
            throw new GeneralSecurityException(e);
        } finally {
            if (iv != null) Arrays.fill(iv, (byte) 0); //clean
        }
    }

    /**
     * Tag size in bits. 128 bits is the 16 bytes that encrypt appends and decrypt checks.
     */
    private static final int GCM_TAG_LENGTH = 128;

    /**
     * Each call draws a fresh random 12-byte IV, so the same input and password give different
     * output every time. Example: 5 UTF-8 bytes give 21 bytes of ciphertext plus tag. With the
     * prefix and IV that makes a 37-byte buffer (4 + 12 + 21), which encodes to 52 Base64
     * characters.
     */
    public static String encrypt(String input, String password)
            throws GeneralSecurityException {
        byte[] iv = null;

        try {
            SecureRandom secureRandom = new SecureRandom();
            iv = new byte[12];
            secureRandom.nextBytes(iv);

            // encrypt
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            byte[] aesKey = deriveKey(password);
            SecretKeySpec aesKeySpec = new SecretKeySpec(aesKey, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, aesKeySpec, new GCMParameterSpec(GCM_TAG_LENGTH, iv));

            byte[] cipherdata = cipher.doFinal(input.getBytes(Charset.forName("UTF-8")));

            // layout: iv length, iv, cipher text
            ByteBuffer bb = ByteBuffer.allocate(iv.length + 4 + cipherdata.length);
            bb.putInt(iv.length);
            bb.put(iv);
            bb.put(cipherdata);

            return Base64.encodeToString(bb.array(), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            e.printStackTrace();
            throw new GeneralSecurityException(e);
        } finally {
            // The IV is zeroed only after its bytes were copied into the buffer, so the returned
            // text still carries them.
            if (iv != null) Arrays.fill(iv, (byte) 0); //clean
        }
    }


    /**
     * XORs each UTF-8 byte of the input with the password bytes, repeating the password as needed,
     * and Base64-encodes the result. Decoding and XOR-ing again with the same password restores
     * the bytes. An empty password makes the modulo divide by zero and throw ArithmeticException.
     */
    public static String xorCipher(String input, String password) {
        Charset UTF_8 = Charset.forName("UTF-8");
        byte[] inputBytes = input.getBytes(UTF_8);
        byte[] passwordBytes = password.getBytes(UTF_8);
        // cycle through the key array with the mod operator %
        for (int i = 0; i < inputBytes.length; i++) {
            inputBytes[i] = (byte) (inputBytes[i] ^ passwordBytes[i % passwordBytes.length]);
        }
        return Base64.encodeToString(inputBytes, Base64.NO_WRAP);
    }

    /**
     * Deterministic: one password always gives the same 32-byte SHA-256 digest, used as an AES-256
     * key. This is what lets decrypt rebuild the key that encrypt used.
     */
    private static byte[] deriveKey(String password)
            throws NoSuchAlgorithmException {
        final Charset UTF_8 = Charset.forName("UTF-8");
        //derive key
        MessageDigest digester = MessageDigest.getInstance("SHA-256");
        byte[] pwdBytes = password.getBytes(UTF_8);
        digester.update(pwdBytes, 0, pwdBytes.length);
        byte[] keyBytes = digester.digest();

        byte[] passwordKeyBytes = new byte[16];
        // the 16-byte copy is not used; the full 32-byte digest is returned as the key
        System.arraycopy(keyBytes, 0, passwordKeyBytes, 0, passwordKeyBytes.length);
        return keyBytes;
    }

    /**
     * Returns the lowercase, 64-character hex form of the SHA-256 digest of the UTF-8 input;
     * checked exceptions are rethrown unchecked.
     */
    public static String sha256Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String h = Integer.toHexString(b & 0xff);
                // Pads single-digit bytes so each byte takes two characters, e.g. 0x0a gives "a",
                // which becomes "0a".
                if (h.length() == 1) sb.append('0');
                sb.append(h);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
