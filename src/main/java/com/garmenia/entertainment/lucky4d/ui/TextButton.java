/*
 * Bitmap button with a centred label and an optional extra text drawn at a fixed offset. It is
 * hit-tested against a box rebuilt from its current position and bitmap size.
 */
package com.garmenia.entertainment.lucky4d.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class TextButton extends Sprite {
    // left, top, right, bottom
    int[] bounds = {0, 0, 0, 0};
    public int textOffsetX;
    public int textOffsetY;

    public TextButton(Bitmap bitmap, Sprite parent) {
        super(bitmap, parent);
        setBounds(this.posX, this.posY, bitmap.getWidth(), bitmap.getHeight());
    }

    private void setBounds(int x, int y, int width, int height) {
        this.bounds[0] = x;
        this.bounds[1] = y;
        this.bounds[2] = x + width;
        this.bounds[3] = y + height;
    }

    public String label = "";
    public String extraText = "";
    public Paint extraPaint = new Paint();

    public Paint labelPaint = new Paint();
    int[] spacing = {0, 0};


    public final void setLabel(String label, int textSize) {
        this.label = label;

        this.labelPaint.setTextSize(textSize);
        this.labelPaint.setColor(Color.BLACK);
    }

    public boolean enabled = true;

    public final boolean contains(int x, int y) {
        if (!this.enabled) {
            return false;
        }
        // Bounds are rebuilt on each test because posX and posY are usually set after the
        // constructor, whose bounds use 0,0. Coordinates must be relative to the parent, since
        // parentX and parentY are not added.
        setBounds(this.posX, this.posY, this.bitmap.getWidth(), this.bitmap.getHeight());
        // Edges are excluded: with posX 100 and width 200, x 100 and x 300 miss, while 101 to 299
        // hit.
        if (x <= this.bounds[0] || x >= this.bounds[2] || y <= this.bounds[1] || y >= this.bounds[3]) {
            return false;
        }
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        int width = (int) (this.posX + this.parentX + (this.bitmap.getWidth() - this.labelPaint.measureText(this.label)) / 2.0f);
        // The baseline sits half the text size below the bitmap's middle so the glyphs are roughly
        // centred: a bitmap 60 high with text size 20 puts it 40 below the top.
        int height = (int) (this.posY + this.parentY + (this.bitmap.getHeight() + this.labelPaint.getTextSize()) / 2.0f);
        canvas.drawText(this.label, (float) width, (float) height, this.labelPaint);
        if (this.extraText != "") {
            canvas.drawText(this.extraText, (float) (this.posX + this.parentX + this.textOffsetX), (float) (this.posY + this.parentY + this.textOffsetY), this.extraPaint);
        }
    }
}
