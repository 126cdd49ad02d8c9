/*
 * Lets the logged-in user bind a bank card, or replace the one already on file, by entering a card
 * number, bank and phone. initData requests the existing card and the list of selectable banks
 * from the presenter. The presenter answers through onGetBankSuccess, which pre-fills the form,
 * and onBankSupportSuccess, which caches the list for the bank picker. The camera icon asks for
 * permissions and then starts OCR capture; the captured image comes back through onActivityResult
 * and the recognised number lands in onRecBankCardSuccess. Both the toolbar text and the button
 * run doComplete, which validates the form and submits it through the presenter. BankId is shared
 * state, set either by the picker or by the existing card.
 */
package com.garteza.gowheat.uis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.baselib.util.FileUtils;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.gowheat.App;
import com.garteza.gowheat.R;
import com.garteza.gowheat.bdocr.OCRManager;
import com.garteza.gowheat.model.BankSupportBean;
import com.garteza.gowheat.model.SettlementBean;
import com.garteza.gowheat.present.BankCardBindP;
import com.garteza.gowheat.view.BankCardBindV;

import java.util.ArrayList;
import java.util.List;

public class BankCardBindActivity extends LoginedActivity<BankCardBindP> implements BankCardBindV {
    @BindView(R.id.etBankCardNo)
    ClearableEditText etBankCardNo;
    @BindView(R.id.btnNext)
    TextView btnNext;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;

