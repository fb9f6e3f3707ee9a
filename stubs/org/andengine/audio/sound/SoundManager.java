/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.audio.sound;

/** Nothing is uploaded to a GPU or a sound device, so the manager holds no state. */
public class SoundManager {
}
