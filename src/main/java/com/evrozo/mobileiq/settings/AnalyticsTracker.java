/*
 * Sends app events and a user property to Firebase Analytics through one FirebaseAnalytics
 * instance taken at construction. Ad shown and clicked events carry the ad id, and screen views
 * carry a name and a simple class name. Order-related events use the names stored in
 * AnalyticsEvent, with optional symbol and side parameters.
 */
package com.evrozo.mobileiq.settings;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.trading.codes.Side;

public class AnalyticsTracker {
    private FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void logAdShown(int id) {
        Bundle parameters = new Bundle();
        parameters.putInt("ReklamId", id);
        analytics.logEvent("ReklamGösterildi", parameters);
    }

    public void logAdClicked(int id) {
        Bundle parameters = new Bundle();
        parameters.putInt("ReklamId", id);
        analytics.logEvent("ReklamTıklandı", parameters);
    }


    public void logScreenView(String name, Class<?> clazz) {
        Bundle params = new Bundle();
        // The values of FirebaseAnalytics.Param.SCREEN_NAME/SCREEN_CLASS and Event.SCREEN_VIEW,
        // which the analytics library in use (17.4.0) does not declare.
        params.putString("screen_name", name);
        // Only the simple class name is sent, so same-named classes in different packages report
        // alike; clazz must not be null.
        params.putString("screen_class", clazz.getSimpleName());
        analytics.logEvent("screen_view", params);
    }

    public void logOrder(AnalyticsEvent event, String sym, Side side) {
        Bundle bundle = new Bundle();

        // sym must be non-null; an empty symbol is left out, as is a null side.
        if (!sym.isEmpty())
            bundle.putString("Sembol", sym);

        if(side != null) {
            bundle.putString("Yön", side.getDisplayName());
        }
        // With neither parameter present, null is passed instead of an empty Bundle, e.g.
        // logOrder(X, "", null) logs the bare event name.
        if(bundle.size() > 0) {
            analytics.logEvent(event.getValue(), bundle);
        } else {
            analytics.logEvent(event.getValue(), null);
        }
    }

    public void logCustomerFlag(boolean flag) {
        // Stored as a user property, so it stays attached to later events instead of being logged
        // once.
        analytics.setUserProperty("Müşteri", flag ? "Hayır" : "Evet");
    }

    public enum AnalyticsEvent {
        PORTFOLIOUSERLOGIN("PortföyMüşteriGiriş"),
        PORTFOLIOUSERSMS("PortföyMüşteriGirişSMS"),
        PORTFOLIOUSERLOGOUT("PortföyMüşteriÇıkış"),
        STOCKORDEREDITSENDSUCCESS("HisseEmirDüzeltmeGönderildi"),
        VIOPORDEREDITSENDSUCCESS("ViopEmirDüzeltmeGönderildi"),
        STOCKORDERSENDSUCCESS("HisseEmirGönderildi"),
        VIOPORDERSENDSUCCESS("ViopEmirGönderildi"),
        STOCKPARKORDERSENDSUCCESS("HisseEmirParkGönderildi"),
        VIOPPARKORDERSENDSUCCESS("ViopEmirParkGönderildi"),
        STOCKQUICKBUYSELLSENDSUCCESS("HisseHızlıEmirGönderildi"),
        VIOPQUICKBUYSELLSENDSUCCESS("ViopHızlıEmirGönderildi"),
        CUSTOMERAPPLYCLICK("MüşteriOlTalebi"),
        CUSTOMERAPPLYSUCCESS("MüşteriOlTalebiGönderildi"),
        COLLATERAL_DEPOSIT_SUCCESS("TeminatYatırıldı"),
        COLLATERAL_WITHDRAW_SUCCESS("TeminatÇekildi"),
        MONEY_TRANSFER_SUCCESS("HavaleGönderildi");

        private String value;

        /**
         * Each constant wraps the exact event name that logOrder sends to Firebase.
         */
        AnalyticsEvent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum OrderType {
        ORDER("ORDER"),
        ORDEREDIT("ORDEREDIT"),
        PARKORDER("PARKORDER"),
        QUICKBUYSELL("QUICKBUYSELL");

        private String value;

        OrderType(String value) {
            this.value = value;
        }
    }
}
