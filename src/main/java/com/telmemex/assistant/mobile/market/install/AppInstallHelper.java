/*
 * Installs, uninstalls and launches packages, starting from APK files, and reports finished
 * installs. installApk reads the archive's PackageInfo and checks whether the package is already
 * installed and whether its signature matches. installWithChecks then picks one of three routes:
 * the system installer, a root silent install posted on the shared mHandler, or a silent-install
 * prompt. Files waiting to install are kept in cachedFiles and queued silent installs in
 * pendingInstalls. All of this state is static and shared across the process. Dialogs use the
 * system-alert window type, which lets them be shown from a non-activity Context.
 */
package com.telmemex.assistant.mobile.market.install;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.customdialog.DialogBuilder;
import com.telmemex.assistant.mobile.market.bean.AppInfo;
import com.telmemex.assistant.mobile.market.bean.ItemDetail;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.download.DownloadNotifier2;
import com.telmemex.assistant.mobile.market.receiver.PackageChangeReceiver;
import com.telmemex.assistant.mobile.market.storage.ArchiveInfoCache;
import com.telmemex.assistant.mobile.market.storage.NoUpdateDao;
import com.telmemex.assistant.mobile.market.util.ToastUtil2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppInstallHelper {
    private static final String nullTag = null;
    /**
     * Created lazily by installWithChecks or startSilentInstall. A no-argument Handler binds to
     * the Looper of the thread that creates it, so the first caller's thread decides where every
     * posted runnable later runs.
     */
    static Handler mHandler = null;
    /**
     * Set to true each time showSilentInstallTip builds its dialog.
     */
    static boolean silentTipShown = false;
    /**
     * Set to true by installAndDelete before it starts a root install.
     */
    static boolean deleteAfterInstallPending = false;
    public static String flagOff = "0";
    public static String flagOn = "1";
    /**
     * Maps package name to absolute APK path for silent installs already queued.
     * startSilentInstall checks it so that each package is queued at most once until its entry is
     * removed.
     */
    public static Map pendingInstalls = new HashMap();
    /**
     * Maps package name to APK File. installWithChecks writes it before choosing an install route,
     * and a later write for the same package replaces the earlier file.
     */
    private static Map cachedFiles = new HashMap();
    static Map packageCache = new HashMap();
    public static HashMap fileCache = new HashMap();

    /**
     * Returns null when the package is not installed or the lookup throws. GET_ACTIVITIES asks for
     * the activities array to be filled.
     */
    public static PackageInfo getInstalledInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            return pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            return pi;
        }
    }

    public static Map getPackageCache() {
        return packageCache;
    }

    /**
     * Passes the package to AppUninstaller.uninstall together with an InstallCallback built from
     * the listener, package and context. This method reports nothing itself; any result reaches
     * the listener only through that callback.
     */
    public static void checkSignatureAsync(Context context, String packageName, InstallStatusListener listener) {
        AppUninstaller uninstaller = new AppUninstaller(context);
        uninstaller.uninstall(packageName, new InstallCallback(listener, packageName, context));
    }

    /**
     * With root available, shows a non-cancelable dialog whose buttons route to
     * InstallChoiceListener or InstallCancelListener. The formatted uninstall text is set as the
     * title, not the message. Without root, it falls through to the system uninstall screen, and
     * the listener is not called here.
     */
    public static void promptSilentUninstall(Context context, String packageName, String appName, InstallStatusListener listener) {
        String message = context.getResources().getString(R.string.market_soft_silence_uninstall_msg, appName);
        boolean isRoot = RootHelper.isRootAvailable();
        if (isRoot) {
            Dialog dialog = new DialogBuilder(context).setInverseBackgroundForced(true).setMessage(R.string.market_notify_save_flow_mode_title).setTitle(message).setCancelable(false).setPositiveButton(R.string.market_common_confirm, new InstallChoiceListener(listener, packageName, context)).setNegativeButton(R.string.market_common_cancel, new InstallCancelListener(listener, packageName)).create();
            dialog.show();
            return;
        }
        requestUninstall(context, packageName);
    }

    public static void removeCachedFile(String pkg) {
        cachedFiles.remove(pkg);
    }

    public static void cacheFile(String pkg, File file) {
        cachedFiles.put(pkg, file);
    }

    // Puts the app icon into the first ImageView found in the notification layout
    private static boolean setNotificationIcon(Notification notification, ViewGroup vg, Drawable drawableIcon) {
        // The search is depth-first, but the first child ViewGroup ends the loop with that
        // subtree's result. Example: children [TextView, LinearLayout with no ImageView,
        // ImageView] return false, and the later ImageView is never reached.
        boolean setted = false;
        int count = vg.getChildCount();
        int i = 0;
        while (true) {
            if (i < count) {
                if (vg.getChildAt(i) instanceof ImageView) {
                    // The view id can be used on contentView because vg was inflated from that
                    // same RemoteViews, so the ids match.
                    notification.contentView.setImageViewBitmap(((ImageView) vg.getChildAt(i)).getId(), BitmapUtil2.toBitmap(drawableIcon));
                    setted = true;
                    break;
                } else if (vg.getChildAt(i) instanceof ViewGroup) {
                    setted = setNotificationIcon(notification, (ViewGroup) vg.getChildAt(i), drawableIcon);
                    break;
                } else {
                    i++;
                }
            } else {
                break;
            }
        }
        return setted;
    }

    /**
     * Returns true only when the installed versionCode equals info.versionCode. A missing package
     * throws inside the try and yields false.
     */
    public static boolean isSameVersion(Context context, PackageInfo info) {
        boolean res = true;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo installedInfo = pm.getPackageInfo(info.packageName, PackageManager.GET_ACTIVITIES);
            if (info.versionCode != installedInfo.versionCode) {
                return false;
            }
        } catch (Exception e) {
            res = false;
        }
        return res;
    }

    public static boolean installApk(Context context, File file, AppInfo appInfo) {
        boolean result = false;
        PackageInfo arInfo = ArchiveInfoCache.getArchiveInfo(context, file.getAbsolutePath());
        // Four cases. An unreadable archive (arInfo null) opens the system installer and returns
        // false. A package that is not installed goes to installWithChecks. An installed package
        // whose signature matches goes to installWithChecks. A signature mismatch has already
        // shown a dialog inside checkSignatureMismatch and returns false.
        if (arInfo == null || !isPackageInstalled(context, arInfo.packageName)) {
            if (arInfo == null) {
                openInstaller(context, file);
            } else {
                result = installWithChecks(context, file, arInfo.packageName, appInfo);
            }
        } else if (checkSignatureMismatch(context, file.getAbsolutePath(), arInfo, appInfo)) {
            result = installWithChecks(context, file, arInfo.packageName, appInfo);
        }
        return result;
    }

    public static boolean installWithChecks(Context context, File file, String packageName, AppInfo appInfo) {
        // Saves the original install_non_market_apps value so the finally block can write it back
        // after routing.
        String originFlag = Settings.System.getString(context.getContentResolver(), "install_non_market_apps");
        if (!"1".equals(originFlag)) {
            Settings.System.putString(context.getContentResolver(), "install_non_market_apps", "1");
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        try {
            cacheFile(packageName, file);
            // Installing the market's own package, or having no root, always uses the system
            // installer. Otherwise the SLIENT_INSTALL setting, which defaults to
            // RootHelper.hasRootPower(), chooses the silent install directly.
            if (!RootHelper.isRootAvailable() || packageName.equals(context.getPackageName())) {
                openInstaller(context, file);
            } else if (SystemSettings.getBooleanOr(context, "SLIENT_INSTALL", RootHelper.hasRootPower())) {
                startSilentInstall(context, file, packageName, appInfo);
            } else if (!SystemSettings.getBoolean3(context, "SLIENT_INSTALL_NOT_REMIND") && !DownloadMgr.isNotForeground()) {
                Runnable r = new PendingSilentInstallRunnable(context, file, packageName, appInfo);
                // The finally block runs right after this post, so the queued runnable executes
                // with the setting already restored.
                mHandler.post(r);
            } else {
                openInstaller(context, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every path that reaches a return gives true, so the result only says that a route
            // was attempted.
            return true;
        } finally {
            if (!"1".equals(originFlag)) {
                Settings.System.putString(context.getContentResolver(), "install_non_market_apps", originFlag);
            }
        }
        return true;
    }

    /**
     * Returns true only when the lookup succeeds and versionCode matches exactly. Lookup failures
     * are swallowed and give false.
     */
    public static boolean isInstalledVersion(Context context, String packageName, int versionCode) {
        boolean isVersion = true;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                if (pi.packageName.equals(packageName)) {
                    if (pi.versionCode == versionCode) {
                        return isVersion;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns true when the installed package and the APK share a signature, meaning installation
     * may go ahead. Returns false when they differ or anything throws. getApplicationInfo throws
     * for a package that is not installed, and installApk calls this method only after
     * isPackageInstalled has returned true.
     */
    private static boolean checkSignatureMismatch(Context context, String destination, PackageInfo arInfo, AppInfo appInfo) {
        boolean res;
        try {
            File fileApk = new File(destination);
            SignatureChecker signatureChecker = new SignatureChecker();
            String pkgName = arInfo.packageName;
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo2 = pm.getApplicationInfo(pkgName, 0);
            if (!signatureChecker.isSameSignature(context, pkgName, destination)) {
                // An installed app whose sourceDir is under /system/ gets only an informational
                // dialog. Any other app gets a dialog that offers to uninstall it.
                if (appInfo2.sourceDir.startsWith("/system/")) {
                    String version = arInfo.versionName;
                    NoUpdateDao.getInstance(context);
                    ItemDetail info = new ItemDetail();
                    info.setTitle(pkgName);
                    info.setDescription(version);
                    Dialog dialog = new DialogBuilder(context).setMessage(R.string.market_common_prompt).setTitle(R.string.market_system_signed_defferent).setPositiveButton(R.string.market_common_confirm, null).create();
                    // 2003: system alert window, shown outside of an activity
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    dialog.show();
                } else {
                    // The second argument of UninstallConfirmListener is destination, the APK
                    // path. The listener forwards it to uninstallPackage, which resolves the
                    // package name from the archive.
                    Dialog dialog2 = new DialogBuilder(context).setMessage(R.string.market_common_prompt).setTitle(R.string.market_signed_defferent).setPositiveButton(R.string.market_common_buttom_uninstall, new UninstallConfirmListener(context, destination)).setNegativeButton(R.string.market_common_cancel, new ShowingResetListener()).create();
                    dialog2.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    // The PackageRemovedHandler for pkgName is registered with
                    // PackageChangeReceiver before the dialog is shown. PackageDismissListener is
                    // attached only after show.
                    PackageChangeReceiver.registerHandler(pkgName, new PackageRemovedHandler(dialog2, context, destination, pkgName, appInfo));
                    dialog2.show();
                    dialog2.setOnDismissListener(new PackageDismissListener(pkgName));
                }
                res = false;
            } else {
                res = true;
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A numeric versionCode requires an exact match, so "12" calls isInstalledVersion(..., 12).
     * Non-numeric text such as "1.2", or null, makes Integer.parseInt throw, and then any
     * installed version counts.
     */
    public static boolean isInstalled(Context context, String packageName, String versionCode) {
        try {
            int v = Integer.parseInt(versionCode);
            return isInstalledVersion(context, packageName, v);
        } catch (NumberFormatException e) {
            return isPackageInstalled(context, packageName);
        }
    }

    public static File getCachedFile(String pkg) {
        return (File) cachedFiles.get(pkg);
    }

    /**
     * Hands the APK to the system installer as a file Uri. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity Context start it. A failure to start shows a toast instead of throwing.
     */
    static void openInstaller(Context context, File file) {
        try {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil2.showToast(context, context.getString(R.string.market_app_install_fail));
        }
    }

    /**
     * Synchronized on the class, so two callers cannot both pass the contains check for one
     * package. The map entry is written before the event dispatch and the post.
     */
    public static synchronized void startSilentInstall(Context context, File file, String packageName, AppInfo appInfo) {
        try {
            if (!pendingInstalls.keySet().contains(packageName)) {
                pendingInstalls.put(packageName, file.getAbsolutePath());
                FlaggedStringEvent fsg = new FlaggedStringEvent();
                fsg.text = packageName;
                EventBus.dispatch(4, fsg);
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                Runnable r = new PendingInstallRunnable(context, file, packageName, appInfo);
                mHandler.post(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when getPackageInfo succeeds. A NameNotFoundException or any other exception
     * gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean res = true;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (pinfo == null) {
                return false;
            }
        } catch (Exception e) {
            res = false;
        }
        return res;
    }

    /**
     * Scans every launcher activity on the device and starts the first one whose package matches.
     * Returns false when none matches or an exception is swallowed.
     */
    public static boolean launchApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean result = false;
        try {
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
            for (ResolveInfo ri : apps) {
                if (packageName.equals(ri.activityInfo.applicationInfo.packageName)) {
                    ComponentName cn = new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns silently when ctx is null, notifications are disabled through
     * DownloadNotifier2.disabled, or the package cannot be found.
     */
    public static void showInstallFinishedNotification(Context ctx, String packageName) {
        if (ctx == null || DownloadNotifier2.disabled) {
            return;
        }
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo appinfo = null;
        try {
            appinfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appinfo == null) {
            return;
        }
        CharSequence appName = pm.getApplicationLabel(appinfo);
        Drawable icon = pm.getApplicationIcon(appinfo);
        NotificationManager nm = (NotificationManager) ctx.getSystemService("notification");
        Notification noti = new Notification(R.drawable.notify_small_completed, appName, System.currentTimeMillis());
        noti.flags = Notification.FLAG_AUTO_CANCEL;
        Intent launchIntent = getLaunchIntent(ctx, packageName);
        PendingIntent pi = null;
        if (launchIntent != null) {
            // Request codes 1004 and 1005 differ, so the launch PendingIntent and the empty
            // fallback PendingIntent are kept as separate entries.
            pi = PendingIntent.getActivity(ctx, 1004, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(ctx, 1005, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        noti.contentIntent = pi;
        noti.tickerText = appName.toString() + ((Object) ctx.getText(R.string.market_finish_install));
        noti.contentView = new Notification.Builder(ctx).setSmallIcon(noti.icon).setContentTitle(appName)
                .setContentText(ctx.getText(R.string.market_finish_install)).createContentView();
        if (icon != null) {
            // Inflates the RemoteViews into a throwaway parent only to find an ImageView id that
            // setNotificationIcon can fill with the app icon.
            ViewGroup vg = (ViewGroup) noti.contentView.apply(ctx, new LinearLayout(ctx));
            setNotificationIcon(noti, vg, icon);
        }
        try {
            // The notification id is the label's hash, so two apps with the same label share one
            // slot and replace each other's notification.
            nm.notify(appName.hashCode(), noti);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds the dialog body in code: the tip text, then a row holding a checkbox (checked by
     * default) and its "don't remind" label. Both button listeners receive the checkbox so they
     * can read its state. setCancelable(false) forces the user to choose a button.
     */
    static void showSilentInstallTip(Context context, File file, String packageName, AppInfo appInfo) {
        silentTipShown = true;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(10, 0, 10, 0);
        TextView text = new TextView(context);
        text.setText(R.string.market_install_slient_tip_content);
        text.setTextColor(context.getResources().getColor(R.color.market_text_appearance_h1));
        text.setTextSize(18.0f);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(text);
        LinearLayout hLayout = new LinearLayout(context);
        hLayout.setOrientation(LinearLayout.HORIZONTAL);
        hLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CheckBox checkBox = new CheckBox(context);
        checkBox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        checkBox.setChecked(true);
        hLayout.addView(checkBox);
        TextView checkBoxtxt = new TextView(context);
        checkBoxtxt.setText(R.string.market_tip_not_remind);
        checkBoxtxt.setTextColor(context.getResources().getColor(R.color.market_text_appearance_h1));
        checkBoxtxt.setTextSize(18.0f);
        checkBoxtxt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hLayout.addView(checkBoxtxt);
        layout.addView(hLayout);
        Dialog dlg = new DialogBuilder(context).setMessage(R.string.market_notify_save_flow_mode_title).setView(layout).setCancelable(false).setPositiveButton(R.string.market_common_confirm, new InstallConfirmListener(context, checkBox, file, packageName, appInfo)).setNegativeButton(R.string.market_common_cancel, new SilentInstallDeclineListener(context, checkBox, file)).create();
        dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dlg.show();
    }

    /**
     * Takes an APK path, not a package name, and reads the package name from the archive. An
     * unreadable archive, a null package name, or the package name "android" shows a file-format
     * toast instead.
     */
    public static void uninstallPackage(Context context, String apkPath) {
        PackageInfo arInfo = ArchiveInfoCache.getArchiveInfo(context, apkPath);
        if (arInfo != null && arInfo.packageName != null && !arInfo.packageName.equals("android")) {
            try {
                Uri packageURI = Uri.fromParts("package", arInfo.packageName, null);
                Intent uninstallIntent = new Intent("android.intent.action.DELETE", packageURI);
                uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(uninstallIntent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil2.showToast(context, context.getString(R.string.market_app_uninstall_fail));
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.market_common_error_fileFormatWrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The last argument is the DELETE_AFTER_INSTALLED setting, which defaults to
     * SystemSettings.autoInstallEnabled. RootInstallCallback receives the outcome.
     */
    static void installAndDelete(Context context, File file, String packageName, AppInfo appInfo) {
        deleteAfterInstallPending = true;
        AppUninstaller installer = new AppUninstaller(context);
        String destination = file.getAbsolutePath();
        installer.installPackage(destination, packageName, new RootInstallCallback(context, destination, packageName, appInfo), SystemSettings.getBooleanOr(context, "DELETE_AFTER_INSTALLED", SystemSettings.autoInstallEnabled));
    }

    /**
     * Opens the system uninstall screen for the package. A failure is only logged.
     */
    public static void requestUninstall(Context context, String packageName) {
        try {
            Uri packageURI = Uri.parse("package:" + packageName);
            Intent uninstallIntent = new Intent("android.intent.action.DELETE", packageURI);
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(uninstallIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers three choices: manage storage in Settings, try the install anyway, or cancel.
     */
    public static void showNoSpaceDialog(Context context, String destination) {
        Dialog dialog = new DialogBuilder(context).setMessage(R.string.market_common_prompt).setTitle(R.string.market_install_no_space).setPositiveButton(R.string.market_manager_space, new OpenSettingsListener(context)).setNeutralButton(R.string.market_apk_error_try_install, new InstallAnywayListener(context, destination)).setNegativeButton(R.string.market_common_cancel, new DismissListener()).create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    /**
     * Returns null when the package is not installed or has no launcher activity. Only the first
     * launcher activity the query returns is used, and the new Intent carries no flags.
     */
    private static Intent getLaunchIntent(Context context, String packageName) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (pi == null) {
                return null;
            }
        }
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setPackage(pi.packageName);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
        ResolveInfo ri = null;
        Iterator<ResolveInfo> iterator = apps.iterator();
        if (iterator.hasNext()) {
            ri = iterator.next();
        }
        if (ri != null) {
            String className = ri.activityInfo.name;
            Intent newIntent = new Intent("android.intent.action.MAIN");
            newIntent.addCategory("android.intent.category.LAUNCHER");
            newIntent.setComponent(new ComponentName(packageName, className));
            return newIntent;
        }
        return null;
    }
}
