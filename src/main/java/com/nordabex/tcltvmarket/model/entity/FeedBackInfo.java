package com.nordabex.tcltvmarket.model.entity;

/**
 * 
 *意见反馈
 */
public class FeedBackInfo implements AutoType{
}
