package com.ralrazo.scenelib.activity.sceneDetail;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrazo.UI.R;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.ralrazo.scenelib.thirdparty.a.b.a.g;
import com.ralrazo.scenelib.thirdparty.a.b.a.j;
import com.nd.calendar.common.SystemVal;

import java.util.List;

class ImageLoadCallback extends j {

    final SceneDetailPanel owner;

    ImageLoadCallback(SceneDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage, String from) {
        if (owner.backgroundView.getTag() != null && !((String) owner.backgroundView
                .getTag()).equals(owner.sceneInfo.sceneId)) {
            // 图片已被替换为其他场景，改用缓存中的缩略图
            List bitmaps = g.a(SceneHttpApi.getInstance(owner.context).buildPhotoUrl(
                    owner.sceneInfo.description, 200), owner.imageLoader.b());
            if (bitmaps != null && bitmaps.size() > 0) {
                Bitmap bitmap = (Bitmap) bitmaps.get(0);
                owner.backgroundView.setImageBitmap(bitmap);
            }
        } else {
            float scale = ((float) loadedImage.getHeight() / (float) loadedImage.getWidth());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.headerLayout
                    .getLayoutParams();

            params.height = (int) ((SystemVal.resolutionXY[0] * scale));
            owner.headerLayout.setLayoutParams(params);

            ImageView shadowImage = (ImageView) owner.rootView
                    .findViewById(R.id.scene_detail_shadow);
            RelativeLayout.LayoutParams shadowLayoutParams = (RelativeLayout.LayoutParams) shadowImage.getLayoutParams();
            shadowLayoutParams.height = params.height;
            shadowImage.setLayoutParams(shadowLayoutParams);
            owner.showLoading(false);

            owner.shareButton.setEnabled(true);
        }
    }

    @Override
    public void a(String imageUri, View view, com.ralrazo.scenelib.thirdparty.a.b.a.a_2 failReason) {
        owner.showLoading(false);
    }
}
