/*
 * Bean for one third-party account link, filled either through the three-argument constructor or
 * through setters after the no-argument one.
 */
package com.nd.commplatform.entry;

/**
 * A third-party account bound to (or used to sign in to) the platform: the platform's type code,
 * the account's name there and whether the binding has been validated.
 */
public class NdThirdAccountTypeInfo {
	private int accountType;
	private String accountName;
	private boolean validated;

	/**
	 * Leaves accountType 0, accountName null and validated false until the setters run.
	 */
	public NdThirdAccountTypeInfo() {
	}

	/**
	 * Takes the values as given, with no range or null checks.
	 */
	public NdThirdAccountTypeInfo(int accountType, String accountName, boolean validated) {
		this.accountType = accountType;
		this.accountName = accountName;
		this.validated = validated;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public boolean isValidated() {
		return validated;
	}

	public void setValidated(boolean validated) {
		this.validated = validated;
	}
}
