/*
 * Shows each user as a row in a RecyclerView, followed by two fixed rows: an "add user" entry and
 * a tip entry at the very end. One instance each of the click, touch, focus-scale and hover
 * listeners is created in the constructor and attached to every row's container. Each container is
 * tagged with its position so those shared listeners can tell rows apart. The context used for
 * strings is captured in onCreateViewHolder, so binding relies on a holder having been created
 * first, which RecyclerView always does.
 */
package com.galdevik.tvmarket.control.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.StringIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.util.ViewUtils;

import java.util.List;

public final class AccountListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Snapshot of the row count at construction; getItemCount recomputes from users, so rows added
     * to or removed from the list are reflected there.
     */
    int itemCount = 0;
    UserInfoCallback2 listener = null;
    List<UserInfo> users;
    RecyclerView recyclerView;
    private AppIconLoader imageLoader;
    private UserItemClickListener clickListener;
    private FocusTouchListener touchListener;
    private FocusScaleListener focusListener;
    private HoverListener hoverListener;

    public AccountListAdapter(List<UserInfo> list, UserInfoCallback2 userListCallback, RecyclerView recyclerView, AppIconLoader appIconLoader) {
        this.itemCount = list.size() + 2;
        this.users = list;
        this.listener = userListCallback;
        this.recyclerView = recyclerView;
        this.imageLoader = appIconLoader;
        this.clickListener = new UserItemClickListener(this);
        this.touchListener = new FocusTouchListener(this);
        this.focusListener = new FocusScaleListener(this);
        this.hoverListener = new HoverListener();
    }

    @Override
    public final int getItemCount() {
        // Two rows beyond the users: with 3 users there are 5 rows, positions 0 to 2 are users, 3
        // is "add user" and 4 is the tip.
        return this.users.size() + 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // The two fixed rows are tested first, so only positions below users.size() reach
        // users.get(i).
        if (i == getItemCount() - 1) {
            itemViewHolder.title.setText(this.context.getString(StringIds.app_mine_tip4));
            itemViewHolder.icon.setBackgroundResource(DrawableIds.tip4_icon);
        } else if (i == getItemCount() - 2) {
            itemViewHolder.title.setText(this.context.getString(StringIds.app_mine_add_user_text));
            itemViewHolder.icon.setBackgroundResource(DrawableIds.add_user_icon);
        } else {
            itemViewHolder.title.setText(this.users.get(i).getUserName());
            // User icons are loaded through the image loader with a default drawable, while the
            // fixed rows use local backgrounds.
            this.imageLoader.displayImage(this.users.get(i).getIcon(), itemViewHolder.icon, DrawableIds.home_page_recommend_default);
        }
        itemViewHolder.container.setOnClickListener(this.clickListener);
        itemViewHolder.container.setOnTouchListener(this.touchListener);
        itemViewHolder.container.setOnFocusChangeListener(this.focusListener);
        itemViewHolder.container.setOnHoverListener(this.hoverListener);
        itemViewHolder.container.setNextFocusLeftId(0);
        itemViewHolder.container.setNextFocusRightId(0);
        // Every row shares the same listener objects, so this position tag is what distinguishes
        // one row from another.
        itemViewHolder.container.setTag(Integer.valueOf(i));
        // Position 0 requests focus each time it is bound, in touch mode too, so the first user
        // starts selected.
        if (i == 0) {
            itemViewHolder.container.requestFocus();
            itemViewHolder.container.requestFocusFromTouch();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Captured here because onBindViewHolder reads this.context for its string lookups.
        this.context = viewGroup.getContext();
        View inflate = View.inflate(this.context, Layouts.account_manager_list_item, null);
        ViewUtils.adaptView(inflate);
        return new ItemViewHolder(inflate);
    }
}
