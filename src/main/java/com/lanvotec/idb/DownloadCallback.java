/*
 * Receives progress and completion of the APK download started by MainActivity.downloadApk. It
 * writes the percentage into the activity's progress views and keeps the activity's downloading
 * flag current. On success the file is handed to the installer only if its package name and
 * signatures match the installed app; otherwise the file is deleted. Launching the installer is
 * followed at once by killing this app's own process.
 */
package com.lanvotec.idb;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lanvotec.idb.util.AppUtils;

import java.io.File;
import java.util.Arrays;

/**
 * 下载App的文件的回调函数
 */
class DownloadCallback extends RequestCallBack {

	final MainActivity activity;
	final File apkFile;
	
	DownloadCallback(MainActivity activity, File apkFile) {
		this.activity = activity;
		this.apkFile = apkFile;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		if (activity.updateDialog != null) {
			activity.updateDialog.dismiss();
		}
		activity.downloading = false;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		activity.downloading = true;
		// The percentage is computed in double and then truncated: 512 of 2048 bytes gives 0.25 *
		// 100 = 25.
		int progress = (int) (((double) current) / total * 100);
		activity.progressText.setText(progress + "%  "
				+ AppUtils.formatProgress(progress, total));
		activity.progressBar.setProgress(progress);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		if (activity.updateDialog != null) {
			activity.updateDialog.dismiss();
		}
		activity.downloading = false;
		File file = new File(apkFile.getAbsolutePath());
		if (!isSignedLikeInstalledApp(file)) {
			file.delete();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
		// Ends this process right after the installer is started, so the running version does not
		// carry on alongside the install.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Returns false when the archive cannot be parsed, carries no signatures or names another
	 * package. Otherwise it returns true only if the archive's signature array equals the
	 * installed app's, element by element.
	 */
	private boolean isSignedLikeInstalledApp(File file) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !activity.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
