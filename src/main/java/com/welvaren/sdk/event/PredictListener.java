/*
 * Handles completion of the Firebase Remote Config fetch-and-activate started by
 * `WelvarenFirebaseAnalytics.initRemoteConfig`. On a successful task it walks every config key,
 * reads its value as a boolean, and for each true value logs a Firebase Analytics event named
 * after the key with "_result" appended. It reaches the `firebaseAnalytics` field of the analytics
 * instance it was built with, so events are sent only after that instance's `init` has set it. A
 * failed task is ignored.
 */
package com.welvaren.sdk.event;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.welvaren.sdk.util.common.Logger;

import java.util.Iterator;
import java.util.Map;

class PredictListener implements OnCompleteListener {

    /**
     * Gives access to the package-private `firebaseAnalytics` field used to send the result
     * events.
     */
    final WelvarenFirebaseAnalytics analytics;
    /**
     * The config instance whose keys are read on completion; if it is null, only an error is
     * logged.
     */
    FirebaseRemoteConfig remoteConfig;

    PredictListener(WelvarenFirebaseAnalytics analytics, FirebaseRemoteConfig remoteConfig) {
        this.analytics = analytics;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        /*
         * 检测与应用事件的回调处理逻辑
         */
        if (task.isSuccessful()) {
            // For `fetchAndActivate`, the result reports whether newly fetched values were
            // activated. It is only logged, and the keys are read either way.
            boolean updated = (Boolean) task.getResult();
            Logger.info("firebase", "Firebase Remote Config update:" + updated);
            try {
                if (this.remoteConfig != null) {
                    Map<String, FirebaseRemoteConfigValue> mapAll =
                            remoteConfig.getAll();
                    if (mapAll != null && mapAll.size() > 0) {
                        Iterator<String> iterator = mapAll.keySet().iterator();
                        while (iterator.hasNext()) {
                            // The try is per key, so anything thrown while reading one value, such
                            // as a value that cannot be read as a boolean, is printed and the loop
                            // moves on to the next key.
                            try {
                                Object objKey = iterator.next();
                                if (objKey != null && (objKey instanceof String)) {
                                    String keyValue = (String) objKey;
                                    FirebaseRemoteConfigValue value = mapAll.get(keyValue);
                                    Logger.info("firebase", "预测事件名：" + keyValue);
                                    if (value != null) {
                                        boolean result = value.asBoolean();
                                        Logger.info("firebase", "result:" + result);
                                        // Keys whose value is false send nothing.
                                        if (result) {
                                            Bundle params = new Bundle();
                                            // For example, a key "churn" set to true produces the
                                            // event "churn_result" with an empty bundle.
                                            String eventName = keyValue + "_" + "result";
                                            // Nothing is logged if analytics was not initialised
                                            // on the analytics instance.
                                            if (this.analytics.firebaseAnalytics != null) {
                                                this.analytics.firebaseAnalytics.logEvent(eventName, params);
                                                Logger.info("firebase", "用户预测成功,发送预测成功事件：" + eventName);
                                            }

                                        }
                                    } else {
                                        Logger.info("firebase", "预测时间值为空");
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }
                } else {
                    Logger.error("firebase", "Firebase Remote Config Failed");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
