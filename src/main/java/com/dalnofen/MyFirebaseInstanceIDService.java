package com.dalnofen;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dalnofen.network.AppNetworkResponse;
import com.dalnofen.network.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AppNetworkResponse so it can serve as a request listener. Both callbacks only log.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService  implements AppNetworkResponse {
    private static final String TAG = "MyFBInstanceIDService";
    /**
     * Called when the InstanceID token is generated or updated.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token may be null if none has been issued yet.
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }
    /**
     * Wraps the token in a JSON object and logs it; the token is not sent anywhere yet.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        JSONObject jsonObject=new JSONObject();
        // The key is a non-null literal, so put does not fail here. The catch exists only because
        // JSONException is checked.
        try {
            jsonObject.put("token",token);
        }catch (JSONException e){
            e.printStackTrace();
        }
        Log.e(TAG,jsonObject.toString());
        Volley.getInstance();
    }

    @Override
    public void onResSuccess(JSONObject response, int requestCode) {
        Log.e("ResSuccess",response+" : "+requestCode);

    }

    @Override
    public void onResFailure(String type, String message, int requestCode, JSONObject errorResponse) {
        Log.e("ResFailure",requestCode+" : "+message);
    }
}
