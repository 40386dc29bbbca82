/*
 * Database-backed record in the market_viop table with a unique marketCode, a description and an
 * integer marketId. Getters load a null field from MarketViop_Proxy and cache it. Setters update
 * the field and forward the value to the proxy, and applyChanges delegates to it.
 */
package com.belmenex.dumrul.rest.models;

import app.storage.model.BaseModel;

import db.model.Column;
import db.model.ColumnType;
import db.model.Table;

@Table(name = "market_viop")
public class MarketViop extends BaseModel<MarketViop_Proxy> {

    public MarketViop()
    {
        dataBaseProxy = new MarketViop_Proxy(this);
    }

    @Override
    public void applyChanges() {
        dataBaseProxy.applyChanges();
    }

    @Column(name = "marketCode", isUnique = true)
    private String marketCode;

    @Column(name = "description")
    private String description;

    @Column(name = "marketId", dataType = ColumnType.INTEGER)
    private Integer marketId;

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

    /**
     * Returns Integer, so a missing id comes back as null instead of throwing on unboxing.
     */
    public Integer getMarketId()
    {
        if (marketId == null)
        {
            // A null result leaves the field null, so the proxy is queried again on the next call.
            marketId = dataBaseProxy.getMarketId();
        }
        return marketId;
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


    /**
     * Takes an int, so this setter cannot clear marketId to null.
     */
    public void setMarketId(int marketId)
    {
        this.marketId = marketId;
        dataBaseProxy.setMarketId(marketId);
    }
}
