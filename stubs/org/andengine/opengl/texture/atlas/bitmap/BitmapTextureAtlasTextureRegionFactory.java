/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Opens the PNG asset under the base path and takes its size from the PNG header. */
public final class BitmapTextureAtlasTextureRegionFactory {
    private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;
    private static String sAssetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static ITextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath) {
        return createTiledFromAsset(pAtlas, pContext, pAssetPath, 1, 1);
    }

    /**
     * This stub ignores the atlas and pTextureX, pTextureY, while the engine places the image at
     * that position on the atlas.
     */
    public static ITextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
            int pTextureX, int pTextureY) {
        return createFromAsset(pAtlas, pContext, pAssetPath);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
            String pAssetPath, int pTileColumns, int pTileRows) {
        String path = sAssetBasePath + pAssetPath;
        try (InputStream in = pContext.getAssets().open(path)) {
            DataInputStream data = new DataInputStream(in);
            if (data.readLong() != PNG_SIGNATURE) {
                throw new IllegalArgumentException(path + " is not a PNG image");
            }
            data.readLong(); // IHDR chunk length and type
            return new TiledTextureRegion(data.readInt(), data.readInt(), pTileColumns, pTileRows);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset " + path, e);
        }
    }
}
