/*
 * The request body is built in memory on each getBody call. Text parts from getParams come first,
 * then file parts from getByteData, then the closing delimiter. The same boundary field goes into
 * both the Content-Type header and every delimiter. On success, parseNetworkResponse wraps the raw
 * response with a cache entry taken from its headers, and deliverResponse hands it on to the
 * listener.
 */
package xyz.brimerix.commonLibs.services;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data request: every getParams() entry becomes a text field and every
 * getByteData() entry a file part. The raw NetworkResponse is delivered to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";

    /**
     * Set once per request so getBodyContentType and getBody use the same value; a body whose
     * delimiters did not match the header boundary could not be split into parts.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /**
     * File parts by form field name. Subclasses override this; the default has none.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each part opens with two hyphens, the boundary and CRLF; a boundary
                    // "volley-123" gives "--volley-123\r\n".
                    writeText(out, TWO_HYPHENS + boundary + LINE_END);
                    writeText(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                    writeText(out, "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END);
                    // A null value is sent as an empty field, and the trailing CRLF ends the part
                    // before the next delimiter.
                    writeText(out, (entry.getValue() != null ? entry.getValue() : "") + LINE_END);
                }
            }

            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    writeText(out, TWO_HYPHENS + boundary + LINE_END);
                    writeText(out, "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.fileName + "\"" + LINE_END);
                    // A part with a null mimeType gets no Content-Type line of its own.
                    if (part.mimeType != null) {
                        writeText(out, "Content-Type: " + part.mimeType + LINE_END);
                    }
                    // The blank line ends the part headers; a null content is written as an empty
                    // file.
                    writeText(out, LINE_END);
                    out.write(part.content != null ? part.content : new byte[0]);
                    writeText(out, LINE_END);
                }
            }

            // The closing delimiter "--volley-123--\r\n" ends the body; with no params and no
            // files the body is only this line.
            writeText(out, TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
        } catch (IOException e) {
            // getBody may throw only AuthFailureError, so a write failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void writeText(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // The listener receives the NetworkResponse unparsed, so it reads the status and bytes
        // itself.
        mListener.onResponse(response);
    }

    /**
     * One file part: its file name, bytes and MIME type, e.g. ("20240301_140509.jpg", bytes,
     * "image/jpeg").
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String mimeType;

        public DataPart(String fileName, byte[] content, String mimeType) {
            this.fileName = fileName;
            this.content = content;
            this.mimeType = mimeType;
        }
    }
}
