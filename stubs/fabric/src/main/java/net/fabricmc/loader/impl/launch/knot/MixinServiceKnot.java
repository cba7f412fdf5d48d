// Stand-in for Fabric Loader's Mixin service: reads classes from the class path, keeps the transformer that Mixin
// offers, and logs through slf4j.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class MixinServiceKnot extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    /**
     * Classes and resources come from the system class loader, unlike Fabric Loader, whose service
     * loads them through Knot's own class loader.
     */
    private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();

    IMixinTransformer createTransformer() {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    @Override
    public String getName() {
        return "Knot (stand-in)";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        // No platform agents are named here, unlike Fabric Loader's service, which names Mixin's
        // default agent. This is why MixinAgent sets the side itself.
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return LOADER.getResourceAsStream(name);
    }

    @Override
    protected ILogger createLogger(String name) {
        return new Slf4jLogger(name);
    }

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, LOADER);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, LOADER);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, LOADER);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        // runTransformers is ignored, and the bytes come unchanged from the class path, whereas
        // Fabric Loader's service can return them after its own transformers have run.
        try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    private static final class Slf4jLogger extends LoggerAdapterAbstract {
        private final org.slf4j.Logger logger;

        Slf4jLogger(String name) {
            super(name);
            this.logger = LoggerFactory.getLogger(name);
        }

        private static org.slf4j.event.Level level(Level level) {
            return level == Level.FATAL ? org.slf4j.event.Level.ERROR : org.slf4j.event.Level.valueOf(level.name());
        }

        @Override
        public String getType() {
            return "slf4j";
        }

        @Override
        public void catching(Level level, Throwable t) {
            log(level, "Catching", t);
        }

        @Override
        public void log(Level level, String message, Object... params) {
            logger.atLevel(level(level)).log(message, params);
        }

        @Override
        public void log(Level level, String message, Throwable t) {
            logger.atLevel(level(level)).setCause(t).log(message);
        }

        @Override
        public <T extends Throwable> T throwing(T t) {
            log(Level.WARN, "Throwing", t);
            return t;
        }
    }
}
