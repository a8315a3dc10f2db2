/*
 * Three kinds of task item: single, check-in and many.
 */
package com.galdevik.tvmarket.control.task;

public enum TaskItemType {
    ITEM_TYPE_SINGLE, ITEM_TYPE_CHECKIN, ITEM_TYPE_MANY;
}
