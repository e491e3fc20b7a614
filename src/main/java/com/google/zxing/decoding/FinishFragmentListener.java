package com.google.zxing.decoding;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

/**
 * Simple listener used to exit the app in a few cases.
 */
public final class FinishFragmentListener implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener, Runnable {

    private final Fragment fragmentToFinish;

    public FinishFragmentListener(Fragment fragmentToFinish) {
        this.fragmentToFinish = fragmentToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    @Override
    public void run() {
        fragmentToFinish.getActivity().finish();
    }

}
