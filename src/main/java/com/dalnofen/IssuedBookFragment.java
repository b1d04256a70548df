/*
 * Shows the logged-in user's issued library books as a vertical list inside a LibraryActivity.
 * Each onResume clears the list and posts the user id and uuid, read from App, as form fields.
 * Volley calls back on the main thread, and the reply goes to onResSuccess or onResFailure, which
 * act only on request code 118. The adapter is built on the same libraryBookModels list the
 * callbacks fill, so rows appear by changing that list and calling notifyDataSetChanged. An
 * invalid-token failure sends the user to LoginActivity and closes the host activity.
 */
package com.dalnofen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.dalnofen.adapter.LibraryBookAdapter;
import com.dalnofen.model.LibraryBookModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IssuedBookFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.issuedLibraryRecyclerView)
    RecyclerView issuedLibraryRecyclerView;
    LibraryActivity libraryActivity;
    LibraryBookAdapter libraryBookAdapter;
    /**
     * The list handed to the adapter. getIssuedBook clears it, onResSuccess clears it again before
     * parsing, and only onResSuccess appends to it.
     */
    ArrayList<LibraryBookModel> libraryBookModels = new ArrayList<>();
    /**
     * Scratch fields that each reply overwrites: resJsonObject holds the last raw parse and
     * response holds the last body passed to onResSuccess.
     */
    JSONObject response,responseItem,responseBasic,resJsonObject;
    JSONArray responseBooks;
    /**
     * tag_json_obj is passed with each request to App.addToRequestQueue.
     */
    final String TAG = "HistoryLibrary",tag_json_obj = "tag_json_obj";
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Both attach overloads cache the host in the same field. The cast throws
        // ClassCastException unless the fragment sits in a LibraryActivity.
        libraryActivity = (LibraryActivity) getActivity();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets the same field as the Activity overload, so libraryActivity is ready before
        // onCreateView and the network callbacks use it.
        libraryActivity = (LibraryActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issued_book, container, false);
        // Binding must come before the recycler is touched. The returned Unbinder is kept so
        // onDestroyView can clear the view field.
        unbinder = ButterKnife.bind(this, view);
        // The adapter is given the fragment's list. The code relies on changing that list in place
        // and then calling notifyDataSetChanged to update the rows.
        libraryBookAdapter = new LibraryBookAdapter(getContext(), libraryBookModels, "2");
        issuedLibraryRecyclerView.setLayoutManager(new LinearLayoutManager(libraryActivity, LinearLayoutManager.VERTICAL, false));
        // Fixed size tells RecyclerView that content changes do not resize the recycler itself.
        issuedLibraryRecyclerView.setHasFixedSize(true);
        issuedLibraryRecyclerView.setAdapter(libraryBookAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including a return from another screen, so the list shows the
        // server's current state.
        getIssuedBook();
    }

    public void getIssuedBook() {
        // The list empties at once, and the adapter is told so.
        libraryBookModels.clear();
        libraryBookAdapter.notifyDataSetChanged();

        Map<String, String> postParam = new HashMap<>();
        try {

            // Both values come from App, which LoginActivity fills on login. If a getter throws,
            // the exception is printed and the request still goes out with the fields put so far.
            postParam.put("userid", ((App) libraryActivity.getApplicationContext()).getLoggedInUserId());
            postParam.put("uuid", ((App) libraryActivity.getApplicationContext()).getUuid());

            // Only the key names are logged, never the values.
            Log.e(TAG, postParam.keySet().toString());
        } catch (Exception e) {

            e.printStackTrace();
        }

        // 118 is the request code that both callbacks check. They ignore any other code.
        post("https://school.example/api/Manappactions/getIssuedbooks", postParam, 118);
    }

    /**
     * Builds a form POST whose callbacks forward to onResSuccess or onResFailure with reqCode,
     * then enqueues it. The method returns at once and the reply arrives later.
     */
    public void post(String postUrl, final Map<String,String> mpostParams, final int reqCode) {

        Log.i(TAG, " postUrl "+postUrl+" JSON "+mpostParams.keySet().toString() );

        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                postUrl, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {


                Log.i(TAG, "Post Res :" + response.toString());

                try {

                    // A body that is not a JSON object throws JSONException and is reported
                    // through onResFailure with the parser's message.
                    resJsonObject = new JSONObject(response);

                    Log.i(TAG, "Post Res :" + response.toString());

                    // A reply can arrive after the fragment is detached. These checks then drop
                    // it, so no toast or activity call runs without a host.
                    if(libraryActivity!=null)if(isAdded()){

                        // A body with "success": false is a server error carrying "errormsg". Any
                        // other body is treated as the book list.
                        if (resJsonObject.has("success")) {
                            if (!resJsonObject.getBoolean("success")) {
                                onResFailure("",resJsonObject.getString("errormsg"), reqCode, null);
                            } else {
                                onResSuccess(resJsonObject, reqCode);
                            }
                        } else {
                            onResSuccess(resJsonObject, reqCode);
                        }
                    }

                } catch (JSONException e) {
                    // Same detach guard as the success path, so parse failures are also dropped
                    // once the fragment is gone.
                    if(libraryActivity!=null)if(isAdded()) {

                        onResFailure("",e.getMessage(), reqCode, null);
                    }
                    e.printStackTrace();
                }


            }



        },  new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                VolleyLog.d(TAG, "Error: " + error.getMessage());


                // The first matching subtype in the chain below picks the message. A VolleyError
                // of any other type uses its own message.
                String errorMessage = "Cannot connect to Internet...Please check your connection!";

                if (error instanceof NetworkError) {

                    errorMessage = "Cannot connect to Internet...Please check your connection!";

                } else if (error instanceof ServerError) {


                    errorMessage = "The server could not be found. Please try again after some time!!";

                } else if (error instanceof AuthFailureError) {


                    errorMessage = "Cannot connect to Internet...Please check your connection!";


                } else if (error instanceof ParseError) {


                    errorMessage = "Parsing error! Please try again after some time!!";


                } else if (error instanceof NoConnectionError) {


                    errorMessage = "Cannot connect to Internet...Please check your connection!";


                } else if (error instanceof TimeoutError) {


                    errorMessage = "Connection TimeOut! Please check your internet connection.";


                }else{
                    errorMessage = error.getMessage();

                }
                // Same detach guard, so network errors after detachment neither toast nor
                // redirect.
                if(libraryActivity!=null) if(isAdded()){

                    onResFailure("",errorMessage, reqCode, null);
                }


            }
        })
        {

            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as the form-encoded POST body. It is the map built in
                // getIssuedBook.
                return mpostParams;
            }

        };




        // Per-attempt timeout of 30000 ms, which is 30 seconds, used with Volley's default retry
        // count and backoff multiplier.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT );
        jsonObjReq.setRetryPolicy(policy);
        // App's shared request queue sends the request.
        App.getInstance().addToRequestQueue(jsonObjReq,tag_json_obj);

    }

    /**
     * Turns an Issuedbooks array into rows. For example, a reply with two items adds two models
     * and the single notifyDataSetChanged shows both. An empty array shows the no-data toast, and
     * a reply without the key shows the generic error toast and leaves the list empty.
     */
    public void onResSuccess(JSONObject response, int requestCode){
        Log.e("ResSuccess",response+" : "+requestCode);
        if(requestCode==118){
            try{
                this.response=response;
                if(this.response.has("Issuedbooks")){
                    // Cleared again because two resumes can leave two requests in flight. Without
                    // this, both replies would append and the rows would repeat.
                    libraryBookModels.clear();
                    responseBooks=this.response.getJSONArray("Issuedbooks");
                    if(responseBooks.length()!=0){
                        for(int position=0;position<responseBooks.length();position++){
                            responseItem=responseBooks.getJSONObject(position);
                            Log.i(TAG,String.valueOf(position));
                            // Every item needs accession_no, bookname, issue_date, duedate and an
                            // integer finedue. A missing or mistyped field throws and ends the
                            // loop; the catch shows the rows added so far.
                            libraryBookModels.add(new LibraryBookModel(responseItem.getString("accession_no"),
                                    responseItem.getString("bookname"),
                                    responseItem.getString("issue_date"),
                                    responseItem.getString("duedate"),
                                    responseItem.getInt("finedue")));
                        }
                    }else{
                        Toast.makeText(libraryActivity,R.string.no_data,Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(libraryActivity,R.string.some_thing_went_wrong,Toast.LENGTH_SHORT).show();
                }
                // Runs on every path through the 118 branch, and the catch does the same, so the
                // view always matches what the list holds.
                libraryBookAdapter.notifyDataSetChanged();
            }catch (Exception e){
                libraryBookAdapter.notifyDataSetChanged();
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the exact, case-sensitive server text "Invalid Token Received." logs the user out. Any
     * other message, including an empty one, is shown as a toast.
     */
    public void onResFailure(String type, String message, int requestCode, JSONObject errorResponse){
        Log.e("ResFailure",requestCode+" : "+message);
        if(requestCode==118){
            if("Invalid Token Received.".equals(message)){
                startActivity(new Intent(libraryActivity,LoginActivity.class));
                // Finishing the host removes the library screen, so Back from the login screen
                // does not return to it.
                libraryActivity.finish();
            }else{
                Toast.makeText(libraryActivity,message,Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycler field. A second call throws IllegalStateException from the
        // binding class.
        unbinder.unbind();
    }
}
