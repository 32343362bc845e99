/*
 * Shows the saved numbers of one type as pages of ten rows, each with the number and its save
 * date. reloadNumbers reads every row, rewrites the time field as a day / month / year string,
 * sorts rows into one list per type and recomputes paging; it and onDraw share the lock and
 * loading flag so drawing waits while lists are rebuilt. Taps open a type picker or a delete
 * prompt, or move one page. show reloads and slides the scene in from the right with game.locked
 * set; pause slides it out and then switches to scene 1.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.garmenia.entertainment.lucky4d.GameView;
import com.garmenia.entertainment.lucky4d.animation.LinearMove;
import com.garmenia.entertainment.lucky4d.ui.TextButton;

import java.util.ArrayList;
import java.util.Calendar;

public final class FavoritesScene extends BaseScreen {
    private boolean loading;
    int listTop;
    int pageCount;
    String typeNames[];
    /**
     * One list per typeNames entry, indexed by type; each element is a row array of id, number
     * text, date text and type.
     */
    ArrayList numbersByType;
    TextButton typeButton;
    String nextText;
    int selectedType;
    int textSize;
    int itemsPerPage;
    String pageText;
    ArrayList allNumbers;
    int rowHeight;
    String prevText;
    /**
     * One-based page number.
     */
    int pageIndex;
    Paint whitePaint;
    Paint blackPaint;
    Paint overlayPaint;
    Paint titlePaint;
    /**
     * Guards numbersByType and the loading flag between reloadNumbers and onDraw.
     */
    private final Object lock;

    public FavoritesScene(GameView game, int width, int height) {
        super(game, width, height);
        pageCount=0;
        pageIndex=1;
        itemsPerPage=10;
        textSize=20;
        rowHeight=50;
        listTop=150;
        pageText="";
        prevText="";
        nextText="";
        allNumbers=new ArrayList();
        numbersByType=new ArrayList();
        selectedType=0;
        // The order matches the type number stored in each row and the item order of the type
        // picker.
        typeNames=new String[]{ "4D", "TOTO 6", "TOTO 7", "TOTO 8", "TOTO 9", "TOTO 10", "TOTO 11", "TOTO 12" };
        lock=new Object();

        // Sizes are given for the 480-wide layout; at scaleX 1.5, textSize becomes 30, rowHeight
        // 75 and listTop 225.
        textSize = (int) (this.textSize * this.scaleX);
        rowHeight = (int) (this.rowHeight * this.scaleX);
        listTop = (int) (this.listTop * this.scaleX);
        whitePaint = new Paint();
        whitePaint.setColor(0xFFFFFFFF);
        whitePaint.setTextSize(this.textSize);
        whitePaint.setTypeface(Typeface.DEFAULT_BOLD);
        blackPaint = new Paint();
        blackPaint.setColor(0xFF000000);
        blackPaint.setTextSize(this.textSize);
        blackPaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint = new Paint();
        titlePaint.setColor(0xFF000000);
        this.titlePaint.setTextSize(this.scaled(60f));
        this.titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        overlayPaint = new Paint();
        this.overlayPaint.setColor(0xFFFFFFFF);
        // Alpha 150 of 255 makes the list backing translucent white.
        this.overlayPaint.setAlpha(150);
        typeButton = new TextButton(game.getAssetMgr().yuanbtnBitmap, this);
        typeButton.setLabel("Type: " + typeNames[selectedType], (int) (20.0 * this.scaleX));
        typeButton.posX = this.scaleAndOffset(100, this.offsetX, this.typeButton.bitmap.getWidth());
        typeButton.posY = this.scaleAndOffset(720, this.scaleX, this.typeButton.bitmap.getHeight());
      }
    
    // Recomputes the page count for the selected type and the pager texts.
    private void updatePages() {
        int firstPage = 1;
        // Page count is rows over itemsPerPage rounded up, at least 1, so an empty list still has
        // page 1; e.g. 23 rows give 2 + 1 = 3 pages.
        pageCount = ((ArrayList) numbersByType.get(selectedType)).size() / itemsPerPage;
        pageCount = ((((ArrayList) numbersByType.get(selectedType)).size() % itemsPerPage) > 0 ? 1 : 0) + pageCount;
        pageCount = pageCount > 0 ? pageCount : firstPage;
        // Clamps the current page when the list has shrunk, as after a delete or a type change.
        pageIndex = pageIndex>pageCount?pageCount:pageIndex;
        prevText = pageText = nextText = "";
        // Arrow texts are empty on the first and last page, so only usable directions are drawn.
        prevText = (pageIndex>firstPage? "< ":"");
        pageText = pageIndex+"/"+pageCount;
        nextText = (pageIndex==pageCount?"":" >");
      }
    
    @Override
    protected final void recenter() {
        super.recenter();
        typeButton.update();
    }

    @Override
    public final void onTap(double x, double y) {
        int i;
        super.onTap(x, y);
        // The scene's current offset is removed so taps are tested in scene coordinates.
        int xInt = (int) x-posX;
        int yInt = (int) y-posY;
        if(typeButton.contains(xInt, yInt)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(game.getConx());
            builder.setTitle("View Number type").setItems(typeNames, new TypeChoiceListener(this));
            builder.create().show();
        }
        if((xInt>(int)(offsetX*30)) && (xInt<(int)(offsetX*760))) {
            // Row index is (y - listTop) / rowHeight, rounded down, and must fall within one page.
            if(((double)(yInt-listTop)/rowHeight)>=0 && ((double)(yInt-listTop)/rowHeight)<itemsPerPage) {
                // Example: listTop 150, rowHeight 50, a tap at y 275 on page 2 gives row 125/50 =
                // 2, so index 10 + 2 = 12.
                i=(pageIndex-1)*itemsPerPage+(int) ((double)((yInt-listTop)/rowHeight));
                // The row must exist, so taps below the last row of a partial page do nothing.
                if((i>=0 && i<((ArrayList) numbersByType.get(selectedType)).size())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(game.getConx());
                    builder.setTitle("Delete favorite number?")
                    .setMessage("Delete "+((String[]) ((ArrayList) numbersByType.get(selectedType)).get(i))[1]
                            +" from "+((String[]) ((ArrayList) numbersByType.get(selectedType)).get(i))[2]+"?")
                    .setPositiveButton("Delete", new DeleteConfirmListener(this, i))
                    .setNegativeButton("Cancel", new CancelListener(this));
                    builder.create().show();
                }
            }
        }
        if((xInt>(posX+(int)(offsetX*400)) && (xInt<(posX+(int)(offsetX*450))) 
            && (yInt>scaled(700f) && (yInt<scaled(750f))))) {
            // Next advances only below the last page; updatePages then refreshes the arrow texts.
            pageIndex=pageIndex==pageCount?pageIndex:pageIndex+1;
            updatePages();
        }
        if((xInt>(posX+this.scaled(200f)) && (xInt<(posX+this.scaled(230f))) 
            && (yInt>this.scaled(700f)) && (yInt<this.scaled(750f)))) {
            // Previous stops at page 1.
            pageIndex=pageIndex==1?1:pageIndex-1;
            updatePages();
        }
    }
    
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Waits on the lock while loading is set; wait releases the lock so a reload can finish
        // and notify.
        synchronized(this.lock) {
          while(loading) {
            try {
              this.lock.wait();
            } catch(InterruptedException e) {
              e.printStackTrace();
            }
          }
          canvas.drawRect(posX+((int)(offsetX*20))
                        , posY+(scaled(100f))
                        , (posX+((int)(offsetX*460))), (posY+(scaled(700f))), overlayPaint);
          // The title is drawn white, then black one scaled unit up and left, giving a shadow.
          canvas.drawText("My Favorite Numbers", (posX+(scaled(50f))), (posY+scaled(150f)), whitePaint);
          canvas.drawText("My Favorite Numbers", (posX+(scaled(49f))), (posY+scaled(149f)), blackPaint);
          int first=(pageIndex-1)*itemsPerPage;
          // end is clamped to the list size, so the last page may show fewer than ten rows.
          int end=first+itemsPerPage>((ArrayList) numbersByType.get(selectedType)).size()?((ArrayList) numbersByType.get(selectedType)).size():first+itemsPerPage;
          int j;
          int y;
          for(j=first; j<end; j++) {
        	  // Rows are placed by position within the page (j % itemsPerPage); the first baseline
        	  // sits one rowHeight below listTop, less 15 scaled units.
        	  y=posY+(listTop+rowHeight*((j%itemsPerPage)+1)-scaled(15f));
        	  canvas.drawText(((String[]) ((ArrayList) numbersByType.get(selectedType)).get(j))[1]
        			  , (posX+((int)(offsetX*50))), (y), whitePaint);
        	  canvas.drawText(((String[]) ((ArrayList) numbersByType.get(selectedType)).get(j))[1]
        			  , (posX+((int)(offsetX*49))), (y-(int)(scaleX*2)), blackPaint);
        	  // The date line is drawn one text height below the number line.
        	  canvas.drawText(((String[]) ((ArrayList) numbersByType.get(selectedType)).get(j))[2]
        			  , (posX+((int)(offsetX*50))), (y+textSize), whitePaint);
        	  canvas.drawText(((String[]) ((ArrayList) numbersByType.get(selectedType)).get(j))[2]
        			  , (posX+((int)(offsetX*49))), (y+textSize-(int)(scaleX*2)), blackPaint);
          }
          canvas.drawText(prevText, (posX+(int)(offsetX*200)), (posY+scaled(750f)), titlePaint);
          canvas.drawText(pageText, (posX+(int)(offsetX*280)), (posY+scaled(750f)), titlePaint);
          canvas.drawText(nextText, (posX+(int)(offsetX*400)), (posY+scaled(750f)), titlePaint);
          typeButton.draw(canvas);
          this.lock.notify();
        }
    }

    // Reads all saved numbers, formats their dates and groups them by number type.
    public final void reloadNumbers() {
        synchronized(this.lock) {
            loading=true;
            // Lists are cleared and refilled under the lock with loading set, so onDraw never
            // draws half-built lists.
            allNumbers.removeAll(allNumbers);
            numbersByType.removeAll(numbersByType);
        	int i;
            // An empty list is made for every type first, so each type index has a list even with
            // no rows.
            for(i=0; i<typeNames.length; i++) {
                ArrayList al=new ArrayList();
                numbersByType.add(al);
            }
            Calendar cal=Calendar.getInstance();
            allNumbers.addAll(game.getDbh().queryAll());
            for(i=0; i<allNumbers.size(); i++) {
                // Element 2 holds the save time in milliseconds as text and is replaced in place;
                // Calendar months are zero-based, hence the +1.
                cal.setTimeInMillis(Long.parseLong(((String[]) allNumbers.get(i))[2]));
                String when=cal.get(Calendar.DAY_OF_MONTH)+" / "+(cal.get(Calendar.MONTH)+1)+" / "+cal.get(Calendar.YEAR);
                ((String[]) allNumbers.get(i))[2]=when;
                // Element 3 is the type, used as an index into numbersByType, so it has to be 0 to
                // 7.
                int type=Integer.parseInt(((String[]) allNumbers.get(i))[3]);
                ((ArrayList) numbersByType.get(type)).add(allNumbers.get(i));
            }
            updatePages();
            loading=false;
            this.lock.notify();
        }
    }
    
    @Override
    public final void pause() {
        super.pause();
        // Input stays locked during the slide-out; SwitchSceneAction, set as the scene's action,
        // switches scene when it finishes.
        game.locked = true;
        // Moves from x 0 to initialWidth, out to the right.
        LinearMove anim = new LinearMove(0, 0, initialWidth, 0);
        this.action = new SwitchSceneAction(this);
        this.addAction(anim);
        super.show();
    }

    @Override
    public final void show() {
        // Reloading first means the first frame drawn already has current lists and paging.
        this.reloadNumbers();
        game.locked = true;
        LinearMove anim = new LinearMove(this.initialWidth, 0, 0, 0);
        // UnlockInputAction clears game.locked when it finishes.
        this.action = new UnlockInputAction(this);
        this.addAction(anim);
        super.show();
    }
}
