package com.ralrazo.scenelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.ralrazo.scenelib.activity.web.BaseJavaScript;
import com.ralrazo.scenelib.activity.web.CommonWebViewActivity;
import com.ralrazo.scenelib.activity.web.WebViewActivityForJS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J40: the in-app browsers load the page they are given; the JS one offers its bridge as "Android". */
@RunWith(RobolectricTestRunner.class)
public class SceneWebTest {
    @Test
    public void browsersLoadTheirPageAndTheBridgeIsThere() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://scene-api.example/topics";
        CommonWebViewActivity common = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent(app, CommonWebViewActivity.class).putExtra("URL", url)).setup().get();
        WebView page = (WebView) common.findViewById(R.id.common_webview_web);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        WebViewActivityForJS js = Robolectric.buildActivity(WebViewActivityForJS.class,
                new Intent(app, WebViewActivityForJS.class).putExtra("URL", url)).setup().get();
        WebView jsPage = (WebView) js.findViewById(R.id.webViewContent);
        assertTrue(shadowOf(jsPage).getJavascriptInterface("Android") instanceof BaseJavaScript);
        assertTrue(shadowOf(jsPage).getLastLoadedUrl().startsWith(url));
    }
}
