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
    private final CompanyLoginManager configRepository;
    private String sessionId;
    private String sessionKey;

    public CredentialStore(
            IngAuthenticationIdProperty authIdStore,
            IngAuthenticationKeyProperty authKeyStore,
            IngNonSecureTokenProperty nonSecureTokenStore,
            OtpConfirmedProperty otpConfirmedStore,
            CompanyLoginManager configRepository
    ) {
        this.authIdStore = authIdStore;
        this.authKeyStore = authKeyStore;
        this.nonSecureTokenStore = nonSecureTokenStore;
        this.otpConfirmedStore = otpConfirmedStore;
        this.configRepository = configRepository;
    }

    // The 48 derived bytes are split into a 32-byte AES key and a 16-byte IV.
    private String decryptWithKey(String str, String str2, String str3) throws GeneralSecurityException {
        SecretKey generateSecret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(str2.toCharArray(), str3.getBytes(), 1000, 384));
        byte[] bArr = new byte[32];
        byte[] bArr2 = new byte[16];
        System.arraycopy(generateSecret.getEncoded(), 0, bArr, 0, 32);
        System.arraycopy(generateSecret.getEncoded(), 32, bArr2, 0, 16);
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
        instance.init(2, secretKeySpec, new IvParameterSpec(bArr2));
        return new String(instance.doFinal(Base64.decode(str.getBytes(StandardCharsets.US_ASCII), 2)), StandardCharsets.US_ASCII);
    }

    private String encryptWithKey(String str, String str2, String str3) throws GeneralSecurityException {
        SecretKey generateSecret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(str2.toCharArray(), str3.getBytes(), 1000, 384));
        byte[] bArr = new byte[32];
        byte[] bArr2 = new byte[16];
        System.arraycopy(generateSecret.getEncoded(), 0, bArr, 0, 32);
        System.arraycopy(generateSecret.getEncoded(), 32, bArr2, 0, 16);
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
        instance.init(1, secretKeySpec, new IvParameterSpec(bArr2));
        return Base64.encodeToString(instance.doFinal(str.getBytes()), 2);
    }

    private String getDecryptedToken() throws GeneralSecurityException {
        return decryptWithSessionId(nonSecureTokenStore.getValue());
    }

    public void clearCredentials() {
        authIdStore.delete();
        authKeyStore.delete();
        nonSecureTokenStore.delete();
        otpConfirmedStore.delete();
        resetState((String) null);
    }

    public String decryptValue(String str) throws GeneralSecurityException {
        return configRepository.getSelectedCompany().getBackOfficeVersion() == 1
                ? decryptWithKey(str, getDecryptedToken(), getSessionKey())
                : decryptWithSessionId(str);
    }

    public String decryptWithAuthKey(String str) throws GeneralSecurityException {
        return decryptWithKey(str, getDecryptedAuthKey(), getSessionKey());
    }

    public String decryptWithSessionId(String str) throws GeneralSecurityException {
        return decryptWithKey(str, getSessionId(), getSessionKey());
    }

    public String encryptValue(String str) throws GeneralSecurityException {
        return configRepository.getSelectedCompany().getBackOfficeVersion() == 1
                ? encryptWithKey(str, getDecryptedToken(), getSessionKey())
                : encryptWithSessionId(str);
    }

    public String encryptWithAuthKey(String str) throws GeneralSecurityException {
        return encryptWithKey(str, getDecryptedAuthKey(), getSessionKey());
    }

    public String encryptWithSessionId(String str) throws GeneralSecurityException {
        return encryptWithKey(str, getSessionId(), getSessionKey());
    }

    public String getDecryptedAuthKey() throws GeneralSecurityException {
        return decryptWithSessionId(authKeyStore.getValue());
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public boolean isAuthIdMatching(String str) {
        String value = authIdStore.getValue();
        return !value.isEmpty() && value.split("\\|")[0].equals(str);
    }

    public boolean isOtpConfirmed() {
        return otpConfirmedStore.getValue().booleanValue();
    }

    public void confirmOtp() {
        otpConfirmedStore.setValue(true);
    }

    public void resetState(String str) {
    }

    public void saveAuthId(String str, String str2) throws GeneralSecurityException {
        authIdStore.setValue(str + "|" + encryptWithSessionId(decryptValue(str2)));
    }

    public void saveAuthKey(String str) throws GeneralSecurityException {
        authKeyStore.setValue(encryptWithSessionId(decryptValue(str)));
    }

    public void saveNonSecureToken(String str) {
        nonSecureTokenStore.setValue(str);
    }
}
