package com.lwsipl.poshlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.dialer.KeyDrawView;
import app.shape.BaseShapeView;
import app.shape.ShapeSpec;

/**
 * Tests the shape drawing base class and the dialer key drawing in native graphics mode, so real
 * pixels can be read back from bitmaps. The Shape subclass overrides the three drawing hooks and
 * records which one drawShape called, along with the paint's colour, style and shader at that
 * moment. Its spec is 200 pixels with red, green and blue colours and one list of gradient stops.
 * The tests map each style to its hook and colour, check that the stroke rectangle is inset only
 * once, and check that each gradient is built once and then reused. The last test checks drawKey's
 * fill and outline on a 300-pixel key.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingBasesTest {
    /** Records which hook drawShape called, with the paint's colour, style and shader then. */
    static final class Shape extends BaseShapeView {
        /**
         * Names are appended, so one draw that called two hooks would read "fillstroke", and
         * drawing the same shape again adds to the text.
         */
        String hook = "";
        int color;
        Paint.Style style;
        Shader shader;

        Shape(int style, String... stops) {
            super(RuntimeEnvironment.getApplication(), spec(style, stops));
        }

        private static ShapeSpec spec(int style, String[] stops) {
            ShapeSpec spec = new ShapeSpec();
            spec.size = 200;
            spec.style = style;
            spec.scale = 1f;
            spec.colors = new String[]{"ff0000", "00ff00", "0000ff"};
            spec.gradients = new String[][]{stops};
            return spec;
        }

        private void record(String name) {
            hook += name;
            // The paint is read at hook time because drawShape may change it afterwards.
            color = paint.getColor();
            style = paint.getStyle();
            shader = paint.getShader();
        }

        @Override
        public void drawFill(Canvas canvas) {
            record("fill");
        }

        @Override
        public void drawDetail(Canvas canvas) {
            record("detail");
        }

        @Override
        public void drawStroke(Canvas canvas) {
            record("stroke");
        }
    }

    private static Shape draw(Shape shape) {
        // The bitmap matches the spec's 200-pixel size.
        shape.drawShape(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        return shape;
    }

    @Test
    public void eachStyleCallsItsHookWithItsPaint() {
        Shape solid = draw(new Shape(0));
        assertEquals("fill", solid.hook);
        // Style 0 fills with the second colour, green; style 1 below uses the first, red.
        assertEquals(Color.GREEN, solid.color);

        Shape rounded = draw(new Shape(1));
        assertEquals("detail", rounded.hook);
        assertEquals(Color.RED, rounded.color);

        Shape filled = draw(new Shape(4));
        assertEquals("fill", filled.hook);
        assertEquals(Color.GREEN, filled.color);

        Shape detail = draw(new Shape(5));
        assertEquals("detail", detail.hook);
        assertEquals(Color.BLACK, detail.color);

        // Style 7 reaches none of the three hooks.
        assertEquals("", draw(new Shape(7)).hook);
    }

    @Test
    public void strokeStyleShrinksItsRectOnlyOnTheFirstDraw() {
        Shape shape = draw(new Shape(2));
        assertEquals("stroke", shape.hook);
        assertEquals(Paint.Style.STROKE, shape.style);
        // The stroke is 9 pixels wide, and the rectangle is inset by half of that: 0 + 4.5 and 200
        // - 4.5.
        assertEquals(9f, shape.strokeWidth, 0.001f);
        assertEquals(new RectF(4.5f, 4.5f, 195.5f, 195.5f), shape.strokeRect);
        draw(shape);
        // After a second draw the width is still 195.5 - 4.5 = 191, so the inset was not applied
        // again.
        assertEquals(191f, shape.strokeRectWidth, 0.001f);

        shape.expandStroke(5f);
        shape.expandStroke(5f);
        // Each call widens the rectangle by 5: 191 + 5 + 5 = 201.
        assertEquals(201f, shape.strokeRectWidth, 0.001f);
    }

    @Test
    public void gradientStylesBuildTheirGradientOnce() {
        Shape twoStops = draw(new Shape(3, "000000", "ffffff"));
        Shader built = twoStops.fillGradient;
        assertNotNull(built);
        assertEquals("fill", twoStops.hook);
        // Style 3 builds the gradient, but the paint reaching drawFill has no shader and keeps the
        // plain green.
        assertNull(twoStops.shader);
        assertEquals(Color.GREEN, twoStops.color);
        draw(twoStops);
        // The second draw reuses the gradient object built by the first.
        assertSame(built, twoStops.fillGradient);

        Shape threeStops = draw(new Shape(6, "000000", "808080", "ffffff"));
        assertNotNull(threeStops.shader);
        // With three stops, style 6 sets its built gradient on the paint and fills with it.
        assertSame(threeStops.fillGradient, threeStops.shader);
        assertEquals(Paint.Style.FILL, threeStops.style);

        // Style 6 needs three stops; with two it fills with the plain colour.
        Shape short6 = draw(new Shape(6, "000000", "ffffff"));
        assertNull(short6.shader);
        assertEquals(Color.GREEN, short6.color);

        Shape unbuilt = new Shape(3, "000000", "ffffff");
        // The first call builds the fill gradient; the second, with other coordinates, keeps it
        // unchanged, and the stroke gradient follows the same rule.
        unbuilt.applyFillGradient(0, 0, 1, 1, 0f, 1f);
        Shader first = unbuilt.fillGradient;
        unbuilt.applyFillGradient(0, 0, 5, 5, 0f, 1f);
        assertSame(first, unbuilt.fillGradient);
        unbuilt.applyStrokeGradient(0, 0, 1, 1, 0f, 1f);
        Shader stroke = unbuilt.strokeGradient;
        unbuilt.applyStrokeGradient(0, 0, 5, 5, 0f, 1f);
        assertSame(stroke, unbuilt.strokeGradient);
    }

    @Test
    public void drawKeyFillsBlackAndOutlinesInTheThemeColour() {
        Launcher launcher = Device.start();
        KeyDrawView key = new KeyDrawView(launcher) {
        };
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // The key is drawn over the whole 300 by 300 bitmap.
        key.drawKey(new Canvas(bitmap), paint, new RectF(0, 0, 300, 300));
        // Stroke width 15 on a 300-pixel key.
        assertEquals(15f, paint.getStrokeWidth(), 0.001f);
        assertEquals(Paint.Style.STROKE, paint.getStyle());
        assertEquals(Color.parseColor("#4fc9c1"), paint.getColor());
        // The centre is filled black, and the pixel at x = 3 lies within the outline band in the
        // theme colour.
        assertEquals(Color.BLACK, bitmap.getPixel(150, 150));
        assertEquals(Color.parseColor("#4fc9c1"), bitmap.getPixel(3, 150));
    }
}
