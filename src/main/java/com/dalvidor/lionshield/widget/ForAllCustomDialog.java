package com.dalvidor.lionshield.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * 通用确认对话框
 */
public class ForAllCustomDialog {

    /**
     * Builds a message dialog with up to two buttons. A button does not close the dialog by
     * itself: its listener decides, and a button without listener just closes it.
     */
    public static class Builder {

        final AlertDialog.Builder builder;

        private DialogInterface.OnClickListener positiveListener;

        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, null);
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, null);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, null);
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, null);
            negativeListener = listener;
            return this;
        }

        public Dialog create() {
            AlertDialog dialog = builder.create();
            // 显示后接管按钮点击，点击不自动关闭
            dialog.setOnShowListener(d -> {
                bind(dialog, DialogInterface.BUTTON_POSITIVE, positiveListener);
                bind(dialog, DialogInterface.BUTTON_NEGATIVE, negativeListener);
            });
            return dialog;
        }

        private static void bind(AlertDialog dialog, int which, DialogInterface.OnClickListener listener) {
            Button button = dialog.getButton(which);
            if (button != null) {
                button.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                });
            }
        }
    }
}
