/*
 * Keeps one boolean: taps and setChecked() change it, which redraws the view and tells the
 * listener, and onDraw() paints a pill-shaped track with a round thumb on the side that matches
 * the state.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch: a tap toggles it; each change of state goes to the listener.
 */
public class WiperSwitch extends View {

    public interface OnChangedListener {
        void OnChanged(WiperSwitch wiperSwitch, boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnChangedListener listener;

    public WiperSwitch(Context context) {
        this(context, null);
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same state does nothing, so the listener only hears real changes, from code
        // as well as from taps.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.OnChanged(this, checked);
        }
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setChecked(!checked);
            // Runs after the change, so click listeners already see the new state.
            performClick();
        }
        // Consuming every event, the down included, keeps the gesture's up event coming to this
        // view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 26 dp unless the parent's measure spec sets otherwise: at density 2 that
        // is 96 by 52 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        paint.setColor(checked ? Color.rgb(0xff, 0x84, 0x00) : Color.LTGRAY);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // For a 96 by 52 px view, r is 26 and the thumb has radius 24, centred at x 26 when off or
        // x 70 when on.
        canvas.drawCircle(checked ? w - r : r, r, r - 2, paint);
    }
}
