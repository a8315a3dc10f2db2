/*
 * Class-level annotation that gives a table name and a description; runtime retention lets
 * reflection read it, and @Inherited makes subclasses of an annotated class report it too.
 */
package com.nordabex.tcltvmarket.model.database;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表描述注解
 */
@Target({ ElementType.TYPE })
@Inherited
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TableDescription {

	String name() default "";

	String description() default "no description";

}
