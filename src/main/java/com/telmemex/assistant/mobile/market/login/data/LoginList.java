/*
 * A batch of login records with its highest row id.
 */
package com.telmemex.assistant.mobile.market.login.data;

import java.util.List;

public class LoginList {
    public List records;
    
    // 当前列表中_id最大的记录值（如果 records==null 或为空列表，此值为-1）
    public long maxId = -1;
}
