/*
 * Lists third-party platforms in three groups: those already bound to the user, the one of the
 * current session, and those not yet bound. When fromCache is true, onLoad takes the platform list
 * and the bound-account list from the LoginResult stored under 4003, removes that result, and then
 * renders whatever lists it holds. Each row loads its icon through PlatformManager. Bound and
 * unbound rows share one PlatformItemClickListener, with the platform set as their tag.
 * bindAccountWith sends an unbind request for a platform and account.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;
import java.util.Vector;

public class ThirdPartyListContent extends NdFrameInnerContent {
    /**
     * These fields keep the last lists from result 4003, so onLoad can redraw without a new
     * result.
     */
    List platforms;
    List bindedList;

    public ThirdPartyListContent(Context context) {
        super(context);
    }

    /**
     * Compares each entry's account type as text with the platform type, ignoring case. The first
     * match wins, and null means there is no binding or no list.
     */
    NdThirdAccountTypeInfo findBindedType(NdThirdPartyPlatform platform) {
        String type = platform.getType();
        if (null == bindedList) {
            return null;
        }

        int length = bindedList.size();

        for (int i = 0; i < length; ++i) {
            String strType = String.valueOf(((NdThirdAccountTypeInfo) bindedList.get(i)).getAccountType());
            if (strType.equalsIgnoreCase(type)) {
                return (NdThirdAccountTypeInfo) bindedList.get(i);
            }
        }

        return null;
    }

    private void loadPlatformIcon(ImageView imageView, NdThirdPartyPlatform platform) {
        // Each icon gets its own callback, holding the ImageView and the platform. It is added
        // with addCallbackAny rather than under a setCallback id.
        PlatformIconCallback callback = new PlatformIconCallback(this, imageView, platform);

        addCallbackAny(callback);
        PlatformManager.getInstance().getPlatformIcon(platform.getType(), platform.getCheckSum(), getContext(), callback);
    }

    void bindAccountWith(String platform, String account) {
        ThirdAccountUnbindCallback callback = new ThirdAccountUnbindCallback(this);

        addCallbackAny(callback);
        onVisibilityChanged(false);
        PlatformManager.getInstance().unbindThirdAccount(getContext(), platform, account, callback);
        onVisibilityChanged(true);
    }

    void renderPlatforms(List platforms) {
        // A null list returns before any group is cleared, so all three groups keep their rows.
        if (null == platforms) {
            return;
        }

        PlatformItemClickListener clickListener = new PlatformItemClickListener(this);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The first pass collects unbound platforms so they can be drawn in the third group, after
        // the current one.
        Vector unbindingArray = new Vector(platforms.size());
        NdThirdPartyPlatform currentPlatform = null;

        // platforms already bound to the account
        {
            ViewGroup parentGroup = (ViewGroup) findViewById(IdRes.third_party_binded_group);
            parentGroup.removeAllViews();

            // Only the first row added to a group shows its top view. With bound rows A and B, A
            // shows its top and B hides it.
            boolean firstGroup = true;
            int length = platforms.size();

            for (int i = 0; i < length; ++i) {
                NdThirdPartyPlatform platform = (NdThirdPartyPlatform) platforms.get(i);

                // Each platform goes to exactly one group, checked in this order: the session's
                // platform, then unbound, else bound. The current platform is therefore never
                // listed as bound. If several platforms match the session, the last one is kept.
                if (isCurrentPlatform(platform)) {
                    currentPlatform = platform;
                } else if (null == findBindedType(platform)) {
                    unbindingArray.add(platform);
                } else {
                    View itemView = inflater.inflate(LayoutRes.third_party_item, null);

                    View clickableView = itemView.findViewById(IdRes.third_party_item_clickable);
                    View itemTop = itemView.findViewById(IdRes.third_party_item_top);
                    ImageView icon = (ImageView) itemView.findViewById(IdRes.third_party_item_icon);
                    TextView bindTextView = (TextView) itemView.findViewById(IdRes.third_party_item_name);
                    TextView bindedTextView = (TextView) itemView.findViewById(IdRes.third_party_item_state);

                    itemTop.setVisibility(firstGroup ? (View.VISIBLE) : (View.GONE));
                    loadPlatformIcon(icon, platform);
                    bindTextView.setText(platform.getName());
                    bindedTextView.setText(getContext().getString(StringRes.third_party_binded));
                    // This lookup cannot be null because the else branch is reached only when it
                    // returned a value. An unvalidated binding replaces the bound text.
                    if (!findBindedType(platform).isValidated()) {
                        bindedTextView.setText(StringRes.third_party_not_validated);
                    }
                    bindedTextView.setVisibility(View.VISIBLE);

                    clickableView.setTag(platform);
                    clickableView.setOnClickListener(clickListener);
                    parentGroup.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    firstGroup = false;
                }
            }

            // Each group is hidden when no rows were added to it.
            parentGroup.setVisibility(parentGroup.getChildCount() > 0 ? (View.VISIBLE) : (View.GONE));
        }

        // platform of the current session
        {
            ViewGroup parentGroup = (ViewGroup) findViewById(IdRes.third_party_current_group);
            parentGroup.removeAllViews();

            // At most one current row is drawn. Unlike bound and unbound rows, it gets no tag or
            // click listener.
            if (null != currentPlatform) {
                View itemView = inflater.inflate(LayoutRes.third_party_item, null);

                // The current row hides the tip view, shows the current label, and writes its name
                // into a separate name field.
                View tipTextView = itemView.findViewById(IdRes.third_party_item_tip);
                tipTextView.setVisibility(View.GONE);
                View currentTextView = itemView.findViewById(IdRes.third_party_item_current);
                currentTextView.setVisibility(View.VISIBLE);
                View itemTop = itemView.findViewById(IdRes.third_party_item_top);
                ImageView icon = (ImageView) itemView.findViewById(IdRes.third_party_item_icon);
                TextView bindTextView = (TextView) itemView.findViewById(IdRes.third_party_item_current_name);

                itemTop.setVisibility(View.GONE);
                loadPlatformIcon(icon, currentPlatform);
                bindTextView.setText(currentPlatform.getName());

                parentGroup.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                                            ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            parentGroup.setVisibility(parentGroup.getChildCount() > 0 ? (View.VISIBLE) : (View.GONE));
        }

        // platforms not bound yet
        {
            ViewGroup parentGroup = (ViewGroup) findViewById(IdRes.third_party_unbinded_group);
            parentGroup.removeAllViews();

            int length = unbindingArray.size();
            boolean firstGroup = true;

            for (int i = 0; i < length; ++i) {
                NdThirdPartyPlatform platform = (NdThirdPartyPlatform) unbindingArray.get(i);

                View itemView = inflater.inflate(LayoutRes.third_party_item, null);

                View clickableView = itemView.findViewById(IdRes.third_party_item_clickable);
                View itemTop = itemView.findViewById(IdRes.third_party_item_top);
                ImageView icon = (ImageView) itemView.findViewById(IdRes.third_party_item_icon);
                TextView bindTextView = (TextView) itemView.findViewById(IdRes.third_party_item_name);
                TextView bindedTextView = (TextView) itemView.findViewById(IdRes.third_party_item_state);

                itemTop.setVisibility(firstGroup ? (View.VISIBLE) : (View.GONE));
                loadPlatformIcon(icon, platform);
                bindTextView.setText(platform.getName());
                bindedTextView.setText(getContext().getString(StringRes.third_party_unbinded));
                bindedTextView.setVisibility(View.VISIBLE);

                clickableView.setTag(platform);
                clickableView.setOnClickListener(clickListener);
                parentGroup.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                                            ViewGroup.LayoutParams.WRAP_CONTENT));

                firstGroup = false;
            }

            parentGroup.setVisibility(parentGroup.getChildCount() > 0 ? (View.VISIBLE) : (View.GONE));
        } 
    }

    private boolean isCurrentPlatform(NdThirdPartyPlatform platform) {
        // Returns false when the session has no third-party account. Otherwise it compares that
        // account's type, as text, with the platform type, ignoring case.
        NdThirdAccountTypeInfo current = SessionManager.getInstance().getThirdAccountInfo();

        if (null == current) {
            return false;
        }

        String currentType = String.valueOf(current.getAccountType());

        return currentType.equalsIgnoreCase(platform.getType());
    }

    @Override
    protected void onCreateContent() {
        pending = true;
        loaded = true;
        title = getContext().getString(StringRes.third_party_list_title);
        reloading = false;
        subtitle = null;
        clickListener = null;
        enabled = false;
        scrollable = true;
    }

    @Override
    protected void onLoad(boolean fromCache, int type) {
        // If result 4003 is missing, onLoad returns before rendering, so the screen keeps what it
        // showed. When fromCache is false the lookup is skipped and the groups are redrawn from
        // the fields.
        if (fromCache) {
            LoginResult pc = ContentManager.getResult(4003);
            if (null == pc) {
                return;
            }
            
            platforms = (List) pc.get("list");
            bindedList = (List) pc.get("binded");
            // After removal, the next load with fromCache true finds no result and returns early.
            ContentManager.removeResult(4003);
        }

        renderPlatforms(platforms);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.third_party_list, null);
    }

    @Override
    protected void onViewCreated(View view) {
    }
}
