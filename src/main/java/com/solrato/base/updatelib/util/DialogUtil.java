/*
 * Shows the update-flow dialogs: prompts to install an APK that is already downloaded, a
 * forced-download prompt, a version-update hint and a download progress dialog. The progress
 * dialog drives the shared Downloader, and when the download finishes it hands the file to
 * UpgradeUtil for installing. The two static dialog fields keep the last install prompt of each
 * kind, so a new call dismisses it first. In the forced path, a download error closes the progress
 * dialog and shows the forced-download prompt, which starts a new progress dialog.
 */
package com.solrato.base.updatelib.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solrato.base.R;
import com.solrato.base.app.BaseApp;
import com.solrato.base.updatelib.UpdateSdk;
import com.solrato.base.updatelib.task.Downloader;
import com.solrato.base.updatelib.task.IDownloadManager;

import java.text.DecimalFormat;

public class DialogUtil
{
	/**
	 * Last non-forced install prompt, kept so the next call can dismiss it instead of stacking a
	 * second one on top.
	 */
	private static AlertDialog installDialog;
	private static AlertDialog forceInstallDialog;

	/**
	 * 提示可以升级(没强制升级)
	 */
	public static void showInstallDialog(final Activity activity, String versionName, String releaseNote, final String apkPath)
	{
		// Clears any earlier prompt first, so at most one dialog of this kind is showing.
		if (installDialog != null)
		{
			installDialog.dismiss();
			installDialog = null;
		}
		// Back and outside taps cannot close it; the cancel button has no listener and only
		// dismisses the dialog.
		installDialog = new AlertDialog
				.Builder(activity)
				.setTitle("注意啦")
				.setMessage("最新版 " + versionName + " (已在Wifi下准备好)\n\n" + releaseNote)
				.setCancelable(false)
				.setNegativeButton("取消", null)
				.setPositiveButton("安装", new
						DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								UpgradeUtil.installApk(activity, apkPath, UpdateSdk.FILE_PROVIDER_ID);
							}
						})
				.show();
	}

	/**
	 * 提示强制安装(版本过低)
	 */
	public static void showForceInstallDialog(final Activity activity, String versionName, String releaseNote, final String filePath)
	{
		if (forceInstallDialog != null)
		{
			forceInstallDialog.dismiss();
			forceInstallDialog = null;
		}
		// There is no negative button and it cannot be cancelled, so install is the only action
		// offered.
		forceInstallDialog = new AlertDialog.Builder(activity)
				.setTitle("警告")
				.setMessage("版本过低！Wifi下已准备好最新版 " + versionName + "\n\n" + releaseNote)
				.setCancelable(false)
				.setPositiveButton("安装", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						UpgradeUtil.installApk(activity, filePath,UpdateSdk.FILE_PROVIDER_ID);
					}
				})
				.show();
	}

	/**
	 * 提示马上下载(版本过低)
	 */
	public static void showForceDownloadDialog(final Activity activity, final String versionName, final String releaseNote, final String downLoadUrl, final String filePath)
	{
		// Not kept in a field, so each call shows a new dialog, and tapping the button opens a
		// progress dialog with forceQuit set.
		new AlertDialog.Builder(activity)
				.setTitle("警告：")
				.setMessage("您当前版本过低，请立即下载最新版：" + versionName)
				.setPositiveButton("立即下载", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						showDownloadProgressDialog(activity, versionName, downLoadUrl, filePath, true);
					}
				})
				.show();
	}

	/**
	 * The size is appended as given, so 12.5 shows as "12.5M". When isForce is set, the update
	 * button leaves this dialog open and the cancel button exits the app.
	 */
	public static void showHintVersionUpdate(final Activity activity, final String versionName, double versionSize, final String releaseNote, final String downloadUrl, final String downloadFilePath, final boolean isForce)
	{

		View view = LinearLayout.inflate(activity, R.layout.app_version_update_layout, null);

		final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
		view.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// In force mode the hint stays under the progress dialog, so the app behind it
				// stays blocked.
				if (!isForce)
				{
					dialog.dismiss();
				}
				// forceQuit is passed as false here, so the progress dialog gets a cancel button
				// in both modes.
				showDownloadProgressDialog(activity, versionName, downloadUrl, downloadFilePath, false);
			}
		});
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isForce)
				{
					BaseApp.getInstance().exit();
				}
				else
				{
					dialog.dismiss();
				}
			}
		});
		if (isForce)
		{
			((TextView) view.findViewById(R.id.tv_cancel)).setText("退出");
		}

		((TextView) view.findViewById(R.id.tv_release_note)).setText(releaseNote);
		((TextView) view.findViewById(R.id.tv_version_number)).setText("版本号：" + versionName);
		((TextView) view.findViewById(R.id.tv_version_size)).setText("版本大小：" + versionSize + "M");

		// Cancelable is set on the dialog after show, and the window size is set only once the
		// dialog is showing.
		dialog.show();
		dialog.setCancelable(false);
		//设置dialog宽度，高度自适应；
		DisplayMetrics metric = activity.getResources().getDisplayMetrics();
		int screenWidth = metric.widthPixels;
		// The width is four fifths of the screen, using integer math: 1080 / 5 * 4 = 864 pixels.
		dialog.getWindow().setLayout(screenWidth / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 提示正在下载APK
	 */
	public static void showDownloadProgressDialog(final Activity activity, final String versionName, final String downloadUrl, final String filePath, final boolean forceQuit)
	{
		View mDialogView = LayoutInflater.from(activity).inflate(R.layout.updateapk_dialog_download_progress, null, false);
		final ProgressBar progressBarView = mDialogView.findViewById(R.id.progressBar);
		final TextView progressTextView = mDialogView.findViewById(R.id.progressText);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("正在下载：" + versionName)
				.setView(mDialogView)
				.setCancelable(!forceQuit);//如果是强制更新，则按返回键或点击空白处不能取消
		if (!forceQuit)
		{
			builder.setNegativeButton("取消下载", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Stops the shared Downloader; the button itself closes the dialog.
					Downloader.getInstance(activity).cancel();
				}
			});
		}
		final AlertDialog progressDialog = builder.show();

		IDownloadManager.DownloadListener downloadListener = new IDownloadManager.DownloadListener()
		{

			@Override
			public void onProgress(long fileSize, long downloadedSize, boolean hasFinished)
			{
				// An unknown or zero size is skipped, which also keeps the division below from
				// dividing by zero.
				if (fileSize <= 0)
				{
					return;
				}

				// On finish it closes the dialog and starts the install, then still runs the text
				// update below.
				if (hasFinished)
				{
					progressDialog.dismiss();
					UpgradeUtil.installApk(activity, filePath, UpdateSdk.FILE_PROVIDER_ID);
				}

				// It multiplies before dividing so the integer percent keeps its precision:
				// 5,242,880 * 100 / 10,485,760 = 50.
				long progress = downloadedSize * 100 / fileSize;
				progressBarView.setProgress((int) progress);
				// Bytes become megabytes: 5,242,880 / 1,048,576 = 5, which formats as "5.00M".
				String downloadedMb = DECIMAL_FORMAT.format((float) downloadedSize / (1024 * 1024)) + "M";
				String totalMb = DECIMAL_FORMAT.format((float) fileSize / (1024 * 1024)) + "M";
				String progressText = downloadedMb + "/" + totalMb;
				progressTextView.setText(progressText);
			}

			@Override
			public void onError(String error)
			{
				Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
				// A non-forced dialog stays open after an error, so the user can still cancel it.
				if (forceQuit)
				{
					//强制更新的进度框不能取消，出错时关掉它，再提示重新下载
					progressDialog.dismiss();
					// The release note is passed as null, and the forced prompt leads back into a
					// new progress dialog.
					showForceDownloadDialog(activity, versionName, null, downloadUrl, filePath);
				}
			}
		};

		// Downloader is shared, so this listener replaces any earlier one before the download
		// starts.
		Downloader.getInstance(activity).setProgressListener(downloadListener).download(downloadUrl, filePath, false);
	}

	/**
	 * Static initialisers run when the class loads, so this is set before any method uses it;
	 * "0.00" always gives two decimals, so 0.5 becomes "0.50".
	 */
	private static DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");
}
