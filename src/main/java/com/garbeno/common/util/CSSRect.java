/*
 * Mutable rectangle kept as four public edges, with helpers to measure, test, move and resize it
 * and convert it to and from java.awt.Rectangle. Width and height are plain differences, yet
 * ptInRect accepts points on every edge. Nothing keeps left ≤ right unless normalizeRect is
 * called.
 */
package com.garbeno.common.util;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class CSSRect {
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;

    
    public CSSRect() {
    }
    
    public CSSRect(int l, int t, int r, int b) {
        setRect(l, t, r, b);
    }
    
    public CSSRect(Rectangle rect) {
        // Turns width and height into far edges, e.g. x 5 with width 10 gives left 5 and right 15.
        setRect(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height);
    }
    
    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }

    public Dimension size() {
        return new Dimension(width(), height());
    }

    public Point topLeft() {
        return new Point(left, top);
    }
    public Point bottomRight() {
        return new Point(right, bottom);
    }
    public Point centerPoint() {
        // Integer division truncates toward zero, so (0,0,3,3) has centre (1,1).
        return new Point((left + right) / 2, (top + bottom) / 2);
    }

    public boolean isRectEmpty() {
        // Only a zero difference counts: an inverted rectangle has a non-zero width and is not
        // empty.
        return ((width() == 0) || (height() == 0));
    }
    
    public boolean isRectNull() {
        // Differs from isRectEmpty: (5,5,5,9) is empty but not null.
        return left == 0 && right == 0 && top == 0 && bottom == 0;
    }

    public boolean ptInRect(Point point) {
        return (point.x <= right && 
                point.x >= left && 
                point.y <= bottom && 
                point.y >= top);
    }

    public void setRect(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    public void setRectEmpty() {
        setRect(0, 0, 0, 0);
    }
    public void copyRect(CSSRect srcRect) {
        setRect(srcRect.left, 
                srcRect.top,
                srcRect.right,
                srcRect.bottom);
    }

    public boolean equalRect(CSSRect rect) {
        return rect.left == left && 
            rect.top == top &&
            rect.right == right &&
            rect.bottom == bottom;
    }

    /**
     * Negative sizes shrink the rectangle; deflating past the centre inverts it, e.g. (0,0,4,4)
     * deflated by 3 gives (3,3,1,1).
     */
    public void inflateRect(int nXSize, int nYSize) {
        left -= nXSize;
        right += nXSize;
        top -= nYSize;
        bottom += nYSize;
    }

    public void deflateRect(int nXSize, int nYSize) {
        inflateRect(-nXSize, -nYSize);
    }

    public void normalizeRect() {
        if (left > right) {
            int temp = left;
            left = right;
            right = temp;
        }
        if (top > bottom) {
            int temp = top;
            top = bottom;
            bottom = temp;
        }
    }

    public void offsetRect(int xOffset, int yOffset) {
        left += xOffset;
        right += xOffset;
        top += yOffset;
        bottom += yOffset;
    }

    public Rectangle getRectangle() {
        return new Rectangle(left, top, width(), height());
    }

    /**
     * reflect the rectangle r over (inside) the rectangle pr
     */
    public static CSSRect reflectIn(CSSRect r, CSSRect pr) {
        // reflect left&right 
        int xOffset = pr.left + pr.right - r.left - r.right;
        // Mirrors the horizontal span: r 10..30 in pr 0..100 gives an offset of 100 − 40 = 60, so
        // r becomes 70..90. r itself is changed and returned.
        r.offsetRect(xOffset, 0);
        // no change on top & bottom
        return r;
    }
}
