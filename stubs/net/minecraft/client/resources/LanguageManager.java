// Stand-in for the game's net.minecraft.client.resources.LanguageManager: the languages found as lang files on the classpath and the current one; reloading loads I18n.
package net.minecraft.client.resources;

import java.io.File;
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
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

public class LanguageManager implements IResourceManagerReloadListener {
    private static final Language EN_US = new Language("en_us", "US", "English", false);
    private final SortedSet<Language> languages = new TreeSet<>();
    private String currentLanguage;

    public LanguageManager(String currentLanguage) {
        this.currentLanguage = currentLanguage;
        languages.add(EN_US);
    }

    /** Finds the lang files on the classpath and loads I18n for the current language. */
    @Override
    public void func_110549_a(IResourceManager resourceManager) {
        languages.clear();
        languages.add(EN_US);
        // Languages come from .lang file names, each named by its own code with no region and
        // never bidirectional, not from the language sections of pack.mcmeta as in the game.
        for (String namespace : resourceManager.func_135055_a()) findLanguages(namespace);
        List<String> load = new ArrayList<>();
        load.add("en_us");
        if (!"en_us".equals(currentLanguage)) load.add(currentLanguage);
        I18n.load(load);
    }

    private void findLanguages(String namespace) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = LanguageManager.class.getClassLoader();
        String folder = "assets/" + namespace + "/lang";
        try {
            for (URL url : Collections.list(loader.getResources(folder))) {
                if ("file".equals(url.getProtocol())) {
                    try (Stream<Path> files = Files.list(Paths.get(url.toURI()))) {
                        files.forEach(file -> add(file.getFileName().toString()));
                    } catch (Exception ignored) {
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    URLConnection connection = url.openConnection();
                    if (connection instanceof JarURLConnection jar) {
                        Enumeration<JarEntry> entries = jar.getJarFile().entries();
                        while (entries.hasMoreElements()) {
                            String name = entries.nextElement().getName();
                            if (name.startsWith(folder + "/")) add(new File(name).getName());
                        }
                    }
                }
            }
        } catch (IOException ignored) {
        }
    }

    private void add(String fileName) {
        if (!fileName.endsWith(".lang")) return;
        String code = fileName.substring(0, fileName.length() - 5);
        if (!code.equals(EN_US.func_135034_a())) languages.add(new Language(code, "", code, false));
    }

    public void func_135045_a(Language language) {
        this.currentLanguage = language.func_135034_a();
    }

    public Language func_135041_c() {
        for (Language language : languages) if (language.func_135034_a().equals(currentLanguage)) return language;
        return EN_US;
    }

    public boolean func_135042_a() {
        // Always false here; the game asks the current locale whether it needs the Unicode font.
        return false;
    }

    public boolean func_135044_b() {
        return func_135041_c().func_135035_b();
    }

    public SortedSet<Language> func_135040_d() {
        return languages;
    }
}
