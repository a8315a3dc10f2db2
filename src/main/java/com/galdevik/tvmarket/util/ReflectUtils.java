/*
 * Reads a field's value by reflection, including private fields declared directly on the given
 * class.
 */
package com.galdevik.tvmarket.util;

import java.lang.reflect.Field;

public final class ReflectUtils
{
  /**
   * Returns null when any argument is null, when the field is not declared on that exact class
   * (inherited fields are not found), or when access fails. The error is printed, not thrown.
   */
  public static  Object getFieldValue(Class<?> objectClass, String fieldName, Object object)
  {
    Object value = null;
    try {
      if (objectClass == null || fieldName == null || object == null) {
        throw new NullPointerException("参数不能为空!");
      }
      Field field =  objectClass.getDeclaredField(fieldName);
      field.setAccessible(true);
      value = field.get(object);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }
}
