/*
 * Keeps a reference to one VoiceViewHolder under the VoiceMarker type and declares no methods.
 */
package com.ralrazo.UI.Alarm;

class IconLoadCallbackImpl implements VoiceMarker {
    final VoiceViewHolder holder;

    IconLoadCallbackImpl(VoiceViewHolder holder) {
        this.holder = holder;
    }

}
