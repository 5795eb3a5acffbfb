/*
 * Fetches one playlist file over HTTP with Retrofit and hands its text or an error to a single
 * listener. download builds a client rooted at the URL's host and enqueues the request. Retrofit
 * delivers the callbacks on the main thread, where the cancelled flag decides whether anything is
 * reported. Errors go through reportError, which drops them after cancel or when no listener is
 * set.
 */
package app.network;

import android.accounts.NetworkErrorException;
import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads a web playlist. Results arrive asynchronously on the main thread, so the listener may
 * be set right after download(). A cancelled download reports nothing.
 */
public class PlaylistDownloader {

    public interface PlaylistDownloadListener {
        void onContentLoaded(String fileContent);

        void onDownloadError(Throwable t);
    }

    private PlaylistDownloadListener listener;
    private Call<ResponseBody> call;
    private boolean cancelled;

    public PlaylistDownloader() {
    }

    public void setListener(PlaylistDownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            // Posted, so that a listener set after this call still receives it.
            new Handler(Looper.getMainLooper()).post(
                    () -> reportError(new IllegalArgumentException("Invalid URL: " + url)));
            return;
        }
        // The client's base is the URL's root: for a URL on port 8080 with the path /lists/a.m3u,
        // it is that scheme, host and port followed by "/". The full URL is still passed to the
        // call.
        String baseUrl = parsed.resolve("/").toString();
        call = RetrofitClient.Companion.getCustomClient(baseUrl).create(ApiService.class).downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                // A response can still arrive after cancel(), so the flag is checked before the
                // body is read.
                if (cancelled) return;
                if (response.isSuccessful()) {
                    String content;
                    try (ResponseBody body = response.body()) {
                        // The body is closed by try-with-resources; a missing body gives empty
                        // content rather than an error.
                        content = body == null ? "" : body.string();
                    } catch (IOException e) {
                        reportError(new NetworkErrorException(e));
                        return;
                    }
                    if (listener != null) listener.onContentLoaded(content);
                } else if (response.code() == 404) {
                    // A 404 becomes FileNotFoundException, and any other non-success code becomes
                    // a plain Exception; a 500, for example, gives the message "HTTP 500".
                    reportError(new FileNotFoundException(url));
                } else {
                    reportError(new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                if (cancelled || c.isCanceled()) return;
                // IOExceptions are wrapped in NetworkErrorException; other throwables are passed
                // on unchanged.
                reportError(t instanceof IOException ? new NetworkErrorException(t) : t);
            }
        });
    }

    public void cancel() {
        cancelled = true;
        if (call != null) call.cancel();
    }

    private void reportError(Throwable t) {
        if (!cancelled && listener != null) listener.onDownloadError(t);
    }
}
