/*
 * Shows an article's HTML content in a text view, with the page title taken from the launching
 * intent. initView picks which article to request by that title, and the presenter answers through
 * getArticleSuccess, or loginAgain when the session has to be renewed.
 */
package com.dalvidor.lionshield.ui.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.ArticleBean;
import com.dalvidor.lionshield.mvp.presenter.AboutUsPre;
import com.dalvidor.lionshield.mvp.view.AboutUsView;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.update.MyUpdateBean;
import com.dalvidor.lionshield.widget.TitleLayout;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class AgreementActivity extends BaseActivity<AboutUsView, AboutUsPre> implements AboutUsView {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_content)
    TextView tvContent;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_agreement;
    }

    @Override
    protected AboutUsPre createPresenter() {
        return new AboutUsPre();
    }

    @Override
    public void initView() {
        super.initView();
        // The intent must carry a "title" extra, since title.equals below needs a non-null value.
        String title = getIntent().getStringExtra("title");
        titleLayout.setTitle(title);
        // The user-agreement title requests article "4", and any other title requests article "2".
        if (title.equals("用户协议")) {
            mPresenter.article("4");
        } else {
            mPresenter.article("2");
        }
    }

    @Override
    public void getArticleSuccess(List<ArticleBean> list) {
        // The RichText cache directory is set up before rendering. Only the first article is
        // shown, so the list must be non-empty.
        RichText.initCacheDir(this);
        RichText.fromHtml(list.get(0).getContent()).into(tvContent);
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    public void upDateSuccess(MyUpdateBean bean) {

    }
}
