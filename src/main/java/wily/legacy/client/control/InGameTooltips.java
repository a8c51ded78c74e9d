/*
 * Builds the in-game control hints. For each bound key, it picks an action translation key from
 * what the player is looking at and holding, and hands it to ControlTooltips.add.
 * addControlTooltips is the only public entry. It calls use, attack and pick, which each read the
 * current ray-trace hit from the Minecraft instance and return a key or null. use walks the hands
 * in EnumHand order and tries entity, block, item-on-block and plain item actions in that order,
 * returning the first non-null key, so earlier checks shadow later ones.
 */
package wily.legacy.client.control;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAnvil;
import net.minecraft.block.BlockBed;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockCake;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockCommandBlock;
import net.minecraft.block.BlockDaylightDetector;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockDropper;
import net.minecraft.block.BlockEndPortalFrame;
import net.minecraft.block.BlockEnderChest;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockFlowerPot;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.BlockJukebox;
import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockNote;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.BlockRedstoneDiode;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.BlockStructure;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.BlockWorkbench;
import net.minecraft.block.IGrowable;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.item.EntityMinecartCommandBlock;
import net.minecraft.entity.item.EntityMinecartContainer;
import net.minecraft.entity.item.EntityMinecartEmpty;
import net.minecraft.entity.item.EntityMinecartFurnace;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.AbstractChestHorse;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.PotionTypes;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.EnumAction;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAppleGold;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemArmorStand;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemBanner;
import net.minecraft.item.ItemBed;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemBlockSpecial;
import net.minecraft.item.ItemBoat;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemChorusFruit;
import net.minecraft.item.ItemDoor;
import net.minecraft.item.ItemEgg;
import net.minecraft.item.ItemElytra;
import net.minecraft.item.ItemEndCrystal;
import net.minecraft.item.ItemEnderEye;
import net.minecraft.item.ItemEnderPearl;
import net.minecraft.item.ItemExpBottle;
import net.minecraft.item.ItemFireball;
import net.minecraft.item.ItemFirework;
import net.minecraft.item.ItemFishingRod;
import net.minecraft.item.ItemFlintAndSteel;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemHangingEntity;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemLilyPad;
import net.minecraft.item.ItemLingeringPotion;
import net.minecraft.item.ItemMinecart;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemRecord;
import net.minecraft.item.ItemRedstone;
import net.minecraft.item.ItemSign;
import net.minecraft.item.ItemSkull;
import net.minecraft.item.ItemSnowball;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemSplashPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemWritableBook;
import net.minecraft.item.ItemWrittenBook;
import net.minecraft.potion.PotionUtils;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.tileentity.TileEntityFlowerPot;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IInteractionObject;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

import wily.legacy.client.Legacy4JClient;
import wily.legacy.client.LegacyShieldControls;
import wily.legacy.entity.LegacyVillager;

/**
 * Has only static methods and no fields; each call reads fresh values from the object returned by
 * Minecraft.func_71410_x().
 */
public final class InGameTooltips {
    private InGameTooltips() {
    }

    /**
     * Appends entries in a fixed order: swim up, the binding at field_151445_Q, crafting, then
     * use, attack, dismount or exit, and pick. Nothing is added when there is no player. When
     * func_175149_v holds, it stops after the crafting entry, so the four interaction hints are
     * skipped in that state.
     */
    public static void addControlTooltips(List<ControlTooltips.Entry> tooltips) {
        Minecraft minecraft = Minecraft.func_71410_x();
        EntityPlayerSP player = minecraft.field_71439_g;
        if (player == null) {
            return;
        }

        if (player.func_70055_a(Material.field_151586_h)) {
            add(tooltips, minecraft.field_71474_y.field_74314_A.func_151463_i(), "legacy.action.swim_up");
        }
        // Passes when the ridden entity is not an AbstractHorse, including when nothing is ridden,
        // or when the horse passes func_110248_bS. The label is the binding's own func_151464_g
        // value, not a legacy.action key.
        if (!(player.func_184187_bx() instanceof AbstractHorse) || ((AbstractHorse) player.func_184187_bx()).func_110248_bS()) {
            add(tooltips, minecraft.field_71474_y.field_151445_Q.func_151463_i(), minecraft.field_71474_y.field_151445_Q.func_151464_g());
        }
        // Added before the early return below, so crafting still shows when the remaining hints
        // are skipped.
        add(tooltips, Legacy4JClient.keyCrafting.func_151463_i(), Legacy4JClient.keyCrafting.func_151464_g());
        if (player.func_175149_v()) {
            return;
        }

        // use and attack may return null; the entry is still forwarded, because add filters only
        // on the key code.
        add(tooltips, minecraft.field_71474_y.field_74313_G.func_151463_i(), use(minecraft, player));
        add(tooltips, minecraft.field_71474_y.field_74312_F.func_151463_i(), attack(minecraft, player));
        if (player.func_184218_aH()) {
            // A ridden EntityLivingBase gives dismount; any other ridden entity gives exit.
            add(tooltips, minecraft.field_71474_y.field_74311_E.func_151463_i(), player.func_184187_bx() instanceof EntityLivingBase ? "legacy.action.dismount" : "legacy.action.exit");
        }
        add(tooltips, minecraft.field_71474_y.field_74322_I.func_151463_i(), pick(minecraft, player));
    }

