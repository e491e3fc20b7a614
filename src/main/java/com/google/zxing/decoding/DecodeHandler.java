package com.google.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Decodes camera preview frames (NV21) on the decode thread and posts a found code to the main
 * thread. One frame at a time; after a code is found no frame is taken until {@link #restart()}.
 */
public final class DecodeHandler extends Handler {

    private final DecodeHandlerInterface activity;
    private final QRCodeReader reader = new QRCodeReader();
    private volatile boolean busy;

    public DecodeHandler(Looper looper, DecodeHandlerInterface activity) {
        super(looper);
        this.activity = activity;
    }

    /**
     * Queues a frame, unless one is being decoded or a code was already found.
     */
    public void decode(byte[] data, int width, int height) {
        if (busy) {
            return;
        }
        busy = true;
        obtainMessage(0, width, height, data).sendToTarget();
    }

    /**
     * Takes frames again, after a found code could not be used.
     */
    public void restart() {
        busy = false;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            //整帧的亮度数据即可识别，二维码与方向无关
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) msg.obj,
                    msg.arg1, msg.arg2, 0, 0, msg.arg1, msg.arg2, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            activity.getHandler().post(() -> activity.handleDecode(result, null));
        } catch (ReaderException | IllegalArgumentException e) {
            //本帧没有二维码，等下一帧
            busy = false;
        } finally {
            reader.reset();
        }
    }
}
