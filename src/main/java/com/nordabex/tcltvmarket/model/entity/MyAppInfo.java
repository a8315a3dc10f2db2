package com.nordabex.tcltvmarket.model.entity;

import com.nordabex.tcltvmarket.model.database.TableDescription;

import java.io.Serializable;

/**
 * 已下载apk信息类
 *
 */
@TableDescription(name = "myAppInfo")
public class MyAppInfo extends MyGameInfo implements AutoType , Serializable{
}
