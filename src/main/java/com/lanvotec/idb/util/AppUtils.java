package com.lanvotec.idb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

	private static final int QR_SIZE = 400;
	/** A 4 to 6 digit run that is not part of a longer number. */
	private static final Pattern SMS_CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

	/** True for null or "". */
	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static void showToast(Context context, String text) {
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showMessage(Context context, String text) {
		showToast(context, text);
	}

	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	/** A <meta-data> value of the manifest's <application>, or "" when it is absent. */
	public static String getMetaData(Context context, String key) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = meta == null ? null : meta.get(key);
			return value == null ? "" : value.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** "downloaded/total" in MB for a download at percent of totalBytes, e.g. "1.25M/5.00M". */
	public static String formatProgress(int percent, long totalBytes) {
		double totalMb = totalBytes / (1024.0 * 1024.0);
		double doneMb = totalMb * Math.max(0, Math.min(100, percent)) / 100.0;
		return String.format(Locale.US, "%.2fM/%.2fM", doneMb, totalMb);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Opens the dialer with the number filled in. */
	public static void callPhone(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** The SMS verification code (first 4 to 6 digit number in the text), or "" when none. */
	public static String extractCaptcha(String smsBody) {
		if (smsBody == null) {
			return "";
		}
		Matcher m = SMS_CODE.matcher(smsBody);
		return m.find() ? m.group() : "";
	}

	public static String extractVerifyCode(String smsBody) {
		return extractCaptcha(smsBody);
	}

	public static String getCaptchaCode(String smsBody) {
		return extractCaptcha(smsBody);
	}

	/** Digits, a point and optional digits ("12.5", "12."); callers check the places themselves. */
	public static boolean isDecimal(String s) {
		return s != null && s.matches("\\d+\\.\\d*");
	}

	/** Digits only. */
	public static boolean isInteger(String s) {
		return s != null && s.matches("\\d+");
	}

	public static boolean isValidDecimal(String s) {
		return isDecimal(s);
	}

	public static boolean isValidInteger(String s) {
		return isInteger(s);
	}

	/** Drawable id by name, 0 when there is none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static int getResourceId(Context context, String name) {
		return getDrawableId(context, name);
	}

	/** A black-on-white QR code of the text, or null when it cannot be encoded. */
	public static Bitmap createQrCode(String text) {
		if (isEmpty(text)) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE,
					QR_SIZE, hints);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (WriterException e) {
			return null;
		}
	}
}
