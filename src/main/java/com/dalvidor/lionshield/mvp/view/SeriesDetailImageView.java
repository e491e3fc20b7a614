/*
 * One callback that delivers a SeriesDetailBean, plus the inherited re-login.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.SeriesDetailBean;

public interface SeriesDetailImageView extends CommonView {
    void getDetailImageSuccess(SeriesDetailBean bean);
}
