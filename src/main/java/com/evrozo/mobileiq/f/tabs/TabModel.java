/*
 * Describes one detail tab: the class to instantiate, its title, its argument Bundle and an
 * optional DetailTab host. Each instance gets a fresh random UUID as its tab id, so two models
 * built from identical arguments still differ by id.
 */
package com.evrozo.mobileiq.f.tabs;

import android.os.Bundle;

import com.evrozo.mobileiq.view.symboldetail.tabs.DetailTab;

import java.util.UUID;

public class TabModel {

    private Class tabClass;
    private String title;
    private Bundle bundle;
    private DetailTab host;
    private String tabUuid;

    public TabModel(Class tabClass, String title, Bundle bundle) {
        this.tabClass = tabClass;
        this.title = title;
        this.bundle = bundle;
        this.host = null;
        this.tabUuid = UUID.randomUUID().toString();
    }

    public TabModel(Class tabClass, String title, Bundle bundle, DetailTab host) {
        this.tabClass = tabClass;
        this.title = title;
        this.bundle = bundle;
        this.host = host;
        this.tabUuid = UUID.randomUUID().toString();
        // Pushes the generated id into the host so host and model share one identifier; this
        // constructor requires a non-null host.
        this.host.setTabID(tabUuid);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public DetailTab getHost() {
        return host;
    }

    public Class getTabClass() {
        return tabClass;
    }

    public String getTabUuid() {
        return tabUuid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Leaves out host and tabUuid.
     */
    @Override
    public String toString() {
        return "TabModel{" +
                "tabClass=" + tabClass +
                ", title='" + title + '\'' +
                ", bundle=" + bundle +
                '}';
    }
}
