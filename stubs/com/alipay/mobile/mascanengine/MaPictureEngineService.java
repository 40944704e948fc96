// Stand-in for Alipay mPaaS scan's picture engine (com.alipay.mobile.mascanengine, not served).
package com.alipay.mobile.mascanengine;

import android.graphics.Bitmap;

public interface MaPictureEngineService {
    MultiMaScanResult processMultiMa(Bitmap bitmap);
}
