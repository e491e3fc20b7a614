package com.google.zxing.decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.view.ViewfinderView;

public interface DecodeHandlerInterface {
    int RESULT_STATE_OK = 0;

    Handler getHandler();

    void handleDecode(Result result, Bitmap bitmap);

    void drawViewfinder();

    void launchProductQuery(String url);

    void returnScanResult(int resultCode, Intent intent);

    ViewfinderView getViewfinderView();
}
