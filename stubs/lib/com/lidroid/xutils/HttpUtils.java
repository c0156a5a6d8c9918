// Stands in for xUtils 2.x (com.lidroid.xutils.HttpUtils): form requests and file downloads over
// java.net.HttpURLConnection on a background thread; callbacks run on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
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
	 * Sends a form request: POST puts the url-encoded params in the body, GET appends them to the
	 * query. The reply body (UTF-8 text) goes to onSuccess; IO errors and non-2xx statuses go to
	 * onFailure. Keys and values are copied, so later changes by the caller do not leak in.
	 */
	public void send(final HttpMethod method, final String url, String[] keys, String[] values,
			final RequestCallBack<String> callBack) {
		final String form = encodeForm(keys, values);
		post(callBack::onStart);
		EXECUTOR.execute(() -> {
			HttpURLConnection conn = null;
			try {
				String target = url;
				if (method == HttpMethod.GET && !form.isEmpty()) {
					target = url + (url.contains("?") ? "&" : "?") + form;
				}
				conn = open(target);
				conn.setRequestMethod(method.name());
				if (method == HttpMethod.POST) {
					byte[] body = form.getBytes(StandardCharsets.UTF_8);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					conn.setFixedLengthStreamingMode(body.length);
					try (OutputStream out = conn.getOutputStream()) {
						out.write(body);
					}
				}
				int status = conn.getResponseCode();
				if (status < 200 || status >= 300) {
					fail(callBack, new HttpException(status, "HTTP " + status, null));
					return;
				}
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				try (InputStream in = conn.getInputStream()) {
					copy(in, buf, -1, 0, null);
				}
				final ResponseInfo<String> info = new ResponseInfo<>(
						new String(buf.toByteArray(), StandardCharsets.UTF_8), status);
				post(() -> callBack.onSuccess(info));
			} catch (IOException | RuntimeException e) {
				fail(callBack, new HttpException(0, String.valueOf(e.getMessage()), e));
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		});
	}

	/**
	 * Downloads url into target, calling onLoading(total, current, false) as bytes arrive and
	 * onSuccess with the File. With autoResume an existing partial file is continued when the
	 * server answers a Range request with 206; otherwise the file is rewritten.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void download(final String url, final String target, final boolean autoResume,
			final RequestCallBack callBack) {
		post(callBack::onStart);
		EXECUTOR.execute(() -> {
			HttpURLConnection conn = null;
			try {
				File file = new File(target);
				File parent = file.getParentFile();
				if (parent != null) {
					parent.mkdirs();
				}
				long existing = autoResume && file.isFile() ? file.length() : 0;
				conn = open(url);
				if (existing > 0) {
					conn.setRequestProperty("Range", "bytes=" + existing + "-");
				}
				int status = conn.getResponseCode();
				if (status == 416 && existing > 0) {
					// The file is already complete.
					final ResponseInfo info = new ResponseInfo(file, status);
					post(() -> callBack.onLoading(existing, existing, false));
					post(() -> callBack.onSuccess(info));
					return;
				}
				if (status < 200 || status >= 300) {
					fail(callBack, new HttpException(status, "HTTP " + status, null));
					return;
				}
				boolean append = status == 206 && existing > 0;
				long start = append ? existing : 0;
				long length = conn.getContentLengthLong();
				long total = length < 0 ? -1 : start + length;
				try (InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(file, append)) {
					copy(in, out, total, start, callBack);
				}
				final long size = file.length();
				final ResponseInfo info = new ResponseInfo(file, status);
				post(() -> callBack.onLoading(total < 0 ? size : total, size, false));
				post(() -> callBack.onSuccess(info));
			} catch (IOException | RuntimeException e) {
				fail(callBack, new HttpException(0, String.valueOf(e.getMessage()), e));
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		});
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		return conn;
	}

	private void copy(InputStream in, OutputStream out, final long total, long current,
			final RequestCallBack<?> progress) throws IOException {
		byte[] buffer = new byte[8192];
		long lastReport = current;
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			current += n;
			if (progress != null && current - lastReport >= 64 * 1024) {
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
			String value = values != null && i < values.length && values[i] != null ? values[i] : "";
			sb.append(URLEncoder.encode(keys[i], StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
		return sb.toString();
	}
}
