/*
 * Fetches the images of one album from a server and shows them in a two-column grid. onCreate
 * takes the album id from the launching intent and attaches an adapter over the albumImageModels
 * list. Every onResume calls getImageList, which posts the user id, device uuid and album id
 * through post. The reply handler passes an "Images" array to setAlbumImage, which refills that
 * same list and refreshes the adapter. Every other reply, parse error or network error ends in
 * onResFailure, which either toasts the message or sends the user to LoginActivity.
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
import com.dalnofen.adapter.AlbumImageAdapter;
import com.dalnofen.model.AlbumImageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryImageActivity extends AppCompatActivity {

    final String TAG = "GalleryImageActivity";
    Bundle bundle;
    /**
     * Stays null when the intent carries no "albumid" extra.
     */
    String albumid;
    JSONObject response, responseItem;
    JSONArray responseImages;
    AlbumImageAdapter albumImageAdapter;
    /**
     * Never reassigned: setAlbumImage clears and refills this one instance in place, and it is the
     * instance handed to the adapter in onCreate.
     */
    ArrayList<AlbumImageModel> albumImageModels = new ArrayList<>();

    @BindView(R.id.albumImageRecyclerView)
    RecyclerView albumImageRecyclerView;

    final String tag_json_obj = "tag_json_obj";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_image);
        ButterKnife.bind(this);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("albumid")) {
                albumid = bundle.getString("albumid");
            }
        }

        // The list is still empty here, so rows appear only after setAlbumImage fills it and calls
        // notifyDataSetChanged.
        albumImageAdapter = new AlbumImageAdapter(albumImageModels, this);

        // Two columns, so five images fill three rows, the last row with one cell.
        albumImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        albumImageRecyclerView.setHasFixedSize(true);
        albumImageRecyclerView.setAdapter(albumImageAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so coming back from another screen fetches the
        // album again and replaces the grid's contents.
        getImageList();
    }

    public void getImageList() {
        final Map<String, String> request = new HashMap<String, String>();
        // Casting getApplicationContext() to App throws if the application object is another
        // class; the catch logs it, and the request is still sent with whatever keys were put
        // before the failure.
        try {

            request.put("userid", ((App) getApplicationContext()).getLoggedInUserId());
            request.put("uuid", ((App) getApplicationContext()).getUuid());
            request.put("albumid", albumid);

            Log.e(TAG, request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The code 131 ties this request to onResFailure, which acts only on that code.
        post("https://ams.example/radams/Manappactions/getGalleryimages", request, 131);
    }

    public void post(String postUrl, final Map<String, String> data, final int reqCode) {
        Log.i(TAG, " postUrl " + postUrl + " JSON " + data);

        // Volley calls both listeners on the main thread, so they can touch views, show toasts and
        // start activities directly.
        StringRequest strRequest = new StringRequest(Request.Method.POST,
                postUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, "Post Res :" + response.toString());
                        try {
                            // The parameter named response hides the field of the same name, so
                            // the field is reached through GalleryImageActivity.this while the
                            // parameter stays the raw body text.
                            GalleryImageActivity.this.response = new JSONObject(response);
                            Log.i(TAG, "Post Res :" + response.toString());

                            // An "Images" key takes this path even when the array is empty;
                            // setAlbumImage then shows the no-data toast.
                            if (GalleryImageActivity.this.response.has("Images")) {
                                setAlbumImage(GalleryImageActivity.this.response.getJSONArray("Images"));

                            } else {
                                // The reply's errormsg, or the whole body without one, becomes the
                                // message, so "Invalid Token Received." triggers the login redirect.
                                onResFailure("", GalleryImageActivity.this.response.optString("errormsg", response), reqCode, null);
                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object, such as an HTML error page, ends
                            // here, and the parse exception's message is toasted.
                            onResFailure("", e.getMessage(), reqCode, null);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // The first matching type wins, so the order of these checks decides which message
                // is shown.
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                } else {
                    message = error.getMessage();
                }
                onResFailure("", message, reqCode, null);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as the form-encoded body of the POST.
                return data;
            }
        };
        // Each attempt waits up to 30000 ms; the retry count and backoff multiplier are Volley's
        // defaults.
        int socketTimeout = 30000; // 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strRequest.setRetryPolicy(policy);
        // Sending is asynchronous: post returns at once, and the reply arrives later through one
        // of the listeners above.
        App.getInstance().addToRequestQueue(strRequest, tag_json_obj);
    }

    /**
     * Each item needs string fields name, style, caption, path and size; a missing key throws,
     * which stops the loop; the catch still shows the images read so far.
     */
    private void setAlbumImage(JSONArray images) {
        try {
            this.responseImages = images;

            // Clearing first means a reply with fewer images, or none, drops the old rows instead
            // of appending to them.
            albumImageModels.clear();

            if (responseImages.length() != 0) {
                for (int i = 0; i < responseImages.length(); i++) {
                    responseItem = responseImages.getJSONObject(i);

                    Log.i(TAG, String.valueOf(i));

                    albumImageModels.add(new AlbumImageModel(responseItem.getString("name"),
                            responseItem.getString("style"),
                            responseItem.getString("caption"),
                            responseItem.getString("path"),
                            responseItem.getString("size")
                    ));
                }
            } else {
                // The list was already cleared, so the refresh below also empties the grid.
                Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
            }

            albumImageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // For five items where the third lacks "caption", the grid shows the first two.
            albumImageAdapter.notifyDataSetChanged();
            e.printStackTrace();
        }
    }

    public void onResFailure(String title, String msg, int reqCode, JSONObject jsonObject) {
        Log.e("ResFailure", reqCode + " : " + msg);

        // Failures under any other request code are only logged.
        if (reqCode == 131) {
            // Only an exact, case-sensitive match redirects; finish() removes this screen so Back
            // from the login screen does not return to it.
            if ("Invalid Token Received.".equals(msg)) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
