/*
 * Plain constants naming eight settings pages; MORE has ordinal 0.
 */
package com.nd.commplatform.entry;

/**
 * The platform's settings pages that NdCommplatform.ndEnterSetting opens.
 */
public enum NdSetEnum {
	MORE, RECHARGE, RECHARGE_RECORDS, CONSUME_RECORDS, RECORDS, PASS_MANAGE, SET_PERMISSIONS, SET_PERSON_INFO
}
