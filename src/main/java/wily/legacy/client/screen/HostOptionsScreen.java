/*
 * Builds the host options menu for a world running on the integrated server, using toggles,
 * buttons and sliders that read live state and queue their changes onto the server's task queue.
 * addOptions captures the server once, and every control closes over it. The weather and gameType
 * fields hold slider positions so labels update before the queued change runs. The messaging,
 * teleport and spawn helpers find the host by the local client player's UUID and do nothing when
 * that player is absent.
 */
package wily.legacy.client.screen;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketSpawnPosition;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;

import wily.legacy.client.gui.LegacyPanelButton;
import wily.legacy.client.gui.LegacySlider;
import wily.legacy.client.gui.TickBox;
import wily.legacy.entity.LegacyTrust;

public class HostOptionsScreen extends LegacyOptionsScreen {
    private static final String[] WEATHERS = new String[]{"clear", "rain", "thunder"};
    private static final GameType[] GAME_TYPES = new GameType[]{GameType.SURVIVAL, GameType.CREATIVE, GameType.ADVENTURE, GameType.SPECTATOR};

    /**
     * Cached slider positions, changed at once on input while the real change runs later on the
     * server thread, so the label shows the new choice immediately.
     */
    private int weather, gameType;

    public HostOptionsScreen(GuiScreen parent) {
        super(parent);
    }

    @Override
    protected void addOptions() {
        IntegratedServer server = field_146297_k.func_71401_C();
        // Without an integrated server the menu stays empty.
        if (server == null) return;
        // Dimension 0 world info, used for the starting game type and the difficulty slider's
        // enable check.
        WorldInfo info = server.func_71218_a(0).func_72912_H();
        // Thunder is tested first so a thundering world maps to 2 rather than 1.
        weather = (field_146297_k.field_71441_e.func_72911_I() ? 2 : (field_146297_k.field_71441_e.func_72896_J() ? 1 : 0));
        gameType = Math.max(0, Arrays.asList(GAME_TYPES).indexOf(info.func_76077_q()));

        // The negation is evaluated inside the queued task, so it flips the trust state as it
        // stands when the task runs.
        options.add(new TickBox(I18n.func_135052_a("legacy.menu.selectWorld.trust_players"), () -> LegacyTrust.isTrustEnabled(server), () -> server.func_152344_a(()-> LegacyTrust.setTrustEnabled(server, !LegacyTrust.isTrustEnabled(server)))));
        options.add(new TickBox(I18n.func_135052_a("legacy.gamerule.player_vs_player"), server::func_71219_W, () -> server.func_71188_g(!server.func_71219_W())));
        options.add(gameRule(server, "fire_spreads", "doFireTick"));
        options.add(gameRule(server, "daylight_cycle", "doDaylightCycle"));
        options.add(gameRule(server, "keep_inventory", "keepInventory"));
        options.add(gameRule(server, "mob_spawning", "doMobSpawning"));
        options.add(gameRule(server, "mob_griefing", "mobGriefing"));
        // 1000 and 13000 are tick times of day passed to setTime, which writes them to every
        // loaded world.
        options.add(new LegacyPanelButton(I18n.func_135052_a("legacy.menu.host_options.set_day"), () -> setTime(server, 1000, "legacy.menu.host_options.message.set_day")));
        options.add(new LegacyPanelButton(I18n.func_135052_a("legacy.menu.host_options.set_night"), () -> setTime(server, 13000, "legacy.menu.host_options.message.set_night")));
        // Slider values 0 to 3 map through EnumDifficulty to both the client game settings and the
        // client world's info.
        options.add(LegacySlider.ofInt(0, ()-> 3, ()-> field_146297_k.field_71441_e.func_175659_aa().func_151525_a(),value -> {
            field_146297_k.field_71474_y.field_74318_M = EnumDifficulty.func_151523_a(value);
            field_146297_k.field_71441_e.func_72912_H().func_176144_a(field_146297_k.field_71474_y.field_74318_M);
        },() -> I18n.func_135052_a("options.difficulty") + ": " + I18n.func_135052_a(field_146297_k.field_71441_e.func_175659_aa().func_151526_b())).enabledWhen(() -> !info.func_76093_s() && !info.func_176123_z()));
        // The chosen type is captured before scheduling, so the task applies this value even if
        // the slider moves again; when the server flag checked at func_104056_am is set, every
        // online player is switched too.
        options.add(LegacySlider.ofInt(0, ()-> GAME_TYPES.length - 1, ()-> gameType,value -> {
            gameType = value;
            GameType type = GAME_TYPES[value];
            server.func_152344_a(() -> {
                server.func_71235_a(type);
                if (server.func_104056_am()) server.func_184103_al().func_181057_v().forEach(player -> player.func_71033_a(type));
            });
        },() -> I18n.func_135052_a("selectWorld.gameMode") + ": " + I18n.func_135052_a("selectWorld.gameMode." + GAME_TYPES[gameType].func_77149_b())));
        options.add(new LegacyPanelButton(I18n.func_135052_a("legacy.menu.host_options.set_world_spawn"), () -> setWorldSpawn(server)));
        // Weather is written on the server thread to the dimension 0 world info, then the host is
        // told which state was chosen.
        options.add(LegacySlider.ofInt(0, ()-> WEATHERS.length - 1, ()-> weather,value -> {
            weather = value;
            server.func_152344_a(() -> {
                setWeather(server.func_71218_a(0).func_72912_H(), WEATHERS[value]);
                message(server, "legacy.menu.host_options.message.weather." + WEATHERS[value]);
            });
        },() -> I18n.func_135052_a("soundCategory.weather") + ": " + I18n.func_135052_a("legacy.weather_state." + WEATHERS[weather])));
        options.add(gameRule(server, "weather_cycle", "doWeatherCycle"));
        options.add(gameRule(server, "mob_loot", "doMobLoot"));
        options.add(gameRule(server, "tile_drops", "doTileDrops"));
        options.add(gameRule(server, "natural_regeneration", "naturalRegeneration"));
        options.add(new LegacyPanelButton(I18n.func_135052_a("legacy.menu.host_options.teleport_player"), () -> pickPlayer(server, true)));
        options.add(new LegacyPanelButton(I18n.func_135052_a("legacy.menu.host_options.teleport_me"), () -> pickPlayer(server, false)));
    }

