package com.nordabex.tcltvmarket.model.database;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 忽略数据库属性的注解
 */
@Target({ ElementType.FIELD })
@Inherited
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoreField {

}
