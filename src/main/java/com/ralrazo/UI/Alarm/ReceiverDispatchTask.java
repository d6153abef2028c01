/*
 * Waits 300 ms, then plays the given values through the receiver's static voicePlayer if one is
 * set; if the sleep is interrupted, the stack trace is printed and nothing plays.
 */
package com.ralrazo.UI.Alarm;

class ReceiverDispatchTask implements Runnable {
	final AlarmBroadcastReceiver receiver;
	private final String[] values;

	ReceiverDispatchTask(AlarmBroadcastReceiver receiver,
			String[] values) {
		this.receiver = receiver;
		this.values = values;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300L);

			if (AlarmBroadcastReceiver.voicePlayer != null) {
				AlarmBroadcastReceiver.voicePlayer.playSounds(values);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
