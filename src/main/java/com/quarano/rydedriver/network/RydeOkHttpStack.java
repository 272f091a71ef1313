/*
 * Runs each Volley request through OkHttp and turns the answer back into Volley's HttpResponse.
 * The constructor builds one base OkHttpClient. executeRequest rewrites the URL, merges the
 * headers and lets setMethodAndBody choose the HTTP method and body. It then derives a per-call
 * client that carries the request's timeout, runs the call on the calling thread, and copies the
 * status, headers and body stream into the result. Clients derived with newBuilder share the base
 * client's connection pool.
 */
package com.quarano.rydedriver.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Volley's transport on OkHttp. With a socket factory (the client certificate built by
 * WSConnector) every TLS connection presents that certificate, while servers are still checked
 * against the platform's default trust store.
 */
public class RydeOkHttpStack extends BaseHttpStack {

    /**
     * When null, every request URL is used exactly as Volley gives it.
     */
    private final HurlStack.UrlRewriter urlRewriter;
    private final OkHttpClient client;

    public RydeOkHttpStack() {
        this(null, null);
    }

    public RydeOkHttpStack(HurlStack.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        this.urlRewriter = urlRewriter;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (sslSocketFactory != null) {
            // OkHttp needs the matching trust manager along with the socket factory so it can
            // verify server chains. Without a factory, OkHttp's own TLS defaults apply.
            builder.sslSocketFactory(sslSocketFactory, getDefaultTrustManager());
        }
        this.client = builder.build();
    }

    private static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // The factory may return several managers; the first X509 one is taken.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            // These exceptions come out of the constructor, so the stack is never built with no
            // way to verify servers.
            throw new IllegalStateException("No default X509TrustManager");
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        String url = request.getUrl();
        if (urlRewriter != null) {
            String rewritten = urlRewriter.rewriteUrl(url);
            // A null from the rewriter means the URL must not be fetched, so nothing is sent.
            if (rewritten == null) {
                throw new IOException("URL blocked by rewriter: " + url);
            }
            url = rewritten;
        }

        // The request's own headers win over Volley's cache headers, as in HurlStack.
        Map<String, String> headers = new HashMap<>(additionalHeaders);
        headers.putAll(request.getHeaders());

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Null names or values are skipped because OkHttp's header() rejects them. header()
            // also replaces an earlier value of the same name.
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        setMethodAndBody(builder, request);

        // The same value bounds connecting, reading and writing separately. With 2500 ms, each
        // phase may take up to 2500 ms, so a whole call can run longer.
        int timeoutMs = request.getTimeoutMs();
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        // The call blocks until the response headers arrive, and HTTP error codes return normally.
        okhttp3.Response response = callClient.newCall(builder.build()).execute();

        List<Header> responseHeaders = new ArrayList<>();
        Headers okHeaders = response.headers();
        // A repeated header name stays as separate entries in their original order.
        for (int i = 0; i < okHeaders.size(); i++) {
            responseHeaders.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }

        // contentLength() is -1 when the server gave no length, and that value is passed on as is.
        ResponseBody body = response.body();
        if (body == null) {
            return new HttpResponse(response.code(), responseHeaders);
        }
        // Volley reads the stream and closes it, which releases the connection.
        return new HttpResponse(response.code(), responseHeaders, (int) body.contentLength(), body.byteStream());
    }

    @SuppressWarnings("deprecation")
    private static void setMethodAndBody(okhttp3.Request.Builder builder, Request<?> request) throws AuthFailureError {
        switch (request.getMethod()) {
            // For this legacy mode, a post body makes the request a POST; without one it is a
            // plain GET.
            case Request.Method.DEPRECATED_GET_OR_POST: {
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(postBody, parseType(request.getPostBodyContentType())));
                } else {
                    builder.get();
                }
                break;
            }
            case Request.Method.GET:
                builder.get();
                break;
            // A DELETE sends a body only when the request supplies one.
            case Request.Method.DELETE: {
                byte[] body = request.getBody();
                if (body != null) {
                    builder.delete(RequestBody.create(body, parseType(request.getBodyContentType())));
                } else {
                    builder.delete();
                }
                break;
            }
            case Request.Method.POST:
                builder.post(bodyOf(request));
                break;
            case Request.Method.PUT:
                builder.put(bodyOf(request));
                break;
            case Request.Method.PATCH:
                builder.patch(bodyOf(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE are always sent without a body.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            default:
                // An unrecognised method constant fails before anything is sent.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * POST, PUT and PATCH always carry a body; a request without one sends an empty body.
     */
    private static RequestBody bodyOf(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // A null content type yields a body with no Content-Type of its own.
        return RequestBody.create(body != null ? body : new byte[0], parseType(request.getBodyContentType()));
    }

    private static MediaType parseType(String contentType) {
        // MediaType.parse returns null for a malformed string, so a bad type also ends up as no
        // type.
        return contentType != null ? MediaType.parse(contentType) : null;
    }
}
