/*
 * Runs checkout in two stages held apart by orderId. While it is null, the cart can be edited and
 * the submit button creates an order for the chosen address. Once CreateOrder answers, orderId is
 * set, the pay ways are fetched and shown, and the same button pays with the selected way.
 * ShopCartP answers the cart, address and order calls and PayP answers the pay calls, both through
 * the overloaded onSuccess methods. A payment counted as done sets the result code and closes the
 * screen.
 */
package com.garteza.gowheat.uis;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.ALIPay;
import com.garteza.gowheat.model.AddressBean;
import com.garteza.gowheat.model.CartBean;
import com.garteza.gowheat.model.CreateOrderResult;
import com.garteza.gowheat.model.PayDepositBean;
import com.garteza.gowheat.model.PayTypeBean;
import com.garteza.gowheat.model.WXPayBean;
import com.garteza.gowheat.present.PayP;
import com.garteza.gowheat.present.ShopCartP;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;
import com.garteza.gowheat.view.PayV;
import com.garteza.gowheat.view.ShopCartV;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * 确认订单: the cart (only PosType / GoodsId when the extras give them), the default address, then
 * the order is created and paid through PayP. Paid, it returns 100 to the detail screen (the one
 * caller that puts PosType) and 110 to the shop.
 */
public class ShopCartOrderActivity extends LoginedActivity<ShopCartP> implements ShopCartV, PayV {

    private BaseQuickAdapter<CartBean.CartsBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<PayTypeBean.PayTypesBean, BaseViewHolder> payAdapter;
    private TextView tvAddress, tvTotal, btnSubmit;
    private PayP payP;
    /**
     * posType and goodsId are 0 when the extras are absent; addressId 0 means no address; buyType
     * comes from the pay-type answer and is sent with Alipay and WeChat payments.
     */
    private int posType, goodsId, addressId, buyType;
    private String orderId;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("确认订单");
        posType = getIntent().getIntExtra("PosType", 0);
        goodsId = getIntent().getIntExtra("GoodsId", 0);
        tvAddress = findViewById(R.id.tvAddress);
        tvTotal = findViewById(R.id.tvTotal);
        btnSubmit = findViewById(R.id.btnSubmit);
        payP = new PayP(this, this);
        payP.attachV(this);

