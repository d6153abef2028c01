// Stand-in for the bundled image loader's obfuscated loading listener: a(uri, view) started,
// a(uri, view, bitmap, path) done, a(uri, view, reason) failed, b(uri, view) cancelled.
package com.ralrazo.scenelib.thirdparty.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

public interface d {
    void a(String imageUri, View view);

    void b(String imageUri, View view);

    void a(String imageUri, View view, Bitmap loadedImage, String imagePath);

    void a(String imageUri, View view, a_2 failReason);
}
