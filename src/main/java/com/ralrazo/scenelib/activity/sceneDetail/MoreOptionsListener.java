/*
 * Acts on the choice made in the activity's more-options menu. Item 0 saves the current photo and
 * item 1 deletes or reports the current scene; any other index, including the cancel item,
 * dismisses the dialog.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.ralrazo.scenelib.activity.ReportActivity;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.share.LoginManager;
import com.torlenor.weather.R;

class MoreOptionsListener implements DialogInterface.OnClickListener {

	final SceneDetailActivity owner;

	MoreOptionsListener(SceneDetailActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		switch (position) {
		case 0:
			// 保存图片
			if (owner.saveImage()) {
				Toast.makeText(owner.activityContext, R.string.scene_save_img_success, Toast.LENGTH_LONG).show();
			}

			break;
		case 1:
			// 删除或举报
			SceneInfo info = owner.pageAdapter.getScene(owner.viewPager.getCurrentItem());

			// The same createTime-to-uid comparison chose the menu label, so a scene whose
			// createTime equals the logged-in uid gets the delete confirmation and any other goes
			// to ReportActivity.
			if (info.createTime == LoginManager.getInstance(owner.activityContext).getUid()) {
				new AlertDialog.Builder(owner.activityContext).setTitle("提示").setMessage(owner.getString(R.string.scene_delete_warning))
						.setPositiveButton(owner.getString(R.string.ok), owner.confirmListener).setNegativeButton(owner.getString(R.string.cancel), owner.confirmListener).show();
			} else {
				Intent intent = new Intent(owner.activityContext, ReportActivity.class);
				intent.putExtra("SCENE", info);
				owner.startActivity(intent);
			}
			break;
		default:
			dialog.dismiss();
		}
	}

}
