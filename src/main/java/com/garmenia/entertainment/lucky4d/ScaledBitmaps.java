/*
 * Loads the game's images from the asset folder and resizes them from a 480x800 reference layout
 * to the real screen, keeping them in public fields for the scenes to draw. The constructor first
 * sets the subsampling factor and the two axis scale factors, then loads each image through
 * loadBitmap, which reads those values, so they must be set before any load. Each image is scaled
 * by one factor on both axes, so it keeps its aspect ratio; only the background uses the larger
 * factor.
 */
package com.garmenia.entertainment.lucky4d;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class ScaledBitmaps {
    public Bitmap backgroundBitmap;
    public Bitmap coinBitmap;
    Context context;
    public Bitmap numberFieldBitmap;
    public double maxScale;
    public double minScale;
    public Bitmap buttonBitmap;
    public Bitmap yuanbtnBitmap;
    public Bitmap yuanbaoBitmap;
    private AssetManager assets;
    public double scaleX;
    private int screenWidth;
    private int screenHeight;
    private int sampleSize = 1;
    public double scaleY;

    public ScaledBitmaps(Context context, int widthScreen, int heightScreen) {
        super();
        this.context = context;
        this.assets = this.context.getAssets();
        screenWidth = widthScreen;
        screenHeight = heightScreen;
        // Decoding is subsampled when the screen is smaller than the 480x800 reference layout.
        int sampleX = (int) (480/(double)screenWidth);
        int sampleY = (int) (800/(double)screenHeight);
        boolean xSmaller = false, ySmaller = false;
        if (sampleX<=1 && sampleY<=1) {
          sampleSize = 1;
        } else {
          // When either factor exceeds 1 the smaller one is used, e.g. sampleX 2 and sampleY 3
          // give a sample size of 2.
          xSmaller = sampleX<sampleY;
          ySmaller = sampleX>=sampleY;
          sampleSize = xSmaller?sampleX:(ySmaller?sampleY:sampleX);
        }
        // Example: a 720x1280 screen gives scaleX 1.5 and scaleY 1.6, so maxScale is 1.6 and
        // minScale 1.5.
        this.scaleX = (double)screenWidth / 480;
        this.scaleY = (double)screenHeight / 800;
        this.maxScale = (scaleX>scaleY?scaleX:scaleY);
        this.minScale = (scaleX<scaleY?scaleX:scaleY);
        this.coinBitmap = this.loadBitmap("coin1.png", false);
        this.yuanbaoBitmap = this.loadBitmap("yuanbao.png", false);
        this.yuanbtnBitmap = this.loadBitmap("yuanbtn.png", false);
        this.buttonBitmap = this.loadBitmap("button.png", false);
        this.numberFieldBitmap = this.loadBitmap("number_field.png", false);
        this.backgroundBitmap = this.loadBitmap("bg.jpg", true);
      }

    /**
     * With useMaxScale the larger axis factor is used so the image covers the screen; otherwise the
     * smaller one so it fits. Returns null if the asset cannot be opened.
     */
    private Bitmap loadBitmap(String pathName, boolean useMaxScale) {
        Bitmap bitmap;
        double scale;
        if(useMaxScale) {
          scale = this.maxScale;
        } else {
          scale = this.minScale;
        }
    
        try {
          InputStream stream = this.assets.open("drawable/" + pathName);
          BitmapFactory.Options options = new BitmapFactory.Options();
          // This first pass fills in only the image dimensions, without allocating pixels.
          options.inJustDecodeBounds = true;
          BitmapFactory.decodeStream(stream, null, options);
          try {
            // Rewinds the stream so the second decode reads from the start; any failure here is
            // ignored.
            stream.reset();
          } catch(Exception e) {
          }
    
          // The target size comes from the full-size bounds times the factor, truncated to whole
          // pixels, so the subsampled decode is resized to this size by createScaledBitmap.
          int newW = (int) (options.outWidth * scale);
          int newH = (int) (scale * options.outHeight);
    
          options.inSampleSize = this.sampleSize;
          options.inJustDecodeBounds = false;
          bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(stream, null, options), newW, newH, false);
          stream.close();
        } catch(IOException e) {
          e.printStackTrace();
          bitmap = null;
        }
    
        return bitmap;
      }
}
