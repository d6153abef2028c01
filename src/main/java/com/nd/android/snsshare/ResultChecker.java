/*
 * Untyped check contract, so callers and implementations must agree on the argument and result
 * types.
 */
package com.nd.android.snsshare;

/**
 * 根据输入条件，返回不同的处理结果
 */
interface ResultChecker {

	Object check(Object params);
}
