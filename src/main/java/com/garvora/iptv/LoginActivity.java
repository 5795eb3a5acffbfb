/*
 * Checks the entered email and password, sends them through the default Retrofit client's login
 * call and handles the answer in the callback. onCreate binds the views and wires the button to
 * login. login calls setBusy(true) before enqueueing, and both onResponse and onFailure call
 * setBusy(false) first, so the button comes back on whatever the outcome. On a refused login, the
 * Toast text is taken from the response body on a 2xx status, or from the error body parsed as
 * ApiResponse JSON otherwise.
 */
package com.garvora.iptv;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import app.data.dao.DataSource;
import app.data.model.ApiResponse;
import app.data.model.User;
import app.network.ApiService;
import app.network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen. A successful login stores the user (with its token), resets the authorized client
 * and finishes with RESULT_OK; a refused login or a network failure shows a Toast and stays.
 */
public class LoginActivity extends AppCompatActivity {

    private TextInputEditText email;
    private TextInputEditText password;
    private TextInputLayout emailLayout;
    private TextInputLayout passwordLayout;
    private ProgressBar loginProgress;
    private View btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        emailLayout = findViewById(R.id.emailLayout);
        passwordLayout = findViewById(R.id.passwordLayout);
        loginProgress = findViewById(R.id.loginProgress);
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(v -> login());
    }

    private void login() {
        // The email is trimmed but the password is not, so leading or trailing spaces stay part of
        // the password; a null Editable becomes an empty string.
        String emailText = email.getText() == null ? "" : email.getText().toString().trim();
        String passwordText = password.getText() == null ? "" : password.getText().toString();
        // Both errors are set before the early return, so two empty fields show both messages at
        // once; passing null clears an error left from an earlier attempt.
        emailLayout.setError(emailText.isEmpty() ? getString(R.string.email_required) : null);
        passwordLayout.setError(passwordText.isEmpty() ? getString(R.string.password_required) : null);
        if (emailText.isEmpty() || passwordText.isEmpty()) return;

        // Disabling the button stops a second tap from enqueueing another login while this one is
        // pending.
        setBusy(true);
        RetrofitClient.Companion.getDefaultClient().create(ApiService.class)
                .login(emailText, passwordText)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        setBusy(false);
                        ApiResponse body = response.body();
                        // All four checks must pass; for example, a 200 answer with a token but no
                        // user falls through to the message path below.
                        if (response.isSuccessful() && body != null && body.getToken() != null && body.getUser() != null) {
                            User user = body.getUser();
                            // The token comes beside the user in the response, so it is copied
                            // onto the user before storing, and the stored user carries it.
                            user.setToken(body.getToken());
                            new DataSource(LoginActivity.this).saveUser(user);
                            // Runs only after saveUser, so the reset happens once the new user and
                            // token are stored.
                            RetrofitClient.Companion.resetAuthorizedClient();
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        // A 2xx answer that failed the checks above uses the body's own message,
                        // such as a refusal sent with status 200; an error status reads the
                        // message from the error body instead; if neither yields one, the generic
                        // text is shown.
                        String message = null;
                        if (response.isSuccessful()) {
                            if (body != null) message = body.getMessage();
                        } else {
                            try {
                                // string() reads the raw error body, which is then parsed with the
                                // same ApiResponse shape as a successful body.
                                ApiResponse error = new Gson().fromJson(response.errorBody().string(), ApiResponse.class);
                                if (error != null) message = error.getMessage();
                            } catch (Exception ignored) {
                                // An unreadable error body falls back to the generic message.
                            }
                        }
                        Toast.makeText(LoginActivity.this,
                                message != null ? message : "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        setBusy(false);
                        // Called for transport failures rather than HTTP error codes, and every
                        // such failure shows this same text whatever its cause.
                        Toast.makeText(LoginActivity.this, "No internet connectivity found", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the progress bar and disables the button together, so the two never disagree about
     * whether a request is pending.
     */
    private void setBusy(boolean busy) {
        loginProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
        btnLogin.setEnabled(!busy);
    }
}
