// Stand-in for the game's zone.rong.mixinbooter.IEarlyMixinLoader (from mixinbooter): a coremod lists the mixin configs to queue before the game's classes load.
package zone.rong.mixinbooter;

import java.util.List;

public interface IEarlyMixinLoader {
    List<String> getMixinConfigs();
}
