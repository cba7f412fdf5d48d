// Stand-in for DataFixerUpper's Type: a data-fixer type descriptor (only passed as null here).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
