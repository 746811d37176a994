package com.dordatix.libraries.base_install.install.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dordatix.library.utils.Utils;
import com.dordatix.library.utils.UtilsFile;
import com.dordatix.library.utils.log.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadService extends IntentService {

	// only one service is running in app
	private static boolean running = false;

	public DownloadService() {
		super(Log.getTag(4));
	}


	/**
	 * This method is invoked on the worker thread with a request to process.
	 * Only one Intent is processed at a time, but the processing happens on a
	 * worker thread that runs independently from other application logic.
	 * So, if this code takes a long time, it will hold up other requests to
	 * the same IntentService, but it will not hold up anything else.
	 * When all requests have been handled, the IntentService stops itself,
	 * so you should not call {@link #stopSelf}.
	 *
	 * @param intent The value passed to {@link
	 *               android.content.Context#startService(android.content.Intent)}.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		new StringBuilder("ServiceRunning:").append(running);

		if(! running){
			running = true;

			String urlToDownload = intent.getStringExtra("url");
			ResultReceiver receiver = intent.getParcelableExtra("receiver");

			new StringBuilder("run service: url:").append(urlToDownload).append(", receiver:").append(receiver);

			String filename = null;
			String md5 = null;

			try {

				URL url = new URL(urlToDownload);
				URLConnection connection = url.openConnection();
				connection.connect();

				MessageDigest md = MessageDigest.getInstance("MD5");

				// this will be useful so that you can show a typical 0-100% progress bar
				int fileLength = connection.getContentLength();

				// download the file
				BufferedInputStream inStream = new BufferedInputStream(url.openStream());
				InputStream dis = new DigestInputStream(inStream, md);

				filename = urlToDownload.substring( urlToDownload.lastIndexOf('/')+1, urlToDownload.length() );

				FileOutputStream out;
				try {
					String dirPath = UtilsFile.getCacheDirPath(getApplication().getBaseContext());
					String filePathToReceive = dirPath + filename;

					File f = new File(filePathToReceive);
					// if exist, delete it
					if (f.exists()) {
						f.delete();
					}

					File file = new File(filePathToReceive);
					out = new FileOutputStream(file);
				} catch (FileNotFoundException e) {
					try {
						dis.close();
					} catch (IOException closeError) {
						Log.exception(closeError);
					}
					Log.exception(e);
					Bundle resultData = Utils.createStringBundle("error", e.getMessage());
					receiver.send(5, resultData);
					running = false;
					return;
				}

				byte data[] = new byte[1024];
				long total = 0;
				int count;

				try {
					while ((count = dis.read(data)) != -1) {
						total += count;
						out.write(data, 0, count);
						if (fileLength > 0) {
							int pro = (int) (100L * total / fileLength);
							receiver.send(3, Utils.createIntBundle("progress", pro));
						}
					}

					out.flush();
				} finally {
					try {
						out.close();
					} finally {
						dis.close();
					}
				}

				md5 = (Utils.bytesToHex(md.digest()));
			}
			catch (IOException e) {
				Log.exception(e);
				running = false;
			} catch (NoSuchAlgorithmException e) {
				Log.exception(e);
				running = false;
			} catch (Exception e) {
				Log.exception(e);
				running = false;
			}

			// download finsh
			if(running) {
				Bundle resultData = new Bundle();
				resultData.putString("file_name", filename);
				resultData.putString("md5", md5);

				receiver.send(4, resultData);

				// finish, don't running any more
				running = false;
				return;
			}

			if(receiver != null){
				Bundle resultData = Utils.createStringBundle("error", "download error happens !");
				receiver.send(5, resultData);
			}
		}
	}
}
