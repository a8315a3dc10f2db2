package com.galdevik.tvmarket.view.list;

import android.support.v7.widget.RecyclerView;

/**
 * 列表适配器的基类，子类创建并绑定自己的列表项
 */
public abstract class BaseAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
