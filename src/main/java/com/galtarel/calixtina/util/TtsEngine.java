package com.galtarel.calixtina.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads a text aloud with Android's TextToSpeech, in the device language. The engine is created
 * on each start and shut down on release.
 */
public class TtsEngine {

    private final Context mContext;
    private TextToSpeech mTextToSpeech;

    public TtsEngine(Context context) {
        mContext = context;
    }

    /**
     * Speaks as soon as the engine has initialised; anything still being spoken is stopped first.
     */
    public void startEngine(final String text) {
        releaseEngine();
        mTextToSpeech = new TextToSpeech(mContext, status -> {
            if (status == TextToSpeech.SUCCESS && mTextToSpeech != null) {
                mTextToSpeech.setLanguage(Locale.getDefault());
                mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TtsEngine");
            }
        });
    }

    /**
     * Stops speaking and frees the engine. Does nothing when no engine was started.
     */
    public void releaseEngine() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
    }
}
