/*
 * Lets the user choose, from three options, who may add them as a friend, plus a switch for the
 * pay password setting. Each option has its own check view. onLoad hides all checks and, when
 * fromCache is true, requests the stored permission through PermissionLoadCallback.
 * applyPermission moves the visible check to the tapped option and saves the matching mode with
 * setPermission, but does nothing while the permission field is null. notifyOuterFrame sends the
 * switch state with setCanPayPassword, and two dialogs built on the same layout pass their
 * EditText to their OK listeners.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.entry.NDCanPayPassword;
import com.nd.commplatform.entry.NdAddFriendPermission;
import com.nd.commplatform.entry.NdPermission;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class PermissionSettingContent extends NdFrameInnerContent {
    /**
     * These values serve as the ids passed to setCallback. MODE_ALLOW_ALL is shared by the save
     * request and the switch request, and MODE_FRIENDS_ONLY is used by the load request.
     */
    private static final int MODE_FRIENDS_ONLY = 1;
    private static final int MODE_ALLOW_ALL = 2;
    private static final int MODE_DENY = 3;

    protected View firstOption;
    protected View secondOption;
    protected View thirdOption;
    protected View firstCheck;
    protected View secondCheck;
    protected View thirdCheck;
    CompoundButton allowSwitch;

    /**
     * While this is null, applyPermission returns at once, so option taps have no effect until it
     * has been assigned.
     */
    NdPermission permission;

    public PermissionSettingContent(Context context) {
        super(context);
    }

    public static void show(Context context) {
        ContentManager.showContent(context, 4, 1110, null);
    }

    /**
     * Returns the first visible check in option order, or null if none is visible. After showOnly
     * at most one check is visible, so this reads back the current choice.
     */
    final View initView() {
        if (firstCheck.getVisibility() == View.VISIBLE) {
            return firstCheck;
        }

        if (secondCheck.getVisibility() == View.VISIBLE) {
            return secondCheck;
        }

        if (thirdCheck.getVisibility() == View.VISIBLE) {
            return thirdCheck;
        }

        return null;
    }

    void applyPermission(View view) {
        if (null == permission) {
            return;
        }

        View flag = null;
        if (view == firstOption) {
            flag = firstCheck;
        } else if (view == secondOption) {
            flag = secondCheck;
        } else if (view == thirdOption) {
            flag = thirdCheck;
        }

        // The check moves before the request is sent, so the screen shows the new choice at once.
        // A view that matches no option leaves every check hidden.
        showOnly(flag);

        PermissionSaveCallback2 callback = new PermissionSaveCallback2(this);
        // The callback is registered under MODE_ALLOW_ALL between the two onVisibilityChanged
        // calls, in the same order used by the other requests in this class.
        onVisibilityChanged(false);
        setCallback(MODE_ALLOW_ALL, callback, true);
        onVisibilityChanged(true);

        // Tapping thirdOption makes thirdCheck visible, so mode is first set to 1 in the else
        // branch and then raised to 2, giving setCanAddFriend(2).
        View currentCheck = initView();
        int mode;

        // first option -> 0, third option -> 2, anything else -> 1
        if (currentCheck == firstCheck) {
            mode = 0;
        } else {
            mode = 1;
        }

        if (currentCheck == thirdCheck) {
            mode = 2;
        }

        // The new NdPermission carries only the add-friend part. This local variable shadows the
        // field, which is left unchanged.
        NdPermission permission = new NdPermission();
        NdAddFriendPermission addFriendPermission = new NdAddFriendPermission();
        addFriendPermission.setCanAddFriend(mode);
        permission.setAddFriendPermission(addFriendPermission);

        PlatformManager.getInstance().setPermission(permission, getContext(), callback);
    }

    private void applyPermissionByPhone() {
        PermissionLoadCallback callback = new PermissionLoadCallback(this);
        onVisibilityChanged(false);
        setCallback(MODE_FRIENDS_ONLY, callback, true);
        onVisibilityChanged(true);

        PlatformManager.getInstance().getPermission(getContext(), callback);
    }

    /**
     * All three checks are hidden first, so at most one is visible afterwards. A null view leaves
     * them all hidden.
     */
    void showOnly(View view) {
        firstCheck.setVisibility(View.GONE);
        secondCheck.setVisibility(View.GONE);
        thirdCheck.setVisibility(View.GONE);
        if (null != view) {
            view.setVisibility(View.VISIBLE);
        }
    }

    void notifyOuterFrame(boolean canDo) {
        PermissionToggleCallback callback = new PermissionToggleCallback(this, canDo);
        onVisibilityChanged(false);
        setCallback(MODE_ALLOW_ALL, callback, true);
        onVisibilityChanged(true);

        // true maps to 1 and false to 0.
        NDCanPayPassword canPayPassword = new NDCanPayPassword(!canDo ? 0 : 1);

        PlatformManager.getInstance().setCanPayPassword(canPayPassword, getContext(), callback);
    }

    final void showPlainTextInputDialog() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.ndPayPasswordCheck, null);
        ((TextView) view.findViewById(IdRes.ndPayPasswordCheckText)).setText(StringRes.ndPayCheckSetPassword);
        EditText text = (EditText) view.findViewById(IdRes.ndPayPasswordCheckEdit);
        // Plain text, so the entry is not masked, unlike showInputDialog.
        text.setInputType(InputType.TYPE_CLASS_TEXT);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.setPositiveButton(StringRes.ndSubmit, new RenameDialogOkListener(this, text));
        builder.setNegativeButton(StringRes.ndCancel, new CancelDialogListener2(this));
        // Touches outside the dialog do not dismiss it.
        builder.show().setCanceledOnTouchOutside(false);
    }

    final void showInputDialog() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.ndPayPasswordCheck, null);
        ((TextView) view.findViewById(IdRes.ndPayPasswordCheckText)).setText(StringRes.ndMorePermissionVerifyPassword);
        EditText text = (EditText) view.findViewById(IdRes.ndPayPasswordCheckEdit);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        // The OK listener receives the EditText itself, so it can read the text when pressed
        // rather than when the dialog opens.
        builder.setPositiveButton(StringRes.ndSubmit, new InputDialogOkListener(this, text));
        builder.setNegativeButton(StringRes.ndCancel, new DialogCancelListener(this));
        builder.show().setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreateContent() {
        pending = true;
        loaded = true;
        title = getContext().getString(StringRes.ndMorePermissionTitle);
        reloading = false;
        subtitle = getContext().getString(StringRes.ndMorePermissionButtonRight);
        clickListener = new PermissionSaveClickListener(this);
        enabled = false;
        scrollable = true;
    }

    @Override
    protected void onLoad(boolean fromCache, int type) {
        // Checks are hidden on every load regardless of fromCache, so an earlier choice does not
        // stay on screen.
        firstCheck.setVisibility(View.GONE);
        secondCheck.setVisibility(View.GONE);
        thirdCheck.setVisibility(View.GONE);

        if (fromCache) {
            applyPermissionByPhone();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.ndMorePermission, null);
    }

    @Override
    protected void onViewCreated(View view) {
        // One PayPasswordClickListener is shared by the three options and the switch, so the
        // option and switch fields are set before any click can arrive.
        PayPasswordClickListener listener = new PayPasswordClickListener(this);

        firstOption = view.findViewById(IdRes.ndMorePermissionYes);
        firstOption.setOnClickListener(listener);

        secondOption = view.findViewById(IdRes.ndMorePermissionCheck);
        secondOption.setOnClickListener(listener);

        thirdOption = view.findViewById(IdRes.ndMorePermissionNo);
        thirdOption.setOnClickListener(listener);

        firstCheck = view.findViewById(IdRes.ndMorePermissionYesTip);
        secondCheck = view.findViewById(IdRes.ndMorePermissionCheckTip);
        thirdCheck = view.findViewById(IdRes.ndMorePermissionNoTip);

        allowSwitch = (CompoundButton) view.findViewById(IdRes.ndMorePermissionPayPwdCheck);
        allowSwitch.setOnClickListener(listener);
    }
}
