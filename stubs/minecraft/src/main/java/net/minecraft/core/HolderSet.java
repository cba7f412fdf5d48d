// Stand-in for Minecraft's HolderSet: a list of holders; Named is the content of a tag.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Unlike the game's, a named set here carries no tag key, and size, index and stream access are
 * absent.
 */
public interface HolderSet<T> extends Iterable<Holder<T>> {
    boolean contains(Holder<T> holder);

    class Named<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;
        private final Set<Holder<T>> lookup = Collections.newSetFromMap(new IdentityHashMap<>());

        public Named(List<Holder<T>> contents) {
            this.contents = List.copyOf(contents);
            this.lookup.addAll(contents);
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return lookup.contains(holder);
        }

        @Override
        public Iterator<Holder<T>> iterator() {
            return contents.iterator();
        }
    }
}
