/*
 * Reads one event's name and id from JSON; missing keys come back as empty strings from optString,
 * so parsing never throws.
 */
package com.welvaren.sdk.event;

import org.json.JSONObject;

public class EventItem {
//    {"eventId": ..., "eventName": ...}
    public String eventId,eventName;
    public EventItem(){
    	
    }
    public EventItem parseEvent(JSONObject json){
    	if(json != null){
    		eventName = json.optString("eventName");
    		eventId = json.optString("eventId");
    	}
    	return this;
    }
}
