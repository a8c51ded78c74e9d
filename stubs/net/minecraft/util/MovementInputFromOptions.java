// Stand-in for the game's net.minecraft.util.MovementInputFromOptions: fills the movement intent from the movement key bindings.
package net.minecraft.util;

import net.minecraft.client.settings.GameSettings;

public class MovementInputFromOptions extends MovementInput {
    private final GameSettings gameSettings;

    public MovementInputFromOptions(GameSettings gameSettings) {
        this.gameSettings = gameSettings;
    }

    /** Held keys set the flags; opposite keys cancel out; sneaking scales movement to 0.3. */
    @Override
    public void updatePlayerMoveState() {
        field_192832_b = 0.0F;
        field_78902_a = 0.0F;
        field_187255_c = gameSettings.field_74351_w.func_151470_d();
        field_187256_d = gameSettings.field_74368_y.func_151470_d();
        field_187257_e = gameSettings.field_74370_x.func_151470_d();
        field_187258_f = gameSettings.field_74366_z.func_151470_d();
        if (field_187255_c) field_192832_b++;
        if (field_187256_d) field_192832_b--;
        if (field_187257_e) field_78902_a++;
        if (field_187258_f) field_78902_a--;
        field_78901_c = gameSettings.field_74314_A.func_151470_d();
        field_78899_d = gameSettings.field_74311_E.func_151470_d();
        if (field_78899_d) {
            field_78902_a *= 0.3F;
            field_192832_b *= 0.3F;
        }
    }
}
