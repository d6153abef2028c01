/*
 * Waits 300 ms on the thread that runs it, then passes the files to playAlarm on the shared static
 * background player if that player is still set. An interrupted sleep plays nothing.
 */
package com.ralrazo.UI.Alarm;

//===================================================
//延迟300毫秒后播放背景铃声
//===================================================
class FallbackSpeakTask implements Runnable {
	
	private final String[] files;
	
	//变量定义
	final AlarmBroadcastReceiver receiver;
	
	//构造函数
	FallbackSpeakTask(AlarmBroadcastReceiver re, String[] files) {
		this.receiver = re;
		this.files = files;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(300);
			if (AlarmBroadcastReceiver.bgPlayer != null) {
				AlarmBroadcastReceiver.bgPlayer.playAlarm(files);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}
