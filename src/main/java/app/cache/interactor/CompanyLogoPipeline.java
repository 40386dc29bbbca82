/*
 * Fetches a company's logo as a Bitmap. It keeps a per-theme copy on disk and a per-company record
 * of the icon list version the copy was saved under. The local handler returns the disk copy only
 * when the app config's K001 icon list version is not newer than the version recorded for the
 * company code; otherwise it returns null. fetchRemote builds the icon path from the K002 icon
 * path, the theme value and the image file name, downloads it, and handleImageResponse decodes the
 * bytes. The observer writes a returned bitmap back to disk and records the current icon list
 * version for that company code.
 */
package app.cache.interactor;

import android.graphics.Bitmap;

import com.evrozo.mobile.mtxbussinessinteractions.data.GetCompanyLogoRequest;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CompanyLogoVersionProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;

import app.auth.session.ConfigManager;
import app.data.remote.FileDataSource;
import app.storage.FileStore;
import app.storage.StorageLocations;
import app.logging.LogLevel;
import app.logging.Logger;
import net.soltevik.AsyncResult;
import net.soltevik.CallResult;
import net.soltevik.HandlerChain;
import net.soltevik.RequestPipeline;
import net.soltevik.ResultCallback;
import net.soltevik.ServiceHandler;
import net.soltevik.ServiceObserver;
import app.mobile.client.core.support.ImageUtils;

import java.util.Map;

/**
 * Retrieves company logo by Company code
 * Data pipeline : local -> remote
 */
public class CompanyLogoPipeline extends RequestPipeline<FileDataSource, GetCompanyLogoRequest, Bitmap> {
    // region :: Constructors
    public CompanyLogoPipeline(
            FileDataSource repository,
            ConfigManager appSession,
            StorageLocations imageStore,
            ThemeProperty themeProperty,
            CompanyLogoVersionProperty logoVersionProperty,
            Logger logger
    ) {
        super(repository);
        this.appSession = appSession;
        this.imageStore = imageStore;
        this.themeProperty = themeProperty;
        this.logoVersionProperty = logoVersionProperty;
        this.logger = logger;
    }
    // endregion

    // region :: Members
    private ThemeProperty themeProperty;
    private ConfigManager appSession;
    private StorageLocations imageStore;
    private CompanyLogoVersionProperty logoVersionProperty;
    private Logger logger;
    // endregion

    // region :: Methods
    private void handleImageResponse(ResultCallback<Bitmap> callback, AsyncResult<byte[]> result) {
        if (result.isSuccess()) {
            byte[] bytes = result.getValue();
            if (bytes.length > 0)
                callback.onResult(new CallResult(decodeBitmap(bytes)));
            else
                callback.onResult(new CallResult(new Exception("Image not found")));
        } else {
            callback.onResult(new CallResult(result.getError()));
        }
    }

    /**
     * Converts Bitmap to byte[]
     * @see ImageUtils#toBytes(Bitmap)
     */
    private byte[] encodeBitmap(Bitmap bmp) {
        return ImageUtils.toBytes(bmp);
    }

    /**
     * Converts byte[] to Bitmap
     * @see ImageUtils#toBitmap(byte[])
     */
    private Bitmap decodeBitmap(byte[] bytes) {
        return ImageUtils.toBitmap(bytes);
    }

    @Override
    protected HandlerChain<GetCompanyLogoRequest, Bitmap> getLocalHandlers() {
        // Reads from the image store's file storage; a null return means no usable cached logo.
        return new HandlerChain<>(new ServiceHandler<GetCompanyLogoRequest, Bitmap, FileStore>(imageStore.getFileStorage()) {
            @Override
            public Bitmap handle(GetCompanyLogoRequest query) {
                // The lookup is keyed by company code, and a code with no entry gives a null
                // version, which skips the disk read. For example, a recorded version 5 with a
                // config icon list version of 5 reads the file, while a config version of 6
                // returns null.
                Map<String, Integer> versions = logoVersionProperty.getValue();
                Integer version = versions.get(query.getCode());
                AppConfig appConfig = appSession.getAppConfig();

                // Cached logo is used only if it is not older than the configured icon list version
                if (appConfig!=null && version!=null && appConfig.getK001().getIconListVersion() <= version) {
                    // The file name is the image file name with the theme value appended and an
                    // empty extension. The observer writes under the same name, so logos for
                    // different themes are stored as separate files.
                    byte[] logoBytes = getService().read(
                            imageStore.getImagesFolderName(),
                            query.getImageFileName() + themeProperty.getValue().getValue(),
                            ""
                    );
                    if (logoBytes != null && logoBytes.length > 0) {
                        return decodeBitmap(logoBytes);
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        });
    }

    @Override
    protected HandlerChain<GetCompanyLogoRequest, Bitmap> getObservers() {
        // The version map is changed on the object returned by getValue and then set back, so the
        // property receives the updated map.
        return new HandlerChain<>(new ServiceObserver<GetCompanyLogoRequest, Bitmap, FileStore>(imageStore.getFileStorage()) {
            @Override
            public void observe(GetCompanyLogoRequest query, Bitmap value) {
                byte[] logoBytes = encodeBitmap(value);
                getService().writeBytes(
                        logoBytes,
                        imageStore.getImagesFolderName(),
                        query.getImageFileName() + themeProperty.getValue().getValue(),
                        ""
                );

                Map<String, Integer> versions = logoVersionProperty.getValue();
                // The recorded value is the current config's icon list version, which the local
                // handler later compares against.
                versions.put(query.getCode(), appSession.getAppConfig().getK001().getIconListVersion());
                logoVersionProperty.setValue(versions);
            }
        });
    }

    @Override
    protected void fetchRemote(GetCompanyLogoRequest query, ResultCallback<Bitmap> callback) {
        // Without an app config or a K002 section, no download starts and the callback gets an
        // error.
        AppConfig appConfig = appSession.getAppConfig();
        if (appConfig != null && appConfig.getK002() != null) {
            // The layout is icon path, then theme value, then a slash, then file name. For
            // example, icon path "icons/", theme value 2 and file "abc.png" give
            // "icons/2/abc.png". The icon path is joined without a separator, so any trailing
            // slash must come from the config.
            String companyIconFullPath = String.format(
                    "%s%s/%s",
                    appSession.getAppConfig().getK002().getIconPath(),
                    String.valueOf(themeProperty.getValue().getValue()),
                    query.getImageFileName()
            );

            logger.logMessage(LogLevel.DEBUG, "GetCompanyLogoPipeline", "CompanyIconPath: " + companyIconFullPath);

            getRepository().downloadFileByName(companyIconFullPath, (r) -> handleImageResponse(callback, r));
        } else {
            callback.onResult(new CallResult(new Exception("Icon path not available")));
        }
    }
    // endregion
}
