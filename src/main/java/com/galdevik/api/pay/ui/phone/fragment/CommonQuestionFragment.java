/*
 * Shows a list of frequently asked questions that can each be expanded and collapsed. onCreateView
 * looks up eight question views, hides all but the first two and fills those two with question and
 * answer text. A click on a question view toggles its height between a fixed collapsed height and
 * wrap-content, with a matching background, through setAnswerCollapsed.
 */
package com.galdevik.api.pay.ui.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.pay.ui.common.fragment.TabBaseFragment;

/**
 * 显示常见问题的界面
 */
public class CommonQuestionFragment extends TabBaseFragment implements
		OnClickListener {

	private View question1View;
	private View question2View;
	private View question3View;
	private View question4View;
	private View question5View;
	private View question6View;
	private View question7View;
	private View question8View;

	/**
	 * Each flag holds the argument for the next call to setAnswerCollapsed on that question; false
	 * means the next click expands it.
	 */
	private boolean expanded1;
	private boolean expanded2;
	private boolean expanded3;
	private boolean expanded4;
	/**
	 * Collapsed height in pixels, read after the views are bound and used only on clicks.
	 */
	private int questionHeight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.customer_service_common_question_fragment, container,
				false);
		question1View = view.findViewById(R.id.common_question_q1);
		question2View = view.findViewById(R.id.common_question_q2);
		question3View = view.findViewById(R.id.common_question_q3);
		question4View = view.findViewById(R.id.common_question_q4);
		question5View = view.findViewById(R.id.common_question_q5);
		question6View = view.findViewById(R.id.common_question_q6);
		question7View = view.findViewById(R.id.common_question_q7);
		question8View = view.findViewById(R.id.common_question_q8);

		// 只显示前两个问题
		question3View.setVisibility(View.GONE);

		// Questions three to eight stay hidden and unbound, so they have no click listener.
		question4View.setVisibility(View.GONE);
		question5View.setVisibility(View.GONE);
		question6View.setVisibility(View.GONE);
		question7View.setVisibility(View.GONE);
		question8View.setVisibility(View.GONE);

		bindQuestion(question1View, "客服电话",
				"支付过程中如有任何疑问，请致电：000-0000-0000，将由专人为你解答");
		bindQuestion(question2View, "支付宝与360支付保镖冲突",
				"注意：个别版本的360手机卫士的支付保镖功能会导致支付宝支付失败，具体表现为游戏被360强行关闭，为避免损失，使用支付宝支付时请关闭360的支付保镖");
		questionHeight = (int) getActivity().getResources().getDimension(
				R.dimen.common_question_fragment_question_h);
		return view;
	}

	/**
	 * Registers this fragment as the click listener and sets the text of the question and answer
	 * views inside the given question view.
	 */
	private void bindQuestion(View view, String qusetion, String answer) {
		view.setOnClickListener(this);

		TextView questionTextView = (TextView) view
				.findViewById(R.id.common_question_fragment_tv_question);
		TextView answerTextView = (TextView) view
				.findViewById(R.id.common_question_fragment_tv_answer);
		questionTextView.setText(qusetion);
		answerTextView.setText(answer);
	}

	/**
	 * When collapse is true, the height is set to the fixed questionHeight and the normal
	 * background is used. Otherwise the view wraps its content with the selected background.
	 */
	private void setAnswerCollapsed(View view, boolean collapse) {
		// The question view's parent must use LinearLayout.LayoutParams, or this cast throws.
		LayoutParams lp = (LayoutParams) view.getLayoutParams();

		// 隐藏，显示
		if (collapse) {
			lp.height = questionHeight;
			view.setBackgroundResource(R.drawable.common_question_bg_nor);

		} else {
			lp.height = LayoutParams.WRAP_CONTENT;
			view.setBackgroundResource(R.drawable.common_question_bg_select);
		}

		view.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// For question one the first click passes false and expands it, then the flag becomes
		// true, so the second click collapses it.
		if (id == R.id.common_question_q1) {
			setAnswerCollapsed(question1View, expanded1);
			expanded1 = !expanded1;
		} else if (id == R.id.common_question_q2) {
			setAnswerCollapsed(question2View, expanded2);
			expanded2 = !expanded2;
		} else if (id == R.id.common_question_q3) {
			setAnswerCollapsed(question3View, expanded3);
			expanded3 = !expanded3;
		} else if (id == R.id.common_question_q4) {
			// Here the flag is flipped before the call, so the first click passes true and
			// collapses.
			expanded4 = !expanded4;
			setAnswerCollapsed(question4View, expanded4);
		}

	}
}
