/*
 * newEventRequest builds an ActionRecord of the first type, stamped with the current time, wraps
 * it in the private EventRequest and executes it with action 104. EventRequest builds its payload
 * through the record's toJsonWithImei, using the request's context. It parses the reply into a
 * UserActionResult.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends the game centre's user-action report (a download started, with its channel).
 */
public final class NdRequestFactory {
	/** Action code of a user-action report. */
	public static final int ACTION_EVENT = 104;

	private NdRequestFactory() {
	}

	public static BaseRequest newEventRequest(Context context, long appId, String appName,
			String channelUri, String packageUri, ResponseListener listener) {
		final ActionRecord record = new ActionRecord(appId, appName, ActionRecord.ACTION_TYPE_FIRST,
				channelUri, packageUri, System.currentTimeMillis());
		BaseRequest request = new EventRequest(context, record);
		request.setListener(listener);
		request.setAction(ACTION_EVENT);
		request.execute();
		return request;
	}

	private static final class EventRequest extends BaseRequest {
		private final ActionRecord record;

		EventRequest(Context context, ActionRecord record) {
			super(context, ACTION_EVENT);
			this.record = record;
		}

		@Override
		protected JSONObject buildPayload() throws JSONException {
			// The request's context is passed in because the record needs it when building its
			// JSON.
			return record.toJsonWithImei(getContext());
		}

		@Override
		protected Object parseResult(int action, JSONObject json) {
			return new UserActionResult(json);
		}
	}
}
