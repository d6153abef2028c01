// Stand-in for Baidu Frontia's FrontiaApplication (the SDK's Application base class); no SDK work is done.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
