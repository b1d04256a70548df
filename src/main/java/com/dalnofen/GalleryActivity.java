/*
 * Shows the user's photo albums in a two-column grid, fetched from a server each time the activity
 * resumes. getAlbumList reads the logged-in user id and uuid from App and hands them to post,
 * which sends them as form fields in a Volley POST with tag 130. A reply with an Albums array
 * refills the shared model list through setAlbumList. Every other outcome, from a reply without
 * Albums to a parse or network error, goes to onResFailure, which either returns to login on the
 * token-error text or shows the message as a toast.
 */
package com.dalnofen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.dalnofen.adapter.AlbumListAdapter;
import com.dalnofen.model.AlbumListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity {

    @BindView(R.id.albumListRecyclerView)
    RecyclerView albumListRecyclerView;

    final String TAG = "GalleryActivity";
    final String tag_json_obj = "tag_json_obj";

    JSONObject response, responseItem;
    JSONArray responseAlbum;
    /**
     * The adapter wraps this list object, so the list is changed in place and followed by
     * notifyDataSetChanged.
     */
    ArrayList<AlbumListModel> albumListModels = new ArrayList<>();
    AlbumListAdapter albumListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        albumListAdapter = new AlbumListAdapter(this, albumListModels);
        // The grid has two columns. setHasFixedSize tells the RecyclerView that changes to its
        // contents do not alter its own size.
        albumListRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        albumListRecyclerView.setHasFixedSize(true);
        albumListRecyclerView.setAdapter(albumListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the albums each time the user returns
        // to the screen.
        getAlbumList();
    }

    public void getAlbumList() {
        Map<String, String> jsonParams = new HashMap<String, String>();
        try {
            // Any exception while reading the ids, such as a failed cast to App, is only printed,
            // and the request is still sent with whatever parameters were added.
            jsonParams.put("userid", ((App) getApplicationContext()).getLoggedInUserId());
            jsonParams.put("uuid", ((App) getApplicationContext()).getUuid());
            Log.e(TAG, jsonParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String postUrl = "https://ams.portal.example/portalams/Manappactions/getGalleryalbumlist";
        // 130 tags this request, and onResFailure ignores messages that carry any other tag.
        post(postUrl, jsonParams, 130);
    }


    public void post(String postUrl, final Map<String, String> postParams, final int requestType) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + postParams.toString());

        // A StringRequest hands back the raw body, so it is parsed here and a reply without Albums
        // can be told apart from a malformed one.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST,
                postUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String resString) {
                Log.i(TAG, "Post Res :" + resString.toString());

                try {
                    // A body that is not a JSON object throws, and the parser's message is then
                    // shown to the user as the error.
                    response = new JSONObject(resString);
                    Log.i(TAG, "Post Res :" + resString.toString());
                    if (response.has("Albums")) {
                        setAlbumList(response.getJSONArray("Albums"));
                    } else {
                        // The reply's errormsg, or the whole body without one, becomes the error
                        // text, so "Invalid Token Received." triggers the login redirect.
                        onResFailure("", response.optString("errormsg", resString), requestType, null);
                    }
                } catch (JSONException e) {
                    onResFailure("", e.getMessage(), requestType, null);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // In Volley, NoConnectionError extends NetworkError, so the first branch catches
                // it. Types not listed here pass Volley's own message on.
                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMsg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMsg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                } else {
                    errorMsg = error.getMessage();
                }
                onResFailure("", errorMsg, requestType, null);
            }
        }) {

            /**
             * Sends the given parameters as the POST form fields.
             * */
            @Override
            protected Map<String, String> getParams() {
                return postParams;
            }
        };

        // Each attempt waits up to 30000 ms; the number of retries and the backoff use Volley's
        // default count and multiplier.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // Adding request to request queue
        App.getInstance().addToRequestQueue(jsonObjectRequest, tag_json_obj);
    }

    /**
     * Clearing before the refill keeps repeated onResume fetches from stacking rows. A missing key
     * in any album ends the loop; the rows read so far are still shown.
     */
    private void setAlbumList(JSONArray res) {
        try {
            responseAlbum = res;
            albumListModels.clear();
            if (responseAlbum.length() != 0) {
                for (int i = 0; i < responseAlbum.length(); i++) {
                    responseItem = responseAlbum.getJSONObject(i);
                    Log.i(TAG,String.valueOf(i));
                    albumListModels.add(new AlbumListModel(
                            responseItem.getString("id"),
                            responseItem.getString("title"),
                            responseItem.getString("session"),
                            responseItem.getString("path"),
                            responseItem.getString("description")
                    ));
                }
            } else {
                Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
            }
            // When the reply has no albums, this refresh also empties a grid that showed albums on
            // an earlier visit.
            albumListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            albumListAdapter.notifyDataSetChanged();
            e.printStackTrace();
        }
    }

    public void onResFailure(String jsonString, String error, int requestType, JSONObject jsonObject) {
        Log.e("ResFailure", requestType + " : " + error);

        if (requestType == 130) {
            // Only this exact text, for example a server errormsg of "Invalid Token Received.",
            // sends the user to LoginActivity; finish removes this screen so that back does not
            // return to it.
            if ("Invalid Token Received.".equals(error)) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                // Network, timeout and parse messages all end here as a short toast, and the grid
                // keeps whatever it last showed.
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
