/*
 * Signals a finished download with a sound or a vibration. notifyByType does nothing for types 1
 * and 9; for any other type it plays the completion sound when the ringer is in normal mode and
 * vibrates for one second otherwise.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.util.LogUtil2;

public class DownloadNotifier
{

    static MediaPlayer player = null;

    public DownloadNotifier()
    {
    }


    static void playCompleteSound(Context context)
    {
        try
        {
            if(player == null)
                player = MediaPlayer.create(context, R.raw.market_download_complete);
            player.start();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // A failed create or start drops the player, so the next call builds a new one instead
            // of reusing the failed instance.
            player = null;
        }
    }
    
    static void notifyByType(Context context, int type, String filePath)
    {
        LogUtil2.debug("AudioNotification", (new StringBuilder("resType=")).append(type).toString());
        switch(type) {
        default:
            // "audio" is the audio service name; any ringer mode other than normal, such as silent
            // or vibrate, leads to vibration.
            int ringerMode = ((AudioManager)context.getSystemService("audio")).getRingerMode();
            boolean ringing = false;
            if(ringerMode == AudioManager.RINGER_MODE_NORMAL)
                ringing = true;
            if(ringing)
                playCompleteSound(context);
            else
                vibrate2(context);
            break;
        case 9:
            
            break;

        case 1:
        	break;
        }
    }

    static void vibrate2(Context context)
    {
        Vibrator vibrator = (Vibrator)context.getSystemService("vibrator");
        vibrator.vibrate(1000L);
    }
}
