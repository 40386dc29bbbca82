/*
 * Holds the identity and formatting settings this client keeps: a persistent client id, a random
 * crypto key, number separators, a timeout and a send flag. The constructor sets the default time
 * zone, then loads or creates the crypto key, then resolves the client id. The id is read from an
 * encrypted file when external-storage read permission is granted, otherwise or on a security
 * failure from an encrypted session-store entry, then from a plain session-store key, and is
 * derived from device data only when all of these are empty. Encrypted payloads carry the id with
 * the Android id, brand and model, and are accepted only when those match the running device.
 */
package app.nav;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import app.storage.FileStore;
import app.storage.KeyValueStore;
import app.storage.StorageLocations;
import app.support.AesGcmCipher;

import java.security.GeneralSecurityException;
import java.util.TimeZone;
import java.util.UUID;

public class ClientIdentity
    {
    private Context context;
    private StorageLocations storageManager;
    private FileStore secureStore;

    private String clientId;
    private String decimalSeparator;
    private String groupSeparator;
    private String cryptoKey;

    private int timeout = -1;
    private boolean ready = true;
    private boolean sendEnabled = true;

    /**
     * Order matters: context and storageManager are assigned before initCryptoKey and
     * initClientId, which use them through hasStoragePermission, getAndroidId and getSessionStore.
     * setTimeZone changes the JVM-wide default, not just this object's.
     */
    public ClientIdentity (Context context, StorageLocations storageManager,
                           FileStore secureStore)
	{
        this.storageManager = storageManager;
        this.secureStore = secureStore;
        decimalSeparator = ".";
        groupSeparator = ",";
        this.context = context;
        setTimeZone("Etc/GMT-3");
        initCryptoKey();
        initClientId();
    }

    /**
     * checkSelfPermission returns PERMISSION_GRANTED, which is 0, when granted; only read access
     * is checked.
     */
    private boolean hasStoragePermission()
	{
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
    }

    /**
     * Returns the text before the first pipe, the id field of a payload built by
     * buildClientIdPayload; the pipe is escaped because split takes a regex.
     */
    private String extractId(String decrypted)
	{
        String[] split = decrypted.split("\\|");
        return split[0];
    }

    /**
     * A non-empty id from loadClientId wins and is copied into the session store, overwriting what
     * is there. Otherwise the stored value is used, and only when that is empty is a new id
     * derived and saved, so later runs reuse it.
     */
    private void initClientId()
	{
        loadClientId();
        KeyValueStore keyValueStore = storageManager.getSessionStore();
        /**
         * Eger ondan gelmis ise daha o yazilir.
         * Biz de onu store'a tasiyalim yani.
         */
        if (clientId != null && !clientId.isEmpty())
		{
            keyValueStore.putString("SystemSettings_KEY_CLIENT_ID", clientId);
        }
        else
		{
            /**
             * ondan gelmemis ise varsa store'dan aliriz. yoksa biz olustururuz.
             */
            clientId = keyValueStore.getString("SystemSettings_KEY_CLIENT_ID", "");
            if (clientId.equals(""))
			{
                // Android id followed by unpadded Base64 of brand plus model: with a 16-character
                // Android id and 24 bytes of brand plus model this is 16 + 32 = 48 characters, cut
                // below to 36; with 12 bytes it is 16 + 16 = 32 and kept whole.
                clientId = getAndroidId() + new String(Base64.encode((getBrand() + getModel()).getBytes(), Base64.NO_WRAP | Base64.NO_PADDING));
                if (clientId.length() > 36)
				{
                    clientId = clientId.substring(0, 36);
                }

                keyValueStore.putString("SystemSettings_KEY_CLIENT_ID", clientId);
            }

        }
    }

    /**
     * Creates a random UUID key once and saves it under CryptoKeyId, so later instances reuse it;
     * if the session store is null the key stays null.
     */
    private void initCryptoKey()
	{
        KeyValueStore keyValueStore = storageManager.getSessionStore();
        if (keyValueStore != null)
		{
            cryptoKey = keyValueStore.getString("CryptoKeyId", "");
            if (cryptoKey.equals(""))
			{
                cryptoKey = generateUuid();
                keyValueStore.putString("CryptoKeyId", cryptoKey);
            }
        }
    }

    private String generateUuid()
	{
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * @return device's android id.
     * if unretrievable, random uuid.
     * */
    private String getAndroidId()
	{
        String ret = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (ret == null) ret = generateUuid();
        return ret;
    }

    private String getBrand()
	{
        // The fallback texts keep payload fields and the derived id non-null.
        String ret = android.os.Build.BRAND;
        if (ret == null) ret = "EMPTY_BRAND";
        return ret;
    }

    private String getModel()
	{
        String ret = android.os.Build.MODEL;
        if (ret == null) ret = "EMPTY_MODEL";
        return ret;
    }

    /**
     * Builds id|androidId|brand|model, the four-field layout isValidPayload checks; an id
     * containing a pipe splits into more than four fields and fails validation.
     */
    private String buildClientIdPayload(String clientId)
	{
        StringBuilder sb = new StringBuilder();
        sb.append(clientId).append("|");
        sb.append(getAndroidId()).append("|");
        sb.append(getBrand()).append("|");
        sb.append(getModel());
        return sb.toString();
    }

    /**
     * With permission the encrypted file is tried first and the session store only when it throws;
     * a null result, from a store that is not ready or an empty file, does not fall back. If the
     * last read also throws, clientId keeps its prior value, null on the constructor path, and
     * initClientId takes over.
     */
    private void loadClientId()
	{
        if (hasStoragePermission())
		{
            try
			{
                clientId = readClientIdFromStorage();
            }
            catch (GeneralSecurityException e)
			{
                try
				{
                    clientId = readLegacyClientId();
                }
                catch (GeneralSecurityException e2)
				{

                }
            }
        }
        else
		{
            try
			{
                clientId = readLegacyClientId();
            }
            catch (GeneralSecurityException e2)
			{

            }
        }
    }

    /**
     * Returns null when the store is not ready or the file is empty; throws
     * GeneralSecurityException when the decrypted payload does not match this device, which
     * loadClientId answers by trying the session store.
     */
    private String readClientIdFromStorage() throws GeneralSecurityException
	{
        if (secureStore.isReady())
		{
            byte[] bytes = secureStore.readBytes("belmenex", "");
            if (bytes.length == 0)
			{
                return null;
            }
            String decrypted = AesGcmCipher.decrypt(new String(bytes), "REPLACE_WITH_KEY");
            if (isValidPayload(decrypted))
			{
                return extractId(decrypted);
            }
            else
			{
                throw new GeneralSecurityException();
            }
        }
        return null;
    }

    /**
     * First migrates a plain id under ClientId: it is wrapped with device data, encrypted into
     * ClientId_2, and the plain entry is blanked so this runs once. Then ClientId_2 is decrypted
     * and checked, and a mismatch throws. Null when the store is null or neither key holds a
     * value.
     */
    private String readLegacyClientId() throws GeneralSecurityException
	{
        KeyValueStore kvStore = storageManager.getSessionStore();
        if (kvStore != null)
		{
            String unEncryptedClientId = kvStore.getString("ClientId", "");
            if (unEncryptedClientId != null && !unEncryptedClientId.isEmpty())
			{
                // encrypt clientId
                String encrypted = AesGcmCipher.encrypt(buildClientIdPayload(unEncryptedClientId), "REPLACE_WITH_KEY");
                kvStore.putString("ClientId_2", encrypted);
                kvStore.putString("ClientId", "");
            }

            String encryptedClientId = kvStore.getString("ClientId_2", "");
            if (encryptedClientId != null && !encryptedClientId.isEmpty())
			{
                // decrypt clientId
                String decrypted = AesGcmCipher.decrypt(encryptedClientId, "REPLACE_WITH_KEY");
                if (isValidPayload(decrypted))
				{
                    return extractId(decrypted);
                }
                else
				{
                    throw new GeneralSecurityException();
                }
            }
        }
        return null;
    }

    /**
     * True only for exactly four fields whose last three equal the current Android id, brand and
     * model, so a payload made on another device is rejected.
     */
    private boolean isValidPayload(String decrypted)
	{
        String[] split = decrypted.split("\\|");
        if (split.length == 4)
		{
            if (split[1].equals(getAndroidId()) && split[2].equals(getBrand()) && split[3].equals(getModel()))
			{
                return true;
            }
        }
        return false;
    }

    public int getServiceCode()
        {return BaseApplication.getResourceId();}

    public String getClientId()
	{
        return clientId;
    }

    public String getDecimalSeparator()
	{
        return decimalSeparator;
    }

    public String getGroupSeparator()
	{
        return groupSeparator;
    }

    public String getCryptoKey()
	{
        return cryptoKey;
    }

    public int getTimeout()
	{
        return timeout;
    }

    public boolean isReady()
	{
        return ready;
    }

    public boolean isSendEnabled()
	{
        return sendEnabled;
    }

    public void setDecimalSeparator(String decimalSeparator)
    {
        this.decimalSeparator = decimalSeparator;
    }

    public void setGroupSeparator(String groupSeparator)
    {
        this.groupSeparator = groupSeparator;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    public void setSendEnabled(boolean sendEnabled)
    {
        this.sendEnabled = sendEnabled;
    }

    /**
     * TimeZone.getTimeZone yields GMT for an unknown name; the result becomes the process-wide
     * default for every later default-zone date operation.
     */
    public void setTimeZone (String timeZoneName)
	{
        TimeZone timezone = TimeZone.getTimeZone(timeZoneName);
        TimeZone.setDefault(timezone);
    }
}
