/*
 * Turns one JSON group from the server into a type plus a map from event name to event id,
 * building each entry with EventItem.
 */
package com.welvaren.sdk.event;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventGroup {
	public String type;
	/**
	 * Replaced by a new map on each parseGroup call with non-null JSON; when two events share a
	 * name, the later id wins.
	 */
	public Map eventIds;//key是eventName value是eventid

	public EventGroup() {
	}

	// {
	// "type": ...,
	// "sdk": [{
	// "eventId": ...,
	// "eventName": ...
	// }, ...]
	// }
	public EventGroup parseGroup(JSONObject json) {
		if (json != null) {
			eventIds = new HashMap();
			try {
				// A missing "type" throws JSONException, which the catch handles, leaving eventIds
				// empty and the object returned as is.
				type = json.getString("type");
				JSONArray eventJsons = json.optJSONArray("sdk");
				if (eventJsons != null && eventJsons.length() > 0) {
					EventItem event;
					for (int i = 0; i < eventJsons.length(); i++) {
						JSONObject eventJson = eventJsons.getJSONObject(i);
						event = new EventItem().parseEvent(eventJson);
						eventIds.put(event.eventName, event.eventId);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return this;
	}
}
