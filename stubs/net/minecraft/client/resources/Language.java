// Stand-in for the game's net.minecraft.client.resources.Language: a language code with its display name.
package net.minecraft.client.resources;

public class Language implements Comparable<Language> {
    private final String languageCode;
    private final String region;
    private final String name;
    private final boolean bidirectional;

    public Language(String languageCode, String region, String name, boolean bidirectional) {
        this.languageCode = languageCode;
        this.region = region;
        this.name = name;
        this.bidirectional = bidirectional;
    }

    public String func_135034_a() {
        return languageCode;
    }

    public boolean func_135035_b() {
        return bidirectional;
    }

    @Override
    public String toString() {
        // An empty region gives just the name; the game's Language always appends the region in
        // parentheses.
        return region.isEmpty() ? name : String.format("%s (%s)", name, region);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Language language && languageCode.equals(language.languageCode);
    }

    @Override
    public int hashCode() {
        return languageCode.hashCode();
    }

    @Override
    public int compareTo(Language other) {
        return languageCode.compareTo(other.languageCode);
    }
}
