/*
 * Builds and fills a home-screen card for a family weather tip. The constructor inflates the card
 * and wires its more button. It also prepares two image option sets, both cached in memory and on
 * disk: one falls back to the tip drawable for the background photo, the other to the default icon
 * for avatars. bindData stores the weather data and city that the click listeners and sendSms
 * later read, so it must run before any click. callFamily and sendSms build call and SMS intents
 * from a family's phone number.
 */
package com.ralrazo.UI.indexliving;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.UI.detail.SliderItem;
import com.ralrazo.UI.detail.util.FamilyUtil;
import com.ralrazo.UI.weather.WeatherPageData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nd.calendar.greendao.Family;

import java.util.List;
import com.torlenor.weather.R;

public class FamilyCardHolder {

    /**
     * Package-visible so the click listeners in this package can start activities and log events
     * with it.
     */
    Context context;
    private TextView nameView;
    private ImageView avatarView;
    private ImageView secondaryAvatar;
    private ImageView photoView;
    private ImageView moreButton;
    private DialogInterface.OnClickListener dialogListener;
    /**
     * Set by bindData; the city and member listeners read its tip remark, and sendSms its tip
     * text.
     */
    WeatherPageData weatherData;
    Family family;
    /**
     * Set by bindData; sendSms checks it for null, while the city and member listeners read it
     * without a check.
     */
    WeatherInfo2 cityInfo;
    private View rootView;
    private DisplayImageOptions placeholderOptions;
    private DisplayImageOptions photoOptions;

    public FamilyCardHolder(Context ctx) {
        dialogListener = new FamilyDialogListener(this);
        context = ctx;
        // Must come after context is assigned, since inflation uses it.
        initViews();
        // Background photo options: the living tip drawable shows for an empty or failed URI, and
        // RGB_565 uses two bytes per pixel instead of four.
        photoOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.living_tip)
                .showImageOnFail(R.drawable.living_tip)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        // Avatar options: the same caching and scaling, but the default icon shows for an empty or
        // failed URI.
        placeholderOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.default_icon)
                .showImageOnFail(R.drawable.default_icon)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    private void initViews() {
        // Inflated with no parent, so the root has no layout params until it is attached;
        // setHeight relies on that case being handled.
        rootView = LayoutInflater.from(context).inflate(R.layout.indexliving_family_tip_layout, null, false);
        nameView = (TextView) rootView.findViewById(R.id.tip_text);
        avatarView = (ImageView) rootView.findViewById(R.id.tip_avatar);
        secondaryAvatar = (ImageView) rootView.findViewById(R.id.tip_avatar_small);
        photoView = (ImageView) rootView.findViewById(R.id.tip_bg);
        moreButton = (ImageView) rootView.findViewById(R.id.tip_more);
        moreButton.setOnClickListener(new WeatherHomeClickListener(this));
    }

    public View getView() {
        return rootView;
    }

    /**
     * When the root has no layout params yet, new full-width LinearLayout params are created; in
     * either case the height is then overwritten and reapplied.
     */
    public void setHeight(int height) {
        android.view.ViewGroup.LayoutParams ll = rootView.getLayoutParams();
        if (ll == null) {
            ll = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    height);
        }
        ll.height = height;
        rootView.setLayoutParams(ll);
    }

    public void bindData(WeatherPageData data, WeatherInfo2 info) {
        weatherData = data;
        cityInfo = info;
        SliderItem subject = null;
        // Sex code 1 picks the last male member, any other code the last female; with no match
        // subject stays null and the avatar shows its placeholder with no link.
        if (1 == FamilyUtil.getFamilySexCode(context, data.tip.getFamilyId())) {
            for (SliderItem m : (List<SliderItem>) data.tip.getMembers()) {
                if (m.gender.equals("male")) {
                    subject = m;
                }
            }
        } else {
            for (SliderItem m : (List<SliderItem>) data.tip.getMembers()) {
                if (m.gender.equals("female")) {
                    subject = m;
                }
            }
        }
        ImageLoader loader = ImageLoader.getInstance();
        if (subject == null) {
            // With no matching member the second avatar is hidden and the main one shows the
            // default icon.
            secondaryAvatar.setVisibility(View.INVISIBLE);
            avatarView.setImageResource(R.drawable.default_icon);
            // Clearing the listener keeps a member link from an earlier bind from firing on this
            // card.
            avatarView.setOnClickListener(null);
        } else if (subject.getImageUrl() == null) {
            loader.displayImage(subject.imageUrl, avatarView, placeholderOptions, null);
            loader.displayImage(subject.imageUrl2, secondaryAvatar);
            avatarView.setOnClickListener(new FamilyMemberClickListener(this, subject.linkUrl, subject));
            secondaryAvatar.setVisibility(View.VISIBLE);
            secondaryAvatar.setOnClickListener(new FamilyMemberClickListener(this, subject.linkUrl2, subject));
        } else {
            // A member with a single image URL shows only the main avatar, linked to that member's
            // link URL.
            secondaryAvatar.setVisibility(View.INVISIBLE);
            loader.displayImage(subject.getImageUrl(), avatarView, placeholderOptions, null);
            avatarView.setOnClickListener(new FamilyMemberClickListener(this, subject.getLinkUrl(), subject));
        }
        // The tip's bottom title is used as the URI of the background photo.
        ImageLoader.getInstance().displayImage(data.tip.getBottomTitle(), photoView, photoOptions, null);
        // The card text is built with true; sendSms builds its body with false.
        nameView.setText(data.tip.buildTip(context, true));
        // Tapping the card outside the avatars opens the tip's remark target through the city
        // listener.
        rootView.setOnClickListener(new FamilyCityClickListener(this));
    }

    /**
     * Opens an SMS composer to the family's number; the body is the city name and a comma, if a
     * city is known, then the tip text, e.g. city "X" and tip "T" give "X,T".
     */
    protected void sendSms(Family family) {
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SENDTO");
        sendIntent.setData(Uri.parse((new StringBuilder("smsto:")).append(family.getTel()).toString()));
        String cityName = "";
        if (cityInfo != null) {
            cityName = new StringBuilder(String.valueOf(cityName)).append(cityInfo.getCityName()).append(",").toString();
        }
        sendIntent.putExtra("sms_body", (new StringBuilder(String.valueOf(cityName))).append(weatherData.tip.buildTip(context, false).toString()).toString());
        context.startActivity(sendIntent);
    }

    /**
     * ACTION_CALL dials straight away rather than showing the dialer, and Android requires the
     * CALL_PHONE permission for it.
     */
    protected void callFamily(Family family) {
        Intent intent = new Intent((new StringBuilder("android.intent.action.CALL")).toString(), Uri.parse((new StringBuilder("tel:")).append(family.getTel()).toString()));
        context.startActivity(intent);
    }
}
