/*
 * Returns, as a boxed Boolean, whether package com.tencent.mm is installed; the argument must be a
 * Context.
 */
package com.nd.android.snsshare;

import android.content.Context;

class WechatInstalledValidator implements ResultChecker {
    public Object check(Object contextObj) {
        return ShareChannelFactory.checkPackageAvailable((Context)contextObj, "com.tencent.mm");
    }
}