    /**
     * Sits in front of ControlTooltips.add and forwards action as is, including null.
     */
    private static void add(List<ControlTooltips.Entry> tooltips, int key, String action) {
        // A key code of 0 means the binding is unbound
        if (key != 0) {
            ControlTooltips.add(tooltips, key, action);
        }
    }

    /**
     * Picks the label for the binding at field_74312_F. Any entity hit gives hit, a block hit
     * gives play, mine or null, and any other hit type or no hit gives null. Order matters: a
     * BlockNote outside creative returns play before the hardness check, and creative returns
     * before the hardness and game-type checks.
     */
    private static String attack(Minecraft minecraft, EntityPlayerSP player) {
        RayTraceResult hit = minecraft.field_71476_x;
        if (hit == null) {
            return null;
        }
        if (hit.field_72313_a == RayTraceResult.Type.ENTITY) {
            return "legacy.action.hit";
        } else if (hit.field_72313_a != RayTraceResult.Type.BLOCK) {
            return null;
        }

        World world = minecraft.field_71441_e;
        IBlockState state = world.func_180495_p(hit.func_178782_a());
        boolean creative = minecraft.field_71442_b.func_78758_h();
        ItemStack stack = player.func_184614_ca();
        if (state.func_177230_c() instanceof BlockNote && !creative) {
            return "legacy.action.play";
        } else if (creative) {
            // In creative every block reads mine, even one with negative func_185887_b, because
            // that check comes later; only a held ItemSword hides it.
            return stack.func_77973_b() instanceof ItemSword ? null : "legacy.action.mine";
        } else if (state.func_185887_b(world, hit.func_178782_a()) < 0.0F) {
            return null;
        } else if (minecraft.field_71442_b.func_178889_l().func_82752_c() && !player.func_175142_cm() && (stack.func_190926_b() || !stack.func_179544_c(state.func_177230_c()))) {
            return null;
        }
        return "legacy.action.mine";
    }

    /**
     * Picks the label for the binding at field_74322_I. It gets a stack from the entity through
     * getPickedResult or from the block through getPickBlock. Entity hits read pick_entity; block
     * hits reuse the binding's own func_151464_g name.
     */
    private static String pick(Minecraft minecraft, EntityPlayerSP player) {
        RayTraceResult hit = minecraft.field_71476_x;
        if (hit == null || hit.field_72313_a == RayTraceResult.Type.MISS) {
            return null;
        }

        ItemStack result;
        if (hit.field_72313_a == RayTraceResult.Type.ENTITY) {
            result = hit.field_72308_g.getPickedResult(hit);
        } else {
            IBlockState state = minecraft.field_71441_e.func_180495_p(hit.func_178782_a());
            // A block whose material is Material.field_151579_a gives no hint, and getPickBlock is
            // never called for it.
            if (state.func_185904_a() == Material.field_151579_a) {
                return null;
            }
            result = state.func_177230_c().getPickBlock(state, hit, minecraft.field_71441_e, hit.func_178782_a(), player);
        }
        // && binds tighter than ||, so the func_184429_b test applies only when field_75098_d is
        // false. When that flag is true, any non-empty result passes; otherwise a negative return
        // hides the hint.
        if (result == null || result.func_190926_b() || !player.field_71075_bZ.field_75098_d && player.field_71071_by.func_184429_b(result) < 0) {
            return null;
        }
        return hit.field_72313_a == RayTraceResult.Type.ENTITY ? "legacy.action.pick_entity" : minecraft.field_71474_y.field_74322_I.func_151464_g();
    }

