// Stand-in for the image loader used under the short name com.c.a.ak:
// ak.a(context).a(url).a(imageView) downloads on a background thread and sets the bitmap on the main thread.
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ak {

	private static ak instance;
	private final ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
		Thread t = new Thread(r, "image-loader");
		t.setDaemon(true);
		return t;
	});
	private final Handler main = new Handler(Looper.getMainLooper());

	private ak() {
	}

	public static synchronized ak a(Context context) {
		if (instance == null) {
			instance = new ak();
		}
		return instance;
	}

	public Request a(String url) {
		return new Request(url);
	}

	public final class Request {
		private final String url;

		Request(String url) {
			this.url = url;
		}

		/** Loads the URL into the view; a failure leaves the view as it is. */
		public void a(final ImageView view) {
			executor.execute(() -> {
				final Bitmap bitmap = load(url);
				if (bitmap != null) {
					main.post(() -> view.setImageBitmap(bitmap));
				}
			});
		}
	}

	private static Bitmap load(String url) {
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(15000);
			try (InputStream in = connection.getInputStream()) {
				return BitmapFactory.decodeStream(in);
			}
		} catch (Exception e) {
			return null;
		}
	}
}
