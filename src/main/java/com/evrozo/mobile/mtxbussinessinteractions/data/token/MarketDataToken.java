/*
 * Plain data holder for a token's fields, each mapped by Gson's SerializedName to the JSON key of
 * the same name, with only getters and setters and no logic.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.token;

import com.google.gson.annotations.SerializedName;

public class MarketDataToken {
  @SerializedName("iss") private String iss;
  @SerializedName("sub") private String sub;
  /**
   * The long fields iat, exp, nbf and id stay zero until set, and Gson leaves them zero when their
   * key is absent.
   */
  @SerializedName("iat") private long iat;
  @SerializedName("exp") private long exp;
  @SerializedName("nbf") private long nbf;
  /**
   * The string fields cli, sub and iss stay null unless set or present in the JSON.
   */
  @SerializedName("cli") private String cli;
  @SerializedName("id") private long id;

  public String getCli() {
    return cli;
  }

  public long getExp() {
    return exp;
  }

  public long getIat() {
    return iat;
  }

  public long getId() {
    return id;
  }

  public String getIss() {
    return iss;
  }

  public long getNbf() {
    return nbf;
  }

  public String getSub() {
    return sub;
  }

  public void setCli(String cli) {
    this.cli = cli;
  }

  public void setExp(long exp) {
    this.exp = exp;
  }

  public void setIat(long iat) {
    this.iat = iat;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setIss(String iss) {
    this.iss = iss;
  }

  public void setNbf(long nbf) {
    this.nbf = nbf;
  }

  public void setSub(String sub) {
    this.sub = sub;
  }
}
