package com.evrozo.mobile.mtxbussinessinteractions.data.token;

import h.b.b.x.c_2;

/**
 * Holds the claims of a market data token. iss, sub, iat, exp and nbf are the registered JWT claim
 * names, while cli and id are specific to this token.
 */
public class MarketDataToken {
  @c_2("iss") private String iss;
  @c_2("sub") private String sub;
  @c_2("iat") private long iat;
  @c_2("exp") private long exp;
  @c_2("nbf") private long nbf;
  @c_2("cli") private String cli;
  @c_2("id") private long id;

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
