package com.nd.rj.common;

// 国际化资源：java程序字符串值
public final class R$string
{
	/**
	 * General application strings.
	 */
	public static final int app_name = 2131296256;
	public static final int hello = 2131297077;
	
	/**
	 * Network failures, one identifier per kind of HTTP, socket, connect or host-lookup error.
	 */
	public static final int nd_http_error = 2131297048;
	public static final int nd_connect_server_error = 2131297049;
	public static final int nd_socket_timeout_error = 2131297050;
	public static final int nd_socket_error = 2131297051;
	public static final int nd_connect_timeout_error = 2131297052;
	public static final int nd_unknown_host_error = 2131297053;
	
	/**
	 * Parse, unknown, database and account-login failures.
	 */
	public static final int nd_json_error = 2131297054;
	public static final int nd_unknow_error = 2131297055;
	public static final int nd_exec_sql_error = 2131297056;
	public static final int nd_open_db_error = 2131297057;
	public static final int nd_oap_login_error = 2131297058;
	public static final int nd_uap_login_error = 2131297059;
	
	/**
	 * Failures in the later login steps: saving the user, fetching the wl sid or profile, blank
	 * input, and the overall process.
	 */
	public static final int nd_set_user_info_error = 2131297060;
	public static final int nd_get_wlsid_error = 2131297061;
	public static final int nd_get_user_profile_error = 2131297062;
	public static final int nd_no_blank_error = 2131297063;
	public static final int nd_login_process_error = 2131297064;

	public static final int todo_exec_sql_error = 2131297065;
	public static final int todo_open_db_error = 2131297066;
	public static final int todo_open_cfg_db_error = 2131297067;
	public static final int todo_open_main_db_error = 2131297068;
	public static final int todo_get_obj_error = 2131297069;
	public static final int todo_connect_server_error = 2131297070;
	public static final int todo_http_error = 2131297071;
	public static final int todo_json_error = 2131297072;
	public static final int todo_socket_timeout_error = 2131297073;
	public static final int todo_socket_error = 2131297074;
	public static final int todo_connect_timeout_error = 2131297075;
	public static final int todo_unknown_host_error = 2131297076;
}
