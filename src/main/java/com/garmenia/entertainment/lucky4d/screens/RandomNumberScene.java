/*
 * Lets the player draw random numbers of a chosen type, see them in a number field and keep them
 * in the favorites table. The get button clears the number, disables the get and keep buttons,
 * plays the effect and slides an image across; RandomizeAction, the action of that sprite, then
 * fills number and secondLine and re-enables the buttons. The keep button asks for confirmation in
 * a dialog and saveNumber writes the result as a new row; the change button opens a type picker.
 * show resets the display and slides in from the right with game.locked set; pause slides it out.
 */
package com.garmenia.entertainment.lucky4d.screens;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import com.garmenia.entertainment.lucky4d.GameView;
import com.garmenia.entertainment.lucky4d.NumberDatabase;
import com.garmenia.entertainment.lucky4d.SoundManager;
import com.garmenia.entertainment.lucky4d.animation.LinearMove;
import com.garmenia.entertainment.lucky4d.ui.Sprite;
import com.garmenia.entertainment.lucky4d.ui.TextButton;

import java.util.Calendar;

public final class RandomNumberScene extends BaseScreen {
    Paint paint;
    /**
     * First line of the result; secondLine holds picks beyond the first line, and lastSaved is the
     * value the keep button checks against.
     */
    String number;
    String secondLine;
    String lastSaved;
    int typeIndex;
    int buttonTextSize;
    String typeNames[];
    TextButton changeButton;
    Sprite numberFieldSprite;
    Sprite randomizeSprite;
    int savedId;
    int textSize;
    TextButton getButton;
    TextButton keepButton;
    int numberY;

    public RandomNumberScene(GameView game, int width, int height) {
        super(game, width, height);
        paint=new Paint();
        number="8888";
        secondLine="";
        textSize=25;
        numberY=200;
        savedId=0;
        lastSaved="";
          typeIndex=0;
          // The order matches the type index used by RandomizeAction and stored with saved rows.
          typeNames=new String[]{ "4D", "TOTO 6", "TOTO 7", "TOTO 8", "TOTO 9", "TOTO 10", "TOTO 11", "TOTO 12" };
          buttonTextSize=20;
        // Reference sizes times scaleX, e.g. numberY 200 becomes 300 at scaleX 1.5.
        this.textSize = (int) (this.textSize * this.scaleX);
        this.numberY = (int) (this.numberY * this.scaleX);
        this.randomizeSprite = new Sprite(game.getAssetMgr().yuanbaoBitmap, this);
        // Hidden until the get button starts a draw.
        this.randomizeSprite.visible = false;
        this.randomizeSprite.action = new RandomizeAction(this);
        this.numberFieldSprite = new Sprite(game.getAssetMgr().numberFieldBitmap, this);
        // Centred across the width and placed 70 scaled units above the number line.
        this.numberFieldSprite.posX = (width - this.numberFieldSprite.bitmap.getWidth())/2;
        this.numberFieldSprite.posY = (int) (this.numberY-70.0*this.scaleX);
        this.paint.setColor(0xFF000000);
        this.paint.setTextSize(this.textSize);
        this.getButton = new TextButton(game.getAssetMgr().yuanbtnBitmap, this);
        this.getButton.setLabel("Get 4D Number", (int) (this.buttonTextSize * this.scaleX));
        this.getButton.posX = this.scaleAndOffset(120, this.offsetX, this.getButton.bitmap.getWidth());
        this.getButton.posY = this.scaleAndOffset(350, this.scaleX, this.getButton.bitmap.getHeight());
        this.keepButton = new TextButton(game.getAssetMgr().yuanbtnBitmap, this);
        this.keepButton.setLabel("Keep Number", (int) (this.buttonTextSize * this.scaleX));
        this.keepButton.posX = this.scaleAndOffset(360, this.offsetX, this.keepButton.bitmap.getWidth());
        this.keepButton.posY = this.scaleAndOffset(350, this.scaleX, this.keepButton.bitmap.getHeight());
        this.changeButton = new TextButton(game.getAssetMgr().yuanbtnBitmap, this);
        this.changeButton.setLabel("Change Type", (int) (this.buttonTextSize * this.scaleX));
        this.changeButton.posX = this.scaleAndOffset(240, this.offsetX, this.changeButton.bitmap.getWidth());
        this.changeButton.posY = this.scaleAndOffset(500, this.scaleX, this.changeButton.bitmap.getHeight());
      }

