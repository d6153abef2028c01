/*
 * Draws a five-star rating row into a LinearLayout, clearing earlier stars first so repeated calls
 * do not stack rows.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmemex.assistant.mobile.market.R;

/**
 * 详情页星级评定
 */
public class StarRating {

    public static void fillStars(LinearLayout llStars, int stars, Context context) {
        llStars.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView ivStar = new ImageView(context);
            ivStar.setBackgroundResource(R.drawable.market_star_unchoose);
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            starParams.gravity = Gravity.LEFT;
            ivStar.setLayoutParams(starParams);
            llStars.addView(ivStar);
        }

        // The first stars children then switch to the chosen image; for example, stars = 3 fills
        // positions 0 to 2 and leaves 3 and 4 empty, and zero or a negative value fills none.
        for (int i = 0; i < stars; i++) {
            llStars.getChildAt(i).setBackgroundResource(R.drawable.market_star_choose);
        }
    }
}
