// Stand-in for net.minecraftforge.fml.loading.FMLEnvironment: the side this game runs as (a dedicated server here).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.DEDICATED_SERVER;
    public static final boolean production = false;
}
