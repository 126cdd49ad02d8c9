/*
 * The cart total and its lines, each with an id, name, unit price and count. Every amount is an
 * int.
 */
package com.garteza.gowheat.model;

import java.util.List;

/**
 * The cart; amounts in fen.
 */
public class CartBean {

    private int TotalAmount;
    private List<CartsBean> Carts;

    public int getTotalAmount() {
        return TotalAmount;
    }

    public List<CartsBean> getCarts() {
        return Carts;
    }

    public static class CartsBean {

        private int Id;
        private String Name;
        /**
         * The unit price in fen: 1999 stands for 19.99 yuan.
         */
        private int Price;
        private int Count;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public int getPrice() {
            return Price;
        }

        public int getCount() {
            return Count;
        }
    }
}
