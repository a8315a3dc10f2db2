package com.nordabex.tcltvmarket.model.entity;

import java.util.ArrayList;

/**
 * 组合，集合类，实现 {@link AutoType} 接口
 * 
 * @param <T>
 * 集合内对象类型
 */
public class Group<T extends AutoType> extends ArrayList<T> implements AutoType {

	private static final long serialVersionUID = 1L;

}
