package com.peldavio.adver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import android.os.Handler;

import com.peldavio.adver.bean.AdverBean;
import com.peldavio.library.system.Common;

/**
 * Client of the ad server: asks which network's banner to show and reports what happens to it.
 * Each call runs on its own background thread. The server address is the system property
 * adver.server, read at each call.
 */
public class Network {

	private static final String SERVER_PROPERTY = "adver.server";
	private static final String DEFAULT_SERVER = "http://localhost:8600";

	private Network() {
	}

	/**
	 * GET /adver. A 200 reply is the ad as a JSON object, sent to the handler as message 2400 with
	 * arg1 1. No ad (any other status) or a failure is only logged, so no banner is added.
	 */
	public static void ADVER5(Handler handler, String appKey, String locale, String ver, String deviceId) {
		request(handler, appKey, "/adver", "app_key", appKey, "locale", locale, "ver", ver, "device_id", deviceId);
	}

	public static void ADVER_VIEW(AdverBean bean) {
		report(bean, "view", null, null);
	}

	public static void ADVER_CLICK(AdverBean bean) {
		report(bean, "click", null, null);
	}

	public static void ADVER_TOUCH(AdverBean bean) {
		report(bean, "touch", null, null);
	}

	public static void ADVER_ERROR(AdverBean bean, String message) {
		report(bean, "error", message, null);
	}

	public static void ADVER_ERROR2(AdverBean bean, String message, String locale) {
		report(bean, "error2", message, locale);
	}

	// GET /report: the event for the bean's ad; the reply is not read.
	private static void report(AdverBean bean, String event, String message, String locale) {
		request(null, null, "/report", "event", event, "ad", String.valueOf(bean.getAdId()),
				"app_key", bean.getAppKey(), "message", message, "locale", locale);
	}

	/** Sends GET path?name=value&... (null values left out) on a new thread. */
	private static void request(final Handler handler, final String appKey, final String path, final String... params) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection con = null;
				try {
					StringBuilder url = new StringBuilder(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER)).append(path);
					char sep = '?';
					for (int i = 0; i < params.length; i += 2) {
						if (params[i + 1] != null) {
							url.append(sep).append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
							sep = '&';
						}
					}
					con = (HttpURLConnection) new URL(url.toString()).openConnection();
					con.setConnectTimeout(5000);
					con.setReadTimeout(5000);
					int code = con.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						Common.Debug("adver " + path + " : " + code);
						return;
					}
					if (handler == null)
						return;
					StringBuilder body = new StringBuilder();
					BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
					for (String line; (line = in.readLine()) != null;)
						body.append(line);
					in.close();
					handler.sendMessage(handler.obtainMessage(2400, 1, 0, new AdverBean(appKey, new JSONObject(body.toString()))));
				} catch (Exception e) {
					Common.Debug("adver " + path + " failed", e);
				} finally {
					if (con != null)
						con.disconnect();
				}
			}
		}, "adver");
		thread.setDaemon(true);
		thread.start();
	}
}
