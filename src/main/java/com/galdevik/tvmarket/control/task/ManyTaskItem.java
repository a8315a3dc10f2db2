/*
 * A view showing a title above a vertical list of task rows, each row holding a text and a button.
 * setTasks rebuilds the rows from a list, tags each button with its index and attaches the shared
 * key, focus and hover listeners; only unfinished tasks get the click listener. setColumn and
 * setDisableFocusUp are read only while rows are built, so they must be called before setTasks to
 * take effect.
 */
package com.galdevik.tvmarket.control.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ManyTaskItem extends RelativeLayout {
	
	private TextView itemText;
	private Button actionButton;
	private int itemCount = 0;
	private TextView titleView;
	private LinearLayout container;
	private View itemView;
	private int column;
	/**
	 * Zero lets each button move focus up to the view picked by column; any other value gives
	 * buttons no explicit upward focus target.
	 */
	private int disableFocusUp;
	TaskActivity activity;

	List<Task> tasks = new ArrayList<Task>();

	public ManyTaskItem(Context context) {
		this(context, null);
	}

	public ManyTaskItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ManyTaskItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The cast throws ClassCastException unless the hosting Context is a TaskActivity;
		// activity later supplies the button texts.
		this.activity = (TaskActivity) context;
		// create sub view, title and list
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.many_task_item, this, true);

		titleView = (TextView) findViewById(R.id.many_task_title_view);
		container = (LinearLayout) findViewById(R.id.list_manytask);
	}

	public final void setColumn(int column) {
		this.column = column;
	}

	public final void setTitle(String title) {
		titleView.setText(title);

	}

	public final void setTasks(List<Task> taskList) {
		// A null or empty list leaves the previous rows and tasks untouched, so this method cannot
		// clear the view.
		if (taskList != null && taskList.size() > 0) {
			tasks.clear();
			tasks.addAll(taskList);
			container.removeAllViews();
			itemCount = taskList.size();
			for (int i = 0; i < itemCount; ++i) {
				// With attachToRoot false, this view only provides layout parameters; the row is
				// added to container instead.
				itemView = LayoutInflater.from(this.getContext()).inflate(
						R.layout.many_task_item_sub, this, false);

				ViewUtils.applyLayoutScale(itemView);

				itemText = (TextView) itemView
						.findViewById(R.id.many_task_title);
				actionButton = (Button) itemView
						.findViewById(R.id.many_task_button);
				container.addView(itemView);

				itemText.setText(taskList.get(i).getTitle());
				// One listener instance serves every button, so the tag records the row's index
				// into tasks.
				actionButton.setTag(i);

				actionButton.setOnFocusChangeListener(focusChangeListener);
				actionButton.setOnKeyListener(keyListener);
				actionButton.setOnHoverListener(new HoverListener());

				if (taskList.get(i).getState() == com.galdevik.tvmarket.model.task.TaskState.TASK_STATE_FINISH) {
					actionButton.setText(activity
							.getText(R.string.task_item_button_finish));
					actionButton
							.setBackgroundResource(R.drawable.task_item_bg_finish);
					// A finished task's button has no click listener, so clicking it does nothing.
					actionButton.setOnClickListener(null);
				} else {
					actionButton
							.setText(activity
									.getText(R.string.task_item_button_unfinish));
					actionButton
							.setBackgroundResource(R.drawable.task_item_bg_unfinish);
					actionButton.setOnClickListener(clickListener);
				}

				if (disableFocusUp == 0) {
					// Column 0 and column 1 each pick an up target; any other column leaves the
					// button's default focus-up behaviour.
					switch (column) {
					case 0:
						actionButton
								.setNextFocusUpId(R.id.strategy_task_unfinish);
						break;
					case 1:
						actionButton.setNextFocusUpId(R.id.video_task_unfinish);
						break;
					}
				} else {
					actionButton.setNextFocusUpId(View.NO_ID);
				}
			}
		}
	}

	public final void setDisableFocusUp(int disable) {
		this.disableFocusUp = disable;
	}

	// on key listener
	View.OnKeyListener keyListener = new TaskItemKeyListener(this);

	// on focus change listener
	View.OnFocusChangeListener focusChangeListener = new TaskItemFocusListener(
			this);

	// on click listener
	View.OnClickListener clickListener = new ManyTaskClickListener(this);
}
