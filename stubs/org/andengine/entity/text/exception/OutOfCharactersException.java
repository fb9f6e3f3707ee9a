/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity.text.exception;

/** A text was given more letters than it was made to hold. */
public class OutOfCharactersException extends RuntimeException {
    public OutOfCharactersException(String pMessage) {
        super(pMessage);
    }
}
