// Stand-in for the Daum (Adam) SDK: banner events.
package net.daum.mobilead;

public interface AdHttpListener {
	void didDownloadAd_AdListener();

	void failedDownloadAd_AdListener(int errorCode, String message);
}
