/*
 * A single static switch that package code reads and writes; it starts as true.
 */
package com.galdevik.tvmarket.control.promotion.holder;

/**
 * 积分详情页的滚动开关：订单列表获得焦点时关闭、网页获得焦点时打开，
 * 关闭时商品图片不再向左自动滚动。
 */
final class ScrollSettings {

    static boolean scrollEnabled = true;

    private ScrollSettings() {
    }
}
