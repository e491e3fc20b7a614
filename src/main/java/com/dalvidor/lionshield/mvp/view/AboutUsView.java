/*
 * Callbacks that hand a screen an update result and a list of articles, plus the re-login callback
 * from CommonView.
 */
package com.dalvidor.lionshield.mvp.view;

import com.dalvidor.lionshield.mvp.model.ArticleBean;
import com.dalvidor.lionshield.update.MyUpdateBean;

import java.util.List;

public interface AboutUsView extends CommonView {
    void upDateSuccess(MyUpdateBean bean);

    void getArticleSuccess(List<ArticleBean> list);
}
