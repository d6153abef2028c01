/*
 * Robolectric shadows that a test lists in its @Config. Host, Spec, Group and Tabs declare no
 * methods, so each takes the slot of the built-in shadow for its class and lets the real framework
 * code run. Tabs extends Group, which keeps ShadowActivity's support, so a TabActivity still works
 * as a Robolectric activity.
 */
package com.torlenor.weather;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host support: lets a TabActivity start its tabs' child activities (LocalActivityManager) under Robolectric.
 * Robolectric's own shadows of TabHost, TabSpec, TabActivity and ActivityGroup are fakes that keep tab specs in a
 * list and never start a tab's Intent; these shadows take their place and let Android's own code run. SDK 35's
 * ActivityThread.performLaunchActivity asks SdkSandboxActivityAuthority with the system context, which Robolectric
 * leaves null; an app here runs no SDK sandbox, so only the sandbox action counts. A test names them all:
 * {@code @Config(shadows = {TabHostSupport.Host.class, TabHostSupport.Spec.class, TabHostSupport.Group.class,
 * TabHostSupport.Tabs.class, TabHostSupport.Sandbox.class})}
 */
public final class TabHostSupport {
    private TabHostSupport() {
    }

    /**
     * Extending ShadowViewGroup keeps the view shadowing that every ViewGroup needs, while the
     * real TabHost code adds the tabs and starts their intents.
     */
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    /** A tab's child answers its group as its parent (Robolectric's activity shadow keeps a parent of its own). */
    @Implements(Activity.class)
    public static class Child extends ShadowActivity {
        @RealObject
        private Activity real;

        @Override
        @Implementation
        protected Activity getParent() {
            Activity set = super.getParent();
            // When the shadow holds no parent, the real Activity's mParent field is read, so a
            // tab's child activity returns its TabActivity as its parent.
            return set != null ? set : (Activity) ReflectionHelpers.getField(real, "mParent");
        }
    }

    @Implements(ActivityGroup.class)
    public static class Group extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class Tabs extends Group {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class Sandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // A null intent or any other action returns false, so an ordinary launch never reaches
            // the sandbox check that needs the system context.
            return intent != null && "android.app.sdksandbox.action.START_SANDBOXED_ACTIVITY".equals(intent.getAction());
        }
    }
}
