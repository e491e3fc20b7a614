/*
 * Collects feedback text and one or two photos, uploads each photo through FeedbackPre, and
 * submits the text with the returned ids once every upload has answered. The photo grid's last
 * cell opens a picture picker behind a camera and storage permission check run by
 * FeedbackActivityPermissionsDispatcher. Picked files are compressed and appended to fileList,
 * which the grid adapter shows. Confirm resets urlIdsList and starts one upload per file;
 * uploadSuccess adds each id and, once the id count equals the file count, calls myOption with the
 * ids as a JSON array.
 */
package com.dalvidor.lionshield.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.dalvidor.lionshield.R;
import com.dalvidor.lionshield.base.BaseActivity;
import com.dalvidor.lionshield.base.ResponseBean;
import com.dalvidor.lionshield.mvp.model.UploadBean;
import com.dalvidor.lionshield.mvp.presenter.FeedbackPre;
import com.dalvidor.lionshield.mvp.view.FeedbackView;
import com.dalvidor.lionshield.ui.adapter.GvAdapter;
import com.dalvidor.lionshield.ui.common.LoginActivity;
import com.dalvidor.lionshield.utils.PermissionDialog;
import com.dalvidor.lionshield.utils.ToastUtil;
import com.dalvidor.lionshield.widget.MyGridView;
import com.dalvidor.lionshield.widget.TitleLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.brivoza.selector.SelectorHelper;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class FeedbackActivity extends BaseActivity<FeedbackView, FeedbackPre> implements FeedbackView {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tv_feedback_count)
    TextView tvFeedbackCount;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_feedback_confirm)
    TextView tvFeedbackConfirm;
    @BindView(R.id.gv_photo)
    MyGridView gvPhoto;
    //上传的图片
    private List<File> fileList =new ArrayList<>();
    private GvAdapter gvAdapter;
    /**
     * Rebuilt on each confirm and filled by uploadSuccess; its size is compared with fileList to
     * tell when every upload has answered.
     */
    private List<String> urlIdsList;
    /**
     * Set by the text watcher and again by confirm, then read by uploadSuccess when submitting.
     */
    private String content;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPre createPresenter() {
        return new FeedbackPre();
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle("意见反馈");

        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field after each edit, so the counter shows the full length; for
                // example 12 characters shows "12/500".
                content = etFeedbackContent.getText().toString();
                tvFeedbackCount.setText(content.length()+"/500");
            }
        });

        gvAdapter = new GvAdapter(this, fileList);
        gvPhoto.setAdapter(gvAdapter);
        // Only a tap on the grid's last visible child reacts: if that position is 2 or more a
        // toast refuses, otherwise the permission check runs and may open the picker.
        gvPhoto.setOnItemClickListener((parent, view, position, id) -> {
            if (position == parent.getChildCount() - 1) {
                if (position>=2) {
                    showToast("已经选择足够多图片了");
                } else {
                    FeedbackActivityPermissionsDispatcher.needPerWithPermissionCheck(FeedbackActivity.this);
                }
            }
        });
    }

    @OnClick(R.id.tv_feedback_confirm)
    public void onViewClicked() {
        content = etFeedbackContent.getText().toString();
        // Empty text stops the submit before any upload starts.
        if(TextUtils.isEmpty(content)){
            showToast("请填写内容");
            return;
        }

        urlIdsList=new ArrayList<>();
        // Uploads start only with one or two files; with none or more than two, only a toast
        // appears and nothing is sent.
        if(fileList!=null&&fileList.size()>0&&fileList.size()<=2){
            for (int i=0;i<fileList.size();i++){
                // One request per file; submission waits until uploadSuccess has collected as many
                // ids as there are files.
                mPresenter.upload(fileList.get(i));
            }
        }else {
            ToastUtil.showToast("请上传1~2张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 1001 matches the request code that needPer passes to SelectorHelper.selectPictures.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            List<String> pictures = data.getStringArrayListExtra("key_back_pictures");
            if (pictures != null && pictures.size() > 0) {
                for (int i = 0; i < pictures.size(); i++) {
                    // Each picked path is compressed with CompressHelper, and the compressed file,
                    // not the original, is the one added for upload.
                    File newFile = new File(pictures.get(i));
                    //压缩
                    File file = CompressHelper.getDefault(FeedbackActivity.this).compressToFile(newFile);
                    fileList.add(file);
                }
                // Refreshes the grid once, after all new files are appended.
                gvAdapter.notifyDataSetChanged();
            }
        }
    }

    @NeedsPermission(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needPer() {
        // Limits the picker so the total stays at two: one file already picked allows one more,
        // and none allows two.
        if (fileList.size() >= 1) {
            SelectorHelper.selectPictures(this, 1, 1001);
        } else {
            SelectorHelper.selectPictures(this, 2, 1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can call needPer, denyPer or askPer.
        FeedbackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPer(PermissionRequest request) {
        // Runs when a rationale is due; the dialog gets the request and decides whether to proceed
        // or cancel.
        PermissionDialog.showDialog(request, this);
    }

    @OnPermissionDenied(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void denyPer() {
        showToast("权限被拒绝");
    }

    @OnNeverAskAgain(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void askPer() {
        showToast("权限被拒绝，如需使用请手动开启");
    }

    @Override
    public void loginAgain() {
        openAct(LoginActivity.class);
    }

    @Override
    public void uploadSuccess(ResponseBean<UploadBean> bean) {
        // Each success adds one id; with two files the first answer only stores its id, and the
        // second brings the count to 2 and triggers submission.
        urlIdsList.add(bean.getResult().getUrlId());
        Gson gson=new Gson();
        String pics = gson.toJson(urlIdsList);
        if(urlIdsList.size()==fileList.size()){
            mPresenter.myOption(pics,content);
        }
    }

    @Override
    public void feedbackSuccess() {
        showToast("提交成功");
        finish();
    }
}
