/*
 * Share modes that ShareParamsBuilder maps to ShareSDK share types 1, 2 and 4.
 */
package com.nd.android.snsshare;

enum ShareType {
	TEXT_ONLY, IMAGE_ONLY, TEXT_AND_IMAGE
}
