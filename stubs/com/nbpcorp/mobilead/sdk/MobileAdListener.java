// Stand-in for the Naver ad SDK: banner result, 0 = an ad arrived.
package com.nbpcorp.mobilead.sdk;

public interface MobileAdListener {
	void onReceive(int error);
}
