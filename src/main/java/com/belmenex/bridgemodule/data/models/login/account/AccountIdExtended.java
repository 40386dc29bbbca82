/*
 * Holds one account record decoded from JSON by Gson. Each instance field is bound to its JSON key
 * by @SerializedName, and nested JSON objects such as "Balance" or "OverdraftInfo" are built into
 * the typed classes of this package, which in turn carry a nested Currency. The class has no
 * logic: a caller gives it to Gson and reads the result through the getters, or fills it with
 * setters and serializes it back. Nothing is checked or converted on the way in, so each getter
 * returns exactly what Gson or the last setter stored. Being Serializable, an instance can also be
 * written with Java object streams.
 */
package com.belmenex.bridgemodule.data.models.login.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A key missing from the JSON leaves its field at the Java default: null for objects and strings,
 * 0 for accountOpeningId and false for the five boolean flags. After parsing, an absent flag
 * therefore reads the same as one sent as false.
 */
public class AccountIdExtended implements Serializable {

    /**
     * Built recursively from the nested "Account" JSON object. A null or absent key leaves it
     * null, so reading account data through getAccount() needs a null check first.
     */
    @Expose
    @SerializedName("Account")
    private Account account;

    /**
     * Opening and closing dates are kept as the raw JSON strings with no parsing, so any format
     * sent is stored verbatim and comparing or sorting them requires parsing by the caller.
     */
    @Expose
    @SerializedName("AccountClosingDate")
    private String accountClosingDate;

    @Expose
    @SerializedName("AccountOpeningChannel")
    private String accountOpeningChannel;

    @Expose
    @SerializedName("AccountOpeningDate")
    private String accountOpeningDate;

    /**
     * Decoded as a Java int. A JSON number with a fraction, or one outside the int range, makes
     * Gson throw, which fails the parse of the whole record rather than just this field.
     */
    @Expose
    @SerializedName("AccountOpeningId")
    private int accountOpeningId;

    /**
     * AccretionBalance, AvailableBalance, AvailableBalanceWithoutOverdraft, Balance and
     * BlockedBalance are separate classes with the same three keys (Currency, MaskedValue, Value).
     * A change to that JSON shape has to be made in each of them.
     */
    @Expose
    @SerializedName("AccretionBalance")
    private AccretionBalance accretionBalance;

    @Expose
    @SerializedName("Alias")
    private String alias;

    @Expose
    @SerializedName("AuthType")
    private String authType;

    @Expose
    @SerializedName("AvailableBalance")
    private AvailableBalance availableBalance;

    @Expose
    @SerializedName("AvailableBalanceWithoutOverdraft")
    private AvailableBalanceWithoutOverdraft availableBalanceWithoutOverdraft;

    @Expose
    @SerializedName("Balance")
    private Balance balance;

    @Expose
    @SerializedName("BlockedBalance")
    private BlockedBalance blockedBalance;

    @Expose
    @SerializedName("ExtensionType")
    private String extensionType;

    /**
     * Declared as the IBAN class, while the "IBAN" key inside Account is held as a plain Object,
     * so the same key name decodes into different Java types at the two levels.
     */
    @Expose
    @SerializedName("IBAN")
    private IBAN iBAN;

    @Expose
    @SerializedName("IsDailyPackage")
    private boolean isDailyPackage;

    @Expose
    @SerializedName("IsLiquidAccount")
    private boolean isLiquidAccount;

    @Expose
    @SerializedName("IsMoneyAccumulatingAccount")
    private boolean isMoneyAccumulatingAccount;

    @Expose
    @SerializedName("IsMoneyAccumulatingOrangeAccount")
    private boolean isMoneyAccumulatingOrangeAccount;

    @Expose
    @SerializedName("IsOrangeChildAccount")
    private boolean isOrangeChildAccount;

    @Expose
    @SerializedName("LastActivities")
    private String lastActivities;

    /**
     * Typed as Object, so Gson picks the value's type from the JSON: a string stays a String, any
     * number becomes a Double (2 arrives as 2.0), an object becomes a map and an array becomes a
     * list. Callers must check with instanceof before casting.
     */
    @Expose
    @SerializedName("MarketType")
    private Object marketType;

