package com.dalvidor.lionshield.widget;

import android.content.Context;

/**
 * 带标题的对话框（版本更新）
 */
public class CustomDialog {

    /**
     * Same as {@link ForAllCustomDialog.Builder}, with a title.
     */
    public static class Builder extends ForAllCustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }
    }
}
