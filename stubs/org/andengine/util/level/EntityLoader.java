/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.util.level;

import java.io.IOException;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

/** Makes the entity for the level elements of the given names. */
public abstract class EntityLoader<T> {
    private final String[] mEntityNames;

    public EntityLoader(String... pEntityNames) {
        mEntityNames = pEntityNames;
    }

    public String[] getEntityNames() {
        return mEntityNames;
    }

    public abstract IEntity onLoadEntity(String pEntityName, IEntity pParent, Attributes pAttributes,
            T pEntityLoaderData) throws IOException;
}
