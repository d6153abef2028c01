/*
 * Shows a guide picture scaled to the screen height minus the status bar. Either button starts
 * UIMainActivity and closes the guide. The bitmap is loaded once the window is attached, and it is
 * recycled in onDestroy through a soft reference.
 */
package com.ralrazo.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ralrazo.Control.ModuleController;
import com.nd.calendar.util.BitmapUtil;

import java.lang.ref.SoftReference;

public class UINewGuide extends Activity  implements View.OnClickListener
{
  static String UI_VERSION_TAG = "UINewVersion";
  private ImageView guideImage;
  private SoftReference<Bitmap> bitmapRef;

  private void initViews()
  {
    this.guideImage = ((ImageView)findViewById(R.id.guide_image));
    findViewById(R.id.guide_enter).setOnClickListener(this);
    findViewById(R.id.guide_skip).setOnClickListener(this);
  }
  /**
   * Reads the screen size and status bar height before scaling; a soft reference keeps the bitmap
   * for onDestroy to recycle.
   */
  private void loadGuideBitmap(){
    ModuleController controller = ModuleController.getInstance(this);
    Display display = getWindowManager().getDefaultDisplay();
    int i = display.getWidth();
    int j = display.getHeight();
    int k = controller.getStatusBarHeight();
    Bitmap bitmap = BitmapUtil.getScaleBitmap(this, R.drawable.pic_guide, i, j-k, 1);
    this.guideImage.setImageBitmap(bitmap);
    this.bitmapRef = new SoftReference<Bitmap>(bitmap);
  }

  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    loadGuideBitmap();
  }

  public void onClick(View view)
  {
    startActivity(new Intent(this, UIMainActivity.class));
    finish();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.new_guide);
    initViews();
  }

  protected void onDestroy()
  {
    // Detaches the drawable callback and recycles the bitmap if it is still held. A missing
    // drawable or any exception is ignored, so super.onDestroy still runs.
    try{
      Drawable drawable = this.guideImage.getDrawable();
      drawable.setCallback(null);
      if ((this.bitmapRef != null) && (this.bitmapRef.get() != null)){
        this.bitmapRef.get().recycle();
      }
    }catch (Exception e) {
    }
    super.onDestroy();
  }
}
