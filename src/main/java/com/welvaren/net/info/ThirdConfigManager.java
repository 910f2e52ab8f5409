package com.welvaren.net.info;

import com.welvaren.sdk.event.EventGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Third-party settings taken from event_config: the "adjust" group gives Adjust's event tokens by
 * event name.
 */
public class ThirdConfigManager {
    private static final AdjustInfo adjustInfo = new AdjustInfo();

    public static class AdjustInfo {
        public Map map = new HashMap();
    }

    public static void init(Map eventConfigs) {
        EventGroup group = eventConfigs == null ? null : (EventGroup) eventConfigs.get("adjust");
        adjustInfo.map = group == null || group.eventIds == null ? new HashMap() : group.eventIds;
    }

    public static AdjustInfo getAdjustInfo() {
        return adjustInfo;
    }
}
