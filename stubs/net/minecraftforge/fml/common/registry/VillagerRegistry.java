// Stand-in for the game's net.minecraftforge.fml.common.registry.VillagerRegistry: villager professions, their careers and each career's trades per level.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.passive.EntityVillager;

public class VillagerRegistry {
    public static class VillagerProfession {
        private final String name;
        private final List<VillagerCareer> careers = new ArrayList<>();

        public VillagerProfession(String name) {
            this.name = name;
        }

        /** id is 0-based (a villager's career id minus one); out of range gives the first career. */
        public VillagerCareer getCareer(int id) {
            return id >= 0 && id < careers.size() ? careers.get(id) : careers.get(0);
        }
    }

    public static class VillagerCareer {
        private final String name;
        private final List<List<EntityVillager.ITradeList>> trades = new ArrayList<>();

        /** Joins the profession's careers in construction order. */
        public VillagerCareer(VillagerProfession parent, String name) {
            this.name = name;
            parent.careers.add(this);
        }

        /** level is 1-based: the first tier is level 1. */
        public VillagerCareer addTrade(int level, EntityVillager.ITradeList... tradeLists) {
            if (level <= 0) throw new IllegalArgumentException("Levels start at 1");
            while (trades.size() < level) trades.add(new ArrayList<>());
            trades.get(level - 1).addAll(Arrays.asList(tradeLists));
            return this;
        }

        /**
         * index is 0-based, so getTrades(n) is the tier added at level n + 1: for a villager at
         * career level n, the next tier. Null past the last tier.
         */
        public List<EntityVillager.ITradeList> getTrades(int index) {
            return index >= 0 && index < trades.size() ? Collections.unmodifiableList(trades.get(index)) : null;
        }
    }
}
