/*
 * Orders GameTypeInfo objects by order number, largest first, because compare asks typeInfo2
 * against typeInfo1; order numbers 3, 9, 5 sort to 9, 5, 3.
 */
package com.galdevik.tvmarket.control.classify;

import com.galdevik.tvmarket.entity.dao.GameTypeInfo;

import java.util.Comparator;

final class OrderNumComparator
        implements Comparator
{
  final GameClassifyAdapter adapter;

  OrderNumComparator(GameClassifyAdapter paramGameClassifyAdapter)
  {
    this.adapter = paramGameClassifyAdapter;
  }

  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    GameTypeInfo typeInfo1 = (GameTypeInfo)paramObject1;
    GameTypeInfo typeInfo2 = (GameTypeInfo)paramObject2;
    return typeInfo2.getOrderNum().compareTo(typeInfo1.getOrderNum());
  }
}
