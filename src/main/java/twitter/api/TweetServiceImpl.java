/*
 * Fetches tweets in two chained requests. It first posts mode "date" to the URL to get the server
 * time, then turns that time into a SHA-256 key and posts a "get" request with the symbol and key.
 * The parsed Timeline goes to the caller's callback, and errors from either step reach that same
 * callback. It also offers a plain GET of raw bytes, which ImageCache uses.
 */
package twitter.api;

import app.exception.BaseApiException;
import app.exception.ThrowableApiFailure;
import net.renladex.CallAdapterCallback;
import net.renladex.ErrorAwareCallback;
import twitter.model.Timeline;

import java.io.IOException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class TweetServiceImpl implements TweetService {
    /**
     * Retrofit-generated implementation of TweetApi, created once in the constructor.
     */
    private TweetApi api;

    public TweetServiceImpl(Retrofit retrofit) {
        this.api = retrofit.create(TweetApi.class);
    }

    /**
     * Returns the lowercase hex SHA-256 of the UTF-8 bytes of base. The result is always 64
     * characters because single-digit bytes get a leading zero, so 0x07 gives "07". Any failure
     * becomes an unchecked RuntimeException.
     */
    private String sha256(String base) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuilder hexString = new StringBuilder();

            for (byte aHash : hash) {
                String hex = Integer.toHexString(0xff & aHash);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void fetchTweets(final String url, final String symbol, final ErrorAwareCallback<Timeline> callback) {
        fetchServerDate(url, new ErrorAwareCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {

                // The reply must parse with yyyy.MM.dd HH:mm:ss. The key format drops the seconds
                // and reorders the fields to day, month, year, hour, minute, so the key text
                // changes once per minute.
                SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", new Locale("tr","TR"));
                SimpleDateFormat keyDateFormat = new SimpleDateFormat("ddMMyyyyHHmm", new Locale("tr", "TR"));

                try {
                    // the request key is derived from the server time and a shared salt
                    String minuteText = keyDateFormat.format(serverDateFormat.parse(new String(result.bytes())));
                    String key = sha256(minuteText + "|KEY_SALT_PLACEHOLDER");
                    // Field "method" is fixed at "2". The Timeline reply goes straight to the
                    // caller's callback through CallAdapterCallback, so this class never sees it.
                    api.postTweets(url, "get", "2", symbol, key).enqueue(new CallAdapterCallback<>(callback));
                } catch (ParseException | IOException e) {
                    // Read and parse failures are wrapped and sent to the caller through onError
                    // below.
                    onError(new ThrowableApiFailure(e));
                }


            }

            @Override
            public void onError(BaseApiException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Plain GET of any URL that returns the unparsed body; ImageCache downloads images through it.
     */
    public void fetchRaw(String url, final ErrorAwareCallback<ResponseBody> callback) {
        api.getRaw(url).enqueue(new CallAdapterCallback<>(callback));
    }

    /**
     * Posts only mode "date"; fetchTweets needs the reply body to be the server time as text.
     */
    public void fetchServerDate(String url, ErrorAwareCallback<ResponseBody> callback) {
        api.postMode(url, "date").enqueue(new CallAdapterCallback<>(callback));
    }
}
