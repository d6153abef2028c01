/*
 * Runs on the looper of the thread that created it and turns the codes sent by the download thread
 * and bitmap callback into UI actions. Code 2 shows a preview bitmap and 3 shows the install
 * result. Code 4 shows a failure toast, and 5 a toast that the skin in use is switching to the
 * default. Other codes are ignored, and any exception is printed and swallowed so later messages
 * are still handled.
 */
package com.ralrazo.UI.setting;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SkinIntroHandler extends Handler {
    final UIWidgetSkinIntroAty activity;

    SkinIntroHandler(UIWidgetSkinIntroAty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 2:
                    // 显示图片
                    if (msg.obj != null && msg.obj instanceof Bitmap) {
                        activity.showPreview((Bitmap) msg.obj, true);
                    }
                    break;
                case 3:
                    // 显示结果
                    activity.showInstallResult(msg.arg1);
                    break;
                case 4:
                    String tips = "皮肤下载失败，请稍后再试";
                    // arg1 of 1 marks a failed update of an installed skin.
                    if (msg.arg1 == 1) {
                        tips = "　插件皮肤更新失败。\n若皮肤错误，请重新设置。";
                    }
                    Toast.makeText(activity.getApplicationContext(), tips, Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 5:
                    Toast.makeText(activity.getApplicationContext(),
                            "当前皮肤正在使用中，切换至默认皮肤。", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
