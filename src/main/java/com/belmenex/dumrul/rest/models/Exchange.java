/*
 * Database-backed exchange record stored in the exchanges table, with exchangeCode marked unique.
 * Each getter returns the cached field and reads the column through Exchange_Proxy only while that
 * field is null, then caches the result. Each setter updates the field and has the proxy queue a
 * pending change, which applyChanges passes on.
 */
package com.belmenex.dumrul.rest.models;

import db.model.Column;
import db.model.ColumnType;
import db.model.Table;

import app.storage.model.BaseModel;

@Table(name = "exchanges")
public class Exchange extends BaseModel<Exchange_Proxy>
{
    @Column(isUnique = true, name = "exchangeCode")
    private String exchangeCode;

    @Column(name = "description")
    private String description;

    @Column(name = "exchangeId", dataType = ColumnType.INTEGER)
    private Integer exchangeId;

    public Exchange()
    {
        // Every instance gets its own proxy holding a back-reference to it, so each getter and
        // setter relies on this line having run.
        dataBaseProxy = new Exchange_Proxy(this);
    }


    @Override
    public void applyChanges() {
        dataBaseProxy.applyChanges();
    }


    public String getExchangeCode()
    {
        if (exchangeCode == null)
        {
            exchangeCode = dataBaseProxy.getExchangeCode();
        }
        return exchangeCode;
    }

    public String getDescription()
    {
        if (description == null)
        {
            description = dataBaseProxy.getDescription();
        }
        return description;
    }

    public int getExchangeId()
    {
        if (exchangeId == null)
        {
            exchangeId = dataBaseProxy.getExchangeId();
        }
        // Unboxes to int, so a null from both the field and the proxy throws NullPointerException.
        return exchangeId;
    }

    public void setExchangeCode(String exchangeCode)
    {
        this.exchangeCode = exchangeCode;
        dataBaseProxy.setExchangeCode(exchangeCode);
    }


    public void setDescription(String description)
    {
        this.description = description;
        dataBaseProxy.setDescription(description);
    }


    public void setExchangeId(int exchangeId)
    {
        this.exchangeId = exchangeId;
        dataBaseProxy.setExchangeId(exchangeId);
    }


}
