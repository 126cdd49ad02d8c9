/*
 * Cart view callbacks: onSuccess overloads take the cart, an address list or an order result,
 * while onCartChanged only signals a change.
 */
package com.garteza.gowheat.view;

import com.garteza.gowheat.model.AddressBean;
import com.garteza.gowheat.model.CartBean;
import com.garteza.gowheat.model.CreateOrderResult;

import java.util.List;

public interface ShopCartV {
    void onSuccess(CartBean data);

    void onCartChanged();

    void onSuccess(List<AddressBean> data);

    void onSuccess(CreateOrderResult data);

    void onError(String msg);
}
