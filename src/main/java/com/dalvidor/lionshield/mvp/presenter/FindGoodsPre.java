package com.dalvidor.lionshield.mvp.presenter;

import com.dalvidor.lionshield.base.BasePresenter;
import com.dalvidor.lionshield.mvp.view.FindGoodsView;

/**
 * 功能: 找货相关业务
 */
public class FindGoodsPre extends BasePresenter<FindGoodsView> {
}
