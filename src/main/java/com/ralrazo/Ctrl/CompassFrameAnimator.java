/*
 * Drives a short two-bitmap flashing animation for a CompassView from timestamps passed to
 * updateFrame. The first call after construction or reset() records the start time, and later
 * calls turn elapsed time into a frame index that getCurrentFrame maps to one of the two bitmaps.
 * When the index reaches 5, the view's subLabel is shown as a toast and the device vibrates, and
 * this happens only once until reset() clears the flag. releaseBitmaps hands both bitmaps back to
 * the view for recycling.
 */
package com.ralrazo.Ctrl;

import android.graphics.Bitmap;
import android.os.Vibrator;
import android.widget.Toast;
import com.torlenor.weather.R;

public class CompassFrameAnimator {
    private long startTime;
    public int currentFrame;
    Bitmap oddFrame = null;
    Bitmap evenFrame = null;
    final CompassView view;
    public boolean vibrated;


    public CompassFrameAnimator(CompassView view) {
        this.view = view;
        this.currentFrame = 0;
        this.startTime = 0L;
        this.vibrated = false;
        this.evenFrame = view.loadBitmap(view.context, R.drawable.shen_light);
        this.oddFrame = view.loadBitmap(view.context, R.drawable.shen_light_2);
    }

    /**
     * Indices 0, 2 and 4 give evenFrame, while odd indices and every index past 5 give oddFrame,
     * so the image rests on oddFrame once the sequence ends.
     */
    public Bitmap getCurrentFrame() {
        Bitmap frame;
        switch(this.currentFrame) {
            case 0:
                frame = this.evenFrame;
                break;
            case 1:
                frame = this.oddFrame;
                break;
            case 2:
                frame = this.evenFrame;
                break;
            case 3:
                frame = this.oddFrame;
                break;
            case 4:
                frame = this.evenFrame;
                break;
            case 5:
                frame = this.oddFrame;
                break;
            default:
                frame = this.oddFrame;
        }

        return frame;
    }

    public void updateFrame(long time) {
        try {
            // A start time of 0 means not started, which is why reset() zeroes it.
            if(this.startTime == 0L) {
                this.startTime = time;
                this.currentFrame = 0;
            } else {
                // one frame every 80 ms
                this.currentFrame = (int)((time - this.startTime) / 80L);
                // Index 5 covers 400 to 479 ms after the start (e.g. 430 / 80 = 5); the vibrated
                // flag keeps the toast and the 100 ms vibration to one firing even when several
                // updates land in that window.
                if(this.currentFrame == 5) {
                    if(!this.vibrated) {
                        Toast.makeText(this.view.context, this.view.subLabel, Toast.LENGTH_SHORT).show();
                        ((Vibrator)this.view.context.getSystemService("vibrator")).vibrate(100L);
                    }

                    this.vibrated = true;
                }
            }
        } catch (Exception e) {
        }

    }

    public void releaseBitmaps() {
        this.view.recycleBitmap(this.evenFrame);
        this.view.recycleBitmap(this.oddFrame);
    }

    public void reset() {
        this.startTime = 0L;
        this.currentFrame = 0;
        this.vibrated = false;
    }
}
