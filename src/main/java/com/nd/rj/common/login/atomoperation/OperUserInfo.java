/*
 * Reads and writes rows of the local USERINFO table through the shared CfgDBHelper. Query methods
 * turn the first cursor row into a UserInfo, and SetUserInfo turns a UserInfo into an INSERT OR
 * REPLACE statement. Every query closes its cursor in a finally block, and every write returns
 * whatever execSql reports. LAST_LOGIN_DT is kept as a rising counter, so the most recently saved
 * user can be found by ordering on it.
 */
package com.nd.rj.common.login.atomoperation;

import android.database.Cursor;

import com.nd.rj.common.login.dbreposit.CfgDBHelper;
import com.nd.rj.common.login.entity.UserInfo;
import com.nd.rj.common.util.db.IDataBaseRef;
import com.nd.todo.common.R;

/*
 * 登陆模块UserInfo原子操作
 */
public class OperUserInfo {
	
	/**
	 * The shared instance is created on the first call to getInstance, and its database helper is
	 * fetched once in the constructor.
	 */
	private static OperUserInfo mAtom = null;
	private IDataBaseRef mDBHelper = null;
	static public OperUserInfo getInstance() {
		if (mAtom == null) {
			mAtom = new OperUserInfo();
		}
		return mAtom;
	}

	public OperUserInfo() {
		mDBHelper = CfgDBHelper.getInstance();
	}
	
	/**
	 * With a positive uid the query filters on UAP_UID; with 0 or a negative uid it takes the row
	 * with the greatest LAST_LOGIN_DT instead. It never returns null: when nothing matches, the
	 * result is a fresh UserInfo that has not been loaded.
	 */
	public UserInfo GetUserInfo(long lUapUid) {

		UserInfo _uinfo = new UserInfo();

		StringBuilder _sql = new StringBuilder();
		Cursor c = null;
		_sql.append("SELECT * FROM USERINFO");
		if (lUapUid > 0) {
			_sql.append(String.format(" WHERE UAP_UID=%d ", lUapUid));
		} else {
			_sql.append(" order by LAST_LOGIN_DT desc limit 1;");
		}
		try {
			c = mDBHelper.querySql(_sql.toString());
			if (c != null && (c.getCount() > 0)) {
				c.moveToFirst();
				_uinfo.LoadFormCursor(c);
			}
		} finally {
			CfgDBHelper.closeCursor(c);
		}

		return _uinfo;
	}

	// 按用户名查询
	public UserInfo GetUserByUserName(String userName) {

		// Unlike GetUserInfo, this method returns null when no row matches. The name is passed
		// through quotedString before it is placed between the quotes.
		UserInfo _uinfo = null;

		String sql = " WHERE USER_NAME='" + CfgDBHelper.quotedString(userName) + "' ";

		sql = "SELECT * FROM USERINFO" + sql;
		Cursor c = null;
		try {
			c = mDBHelper.querySql(sql);
			if (c != null && (c.getCount() > 0)) {
				_uinfo = new UserInfo();
				c.moveToFirst();
				_uinfo.LoadFormCursor(c);
			}
		} finally {
			CfgDBHelper.closeCursor(c);
		}

		return _uinfo;
	}
	
	/**
	 * Passing 0 takes the most-recent-login branch of GetUserInfo.
	 */
	public UserInfo GetLastUserInfo() {
		return GetUserInfo(0);
	}

	public int DeleteUserInfo(long uapUid) {
		StringBuilder _sql = new StringBuilder();
		_sql.append("delete from USERINFO where UAP_UID=").append(uapUid);
		return mDBHelper.execSql(_sql.toString());
	}
	
	/**
	 * Removes every stored account row and returns the result of execSql.
	 */
	public int deleteAllUsers() {
		StringBuilder _sql = new StringBuilder();
		_sql.append("delete from USERINFO");
		return mDBHelper.execSql(_sql.toString());
	}

	public int SetUserInfo(UserInfo uinfo) {
		int iResult = R.string.nd_set_user_info_error;
		String user_pass = uinfo.getUserPass();
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT OR REPLACE INTO USERINFO(");
		sql.append("[UAP_UID],[USER_NAME],[USER_NICK_NAME],[USER_PASS],");
		sql.append("[USER_PASS_MD5],[OAP_UNIT_ID],");
		sql.append("[OAP_UID],[ISSAVEACCOUNT],[ISAUTOLOGIN],");
		sql.append("[LAST_LOGIN_DT])");
		sql.append(" VALUES(");
		sql.append("").append(uinfo.getUapUid()).append(",");
		sql.append("'").append(CfgDBHelper.quotedString(uinfo.getUserName())).append("',");
		sql.append("'").append(CfgDBHelper.quotedString(uinfo.getUserNickName())).append("',");
		sql.append("'").append(CfgDBHelper.quotedString(user_pass)).append("',");
		sql.append("'").append(uinfo.getUserPassMd5()).append("',");
		sql.append("").append(uinfo.getOapUnitId()).append(",");
		sql.append("").append(uinfo.getOapUid()).append(",");
		// Booleans are written with %b, so these columns hold the text 'true' or 'false'.
		sql.append("'").append(String.format("%b", uinfo.getIsSaveAccount())).append("',");
		sql.append("'").append(String.format("%b", uinfo.getIsGuestLogin())).append("',");
		// Each save sets LAST_LOGIN_DT to one more than julianday of the current maximum, so the
		// row just saved always ranks as the latest. For example, an empty table gives
		// julianday(0)+1 = 1, and the next save gives 2.
		sql.append("(select julianday(ifnull(max(LAST_LOGIN_DT), 0)) + 1 from userinfo))");
		return  mDBHelper.execSql(sql.toString());
	}
	
	/**
	 * Empties USER_PASS and sets ISSAVEACCOUNT to 'false' for one user. The row itself and its MD5
	 * column stay in place.
	 */
	public int clearUserPassWord(long uapUid) {
		StringBuilder sql = new StringBuilder();
		sql.append("update USERINFO set ");
		sql.append("ISSAVEACCOUNT = ").append("'").append(String.format("%b", false)).append("', ");
		sql.append(" USER_PASS = '' where UAP_UID=").append(uapUid);
		return  mDBHelper.execSql(sql.toString());
	}
}
