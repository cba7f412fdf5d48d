// Stand-in for FML's IConfigSpec: a config layout that fills in defaults and reads its values from a loaded file.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    /** Adds missing or invalid entries (with their comments) at their default values. */
    void correct(CommentedConfig config);

    void acceptConfig(CommentedConfig config);
}
