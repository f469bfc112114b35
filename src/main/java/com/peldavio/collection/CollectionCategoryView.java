package com.peldavio.collection;

import android.content.Context;
import android.util.AttributeSet;

import com.peldavio.talking.widget.NoticeNewView;

/**
 * The collection overlay of the main layout: the same sliding panel as NoticeNewView, shown and
 * hidden from MathPlayActivity's handler.
 */
public class CollectionCategoryView extends NoticeNewView {

	public CollectionCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showCollection() {
		showNotice();
	}
}
