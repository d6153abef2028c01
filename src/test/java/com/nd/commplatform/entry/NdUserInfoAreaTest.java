/*
 * Checks that NdUserInfo sends its area codes and sex through a Parcel unchanged, and that the
 * codes read back are shown as names from the area list bundled with the app.
 */
package com.nd.commplatform.entry;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** User info: a user's province and city codes read as names from the shipped area list (raw nd_res). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NdUserInfoAreaTest {

	@Test
	public void areaNamesFromCodesSurviveParcel() {
		Application app = RuntimeEnvironment.getApplication();
		NdUserInfo info = new NdUserInfo();
		info.setProvince("35");
		info.setCity("3502");
		info.setSex(NdSex.FEMALE);
		Parcel parcel = Parcel.obtain();
		info.writeToParcel(parcel, 0);
		// The position is rewound to 0 so that reading starts where writing began.
		parcel.setDataPosition(0);
		NdUserInfo read = (NdUserInfo) NdUserInfo.CREATOR.createFromParcel(parcel);
		// Code 35 reads as 福建 and code 3502 as 厦门; the city code starts with its province code.
		assertEquals("福建", read.getProvinceName(app));
		assertEquals("厦门", read.getCityName(app));
		assertEquals(NdSex.FEMALE, read.getSex());
	}
}
