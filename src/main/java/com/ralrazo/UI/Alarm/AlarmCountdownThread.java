/*
 * Counts an alarm down on its own thread in 100 ms ticks, starting from the given duration plus a
 * 2 s base delay. From 6 s remaining it calls setAlarmVolume on the shared static background
 * player with 0.4, half of 0.8. At zero it stops and clears that player and broadcasts a
 * stop-alarm action. Setting stopped ends the loop after the current sleep.
 */
package com.ralrazo.UI.Alarm;

import android.content.Intent;

//===================================================
//倒计时线程
//===================================================
class AlarmCountdownThread extends Thread {

	int remainingMs = 0;	//剩余时长
	int tickMs = 100;	//步长时长
	int baseDelayMs = (1000 * 2);	//基准延时

	int fadeThresholdMs = 1000 * 6;	//降低音量开始阈值
	float fadeVolume = 0.8f;	//音量基准

	//停止状态
	public Boolean stopped = false;

	//变量定义
	final AlarmBroadcastReceiver receiver;

	//构造函数
	public AlarmCountdownThread(AlarmBroadcastReceiver re, int duration) {
		this.receiver = re;
		// Example: a 10000 ms duration becomes 12000 ms, which is 120 ticks.
		this.remainingMs = duration + this.baseDelayMs;
	}

	public void run() {
		try {
			while (remainingMs > 0) {
				Thread.sleep(tickMs);
				if (!stopped) {
					remainingMs -= tickMs;
					//播放完毕，停止背景音乐并通知停止闹钟
					if (remainingMs <= 0) {
						if (AlarmBroadcastReceiver.bgPlayer != null) {
							AlarmBroadcastReceiver.bgPlayer.stop();
							AlarmBroadcastReceiver.bgPlayer = null;
						}
						Intent intent = new Intent("com.ralrazo.action.STOP_ALARM");
						receiver.context.sendBroadcast(intent);
					}
					if (remainingMs <= fadeThresholdMs) {
						if (AlarmBroadcastReceiver.bgPlayer != null ) 
							AlarmBroadcastReceiver.bgPlayer.setAlarmVolume(fadeVolume/2);
					}
				} else {
					break;
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}
