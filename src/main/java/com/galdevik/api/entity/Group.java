/*
 * ArrayList of AutoType elements that is itself an AutoType, so groups can nest.
 */
package com.galdevik.api.entity;

import java.util.ArrayList;

public class Group<T extends AutoType> extends ArrayList<T> implements AutoType
{
  private static final long serialVersionUID = 1L;
}
