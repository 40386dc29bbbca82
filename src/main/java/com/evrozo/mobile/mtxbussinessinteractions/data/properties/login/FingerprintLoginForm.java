/*
 * Plain data holder for one saved login entry, with fields mapped to fixed JSON names so that
 * FingerprintLoginFormProperty can store it as text through Gson.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.properties.login;

import com.google.gson.annotations.SerializedName;

public class FingerprintLoginForm {

	@SerializedName(value = "biometricLogin")
	private boolean biometricLogin;

	@SerializedName(value = "userName")
	private String userName;

	@SerializedName(value = "accountNo")
	private String accountNo;

	@SerializedName(value = "password")
	private String password;

	public FingerprintLoginForm() {
		// The no-argument constructor yields biometricLogin false and empty strings for every text
		// field, by way of the two-argument constructor.
		this(false, "");
	}

	public FingerprintLoginForm(boolean biometricLogin, String userName) {
		this(biometricLogin, userName, "", "");
	}

	public FingerprintLoginForm(boolean biometricLogin, String userName, String accountNo, String password) {
		this.biometricLogin = biometricLogin;
		this.userName = userName;
		this.accountNo = accountNo;
		this.password = password;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getPassword() {
		return password;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * The remember-me getter and setter read and write the biometricLogin field, which is
	 * serialized under the name biometricLogin.
	 */
	public boolean isRememberMe() {
		return biometricLogin;
	}


	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRememberMe(boolean biometricLogin) {
		this.biometricLogin = biometricLogin;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
