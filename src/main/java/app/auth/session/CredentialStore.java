/*
 * Derives an AES key and IV from a password and salt with PBKDF2 and uses them to encrypt and
 * decrypt Base64 strings. It also keeps four persisted values in property stores: the
 * authentication id, the authentication key, the token and the OTP-confirmed flag. Every public
 * cipher method uses the in-memory sessionKey as the salt. The password is the sessionId, or a
 * stored value that was itself encrypted under the sessionId, picked by the selected company's
 * back-office version. The saved auth id and auth key are re-encrypted under the sessionId so they
 * can be read back later through decryptWithSessionId.
 */
package app.auth.session;

import android.util.Base64;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngAuthenticationIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngAuthenticationKeyProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.IngNonSecureTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.OtpConfirmedProperty;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Persists and encrypts credentials used during authentication.
 */
public class CredentialStore {

    private final IngAuthenticationIdProperty authIdStore;
    private final IngAuthenticationKeyProperty authKeyStore;
    private final IngNonSecureTokenProperty nonSecureTokenStore;
    private final OtpConfirmedProperty otpConfirmedStore;
    private final CompanyLoginManager companyLoginManager;
    /**
     * Only read in the shown code: sessionId serves as the PBKDF2 password for session-id
     * encryption, and sessionKey is the salt for every encrypt and decrypt path.
     */
    private String sessionId;
    private String sessionKey;

    public CredentialStore(
            IngAuthenticationIdProperty authIdStore,
            IngAuthenticationKeyProperty authKeyStore,
            IngNonSecureTokenProperty nonSecureTokenStore,
            OtpConfirmedProperty otpConfirmedStore,
            CompanyLoginManager companyLoginManager
    ) {
        this.authIdStore = authIdStore;
        this.authKeyStore = authKeyStore;
        this.nonSecureTokenStore = nonSecureTokenStore;
        this.otpConfirmedStore = otpConfirmedStore;
        this.companyLoginManager = companyLoginManager;
    }

    // The 48 derived bytes are split into a 32-byte AES key and a 16-byte IV.
    private String decryptWithKey(String cipherText, String password, String salt) throws GeneralSecurityException {
        // A 384-bit request over 1000 iterations yields 48 bytes, exactly enough for the key and
        // IV copies below. Because both come only from password and salt, the same pair always
        // gives the same key and IV, which is what lets encryptWithKey output be read back here.
        SecretKey derivedKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes(), 1000, 384));
        byte[] keyBytes = new byte[32];
        byte[] ivBytes = new byte[16];
        System.arraycopy(derivedKey.getEncoded(), 0, keyBytes, 0, 32);
        System.arraycopy(derivedKey.getEncoded(), 32, ivBytes, 0, 16);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(ivBytes));
        // The input must be unwrapped Base64 and the plaintext is read as US-ASCII. A wrong
        // password, salt or corrupted input makes doFinal throw a GeneralSecurityException rather
        // than return garbage in most cases.
        return new String(cipher.doFinal(Base64.decode(cipherText.getBytes(StandardCharsets.US_ASCII), Base64.NO_WRAP)), StandardCharsets.US_ASCII);
    }

    /**
     * Mirror of decryptWithKey with the same derivation, so decryptWithKey(encryptWithKey(x, p,
     * s), p, s) returns x for ASCII text. The plaintext bytes use the platform default charset and
     * the output is Base64 without line breaks.
     */
    private String encryptWithKey(String plainText, String password, String salt) throws GeneralSecurityException {
        SecretKey derivedKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes(), 1000, 384));
        byte[] keyBytes = new byte[32];
        byte[] ivBytes = new byte[16];
        System.arraycopy(derivedKey.getEncoded(), 0, keyBytes, 0, 32);
        System.arraycopy(derivedKey.getEncoded(), 32, ivBytes, 0, 16);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(ivBytes));
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes()), Base64.NO_WRAP);
    }

    /**
     * The stored token is kept encrypted under the session id; its plaintext becomes the password
     * for back-office version 1 in decryptValue and encryptValue.
     */
    private String getDecryptedToken() throws GeneralSecurityException {
        return decryptWithSessionId(nonSecureTokenStore.getValue());
    }

    /**
     * Deletes all four persisted values, then calls resetState with null.
     */
    public void clearCredentials() {
        authIdStore.delete();
        authKeyStore.delete();
        nonSecureTokenStore.delete();
        otpConfirmedStore.delete();
        resetState(null);
    }

    /**
     * Version 1 uses the decrypted token as password, any other version the sessionId; both use
     * sessionKey as salt. It needs a selected company in companyLoginManager.
     */
    public String decryptValue(String cipherText) throws GeneralSecurityException {
        return companyLoginManager.getSelectedCompany().getBackOfficeVersion() == 1
                ? decryptWithKey(cipherText, getDecryptedToken(), getSessionKey())
                : decryptWithSessionId(cipherText);
    }

    public String decryptWithAuthKey(String cipherText) throws GeneralSecurityException {
        return decryptWithKey(cipherText, getDecryptedAuthKey(), getSessionKey());
    }

    public String decryptWithSessionId(String cipherText) throws GeneralSecurityException {
        return decryptWithKey(cipherText, getSessionId(), getSessionKey());
    }

    public String encryptValue(String plainText) throws GeneralSecurityException {
        return companyLoginManager.getSelectedCompany().getBackOfficeVersion() == 1
                ? encryptWithKey(plainText, getDecryptedToken(), getSessionKey())
                : encryptWithSessionId(plainText);
    }

    public String encryptWithAuthKey(String plainText) throws GeneralSecurityException {
        return encryptWithKey(plainText, getDecryptedAuthKey(), getSessionKey());
    }

    public String encryptWithSessionId(String plainText) throws GeneralSecurityException {
        return encryptWithKey(plainText, getSessionId(), getSessionKey());
    }

    /**
     * authKeyStore holds the key encrypted under the sessionId, as written by saveAuthKey.
     */
    public String getDecryptedAuthKey() throws GeneralSecurityException {
        return decryptWithSessionId(authKeyStore.getValue());
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * The stored form is "userName|ciphertext". For example "user1|Q2x..." splits to "user1",
     * matching only userName "user1". An empty stored value returns false before any split.
     */
    public boolean isAuthIdMatching(String userName) {
        String value = authIdStore.getValue();
        return !value.isEmpty() && value.split("\\|")[0].equals(userName);
    }

    public boolean isOtpConfirmed() {
        // Unboxes the stored Boolean, so a null value would throw NullPointerException here.
        return otpConfirmedStore.getValue().booleanValue();
    }

    public void confirmOtp() {
        otpConfirmedStore.setValue(true);
    }

    public void resetState(String sessionToken) {
    }

    /**
     * The activation id arrives in the company-dependent scheme. It is decrypted with
     * decryptValue, re-encrypted under the sessionId, and prefixed with the user name and "|" in
     * the form isAuthIdMatching splits.
     */
    public void saveAuthId(String userName, String activationId) throws GeneralSecurityException {
        authIdStore.setValue(userName + "|" + encryptWithSessionId(decryptValue(activationId)));
    }

    public void saveAuthKey(String activationKey) throws GeneralSecurityException {
        // Same re-encryption as saveAuthId, so getDecryptedAuthKey can later recover the key with
        // the sessionId.
        authKeyStore.setValue(encryptWithSessionId(decryptValue(activationKey)));
    }

    public void saveNonSecureToken(String token) {
        // Stored as given; getDecryptedToken decrypts it under the sessionId, so the value passed
        // here must already be that ciphertext.
        nonSecureTokenStore.setValue(token);
    }
}
