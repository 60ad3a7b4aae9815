package app.shape;

/** What a BaseShapeView is built from: side, drawing style, gradient stops, scale and colours. */
public class ShapeSpec {
    public int size;
    public int style;
    public String[][] gradients;
    public float scale;
    public String[] colors;
}
