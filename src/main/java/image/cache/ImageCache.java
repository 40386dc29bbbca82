/*
 * Loads a Bitmap for an image URL, either from the app's file store or by downloading it through
 * TweetServiceImpl. The local handler, the observer and the remote fetch are hooks that the
 * RequestPipeline base calls. The local handler and the observer both name the file by the MD5 hex
 * of the URL, in the images folder with a .jpg suffix, so what the observer writes is what the
 * local handler later reads back.
 */
package image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.exception.BaseApiException;
import app.exception.ThrowableApiFailure;
import app.storage.FileStore;
import app.storage.StorageLocations;

import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.soltevik.ServiceHandler;
import net.soltevik.ServiceObserver;
import net.renladex.ErrorAwareCallback;

import twitter.api.TweetServiceImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.ResponseBody;

public class ImageCache extends RequestPipeline<TweetServiceImpl,String,Bitmap>{

    /**
     * Supplies the file store and the images folder name that both the read hook and the write
     * hook use.
     */
    private StorageLocations cacheConfig;

    public ImageCache(TweetServiceImpl repository,StorageLocations cacheConfig) {
        super(repository);
        this.cacheConfig = cacheConfig;
    }
    /**
     * Turns a URL, taken as bytes in the platform default charset, into a 32-character lowercase
     * hex MD5 digest for use as a file name. Returns an empty string if MD5 is unavailable.
     */
    private String hashKey(String url) {

        try {
            byte[] bytesOfMessage = url.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytesOfMessage);
            byte[] digest = messageDigest.digest();

            StringBuilder sb = new StringBuilder();
            for (byte aDigest : digest) {
                // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 gives
                // "ff" rather than "ffffffff". The loop below pads single digits, so 0x0a gives
                // "0a".
                String h = Integer.toHexString(0xFF & aDigest);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                sb.append(h);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";


    }
    @Override
    protected HandlerChain<String, Bitmap> getLocalHandlers() {
        // Returns null when the read yields no bytes and otherwise decodes them; decodeByteArray
        // can also return null for bytes that are not an image.
        return new HandlerChain<>(new ServiceHandler<String, Bitmap, FileStore>(cacheConfig.getFileStorage()) {
            @Override
            public Bitmap handle(String request){
                byte[] data=getService().read( cacheConfig.getImagesFolderName(),hashKey(request),".jpg");
                if(data.length > 0)
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                return null;
            }
        });
    }

    @Override
    protected HandlerChain<String, Bitmap> getObservers() {

        // Given a request and its bitmap, compresses the bitmap as PNG and writes it under the
        // same hashed name the local handler reads.
        return new HandlerChain<>(new ServiceObserver<String, Bitmap, FileStore>(cacheConfig.getFileStorage()) {
            @Override
            public void observe(String request,Bitmap result) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                result.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                getService().writeBytes(byteArray, cacheConfig.getImagesFolderName(),hashKey(request),".jpg");


            }
        });
    }

    @Override
    protected void fetchRemote(String request, ResultCallback<Bitmap> callback) {

        // Downloads the raw body, decodes it and reports the bitmap; request failures are reported
        // as a CallResult built from the exception's cause.
        getRepository().fetchRaw(request, new ErrorAwareCallback<ResponseBody>() {
            @Override
            public void onError(BaseApiException e) {
                callback.onResult(new CallResult<>(e.getCause()));
            }

            @Override
            public void onSuccess(ResponseBody result) {

                try {
                    byte[] data=result.bytes();

                    // Bytes that cannot be decoded give a null bitmap, which is passed on as the
                    // result value.
                    Bitmap bitmap= BitmapFactory.decodeByteArray(data, 0, data.length);


                    callback.onResult(new CallResult<>(bitmap));
                } catch (IOException e) {
                    // A failure reading the body goes through onError, so the caller sees the same
                    // path as a failed request.
                    onError(new ThrowableApiFailure(e));
                }

            }
        });
    }
}
