/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.util.level.simple;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.level.EntityLoader;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a level XML asset. Each element goes to the loader registered for its name, with its
 * parent element's entity; the entity returned is attached to that parent (the root has none).
 * An element with no loader, or a loader that throws, fails the whole load.
 */
public class SimpleLevelLoader {
    private final SimpleLevelEntityLoaderData mEntityLoaderData;
    private final Map<String, EntityLoader<SimpleLevelEntityLoaderData>> mEntityLoaders =
            new HashMap<String, EntityLoader<SimpleLevelEntityLoaderData>>();

    public SimpleLevelLoader(VertexBufferObjectManager pVertexBufferObjectManager) {
        mEntityLoaderData = new SimpleLevelEntityLoaderData(pVertexBufferObjectManager);
    }

    public void registerEntityLoader(EntityLoader<SimpleLevelEntityLoaderData> pEntityLoader) {
        for (String name : pEntityLoader.getEntityNames()) {
            mEntityLoaders.put(name, pEntityLoader);
        }
    }

    public void loadLevelFromAsset(AssetManager pAssetManager, String pAssetPath) {
        try (InputStream in = pAssetManager.open(pAssetPath)) {
            final Deque<IEntity> parents = new ArrayDeque<IEntity>();
            SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                @Override
                public void startElement(String pUri, String pLocalName, String pQualifiedName,
                        Attributes pAttributes) throws SAXException {
                    EntityLoader<SimpleLevelEntityLoaderData> loader = mEntityLoaders.get(pQualifiedName);
                    if (loader == null) {
                        throw new SAXException("No loader for element '" + pQualifiedName + "'");
                    }
                    IEntity parent = parents.peek();
                    try {
                        IEntity entity = loader.onLoadEntity(pQualifiedName, parent, pAttributes, mEntityLoaderData);
                        if (parent != null && entity != null) {
                            parent.attachChild(entity);
                        }
                        parents.push(entity);
                    } catch (IOException e) {
                        throw new SAXException(e);
                    }
                }

                @Override
                public void endElement(String pUri, String pLocalName, String pQualifiedName) {
                    parents.pop();
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException("Failed loading level " + pAssetPath, e);
        }
    }
}
