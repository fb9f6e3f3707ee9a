/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity.text;

import android.graphics.Paint;

import org.andengine.entity.Entity;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps its string; its size is the string measured at the font's size. It holds at most as
 * many letters as the text it was made with; whitespace is not counted.
 */
public class Text extends Entity {
    private final Font mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        mCharactersMaximum = pText.length();
        setText(pText);
    }

    public void setText(CharSequence pText) throws OutOfCharactersException {
        if (pText.toString().replaceAll("\\s", "").length() > mCharactersMaximum) {
            throw new OutOfCharactersException("More than " + mCharactersMaximum + " letters: " + pText);
        }
        mText = pText;
        Paint paint = new Paint();
        paint.setTextSize(mFont.getSize());
        mWidth = paint.measureText(pText.toString());
        mHeight = mFont.getSize();
    }

    public CharSequence getText() {
        return mText;
    }
}