    /**
     * Zero means no bank chosen yet, and doComplete refuses to submit while it stays zero. It is
     * set from the existing card in onGetBankSuccess or from a tap in the picker.
     */
    private int BankId = 0;
    /**
     * Stays null until onBankSupportSuccess receives a non-null list, and showBankSupportDialog
     * refetches rather than opening the picker while it is null.
     */
    private List<BankSupportBean> supportBankList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindbankcard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The toolbar right text runs the same doComplete as btnNext, and the no-double-click
        // listener filters rapid repeat taps so one double tap does not submit twice.
        toolbarTitleView.setRightText("完成");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                doComplete();
            }
        });

        // Without user info, the real-name line below would fail, so the screen closes early and
        // none of the presenter requests are made.
        if (App.getInstance().getUserInfoBean() == null){
            T.showShort(context, "数据异常，请稍候重试");
            finish();
            return;
        }

        tvRealName.setText(App.getInstance().getUserInfoBean().getRealName());
        OCRManager.getInstance(context).initAccessTokenLicenseFile();
        // The two requests run independently, and their callbacks may arrive in either order
        // because each touches different state.
        getP().GetBankCard();
        getP().GetBanks();

        // Result code 100 is set as soon as the screen opens, so the caller receives it whether or
        // not a card is submitted.
        setResult(100);
    }


    /**
     * Checks run in order: card number present, at least 10 characters after trimming, bank
     * chosen, then phone. For example, "123456789" is 9 characters and is rejected. Inner spaces
     * are not removed here, so they count toward the length.
     */
    private void doComplete(){
        String BankCardNo = etBankCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(BankCardNo)){
            T.showShort(context, "请输入银行卡号");
            return;
        }
        if (BankCardNo.length() < 10){
            T.showShort(context, "请输入正确的银行卡号");
            return;
        }
        if (BankId == 0){
            T.showShort(context, "请选择银行");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        // checkPhone receives the context, so any message on failure is its own; this method just
        // stops without submitting.
        if (!CheckIegal.checkPhone(context, phone)) return;

        getP().BindBankCard(BankId, phone, BankCardNo);
    }

    @Override
    public BankCardBindP newP() {
        return new BankCardBindP();
    }


    @OnClick({R.id.tvBankName, R.id.imgTakeNum, R.id.btnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBankName:
                showBankSupportDialog();
                break;
            case R.id.imgTakeNum://证件照识别卡号
                requestPermission(0);
                break;

            case R.id.btnNext:
                doComplete();
                break;
        }
    }

    /**
     * Submits only when every permission is granted; a partial grant shows a message and stops.
     * Position picks what runs after the grant: 0 starts bank-card capture, and any other value
     * does nothing. On a permanent denial the system permission settings page is opened.
     */
    private void requestPermission(int position) {
        getRxPermissions("摄像头识别银行卡图片权限说明",
                "请允许此应用访问相册及本地图片，以便于识别银行卡图片信息")
                .permission("android.permission.CAMERA").permission("android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all){
                            T.showShort(context, "部分授权");
                            return;
                        }
                        if (position == 0){
                            OCRManager.getInstance(context).takeBankCard(BankCardBindActivity.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        String message = "授权拒绝";
                        if (doNotAskAgain) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                            message += "，请手动开启权限";
                        }
                        T.showShort(context, message);
                    }
                });
    }

    /**
     * When the bank list has not arrived yet, this only fetches it again, so the user must tap
     * once more after onBankSupportSuccess to see the picker. A new bottom sheet and adapter are
     * built on every call.
     */
    private void showBankSupportDialog(){
        if (supportBankList != null){
            BottomSheet bottomSheet = new BottomSheet(LayoutMode.MATCH_PARENT);
            MaterialDialog dialog = new MaterialDialog(this, bottomSheet);
            BaseQuickAdapter<BankSupportBean, BaseViewHolder> adapter = new BaseQuickAdapter<BankSupportBean, BaseViewHolder>(R.layout.dialog_item_banks) {
                @Override
                protected void convert(BaseViewHolder holder, BankSupportBean item) {
                    ImageView imgLogo =  holder.getView(R.id.imgLogo);
                    holder.setText(R.id.tvName, item.getBankName());
                    // The colour placeholder fills the slot while the logo loads and also stays
                    // there if loading fails; the logo is cropped to a circle.
                    Glide.with(BankCardBindActivity.this.context)
                            .load(item.getLogo())
                            .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                            .circleCrop()
                            .into(imgLogo);
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The shown bank name and BankId are updated together so the label always
                    // matches what doComplete will submit.
                    BankSupportBean item = (BankSupportBean) adapter.getItem(position);
                    tvBankName.setText(item.getBankName());
                    BankId = item.getId();
                    dialog.dismiss();
                }
            });
            adapter.setList(supportBankList);
            dialog.title(0, "请选择银行卡");
            DialogListExtKt.customListAdapter(dialog, adapter, new LinearLayoutManager(context));
            dialog.show();
        }else {
            getP().GetBanks();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with REQUEST_CODE_CAMERA and RESULT_OK are handled. Of those, only contentType
        // "bankCard" is sent for recognition, using the file path FileUtils gives for that type.
        if (requestCode == OCRManager.REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtils.getSaveFile(getApplicationContext(), contentType).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType) && "bankCard".equals(contentType)) {
                    //识别银行卡
                    getP().recBankCard(filePath);
                }

            }
        }
    }


    @Override
    public void onRecBankCardSuccess(String banknumber, String LocalImagePath) {
        // Trimming and then removing every ASCII space turns "6222 0202 1234" into "622202021234"
        // before it fills the card field.
        banknumber = banknumber.trim().replaceAll(" ", "");
        etBankCardNo.setText(banknumber);
        T.showLong(context, "识别卡号成功，请检查是否识别正确");
    }

    @Override
    public void onBankSupportSuccess(List<BankSupportBean> list) {
        // A null list leaves the previous cache untouched. Otherwise the cache is replaced with a
        // new ArrayList holding the same items.
        if (list != null){
            supportBankList = new ArrayList<>();
            supportBankList.addAll(list);
        }
    }

    @Override
    public void onGetBankSuccess(SettlementBean data) {
        // With no card on file, the screen stays in bind mode with empty fields. Otherwise it
        // switches to replace mode and pre-fills every field, including BankId, so the user can
        // submit without opening the picker.
        if (data == null){
            toolbarTitleView.setTitle("绑定银行卡");
            btnNext.setText("绑定银行卡");
        }else{
            toolbarTitleView.setTitle("更换银行卡");
            btnNext.setText("更换银行卡");

            BankId = data.getBankId();
            etBankCardNo.setText(data.getBankCardNo());
            tvBankName.setText(data.getBankName());
            etPhone.setText(data.getPhone());
        }
    }

    @Override
    public void onBindSuccess() {
        T.showShort(context, "提交成功");
        finish();
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    protected void onDestroy() {
        // OCR resources are released before the superclass tears down the activity.
        OCRManager.getInstance(context).onDestroy();
        super.onDestroy();
    }

}
