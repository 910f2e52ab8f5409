/*
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): only the members the SDK
 * calls. There is no server: the values a fetch brings are the ones a test or run sets with
 * setServerValue; fetchAndActivate makes them active and tells whether they changed.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> serverValues = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    public FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setServerValue(String key, String value) {
        serverValues.put(key, value);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new Task<>(true, null);
    }

    public Task<Boolean> fetchAndActivate() {
        // Ignores settings; Firebase returns cached values until the minimum fetch interval
        // passes.
        boolean changed = !active.equals(serverValues);
        active = new HashMap<>(serverValues);
        return new Task<>(true, changed);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> e : active.entrySet()) {
            all.put(e.getKey(), new FirebaseRemoteConfigValue(e.getValue()));
        }
        return all;
    }
}