    /**
     * Looks the host up in the server player list by the local player's UUID; callers handle a
     * null result.
     */
    public static EntityPlayerMP getHost(IntegratedServer server) {
        return server.func_184103_al().func_177451_a(Minecraft.func_71410_x().field_71439_g.func_110124_au());
    }

    /**
     * Sends a translated chat line to the host only and silently drops it when the host is not
     * found.
     */
    private static void message(IntegratedServer server, String key, Object... args) {
        EntityPlayerMP host = getHost(server);
        if (host != null) host.func_145747_a(new TextComponentTranslation(key, args));
    }

    /**
     * The name picked in PlayersScreen is handled on the server thread; toPlayer true moves the
     * host to the chosen player, false brings that player to the host, and nothing happens if
     * either is missing or the host picks themself; the chosen player is then told the host's
     * name.
     */
    private void pickPlayer(IntegratedServer server, boolean toPlayer) {
        field_146297_k.func_147108_a(new PlayersScreen(this, name -> server.func_152344_a(() -> {
            EntityPlayerMP host = getHost(server);
            EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
            if (host == null || player == null || host == player) return;
            if (toPlayer) teleport(host, player);
            else teleport(player, host);
            player.func_145747_a(new TextComponentTranslation(toPlayer ? "legacy.menu.host_options.message.teleport.to_you" : "legacy.menu.host_options.message.teleport.to_them", host.func_70005_c_()));
        })));
    }

    private static void teleport(EntityPlayerMP mover, EntityPlayerMP target) {
        // Across dimensions the mover changes dimension and the callback places them at the
        // target's coordinates keeping their own rotation; within one dimension the connection
        // sets the position directly.
        if (mover.field_71093_bK != target.field_71093_bK) mover.changeDimension(target.field_71093_bK, (world, entity, yaw) -> entity.func_70012_b(target.field_70165_t, target.field_70163_u, target.field_70161_v, entity.field_70177_z, entity.field_70125_A));
        else mover.field_71135_a.func_147364_a(target.field_70165_t, target.field_70163_u, target.field_70161_v, mover.field_70177_z, mover.field_70125_A);
    }

    /**
     * Writes the same time to every world in field_71305_c, so all dimensions agree, then messages
     * the host.
     */
    private void setTime(IntegratedServer server, int time, String message) {
        server.func_152344_a(() -> {
            for (WorldServer world : server.field_71305_c) world.func_72877_b(time);
            message(server, message);
        });
    }

    /**
     * Sets spawn in the host's current world to the host's block position and broadcasts a spawn
     * position packet to all players; for example, standing at 10, 64, -5 reports those three
     * numbers in the message.
     */
    private void setWorldSpawn(IntegratedServer server) {
        server.func_152344_a(() -> {
            EntityPlayerMP host = getHost(server);
            if (host == null) return;
            BlockPos pos = host.func_180425_c();
            host.func_130014_f_().func_175652_B(pos);
            server.func_184103_al().func_148540_a(new SPacketSpawnPosition(pos));
            host.func_145747_a(new TextComponentTranslation("legacy.menu.host_options.message.world_spawn", pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()));
        });
    }

    /**
     * Duration is (300 + 0..599) * 20 ticks, so 6000 to 17980; nextInt giving 100 yields 8000.
     * Clear sets only the clear-weather timer and turns rain and thunder off; rain and thunder set
     * both rain and thunder timers to that duration with rain on, and thunder alone also sets
     * thundering.
     */
    private static void setWeather(WorldInfo info, String weather) {
        int time = (300 + new Random().nextInt(600)) * 20;
        boolean clear = weather.equals("clear");
        info.func_176142_i(clear ? time : 0);
        info.func_76080_g(clear ? 0 : time);
        info.func_76090_f(clear ? 0 : time);
        info.func_76084_b(!clear);
        info.func_76069_a(weather.equals("thunder"));
    }

    /**
     * Reads the rule from the dimension 0 world's rules; the toggle computes the new
     * "true"/"false" string on the calling thread and writes it on the server thread.
     */
    private TickBox gameRule(IntegratedServer server, String name, String rule) {
        GameRules rules = server.func_71218_a(0).func_82736_K();
        return new TickBox(I18n.func_135052_a("legacy.gamerule." + name), () -> rules.func_82766_b(rule), () -> {
            String value = Boolean.toString(!rules.func_82766_b(rule));
            server.func_152344_a(() -> rules.func_82764_b(rule, value));
        });
    }
}
