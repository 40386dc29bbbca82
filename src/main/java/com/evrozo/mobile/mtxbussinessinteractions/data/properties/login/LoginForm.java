/*
 * Data holder for one login entry, with rememberMe, userName, accountNo and password mapped to
 * fixed JSON names and stored in maps by LoginFormProperty.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties.login;

import com.google.gson.annotations.SerializedName;

public class LoginForm {

	@SerializedName(value = "rememberMe")
	private boolean rememberMe;

	@SerializedName(value = "userName")
	private String userName;

	@SerializedName(value = "accountNo")
	private String accountNo;

	@SerializedName(value = "password")
	private String password;

	public LoginForm() {
		// Defaults to rememberMe false and empty strings for the other three fields, going through
		// the two-argument constructor.
		this(false, "");
	}

	public LoginForm(boolean rememberMe, String userName) {
		this(rememberMe, userName, "", "");
	}

	public LoginForm(boolean rememberMe, String userName, String accountNo, String password) {
		this.rememberMe = false;
		this.userName = "";
		this.accountNo = "";
		this.password = "";
		// The arguments overwrite the defaults assigned just above, so a null argument leaves its
		// field null.
		this.rememberMe = rememberMe;
		this.userName = userName;
		this.accountNo = accountNo;
		this.password = password;
	}

	public String getAccountNo() {
		return this.accountNo;
	}

	public String getPassword() {
		return this.password;
	}

	public String getUserName() {
		return this.userName;
	}

	public boolean isRememberMe() {
		return this.rememberMe;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRememberMe(boolean rememberMe) {
		this.rememberMe = rememberMe;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
