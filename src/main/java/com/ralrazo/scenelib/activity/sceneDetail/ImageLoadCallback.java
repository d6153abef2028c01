/*
 * Image-loading listener for the scene detail header. On success, if the background view has since
 * been tagged for another scene, it falls back to a cached 200-size photo of the current scene.
 * Otherwise it sizes the header and its shadow to the image's aspect ratio, hides the loading
 * indicator and enables sharing. A failed load only hides the indicator.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrazo.UI.R;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nd.calendar.common.SystemVal;

import java.util.List;

class ImageLoadCallback extends SimpleImageLoadingListener {

    final SceneDetailPanel owner;

    ImageLoadCallback(SceneDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A tag that is set and differs from the current sceneId means this result is stale for
        // the view; a null tag counts as current.
        if (owner.backgroundView.getTag() != null && !((String) owner.backgroundView
                .getTag()).equals(owner.sceneInfo.sceneId)) {
            // 图片已被替换为其他场景，改用缓存中的缩略图
            List bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(SceneHttpApi.getInstance(owner.context).buildPhotoUrl(
                    owner.sceneInfo.description, 200), owner.imageLoader.getMemoryCache());
            // When no cached bitmap matches, the view keeps whatever it already shows.
            if (bitmaps != null && bitmaps.size() > 0) {
                Bitmap bitmap = (Bitmap) bitmaps.get(0);
                owner.backgroundView.setImageBitmap(bitmap);
            }
        } else {
            // Height-to-width ratio: an 800×600 image gives 0.75, so with resolutionXY[0] at 1080
            // the header becomes 810 px tall.
            float scale = ((float) loadedImage.getHeight() / (float) loadedImage.getWidth());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.headerLayout
                    .getLayoutParams();

            params.height = (int) ((SystemVal.resolutionXY[0] * scale));
            owner.headerLayout.setLayoutParams(params);

            ImageView shadowImage = (ImageView) owner.rootView
                    .findViewById(R.id.scene_detail_shadow);
            RelativeLayout.LayoutParams shadowLayoutParams = (RelativeLayout.LayoutParams) shadowImage.getLayoutParams();
            // The shadow takes the header's new height so it spans the whole image.
            shadowLayoutParams.height = params.height;
            shadowImage.setLayoutParams(shadowLayoutParams);
            owner.showLoading(false);

            // Sharing is enabled only on this path, after the current scene's image has loaded.
            owner.shareButton.setEnabled(true);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        owner.showLoading(false);
    }
}
