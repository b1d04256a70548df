package com.dalnofen.network;

import org.json.JSONObject;

/**
 *
 * <ul>Callback interface to get the
 *
 * <li> {@link #onResSuccess(JSONObject, int)}   </li>
 * <li> {@link #onResFailure(String, String, int, JSONObject)}  </li>
 *
 * </ul>
 */
public interface AppNetworkResponse {


    /**
     * In this method you can get the success response, the response will be a JSON object.
     * @param response JSON object of a output response
     * @param req_code Request code for which depends this response
     */
    void onResSuccess(JSONObject response, int req_code);


    /**
     * In this method you can get the failure response, the response will be a JSON object.
     * @param response JSON object of a output response
     * @param req_code Request code for which depends this response
     */
    void onResFailure(String title, String message, int req_code, JSONObject response);

}
