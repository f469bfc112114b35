// Stand-in helper shared by the ad SDK stand-ins: a 320x50 dp banner drawn as a solid box with its network's name.
package adstub;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A tappable banner; load() tells the subclass's listener that an ad arrived, until stop(). */
public abstract class BannerView extends View {
	private final String name;
	private final int color;
	private final boolean loadOnAttach;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean stopped;

	/** loadOnAttach: the SDK has no load call, so the view loads when it joins a window. */
	protected BannerView(Context context, String name, int color, boolean loadOnAttach) {
		super(context);
		this.name = name;
		this.color = color;
		this.loadOnAttach = loadOnAttach;
		setClickable(true);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(20 * getResources().getDisplayMetrics().density);
	}

	/** Tells the listener, through the SDK's own callback, that an ad arrived. */
	protected abstract void arrived();

	protected void load() {
		if (!stopped)
			arrived();
	}

	/** destroy()/release(): no more ads, nothing drawn. */
	protected void stop() {
		stopped = true;
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (loadOnAttach)
			load();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		float d = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (320 * d), widthSpec), resolveSize((int) (50 * d), heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (stopped)
			return;
		canvas.drawColor(color);
		canvas.drawText(name, getWidth() / 2f, (getHeight() + paint.getTextSize() * 0.7f) / 2f, paint);
	}
}
