/*
 * One login: its time in millis, user id and network mode.
 */
package com.telmemex.assistant.mobile.market.login.data;

public class LoginRecord {
    public long millis; 
    public String uid;
    public int netmode;
}
