// Stand-in for the game's net.minecraft.stats.StatBase: a statistic with its stats-file id ("stat.walkOneCm"), name and display type.
package net.minecraft.stats;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import net.minecraft.util.text.ITextComponent;

public class StatBase {
    private static final NumberFormat NUMBER_FORMAT = NumberFormat.getIntegerInstance(Locale.US);
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("########0.00");

    /** A plain count, grouped: 1234567 gives "1,234,567". */
    public static final IStatType field_75980_h = value -> NUMBER_FORMAT.format(value);

    /** Ticks: 72000 gives "1.00 h"; shown in s, m, h, d or y. */
    public static final IStatType field_75981_i = value -> {
        double seconds = value / 20.0D;
        double minutes = seconds / 60.0D;
        double hours = minutes / 60.0D;
        double days = hours / 24.0D;
        double years = days / 365.0D;
        if (years > 0.5D) return DECIMAL_FORMAT.format(years) + " y";
        if (days > 0.5D) return DECIMAL_FORMAT.format(days) + " d";
        if (hours > 0.5D) return DECIMAL_FORMAT.format(hours) + " h";
        if (minutes > 0.5D) return DECIMAL_FORMAT.format(minutes) + " m";
        return DECIMAL_FORMAT.format(seconds) + " s";
    };

    /** Centimetres: 150 gives "1.50 m"; shown in cm, m or km. */
    public static final IStatType field_75979_j = value -> {
        double metres = value / 100.0D;
        double kilometres = metres / 1000.0D;
        if (kilometres > 0.5D) return DECIMAL_FORMAT.format(kilometres) + " km";
        if (metres > 0.5D) return DECIMAL_FORMAT.format(metres) + " m";
        return value + " cm";
    };

    public final String field_75975_e;
    private final ITextComponent statName;

    public StatBase(String statId, ITextComponent statName) {
        this.field_75975_e = statId;
        this.statName = statName;
    }

    public ITextComponent func_150951_e() {
        return statName.func_150259_f();
    }
}
