/*
 * Reports whether any installed activity can handle a speech recognition intent. A null activity
 * yields false and a non-empty query result yields true. Any exception is logged and treated as
 * unavailable.
 */
package com.evrozo.mobileiq.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;

import app.logging.LogLevel;
import app.logging.Logger;

import java.util.List;

public class SpeechRecognitionChecker {

    private Logger logger;


    public SpeechRecognitionChecker(Logger logger) {
        this.logger = logger;
    }

    public boolean isSpeechRecognitionAvailable(Activity activity) {

        try {

            if (activity != null) {

                final PackageManager packageManager = activity.getPackageManager();

                // With flags 0 the query does not require MATCH_DEFAULT_ONLY, so any activity
                // matching the action counts.
                final List<ResolveInfo> list = packageManager.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);

                if (list.size() == 0) {

                    return false;
                } else {

                    return true;
                }
            } else {

                return false;
            }
        } catch (Exception e) {

            logger.logWithThrowable(LogLevel.ERROR, "IntentManager", e.getMessage(), e);

            return false;
        }
    }
}