    // Stores the shown number under the id after the last saved row and remembers it as saved.
    static void saveNumber(RandomNumberScene scene) {
        NumberDatabase dbh = scene.game.getDbh();
        dbh.open();
        Cursor cursor = dbh.db.query("favnum", new String[]{"_id", "number", "time", "type"}, null, null, null, null,
                null);
        // moveToLast is false on an empty table, giving 0 and a first id of 1; a last _id of 7
        // gives the new row id 8.
        int lastId = cursor.moveToLast() ? Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id"))) : 0;
        cursor.close();
        dbh.close();
        scene.savedId = lastId;
        Calendar now = Calendar.getInstance();
        // With a second line the stored text is "first, second"; otherwise just the first line.
        String numbers = !scene.secondLine.equals("") ? scene.number + ", " + scene.secondLine : scene.number;
        String[] row = {"" + (scene.savedId + 1), numbers, "" + now.getTimeInMillis(), "" + scene.typeIndex};
        scene.game.getDbh().insertRow(row);
        // Remembered so keep refuses this number until a new one is drawn.
        scene.lastSaved = scene.number;
        scene.game.getDbh().queryAll();
    }
    
    @Override
    protected final void recenter() {
        super.recenter();
        this.numberFieldSprite.update();
        this.getButton.update();
        this.keepButton.update();
        this.changeButton.update();
        this.randomizeSprite.update();
      }

    @Override
    public final void onTap(double x, double y) {
        super.onTap(x, y);
        int xInt = (int)x - this.posX;
        int yInt = (int)y - this.posY;
        if(this.getButton.contains(xInt, yInt)) {
            this.number = "";
            this.secondLine = "";
            // The image travels the full width 50 scaled units above the number line.
            LinearMove anim = new LinearMove(0, (int) (this.numberY-50.0*this.scaleX), this.initialWidth, (int) (this.numberY-50.0*this.scaleX));
            this.randomizeSprite.addAction(anim);
            this.randomizeSprite.visible = true;
            // RandomizeAction sets both buttons back to enabled.
            this.getButton.enabled = false;
            this.keepButton.enabled = false;
            SoundManager soundMgr = this.game.getSoundMgr();
            // Plays effect key 1 at full volume on both channels, priority 1, no loop, normal
            // rate.
            soundMgr.soundPool.play((Integer) soundMgr.sounds.get(1), 1.0F, 1.0F, 1, 0, 1.0F);
        }
        if(this.keepButton.contains(xInt, yInt)) {
            // Saving is offered only for a non-empty number not equal to lastSaved; otherwise a
            // toast explains.
            if((this.number != this.lastSaved && this.number != "")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.game.getConx());
                // A two-line result is shown on separate lines in the prompt.
                String numbers = this.secondLine.equals("") ? this.number : "\n"+this.number+"\n"+this.secondLine;
                builder.setTitle("Save number?").setMessage("Save number: "+numbers+"?")
                .setPositiveButton("Save", new DialogOkListener(this))
                .setNegativeButton("Cancel", new SaveCancelListener(this));
                builder.create().show();
            }
            else {
                Toast.makeText(this.game.getContext(), "Empty number, or you\'ve already save this", Toast.LENGTH_LONG).show();
            }
        }
        if(this.changeButton.contains(xInt, yInt)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.game.getConx());
            builder.setTitle("Select Random Number type").setItems(this.typeNames, new NumberPickListener(this));
            builder.create().show();
        }
      }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.numberFieldSprite.draw(canvas);
        this.getButton.draw(canvas);
        this.keepButton.draw(canvas);
        this.changeButton.draw(canvas);
        // Both lines are centred on pivotX using the first line's width, so the second starts
        // where the first does; the first sits 22 scaled units above numberY.
        canvas.drawText(this.number, this.pivotX - this.paint.measureText(this.number) / 2.0f
                        , this.numberY - ((int) (22.0 * this.scaleX)), this.paint);
        canvas.drawText(this.secondLine, this.pivotX - this.paint.measureText(this.number) / 2.0f
        				, numberY, this.paint);
        // Drawn last so the moving image passes over the field and buttons.
        this.randomizeSprite.draw(canvas);
      }

    @Override
    public final void pause() {
        super.pause();
        this.game.locked = true;
        // Slides out to the right; SwitchToPageOneAction is set as the scene's action.
        LinearMove anim = new LinearMove(0, 0, this.initialWidth, 0);
        this.action = new SwitchToPageOneAction(this);
        this.addAction(anim);
        super.show();
      }

    @Override
    public final void show() {
        this.game.locked = true;
        // Each show resets to the 8888 placeholder and the first type, and relabels the get button
        // to match.
        this.number = "8888";
        this.secondLine = "";
          this.typeIndex = 0;
          this.getButton.label = "Get "+this.typeNames[this.typeIndex];
        LinearMove anim = new LinearMove(this.initialWidth, 0, 0, 0);
        this.action = new ClearBusyAction(this);
        this.addAction(anim);
        super.show();
      }
}
