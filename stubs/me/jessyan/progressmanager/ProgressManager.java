// Stands in for ProgressManager 1.x (me.jessyan.progressmanager.ProgressManager): an OkHttp interceptor counts the bytes read of
// each response whose address has listeners and reports them on the main thread.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();
    /**
     * Entries here are never removed, whereas the library holds its listener lists in a
     * WeakHashMap.
     */
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            List<ProgressListener> listeners;
            synchronized (responseListeners) {
                listeners = responseListeners.get(chain.request().url().toString());
            }
            if (listeners == null || response.body() == null) return response;
            return response.newBuilder().body(new ProgressBody(response.body(), listeners)).build();
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        synchronized (responseListeners) {
            List<ProgressListener> listeners = responseListeners.get(url);
            if (listeners == null) responseListeners.put(url, listeners = new CopyOnWriteArrayList<>());
            listeners.add(listener);
        }
    }

    private final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final List<ProgressListener> listeners;
        private final long id = System.nanoTime();
        private BufferedSource source;

        ProgressBody(ResponseBody body, List<ProgressListener> listeners) {
            this.body = body;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() { return body.contentType(); }

        @Override
        public long contentLength() { return body.contentLength(); }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n;
                        try {
                            n = super.read(sink, byteCount);
                        } catch (IOException e) {
                            for (ProgressListener l : listeners) handler.post(() -> l.onError(id, e));
                            throw e;
                        }
                        if (n > 0) read += n;
                        ProgressInfo info = new ProgressInfo(read, n == -1 && contentLength() < 0 ? read : contentLength());
                        // Every read posts a callback here, the final end-of-stream read included;
                        // the library throttles these to its refresh interval.
                        for (ProgressListener l : listeners) handler.post(() -> l.onProgress(info));
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
