/*
 * Sets up audio: a sound pool holding one short effect under key 1, which scenes look up and play,
 * and a looping background track that starts as soon as the manager is built.
 */
package com.garmenia.entertainment.lucky4d;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public final class SoundManager {
    public HashMap sounds;
    Context context;
    MediaPlayer music;
    public SoundPool soundPool;

    public SoundManager(Context context) {
       this.context = context;
       this.sounds = new HashMap();

       // Up to 10 simultaneous streams on the music stream type.
       this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
       // The map value is the sample id returned by load; callers cast it back to Integer.
       this.sounds.put(1, this.soundPool.load(this.context, R.raw.newnumber, 1));

       this.music = MediaPlayer.create(context, R.raw.bgsound);
       this.music.setLooping(true);
       this.music.start();
      }
}
