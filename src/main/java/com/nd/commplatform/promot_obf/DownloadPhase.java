/*
 * Five download phases: NULL, START, DOWNLIADING, FAIL and SUCCESS.
 */
package com.nd.commplatform.promot_obf;

enum DownloadPhase
{
	NULL,
	START,
	DOWNLIADING, FAIL, SUCCESS;
}
