/*
 * Asks the server through ZpmsApi whether this client version must be updated, then picks the
 * fragment's update path. Only a successful code with a body flagged as forced leads to
 * forceUpdate. A null response, a failing code or a missing body all fall back to optionalUpdate.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.version.EditionCheckResponse;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class VersionCheckTask extends BaseActivityNetworkTask {

    final MoreFragment fragment;

    public VersionCheckTask(MoreFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> requestParams = new HashMap<>();
        // These request values are fixed and sent on every check; the task reads no input from the
        // screen.
        requestParams.put("editionNumber", "2");
        requestParams.put("clientType", "1");
        return ZpmsApi.fetch(EditionCheckResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_CHECK_VERSION, requestParams, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {

        ZpmsResponseMessage zpmsResponseMessage = (ZpmsResponseMessage) result;
        if (zpmsResponseMessage == null) {
            fragment.optionalUpdate();
        } else {
            int code = zpmsResponseMessage.getCode();
            EditionCheckResponse editionCheckResponse = (EditionCheckResponse) zpmsResponseMessage.getBizData();
            if (code == 0) {
                // The day of year of every successful check is saved, for example 32 for 1
                // February, whether or not the update is forced.
                int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                fragment.sharedPrefs.saveInt("getHaveOrNotForceUpdataDay", day);
                if (editionCheckResponse == null) {
                    fragment.optionalUpdate();
                } else if (editionCheckResponse.getIsForced()) {
                    // isForce is only ever set to true here; a non-forced answer leaves any
                    // earlier saved value unchanged.
                    fragment.sharedPrefs.saveBoolean("isForce", true);
                    fragment.forceUpdate();
                } else {
                    fragment.optionalUpdate();
                }
                // commitEdits runs after the chosen update method has been called, on every
                // success-code path.
                fragment.sharedPrefs.commitEdits();
            } else {
                fragment.optionalUpdate();
            }
        }
    }

}
