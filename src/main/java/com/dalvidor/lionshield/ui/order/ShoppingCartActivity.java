/*
 * A bottom-sheet style dialog activity that shows the cart layout. Its only extra step stretches
 * the window to full width, sizes it to its content height and pins it to the bottom of the
 * screen.
 */
package com.dalvidor.lionshield.ui.order;

import android.view.Gravity;
import android.view.WindowManager;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseDialogActivity;
import com.dalvidor.lionshield.base.BasePresenter;

public class ShoppingCartActivity extends BaseDialogActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
