/*
 * Shows one badge image for an app from a comma-separated list of integer flags such as "8,
 * 32768". Only the first flag in the list chooses the badge. hasOfficialFlag is the exception: it
 * scans every flag for 32768.
 */
package com.telmemex.assistant.mobile.market.api;

import android.view.View;
import android.widget.ImageView;

import com.telmemex.assistant.mobile.market.R;

public class BadgeHelper {
    /**
     * Maps a single flag to its drawable and makes the view visible; any unrecognised flag hides
     * the view.
     */
    private static void setBadgeByFlag(ImageView iv, int picFlag) {
        iv.setVisibility(View.VISIBLE);
        switch (picFlag) {
            case 32:
                iv.setBackgroundResource(R.drawable.market_ic_app_freshnew);
                break;
            case 8:
                iv.setBackgroundResource(R.drawable.market_ic_app_recommend);
                break;
            case 16:
                iv.setBackgroundResource(R.drawable.market_ic_app_contributing);
                break;
            case 2:
                iv.setBackgroundResource(R.drawable.market_ic_app_first);
                break;
            case 4:
                iv.setBackgroundResource(R.drawable.market_ic_app_exclusive);
                break;
            case 32768:
                iv.setBackgroundResource(R.drawable.market_ic_app_offical);
                break;
            default:
                iv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * For "16,8" the first flag, 16, selects the contributing badge; null or empty input hides the
     * view.
     */
    public static void showBadges(ImageView iv, String picFlagMultiValue) {
        int bestFlag = parseFirstFlag(picFlagMultiValue);
        if (bestFlag == 0) {
            iv.setVisibility(View.GONE);
        } else {
            setBadgeByFlag(iv, bestFlag);
        }
    }

    public static boolean hasOfficialFlag(String picFlagMultiValue) {
        if (picFlagMultiValue == null || picFlagMultiValue.length() == 0) {
            return false;
        }

        String[] picFlags = picFlagMultiValue.split(",");
        for (String s : picFlags) {
            // Integer.valueOf throws NumberFormatException on a non-numeric entry, so the caller
            // gets the exception rather than false.
            int tmpFlag = Integer.valueOf(s.trim());
            if (32768 == tmpFlag) {
                return true;
            }
        }
        return false;
    }

    private static int parseFirstFlag(String picFlagMultiValue) {
        if (picFlagMultiValue == null || picFlagMultiValue.length() == 0) {
            return 0;
        }
        // Only the first entry is parsed, so "4,32768" yields 4; a non-numeric first entry throws.
        return Integer.valueOf(picFlagMultiValue.split(",")[0].trim());
    }

    /**
     * Same as showBadges, except that 32768 as the first flag hides the view instead of showing
     * the official badge; "32768,8" shows nothing because only the first flag is read.
     */
    public static void showBadgeFromFlags(ImageView iv, String picFlagMultiValues) {
        int bestFlag = parseFirstFlag(picFlagMultiValues);
        if (bestFlag == 0 || bestFlag == 32768) {
            iv.setVisibility(View.GONE);
        } else {
            setBadgeByFlag(iv, bestFlag);
        }
    }
}
