/*
 * Skin callback for a panda widget, and setContextAndId must be called first. applySkinImage and
 * getWidgetData read the stored context and widgetId, and getSkinKey uses widgetId as an index
 * into the provider's sizeNames table. Image changes go through PandaWidgetView with view id -1
 * and the provider's layout.
 */
package com.ralrazo.Widget.PandaHome;

import android.content.Context;
import android.text.TextUtils;

import com.ralrazo.UI.R;
import com.ralrazo.Widget.WidgetUpdateCallback;
import com.ralrazo.Widget.skin.SkinManager;

class PandaSkinCallback implements WidgetUpdateCallback {

    private Context context;
    private int widgetId;
    final WidgetPandaBaseProvider provider;

    PandaSkinCallback(WidgetPandaBaseProvider provider) {
        this.provider = provider;
    }

    @Override
    public void updateViews() {
        //不做更新
    }

    @Override
    public void setContextAndId(Context context, int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
    }

    @Override
    public boolean applySkinImage(String imagePath) {
        int layout = this.provider.getLayoutId();
        int previewIcon = this.provider.getPreviewIcon();
        // A non-empty path draws the skin image and clears the status text; an empty or null path
        // shows the skin load failure message over the provider's preview icon.
        if (!TextUtils.isEmpty(imagePath)) {
            PandaWidgetView.setImageViewFile(context, -1, layout, R.id.widgetbg, imagePath);
            PandaWidgetView.setTextView(context, -1, layout, R.id.SkinInfo, "");
        } else {
            PandaWidgetView.setTextView(context, -1, layout, R.id.SkinInfo, "皮肤载入失败");
            PandaWidgetView.setImageViewResource(context, -1, layout, R.id.widgetbg, previewIcon);
        }
        return false;
    }

    @Override
    public SkinManager getWidgetData() {
        return provider.loadSkin(context, widgetId);
    }

    @Override
    public String getSkinKey() {
        // For example widgetId 0 gives widget_panda_ plus sizeNames[0]; an id outside the array
        // throws.
        return "widget_panda_" + WidgetPandaBaseProvider.sizeNames[widgetId];
    }
}
