package com.nd.commplatform.login.ui;

/**
 * Model class for application summaries.
 *
 */
public class AppSummary {

	/** Application ID */
	private int id;
	
	/** Local check sum */
	private String checkSum;
	
	/** Application name */
	private String name;

	/**
	 * Returns the application name.
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Sets the application id.
	 * 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Sets the application name.
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the application id.
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * Sets the check sum string.
	 * 
	 * @param checkSum
	 */
	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}

	/**
	 * Returns the check sum string.
	 * 
	 * @return
	 */
	public String getCheckSum() {
		return checkSum;
	}
	
}
