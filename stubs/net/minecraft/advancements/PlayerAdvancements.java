// Stand-in for the game's net.minecraft.advancements.PlayerAdvancements: one player's progress per advancement, made on first ask; Forge's AdvancementEvent is posted when one becomes done.
package net.minecraft.advancements;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AdvancementEvent;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
    private final EntityPlayerMP player;

    public PlayerAdvancements(MinecraftServer server, File progressFile, EntityPlayerMP player) {
        this.player = player;
    }

    public AdvancementProgress func_192747_a(Advancement advancement) {
        return progress.computeIfAbsent(advancement, key -> new AdvancementProgress());
    }

    /** grantCriterion: when this completes the advancement, Forge posts AdvancementEvent. */
    public boolean func_192750_a(Advancement advancement, String criterion) {
        AdvancementProgress progress = func_192747_a(advancement);
        boolean wasDone = progress.func_192105_a();
        boolean granted = progress.func_192109_a(criterion);
        if (!wasDone && progress.func_192105_a()) MinecraftForge.EVENT_BUS.post(new AdvancementEvent(player, advancement));
        return granted;
    }
}