    /**
     * Picks the label for the binding at field_74313_G, returning null at once when func_184838_M
     * holds. Each hand runs every check before the next hand is looked at. So a main-hand item
     * action beats an off-hand entity action, and the off-hand stack is only offered to the entity
     * after all main-hand checks fail.
     */
    private static String use(Minecraft minecraft, EntityPlayerSP player) {
        if (player.func_184838_M()) {
            return null;
        }

        RayTraceResult hit = minecraft.field_71476_x;
        String action;
        World world = minecraft.field_71441_e;
        for (EnumHand hand : EnumHand.values()) {
            ItemStack stack = player.func_184586_b(hand);
            // entityAction runs again for each hand because its result depends on the stack in
            // that hand.
            if (hit != null && hit.field_72313_a == RayTraceResult.Type.ENTITY && (action = entityAction(player, hit.field_72308_g, stack)) != null) {
                return action;
            }
            if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK) {
                BlockPos pos = hit.func_178782_a();
                IBlockState state = world.func_180495_p(pos);
                // suppressed is true when func_70093_af holds and either hand is non-empty. It
                // reads both hands, so it has the same value in both iterations. It blocks only
                // the bed and block checks, not the item ones.
                boolean suppressed = player.func_70093_af() && (!player.func_184614_ca().func_190926_b() || !player.func_184592_cb().func_190926_b());
                if (!suppressed && state.func_177230_c() instanceof BlockBed) {
                    // A bed ends the whole search even when the answer is null, so items are never
                    // tried on an unsuppressed bed.
                    return world.field_73011_w.func_76567_e() && !world.func_72935_r() ? "legacy.action.sleep" : null;
                }
                // blockAction gets the state returned by func_185899_b, not the raw state, so the
                // properties it reads come from that adjusted state.
                if (!suppressed && (action = blockAction(player, world, pos, state.func_185899_b(world, pos), stack)) != null) {
                    return action;
                }
                // Skipped for an empty hand, or while func_185141_a reports the item on the
                // tracker from func_184811_cZ.
                if (!stack.func_190926_b() && !player.func_184811_cZ().func_185141_a(stack.func_77973_b()) && (action = itemOnBlockAction(player, world, pos, state, hit.field_178784_b, stack)) != null) {
                    return action;
                }
            }
            // Runs for any hit type, including no hit at all, and also after the block-side checks
            // for this hand failed.
            if (!stack.func_190926_b() && !player.func_184811_cZ().func_185141_a(stack.func_77973_b()) && (action = itemAction(player, world, stack)) != null) {
                return action;
            }
        }
        return null;
    }

    /**
     * Maps the targeted entity and one hand's stack to a label by testing entity types in a fixed
     * order. Several types return directly and end the search even with null: item frames, boats,
     * the four minecart kinds and untamed wolves. The leash checks come first for any
     * EntityLiving, so unleash beats every type-specific action.
     */
    private static String entityAction(EntityPlayer player, Entity entity, ItemStack stack) {
        Item item = stack.func_77973_b();
        if (entity instanceof EntityLiving) {
            EntityLiving living = (EntityLiving) entity;
            if (living.func_110167_bD() && living.func_110166_bE() == player) {
                return "legacy.action.unleash";
            }
            if (item == Items.field_151058_ca && living.func_184652_a(player)) {
                return "legacy.action.leash";
            }
        }
        if (entity instanceof EntityItemFrame) {
            // A filled frame reads rotate whatever is held; an empty frame reads place only with a
            // non-empty stack.
            return !((EntityItemFrame) entity).func_82335_i().func_190926_b() ? "legacy.action.rotate" : (stack.func_190926_b() ? null : "legacy.action.place");
        }
        if (entity instanceof EntityVillager) {
            EntityVillager villager = (EntityVillager) entity;
            // A LegacyVillager reports its trading state through legacy$isTradingSynced instead of
            // func_70940_q; a true result from either hides trade. Holding Items.field_151057_cb
            // or field_151063_bx also hides it, so those items reach later checks.
            if (item != Items.field_151057_cb && item != Items.field_151063_bx && villager.func_70089_S() && !(villager instanceof LegacyVillager ? ((LegacyVillager) villager).legacy$isTradingSynced() : villager.func_70940_q()) && !villager.func_70631_g_() && !player.func_70093_af()) {
                return "legacy.action.trade";
            }
        }
        if (entity instanceof EntityCreeper && item == Items.field_151033_d && !((EntityCreeper) entity).func_146078_ca()) {
            return "legacy.action.ignite";
        }
        // Cure needs a damage value of exactly 0 on the Items.field_151153_ao stack.
        if (entity instanceof EntityZombieVillager && item == Items.field_151153_ao && stack.func_77960_j() == 0 && !((EntityZombieVillager) entity).func_82230_o()) {
            return "legacy.action.cure";
        }
        if (entity instanceof EntityBoat) {
            // One passenger still gives sail, while two or more give null.
            return player.func_70093_af() || entity.func_184188_bt().size() >= 2 ? null : "legacy.action.sail";
        }
        if (entity instanceof EntityMinecartEmpty) {
            return player.func_70093_af() || entity.func_184207_aI() ? null : "legacy.action.ride";
        }
        if (entity instanceof EntityMinecartContainer) {
            return "legacy.action.open";
        }
        if (entity instanceof EntityMinecartFurnace) {
            return item == Items.field_151044_h ? "legacy.action.fuel" : null;
        }
        if (entity instanceof EntityMinecartCommandBlock) {
            return player.func_189808_dh() ? "legacy.action.edit" : null;
        }
        // horseAction returns null for a baby or an occupied horse. In that case the later checks
        // still run, and only the name-tag check can match, since the EntityAnimal check excludes
        // horses.
        if (entity instanceof AbstractHorse) {
            String action = horseAction(player, (AbstractHorse) entity, stack);
            if (action != null) {
                return action;
            }
        }
        if (entity instanceof EntityWolf) {
            EntityWolf wolf = (EntityWolf) entity;
            if (!wolf.func_70909_n()) {
                // An untamed wolf always returns here: Items.field_151103_aS with func_70919_bu
                // false gives tame, and anything else gives null.
                return item == Items.field_151103_aS && !wolf.func_70919_bu() ? "legacy.action.tame" : null;
            }
            // Feeding needs an ItemFood that passes func_77845_h and health below 20.0F. At
            // exactly 20.0F the search moves on to the dye and sit checks.
            if (item instanceof ItemFood && ((ItemFood) item).func_77845_h() && wolf.func_110143_aJ() < 20.0F) {
                return "legacy.action.feed";
            }
            // EnumDyeColor.func_176766_a turns the stack damage into a colour; a colour equal to
            // the collar's falls through.
            if (item == Items.field_151100_aR && EnumDyeColor.func_176766_a(stack.func_77960_j()) != wolf.func_175546_cu()) {
                return "legacy.action.dye_collar";
            }
        }
        // Also needs func_70068_e below 9.0D; at 9.0D or more the search falls through to the
        // following checks.
        if (entity instanceof EntityOcelot && !((EntityOcelot) entity).func_70909_n() && item == Items.field_151115_aP && player.func_70068_e(entity) < 9.0D) {
            return "legacy.action.tame";
        }
        if (entity instanceof EntityParrot && !((EntityParrot) entity).func_70909_n() && (item == Items.field_151014_N || item == Items.field_151081_bc || item == Items.field_151080_bb || item == Items.field_185163_cU)) {
            return "legacy.action.tame";
        }
        if (entity instanceof EntityTameable) {
            EntityTameable tameable = (EntityTameable) entity;
            // Sit or follow applies when the entity is tamed, passes func_152114_e, and does not
            // accept the stack through func_70877_b. For a parrot, func_192002_a being true
            // disables it. The current state decides which label shows.
            if (tameable.func_70909_n() && tameable.func_152114_e(player) && !tameable.func_70877_b(stack) && (!(tameable instanceof EntityParrot) || !((EntityParrot) tameable).func_192002_a())) {
                return tameable.func_70906_o() ? "legacy.action.follow_me" : "legacy.action.sit";
            }
        }
        // Comes before the EntityCow check. A mooshroom with field_151054_z reads milk here, while
        // field_151133_ar still reaches the cow check below.
        if (entity instanceof EntityMooshroom && !((EntityMooshroom) entity).func_70631_g_()) {
            if (item == Items.field_151054_z) {
                return "legacy.action.milk";
            }
            if (item == Items.field_151097_aZ) {
                return "legacy.action.shear";
            }
        }
        if (entity instanceof EntityCow && item == Items.field_151133_ar && !((EntityCow) entity).func_70631_g_()) {
            return "legacy.action.milk";
        }
        if (entity instanceof EntitySheep) {
            EntitySheep sheep = (EntitySheep) entity;
            // Shearing needs func_70892_o false and an adult sheep.
            if (item == Items.field_151097_aZ && !sheep.func_70892_o() && !sheep.func_70631_g_()) {
                return "legacy.action.shear";
            }
            // Dyeing needs func_70892_o false and a dye colour different from func_175509_cj; the
            // same colour falls through.
            if (item == Items.field_151100_aR && !sheep.func_70892_o() && EnumDyeColor.func_176766_a(stack.func_77960_j()) != sheep.func_175509_cj()) {
                return "legacy.action.dye";
            }
        }
        if (entity instanceof EntityPig) {
            EntityPig pig = (EntityPig) entity;
            if (item == Items.field_151141_av && !pig.func_70901_n() && !pig.func_70631_g_()) {
                return "legacy.action.saddle";
            }
            // Mount needs func_70901_n, no passenger, the player not riding, and a stack the pig
            // rejects through func_70877_b. A breeding item falls to the EntityAnimal check
            // instead.
            if (!pig.func_70877_b(stack) && pig.func_70901_n() && !pig.func_184207_aI() && !player.func_184218_aH()) {
                return "legacy.action.mount";
            }
        }
        // Horses are excluded because horseAction handles them. The same item shows feed on a baby
        // animal and love_mode on an adult.
        if (entity instanceof EntityAnimal && !(entity instanceof AbstractHorse) && ((EntityAnimal) entity).func_70877_b(stack)) {
            return ((EntityAnimal) entity).func_70631_g_() ? "legacy.action.feed" : "legacy.action.love_mode";
        }
        // Name needs func_82837_s on the stack and any living entity that is not a player.
        if (item == Items.field_151057_cb && stack.func_82837_s() && entity instanceof EntityLivingBase && !(entity instanceof EntityPlayer)) {
            return "legacy.action.name";
        }
        return null;
    }

    /**
     * A baby or a horse with a passenger gives null. A tamed horse with func_70093_af on the
     * player gives open first, even if it is ridden, because that test precedes the passenger
     * test. An untamed horse with an empty hand still gives mount, but with any item it gives
     * null. A tamed horse with an item that matches no rule below gives mount.
     */
    private static String horseAction(EntityPlayer player, AbstractHorse horse, ItemStack stack) {
        if (horse.func_70631_g_()) {
            return null;
        } else if (horse.func_110248_bS() && player.func_70093_af()) {
            return "legacy.action.open";
        } else if (horse.func_184207_aI()) {
            return null;
        } else if (!stack.func_190926_b()) {
            if (stack.func_77973_b() == Items.field_151063_bx || !horse.func_110248_bS()) {
                return null;
            } else if (stack.func_77973_b() == Items.field_151141_av && !horse.func_110257_ck()) {
                return "legacy.action.saddle";
            } else if (horse instanceof AbstractChestHorse && !((AbstractChestHorse) horse).func_190695_dh() && stack.func_77973_b() == Item.func_150898_a(Blocks.field_150486_ae)) {
                return "legacy.action.attach_chest";
            }
        }
        return "legacy.action.mount";
    }

    /**
     * Maps a clicked block to a label. The held item only matters for jukeboxes, flower pots and
     * cauldrons. Every listed block class returns directly, even with null. Only blocks outside
     * the chain reach the final check, where a workbench, an anvil, or a tile entity implementing
     * IInventory or IInteractionObject gives use.
     */
    private static String blockAction(EntityPlayer player, World world, BlockPos pos, IBlockState state, ItemStack stack) {
        Block block = state.func_177230_c();
        Item item = stack.func_77973_b();
        if (block instanceof BlockNote) {
            return "legacy.action.change_pitch";
        } else if (block instanceof BlockRedstoneDiode || block instanceof BlockButton || block instanceof BlockLever) {
            return "legacy.action.use";
        } else if (block instanceof BlockDaylightDetector) {
            return "legacy.action.invert";
        } else if (block instanceof BlockCommandBlock) {
            return player.func_189808_dh() ? "legacy.action.edit" : null;
        } else if (block instanceof BlockStructure) {
            return player.func_189808_dh() ? "legacy.action.configure" : null;
        } else if (block instanceof BlockJukebox) {
            // A jukebox whose property field_176432_a is true reads eject whatever is held;
            // otherwise only an ItemRecord gives play.
            if (state.func_177229_b(BlockJukebox.field_176432_a)) {
                return "legacy.action.eject";
            }
            return item instanceof ItemRecord ? "legacy.action.play" : null;
        } else if (block instanceof BlockDoor && state.func_185904_a() != Material.field_151573_f) {
            return state.func_177229_b(BlockDoor.field_176519_b) ? "legacy.action.close" : "legacy.action.open";
        } else if (block instanceof BlockTrapDoor && state.func_185904_a() != Material.field_151573_f) {
            return state.func_177229_b(BlockTrapDoor.field_176283_b) ? "legacy.action.close" : "legacy.action.open";
        } else if (block instanceof BlockFenceGate) {
            return state.func_177229_b(BlockFenceGate.field_176466_a) ? "legacy.action.close" : "legacy.action.open";
        } else if (block instanceof BlockCake) {
            // func_71043_e is passed false here, whereas the food path in itemAction passes true
            // for golden apples and chorus fruit.
            return player.func_71043_e(false) ? "legacy.action.eat" : null;
        } else if (block instanceof BlockFlowerPot) {
            // A pot position without a TileEntityFlowerPot gives null; a filled pot reads collect
            // whatever is held.
            TileEntity tile = world.func_175625_s(pos);
            if (!(tile instanceof TileEntityFlowerPot)) {
                return null;
            } else if (!((TileEntityFlowerPot) tile).func_184403_b().func_190926_b()) {
                return "legacy.action.collect";
            }
            return canBePotted(stack) ? "legacy.action.plant" : null;
        } else if (block instanceof BlockCauldron) {
            return cauldronAction(state.func_177229_b(BlockCauldron.field_176591_a), stack);
        } else if (block instanceof BlockChest || block instanceof BlockEnderChest || block instanceof BlockShulkerBox || block instanceof BlockHopper || block instanceof BlockDropper) {
            return "legacy.action.open";
        }

        TileEntity tile = world.func_175625_s(pos);
        return block instanceof BlockWorkbench || block instanceof BlockAnvil || tile instanceof IInventory || tile instanceof IInteractionObject ? "legacy.action.use" : null;
    }

    /**
     * Maps the stack's item to its block and accepts a fixed set of Blocks fields.
     * Blocks.field_150329_H counts only when the damage value equals FERN's meta, so its other
     * variants are refused.
     */
    private static boolean canBePotted(ItemStack stack) {
        Block block = Block.func_149634_a(stack.func_77973_b());
        return block == Blocks.field_150327_N || block == Blocks.field_150328_O || block == Blocks.field_150434_aF
                || block == Blocks.field_150338_P || block == Blocks.field_150337_Q || block == Blocks.field_150345_g
                || block == Blocks.field_150330_I
                || block == Blocks.field_150329_H && stack.func_77960_j() == BlockTallGrass.EnumType.FERN.func_177044_a();
    }

    /**
     * level is the cauldron's field_176591_a value. The field_151131_as item and a field_185230_b
     * potion give fill when level is below 3. The field_151133_ar item gives collect only at
     * exactly 3, and the field_151069_bo item gives collect above 0. For example, at level 2 the
     * field_151131_as item gives fill and the field_151133_ar item gives null.
     */
    private static String cauldronAction(int level, ItemStack stack) {
        Item item = stack.func_77973_b();
        if (item == Items.field_151131_as) {
            return level < 3 ? "legacy.action.fill" : null;
        } else if (item == Items.field_151133_ar) {
            return level == 3 ? "legacy.action.collect" : null;
        } else if (item == Items.field_151069_bo) {
            return level > 0 ? "legacy.action.collect" : null;
        } else if (item == Items.field_151068_bn && PotionUtils.func_185191_c(stack) == PotionTypes.field_185230_b) {
            return level < 3 ? "legacy.action.fill" : null;
        } else if (level > 0 && item instanceof ItemArmor && ((ItemArmor) item).func_82812_d() == ItemArmor.ArmorMaterial.LEATHER && ((ItemArmor) item).func_82816_b_(stack)) {
            return "legacy.action.clean";
        } else if (level > 0 && item instanceof ItemBanner && TileEntityBanner.func_175113_c(stack) > 0) {
            return "legacy.action.clean";
        }
        return null;
    }

    /**
     * Tried for a block hit after the block's own action gave nothing or was suppressed. ItemBlock
     * and IPlantable are judged at the clicked position. Every other item uses target, which is
     * the clicked position when its block passes func_176200_f and otherwise the neighbour on the
     * hit side.
     */
    private static String itemOnBlockAction(EntityPlayer player, World world, BlockPos pos, IBlockState state, EnumFacing side, ItemStack stack) {
        Item item = stack.func_77973_b();
        Block block = state.func_177230_c();
        if (item instanceof ItemBlock) {
            if (!((ItemBlock) item).func_179222_a(world, pos, side, player, stack)) {
                return null;
            }
            // A block item whose block is a BlockBush reads plant rather than place.
            return ((ItemBlock) item).func_179223_d() instanceof BlockBush ? "legacy.action.plant" : "legacy.action.place";
        } else if (item instanceof IPlantable) {
            // Planting needs the top face, func_175623_d on the position above, and Forge's
            // canSustainPlant on the clicked block.
            return side == EnumFacing.UP && world.func_175623_d(pos.func_177984_a())
                    && block.canSustainPlant(state, world, pos, EnumFacing.UP, (IPlantable) item)
                    ? "legacy.action.plant"
                    : null;
        }

        BlockPos target = block.func_176200_f(world, pos) ? pos : pos.func_177972_a(side);
        // replaceable needs func_175151_a on target and func_176200_f on the block already at
        // target; most placement branches below depend on it.
        boolean replaceable = player.func_175151_a(target, side, stack)
                && world.func_180495_p(target).func_177230_c().func_176200_f(world, target);
        if (item instanceof ItemBlockSpecial) {
            return replaceable && world.func_190527_a(((ItemBlockSpecial) item).getBlock(), target, false, side, null)
                    ? "legacy.action.place"
                    : null;
        } else if (item instanceof ItemDoor || item instanceof ItemBed) {
            return side == EnumFacing.UP && replaceable ? "legacy.action.place" : null;
        } else if (item instanceof ItemSign || item instanceof ItemSkull
                || item instanceof ItemBanner
                || item instanceof ItemArmorStand) {
            return side != EnumFacing.DOWN && replaceable ? "legacy.action.place" : null;
        } else if (item instanceof ItemRedstone) {
            return replaceable && Blocks.field_150488_af.func_176196_c(world, target)
                    ? "legacy.action.place"
                    : null;
        } else if (item instanceof ItemMonsterPlacer) {
            // A monster placer reads place on any block, with no further check.
            return "legacy.action.place";
        } else if (item instanceof ItemMinecart) {
            // The rail check uses the clicked state, not target.
            return BlockRailBase.func_176563_d(state) ? "legacy.action.place" : null;
        } else if (item instanceof ItemEndCrystal) {
            // End crystals check the clicked block and the position above it, not target.
            return (block == Blocks.field_150343_Z || block == Blocks.field_150357_h)
                    && world.func_175623_d(pos.func_177984_a())
                    ? "legacy.action.place"
                    : null;
        } else if (item instanceof ItemHangingEntity) {
            // Only horizontal faces qualify, and func_175151_a is asked about the neighbour on the
            // hit side rather than target.
            return side.func_176740_k().func_176722_c() && player.func_175151_a(pos.func_177972_a(side), side, stack)
                    ? "legacy.action.hang"
                    : null;
        } else if (item instanceof ItemHoe && side != EnumFacing.DOWN && world.func_175623_d(pos.func_177984_a())
                && (block == Blocks.field_150349_c || block == Blocks.field_185774_da || block == Blocks.field_150346_d)) {
            return "legacy.action.till";
        } else if (item instanceof ItemSpade && side != EnumFacing.DOWN && world.func_175623_d(pos.func_177984_a())
                && block == Blocks.field_150349_c) {
            return "legacy.action.dig_path";
        } else if (item instanceof ItemFlintAndSteel || item instanceof ItemFireball) {
            // Uses the neighbour on the hit side even when the clicked block passes func_176200_f.
            return world.func_175623_d(pos.func_177972_a(side)) ? "legacy.action.ignite" : null;
        } else if (item == Items.field_151100_aR && EnumDyeColor.func_176766_a(stack.func_77960_j()) == EnumDyeColor.WHITE
                && block instanceof IGrowable && ((IGrowable) block).func_176473_a(world, pos, state, true)) {
            return "legacy.action.grow";
        } else if (item instanceof ItemFirework) {
            return "legacy.action.launch";
        } else if (item instanceof ItemEnderEye && block instanceof BlockEndPortalFrame
                && !state.func_177229_b(BlockEndPortalFrame.field_176507_b)) {
            return "legacy.action.insert";
        }
        return null;
    }

    /**
     * Gives item actions that need no particular entity or block hit. For the bucket, bottle, boat
     * and lily pad cases it runs its own trace through rayTrace. All of these ask for liquids to
     * be hit except the two filled items, which trace with liquids off.
     */
    private static String itemAction(EntityPlayer player, World world, ItemStack stack) {
        Item item = stack.func_77973_b();
        RayTraceResult hit;
        if (item == Items.field_151133_ar) {
            hit = rayTrace(player, true);
            if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) {
                return null;
            }
            IBlockState state = world.func_180495_p(hit.func_178782_a());
            // Collect needs a BlockLiquid whose level property is 0; for example, a level of 1
            // returns null.
            return state.func_177230_c() instanceof BlockLiquid && state.func_177229_b(BlockLiquid.field_176367_b) == 0
                    ? "legacy.action.collect"
                    : null;
        } else if (item == Items.field_151131_as || item == Items.field_151129_at) {
            hit = rayTrace(player, false);
            if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK) {
                BlockPos pos = hit.func_178782_a();
                // target is the hit block only when that block passes func_176200_f and the top
                // face was hit; otherwise it is the neighbour on the hit side. Empty is shown when
                // target passes func_175623_d, has a material failing func_76220_a, or passes
                // func_176200_f.
                BlockPos target = world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)
                        && hit.field_178784_b == EnumFacing.UP ? pos : pos.func_177972_a(hit.field_178784_b);
                IBlockState state = world.func_180495_p(target);
                return world.func_175623_d(target) || !state.func_185904_a().func_76220_a()
                        || state.func_177230_c().func_176200_f(world, target)
                        ? "legacy.action.empty"
                        : null;
            }
            return null;
        } else if (item == Items.field_151069_bo) {
            hit = rayTrace(player, true);
            return hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK
                    && world.func_180495_p(hit.func_178782_a()).func_185904_a() == Material.field_151586_h
                    ? "legacy.action.collect"
                    : null;
        } else if (item instanceof ItemBoat) {
            hit = rayTrace(player, true);
            // Any block hit, including a liquid one since liquids are traced, gives place for a
            // boat.
            return hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK ? "legacy.action.place" : null;
        } else if (item instanceof ItemLilyPad) {
            hit = rayTrace(player, true);
            if (hit == null || hit.field_72313_a != RayTraceResult.Type.BLOCK) {
                return null;
            }
            IBlockState state = world.func_180495_p(hit.func_178782_a());
            // A lily pad needs water material with level 0 and an empty position above it.
            return state.func_185904_a() == Material.field_151586_h && state.func_177229_b(BlockLiquid.field_176367_b) == 0
                    && world.func_175623_d(hit.func_178782_a().func_177984_a())
                    ? "legacy.action.place"
                    : null;
        } else if (stack.func_77975_n() == EnumAction.BLOCK) {
            // This branch returns for every stack whose use action is BLOCK. A stack that
            // LegacyShieldControls.isLegacyShield accepts gives null and never reaches the later
            // checks.
            return LegacyShieldControls.isLegacyShield(stack) ? null : "legacy.action.block";
        } else if (item instanceof ItemArmor || item instanceof ItemElytra) {
            // Equip shows only when the slot chosen by EntityLiving.func_184640_d is empty on the
            // player.
            return player.func_184582_a(EntityLiving.func_184640_d(stack)).func_190926_b() ? "legacy.action.equip" : null;
        } else if (item instanceof ItemFirework) {
            return player.func_184613_cA() ? "legacy.action.launch" : null;
        } else if (item instanceof ItemEgg || item instanceof ItemSnowball
                || item instanceof ItemEnderPearl
                || item instanceof ItemEnderEye
                || item instanceof ItemSplashPotion
                || item instanceof ItemLingeringPotion
                || item instanceof ItemExpBottle) {
            return "legacy.action.throw";
        } else if (item instanceof ItemBow) {
            // Release needs func_184587_cr and func_184607_cu to be this very stack instance,
            // compared with ==. Otherwise draw needs field_75098_d or any arrow found by hasArrow.
            if (player.func_184587_cr() && player.func_184607_cu() == stack) {
                return "legacy.action.release";
            }
            return player.field_71075_bZ.field_75098_d || hasArrow(player) ? "legacy.action.draw" : null;
        } else if (item instanceof ItemFishingRod) {
            // The field_71104_cf reference decides the label: non-null gives reel, null gives
            // cast.
            return player.field_71104_cf != null ? "legacy.action.reel" : "legacy.action.cast";
        } else if (item instanceof ItemWritableBook) {
            return "legacy.action.open";
        } else if (item instanceof ItemWrittenBook) {
            return "legacy.action.read";
        } else if (stack.func_77975_n() == EnumAction.DRINK) {
            return "legacy.action.drink";
        } else if (stack.func_77975_n() == EnumAction.EAT) {
            // func_71043_e is passed true only for ItemAppleGold and ItemChorusFruit, and false
            // for any other food.
            return player.func_71043_e(item instanceof ItemAppleGold || item instanceof ItemChorusFruit)
                    ? "legacy.action.eat"
                    : null;
        }
        return null;
    }

    /**
     * Checks the off hand and main hand first, then every index from 0 below func_70302_i_,
     * returning at the first ItemArrow. With no arrow anywhere, or zero slots, it returns false.
     */
    private static boolean hasArrow(EntityPlayer player) {
        if (player.func_184592_cb().func_77973_b() instanceof ItemArrow || player.func_184614_ca().func_77973_b() instanceof ItemArrow) {
            return true;
        }
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            if (player.field_71071_by.func_70301_a(i).func_77973_b() instanceof ItemArrow) {
                return true;
            }
        }
        return false;
    }

    /**
     * Casts from func_174824_e(1.0F) along func_70040_Z scaled by func_78757_d. liquids is the
     * second argument and its negation the third, so those two flags are always opposite; the
     * fourth is always false.
     */
    private static RayTraceResult rayTrace(EntityPlayer player, boolean liquids) {
        Vec3d eyes = player.func_174824_e(1.0F);
        Vec3d end = eyes.func_178787_e(player.func_70040_Z().func_186678_a(Minecraft.func_71410_x().field_71442_b.func_78757_d()));
        return player.field_70170_p.func_147447_a(eyes, end, liquids, !liquids, false);
    }
}
