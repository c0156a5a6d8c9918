// Stand-in for xUtils 2.x (com.lidroid.xutils.HttpUtils): form requests and file downloads over
// java.net.HttpURLConnection on a background thread; callbacks run on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "HttpUtils");
		t.setDaemon(true);
		return t;
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Sends a form request: POST with the url-encoded params as its body. The reply body (UTF-8
	 * text) goes to onSuccess; IO errors and non-2xx statuses go to onFailure. The params are
	 * encoded at once, so later changes by the caller do not leak in.
	 */
	public void send(HttpMethod method, String url, String[] keys, String[] values,
			final RequestCallBack<String> callBack) {
		final byte[] body = encodeForm(keys, values).getBytes(StandardCharsets.UTF_8);
		exchange(url, callBack, conn -> {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
			if (failed(conn.getResponseCode(), callBack)) {
				return;
			}
			try (InputStream in = conn.getInputStream()) {
				final ResponseInfo<String> info = new ResponseInfo<>(
						new String(in.readAllBytes(), StandardCharsets.UTF_8));
				post(() -> callBack.onSuccess(info));
			}
		});
	}

	/**
	 * Downloads url into target, calling onLoading(total, current, false) as bytes arrive and
	 * onSuccess with the File. With autoResume an existing partial file is continued when the
	 * server answers a Range request with 206; otherwise the file is rewritten.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void download(String url, String target, final boolean autoResume,
			final RequestCallBack callBack) {
		final File file = new File(target);
		exchange(url, callBack, conn -> {
			file.getParentFile().mkdirs();
			long existing = autoResume && file.isFile() ? file.length() : 0;
			if (existing > 0) {
				conn.setRequestProperty("Range", "bytes=" + existing + "-");
			}
			int status = conn.getResponseCode();
			// 416 to a resumed download: the file is already complete.
			if (status != 416 || existing == 0) {
				if (failed(status, callBack)) {
					return;
				}
				boolean append = status == 206 && existing > 0;
				long start = append ? existing : 0;
				long length = conn.getContentLengthLong();
				try (InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(file, append)) {
					copy(in, out, length < 0 ? -1 : start + length, start, callBack);
				}
			}
			final long size = file.length();
			final ResponseInfo info = new ResponseInfo(file);
			post(() -> callBack.onLoading(size, size, false));
			post(() -> callBack.onSuccess(info));
		});
	}

	private interface Exchange {
		void run(HttpURLConnection conn) throws IOException;
	}

	/** Opens url on the background thread and runs the exchange; an IO error goes to onFailure. */
	private void exchange(String url, RequestCallBack<?> callBack, Exchange exchange) {
		EXECUTOR.execute(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(CONNECT_TIMEOUT);
				conn.setReadTimeout(READ_TIMEOUT);
				conn.setUseCaches(false);
				try {
					exchange.run(conn);
				} finally {
					conn.disconnect();
				}
			} catch (IOException | RuntimeException e) {
				fail(callBack, new HttpException(String.valueOf(e.getMessage()), e));
			}
		});
	}

	/** A status other than 2xx goes to onFailure. */
	private boolean failed(int status, RequestCallBack<?> callBack) {
		if (status >= 200 && status < 300) {
			return false;
		}
		fail(callBack, new HttpException("HTTP " + status, null));
		return true;
	}

	private void copy(InputStream in, OutputStream out, final long total, long current,
			final RequestCallBack<?> progress) throws IOException {
		byte[] buffer = new byte[8192];
		long lastReport = current;
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			current += n;
			if (current - lastReport >= 64 * 1024) {
				lastReport = current;
				final long now = current;
				post(() -> progress.onLoading(total, now, false));
			}
		}
	}

	private void fail(final RequestCallBack<?> callBack, final HttpException e) {
		post(() -> callBack.onFailure(e, e.getMessage()));
	}

	private void post(Runnable r) {
		mainHandler.post(r);
	}

	private static String encodeForm(String[] keys, String[] values) {
		StringBuilder sb = new StringBuilder();
		if (keys == null) {
			return "";
		}
		for (int i = 0; i < keys.length; i++) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			String value = values[i] == null ? "" : values[i];
			sb.append(URLEncoder.encode(keys[i], StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
		return sb.toString();
	}
}
