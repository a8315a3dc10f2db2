/*
 * Runtime-retained annotation for types, read through reflection, that holds a table name, empty
 * by default.
 */
package com.galdevik.tvmarket.model.database;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited @Documented @Target(ElementType.TYPE) @Retention(RetentionPolicy.RUNTIME) public @interface DbTable {
    String tableName() default "";
}
