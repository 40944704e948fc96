// Stand-in for iFlytek speech (com.iflytek.cloud, a vendor speech service, not served).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
