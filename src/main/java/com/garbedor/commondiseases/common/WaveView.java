package com.garbedor.commondiseases.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.garbedor.bp.R;

public class WaveView extends View {

    public Paint paint;
    /**
     * Kept as a field and reset on every draw, so onDraw allocates no new Path.
     */
    public Path path;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(getContext().getColor(R.color.colorPrimary)); // Use the color from resources
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Reset the path
        path.reset();

        // Create waveform using a cubic Bézier curve
        path.moveTo(0, height * 0.7f); // Start point
        // The fill lies between the top edge and this curve, so the wave is the lower border of
        // the colored band. With height 200, the curve runs from y 140 to y 120, with control
        // points at y 100 and 200.
        path.cubicTo(
                width * 0.25f, height * 0.5f, // Control point 1
                width * 0.75f, height, // Control point 2
                width, height * 0.6f  // End point
        );

        // Complete the path to fill the waveform
        path.lineTo(width, 0); // Line to top-right corner
        path.lineTo(0, 0); // Line to top-left corner
        path.close();

        // Draw the path
        canvas.drawPath(path, paint);
    }
}
