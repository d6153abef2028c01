// Stand-in for the bundled image loader's loading listener under its renamed spelling.
package com.ralrazo.scenelib.thirdparty.imageloader.core;

public interface ImageLoadingListener extends com.ralrazo.scenelib.thirdparty.a.b.a.d {
}
