package com.ralrazo.UI.Alarm;

/**
 * 语音包列表项操作监听器接口
 */
public interface ItemActionListener {

    /**
     * 选择语音包
     * 
     * @param item 要选择的语音包
     */
    void onItemSelected(VoiceInfo item);

    /**
     * 删除语音包
     * 
     * @param item 要删除的语音包
     */
    void onItemRemoved(VoiceInfo item);
}
