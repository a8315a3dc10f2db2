package com.galdevik.tvmarket.control.home.hover;

/**
 * 鼠标移入时让视图获得焦点
 */
public class HoverListener extends com.galdevik.tvmarket.control.home.listener.HoverListener {
}
