/*
 * Orders GameInfo objects by download count, largest first, because compare asks the second
 * argument's count against the first's; counts 50 and 120 put the 120 game ahead.
 */
package com.galdevik.tvmarket.control.classify;

import com.galdevik.tvmarket.entity.dao.GameInfo;

import java.util.Comparator;

final class DownCountComparator
        implements Comparator
{
  final ClassifyController owner;

  DownCountComparator(ClassifyController paramClassifyController)
  {
    this.owner = paramClassifyController;
  }

  @Override
  public final int compare(Object paramObject1, Object paramObject2)
  {
    GameInfo gameInfo1 = (GameInfo)paramObject1;
    GameInfo gameInfo2 = (GameInfo)paramObject2;
    return gameInfo2.getGameDownCount().compareTo(gameInfo1.getGameDownCount());
  }
}
