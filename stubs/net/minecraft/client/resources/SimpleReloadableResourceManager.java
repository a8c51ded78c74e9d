// Stand-in for the game's net.minecraft.client.resources.SimpleReloadableResourceManager: reads assets/<namespace>/<path> from the classpath and runs the registered reload listeners.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IReloadableResourceManager {
    private final List<IResourceManagerReloadListener> field_110546_b = new ArrayList<>();

    private static ClassLoader loader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : SimpleReloadableResourceManager.class.getClassLoader();
    }

    private static String path(ResourceLocation location) {
        return "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
    }

    @Override
    public Set<String> func_135055_a() {
        // Namespaces come only from assets folders on the classpath; the game lists the domains of
        // its loaded resource packs, so selected packs add none here.
        return findNamespaces();
    }

    @Override
    public IResource func_110536_a(ResourceLocation location) throws IOException {
        // Only the classpath is searched here, never a selected resource pack as in the game.
        URL url = loader().getResource(path(location));
        if (url == null) throw new FileNotFoundException(location.toString());
        return new SimpleResource(location, url.openStream());
    }

    /** Every copy on the classpath, in classpath order. */
    @Override
    public List<IResource> func_135056_b(ResourceLocation location) throws IOException {
        List<IResource> resources = new ArrayList<>();
        for (URL url : Collections.list(loader().getResources(path(location)))) resources.add(new SimpleResource(location, url.openStream()));
        if (resources.isEmpty()) throw new FileNotFoundException(location.toString());
        return resources;
    }

    @Override
    public void func_110542_a(IResourceManagerReloadListener listener) {
        // Only records the listener; the game's manager also calls it at once with itself.
        field_110546_b.add(listener);
    }

    /** Calls every registered listener in registration order; a failing listener is logged and the rest still run. */
    public void notifyReloadListeners() {
        for (IResourceManagerReloadListener listener : new ArrayList<>(field_110546_b)) {
            try {
                listener.func_110549_a(this);
                System.out.println("[stand-in] reloaded " + listener.getClass().getName());
            } catch (RuntimeException exception) {
                System.out.println("[stand-in] Reload listener " + listener.getClass().getName() + " failed: " + exception);
                exception.printStackTrace(System.out);
            }
        }
    }

    /** The names of the assets/<namespace>/ folders on the classpath. */
    static Set<String> findNamespaces() {
        Set<String> namespaces = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader().getResources("assets");
            while (roots.hasMoreElements()) scan(roots.nextElement(), namespaces);
        } catch (IOException ignored) {
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            File file = new File(entry);
            if (file.isDirectory()) listDirectory(file.toPath().resolve("assets"), namespaces);
            else if (file.isFile()) listJar(file, namespaces);
        }
        return namespaces;
    }

    private static void scan(URL root, Set<String> namespaces) throws IOException {
        if ("file".equals(root.getProtocol())) {
            try {
                listDirectory(Paths.get(root.toURI()), namespaces);
            } catch (Exception ignored) {
            }
        } else if ("jar".equals(root.getProtocol())) {
            URLConnection connection = root.openConnection();
            if (connection instanceof JarURLConnection jar) listJar(jar.getJarFile(), namespaces);
        }
    }

    private static void listDirectory(Path assets, Set<String> namespaces) {
        if (!Files.isDirectory(assets)) return;
        try (Stream<Path> children = Files.list(assets)) {
            children.filter(Files::isDirectory).forEach(child -> namespaces.add(child.getFileName().toString()));
        } catch (IOException ignored) {
        }
    }

    private static void listJar(File file, Set<String> namespaces) {
        try (JarFile jar = new JarFile(file)) {
            listJar(jar, namespaces);
        } catch (IOException ignored) {
        }
    }

    private static void listJar(JarFile jar, Set<String> namespaces) {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            if (!name.startsWith("assets/")) continue;
            int slash = name.indexOf('/', 7);
            if (slash > 7) namespaces.add(name.substring(7, slash));
        }
    }
}