        adapter = new BaseQuickAdapter<CartBean.CartsBean, BaseViewHolder>(R.layout.item_cart) {
            @Override
            protected void convert(BaseViewHolder holder, CartBean.CartsBean item) {
                holder.setText(R.id.tvName, item.getName())
                        .setText(R.id.tvPrice, "¥" + StringUtil.fen2YuanShort(item.getPrice()))
                        .setText(R.id.tvCount, String.valueOf(item.getCount()));
            }
        };
        adapter.addChildClickViewIds(R.id.tvMinus, R.id.tvPlus);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Once the order is placed its goods are fixed.
            if (orderId != null) return;
            CartBean.CartsBean item = adapter.getItem(position);
            // Each tap sends the new count, one more or one less, and the list is reloaded from
            // the server in onCartChanged rather than changed here.
            getP().UpdateCart(item.getId(), item.getCount() + (view.getId() == R.id.tvPlus ? 1 : -1));
        });
        TextView emptyView = (TextView) LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setText("购物车是空的");
        adapter.setEmptyView(emptyView);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        payAdapter = new BaseQuickAdapter<PayTypeBean.PayTypesBean, BaseViewHolder>(R.layout.dialog_detail_nor_item) {
            @Override
            protected void convert(BaseViewHolder holder, PayTypeBean.PayTypesBean item) {
                holder.setText(R.id.tvKey, item.getName()).setText(R.id.tvValue, item.isSelected() ? "●" : "○");
            }
        };
        // Keeps the pay ways single-choice: the tapped item is selected and every other one
        // cleared.
        payAdapter.setOnItemClickListener((a, view, position) -> {
            for (PayTypeBean.PayTypesBean way : payAdapter.getData()) way.setSelected(way == payAdapter.getItem(position));
            payAdapter.notifyDataSetChanged();
        });
        RecyclerView rvPayWays = findViewById(R.id.rvPayWays);
        rvPayWays.setLayoutManager(new LinearLayoutManager(context));
        rvPayWays.setAdapter(payAdapter);

        btnSubmit.setOnClickListener(v -> submit());
        // Request code 1 is matched in onActivityResult to reload the addresses.
        tvAddress.setOnClickListener(v -> startActivityForResult(new Intent(context, AddressActivity.class), 1));
        getP().GetCartList(posType, goodsId);
        getP().GetAddress();
    }

    private void submit() {
        if (orderId == null) {
            // The first stage: with no order yet, submit only creates it.
            getP().CreateOrder(addressId, posType, goodsId);
            return;
        }
        // The first selected way decides: 1 goes to DyjPay, 2 to Alipay, any other value to
        // WeChat.
        for (PayTypeBean.PayTypesBean way : payAdapter.getData()) {
            if (!way.isSelected()) continue;
            if (1 == way.getPayWay()) payP.DyjPay(orderId);
            else if (2 == way.getPayWay()) payP.AliPay(orderId, buyType);
            else payP.WXPay(orderId, buyType);
            return;
        }
        // Reached only when no way is selected.
        T.showShort(context, "请选择支付方式");
    }

    private void onPaid() {
        // hasExtra is true even when the caller put PosType 0, so the code depends on whether the
        // extra was given, not on its value.
        setResult(getIntent().hasExtra("PosType") ? 100 : 110);
        finish();
    }

    @Override
    public void onSuccess(CartBean data) {
        adapter.setList(data.getCarts());
        // The cart total is shown through fen2YuanShort; the pay-type answer later replaces this
        // text with its amount as given.
        tvTotal.setText("合计：¥" + StringUtil.fen2YuanShort(data.getTotalAmount()));
    }

    @Override
    public void onCartChanged() {
        getP().GetCartList(posType, goodsId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Addresses are reloaded whatever the result code, so one added or edited there shows up
        // on return.
        if (requestCode == 1) getP().GetAddress();
    }

    @Override
    public void onSuccess(List<AddressBean> data) {
        addressId = 0;
        tvAddress.setText("请添加收货地址");
        // The first address is always taken, and any later default replaces it: for A, B as
        // default, then C, the result is B. With no addresses, addressId stays 0 and the prompt
        // stays.
        for (AddressBean address : data) {
            if (addressId == 0 || address.isDefault()) {
                addressId = address.getId();
                tvAddress.setText(address.getName() + "  " + address.getPhone() + "\n" + address.getAddress());
            }
        }
    }

    @Override
    public void onSuccess(CreateOrderResult data) {
        // From here on the cart is locked and submit pays instead of ordering.
        orderId = data.getOrderId();
        payP.GetPayType(orderId);
    }

    @Override
    public void onSuccess(PayTypeBean data) {
        buyType = data.getBuyType();
        tvTotal.setText("合计：¥" + data.getAmount() + "\n" + data.getDesc());
        payAdapter.setList(data.getPayWays());
        // The pay list stays hidden until there is an order to pay for.
        findViewById(R.id.rvPayWays).setVisibility(View.VISIBLE);
        btnSubmit.setText("立即支付");
    }

    @Override
    public void onSuccess(PayDepositBean data) {
    }

    @Override
    public void onSuccess(ALIPay data) {
        // PayTask.payV2 blocks, so it runs on its own thread and the result goes back to the UI
        // thread; resultStatus 9000 is Alipay's success code.
        new Thread(() -> {
            Map<String, String> result = new PayTask(this).payV2(data.getOrderInfo(), true);
            runOnUiThread(() -> {
                if ("9000".equals(result.get("resultStatus"))) onPaid();
                else T.showShort(context, "支付未完成");
            });
        }).start();
    }

    @Override
    public void onSuccess(WXPayBean data) {
        PayReq req = new PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getPartnerId();
        req.prepayId = data.getPrepayId();
        // The WeChat SDK expects this fixed package value.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getSign();
        // sendReq only reports whether the request reached WeChat; this method does not call
        // onPaid.
        if (!WXAPIFactory.createWXAPI(context, data.getAppId()).sendReq(req)) T.showShort(context, "支付未完成");
    }

    @Override
    public void onSuccess(String msg) {
        // A plain success message is treated as a finished payment.
        T.showShort(context, msg);
        onPaid();
    }

    @Override
    public void onNotAuthError(String msg) {
        AppTools.toAuthAct(this);
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_cart_order;
    }

    @Override
    public ShopCartP newP() {
        return new ShopCartP(this, this);
    }
}
