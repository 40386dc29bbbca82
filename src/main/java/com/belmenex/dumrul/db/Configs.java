/*
 * Row of the configs table holding a unique key and its value. Getters load a field from the proxy
 * only while it is null, so a column stored as null is re-read on each call. Setters update the
 * field and queue a database change that applyChanges sends.
 */
package com.belmenex.dumrul.db;

import app.storage.model.BaseModel;

import db.model.Column;
import db.model.Table;

@Table(name = "configs")
public class Configs extends BaseModel<Configs_Proxy> {


    public Configs() {
        dataBaseProxy = new Configs_Proxy(this);
    }

    @Column(isUnique = true, name = "key")
    private String key;

    @Column(name = "value")
    private String value;

    @Override
    public void applyChanges() {
        dataBaseProxy.applyChanges();
    }

    public String getKey() {
        if(key == null){
            key = dataBaseProxy.getKey();
        }
        return key;
    }

    public String getValue() {
        if(value == null){
            value = dataBaseProxy.getValue();
        }
        return value;
    }

    public void setKey(String value) {
        this.key = value;
        dataBaseProxy.setKey(value);
    }

    public void setValue(String value) {
        this.value = value;
        dataBaseProxy.setValue(value);
    }

}
