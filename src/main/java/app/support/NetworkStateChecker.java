/*
 * Reports whether the device has an active network and logs what kind of connection it is. On
 * Android M and later it reads the active network's capabilities and sorts the transport into a
 * kind. It stores that kind in currentType, so a line is logged only when the kind changes. On
 * older versions it checks NetworkInfo, logs on every call and leaves currentType alone.
 */
package app.support;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.logging.LogLevel;
import app.logging.Logger;

public class NetworkStateChecker {

    /**
     * Starts as NA, which matches none of the checked kinds, so the first check on M and later
     * always logs.
     */
    private NetworkType currentType = NetworkType.NA;
    private ConnectivityManager connectivityManager;
    private Logger logger;

    public NetworkStateChecker(ConnectivityManager connectivityManager, Logger logger){
        this.connectivityManager = connectivityManager;
        this.logger = logger;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean isNetworkAvailable(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            NetworkCapabilities capabilities = null;
            Network activeNetwork = connectivityManager.getActiveNetwork();
            capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // Missing capabilities are treated as no connection and recorded as NONE.
            if (capabilities == null) {
                if (this.currentType != NetworkType.NONE)
                logger.logMessage(LogLevel.INFO, "BAGLANTI", "YOK");
                currentType = NetworkType.NONE;
                return false;
            }
            // The order of checks sets priority: a network reporting Wi-Fi along with another
            // transport is recorded as WIFI. VPN is chosen only when neither Wi-Fi nor cellular is
            // present.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                if (this.currentType != NetworkType.WIFI)
                    logger.logMessage(LogLevel.INFO, "BAGLANTI", "KABLOSUZ AG");
                currentType = NetworkType.WIFI;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                if (this.currentType != NetworkType.CELLULAR)
                    logger.logMessage(LogLevel.INFO, "BAGLANTI", "TELEFON HATTI");
                currentType = NetworkType.CELLULAR;
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                if (this.currentType != NetworkType.VPN)
                    logger.logMessage(LogLevel.INFO, "BAGLANTI", "VPN");
                currentType = NetworkType.VPN;
            } else {
                if (this.currentType != NetworkType.OTHER)
                    logger.logMessage(LogLevel.INFO, "BAGLANTI", "DIGER");
                currentType = NetworkType.OTHER;
            }
            return true;
        }else{
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()){
                logger.logMessage(LogLevel.INFO,"NETWORK_CONNECTION","Network Bağlantısı Var.");
                return true;
            }
            logger.logMessage(LogLevel.INFO, "BAGLANTI", "YOK");
            return false;
        }
    }
}
