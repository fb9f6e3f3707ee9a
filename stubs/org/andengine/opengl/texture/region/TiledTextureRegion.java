/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.opengl.texture.region;

/** An image split into columns x rows tiles; its width and height are one tile's. */
public class TiledTextureRegion implements ITiledTextureRegion {
    private final float mTileWidth, mTileHeight;
    private final int mTileCount;

    public TiledTextureRegion(int pWidth, int pHeight, int pTileColumns, int pTileRows) {
        mTileWidth = (float) pWidth / pTileColumns;
        mTileHeight = (float) pHeight / pTileRows;
        mTileCount = pTileColumns * pTileRows;
    }

    @Override
    public float getWidth() { return mTileWidth; }

    @Override
    public float getHeight() { return mTileHeight; }

    @Override
    public int getTileCount() { return mTileCount; }
}
