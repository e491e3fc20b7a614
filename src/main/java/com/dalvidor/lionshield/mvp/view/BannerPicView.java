/*
 * Image data for a screen. Banner, home and welcome images each arrive as a list of BannerPicBean,
 * and a banner's details as one BannerPicDetailBean. Errors come through a callback with no
 * argument.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.BannerPicBean;
import com.dalvidor.lionshield.mvp.model.BannerPicDetailBean;

import java.util.List;

public interface BannerPicView extends CommonView {
    void getBannerPicSuccess(List<BannerPicBean> list);
    void getBannerPicDetailsSuccess(BannerPicDetailBean bean);
    void getBannerPicError();

    void getHomeImageSuccess(List<BannerPicBean> list);

    void getWelcomeImageSuccess(List<BannerPicBean> list);
}
