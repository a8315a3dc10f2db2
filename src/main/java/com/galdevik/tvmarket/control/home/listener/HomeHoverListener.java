package com.galdevik.tvmarket.control.home.listener;

/**
 * 鼠标移入时让视图获得焦点
 */
public class HomeHoverListener extends HoverListener {
}