    /**
     * Nested overdraft data decoded into OverdraftInfo, whose limit fields reuse the same
     * Currency/MaskedValue/Value shape as the balances above.
     */
    @Expose
    @SerializedName("OverdraftInfo")
    private OverdraftInfo overdraftInfo;

    @Expose
    @SerializedName("ProductType")
    private String productType;

    @Expose
    @SerializedName("Status")
    private String status;

    /**
     * Also an untyped Object, so a nested JSON object here becomes a generic map keyed by its JSON
     * names rather than a class of this package. Lookups must use those exact key strings.
     */
    @Expose
    @SerializedName("TimeDepositDetail")
    private Object timeDepositDetail;

    /**
     * Version stamp checked by Java serialization. Changing it makes streams written with the old
     * value fail to read with InvalidClassException, while keeping it lets added or removed fields
     * be tolerated.
     */
    private static final long serialVersionUID = -634723484313517367L;

    /**
     * @return The account
     */
    public Account getAccount() {
        // Returns the stored reference without copying, so changes made through the returned
        // Account also change this record.
        return account;
    }

    /**
     * @param account The Account
     */
    public void setAccount(Account account) {
        // Stores the given reference as is, with no null check; passing null clears the nested
        // account.
        this.account = account;
    }

    /**
     * @return The accountClosingDate
     */
    public String getAccountClosingDate() {
        return accountClosingDate;
    }

    /**
     * @param accountClosingDate The AccountClosingDate
     */
    public void setAccountClosingDate(String accountClosingDate) {
        this.accountClosingDate = accountClosingDate;
    }

    /**
     * @return The accountOpeningChannel
     */
    public String getAccountOpeningChannel() {
        return accountOpeningChannel;
    }

    /**
     * @param accountOpeningChannel The AccountOpeningChannel
     */
    public void setAccountOpeningChannel(String accountOpeningChannel) {
        this.accountOpeningChannel = accountOpeningChannel;
    }

    /**
     * @return The accountOpeningDate
     */
    public String getAccountOpeningDate() {
        return accountOpeningDate;
    }

    /**
     * @param accountOpeningDate The AccountOpeningDate
     */
    public void setAccountOpeningDate(String accountOpeningDate) {
        this.accountOpeningDate = accountOpeningDate;
    }

    /**
     * @return The accountOpeningId
     */
    public int getAccountOpeningId() {
        return accountOpeningId;
    }

    /**
     * @param accountOpeningId The AccountOpeningId
     */
    public void setAccountOpeningId(int accountOpeningId) {
        this.accountOpeningId = accountOpeningId;
    }

    /**
     * @return The accretionBalance
     */
    public AccretionBalance getAccretionBalance() {
        return accretionBalance;
    }

    /**
     * @param accretionBalance The AccretionBalance
     */
    public void setAccretionBalance(AccretionBalance accretionBalance) {
        this.accretionBalance = accretionBalance;
    }

    /**
     * @return The alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * @param alias The Alias
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * @return The authType
     */
    public String getAuthType() {
        return authType;
    }

    /**
     * @param authType The AuthType
     */
    public void setAuthType(String authType) {
        this.authType = authType;
    }

    /**
     * @return The availableBalance
     */
    public AvailableBalance getAvailableBalance() {
        return availableBalance;
    }

    /**
     * @param availableBalance The AvailableBalance
     */
    public void setAvailableBalance(AvailableBalance availableBalance) {
        this.availableBalance = availableBalance;
    }

    /**
     * @return The availableBalanceWithoutOverdraft
     */
    public AvailableBalanceWithoutOverdraft getAvailableBalanceWithoutOverdraft() {
        return availableBalanceWithoutOverdraft;
    }

    /**
     * @param availableBalanceWithoutOverdraft The AvailableBalanceWithoutOverdraft
     */
    public void setAvailableBalanceWithoutOverdraft(AvailableBalanceWithoutOverdraft availableBalanceWithoutOverdraft) {
        this.availableBalanceWithoutOverdraft = availableBalanceWithoutOverdraft;
    }

    /**
     * @return The balance
     */
    public Balance getBalance() {
        return balance;
    }

    /**
     * @param balance The Balance
     */
    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    /**
     * @return The blockedBalance
     */
    public BlockedBalance getBlockedBalance() {
        return blockedBalance;
    }

    /**
     * @param blockedBalance The BlockedBalance
     */
    public void setBlockedBalance(BlockedBalance blockedBalance) {
        this.blockedBalance = blockedBalance;
    }

