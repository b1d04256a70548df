/*
 * Login screen: it checks that both fields are non-empty and posts them as username and password.
 * On success it stores the returned userId and uuid in private preferences and in App, then opens
 * HomeActivity with the user's name, class and image path. The loader shown before the request is
 * hidden on success, on failure and when the reply cannot be read. Replies come back through the
 * AppNetworkResponse methods, which act only on request code 101, and two links open the
 * forgotten-password and forgotten-username screens.
 */
package com.dalnofen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnofen.interfaces.LoaderControl;
import com.dalnofen.network.AppNetworkResponse;
import com.dalnofen.network.Volley;
import com.dalnofen.utils.Loader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements AppNetworkResponse,LoaderControl{

    @BindView(R.id.usernameEditText)
    EditText usernameEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.loginText)
    TextView loginText;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.forgetPasswordTextView)
    TextView forgetPasswordTextView;
    @BindView(R.id.forgetUsernameTextView)
    TextView forgetUsernameTextView;
    JSONObject response,responseData;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String userId,uuid;
    final String TAG="LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Portrait is fixed, so rotating the device does not recreate the activity during a login.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        // The push token is only read and logged here. It is not part of the login request.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        // The editor is created once and reused in onResSuccess.
        preferences=getSharedPreferences("dalnoFen", Context.MODE_PRIVATE);
        editor=preferences.edit();
    }

    @OnClick({R.id.loginLayout, R.id.forgetPasswordTextView, R.id.forgetUsernameTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginLayout:
                validateCredentials();
                break;
            case R.id.forgetPasswordTextView:
                startActivity(new Intent(LoginActivity.this,ForgetPasswordActivity.class));
                break;
            case R.id.forgetUsernameTextView:
                startActivity(new Intent(LoginActivity.this,ForgetUsernameActivity.class));
                break;
        }
    }

    private void validateCredentials() {
        // The checks run in order and stop at the first empty field, so only one error shows at a
        // time. A field holding only spaces has a nonzero length and passes.
        if(usernameEditText.getText().length()==0) {
            usernameEditText.setError("Enter valid username");
        }else if(passwordEditText.getText().length()==0){
            passwordEditText.setError("Enter Password");
        }else{
            checkCredentials();
        }
    }

    private void checkCredentials() {
        // Shown before the request. Each reply path below hides it again.
        showProgress();
        Map<String,String> postParam=new HashMap<>();
        try{
            postParam.put("username",usernameEditText.getText().toString());
            postParam.put("password",passwordEditText.getText().toString());
            Log.e(TAG,postParam.keySet().toString());
        }catch (Exception e){
            hideProgress();
        }
        // Request code 101 is the value onResSuccess and onResFailure test for.
        Volley.getInstance().post("https://school.example/api/Manappactions/checklogin", postParam,LoginActivity.this, 101, this);
    }

    @Override
    public void onResSuccess(JSONObject response, int requestCode) {
        Log.e("ResSuccess",response+" : "+requestCode);
        if(requestCode==101){
            this.response=response;
            try{
                Toast.makeText(this,this.response.getString("message"),Toast.LENGTH_SHORT).show();
                // The reply must hold a "data" object with userId, uuid, full_name, classname and
                // imagepath. A missing key throws; the loader is hidden and the user stays on this
                // screen with an error toast.
                responseData=this.response.getJSONObject("data");
                // The ids are committed synchronously before full_name, classname and imagepath
                // are read. A reply missing one of those later keys therefore still leaves the ids
                // saved.
                editor.putString("userId",responseData.getString("userId"));
                editor.putString("uuid",responseData.getString("uuid"));
                editor.commit();
                ((App)getApplication()).setUserInfo(responseData.getString("userId"),responseData.getString("uuid"));
                hideProgress();
                Intent homeIntent=new Intent(LoginActivity.this,HomeActivity.class);
                homeIntent.putExtra("name",responseData.getString("full_name"));
                homeIntent.putExtra("classname",responseData.getString("classname"));
                homeIntent.putExtra("imagepath",responseData.getString("imagepath"));
                startActivity(homeIntent);
                // Finishing removes the login screen from the back stack, so Back from
                // HomeActivity does not return here.
                finish();
                hideProgress();
            }catch (Exception e){
                hideProgress();
                Toast.makeText(this,R.string.some_thing_went_wrong,Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResFailure(String type, String message, int requestCode, JSONObject errorResponse) {
        Log.e("ResFailure",requestCode+" : "+message);
        if(requestCode==101){
            // The message from the server or network layer is shown as given, and the fields keep
            // their input for another attempt.
            hideProgress();
            Toast.makeText(LoginActivity.this,message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        Loader.getInstance(this).show();
    }

    @Override
    public void hideProgress() {

        Loader.getInstance(this).hide();
    }
}
