/*
 * Lists the user's addresses and edits them through one form below the list. addressId decides
 * whether a save creates an address (0) or updates the tapped one. Every successful save or delete
 * goes through onChanged, which clears the form, resets addressId and reloads the list.
 */
package com.garteza.gowheat.uis;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garteza.baselib.CheckIegal;
import com.garteza.baselib.T;
import com.garteza.gowheat.R;
import com.garteza.gowheat.model.AddressBean;
import com.garteza.gowheat.present.AddressP;
import com.garteza.gowheat.view.AddressV;

import java.util.List;

/**
 * 收货地址: the user's addresses; a row tap puts it in the form below to edit, 删除 deletes it,
 * the form saves a new one while no row is chosen.
 */
public class AddressActivity extends LoginedActivity<AddressP> implements AddressV {

    private BaseQuickAdapter<AddressBean, BaseViewHolder> adapter;
    private EditText etName, etPhone, etAddress;
    private CheckBox cbDefault;
    /**
     * 0 means a new address. A row tap sets it, and onChanged resets it to 0.
     */
    private int addressId;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("收货地址");
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        etAddress = findViewById(R.id.etAddress);
        cbDefault = findViewById(R.id.cbDefault);
        adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.dialog_detail_nor_item) {
            @Override
            protected void convert(BaseViewHolder holder, AddressBean item) {
                // Each row shows name and phone, a 默认 mark for the default address, and the
                // address on a second line. The value column reads 删除.
                holder.setText(R.id.tvKey, item.getName() + "  " + item.getPhone() + (item.isDefault() ? "  默认" : "") + "\n" + item.getAddress())
                        .setText(R.id.tvValue, "删除");
            }
        };
        // Tapping a row loads it into the form and remembers its id, so the next save updates that
        // address.
        adapter.setOnItemClickListener((a, view, position) -> {
            AddressBean item = adapter.getItem(position);
            addressId = item.getId();
            etName.setText(item.getName());
            etPhone.setText(item.getPhone());
            etAddress.setText(item.getAddress());
            cbDefault.setChecked(item.isDefault());
        });
        // The child view id must be registered before the item-child listener receives clicks on
        // it.
        adapter.addChildClickViewIds(R.id.tvValue);
        // Delete is sent at once with no confirmation. The form is left alone until onChanged
        // runs.
        adapter.setOnItemChildClickListener((a, view, position) -> getP().DeleteAddress(adapter.getItem(position).getId()));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.v_layout_empty_view);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> save());
        getP().GetAddress();
    }

    private void save() {
        // Inputs are trimmed, so whitespace-only entries count as empty.
        String name = etName.getText().toString().trim(), phone = etPhone.getText().toString().trim(), address = etAddress.getText().toString().trim();
        // Checks run in order: name, then address, then phone through CheckIegal.checkPhone. The
        // save is sent only when checkPhone returns true.
        if (TextUtils.isEmpty(name)) {
            T.showShort(context, "请输入收货人");
        } else if (TextUtils.isEmpty(address)) {
            T.showShort(context, "请输入详细地址");
        } else if (CheckIegal.checkPhone(context, phone)) {
            getP().AddressEdit(addressId, name, phone, address, cbDefault.isChecked());
        }
    }

    @Override
    public void onSuccess(List<AddressBean> data) {
        adapter.setList(data);
    }

    @Override
    public void onChanged(String msg) {
        T.showShort(context, msg);
        // Resetting addressId means the next save creates a new address. This also happens after
        // deleting a different row while one was being edited.
        addressId = 0;
        etName.setText("");
        etPhone.setText("");
        etAddress.setText("");
        cbDefault.setChecked(false);
        getP().GetAddress();
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public AddressP newP() {
        return new AddressP();
    }
}
