/*
 * Database-backed market record in the markets table, keyed by a unique marketCode, with
 * description and descriptionEn columns. Getters fill a null field from Market_Proxy and cache it.
 * Setters update the field and forward the value to the proxy, and applyChanges delegates to the
 * proxy. The JSON key description_en maps onto descriptionEn.
 */
package com.belmenex.dumrul.rest.models;

import com.google.gson.annotations.SerializedName;

import app.storage.model.BaseModel;

import db.model.Column;
import db.model.Table;

@Table(name = "markets")
public class Market extends BaseModel<Market_Proxy> {

    public Market()
    {
       // The proxy must exist before any getter or setter runs, since each of them calls it.
       dataBaseProxy = new Market_Proxy(this);
    }

    @Override
    public void applyChanges() {
        dataBaseProxy.applyChanges();
    }

    @Column(name = "marketCode", isUnique = true)
    private String marketCode;

    @Column(name = "description")
    private String description;

    /**
     * The JSON key is description_en while the database column is named descriptionEn.
     */
    @Column(name = "descriptionEn")
    @SerializedName("description_en")
    private String descriptionEn;



    public String getMarketCode()
    {
        if (marketCode == null)
        {
            marketCode = dataBaseProxy.getMarketCode();
        }
        return marketCode;
    }

    public String getDescription()
    {
        if (description == null)
        {
            description = dataBaseProxy.getDescription();
        }
        return description;
    }

    public String getDescriptionEn() {
        // A null from the proxy leaves the field null, so the next call queries again.
        if (descriptionEn == null)
        {
            descriptionEn = dataBaseProxy.getDescriptionEn();
        }
        return descriptionEn;
    }

    public void setMarketCode(String marketCode)
    {
        this.marketCode = marketCode;
        dataBaseProxy.setMarketCode(marketCode);
    }


    public void setDescription(String description)
    {
        this.description = description;
        dataBaseProxy.setDescription(description);
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
        dataBaseProxy.setDescriptionEn(descriptionEn);
    }
}
