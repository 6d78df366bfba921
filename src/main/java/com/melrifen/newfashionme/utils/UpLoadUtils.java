/*
 * Sends one file plus optional text fields as a multipart/form-data POST on a new background
 * thread, and reports progress and the result to a single shared listener. uploadFile starts the
 * thread, and doUpload builds the part headers in memory, fixes the content length, streams the
 * file in 8 KB chunks and reads the response. notifyDone then delivers the status code and the
 * body. The listener lives in a volatile field of the singleton, so every running upload reports
 * to whichever listener is set at that moment, on the worker thread.
 */
package com.melrifen.newfashionme.utils;

import com.melrifen.newfashionme.FashionApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传：在工作线程里以 multipart/form-data 方式 POST 表单字段和一个文件，
 * 带上 OAuth 请求头，结果通过 OnUploadProcessListener 回调（回调在工作线程中执行）。
 * 服务器返回内容按 ISO-8859-1 逐字节转成字符串，调用方需要时自行转回 UTF-8。
 */
public class UpLoadUtils {
    private static final String TAG = "UpLoadUtils";
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;
    private static final int BUFFER_SIZE = 8 * 1024;

    /** 上传失败（文件不存在、网络错误等）时回调的结果码 */
    public static final int UPLOAD_FAILED_CODE = -1;

    /**
     * Created lazily with double-checked locking; volatile makes the fully built instance visible
     * to other threads.
     */
    private static volatile UpLoadUtils sInstance;

    /**
     * Shared by all uploads. Each use copies it to a local first, so a listener that is swapped or
     * cleared mid-upload is never dereferenced after its null check.
     */
    private volatile OnUploadProcessListener onUploadProcessListener;

    private UpLoadUtils() {
    }

    public static UpLoadUtils getInstance() {
        if (sInstance == null) {
            synchronized (UpLoadUtils.class) {
                if (sInstance == null) {
                    sInstance = new UpLoadUtils();
                }
            }
        }
        return sInstance;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.onUploadProcessListener = listener;
    }

    public void uploadFile(String filePath, String fileKey, String requestUrl, Map<String, String> params) {
        // A null path becomes a null File, which doUpload reports as UPLOAD_FAILED_CODE.
        uploadFile(filePath == null ? null : new File(filePath), fileKey, requestUrl, params);
    }

    public void uploadFile(final File file, final String fileKey, final String requestUrl, final Map<String, String> params) {
        // Each call starts its own thread named TAG; concurrent uploads run in parallel and report
        // to the same listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doUpload(file, fileKey, requestUrl, params);
            }
        }, TAG).start();
    }

    private void doUpload(File file, String fileKey, String requestUrl, Map<String, String> params) {
        // A missing file is reported through the listener without opening a connection.
        if (file == null || !file.exists()) {
            notifyDone(UPLOAD_FAILED_CODE, "文件不存在");
            return;
        }
        // A random UUID is used as the boundary, which makes it unlikely to appear inside the file
        // or the field values.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // The OAuth headers are added on top of the multipart headers; the map is iterated
            // directly, so it must not be null.
            Map<String, String> headers = AppUtils.getOAuthMap(FashionApplication.mContext);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }

            // Everything that goes before the file bytes is assembled here, so its exact byte size
            // is known when the fixed length is set.
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    StringBuilder part = new StringBuilder();
                    // Each field part is --boundary, its Content-Disposition and Content-Type
                    // lines, a blank line, then the value and CRLF. A null value is sent as an
                    // empty field.
                    part.append(PREFIX).append(boundary).append(LINE_END);
                    part.append("Content-Disposition: form-data; name=\"").append(param.getKey()).append("\"").append(LINE_END);
                    part.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
                    part.append(LINE_END);
                    part.append(param.getValue() == null ? "" : param.getValue()).append(LINE_END);
                    head.write(part.toString().getBytes("UTF-8"));
                }
            }

            StringBuilder filePart = new StringBuilder();
            filePart.append(PREFIX).append(boundary).append(LINE_END);
            // The file part names the form field fileKey and the file's own name, and declares
            // binary content.
            filePart.append("Content-Disposition: form-data; name=\"").append(fileKey)
                    .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
            filePart.append("Content-Type: application/octet-stream").append(LINE_END);
            filePart.append(LINE_END);
            head.write(filePart.toString().getBytes("UTF-8"));
            // The closing delimiter is a CRLF that ends the file data, then --boundary--.
            byte[] tail = (LINE_END + PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8");
            // 定长流式发送：文件边读边发，不在内存里攒整个请求体
            conn.setFixedLengthStreamingMode(head.size() + file.length() + tail.length);
            // From here, the bytes written must add up to exactly the declared length (head, then
            // file, then tail); HttpURLConnection answers a mismatch with an IOException.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            head.writeTo(out);

            int fileSize = (int) file.length();
            // initUpload gets the size before any file bytes go out, and onUploadProcess then gets
            // the running total after each chunk. For a file that doesn't change during the
            // upload, the last total equals the size.
            OnUploadProcessListener listener = onUploadProcessListener;
            if (listener != null) {
                listener.initUpload(fileSize);
            }
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                int uploaded = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    uploaded += len;
                    // The listener is read again for every chunk, so replacing or removing it
                    // takes effect mid-upload.
                    listener = onUploadProcessListener;
                    if (listener != null) {
                        listener.onUploadProcess(uploaded);
                    }
                }
            } finally {
                // The file stream is closed even when writing to the connection fails; the
                // IOException still reaches the outer catch.
                in.close();
            }
            out.write(tail);
            out.flush();
            out.close();

            int responseCode = conn.getResponseCode();
            // Status 400 and above is read from the error stream, which can be null; the result
            // then stays empty.
            InputStream response = responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String result = "";
            if (response != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                while ((len = response.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
                response.close();
                // ISO-8859-1 maps each byte to one char, so result.getBytes("ISO-8859-1") gives
                // back the exact bytes for decoding as UTF-8.
                result = new String(bytes.toByteArray(), "ISO-8859-1");
            }
            Trace.d(TAG, "upload " + requestUrl + " code=" + responseCode);
            // Any HTTP status, error codes included, is delivered as the result code.
            // UPLOAD_FAILED_CODE comes from a missing file or a caught IOException.
            notifyDone(responseCode, result);
        } catch (IOException e) {
            Trace.e(TAG, "upload failed: " + e);
            notifyDone(UPLOAD_FAILED_CODE, "上传失败：" + e.getMessage());
        } finally {
            // disconnect runs on both the success and the failure path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Reads the volatile listener once; if no listener is set, the result is dropped.
     */
    private void notifyDone(int responseCode, String message) {
        OnUploadProcessListener listener = onUploadProcessListener;
        if (listener != null) {
            listener.onUploadDone(responseCode, message);
        }
    }

    /**
     * 上传过程的回调
     */
    public interface OnUploadProcessListener {
        /** 上传结束：responseCode 为HTTP状态码（失败时为 UPLOAD_FAILED_CODE），message 为服务器返回内容 */
        void onUploadDone(int responseCode, String message);

        /** 已上传的字节数 */
        void onUploadProcess(int uploadSize);

        /** 开始上传，fileSize 为文件字节数 */
        void initUpload(int fileSize);
    }
}