    /**
     * @return The extensionType
     */
    public String getExtensionType() {
        return extensionType;
    }

    /**
     * @param extensionType The ExtensionType
     */
    public void setExtensionType(String extensionType) {
        this.extensionType = extensionType;
    }

    /**
     * @return The iBAN
     */
    public IBAN getIBAN() {
        return iBAN;
    }

    /**
     * @param iBAN The IBAN
     */
    public void setIBAN(IBAN iBAN) {
        this.iBAN = iBAN;
    }

    /**
     * @return The isDailyPackage
     */
    public boolean isIsDailyPackage() {
        // Named isIs... because the field itself is called isDailyPackage. Gson reads and writes
        // fields directly rather than through accessors, so renaming these methods would not
        // change the JSON but would break callers using the old names.
        return isDailyPackage;
    }

    /**
     * @param isDailyPackage The IsDailyPackage
     */
    public void setIsDailyPackage(boolean isDailyPackage) {
        this.isDailyPackage = isDailyPackage;
    }

    /**
     * @return The isLiquidAccount
     */
    public boolean isIsLiquidAccount() {
        return isLiquidAccount;
    }

    /**
     * @param isLiquidAccount The IsLiquidAccount
     */
    public void setIsLiquidAccount(boolean isLiquidAccount) {
        this.isLiquidAccount = isLiquidAccount;
    }

    /**
     * @return The isMoneyAccumulatingAccount
     */
    public boolean isIsMoneyAccumulatingAccount() {
        return isMoneyAccumulatingAccount;
    }

    /**
     * @param isMoneyAccumulatingAccount The IsMoneyAccumulatingAccount
     */
    public void setIsMoneyAccumulatingAccount(boolean isMoneyAccumulatingAccount) {
        this.isMoneyAccumulatingAccount = isMoneyAccumulatingAccount;
    }

    /**
     * @return The isMoneyAccumulatingOrangeAccount
     */
    public boolean isIsMoneyAccumulatingOrangeAccount() {
        return isMoneyAccumulatingOrangeAccount;
    }

    /**
     * @param isMoneyAccumulatingOrangeAccount The IsMoneyAccumulatingOrangeAccount
     */
    public void setIsMoneyAccumulatingOrangeAccount(boolean isMoneyAccumulatingOrangeAccount) {
        this.isMoneyAccumulatingOrangeAccount = isMoneyAccumulatingOrangeAccount;
    }

    /**
     * @return The isOrangeChildAccount
     */
    public boolean isIsOrangeChildAccount() {
        return isOrangeChildAccount;
    }

    /**
     * @param isOrangeChildAccount The IsOrangeChildAccount
     */
    public void setIsOrangeChildAccount(boolean isOrangeChildAccount) {
        this.isOrangeChildAccount = isOrangeChildAccount;
    }

    /**
     * @return The lastActivities
     */
    public String getLastActivities() {
        return lastActivities;
    }

    /**
     * @param lastActivities The LastActivities
     */
    public void setLastActivities(String lastActivities) {
        this.lastActivities = lastActivities;
    }

    /**
     * @return The marketType
     */
    public Object getMarketType() {
        return marketType;
    }

    /**
     * @param marketType The MarketType
     */
    public void setMarketType(Object marketType) {
        this.marketType = marketType;
    }

    /**
     * @return The overdraftInfo
     */
    public OverdraftInfo getOverdraftInfo() {
        // Null when the JSON had no "OverdraftInfo" object, so check before calling its getters
        // such as isHasOverdraftAccount().
        return overdraftInfo;
    }

    /**
     * @param overdraftInfo The OverdraftInfo
     */
    public void setOverdraftInfo(OverdraftInfo overdraftInfo) {
        this.overdraftInfo = overdraftInfo;
    }

    /**
     * @return The productType
     */
    public String getProductType() {
        return productType;
    }

    /**
     * @param productType The ProductType
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The Status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The timeDepositDetail
     */
    public Object getTimeDepositDetail() {
        return timeDepositDetail;
    }

    /**
     * @param timeDepositDetail The TimeDepositDetail
     */
    public void setTimeDepositDetail(Object timeDepositDetail) {
        this.timeDepositDetail = timeDepositDetail;
    }

}
