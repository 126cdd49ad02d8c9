/*
 * Asks the presenter for the balance when the screen opens, and sends a cash request when submit
 * is tapped. The answers come back through onBalanceSuccess, onCashSuccess or onError.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.WithdrawBean;
import com.garteza.gowheat.present.WithdrawP;
import com.garteza.gowheat.view.WithdrawV;

/**
 * Withdraws from the wallet of the WalletType extra (2 分润, 3 奖励) to the bound bank card; the
 * server checks the amount. Success sets RESULT_OK and closes.
 */
public class WithdrawActivity extends LoginedActivity<WithdrawP> implements WithdrawV {

    private TextView tvBalance;
    private EditText etAmount;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        tvBalance = findViewById(R.id.tvBalance);
        etAmount = findViewById(R.id.etAmount);
        // With no WalletType extra the wallet type is 2.
        int walletType = getIntent().getIntExtra("WalletType", 2);
        // The amount goes to the presenter as trimmed text, unparsed, so an empty field is sent as
        // "".
        findViewById(R.id.btnSubmit).setOnClickListener(v -> getP().AccountCash(walletType, etAmount.getText().toString().trim()));
        getP().GetBalance(walletType);
    }

    @Override
    public void onBalanceSuccess(WithdrawBean data) {
        tvBalance.setText(String.format("可提现余额：%s元", data.getBalance()));
    }

    @Override
    public void onCashSuccess(WithdrawBean data) {
        T.showShort(context, "提现申请已提交");
        // A caller that opened this screen for a result can tell that the withdrawal was
        // submitted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String message) {
        // Errors only show a toast; the screen stays open so the amount can be changed.
        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public WithdrawP newP() {
        return new WithdrawP();
    }
}
