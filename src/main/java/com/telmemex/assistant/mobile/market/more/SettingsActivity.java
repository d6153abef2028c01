/*
 * Builds the market's settings screen and saves each change to SystemSettings. onCreate wires the
 * silent-install, auto-install, delete-after-install and save-flow toggles, the APK-clean and
 * cache-clean entries, and the mobile-data size row. Toggle changes go through onCheckedChanged,
 * which saves the value and reloads AppFlags, and row taps go through onClick, which opens
 * dialogs. The dialog, thread and task classes in this package reach back into package-private
 * fields here (handler, sizeValues, largeTips, cacheCleanButton, silentInstallBox), and cleanup
 * progress returns through the handler on the UI thread.
 */
package com.telmemex.assistant.mobile.market.more;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.activity.customdialog.DialogBuilder;
import com.telmemex.assistant.mobile.market.common.ActivityTitleHelper;
import com.telmemex.assistant.mobile.market.config.AppFlags;
import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.install.RootHelper;
import com.telmemex.assistant.mobile.market.install.SystemSettings;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends NdAnalyticsActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
  protected Context context;
  protected Resources resources;
  protected TextView miniSizeView;
  protected RelativeLayout gprsNotifyLayout;
  TextView cacheCleanButton;
  /**
   * Summary texts for the size row, indexed like sizeValues plus one trailing entry shown when the
   * prompt is off.
   */
  ArrayList largeTips;
  /**
   * Size thresholds as Float objects; their index order must match largeTips and the dialog's item
   * array, since a picked index is used on all three.
   */
  ArrayList sizeValues;
  Handler handler;
  ToggleButton silentInstallBox;
  private ArrayList largeTipItems;
  private ToggleButton autoInstallBox;
  private ToggleButton deleteAfterInstallBox;
  private ToggleButton saveFlowBox;

  public SettingsActivity()
  {
    largeTips = new ArrayList();
    sizeValues = new ArrayList();
    // Created during construction on the main thread, so the handler is bound to the main Looper
    // before any worker thread posts to it.
    handler = new CacheCleanHandler(this);
    largeTipItems = new ArrayList();
  }

  private void addAllStrings(List list, String[] strings)
  {
    int i = 0;

    while (i < strings.length)
    {
      list.add(strings[i]);
      i = i + 1;
    }
  }

  private void initSilentInstall()
  {
      LinearLayout silentInstallLayout = (LinearLayout)findViewById(R.id.market_install_slient_layout);

    // The silent-install row is hidden when RootHelper.isRootAvailable() is false.
    if (RootHelper.isRootAvailable())
      silentInstallLayout.setVisibility(View.VISIBLE);

    else
        silentInstallLayout.setVisibility(View.GONE);

    silentInstallBox = ((ToggleButton)silentInstallLayout.findViewById(R.id.market_more_install_slient));
    // A stored SLIENT_INSTALL value wins; when absent, the default is whether root power is
    // already held. The listener is attached after setChecked, so restoring the state does not
    // start a SilentInstallTask.
    silentInstallBox.setChecked(SystemSettings.getBooleanOr(context, "SLIENT_INSTALL", RootHelper.hasRootPower()));
    silentInstallBox.setOnCheckedChangeListener(this);
  }

  private void initCacheClean()
  {
    cacheCleanButton = ((TextView)findViewById(R.id.market_btn_cache_clean));
    cacheCleanButton.setEnabled(true);
    cacheCleanButton.setOnClickListener(this);
  }

  private void loadTips()
  {
    String[] tipArray = context.getResources().getStringArray(R.array.market_large_tips_item);
    addAllStrings(largeTipItems, tipArray);
    tipArray = context.getResources().getStringArray(R.array.market_large_tips);
    addAllStrings(largeTips, tipArray);
    // Indexes 0 to 3 hold 0, 5, 10 and 50. A stored GPRS_DOWNLOAD_MAXSIZE is matched against these
    // by equality, so a value outside this list is not found.
    sizeValues.add(new Float(0.0F));
    sizeValues.add(new Float(5.0F));
    sizeValues.add(new Float(10.0F));
    sizeValues.add(new Float(50.0F));
  }

  private void initGprsNotify()
  {
    gprsNotifyLayout = ((RelativeLayout)findViewById(R.id.market_gprs_notify_layout));
    gprsNotifyLayout.setClickable(true);
    gprsNotifyLayout.setOnClickListener(this);
    miniSizeView = ((TextView)findViewById(R.id.market_mini_size));
    if (!SystemSettings.getBooleanOr(this, "NOTIFY_LARGE_WITHOUT_WIFI", SystemSettings.autoDownloadEnabled))
    {
      // With the prompt off, the last tip (the one after the size entries) is shown.
      miniSizeView.setText((CharSequence)largeTips.get(largeTips.size() - 1));
    }
    else
    {
      float f = SystemSettings.getFloat2(this, "GPRS_DOWNLOAD_MAXSIZE", SystemSettings.scaleFactor);
      // indexOf boxes f to a Float and compares by value. A stored 10.0 gives index 2, while an
      // unlisted value gives -1, and largeTips.get(-1) throws the exception caught below.
      int i = sizeValues.indexOf(f);
      try
      {
        CharSequence tipText = (CharSequence)largeTips.get(i);
        miniSizeView.setText(tipText);
      }
      catch (IndexOutOfBoundsException e)
      {
        miniSizeView.setText("Prasing error");
      }
    }
  }

  private void initAppCleanView()
  {
    ((TextView)findViewById(R.id.market_app_clean_view)).setOnClickListener(new ApkCleanClickListener(this));
  }

  private void initAutoBoxes()
  {
    autoInstallBox = ((ToggleButton)findViewById(R.id.market_setting_download_done_auto_install_box));
    autoInstallBox.setOnCheckedChangeListener(this);
    deleteAfterInstallBox = ((ToggleButton)findViewById(R.id.market_setting_installed_delete_soft_box));
    deleteAfterInstallBox.setOnCheckedChangeListener(this);
    saveFlowBox = ((ToggleButton)findViewById(R.id.market_setting_installed_save_flow_box));
    saveFlowBox.setOnCheckedChangeListener(this);
  }

  private void restoreCheckStates()
  {
    // Each key has its own SystemSettings fallback for when it was never stored.
    autoInstallBox.setChecked(SystemSettings.getBooleanOr(context, "AUTO_INSTALL", SystemSettings.notifyEnabled));
    deleteAfterInstallBox.setChecked(SystemSettings.getBooleanOr(context, "DELETE_AFTER_INSTALLED", SystemSettings.autoInstallEnabled));
    saveFlowBox.setChecked(SystemSettings.getBooleanOr(context, "SAVE_FLOW_MODE", SystemSettings.silentModeEnabled));
  }

  private void showCacheCleanDialog()
  {
    DialogBuilder builder = new DialogBuilder(context);
    builder.setMessage(R.string.market_common_prompt).setTitle(R.string.market_setting_cacheclean_confirm).setPositiveButton(R.string.market_common_confirm, new CacheCleanConfirmListener(this)).setNegativeButton(R.string.market_common_cancel, new CacheCleanCancelListener(this)).create().show();
  }

  public void showGprsSizeDialog()
  {
    DialogBuilder builder = new DialogBuilder(context);
    builder.setMessage(R.string.market_setting_gprs_size_title);
    int i = 0;
    boolean flag = SystemSettings.getBooleanOr(context, "NOTIFY_LARGE_WITHOUT_WIFI", SystemSettings.autoDownloadEnabled);
    int j = sizeValues.size();
    if (flag)
    {
      float f = SystemSettings.getFloat2(this, "GPRS_DOWNLOAD_MAXSIZE", SystemSettings.scaleFactor);
      // This index marks the preselected dialog item; it is -1 when the stored size is not among
      // sizeValues.
      i = sizeValues.indexOf(f);
    }
    else
    {
      // the entry after the size values stands for "no prompt"
      i = j;
    }
    builder.setItems(R.array.market_large_tips_item, i, new GprsSizeSelectListener(this));
    builder.create().show();
  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    int i = buttonView.getId();
    if (i == R.id.market_setting_download_done_auto_install_box)
    {
      SystemSettings.putBoolean2(context, "AUTO_INSTALL", isChecked);
    }
    else if (i == R.id.market_setting_installed_delete_soft_box)
    {
      SystemSettings.putBoolean2(context, "DELETE_AFTER_INSTALLED", isChecked);
    }
    else if (i == R.id.market_setting_installed_save_flow_box)
    {
      SystemSettings.putBoolean2(context, "SAVE_FLOW_MODE", isChecked);
    }
    else if (i == R.id.market_more_install_slient)
    {
      if (isChecked)
      {
        // Without root power, SilentInstallTask tries to install the helper. On failure it
        // unchecks the box, which re-enters this method with isChecked false and stores false.
        if (RootHelper.hasRootPower())
          SystemSettings.putBoolean2(context, "SLIENT_INSTALL", true);
        else
          new SilentInstallTask(this).execute(new String[0]);
      }
      else
      {
          SystemSettings.putBoolean2(context, "SLIENT_INSTALL", false);
      }
    }

      // Runs after every toggle change, including ids not matched above, so AppFlags picks up the
      // saved values.
      AppFlags.reload(context);
    
  }

  public void onClick(View view)
  {
    int i = view.getId();
    if (i == R.id.market_gprs_notify_layout)
      showGprsSizeDialog();
    else if (i == R.id.market_btn_cache_clean)
      showCacheCleanDialog();
    
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must be set before loadTips, which reads resources through context.
    context = this;
    resources = getResources();
    setContentView(R.layout.market_settings);
    loadTips();
    ActivityTitleHelper.setTitle(this, R.string.market_setting_title1);
    initSilentInstall();
    initAutoBoxes();
    // Listeners are attached before this call, so restoring a checked state fires
    // onCheckedChanged, which writes the same value back and reloads AppFlags.
    restoreCheckStates();
    initAppCleanView();
    // Runs after loadTips because it indexes largeTips and sizeValues.
    initGprsNotify();
    initCacheClean();
  }

  protected void onResume()
  {
    // isOffline stays true while a cache clean runs, so a resumed or recreated screen keeps the
    // button disabled until the handler receives message 3 or 4.
    if (DeviceInfo.isOffline)
      cacheCleanButton.setEnabled(false);
    else
      cacheCleanButton.setEnabled(true);
    
    super.onResume();
  }
}
