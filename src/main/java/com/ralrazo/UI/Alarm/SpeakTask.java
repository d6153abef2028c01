/*
 * Waits 300 ms on the thread that runs it, then passes the files to playSounds on the shared
 * static voice player if that player is still set. An interrupted sleep plays nothing.
 */
package com.ralrazo.UI.Alarm;

//===================================================
//延迟300毫秒后播放语音
//===================================================
class SpeakTask implements Runnable {
	
	private final String[] files;
	
	//变量定义
	final AlarmBroadcastReceiver receiver;
	
	//构造函数
	SpeakTask(AlarmBroadcastReceiver re, String[] files) {
		this.receiver = re;
		this.files = files;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
			if (AlarmBroadcastReceiver.voicePlayer != null) {
				AlarmBroadcastReceiver.voicePlayer.playSounds(files);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
