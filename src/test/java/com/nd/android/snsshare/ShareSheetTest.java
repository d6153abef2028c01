package com.nd.android.snsshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J49: the share sheet lists the channels and completes a share, directly or through the Weibo editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareSheetTest {

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static View channel(SharePopupWindow window, String name) {
        ViewGroup buttons = (ViewGroup) window.getContentView().findViewById(R.id.bottombuttons);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View item = buttons.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.channel_name)).getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    @Test
    public void shareOnAChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        ShareContent content = ShareContent.makeContent("今日运势", "http://weather.example/s/1", picture);

        // the sheet: WeChat, Moments, Weibo, QQ (the content has a link), SMS, other
        SharePopupWindow window = SharePopupWindow.showSharePopupWindow(screen.getWindow().getDecorView(), content);
        assertEquals(6, ((ViewGroup) window.getContentView().findViewById(R.id.bottombuttons)).getChildCount());

        // WeChat friends shares at once: a web page with the text, link and picture
        int before = Platform.shared.size();
        channel(window, "微信好友").performClick();
        waitFor("the WeChat share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        ShareParams sent = Platform.shared.get(before);
        assertEquals("今日运势", sent.getText());
        assertEquals("http://weather.example/s/1", sent.getTitleUrl());
        assertEquals(4, sent.getShareType());
        assertTrue(sent.getImagePath() != null);
        assertFalse(window.isShowing());

        // Sina Weibo: authorize, then edit the text and send it
        window = SharePopupWindow.showSharePopupWindow(screen.getWindow().getDecorView(), content);
        channel(window, "新浪微博").performClick();
        waitFor("the Weibo editor", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(SNSEditWeiBo.class.getName(), edit.getComponent().getClassName());
        SNSEditWeiBo editor = Robolectric.buildActivity(SNSEditWeiBo.class, edit).setup().get();
        SNSEditWeiBo.m_edtBlog.setText("好天气");
        editor.findViewById(R.id.sns_edit_send).performClick();
        waitFor("the Weibo share", () -> editor.isFinishing());
        assertEquals("好天气", Platform.shared.get(Platform.shared.size() - 1).getText());
    }
}
