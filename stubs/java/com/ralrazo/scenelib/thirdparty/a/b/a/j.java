// Stand-in for the bundled image loader's obfuscated simple loading listener (does nothing).
package com.ralrazo.scenelib.thirdparty.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

public class j implements d {
    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void b(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage, String imagePath) {
    }

    @Override
    public void a(String imageUri, View view, a_2 failReason) {
    }
}
