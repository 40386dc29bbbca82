/*
 * Groups overdraft data decoded by Gson from the "OverdraftInfo" JSON object held by
 * AccountIdExtended. It carries a flag, three amounts typed as AvailableLimit, Limit and UsedLimit
 * (each with Currency, MaskedValue and Value), and an untyped blocked limit. The accessors only
 * store and return fields, so no relation between the amounts is computed or enforced here.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OverdraftInfo implements Serializable {

    @Expose
    @SerializedName("AvailableLimit")
    private AvailableLimit availableLimit;

    /**
     * Unlike the three typed limits, held as Object, so a JSON object here becomes a generic map
     * rather than a limit class, and a number becomes a Double.
     */
    @Expose
    @SerializedName("BlockedLimit")
    private Object blockedLimit;

    /**
     * Defaults to false when the key is missing, the same as an explicit false.
     */
    @Expose
    @SerializedName("HasOverdraftAccount")
    private boolean hasOverdraftAccount;

    @Expose
    @SerializedName("Limit")
    private Limit limit;

    @Expose
    @SerializedName("UsedLimit")
    private UsedLimit usedLimit;

    private static final long serialVersionUID = -4090274282955549188L;

    /**
     * @return The availableLimit
     */
    public AvailableLimit getAvailableLimit() {
        return availableLimit;
    }

    /**
     * @param availableLimit The AvailableLimit
     */
    public void setAvailableLimit(AvailableLimit availableLimit) {
        this.availableLimit = availableLimit;
    }

    /**
     * @return The blockedLimit
     */
    public Object getBlockedLimit() {
        return blockedLimit;
    }

    /**
     * @param blockedLimit The BlockedLimit
     */
    public void setBlockedLimit(Object blockedLimit) {
        this.blockedLimit = blockedLimit;
    }

    /**
     * @return The hasOverdraftAccount
     */
    public boolean isHasOverdraftAccount() {
        return hasOverdraftAccount;
    }

    /**
     * @param hasOverdraftAccount The HasOverdraftAccount
     */
    public void setHasOverdraftAccount(boolean hasOverdraftAccount) {
        this.hasOverdraftAccount = hasOverdraftAccount;
    }

    /**
     * @return The limit
     */
    public Limit getLimit() {
        return limit;
    }

    /**
     * @param limit The Limit
     */
    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    /**
     * @return The usedLimit
     */
    public UsedLimit getUsedLimit() {
        return usedLimit;
    }

    /**
     * @param usedLimit The UsedLimit
     */
    public void setUsedLimit(UsedLimit usedLimit) {
        this.usedLimit = usedLimit;
    }

}
