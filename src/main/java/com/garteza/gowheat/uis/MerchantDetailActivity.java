/*
 * Shows one merchant's details for a terminal id passed in the launching intent. initData sets up
 * the status bar, title and limit list, then asks the presenter for the record, and the presenter
 * answers through onSuccess or onError. onSuccess fills the text views and shows the limit section
 * only when the record has limit rows. Because the class extends LoginedActivity, a user who is
 * not logged in is sent to login on every resume.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.MerchantDetailBean;
import com.garteza.gowheat.present.MerchantDetailP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.view.MerchantDetailV;

public class MerchantDetailActivity extends LoginedActivity<MerchantDetailP> implements MerchantDetailV {
    @BindView(R.id.tvMerchantNo)
    AppCompatTextView tvMerchantNo;
    @BindView(R.id.tvPhone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tvPosTypeName)
    AppCompatTextView tvPosTypeName;
    @BindView(R.id.tvActiveType)
    AppCompatTextView tvActiveType;
    @BindView(R.id.tvParentAgentName)
    AppCompatTextView tvParentAgentName;
    @BindView(R.id.tvAgentName)
    AppCompatTextView tvAgentName;
    @BindView(R.id.tvRealName)
    AppCompatTextView tvRealName;
    @BindView(R.id.tvIdCode)
    AppCompatTextView tvIdCode;
    @BindView(R.id.tvNormalPosRate)
    AppCompatTextView tvNormalPosRate;
    @BindView(R.id.tvScanCodeRate)
    AppCompatTextView tvScanCodeRate;
    @BindView(R.id.tvServiceLimit)
    AppCompatTextView tvServiceLimit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layLimit)
    LinearLayoutCompat layLimit;

    /**
     * Created once in initData and reused across responses; setList replaces its rows.
     */
    private BaseQuickAdapter<MerchantDetailBean.AppLimitListBean, BaseViewHolder> adapter;
    /**
     * Null when the intent carries no "TerminalId" extra; it is passed unchanged to the presenter.
     */
    private String TerminalId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    public MerchantDetailP newP() {
        return new MerchantDetailP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar and title are set up before any data, so the screen is framed even if the
        // request fails.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(toolbarTitleView).init();
        toolbarTitleView.setTitle("详情");

        TerminalId = getIntent().getStringExtra("TerminalId");

        // Each row copies six values of one limit entry into the matching text views of
        // item_merchant_detail.
        adapter = new BaseQuickAdapter<MerchantDetailBean.AppLimitListBean, BaseViewHolder>(R.layout.item_merchant_detail) {
            @Override
            protected void convert(BaseViewHolder helper, final MerchantDetailBean.AppLimitListBean item) {
                helper.setText(R.id.tvTradeTypeStr, item.getTradeTypeStr());
                helper.setText(R.id.tvDayMaxTradeAmount, item.getDayMaxTradeAmount());
                helper.setText(R.id.tvSingleMinTradeAmount, item.getSingleMinTradeAmount());
                helper.setText(R.id.tvSingleMaxTradeAmount, item.getSingleMaxTradeAmount());
                helper.setText(R.id.tvDaySingleCardMaxTradeAmount, item.getDaySingleCardMaxTradeAmount());
                helper.setText(R.id.tvDaySingleCardMaxTradeCount, item.getDaySingleCardMaxTradeCount());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The service-limit note comes from the shared template bean rather than from the merchant
        // response, so it is set before the request is made.
        tvServiceLimit.setText(AppTools.getTemplateBean().MerchantDetailServiceLimit);

        // The request is issued last, after the adapter is attached, so onSuccess can fill the
        // list whenever the response arrives.
        getP().Detail(TerminalId);
    }

    @Override
    public void onError(String msg) {
        // A failure only shows a short toast; the views keep whatever they showed before.
        T.showShort(context, msg);
    }

    @Override
    public void onSuccess(MerchantDetailBean item) {
        // A null record leaves every view untouched, including whether the limit section is
        // visible.
        if (item != null) {
            tvMerchantNo.setText(item.getMerchantNo());
            tvPhone.setText(item.getPhone());
            tvPosTypeName.setText(item.getPosTypeName());
            tvActiveType.setText(item.getActiveTypeName());
            tvParentAgentName.setText(item.getParentAgentName());
            tvAgentName.setText(item.getAgentName());
            tvRealName.setText(item.getRealName());
            tvIdCode.setText(item.getIdCode());
            tvNormalPosRate.setText(item.getNormalPosRate());
            tvScanCodeRate.setText(item.getScanCodeRate());

            // For example, a list of two entries shows the section with two rows. A null or empty
            // list hides the section and leaves the adapter's earlier rows in place.
            if (item.getAppLimitList() != null && !item.getAppLimitList().isEmpty()) {
                layLimit.setVisibility(View.VISIBLE);
                adapter.setList(item.getAppLimitList());
            } else {
                layLimit.setVisibility(View.GONE);
            }
        }
    }


}
