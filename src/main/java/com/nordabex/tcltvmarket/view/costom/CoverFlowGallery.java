/*
 * Shrinks each Gallery child according to its distance from the gallery's horizontal center,
 * through a static transformation matrix. Scale falls to 70% at half the width away or farther.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 封面流效果的图片列表: 离中心越远的图片越小
 */
@SuppressWarnings("deprecation")
public class CoverFlowGallery extends Gallery {

	private final Camera camera = new Camera();
	private static final float MIN_SCALE = 0.7f;

	public CoverFlowGallery(Context context) {
		super(context);
		// Without this flag, Gallery never calls getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
	}

	public CoverFlowGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int center = getWidth() / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		// Example: width 1000 gives center 500; a child centered at 750 gets offset 0.5 and scale
		// 1 - 0.3 × 0.5 = 0.85. Before layout the width is 0 and would cause a division by zero,
		// so offset is 0 and scale is 1.
		float offset = center == 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / (float) center);
		float scale = 1f - (1f - MIN_SCALE) * offset;
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preScale(scale, scale);
		// The pre and post translations by half the child size make the scaling happen around the
		// child's middle rather than its top-left corner.
		matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
