/*
 * Nine PatternDot children, numbered 1 to 9 in reading order, fill a square grid; onTouchEvent
 * collects lit dots in selectedDots in touch order, onDraw joins them with lines, and finishing a
 * gesture sends their numbers as a string and unlights them. clearPattern is the other way to
 * unlight, after a delay, and it also sets the display options for the next gesture.
 */
package velsaren.chargemaster.charginganimation.batteryalarm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import charging.ui.PatternDot;
import charging.ui.SeekListener;

/**
 * A 3 x 3 lock pattern. The finger lights the dots it passes (a dot skipped between two lit ones is
 * lit too) and lines join them; on lifting, the gesture callback gets the dot numbers and the
 * pattern clears.
 */
public class PatternsUnlockView extends ViewGroup {
    public Drawable normalDotDrawable;
    public Drawable selectedDotDrawable;
    public boolean hidePattern;
    public boolean vibrationEnabled;
    public int dotAnimationRes;
    public long vibrationDuration = 20L;
    public final Vibrator vibrator;
    private SeekListener gestureCallback;
    /**
     * Lit dots in the order they were reached; this order gives both the line path and the
     * reported pattern.
     */
    private final List<PatternDot> selectedDots = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;
    private float touchY;
    /**
     * True from a down or move until the next up or cancel; while true onDraw adds a line from the
     * last dot to the finger.
     */
    private boolean touching;

    public PatternsUnlockView(Context context) {
        this(context, null);
    }

    public PatternsUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalDotDrawable = dot(0xFFBDBDBD);
        selectedDotDrawable = dot(0xFF4CAF50);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        linePaint.setColor(0xFF4CAF50);
        linePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Children are added in index order, so getChildAt(i) is the dot numbered i + 1; onLayout,
        // dotAt and middleDot all rely on that.
        for (int i = 1; i <= 9; i++) {
            addView(new PatternDot(this, context, i));
        }
        // A ViewGroup skips onDraw by default; clearing this flag lets the connecting lines be
        // drawn.
        setWillNotDraw(false);
    }

    private static Drawable dot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    public final void setGestureCallback(SeekListener callback) {
        this.gestureCallback = callback;
    }

    /**
     * Unlights every dot after delayMillis (at once for 0) and sets how the next pattern is drawn:
     * hidePattern keeps dots and lines unlit, vibrationEnabled buzzes on each dot the finger
     * reaches, animateDots fades lit dots in.
     */
    public final void clearPattern(boolean hidePattern, boolean vibrationEnabled, boolean animateDots, long delayMillis) {
        this.hidePattern = hidePattern;
        this.vibrationEnabled = vibrationEnabled;
        this.dotAnimationRes = animateDots ? android.R.anim.fade_in : 0;
        // The unlighting is posted, so the pattern stays lit for the delay; a new gesture begun in
        // that time adds to selectedDots and is cleared together with it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (PatternDot dot : selectedDots) {
                    dot.updateState(false, false);
                }
                selectedDots.clear();
                invalidate();
            }
        }, delayMillis);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Cells are square, sized by the smaller side, and the grid is centred; each dot is two
        // fifths of a cell. E.g. a 300 x 450 view gives cells of 100, dots of 40, and a grid
        // starting 75 from the top.
        int cell = Math.min(width, height) / 3;
        int size = cell * 2 / 5;
        for (int i = 0; i < 9; i++) {
            int centerX = (width - 3 * cell) / 2 + (i % 3) * cell + cell / 2;
            int centerY = (height - 3 * cell) / 2 + (i / 3) * cell + cell / 2;
            // Integer halving makes a dot one pixel smaller than size when size is odd.
            getChildAt(i).layout(centerX - size / 2, centerY - size / 2, centerX + size / 2, centerY + size / 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                PatternDot dot = dotAt(touchX, touchY);
                // Already lit dots are passed over, so each dot appears at most once in a pattern.
                if (dot != null && !dot.selected) {
                    if (!selectedDots.isEmpty()) {
                        // Moving straight from one dot to another two steps away, e.g. 1 to 3,
                        // also lights 2 if it is still unlit, and adds it first so the order stays
                        // 1, 2, 3.
                        PatternDot middle = middleDot(selectedDots.get(selectedDots.size() - 1), dot);
                        if (middle != null && !middle.selected) {
                            // Only a dot lit by being skipped over gets true as the second
                            // updateState argument; a touched dot gets false.
                            middle.updateState(true, true);
                            selectedDots.add(middle);
                        }
                    }
                    dot.updateState(true, false);
                    selectedDots.add(dot);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Dot numbers 1 to 9 are single digits, so the string holds one character per dot,
                // e.g. 1235.
                StringBuilder pattern = new StringBuilder();
                for (PatternDot selected : selectedDots) {
                    pattern.append(selected.index);
                    selected.updateState(false, false);
                }
                selectedDots.clear();
                // A cancel clears the pattern without reporting, and a lift with no lit dot
                // reports nothing.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && pattern.length() > 0 && gestureCallback != null) {
                    gestureCallback.onGestureFinished(pattern.toString());
                }
                break;
        }
        invalidate();
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    private PatternDot dotAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            PatternDot dot = (PatternDot) getChildAt(i);
            // The hit area is a square reaching one dot width from the centre on each side; with
            // dots two fifths of a cell, areas of neighbouring dots do not overlap.
            int reach = dot.getWidth();
            if (Math.abs(x - dot.getCenterX()) <= reach && Math.abs(y - dot.getCenterY()) <= reach) {
                return dot;
            }
        }
        return null;
    }

    /** The dot halfway between two dots of a row, column or diagonal, else null. */
    private PatternDot middleDot(PatternDot from, PatternDot to) {
        // Adds the zero-based rows and the columns of both dots; only even sums put a dot exactly
        // between. E.g. 1 and 9 give 2 and 2, child 4, dot 5; 1 and 6 give row sum 1, so null.
        int row = (from.index - 1) / 3 + (to.index - 1) / 3;
        int column = (from.index - 1) % 3 + (to.index - 1) % 3;
        if (row % 2 != 0 || column % 2 != 0) {
            return null;
        }
        return (PatternDot) getChildAt(row / 2 * 3 + column / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With hidePattern no lines are drawn at all, not even the one to the finger.
        if (hidePattern || selectedDots.isEmpty()) {
            return;
        }
        // One segment per consecutive pair, in selection order.
        for (int i = 1; i < selectedDots.size(); i++) {
            PatternDot a = selectedDots.get(i - 1);
            PatternDot b = selectedDots.get(i);
            canvas.drawLine(a.getCenterX(), a.getCenterY(), b.getCenterX(), b.getCenterY(), linePaint);
        }
        if (touching) {
            PatternDot last = selectedDots.get(selectedDots.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), touchX, touchY, linePaint);
        }
    }
}
