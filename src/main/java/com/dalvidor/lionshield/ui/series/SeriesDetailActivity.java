/*
 * Shows the rich-text description of one series category. It keeps the tab and child positions
 * passed by the launching screen in static fields, which PlaceOrderSeriesItemFragment later reads
 * to preselect a child. initView records the positions, tells PlaceOrderFragment which tab to use,
 * and asks SeriesDetailImagePre for the category details. The HTML arrives in
 * getDetailImageSuccess, and the order button closes this screen and switches MainActivity's pager
 * to index 2.
 */
package com.dalvidor.lionshield.ui.series;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvidor.lionshield.MainActivity;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.mvp.model.SeriesDetailBean;
import com.dalvidor.lionshield.mvp.presenter.SeriesDetailImagePre;
import com.dalvidor.lionshield.mvp.view.SeriesDetailImageView;
import com.dalvidor.lionshield.ui.PlaceOrderFragment;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.LogUtil;
import com.dalvidor.lionshield.widget.TitleLayout;
import com.zzhoujay.richtext.RichText;

public class SeriesDetailActivity extends BaseActivity<SeriesDetailImageView, SeriesDetailImagePre> implements SeriesDetailImageView {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_series_order)
    TextView tvSeriesOrder;
    /**
     * These are static, so the values outlive this activity and are shared with any code that
     * calls the getters. PlaceOrderSeriesItemFragment sets childPosition to "-1" once it has used
     * it.
     */
    private static String childPosition;
    private static String parentPosition;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_series_detail;
    }

    @Override
    protected SeriesDetailImagePre createPresenter() {
        return new SeriesDetailImagePre();
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("系列详情");
        String categoryId = getIntent().getStringExtra("categoryId");
        parentPosition = getIntent().getStringExtra("parentPosition");
        childPosition = getIntent().getStringExtra("childPosition");
        setChildPosition(childPosition);
        setParentPosition(parentPosition);
        // parentPosition is parsed as a decimal int, so the extra must hold digits; for example,
        // "1" is passed as 1 to PlaceOrderFragment.setTabPosition.
        PlaceOrderFragment.setTabPosition(Integer.parseInt(parentPosition));
        LogUtil.i("SeriesDetailActivity", SeriesDetailActivity.getParentPosition() + "===childPosition=======" + SeriesDetailActivity.getChildPosition());
        // The detail request uses the "categoryId" extra; its result comes back through
        // getDetailImageSuccess.
        mPresenter.findCategoryDetails(categoryId);
    }

    public static String getChildPosition() {
        return childPosition;
    }

    public static void setChildPosition(String childPosition) {
        SeriesDetailActivity.childPosition = childPosition;
    }

    public static String getParentPosition() {
        return parentPosition;
    }

    public static void setParentPosition(String parentPosition) {
        SeriesDetailActivity.parentPosition = parentPosition;
    }

    @OnClick(R.id.tv_series_order)
    public void onViewClicked() {
        // The activity is finished first, and MainActivity is then told to show pager index 2.
        finish();
        MainActivity.setVpCurrentItem(2);
    }

    @Override
    public void getDetailImageSuccess(SeriesDetailBean bean) {
        // The RichText cache directory is set up with this activity before the HTML content is
        // rendered into tvContent.
        RichText.initCacheDir(this);
        RichText.fromHtml(bean.getContent()).into(tvContent);
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }
}
