package com.nordabex.tcltvmarket.model.entity;

/**
 * 自动类型标记接口
 */
public interface AutoType {

}
